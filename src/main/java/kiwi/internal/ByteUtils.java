package kiwi.internal;

import java.nio.charset.Charset;

final class ByteUtils {
	
	public static final Charset UTF_8 = Charset.forName("UTF-8");
	
	/**
	 * Check that a slice of a byte array is in bounds.
	 * 
	 * @param size
	 *            the size of the byte array.
	 * @param offset
	 *            the beginning index of the slice.
	 * @param byteCount
	 *            the length of the slice. <p>Throw an
	 *            {@link ArrayIndexOutOfBoundsException} unless
	 *            {@code 0 <= offset <= offset + count <= size}.
	 */
	public static void checkOffsetAndCount(final long size, final long offset, final long byteCount) {
		// "(offset | byteCount) < 0" is negative when either one is negative. Subtracting from
		// size avoids overflow in offset + byteCount. With size 10 and offset 4, byteCount 6
		// passes and 7 throws.
		if((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}
	
	/**
	 * The unchecked cast is erased, so a checked exception can be thrown without being declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneakyThrow(final Throwable t) throws T {
		throw (T) t;
	}
	
	public static void rethrow(final Throwable t) {
		ByteUtils.<RuntimeException> sneakyThrow(t);
	}
	
	/**
	 * No bounds checks beyond Java's own. Both ranges must hold byteCount bytes.
	 */
	public static boolean rangeEquals(final byte[] a, final int aOffset, final byte[] b, final int bOffset, final int byteCount) {
		for(int i = 0; i < byteCount; i++) {
			if(a[i + aOffset] != b[i + bOffset]) {
				return false;
			}
		}
		return true;
	}
	
	public static int reverseBytesInt(final int i) {
		// For example, 0x11223344 becomes 0x44332211.
		return (i & 0xff) << 24 | (i & 0xff00) << 8 | (i & 0xff0000) >>> 8 | (i & 0xff000000) >>> 24;
	}
	
	public static short reverseBytesShort(final short s) {
		// Masking stops sign extension. For example, 0x1234 becomes 0x3412.
		final int i = s & 0xffff;
		return (short) ((i & 0xff) << 8 | (i & 0xff00) >>> 8);
	}
	
}
