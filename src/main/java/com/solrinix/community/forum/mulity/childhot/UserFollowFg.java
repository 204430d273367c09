/*
 * Fragment that inflates childfg_userfollow and leaves every other lifecycle hook empty, so the
 * layout appears with no data or listeners; the class is marked deprecated.
 */
package com.solrinix.community.forum.mulity.childhot;

import android.os.Bundle;
import android.view.View;

import com.solrinix.community.R;

import org.solrinix.simpleview.view.NormalFragment;

@Deprecated
public class UserFollowFg extends NormalFragment {


    /**
     * Only member with behavior: supplies the layout the base fragment inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.childfg_userfollow;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
}
