package kiwi.internal;

public class StringUtils {
	
	/**
	 * Null and empty come back unchanged; only the first character is upper-cased, e.g. "kiwi"
	 * gives "Kiwi".
	 */
	/**
	 * The value's text, or the fallback when the value is null.
	 */
	public static String asString(Object value, String fallback) {
		return value == null ? fallback : value.toString();
	}

	public static String capitalize(String word) {
		if (word == null || word.equals("")) {
			return word;
		} else if (word.length() == 1) {
			 return word.toUpperCase();
		} else {
			return word.toUpperCase().charAt(0) + word.substring(1);
		}
	}	
}
