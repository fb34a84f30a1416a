/*
 * Implements the UOL authentication interface with methods that each log the call through ApiBase
 * and return a fixed value. These are an empty scheme string, a newly constructed flow result
 * whatever the URI, and a future built from a new default response.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;

import java.net.URI;
import java.util.concurrent.Future;

public class UolAuthenticationManagementImpl extends ApiBase implements KiwiAuthenticationUolManagement {

  public UolAuthenticationManagementImpl() {
    super("KiwiAuthenticationUolManagement");
  }

  @Override
  public String getWebViewCallbackUrlScheme() {
    logCall("getWebViewCallbackUrlScheme");
    return "";
  }

  @Override
  public UolAuthenticationFlowResult parseAuthenticationResult(URI uri) {
    logCall("parseAuthenticationResult");
    // The uri argument is not read.
    return new UolAuthenticationFlowResult();
  }

  @Override
  public Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow() {
    logCall("UolStartAuthenticationFlowResponse");
    return FutureFactory.completedFuture(UolStartAuthenticationFlowResponse.class, new UolStartAuthenticationFlowResponse());
  }
}
