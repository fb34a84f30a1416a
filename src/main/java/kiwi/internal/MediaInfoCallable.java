/*
 * Callable that fetches the session's MediaInfo from the tracker held by a MediaManagementImpl, so
 * the lookup can be submitted to AsyncExecutor.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.concurrent.Callable;

class MediaInfoCallable
  implements Callable
{
  MediaInfoCallable(MediaManagementImpl mediaManagement)
  {
    this.mediaManagement = mediaManagement;
  }
  
  public MediaInfo getMediaInfo()
    throws Exception
  {
    return mediaManagement.mediaService.getSessionMedia();
  }
  
  @Override
  public Object call()
    throws Exception
  {
    return getMediaInfo();
  }
  
  final MediaManagementImpl mediaManagement;
}
