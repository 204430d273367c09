/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point the app forwards activity results to. In the stand-in shares report their outcome
 * directly (see ShareAction), so there is nothing to forward to.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform client handed anything back
    }
}
