/*
 * Switches a host view among loading, network-setting, retry, empty and content states by toggling
 * panels inside one status container, and reports each switch to a StatusViewListener. The
 * constructor looks up the panels and buttons once and wires the clicks; after that the show
 * methods can be called in any order. The setting button opens system settings, while the start
 * and refresh buttons both forward to onRefreshClick.
 */
package cn.solneza.bizlib.statusview;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solneza.bizlib.R;

import com.blankj.utilcode.util.ActivityUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class CustomStatusView {


    private LinearLayout loadingLy;
    private FrameLayout statusFl;
    private FancyButton settingFb;
    private FancyButton startFb;
    View mView;
    StatusViewListener mStatusViewListener;
    private FancyButton refreshFb;
    private TextView text;
    private RelativeLayout retryRl;
    private RelativeLayout settingRl;
    private RelativeLayout emptyRl;

    /**
     * The passed view must contain every id looked up in initStatusView, since a missing button
     * leaves a null field and setting its click listener then throws. l may be null, in which case
     * every callback is skipped.
     */
    public CustomStatusView(View v, StatusViewListener l) {
        this.mView = v;
        this.mStatusViewListener = l;
        initStatusView(v);
    }


    /**
     *  StatusView相关逻辑
     */
    private void initStatusView(View v) {
        statusFl = (FrameLayout) v.findViewById(R.id.status_fl);
        settingFb = v.findViewById(R.id.setting_fb);
        startFb = v.findViewById(R.id.start_fb);
        loadingLy = (LinearLayout) v.findViewById(R.id.loading_ly);
        retryRl = (RelativeLayout) v.findViewById(R.id.retry_rl);
        settingRl = (RelativeLayout) v.findViewById(R.id.setting_rl);
        emptyRl = (RelativeLayout) v.findViewById(R.id.empty_rl);
        refreshFb = v.findViewById(R.id.refresh_fb);

        settingFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-task flag lets the system settings screen open in its own task, which is
                // required when starting from a non-activity context.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        });

        startFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start and refresh trigger the same callback, so the listener cannot tell which
                // button was pressed.
                if(mStatusViewListener!=null) mStatusViewListener.onRefreshClick();
            }
        });

        refreshFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mStatusViewListener!=null) mStatusViewListener.onRefreshClick();
            }
        });

    }
    /**
     * Each of the four panel methods makes statusFl visible, then hides every sibling except its
     * own, so exactly one panel shows whatever the previous state was.
     */
    public void showLoading() {
        statusFl.setVisibility(View.VISIBLE);
        settingRl.setVisibility(View.GONE);
        retryRl.setVisibility(View.GONE);
        emptyRl.setVisibility(View.GONE);
        loadingLy.setVisibility(View.VISIBLE);
        if(mStatusViewListener!=null) mStatusViewListener.showLoading();
    }

    public void showSetting() {
        statusFl.setVisibility(View.VISIBLE);
        settingRl.setVisibility(View.VISIBLE);
        emptyRl.setVisibility(View.GONE);
        retryRl.setVisibility(View.GONE);
        loadingLy.setVisibility(View.GONE);
        if(mStatusViewListener!=null) mStatusViewListener.showSetting();
    }



    public void showRetry() {
        statusFl.setVisibility(View.VISIBLE);
        emptyRl.setVisibility(View.GONE);
        settingRl.setVisibility(View.GONE);
        loadingLy.setVisibility(View.GONE);
        retryRl.setVisibility(View.VISIBLE);
        if(mStatusViewListener!=null) mStatusViewListener.showRetry();
    }

    public void showEmpty() {
        statusFl.setVisibility(View.VISIBLE);
        emptyRl.setVisibility(View.VISIBLE);
        settingRl.setVisibility(View.GONE);
        loadingLy.setVisibility(View.GONE);
        retryRl.setVisibility(View.GONE);
        if(mStatusViewListener!=null) mStatusViewListener.showEmpty();
    }

    /**
     * Only the outer container is hidden; the inner panels keep their last visibility, which the
     * next show call resets.
     */
    public void showContent() {
        statusFl.setVisibility(View.GONE);
        if(mStatusViewListener!=null) mStatusViewListener.showContent();
    }

}
