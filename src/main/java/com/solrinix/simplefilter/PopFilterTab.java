/*
 * Horizontal white strip that holds filter items: LinearItemImpl items that are opened and closed
 * together, and TextItemImpl items that handle their own clicks. Items are registered with
 * addFilterItem or addOtherFilterItem, then onCreate or onCreateSingle sizes them from the screen
 * width. Clicking a linked item goes through transformText. It reports the item's pre-click
 * checked state to OnTabClick and closes every linked item. It then either shows the clicked item
 * or, if that item was already checked, fires OnPopViewListener.onDismiss. Padding is kept in dp
 * fields and converted to pixels whenever it is applied.
 */
package com.solrinix.simplefilter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条的基类容器
 */
public class PopFilterTab extends LinearLayout {
    /**
     * Padding in dp, converted to pixels by setPadding(); the defaults give 16dp on each side and
     * 8dp above and below.
     */
    private float paddingLeft = 16, paddindRight = 16, paddingTop = 8, paddingBottom = 8;
    /**
     * Read only by onCreateSingle; defaults to centered.
     */
    private int gravity = Gravity.CENTER;
    private OnPopViewListener popViewListener;
    private OnTabClick tabClick;
    /**
     * Linked items; an item's index here is the position reported to OnTabClick.
     */
    List<LinearItemImpl> filterViews;
    /**
     * Standalone items; onCreate sizes them, but this class never opens or closes them.
     */
    List<TextItemImpl> otherViews;

    public PopFilterTab(Context context) {
        super(context);
        init();
    }

    public PopFilterTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopFilterTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PopFilterTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 设置筛选条的内边距（单位dp）
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setPadding(float left, float top, float right, float bottom) {
        // Stores dp values. This float overload is separate from View's int setPadding, which the
        // private setPadding() calls after converting.
        paddingLeft = left;
        paddindRight = right;
        paddingTop = top;
        paddingBottom = bottom;
        setPadding();
    }

    /**
     * 如果只有一个item的时候，该item的重心方法setTabViewGravity(Gravity)
     *
     * @param viewGravity
     */
    public void setTabViewGravity(int viewGravity) {
        // Only stored; it takes effect on the next onCreateSingle call.
        this.gravity = viewGravity;
    }

    /**
     * Shared by every constructor, so both lists exist before any item is added and the default
     * padding is applied in pixels.
     */
    private void init() {
        setBackgroundColor(Color.WHITE);
        filterViews = new ArrayList<>();
        otherViews = new ArrayList<>();
        setOrientation(HORIZONTAL);
        setPadding();
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public PopFilterTab setTabClick(OnTabClick tabClick) {
        this.tabClick = tabClick;
        return this;
    }

    public PopFilterTab setPopViewListener(OnPopViewListener popViewListener) {
        this.popViewListener = popViewListener;
        return this;
    }

    /**
     * 大部分用这个，会带有联动效果
     *
     * @param view
     * @return
     */
    public PopFilterTab addFilterItem(final LinearItemImpl view) {
        // Duplicates are skipped, so a view is added to the layout and wired only once. The
        // listener set here replaces any click listener the view already had.
        if (!filterViews.contains(view)) {
            filterViews.add(view);
            addView(view);
            view.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            transformText(view);
                        }
                    });
        }
        return this;
    }

    /**
     * 有的时候某一个View并不需要展开子View，需要单独点击的时候就用这个方法
     *
     * @param view
     * @return
     */
    public PopFilterTab addOtherFilterItem(TextItemImpl view) {
        // No click listener is attached here; the caller wires clicks on these items itself.
        if (!otherViews.contains(view)) {
            otherViews.add(view);
            addView(view);
        }
        return this;
    }

    private void setPadding() {
        // Converts each stored dp value to px, e.g. 16dp at density 2.0 gives 32px.
        setPadding(dp2px(paddingLeft), dp2px(paddingTop), dp2px(paddindRight), dp2px(paddingBottom));
    }

    private void transformText(LinearItemImpl view) {
        // The position is the index in filterViews, independent of any other items in the layout.
        int position = filterViews.indexOf(view);
        // indexOf gives -1 for a view no longer in filterViews, so clicks on such a view are
        // ignored.
        if (position < 0 || position >= filterViews.size()) return;
        // Read before clearClickStatus resets every item, so the listener sees the state the item
        // had when it was clicked.
        boolean isChecked = filterViews.get(position).isChecked();
        if (tabClick != null) {
            tabClick.onClick(position, isChecked);
        }
        // Clicking an already checked item closes everything and signals dismissal. Otherwise all
        // items are closed first, so only the clicked item ends up shown.
        if (isChecked) {
            clearClickStatus();
            if (popViewListener != null) {
                popViewListener.onDismiss();
            }
        } else {
            clearClickStatus();
            view.doShow();
        }
    }

    /**
     * 清除选项选中状态，本方法作为开放api，如果想要关闭筛选根布局可调用
     */
    public void clearClickStatus() {
        // Only linked items are closed; items from addOtherFilterItem keep their state.
        int size = filterViews.size();
        for (int i = 0; i < size; i++) {
            filterViews.get(i).doClose();
        }
    }

    /**
     * Splits the screen width minus 32dp evenly across all items: at 1080px and density 3 with
     * four items, (1080 - 96) / 4 = 246px each. At least one item is needed, since the item count
     * is the divisor. One LayoutParams instance is shared by every item.
     */
    public void onCreate() {
        int willCreatSize = filterViews.size();
        int otherSize = otherViews.size();
        int viewWidth = (getScreenWidth() - dp2px(32)) / (willCreatSize + otherSize);
        LayoutParams layoutParams = new LayoutParams(viewWidth, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < willCreatSize; i++) {
            filterViews.get(i).setGravity(Gravity.CENTER);
            filterViews.get(i).setLayoutParams(layoutParams);
        }
        for (int i = 0; i < otherSize; i++) {
            otherViews.get(i).setGravity(Gravity.CENTER);
            otherViews.get(i).setLayoutParams(layoutParams);
        }
        requestLayout();
    }

    /**
     * Gives each linked item half of the screen width minus 32dp and the gravity from
     * setTabViewGravity; other items are left unsized.
     */
    public void onCreateSingle() {
        int willCreatSize = filterViews.size();
        int viewWidth = (getScreenWidth() - dp2px(32)) / 2;
        LayoutParams layoutParams = new LayoutParams(viewWidth, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < willCreatSize; i++) {
            filterViews.get(i).setGravity(gravity);
            filterViews.get(i).setLayoutParams(layoutParams);
        }
        requestLayout();
    }

    /**
     * dp转px
     */
    public int dp2px(float pdValue) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10dp at density
        // 1.75 gives 17.5 + 0.5 = 18.0, so 18px.
        return (int) (pdValue * density + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        // Full display width in pixels, not this view's measured width.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Fired from transformText when an item that is already checked is clicked again.
     */
    public interface OnPopViewListener {
        /**
         * 筛选布局隐藏
         */
        void onDismiss();
    }

    public interface OnTabClick {
        /**
         * @param position 点击item的下标
         * @param isChecked 是否选中
         */
        void onClick(int position, boolean isChecked);
    }
}
