/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls; no network, no share board UI. open() "picks" a platform (ShareRecord.setBoardChoice,
 * else the first one offered), keeps what would be shared as ShareRecord.last(), and reports the
 * outcome to the app's UMShareListener on the main looper: onStart, then onResult (or onCancel /
 * onError as ShareRecord.setOutcome asks). A share before UMConfigure.init, or to a platform whose
 * keys PlatformConfig never got, ends in onError, as the service would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private final List<SHARE_MEDIA> displayList = new ArrayList<SHARE_MEDIA>();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.web = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        if (platforms != null) {
            displayList.addAll(Arrays.asList(platforms));
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shows the share board (here: picks at once) and shares to the chosen platform. */
    public void open(ShareBoardConfig config) {
        final SHARE_MEDIA platform = choosePlatform();
        ShareRecord.Outcome outcome = ShareRecord.nextOutcome();
        Throwable failure = null;
        if (!UMConfigure.isInitialized()) {
            failure = new IllegalStateException("UMConfigure.init was not called");
        } else if (!PlatformConfig.isConfigured(platform)) {
            failure = new IllegalStateException("no PlatformConfig keys for " + platform);
        } else if (web == null) {
            failure = new IllegalArgumentException("nothing to share");
        } else if (outcome == ShareRecord.Outcome.ERROR) {
            failure = new RuntimeException("share to " + platform + " failed");
        }
        if (failure != null) {
            outcome = ShareRecord.Outcome.ERROR;
        }
        ShareRecord.remember(new ShareRecord(platform,
                web == null ? null : web.getTitle(),
                web == null ? null : web.getDescription(),
                web == null ? null : web.toUrl(),
                web == null || web.getThumbImage() == null ? null : web.getThumbImage().toUrl(),
                new ArrayList<SHARE_MEDIA>(displayList), outcome));

        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final ShareRecord.Outcome finalOutcome = outcome;
        final Throwable finalFailure = failure;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                switch (finalOutcome) {
                    case CANCEL:
                        listener.onCancel(platform);
                        break;
                    case ERROR:
                        listener.onError(platform, finalFailure);
                        break;
                    default:
                        listener.onResult(platform);
                        break;
                }
            }
        });
    }

    private SHARE_MEDIA choosePlatform() {
        SHARE_MEDIA chosen = ShareRecord.boardChoice();
        if (chosen != null && (displayList.isEmpty() || displayList.contains(chosen))) {
            return chosen;
        }
        return displayList.isEmpty() ? SHARE_MEDIA.WEIXIN : displayList.get(0);
    }
}
