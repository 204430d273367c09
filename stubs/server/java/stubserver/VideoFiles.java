package stubserver;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in video files for GET /video/<videoId>: SIZE bytes generated deterministically from the id
 * (same id, same bytes), so the video downloader stand-in can fetch, resume (Range) and verify them.
 */
final class VideoFiles {

    /** Bytes per video: 200 KB. */
    static final int SIZE = 200 * 1024;

    private VideoFiles() {
    }

    /** The bytes of a video: a short text header naming the id, then a seeded pseudo-random stream. */
    static byte[] bytes(String videoId) {
        byte[] out = new byte[SIZE];
        byte[] head = ("STUBVIDEO " + videoId + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, out, 0, Math.min(head.length, out.length));
        long x = 1125899906842597L;
        for (byte b : videoId.getBytes(StandardCharsets.UTF_8)) {
            x = 31 * x + b;
        }
        for (int i = head.length; i < out.length; i++) {
            x ^= x << 13;
            x ^= x >>> 7;
            x ^= x << 17;
            out[i] = (byte) x;
        }
        return out;
    }

    /**
     * The byte range asked by a Range header ("bytes=a-b", "bytes=a-", "bytes=-n") as {from, to}
     * inclusive; null when there is no usable header (answer the whole file); {-1, -1} when the range
     * cannot be satisfied.
     */
    static long[] range(String header, long size) {
        if (header == null || !header.trim().startsWith("bytes=")) {
            return null;
        }
        String spec = header.trim().substring(6).split(",")[0].trim();
        int dash = spec.indexOf('-');
        if (dash < 0) {
            return null;
        }
        try {
            String a = spec.substring(0, dash).trim();
            String b = spec.substring(dash + 1).trim();
            long from;
            long to;
            if (a.isEmpty()) {
                long n = Long.parseLong(b);
                if (n <= 0) {
                    return new long[] {-1, -1};
                }
                from = Math.max(0, size - n);
                to = size - 1;
            } else {
                from = Long.parseLong(a);
                to = b.isEmpty() ? size - 1 : Math.min(Long.parseLong(b), size - 1);
            }
            if (from >= size || from > to) {
                return new long[] {-1, -1};
            }
            return new long[] {from, to};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
