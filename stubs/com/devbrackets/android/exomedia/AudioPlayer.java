// Stand-in for ExoMedia 4.x AudioPlayer (com.devbrackets.android:exomedia, not served at a fitting version): only the members the app calls, played through android.media.MediaPlayer.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class AudioPlayer {
    private final Context context;
    private final MediaPlayer player = new MediaPlayer();

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(Uri uri) {
        try {
            player.setDataSource(context, uri);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAudioStreamType(int streamType) { player.setAudioStreamType(streamType); }
    public void setWakeMode(Context context, int mode) { player.setWakeMode(context, mode); }
    public void setVolume(float left, float right) { player.setVolume(left, right); }
    public void prepareAsync() { player.prepareAsync(); }
    public void start() { player.start(); }
    public void pause() { player.pause(); }
    public void stopPlayback() { player.stop(); }
    public void release() { player.release(); }
    public void seekTo(long milliSeconds) { player.seekTo((int) milliSeconds); }
    public boolean isPlaying() { return player.isPlaying(); }
    public long getCurrentPosition() { return player.getCurrentPosition(); }
    public long getDuration() { return player.getDuration(); }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(new Exception("MediaPlayer error " + what + "/" + extra)));
    }
}
