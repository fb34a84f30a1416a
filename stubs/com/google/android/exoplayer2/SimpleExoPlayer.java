// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer:exoplayer-core/-ui 2.9.x, not served; the served 2.14/2.19 lack the 2.9 API the video player calls): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plays the media source's bytes, read through its data source, with a MediaPlayer. */
public class SimpleExoPlayer implements Player {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long duration = C.TIME_UNSET;
    private volatile IOException sourceError;
    private SurfaceHolder surfaceHolder;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mediaPlayer.setDisplay(null);
        }
    };

    SimpleExoPlayer() {
        mediaPlayer.setOnPreparedListener(player -> {
            duration = player.getDuration();
            if (playWhenReady) player.start();
            notifyState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(player -> notifyState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            notifyError(sourceError != null ? sourceError : new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        duration = C.TIME_UNSET;
        sourceError = null;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(new SourceReader(mediaSource.dataSourceFactory.createDataSource(), mediaSource));
            mediaPlayer.prepareAsync();
            notifyState(STATE_BUFFERING);
        } catch (RuntimeException e) {
            notifyError(e);
        }
    }

    /** A null holder detaches the player from its surface. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) surfaceHolder.removeCallback(surfaceCallback);
        surfaceHolder = holder;
        mediaPlayer.setDisplay(holder != null && holder.getSurface() != null && holder.getSurface().isValid() ? holder : null);
        if (holder != null) holder.addCallback(surfaceCallback);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState != STATE_READY) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) mediaPlayer.seekTo((int) positionMs);
    }

    @Override
    /** As ExoPlayer's stop(), keeps the duration and position; prepare() again to play. */
    public void stop() {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) mediaPlayer.stop();
        notifyState(STATE_IDLE);
    }

    /** Frees the MediaPlayer; the player can't be used afterwards. */
    public void release() {
        setVideoSurfaceHolder(null);
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return duration == C.TIME_UNSET ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** Posted, as ExoPlayer does, so listeners added right after prepare() hear it too. */
    private void notifyState(int playbackState) {
        this.playbackState = playbackState;
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
        });
    }

    private void notifyError(Exception cause) {
        playbackState = STATE_IDLE;
        ExoPlaybackException error = new ExoPlaybackException(cause);
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onPlayerError(error);
        });
    }

    /** Hands MediaPlayer the bytes of the data source, reopening it where a read jumps. */
    private final class SourceReader extends MediaDataSource {
        private final DataSource dataSource;
        private final ExtractorMediaSource mediaSource;
        private long openPosition = -1;

        SourceReader(DataSource dataSource, ExtractorMediaSource mediaSource) {
            this.dataSource = dataSource;
            this.mediaSource = mediaSource;
        }

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            try {
                if (position != openPosition) {
                    if (openPosition >= 0) dataSource.close();
                    openPosition = -1;
                    dataSource.open(new DataSpec(mediaSource.uri, position, C.LENGTH_UNSET, null));
                    openPosition = position;
                }
                int total = 0;
                while (total < size) {
                    int read = dataSource.read(buffer, offset + total, size - total);
                    if (read == C.RESULT_END_OF_INPUT) break;
                    total += read;
                }
                openPosition += total;
                return total == 0 && size > 0 ? -1 : total;
            } catch (IOException e) {
                sourceError = e;
                throw e;
            }
        }

        @Override
        public long getSize() {
            return -1;
        }

        @Override
        public synchronized void close() throws IOException {
            if (openPosition >= 0) dataSource.close();
            openPosition = -1;
        }
    }
}
