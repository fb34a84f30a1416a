/*
 * Runs a token sign-in and reports the outcome through the authentication object's notify methods.
 * Two statuses count as success; they are answered with a response that also carries the stored
 * account profile. Any other status goes to the error notifier. So does any exception, which is
 * logged first and reported as UNKNOWN_ERROR.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.util.log.KLog;

class SignInWithTokenTask
  implements Runnable
{
  SignInWithTokenTask(KiwiAuthenticationImpl authentication, String token, SignInWithTokenCallback callback)
  {
    this.authentication = authentication;
    this.token = token;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    try
    {
      SignInWithTokenResultStatus resultStatus = authentication.sessionStore.signInWithToken(token);
      if(resultStatus == SignInWithTokenResultStatus.SUCCESS || resultStatus == SignInWithTokenResultStatus.SUCCESS_ALREADY_LOGGED_TO_TOKEN)
      {
        SignInWithTokenResponse response = new SignInWithTokenResponse()
          .withStatus(resultStatus)
          .withAccountProfile(authentication.accountStore.getAccountProfile());
        authentication.notifySignInWithTokenSuccess(response, callback);
      }
      else
      {
        authentication.notifySignInWithTokenError(resultStatus, callback);
      }
    }
    catch (Exception e)
    {
      KLog.i(this, KiwiAuthenticationImpl.LOG_TAG, "Unexpected error happened while trying to log in with token. Error: {0}", e);
      authentication.notifySignInWithTokenError(SignInWithTokenResultStatus.UNKNOWN_ERROR, callback);
    }
  }
  
  final String token;
  
  final KiwiAuthenticationImpl authentication;
  
  final SignInWithTokenCallback callback;
}
