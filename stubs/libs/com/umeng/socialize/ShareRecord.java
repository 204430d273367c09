/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here). This class is not part
 * of the SDK's API: it is where the stand-in keeps what would have been shared, for code (tests) to
 * read, and where code can choose the platform "picked" on the share board and the outcome.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.List;

public final class ShareRecord {

    /** How a share ends: shared, cancelled by the user, or failed. */
    public enum Outcome { RESULT, CANCEL, ERROR }

    private static volatile ShareRecord last;
    private static volatile int count;
    private static volatile SHARE_MEDIA boardChoice;
    private static volatile Outcome nextOutcome = Outcome.RESULT;

    private final SHARE_MEDIA platform;
    private final String title;
    private final String text;
    private final String url;
    private final String imageUrl;
    private final List<SHARE_MEDIA> displayList;
    private final Outcome outcome;

    ShareRecord(SHARE_MEDIA platform, String title, String text, String url, String imageUrl,
                List<SHARE_MEDIA> displayList, Outcome outcome) {
        this.platform = platform;
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.displayList = Collections.unmodifiableList(displayList);
        this.outcome = outcome;
    }

    /** The platform the share went to. */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    /** The description text of the card. */
    public String getText() {
        return text;
    }

    /** The shared link. */
    public String getUrl() {
        return url;
    }

    /** The thumbnail image URL. */
    public String getImageUrl() {
        return imageUrl;
    }

    /** The platforms the share board offered. */
    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    /** How the share was reported to the app's listener. */
    public Outcome getOutcome() {
        return outcome;
    }

    @Override
    public String toString() {
        return "ShareRecord{" + platform + ", title=" + title + ", text=" + text + ", url=" + url
                + ", image=" + imageUrl + ", outcome=" + outcome + "}";
    }

    // ---- static access ----

    /** The last share opened (whatever its outcome), or null. */
    public static ShareRecord last() {
        return last;
    }

    /** How many shares were opened since the last clear(). */
    public static int count() {
        return count;
    }

    /**
     * The platform the "user" picks on the next share boards; null (the default) picks the first
     * platform the board offers. A platform the board does not offer is ignored.
     */
    public static void setBoardChoice(SHARE_MEDIA platform) {
        boardChoice = platform;
    }

    /** How the next shares end; RESULT (shared) unless set. */
    public static void setOutcome(Outcome outcome) {
        nextOutcome = outcome == null ? Outcome.RESULT : outcome;
    }

    /** Forgets the record and the choices. */
    public static void clear() {
        last = null;
        count = 0;
        boardChoice = null;
        nextOutcome = Outcome.RESULT;
    }

    static SHARE_MEDIA boardChoice() {
        return boardChoice;
    }

    static Outcome nextOutcome() {
        return nextOutcome;
    }

    static synchronized void remember(ShareRecord record) {
        last = record;
        count++;
    }
}
