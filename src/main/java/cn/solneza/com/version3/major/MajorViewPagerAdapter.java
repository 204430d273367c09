package cn.solneza.com.version3.major;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of one category's level fragments. A category switch sets a new adapter, and pages are
 * not looked up again by position, so the new category's fragments replace the old ones.
 */
public class MajorViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public MajorViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
