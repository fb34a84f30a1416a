/*
 * Carries the credentials for signing in with a provider access token. The token goes into the
 * request fields under "access_token", the headers stay empty, and the platform id is a fixed enum
 * constant.
 */
package kiwi.internal;

import android.text.TextUtils;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementação de {@link AuthCredentials} para caso de autenticação com o accessToken de uma provedora.
 *
 */
public class AccessTokenParams implements AuthCredentials {

  private final String accessToken;
  private final Map<String, String> headers;
  private final Map<String, String> params;

  public AccessTokenParams(final String accessToken) {
    headers = new HashMap<String, String>();
    this.accessToken = accessToken;
    params = new HashMap<String, String>();
    // The token is put in at construction, and getFields returns this same mutable map, so changes
    // a caller makes to it persist.
    params.put("access_token", accessToken);
  }

  public boolean hasText(final CharSequence str) {
	return !TextUtils.isEmpty(str);
  }
  
  @Override
  public Integer getPlatformId() {
    return AuthenticationPlatform.UOL.getId();
  }

  @Override
  public Map<String, String> getOptions() {
    return headers;
  }

  @Override
  public Map<String, String> getFields() {
    return params;
  }

  @Override
  public boolean isValid() {
    // TextUtils.isEmpty treats both null and zero length as empty, so a null token is invalid.
    return hasText(accessToken);
  }

}
