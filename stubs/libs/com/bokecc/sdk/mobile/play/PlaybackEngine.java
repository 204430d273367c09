/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): the simulated
 * playback both stand-in players (DWMediaPlayer, DWIjkMediaPlayer) delegate to. Nothing is decoded
 * or fetched. A prepared video has the duration CCStandIn gives for its id, and its position
 * advances with SystemClock.uptimeMillis() (times the speed) while started, so Robolectric's clock
 * drives it. Every listener call is posted to the main looper.
 */
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bokecc.sdk.mobile.CCStandIn;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class PlaybackEngine {

    /** What the engine reports; each player turns these into calls on the app's listeners. */
    interface Events {
        void onPrepared();

        void onCompletion();

        void onInfo(int what, int extra);

        void onBufferingUpdate(int percent);

        void onVideoSizeChanged(int width, int height);

        /** Returns true if the app handled the error (no completion call follows). */
        boolean onError(int what, int extra);

        void onPlayError(DreamwinException exception);
    }

    static final int MEDIA_ERROR_UNKNOWN = 1;
    static final int MEDIA_INFO_BUFFERING_START = 701;
    static final int MEDIA_INFO_BUFFERING_END = 702;
    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;
    static final int HIGH_DEFINITION = 20;
    /** How long the "buffering" after a seek lasts. */
    static final long SEEK_BUFFERING_MS = 300;

    private static final String NORMAL_TITLE = "清晰";
    private static final String HIGH_TITLE = "高清";

    private enum State { IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;

    private State state = State.IDLE;
    /** Bumped by reset/stop/release/definition switch: tasks posted before are dropped. */
    private int generation;

    private boolean hasSource;
    private boolean localSource;
    private String videoId;
    private String userId;
    private String apiKey;
    private String localPath;
    private String customId;
    private int drmPort;
    private Integer defaultDefinition;
    private Integer requestedDefinition;
    private int definition;

    private long duration;
    private long basePosition;
    private long startedAt;
    private long pendingSeek;
    private float speed = 1f;
    private int width;
    private int height;
    private Runnable completionTask;

    PlaybackEngine(Events events) {
        this.events = events;
    }

    // ---- source ----

    synchronized void setPlayInfo(String videoId, String userId, String apiKey) {
        boolean same = hasSource && !localSource && eq(videoId, this.videoId)
                && eq(userId, this.userId) && eq(apiKey, this.apiKey);
        if (!sourceSettable(same)) {
            return;
        }
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.localSource = false;
        this.hasSource = true;
    }

    synchronized void setLocalPath(String path) throws IOException {
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            throw new IOException("video file not found: " + path);
        }
        boolean same = hasSource && localSource && path.equals(localPath);
        if (!sourceSettable(same)) {
            return;
        }
        this.localPath = path;
        this.localSource = true;
        this.hasSource = true;
    }

    /** A source may be set when idle; setting the same source again later is ignored. */
    private boolean sourceSettable(boolean sameSource) {
        if (state == State.END) {
            throw new IllegalStateException("player released");
        }
        if (state == State.IDLE) {
            return true;
        }
        if (sameSource) {
            return false;
        }
        throw new IllegalStateException("source can only be set when idle (state " + state + ")");
    }

    synchronized void setCustomId(String customId) {
        this.customId = customId;
    }

    synchronized void setDrmPort(int port) {
        this.drmPort = port;
    }

    synchronized void setDefaultDefinition(Integer definition) {
        this.defaultDefinition = definition;
    }

    // ---- preparing ----

    synchronized void prepareAsync() {
        switch (state) {
            case END:
                throw new IllegalStateException("player released");
            case ERROR:
                throw new IllegalStateException("player in error state, reset it first");
            case PREPARING:
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                // A second prepareAsync while the video is preparing or already prepared returns
                // quietly here, while Android's MediaPlayer throws IllegalStateException when
                // prepareAsync is called outside the Initialized or Stopped state.
                return; // already prepared or on its way
            default:
                break;
        }
        if (!hasSource) {
            throw new IllegalStateException("no video set");
        }
        state = State.PREPARING;
        post(new Prepare(generation), 0);
    }

    synchronized void setDefinition(int newDefinition) throws IOException {
        if (state == State.END) {
            throw new IllegalStateException("player released");
        }
        if (!hasSource || localSource) {
            throw new IOException("no streamed video to switch the definition of");
        }
        dropPending();
        requestedDefinition = newDefinition;
        basePosition = 0;
        pendingSeek = 0;
        state = State.PREPARING;
        post(new Prepare(generation), 0);
    }

    synchronized Map<String, Integer> getDefinitions() {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        if (!isPrepared()) {
            return map;
        }
        if (localSource) {
            map.put(NORMAL_TITLE, definition);
        } else {
            map.putAll(streamDefinitions());
        }
        return map;
    }

    private static Map<String, Integer> streamDefinitions() {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        map.put(NORMAL_TITLE, DWMediaPlayer.NORMAL_DEFINITION);
        map.put(HIGH_TITLE, HIGH_DEFINITION);
        return map;
    }

    private final class Prepare implements Runnable {
        private final int gen;

        Prepare(int gen) {
            this.gen = gen;
        }

        @Override
        public void run() {
            DreamwinException failure = null;
            int w;
            int h;
            synchronized (PlaybackEngine.this) {
                if (gen != generation || state != State.PREPARING) {
                    return;
                }
                String id = localSource ? idFromPath(localPath) : videoId;
                if (!localSource && CCStandIn.isUnavailable(videoId)) {
                    failure = new DreamwinException("video not available: " + videoId);
                } else if (localSource && !new File(localPath).isFile()) {
                    failure = new DreamwinException("video file not found: " + localPath);
                } else if (drmPort > 0 && !DRMServer.isRunningOn(drmPort)) {
                    failure = new DreamwinException("no DRM server running on port " + drmPort);
                }
                if (failure != null) {
                    state = State.ERROR;
                    w = 0;
                    h = 0;
                } else {
                    Map<String, Integer> defs = localSource ? null : streamDefinitions();
                    Integer wanted = requestedDefinition != null ? requestedDefinition : defaultDefinition;
                    if (defs == null) {
                        definition = wanted != null ? wanted : DWMediaPlayer.NORMAL_DEFINITION;
                    } else if (wanted != null && defs.containsValue(wanted)) {
                        definition = wanted;
                    } else {
                        definition = defs.values().iterator().next();
                    }
                    duration = Math.max(1L, CCStandIn.getDuration(id));
                    basePosition = clamp(pendingSeek);
                    pendingSeek = 0;
                    // Every prepared video reports a fixed 1280x720 size here, whatever the file
                    // or stream holds, while Android's MediaPlayer reports the dimensions of the
                    // decoded video.
                    width = VIDEO_WIDTH;
                    height = VIDEO_HEIGHT;
                    w = width;
                    h = height;
                    state = State.PREPARED;
                }
            }
            if (failure != null) {
                reportError(gen, failure);
                return;
            }
            events.onVideoSizeChanged(w, h);
            if (!current(gen)) {
                return;
            }
            events.onPrepared();
            if (!current(gen)) {
                return;
            }
            // Nothing is fetched: the whole stream counts as buffered.
            events.onBufferingUpdate(100);
        }
    }

    private void reportError(int gen, DreamwinException failure) {
        events.onPlayError(failure);
        if (!current(gen)) {
            return;
        }
        boolean handled = events.onError(MEDIA_ERROR_UNKNOWN, 0);
        if (!handled && current(gen)) {
            events.onCompletion();
        }
    }

    // ---- playing ----

    synchronized void start() {
        switch (state) {
            case COMPLETED:
                basePosition = 0;
                // fall through
            case PREPARED:
            case PAUSED:
                startedAt = now();
                state = State.STARTED;
                scheduleCompletion();
                break;
            default:
                // A start() before preparing is ignored here, while Android's MediaPlayer, started
                // in its Idle state, calls OnErrorListener and moves to its Error state.
                break; // not playable yet (or already playing): ignored
        }
    }

    synchronized void pause() {
        if (state == State.STARTED) {
            basePosition = position();
            state = State.PAUSED;
            cancelCompletion();
        }
    }

    synchronized void stop() {
        switch (state) {
            case PREPARING:
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                basePosition = position();
                dropPending();
                state = State.STOPPED;
                break;
            default:
                break;
        }
    }

    /** Back to idle. The play info / file path stay known, so prepareAsync or setDefinition can reload them. */
    synchronized void reset() {
        if (state == State.END) {
            return;
        }
        dropPending();
        state = State.IDLE;
        duration = 0;
        basePosition = 0;
        pendingSeek = 0;
        width = 0;
        height = 0;
        speed = 1f;
    }

    synchronized void release() {
        reset();
        state = State.END;
    }

    synchronized void seekTo(long msec) {
        switch (state) {
            case PREPARING:
                pendingSeek = Math.max(0, msec);
                return;
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                break;
            default:
                return;
        }
        basePosition = clamp(msec);
        startedAt = now();
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        if (state == State.STARTED) {
            scheduleCompletion();
            if (!localSource) {
                final int gen = generation;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (current(gen)) {
                            events.onInfo(MEDIA_INFO_BUFFERING_START, 0);
                        }
                    }
                }, 0);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (current(gen)) {
                            events.onInfo(MEDIA_INFO_BUFFERING_END, 0);
                        }
                    }
                }, SEEK_BUFFERING_MS);
            }
        }
    }

    synchronized void setSpeed(float newSpeed) {
        if (newSpeed <= 0f) {
            return;
        }
        if (state == State.STARTED) {
            basePosition = position();
            startedAt = now();
            speed = newSpeed;
            scheduleCompletion();
        } else {
            speed = newSpeed;
        }
    }

    synchronized boolean isPlaying() {
        return state == State.STARTED;
    }

    synchronized long getCurrentPosition() {
        return position();
    }

    synchronized long getDuration() {
        return isPrepared() || state == State.STOPPED ? duration : 0;
    }

    synchronized int getVideoWidth() {
        return width;
    }

    synchronized int getVideoHeight() {
        return height;
    }

    synchronized String getVideoId() {
        return localSource ? idFromPath(localPath) : videoId;
    }

    synchronized String getCustomId() {
        return customId;
    }

    private boolean isPrepared() {
        return state == State.PREPARED || state == State.STARTED
                || state == State.PAUSED || state == State.COMPLETED;
    }

    private long position() {
        switch (state) {
            case STARTED:
                long p = basePosition + (long) ((now() - startedAt) * speed);
                return Math.min(p, duration);
            case PREPARED:
            case PAUSED:
            case STOPPED:
                return basePosition;
            case COMPLETED:
                return duration;
            default:
                return 0;
        }
    }

    private void scheduleCompletion() {
        cancelCompletion();
        long remaining = Math.max(0, duration - basePosition);
        long at = startedAt + (long) Math.ceil(remaining / (double) speed);
        final int gen = generation;
        completionTask = new Runnable() {
            @Override
            public void run() {
                synchronized (PlaybackEngine.this) {
                    if (gen != generation || state != State.STARTED || completionTask != this) {
                        return;
                    }
                    if (position() < duration) {
                        scheduleCompletion();
                        return;
                    }
                    basePosition = duration;
                    state = State.COMPLETED;
                    completionTask = null;
                }
                events.onCompletion();
            }
        };
        handler.postAtTime(completionTask, this, at);
    }

    private void cancelCompletion() {
        if (completionTask != null) {
            handler.removeCallbacks(completionTask);
            completionTask = null;
        }
    }

    private void dropPending() {
        generation++;
        completionTask = null;
        handler.removeCallbacksAndMessages(this);
    }

    private void post(Runnable task, long delayMs) {
        handler.postAtTime(task, this, SystemClock.uptimeMillis() + delayMs);
    }

    private synchronized boolean current(int gen) {
        return gen == generation && state != State.END;
    }

    private long clamp(long msec) {
        if (msec < 0) {
            return 0;
        }
        return duration > 0 ? Math.min(msec, duration) : msec;
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }

    /** A downloaded file is named after its video id: "<videoId>.mp4" or "<videoId>.pcm". */
    private static String idFromPath(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
