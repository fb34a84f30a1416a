package kiwi.internal;

import java.util.Map;

/**
 * Type token for a map of strings to strings.
 */
class StringMapTypeReference extends TypeReference<Map<String, String>> {

	/**
	 * The mapped type comes from the generic superclass; this field only links the owning store.
	 */
	final SyncBufferStore outer;

	StringMapTypeReference(final SyncBufferStore outer) {
		this.outer = outer;
	}
}
