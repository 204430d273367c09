/*
 * Activity reachable through an ARouter test route that inflates its layout and stores references
 * to a back button, title text, action icon and status-bar view. Because subScribeUI and initEvent
 * are empty, it binds no data and sets no listeners, so the screen only displays whatever the
 * layout itself defines.
 */
package com.solrinix.community;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/ac/test")
public class TestActvity extends NormalBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_test;
    }

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }
}
