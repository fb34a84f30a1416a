/*
 * Splits a URI's raw query into decoded key/value pairs kept in their original order, after
 * checking that the URI is present and has the expected scheme. A null URI, a wrong scheme, a
 * missing query or an entry without '=' raises InvalidUriException.
 */
package kiwi.internal;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UriParams {
	
	public static Map<String, String> parseQueryParams(URI uri, String expectedScheme) throws UnsupportedEncodingException, InvalidUriException {
		if(uri == null) {
			throw new InvalidUriException("Missing URI. Cant parse");
		}
		if(!expectedScheme.equals(uri.getScheme())) {
			throw new InvalidUriException("Invalid schema inside URI. Should be: " + expectedScheme);
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		String query = uri.getRawQuery();
		if(query == null) {
			throw new InvalidUriException("Missing query inside URI. Cant parse");
		}
		// Splitting happens on the raw query before decoding, so an encoded & or = inside a value
		// does not break entries. A repeated key keeps its last value, e.g. a=1&a=2 gives a=2.
		// Only the first '=' splits an entry, so k=x=y gives the value x=y.
		String[] entries = query.split("&");
		for(String entry : entries) {
			int indexOfEquals = entry.indexOf("=");
			if(indexOfEquals < 0) {
				throw new InvalidUriException("Invalid query entry inside URI: " + entry);
			}
			String key = URLDecoder.decode(entry.substring(0, indexOfEquals), "UTF-8");
			String value = URLDecoder.decode(entry.substring(indexOfEquals + 1), "UTF-8");
			params.put(key, value);
		}
		return params;
	}

	public static final class InvalidUriException extends Exception {
		private InvalidUriException(String message) {
			super(message);
		}
	}
}
