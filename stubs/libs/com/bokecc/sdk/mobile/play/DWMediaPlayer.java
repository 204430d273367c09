/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): only the
 * members this app calls. An android.media.MediaPlayer whose playback is simulated by
 * PlaybackEngine (no decoding, no network): given a video id (setVideoPlayInfo) or a downloaded
 * file (setDRMVideoPath) it reports prepared, a duration (CCStandIn), a position that advances with
 * SystemClock, and completion, calling the app's MediaPlayer listeners on the main looper.
 * None of the overridden MediaPlayer methods call the framework player.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.io.IOException;
import java.util.Map;

public class DWMediaPlayer extends MediaPlayer {

    /** The definition code played unless another is chosen. */
    public static final int NORMAL_DEFINITION = 10;

    /** Made on first use: the framework constructor may already call overridden methods. */
    private PlaybackEngine engine;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;

    public DWMediaPlayer() {
        super();
    }

    private synchronized PlaybackEngine engine() {
        if (engine == null) {
            engine = new PlaybackEngine(new PlaybackEngine.Events() {
                @Override
                public void onPrepared() {
                    OnPreparedListener l = onPreparedListener;
                    if (l != null) {
                        l.onPrepared(DWMediaPlayer.this);
                    }
                }

                @Override
                public void onCompletion() {
                    OnCompletionListener l = onCompletionListener;
                    if (l != null) {
                        l.onCompletion(DWMediaPlayer.this);
                    }
                }

                @Override
                public void onInfo(int what, int extra) {
                    OnInfoListener l = onInfoListener;
                    if (l != null) {
                        l.onInfo(DWMediaPlayer.this, what, extra);
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    OnBufferingUpdateListener l = onBufferingUpdateListener;
                    if (l != null) {
                        l.onBufferingUpdate(DWMediaPlayer.this, percent);
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                    OnVideoSizeChangedListener l = onVideoSizeChangedListener;
                    if (l != null) {
                        l.onVideoSizeChanged(DWMediaPlayer.this, width, height);
                    }
                }

                @Override
                public boolean onError(int what, int extra) {
                    OnErrorListener l = onErrorListener;
                    return l != null && l.onError(DWMediaPlayer.this, what, extra);
                }

                @Override
                public void onPlayError(DreamwinException exception) {
                    OnDreamWinErrorListener l = onDreamWinErrorListener;
                    if (l != null) {
                        l.onPlayError(exception);
                    }
                }
            });
        }
        return engine;
    }

    // ---- CC calls ----

    /** Streams the CC video with this id, using the given CC account. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) {
        engine().setPlayInfo(videoId, userId, apiKey);
    }

    /** Plays a downloaded file (named "<videoId>.<suffix>") through the local DRM server. */
    public void setDRMVideoPath(String path, Context context) throws IOException {
        engine().setLocalPath(path);
    }

    public void setDRMServerPort(int port) {
        engine().setDrmPort(port);
    }

    public void setDefaultDefinition(Integer definition) {
        engine().setDefaultDefinition(definition);
    }

    /** Reloads the streamed video in another definition; onPrepared is called again. */
    public void setDefinition(Context context, int definition) throws IOException {
        engine().setDefinition(definition);
    }

    /** Definition title to definition code; empty until prepared. */
    public Map<String, Integer> getDefinitions() {
        return engine().getDefinitions();
    }

    public void setCustomId(String customId) {
        engine().setCustomId(customId);
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    // ---- MediaPlayer calls, simulated ----

    @Override
    public void prepareAsync() {
        engine().prepareAsync();
    }

    @Override
    public void start() {
        engine().start();
    }

    @Override
    public void pause() {
        engine().pause();
    }

    @Override
    public void stop() {
        engine().stop();
    }

    @Override
    public void reset() {
        engine().reset();
    }

    @Override
    public void release() {
        engine().release();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onDreamWinErrorListener = null;
    }

    @Override
    public void seekTo(int msec) {
        engine().seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return engine().isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return (int) engine().getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return (int) engine().getDuration();
    }

    @Override
    public int getVideoWidth() {
        return engine().getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return engine().getVideoHeight();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // nothing is drawn
    }

    @Override
    public void setSurface(Surface surface) {
        // nothing is drawn
    }

    @Override
    public void setAudioStreamType(int streamType) {
        // nothing is played
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // nothing to keep on
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
