/*
 * Exposes a secret under an id as characters, bytes and a hash.
 */
package kiwi.internal;

public interface SecretSource {
	
	String getId();
	
	char[] getChars();
	
	byte[] getBytes();
	
	byte[] getHash();
	
}
