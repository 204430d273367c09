/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here). This class is
 * not part of the SDK's API: it is the one place where code (tests, the Application) describes
 * what the stand-in "CC video cloud" knows, since there is no real service behind it.
 *
 *  - video base URL: where Downloader fetches a video's bytes from, as base + "/video/" + videoId.
 *    Set with setVideoBase(...) or the system property "cc.video.base" (the setter wins).
 *  - per-video duration (ms) the players report; a default for unknown ids.
 *  - videos the service refuses to play (players then report an error).
 */
package com.bokecc.sdk.mobile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CCStandIn {

    /** System property read when no base was set in code. */
    public static final String VIDEO_BASE_PROPERTY = "cc.video.base";

    /** Duration reported for a video with no configured duration: 10 minutes. */
    public static final long DEFAULT_DURATION_MS = 10 * 60 * 1000L;

    private static volatile String videoBase;
    private static volatile long defaultDurationMs = DEFAULT_DURATION_MS;
    private static final Map<String, Long> DURATIONS = new ConcurrentHashMap<String, Long>();
    private static final Set<String> UNAVAILABLE = Collections.synchronizedSet(new HashSet<String>());

    private CCStandIn() {
    }

    public static void setVideoBase(String base) {
        videoBase = base;
    }

    /** The configured base without a trailing slash, or null when none is configured. */
    public static String getVideoBase() {
        String base = videoBase;
        if (base == null || base.isEmpty()) {
            base = System.getProperty(VIDEO_BASE_PROPERTY);
        }
        if (base == null || base.isEmpty()) {
            return null;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    public static void setDefaultDuration(long durationMs) {
        defaultDurationMs = durationMs;
    }

    public static void setDuration(String videoId, long durationMs) {
        DURATIONS.put(videoId, durationMs);
    }

    public static long getDuration(String videoId) {
        Long d = videoId == null ? null : DURATIONS.get(videoId);
        return d != null ? d : defaultDurationMs;
    }

    /** Marks a video id the service refuses to play (or makes it playable again). */
    public static void setUnavailable(String videoId, boolean unavailable) {
        if (unavailable) {
            UNAVAILABLE.add(videoId);
        } else {
            UNAVAILABLE.remove(videoId);
        }
    }

    public static boolean isUnavailable(String videoId) {
        return videoId == null || videoId.isEmpty() || UNAVAILABLE.contains(videoId);
    }

    /** Back to the defaults (no base set in code, default durations, all videos available). */
    public static void reset() {
        videoBase = null;
        defaultDurationMs = DEFAULT_DURATION_MS;
        DURATIONS.clear();
        UNAVAILABLE.clear();
    }
}
