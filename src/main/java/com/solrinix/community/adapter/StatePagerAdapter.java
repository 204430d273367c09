package com.solrinix.community.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.solneza.com.version3.major.MajorViewPagerAdapter;

import java.util.List;

/**
 * State-saving pager over a fixed fragment list, one page each in list order. Same behaviour as
 * MajorViewPagerAdapter, which it reuses.
 */
public class StatePagerAdapter extends MajorViewPagerAdapter {

    public StatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
