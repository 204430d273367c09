// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Plain pull-up footer: a small spinner and a line of text telling the load-more state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = dp(50);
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
        showRefreshState(RefreshHeader.STATE_NONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The real ClassicsFooter gets state changes through onStateChanged with RefreshState values
     * and has a no-more-data text set by setNoMoreData; this stub takes a plain int and any
     * unlisted value falls back to the idle text.
     */
    @Override
    public void showRefreshState(int state) {
        switch (state) {
            case RefreshHeader.STATE_RELEASE_TO_START:
                title.setText("释放立即加载");
                progress.setVisibility(GONE);
                break;
            case RefreshHeader.STATE_LOADING:
                title.setText("正在加载...");
                progress.setVisibility(VISIBLE);
                break;
            case RefreshHeader.STATE_FINISHED:
                title.setText("加载完成");
                progress.setVisibility(GONE);
                break;
            default:
                title.setText("上拉加载更多");
                progress.setVisibility(GONE);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
