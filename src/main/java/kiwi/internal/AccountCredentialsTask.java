/*
 * Runs as a Callable that returns the credential info set from the owner's account manager. call
 * only forwards to fetchCredentials, so any exception reaches whoever runs the task.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;

import java.util.Set;
import java.util.concurrent.Callable;

class AccountCredentialsTask implements Callable {

  final AccountSubscriptionManager owner;

  AccountCredentialsTask(AccountSubscriptionManager owner) {
    this.owner = owner;
  }

  public Set<AccountCredentialInfo> fetchCredentials() throws Exception {
    return this.owner.accountManager.getCredentialsInfo();
  }

  @Override
  public Object call() throws Exception {
    return fetchCredentials();
  }
}
