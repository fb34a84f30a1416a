/*
 * Plays a video on a SurfaceView and serves as the MediaPlayerControl that an Android
 * MediaController drives. setVideoSource picks the URL, sending ".enc" sources through a static
 * local HTTP server shared by all instances, and prepareSource reuses or creates the MediaPlayer
 * and starts an async prepare. internalPreparedListener records size and duration, then on the UI
 * thread marks the player prepared, restores a saved seek position and performs any start
 * requested earlier through startPending. The surface callbacks open the source when a surface
 * appears; when it goes away they save the position, release the player and stop the server. While
 * captions are enabled, a Timer-driven SubtitleTask polls the position every 100 ms and posts the
 * active cue text to the caption view through the handler.
 */
package com.drabeza.learning.core.presentation.drm.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.drabeza.learning.core.common.stream.DebugLog;
import com.drabeza.learning.core.common.stream.LocalHttpContentServer;
import com.drabeza.learning.core.presentation.drm.videoview.cache.CachedChunk;
import com.drabeza.learning.core.presentation.drm.videoview.cache.ChunkCache;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Plays a local or remote video (encrypted ".enc" sources are served through a
 * local HTTP server) on a surface, sizing itself to the video's aspect ratio and
 * optionally showing closed captions in a text view.
 */
public class VideoViewFileDescriptor extends SurfaceView 	implements MediaController.MediaPlayerControl 
{
  /**
   * URL given to MediaPlayer.setDataSource; left empty when the local server could not be started,
   * so nothing is loaded from it.
   */
  private String                  url                             = "";
  Context                         context;
  /**
   * Set by detectSourceType; while true, buffering updates always report 100 percent.
   */
  boolean                         localSource                     = false;
  int                             bufferPercent;
  /**
   * Cleared by prepareSource and set only inside the prepared runnable on the UI thread; most
   * player calls below are gated on it.
   */
  boolean                         prepared;

  /**
   * Set in surfaceCreated and cleared in surfaceDestroyed; prepareSource hands it to setDisplay.
   */
  SurfaceHolder                   surfaceHolder                   = null;
  /**
   * Null until the first prepareSource, and null again after surfaceDestroyed releases the player,
   * so every use checks it.
   */
  MediaPlayer                     mediaPlayer                     = null;
  /**
   * When true, a pending start is not performed once the player is prepared.
   */
  public boolean                        suppressAutoStart               = false;

  boolean                         closedCaptionEnabled            = false;
  TextView                        subtitleView;
  /**
   * Cue source; its chunks map is queried with player positions in milliseconds.
   */
  private ChunkCache subtitleTrack;
  private Timer                   subtitleTimer;
  /**
   * Last surface size reported by surfaceChanged.
   */
  int                             surfaceWidth;
  int                             surfaceHeight;
  /**
   * Created in initView, so it posts to the constructing thread's looper; caption updates from the
   * timer thread go through it.
   */
  private Handler                 handler;
  private SubtitleTask            subtitleTask;
  MediaController                 mediaController;
  MediaPlayer.OnCompletionListener completionListener;
  MediaPlayer.OnPreparedListener  preparedListener;
  /** Gets notified of errors. */
  MediaPlayer.OnErrorListener     errorListener;
  /**
   * Optional loading image that is hidden as soon as the player is prepared.
   */
  public ImageView                      loadingView;

  /**
   * Records a start request made before preparation; onPrepared starts playback when it is set,
   * and pause clears it.
   */
  boolean                         startPending                    = false;
  /**
   * Lets the first matching surfaceChanged start playback even though the player is not yet
   * playing.
   */
  boolean                         initialSurface                  = true;
  /**
   * Position to restore: saved in surfaceDestroyed, or by seekTo before preparation, applied in
   * onPrepared when non-zero, and reset to 0 by setVideoSource.
   */
  int                             seekPosition                    = 0;
  private boolean                 pendingFlag                     = false;
  /**
   * Static, so one server is shared across every instance of this view.
   */
  static LocalHttpContentServer   streamServer;
  // MEDIA SIZE
  int                             videoWidth;
  int                             videoHeight;
  /**
   * Cached from onPrepared and reset to 0 in prepareSource; getDuration prefers it.
   */
  int                             duration;
  private FileDescriptor			      descriptor;

