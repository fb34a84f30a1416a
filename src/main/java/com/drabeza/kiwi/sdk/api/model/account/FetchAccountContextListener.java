package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Map;

/** Receives the account context: namespace to key/value map. */
@Keep
public interface FetchAccountContextListener extends FetchAccountOperationListener<Map<String, Map<String, String>>> {
}
