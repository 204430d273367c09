/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.socialize.shareboard;

/** Look of the share board; the stand-in shows no board, so this is only kept. */
public class ShareBoardConfig {

    private boolean indicatorVisible = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }
}