  /**
   * Back, volume, menu and call keys are never handled here, so they reach super and the system.
   * The view also needs to be prepared and to have a player and a controller.
   */
  private boolean canHandleKey(int keyCode) {
    return prepared
        && keyCode != KeyEvent.KEYCODE_BACK
        && keyCode != KeyEvent.KEYCODE_VOLUME_UP
        && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
        && keyCode != KeyEvent.KEYCODE_MENU
        && keyCode != KeyEvent.KEYCODE_CALL
        && keyCode != KeyEvent.KEYCODE_ENDCALL
        && mediaPlayer != null
        && mediaController != null;
  }

  private void toggleControllerVisibility() {
    if (mediaController.isShowing())
      mediaController.hide();
    else
      mediaController.show();
  }

  private void detectSourceType(String sourceType){
      if(sourceType!= null && sourceType.contains("http")){ //if the url has http, probably is a remote source
          markRemoteSource();
      }else{
          markLocalSource();
      }
  }

  private void markRemoteSource(){
      Log.d("VideoView", "Video is Remote");
      localSource = false;
      bufferPercent = 0;
  }

  private void markLocalSource(){
      Log.d("VideoView", "Video is Local");
      localSource = true;
      // A local source is fully available, so the controller's secondary progress shows full.
      bufferPercent = 100;
  }

  /**
   * Sets the source, reloads the player and asks for playback. prepareSource clears prepared, so
   * the start is normally deferred through startPending until onPrepared runs.
   */
  public void setVideoSource(String source, ChunkCache subtitleTrack) {
    detectSourceType(source);
    // ".enc" sources are played through the local server's stream URL. If the server fails, url
    // is cleared.
    if(!TextUtils.isEmpty(source)&& source.contains(".enc")){
      try{
        DebugLog.debug("VideoView", "streaming encrypted: " + source);   
        if(streamServer!=null) {streamServer.stop();}
        if(streamServer==null){
          streamServer = new LocalHttpContentServer();
          streamServer.start();
        }
        // The player reads from the local server's URL instead of the file path.
        final String serverStreamUrl = streamServer.getUrl(source);
        url = serverStreamUrl;
      }catch(Exception e){
        Log.e("VideoView", "Could not start the local server", e);
        url = "";
      }
    }else{
      DebugLog.debug("VideoView", "streaming: " + source);   
      url = source;
    }

    this.subtitleTrack = subtitleTrack;
    // A new source starts from the beginning instead of the previous source's saved position.
    seekPosition = 0;
    prepareSource(null);
    if (mediaPlayer != null) {
      if (prepared) {
        mediaPlayer.start();

        if (closedCaptionEnabled)
          startSubtitles();

        startPending = false;
      } else {
        startPending = true;
      }
    }
  }

  public VideoViewFileDescriptor(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public VideoViewFileDescriptor(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
    initView();
  }

  public VideoViewFileDescriptor(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initView();
  }

  /**
   * The surface callback is registered so the source is opened only once a surface exists.
   */
  private void initView() {
    videoWidth = 0;
    videoHeight = 0;
    getHolder().addCallback(surfaceCallback);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    handler = new Handler();
  }

  /**
   * Reuses the player through reset when one exists, re-attaches the internal listeners and starts
   * an async prepare whose result arrives in internalPreparedListener. If neither a descriptor nor
   * a non-blank URL is available, setDataSource is skipped; prepareAsync then throws
   * IllegalStateException, which is logged as "Data Source not set". Every failure is only logged
   * and leaves prepared false.
   */
  private void prepareSource(FileDescriptor descriptor) {
    if (mediaPlayer != null) {
      mediaPlayer.reset();
    } else {
      mediaPlayer = new MediaPlayer();
    }

    try {
      mediaPlayer.setOnPreparedListener(internalPreparedListener);
      prepared = false;

      mediaPlayer.setOnCompletionListener(internalCompletionListener);
      mediaPlayer.setOnErrorListener(internalErrorListener);
      mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);

      bufferPercent = 0;
      duration = 0;
      if (descriptor != null) {
        mediaPlayer.setDataSource(descriptor);
      } else if (url != null && !url.trim().isEmpty()) {
        mediaPlayer.setDataSource(url);    				
      }
      mediaPlayer.setDisplay(surfaceHolder);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setScreenOnWhilePlaying(true);
      mediaPlayer.prepareAsync();

      attachController();
    } catch (IOException e) {
      Log.w("VideoView", "Unable to open content", e);
    } catch (IllegalArgumentException e) {
      Log.w("VideoView", "Unable to open content", e);
    } catch (IllegalStateException e) {
      Log.w("VideoView", "Data Source not set", e);
    } catch (SecurityException e) {
      Log.w("VideoView", "Invalid data Source", e);
    }
  }

