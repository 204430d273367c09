/*
 * Binds a list item that holds a tab indicator over a view pager with two child fragment pages, a
 * recommended-hot page and a followed-users page. Each bind refills the shared title and fragment
 * lists, builds a fresh ViewPagerAdapter on the parent fragment's child fragment manager, sets it
 * on the holder's pager, and then hands the titles and pager to IndicatorManager. The pages
 * therefore belong to the parent fragment given to the constructor, not to the activity.
 */
package com.solrinix.community.forum.mulity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;

import com.solrinix.community.R;
import com.solrinix.community.forum.mulity.childhot.RecommendHotFg;
import com.solrinix.community.forum.mulity.childhot.UserFollowFg;
import com.solrinix.community.forum.vm.PostViewModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ForumHotViewBinder extends ItemViewBinder<ForumHot,ForumHotViewBinder.ViewHolder> {

    /**
     * Tab titles, kept in the same order as childFg, so index i of each list names and holds the
     * same page.
     */
    private List<String> mDataList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    PostViewModel model;
    FragmentActivity mActivity;
    RecommendHotFg hotFg;
    Fragment parentFg;

    /**
     * Pages for the pager. The list is cleared and refilled on each bind, so it holds exactly two
     * fragments after onBindViewHolder.
     */
    private List<Fragment> childFg = new ArrayList<>();

    public ForumHotViewBinder(Fragment fg, FragmentActivity mActivity, PostViewModel model) {
        this.parentFg = fg;
        this.mActivity = mActivity;
        this.model = model;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_forum_hot, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ForumHot forumHot) {
        mDataList.clear();
        mDataList.add("热门推荐");
        mDataList.add("我的关注");

        childFg.clear();
        // The hot page is also kept in hotFg, so that field points at the fragment built by the
        // latest bind.
        hotFg = new RecommendHotFg();
        childFg.add(hotFg);
        childFg.add(new UserFollowFg());
        // The adapter uses the child fragment manager of parentFg, so the pages follow the parent
        // fragment's lifecycle.
        adapter = new ViewPagerAdapter(parentFg.getChildFragmentManager(),childFg);
        holder.mViewpager.setAdapter(adapter);
        IndicatorManager.initMagicIndicator(mActivity,holder.mMagicIndicator,holder.mViewpager,mDataList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private MagicIndicator mMagicIndicator;
        private ViewPager mViewpager;

        ViewHolder(View itemView) {
            super(itemView);
            mMagicIndicator = (MagicIndicator) itemView.findViewById(R.id.magic_indicator);
            mViewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
        }
    }
}
