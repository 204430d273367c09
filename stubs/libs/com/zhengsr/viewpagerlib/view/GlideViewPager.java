/*
 * Stand-in for ViewPagerHelper (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.List;

/**
 * A ViewPager for guide pages: one page per item, inflated from the given layout and filled by
 * the app's listener; keeps the PageBean's indicator on the current page and shows its open view
 * only on the last page.
 */
public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context) {
        super(context);
    }

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setPageListener(PageBean<T> bean, final int layoutId,
                                    final PageHelperListener<T> listener) {
        final List<T> data = bean.getData();
        final ZoomIndicator indicator = bean.getIndicator();
        final View openView = bean.getOpenView();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext())
                        .inflate(layoutId, container, false);
                if (listener != null) {
                    listener.getItemView(view, data.get(position));
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.setCount(data.size());
        }
        OnPageChangeListener follower = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.selectPage(position);
                }
                if (openView != null) {
                    openView.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        };
        addOnPageChangeListener(follower);
        follower.onPageSelected(getCurrentItem());
    }
}