  /**
   * Anchors the controller to the parent view when there is one, otherwise to this view, and
   * enables it only once preparation is done.
   */
  private void attachController() {
    if (mediaPlayer != null && mediaController != null) {
      mediaController.setMediaPlayer(this);
      View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
      mediaController.setAnchorView(anchorView);
      mediaController.setEnabled(prepared);
    }
  }

  MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(MediaPlayer mp) {
      // The context must be an Activity; any other context fails this cast when preparation
      // completes.
      final Activity activity = (Activity) context;
      DebugLog.debugWithContext(context, "OnPreparedListener");

      // Size and duration are read on the callback thread; every other step runs on the UI thread.
      videoWidth = mp.getVideoWidth();
      videoHeight = mp.getVideoHeight();
      duration = mp.getDuration();

      activity.runOnUiThread(new Runnable() {

        @Override
        public void run() {
          if (loadingView != null) {
            loadingView.setVisibility(8);
            loadingView.clearAnimation();
          }

          prepared = true;

          if (preparedListener != null)
            preparedListener.onPrepared(mediaPlayer);

          if (mediaController != null)
            mediaController.setEnabled(true);

          // A known size fixes the surface buffer to the video dimensions, which makes
          // surfaceChanged fire with matching sizes.
          if (videoWidth != 0 && videoHeight != 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);

            if (seekPosition != 0) {
              mediaPlayer.seekTo(seekPosition);
            }

            // Performs a start that was requested before preparation, unless suppressAutoStart
            // holds it back.
            if (startPending && !suppressAutoStart) {
              mediaPlayer.start();

              if (closedCaptionEnabled)
                startSubtitles();

              if (mediaController != null)
                mediaController.show();
            } else if (!isPlaying() && (seekPosition != 0 || getCurrentPosition() > 0)) {
              if (mediaController != null) {
                // Show the media controls when we're paused into a video and
                // make 'em stick.
                mediaController.show(0);
              }
            }
          } else if (startPending && !suppressAutoStart) {
            mediaPlayer.start();

            if (closedCaptionEnabled)
              startSubtitles();
          }
        }
      });
    }
  };

  private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mp) {
      // The caption timer is stopped so it does not keep polling a finished player.
      stopSubtitles();

      if (mediaController != null)
        mediaController.hide();

      if (completionListener != null)
        completionListener.onCompletion(mediaPlayer);

    }
  };
  private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
      Log.d("VideoView", "Error: " + framework_err + "," + impl_err);
      stopSubtitles();

      if (mediaController != null)
        mediaController.hide();

      /* If an error handler has been supplied, let it know; the error is always reported as handled. */
      if (errorListener != null) {
        errorListener.onError(mediaPlayer, framework_err, impl_err);
      }

      // Returning true tells MediaPlayer the error was handled, so the completion listener is not
      // called afterwards.
      return true;
    }
  };

  private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
      // Local sources ignore the reported percentage and stay at 100.
      if (localSource) {
        bufferPercent = 100;
      } else {
        bufferPercent = percent;
      }
    }
  };
  SurfaceHolder.Callback surfaceCallback              = new SurfaceHolder.Callback() {

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      surfaceWidth = width;
      surfaceHeight = height;
      // Acts only after preparation and only when the surface size equals the video size, e.g. a
      // 1280x720 video after setFixedSize(1280, 720) reports 1280 by 720.
      if (prepared && videoWidth == width && videoHeight == height && mediaPlayer != null) {
        if (mediaPlayer.isPlaying() || initialSurface) {
          initialSurface = false;
          mediaPlayer.start();
        } else {
          // Not playing and not the first surface: start followed by pause leaves the player
          // paused.
          mediaPlayer.start();
          mediaPlayer.pause();
        }

        if (closedCaptionEnabled)
          startSubtitles();

        if (mediaController != null)
          mediaController.show();
      }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      surfaceHolder = holder;
      // Opening waits for the surface so that setDisplay receives a live holder.
      openFromDescriptor();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      stopSubtitles();

      if (mediaPlayer != null) {
        // The position is saved before reset so the next prepare can seek back to it in
        // onPrepared.
        seekPosition = mediaPlayer.getCurrentPosition();
      }
      surfaceHolder = null;
      if (mediaController != null)
        mediaController.hide();

      if (mediaPlayer != null) {
        mediaPlayer.reset();
        mediaPlayer.release();
        // With the player nulled, the getters return their defaults until a new surface recreates
        // it.
        mediaPlayer = null;
        if (streamServer != null) {
          streamServer.stop();
        }
      }
    }

  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // The headset hook toggles play and pause and consumes the event; any other handled key
    // toggles the controller and still passes to super.
    if (canHandleKey(keyCode)) {
      if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
        if (mediaPlayer.isPlaying()) {
          pause();
          mediaController.show();
        } else {
          start();
          mediaController.hide();
        }
        return true;
      } else {
        toggleControllerVisibility();
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  public int getVideoProgress() {

    // Percent of the duration, rounded and clamped to 0..100, e.g. 30000 of 120000 ms gives 25.
    // Before preparation getDuration is -1 and the position 0, which rounds to 0.
    int videoProgress = Math.round(getCurrentPosition() * 100f / getDuration());

    if (videoProgress > 100) {
      videoProgress = 100;
    }

    if (videoProgress < 0) {
      videoProgress = 0;
    }

    return videoProgress;
  }

  /** A TrackBall event toggles the controller's visibility. */
  @Override
  public boolean onTrackballEvent(MotionEvent ev) {
    if (prepared && mediaPlayer != null && mediaController != null) {
      toggleControllerVisibility();
    }
    return false;
  }

  /** A touch event toggles the controller's visibility. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (prepared && mediaPlayer != null && mediaController != null) {
      toggleControllerVisibility();
    }
    return false;
  }

  /**
   * Fits the view to the video's aspect ratio inside the default size. Example: a 1280x720 video
   * in 1080x1920 has 1280*1920 > 1080*720, so height becomes 1080*720/1280 = 607.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(videoWidth, widthMeasureSpec);
    int height = getDefaultSize(videoHeight, heightMeasureSpec);
    if (videoWidth > 0 && videoHeight > 0) {
      if (videoWidth * height > width * videoHeight) {
        // image too tall, correcting
        height = width * videoHeight / videoWidth;
      } else if (videoWidth * height < width * videoHeight) {
        // image too wide, correcting
        width = height * videoWidth / videoHeight;
      }
    }
    setMeasuredDimension(width, height);
  }

  /** @see android.widget.MediaController.MediaPlayerControl#canPause() */
  @Override
  public boolean canPause() {
    return true;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#canSeekBackward() */
  @Override
  public boolean canSeekBackward() {
    return true;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#canSeekForward() */
  @Override
  public boolean canSeekForward() {
    return true;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#getBufferPercentage() */
  @Override
  public int getBufferPercentage() {
    // Without a player there is nothing buffered, so 0 is reported.
    if (mediaPlayer != null) {
      return bufferPercent;
    }

    return 0;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#getCurrentPosition() */
  @Override
  public int getCurrentPosition() {
    if (mediaPlayer != null && prepared) {
      return mediaPlayer.getCurrentPosition();
    }

    return 0;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#getDuration() */
  @Override
  public int getDuration() {
    // The cached duration comes first; -1 means the duration is not known yet.
    if (duration > 0) {
      return duration;
    }

    if (mediaPlayer != null && prepared) {
      return mediaPlayer.getDuration();
    }

    return -1;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#getAudioSessionId() */
  @Override
  public int getAudioSessionId() {
    return 0;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#isPlaying() */
  @Override
  public boolean isPlaying() {
    if (mediaPlayer != null && prepared) {
      return mediaPlayer.isPlaying();
    }
    return false;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#pause() */
  @Override
  public void pause() {
    if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
    // Clearing startPending lets a pause before preparation cancel a deferred start.
    startPending = false;
  }

  /** @see android.widget.MediaController.MediaPlayerControl#seekTo(int) */
  @Override
  public void seekTo(int i) {
    // Before preparation the target is stored for onPrepared. Restarting captions creates a fresh
    // task whose lastPosition is 0, so cues before the new position are collected again and the
    // ended ones dropped.
    stopSubtitles();

    if (mediaPlayer != null && prepared) {
      mediaPlayer.seekTo(i);
    } else {
      seekPosition = i;
    }

    if (closedCaptionEnabled)
      startSubtitles();
  }

  /** @see android.widget.MediaController.MediaPlayerControl#start() */
  @Override
  public void start() {
    // The source type is detected again from the current URL on every start.
    detectSourceType(url);
    if (mediaPlayer != null && prepared) {
      mediaPlayer.start();

      if (closedCaptionEnabled)
        startSubtitles();

      startPending = false;
    } else {
      startPending = true;
    }
  }

  final void openFromDescriptor() {
    // Returns when there is no descriptor and either no surface or an empty URL.
    if (descriptor == null && (surfaceHolder == null || url == "")) {
      return;
    }
    // Tell the music playback service to pause
    Intent common = new Intent("com.android.music.musicservicecommand");
    common.putExtra("command", "pause");
    // Broadcasts a pause command to the music playback service before this player takes audio.
    context.sendBroadcast(common);
    prepareSource(descriptor);
  }

  public void setClosedCaptionTextView(TextView textView) {
    subtitleView = textView;
  }

  public void setClosedCaptionEnabled(boolean enable) {
    // Stops captions first so that toggling always restarts with a single timer.
    stopSubtitles();
    closedCaptionEnabled = enable;

    if (closedCaptionEnabled)
      startSubtitles();
  }

  /**
   * Swaps the track without restarting; a running task reads this field on each tick and picks up
   * the new track.
   */
  public void setStreamClosedCaption(ChunkCache subtitleTrack) {
    this.subtitleTrack = subtitleTrack;
  }

  /**
   * Runs on the Timer thread. Each tick adds the cues keyed in [lastPosition, currentPosition),
   * for example 1000..1099 for ticks at 1000 and 1100. It drops cues whose end has passed and
   * shows the rest in key order, because cues is a TreeMap.
   */
  class SubtitleTask extends TimerTask {

    private int lastPosition = 0;

    private Map<Integer, CachedChunk> cues      = new TreeMap<Integer, CachedChunk>();

    private SubtitleTask() {}

    @Override
    public void run() {
      if (closedCaptionEnabled && subtitleTrack != null && mediaPlayer != null) {
        final int currentPosition = mediaPlayer.getCurrentPosition();

        // Only forward movement collects cues; when the position moves backward, only lastPosition
        // is updated.
        if (currentPosition > lastPosition) {
          SortedMap<Integer, CachedChunk> submap = subtitleTrack.chunks.subMap(lastPosition, currentPosition);

          if (submap != null) {
            cues.putAll(submap);
          }
        }

        lastPosition = currentPosition;

        // Removals are collected first and applied after the loop, because removing from the
        // TreeMap while iterating it would throw ConcurrentModificationException.
        List<Integer> removedCues = new ArrayList<Integer>();
        final StringBuilder builder = new StringBuilder();
        for (Map.Entry<Integer, CachedChunk> entry : cues.entrySet()) {
          CachedChunk cue = entry.getValue();

          // cues that already ended are dropped, the rest are shown
          if (cue.chunkIndex.end < currentPosition) {
            removedCues.add(entry.getKey());
          } else {
            builder.append(cue.path + "\n");
          }
        }
        for (Integer integer : removedCues) {
          cues.remove(integer);
        }

        // View changes are posted to the handler because the timer thread must not touch views;
        // setClosedCaptionTextView has to be called before captions run.
        handler.post(new Runnable() {

          @Override
          public void run() {
            if (builder.length() > 0) {
              subtitleView.setVisibility(VISIBLE);
              subtitleView.setText(builder.toString().trim());
            } else {
              subtitleView.setVisibility(GONE);
            }
          }
        });
      }
    }
  }

  /**
   * Stops any running timer so only one task polls. The first tick comes after 10 ms, then one
   * every 100 ms, and nothing is scheduled without a track.
   */
  final void startSubtitles() {
    stopSubtitles();
    if (subtitleTrack != null) {
      subtitleTimer = new Timer();
      subtitleTask = new SubtitleTask();
      subtitleTimer.schedule(subtitleTask, 10l, 100l);
    }
  }

  final void stopSubtitles() {
    if (subtitleTask != null) {
      subtitleTask.cancel();
      subtitleTask = null;
    }

    if (subtitleTimer != null) {
      subtitleTimer.cancel();
      subtitleTimer = null;
    }
    // The caption view is hidden so stale text does not stay on screen after a stop, seek or
    // completion.
    if (subtitleView != null)
      subtitleView.setVisibility(View.GONE);
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    errorListener = listener;
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    preparedListener = listener;
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    completionListener = listener;
  }

  public void setMediaController(MediaController controller) {
    // The old controller is hidden before being replaced so it does not stay on screen detached
    // from the player.
    if (mediaController != null) {
      mediaController.hide();
    }

    mediaController = controller;
    attachController();
  }
}
