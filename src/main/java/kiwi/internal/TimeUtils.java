/*
 * Converts milliseconds to whole seconds by integer division, dropping the remainder (1999 ms
 * gives 1); toSeconds returns null for null.
 */
package kiwi.internal;

public class TimeUtils {
	public static long nowSeconds(){
		return System.currentTimeMillis() / 1000l;
	}
	
	public static Long toSeconds(Long longSeconds) {
		if (longSeconds == null) {
			return null;
		}
		return longSeconds/1000l;
	}
	
}
