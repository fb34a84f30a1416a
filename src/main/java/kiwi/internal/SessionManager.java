/*
 * Tracks one app-wide session across activities. startSession and stopSession are paired calls
 * that move a depth counter, and only the first start and the matching last stop change the
 * session state. Starting assigns a new sequential session id, clears session media and records
 * any media found in the starting activity's push intent. Stopping clears session media again. The
 * instance is a lazily created singleton.
 */
package kiwi.internal;

import android.app.Activity;
import android.content.Context;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.push.PushPayloadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager {

  private static SessionManager instance;

  /**
   * Counts starts not yet matched by a stop. For example, if two activities start before either
   * stops, the depth is 2, and only the start that raised it to 1 began the session.
   */
  private int sessionDepth = 0;

  private final Context appContext;

  private final AtomicBoolean sessionStarted;

  private final SessionIdGenerator sequenceGenerator;

  private MediaAttributionTracker mediaTracker;

  private SessionManager(Context context) {
    this.appContext = context;
    this.sessionStarted = new AtomicBoolean(false);
    this.sequenceGenerator = new SessionIdGenerator(context);
    this.mediaTracker = MediaAttributionTracker.getInstance(context);
  }

  public static synchronized SessionManager getInstance(Context context) {
    if (instance == null) {
      // Keeps the application context rather than the one passed in, so the singleton does not
      // hold on to an activity.
      instance = new SessionManager(context.getApplicationContext());
    }
    return instance;
  }

  private void trackPushMedia(Activity activity) {
    MediaInfo media =
        PushPayloadUtils.extractMediaInfoFromPushPayload(activity.getIntent());
    if (media != null) {
      KLog.i(this, "KIWI_SDK",
          "Found media information from a push message. Tracking media: " +
              media);
      mediaTracker.trackMedia(media);
    }
  }

  public boolean startSession(Activity activity) {
    sessionDepth++;
    if (sessionDepth == 1 && sessionStarted.compareAndSet(false, true)) {
      this.sequenceGenerator.nextSessionId();
      this.mediaTracker.clearSessionMedia();
      trackPushMedia(activity);
      KLog.d(this, "KIWI_SDK",
          "SESSION STARTED! sequentialId="
          + this.sequenceGenerator.loadSessionId());
      return true;
    }
    KLog.d(this, "KIWI_SDK",
        "startSession - The session has already started!");
    return false;
  }

  public int currentSequentialId() {
    return this.sequenceGenerator.loadSessionId();
  }

  public boolean stopSession() {
    sessionDepth--;
    if (sessionDepth <= 0 && sessionStarted.compareAndSet(true, false)) {
      sessionDepth = 0;
      this.mediaTracker.clearSessionMedia();
      KLog.d(this, "KIWI_SDK", "SESSION STOPPED!");
      return true;
    }
    KLog.d(this, "KIWI_SDK",
        "stopSession - The session has not started yet!");
    return false;
  }

}
