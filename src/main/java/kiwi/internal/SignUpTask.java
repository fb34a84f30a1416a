/*
 * Signs up by passing the username and password to the owner's session store, with the third
 * argument fixed at false, and returns its response; exceptions reach whoever runs the Callable.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;

import java.util.concurrent.Callable;

/**
 * {@link Callable} that signs up a user with the given username and password.
 */
class SignUpTask implements Callable<SignUpResponse> {

  final KiwiAuthenticationImpl owner;
  final String username;
  final String password;

  SignUpTask(final KiwiAuthenticationImpl owner,
      final String username, 
      final String password)
  {
    this.owner = owner;
    this.username = username;
    this.password = password;
  }
  
  public SignUpResponse signUp() throws Exception {
	return owner.sessionStore.signUpWithEmail(username, password, false);
}

@Override
public SignUpResponse call() throws Exception {
	return signUp();
}

}
