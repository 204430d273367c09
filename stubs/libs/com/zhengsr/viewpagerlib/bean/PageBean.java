/*
 * Stand-in for ViewPagerHelper (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What a GlideViewPager shows: the page items, the indicator that follows the pages and the view
 * (for example an "enter" button) that is shown only on the last page.
 */
public class PageBean<T> {

    final List<T> data;
    final ZoomIndicator indicator;
    final View openView;

    PageBean(Builder<T> builder) {
        this.data = builder.data == null ? new ArrayList<T>() : builder.data;
        this.indicator = builder.indicator;
        this.openView = builder.openView;
    }

    /** The page items (for the pager). */
    public List<T> getData() {
        return data;
    }

    /** The indicator, or null (for the pager). */
    public ZoomIndicator getIndicator() {
        return indicator;
    }

    /** The last-page view, or null (for the pager). */
    public View getOpenView() {
        return openView;
    }

    public static class Builder<T> {
        private List<T> data;
        private ZoomIndicator indicator;
        private View openView;

        public Builder() {
        }

        public Builder<T> setDataObjects(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder<T> setIndicator(ZoomIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> setOpenView(View openView) {
            this.openView = openView;
            return this;
        }

        public PageBean<T> builder() {
            return new PageBean<>(this);
        }
    }
}
