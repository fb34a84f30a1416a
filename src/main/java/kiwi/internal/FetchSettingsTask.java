package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;

import java.util.concurrent.Callable;

/**
 * {@link Callable} that fetches the private settings of a namespace and reports them to a listener.
 */
class FetchSettingsTask implements Callable<Void> {

  final KiwiUserManagerImpl owner;
  final String namespace;
  final FetchPrivateSettingsListener listener;

  FetchSettingsTask(final KiwiUserManagerImpl owner, 
      final String namespace, 
      final FetchPrivateSettingsListener listener)
  {
    this.owner = owner;
    this.namespace = namespace;
    this.listener = listener;
  }
  
  /**
   * The listener receives the result. The return value is always null.
   */
  public Void fetch() throws Exception {
    owner.settingsManager.fetchPrivateSettings(namespace, listener);
    return null;
  }

@Override
public Void call() throws Exception {
	return fetch();
}

}
