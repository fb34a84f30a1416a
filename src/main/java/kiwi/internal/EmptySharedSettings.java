package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;

/** Shared settings with no values, for a request that names no namespace. */
class EmptySharedSettings extends SharedSettings {
}
