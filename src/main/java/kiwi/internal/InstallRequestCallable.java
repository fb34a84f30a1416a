/*
 * Wraps install registration as a Callable. Each call builds an InstallRequest from the manager's
 * app and device info, passes it to InstallManager.registerInstall and returns the Boolean result.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.user.model.InstallRequest;

import java.util.concurrent.Callable;

class InstallRequestCallable
  implements Callable
{
  InstallRequestCallable(InstallManager installManager)
  {
    this.installManager = installManager;
  }
  
  public Boolean sendInstallRequest()
    throws Exception
  {
    InstallRequestBuilder builder = InstallRequestBuilder.newBuilder();
    builder.withAppInfo(installManager.appInfo);
    builder.withDeviceInfo(installManager.deviceInfo);
    InstallRequest request = builder.build();
    return InstallManager.registerInstall(installManager, request);
  }
  
  @Override
  public Object call()
    throws Exception
  {
    // Only delegates, so through the raw Callable the Boolean comes back typed as Object.
    return sendInstallRequest();
  }
  
  final InstallManager installManager;
}
