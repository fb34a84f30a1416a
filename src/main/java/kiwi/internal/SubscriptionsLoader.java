/*
 * Jackson type token capturing Set<Subscription> for generic deserialization; it also holds a
 * session reference.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;

import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

class SubscriptionsLoader extends TypeReference<Set<Subscription>> {

	final UserSession owner;

	SubscriptionsLoader(UserSession session) {
		owner = session;
	}

}
