/*
 * Stand-in for the CC (bokecc) video SDK's ijkplayer-based player (a host service that can't be
 * had here): only the members this app calls. Playback is simulated by PlaybackEngine (no native
 * code, no decoding, no network): given a video id (setVideoPlayInfo) or a downloaded file
 * (setDRMVideoPath) it reports prepared, a duration (CCStandIn), a position that advances with
 * SystemClock times the speed, and completion, calling the app's IMediaPlayer listeners on the
 * main looper.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkLibLoader;

public class DWIjkMediaPlayer implements IMediaPlayer {

    private final PlaybackEngine engine;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;

    /** No native libraries exist in the stand-in: nothing to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** Native profiling hook: nothing to do in the stand-in. */
    public static void native_profileBegin(String libName) {
    }

    public DWIjkMediaPlayer() {
        engine = new PlaybackEngine(new PlaybackEngine.Events() {
            @Override
            public void onPrepared() {
                OnPreparedListener l = onPreparedListener;
                if (l != null) {
                    l.onPrepared(DWIjkMediaPlayer.this);
                }
            }

            @Override
            public void onCompletion() {
                OnCompletionListener l = onCompletionListener;
                if (l != null) {
                    l.onCompletion(DWIjkMediaPlayer.this);
                }
            }

            @Override
            public void onInfo(int what, int extra) {
                OnInfoListener l = onInfoListener;
                if (l != null) {
                    l.onInfo(DWIjkMediaPlayer.this, what, extra);
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {
                OnBufferingUpdateListener l = onBufferingUpdateListener;
                if (l != null) {
                    l.onBufferingUpdate(DWIjkMediaPlayer.this, percent);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                OnVideoSizeChangedListener l = onVideoSizeChangedListener;
                if (l != null) {
                    l.onVideoSizeChanged(DWIjkMediaPlayer.this, width, height, 1, 1);
                }
            }

            @Override
            public boolean onError(int what, int extra) {
                OnErrorListener l = onErrorListener;
                return l != null && l.onError(DWIjkMediaPlayer.this, what, extra);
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

    // ---- CC calls ----

    /** Streams the CC video with this id, using the given CC account. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) {
        engine.setPlayInfo(videoId, userId, apiKey);
    }

    /** Plays a downloaded file (named "<videoId>.<suffix>") through the local DRM server. */
    public void setDRMVideoPath(String path, Context context) throws IOException {
        engine.setLocalPath(path);
    }

    public void setDRMServerPort(int port) {
        engine.setDrmPort(port);
    }

    public void setDefaultDefinition(Integer definition) {
        engine.setDefaultDefinition(definition);
    }

    /** Reloads the streamed video in another definition; onPrepared is called again. */
    public void setDefinition(Context context, int definition) throws IOException {
        engine.setDefinition(definition);
    }

    /** Definition title to definition code; empty until prepared. */
    public Map<String, Integer> getDefinitions() {
        return engine.getDefinitions();
    }

    public void setCustomId(String customId) {
        engine.setCustomId(customId);
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    /** Playback speed, e.g. 0.5f to 2.0f; the position advances that much faster. */
    public void setSpeed(float speed) {
        engine.setSpeed(speed);
    }

    // ---- player calls, simulated ----

    @Override
    public void setSurface(Surface surface) {
        // nothing is drawn
    }

    @Override
    public void prepareAsync() {
        engine.prepareAsync();
    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public void reset() {
        engine.reset();
    }

    @Override
    public void release() {
        engine.release();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onDreamWinErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        engine.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return engine.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return engine.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return engine.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return engine.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return engine.getVideoHeight();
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
