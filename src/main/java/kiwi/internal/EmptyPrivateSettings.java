package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;

/** Private settings with no values, for a request that names no namespace. */
class EmptyPrivateSettings extends PrivateSettings {
}
