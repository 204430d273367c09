/*
 * A full-width PopupWindow, inflated from the popfilter layout, that holds one to three page views
 * stacked in a FrameLayout. The constructors add the pages in order, and switchTab shows only the
 * page at a given index or dismisses the window. Taps on the root or mask view dismiss it. On
 * Android N and later, showAsDropDown sets the height to the space between the anchor's bottom and
 * the screen's bottom.
 */
package com.solrinix.simplefilter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PopFilter extends PopupWindow {
    private LinearLayout mRootLy;
    Context context;
    private FrameLayout popfilter;
    private List<View> filterContents;
    private View maskView;

    public PopFilter(Context context) {
        super(context);
        init(context);
    }

    
    private void init(Context context) {
        this.context = context;
        // Style 0 turns off the window's show and dismiss animations.
        this.setAnimationStyle(0);
        filterContents = new ArrayList<>();
        // WRAP_CONTENT is kept only below Android N; showAsDropDown replaces it on N and later.
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss the window; dismissal comes from the root and mask
        // clicks.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
        View menuView = LayoutInflater.from(context).inflate(R.layout.popfilter, null, false);
        popfilter = menuView.findViewById(R.id.popfilter);
        mRootLy = (LinearLayout)menuView.findViewById(R.id.root_ly);
        // A tap anywhere on the root that no child handles closes the window.
        mRootLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        maskView = menuView.findViewById(R.id.maskView);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(menuView);
    }

    /**
     * Replaces the page container's size and margins after construction.
     */
    public void setPopfilterMagin(LinearLayout.LayoutParams params){
        popfilter.setLayoutParams(params);
    }

    /**
     * Two pages at indices 0 and 1 for switchTab; both stay visible until switchTab is first
     * called.
     */
    public PopFilter(Context context,RecyclerView contentView1, RecyclerView contentView2) {
        super();
        init(context);
        popfilter.addView(contentView1,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        popfilter.addView(contentView2,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        filterContents.add(contentView1);
        filterContents.add(contentView2);
    }

    /**
     * Three pages at indices 0 to 2, in argument order.
     */
    public PopFilter(Context context, RecyclerView contentView1, RecyclerView contentView2, View contentView3) {
        super();
        init(context);
        popfilter.addView(contentView1,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        popfilter.addView(contentView2,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        popfilter.addView(contentView3,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        filterContents.add(contentView1);
        filterContents.add(contentView2);
        filterContents.add(contentView3);
    }

    /**
     * One page in a fixed 150x354dp box with 16dp left and top margins, e.g. 300x708px with 32px
     * margins at density 2.
     */
    public PopFilter(Context context, RecyclerView contentView1) {
        super();
        init(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(context, 150), dp2px(context, 354));
        params.setMargins(dp2px(context,16),dp2px(context,16),0,0);
        popfilter.setLayoutParams(params);
        popfilter.addView(contentView1,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        filterContents.add(contentView1);
    }

    public void setPopfilterBg(){
        popfilter.setBackground(context.getResources().getDrawable(R.drawable.popview_bg));
    }

    /**
     * isClose wins and the tab is ignored. Otherwise every other page is hidden first, so a tab
     * outside 0..size-1 throws IndexOutOfBoundsException after those pages are already hidden.
     */
    public void switchTab(int tab,boolean isClose) {
        if (isClose){
            dismiss();
            return;
        }
        final int childCount = filterContents.size();
        for (int i = 0; i < childCount; i++) {
            if (i != tab) {
                filterContents.get(i).setVisibility(View.GONE);
            }
        }
        filterContents.get(tab).setVisibility(View.VISIBLE);
    }

    private int getScreenHeight(PopFilter filter) {

        return filter.getContentView().getContext().getResources().getDisplayMetrics().heightPixels;
    }
    
    /**
     * On N and later the height is the screen height minus the anchor's visible bottom, e.g. 1920
     * - 300 = 1620px; older versions keep the WRAP_CONTENT height.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Rounds to the nearest pixel, using the given context's display density.
     */
    public static int dp2px(Context context,float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
