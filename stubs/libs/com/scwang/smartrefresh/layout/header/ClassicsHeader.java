// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Plain pull-down header: a small spinner and a line of text telling the refresh state.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = dp(60);
        setMinimumHeight(height);

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        LayoutParams pl = new LayoutParams(dp(20), dp(20));
        pl.rightMargin = dp(10);
        addView(progress, pl);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.parseColor("#666666"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showRefreshState(STATE_NONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The real ClassicsHeader gets state changes through onStateChanged with RefreshState values
     * and also shows an arrow and a last-update time; this stub takes a plain int and shows only
     * the spinner and text.
     */
    @Override
    public void showRefreshState(int state) {
        switch (state) {
            case STATE_RELEASE_TO_START:
                title.setText("释放立即刷新");
                progress.setVisibility(GONE);
                break;
            case STATE_LOADING:
                title.setText("正在刷新...");
                progress.setVisibility(VISIBLE);
                break;
            case STATE_FINISHED:
                title.setText("刷新完成");
                progress.setVisibility(GONE);
                break;
            default:
                title.setText("下拉可以刷新");
                progress.setVisibility(GONE);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
