/*
 * Shows the forum screen: a sideways strip of hot discussion topics above a two-tab pager, where
 * both tabs are RecommendHotFg instances told apart only by the isMy argument. viewCreated binds
 * the views, obtains PostViewModel, registers for EventBus events and builds the strip's adapter.
 * subScribUI then loads the strip and builds the tabs, and initEvent wires the create button.
 * Creating a post and moving to the second tab both go through SingleCall with a LoginValid, and
 * the type field tells call() which of the two to do.
 */
package com.solrinix.community.version3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.indicator.PagerSelectedCallBack;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.forum.mulity.childhot.RecommendHotFg;
import com.solrinix.community.forum.vm.PostViewModel;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.TopicBean;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.bizlogin.event.CancleLogin;
import org.solrinix.simpleview.view.NormalFragment;

/**
 * Implements Action so that SingleCall can be handed this fragment and later invoke call().
 */
public class ForumFragment extends NormalFragment implements Action {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private RecyclerView mDiscussRv;

    private ViewPagerAdapter adapter;

    private List<String> mDataList = new ArrayList<>();

    private List<Fragment> childFg = new ArrayList<>();
    PostViewModel postViewModel;

    /**
     * Backs commonAdapter by reference: doRefresh replaces its contents in place and then notifies
     * the adapter, and the list object is not reassigned here.
     */
    List<TopicBean.DataBean> barList = new ArrayList<>();
    private ImageView mCreateForum;

    /**
     * Kept as fields so refreshData can ask each tab to reload; both stay null until subScribUI
     * creates them, hence the null checks there.
     */
    RecommendHotFg myFg;
    RecommendHotFg hotFg;

    CommonAdapter commonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chome_forum;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mMagicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mDiscussRv = (RecyclerView) view.findViewById(R.id.discuss_rv);

        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        mCreateForum = (ImageView) view.findViewById(R.id.createForum);
        // The check skips a second register call if the view is created again while the fragment
        // is still registered, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBanner();
    }

    private void initBanner() {
        commonAdapter = new CommonAdapter<TopicBean.DataBean>(getActivity(), R.layout.item_forum_discuss_child,
                barList) {
            @Override
            protected void convert(ViewHolder holder, TopicBean.DataBean listBean, int position) {
                ImageView tag_iv=(ImageView) holder.getView(R.id.tag_iv);
                TextView title=(TextView) holder.getView(R.id.title);
                TextView num=(TextView) holder.getView(R.id.num);
                title.setText(listBean.getTitle());
                // The participant count is the sum of the agree and oppose counts, both parsed
                // from strings; for example "12" and "3" show 15 followed by the label suffix.
                int numbers= Integer.parseInt(listBean.getNum_agree())+Integer.parseInt(listBean.getNum_oppose());
                String numStr=numbers+"人正在参与讨论";
                num.setText(numStr);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a topic opens the hot-topic route with that topic's id.
                        ARouter.getInstance().build("/com/ac/hottopic").
                                withString("id",listBean.getId()).navigation(mContext);
                    }
                });
            }
        };
        // A horizontal layout makes the topics scroll sideways as a single row.
        mDiscussRv.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false));
        mDiscussRv.setAdapter(commonAdapter);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The strip's request starts before the tabs are built; its callback only touches barList
        // and commonAdapter, which viewCreated has already set up.
        doRefresh();
        // Both lists are cleared first so that running this again does not append duplicate titles
        // or tabs.
        mDataList.clear();
        mDataList.add("热门推荐");
        mDataList.add("我的关注");

        childFg.clear();

        // isMy is the only difference between the two children: 0 for the tab at index 0 and 1 for
        // the tab at index 1; the order of childFg must line up with the title order in mDataList.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("isMy", 0);
        hotFg = new RecommendHotFg();
        hotFg.setArguments(bundle1);
        childFg.add(hotFg);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("isMy", 1);
        myFg = new RecommendHotFg();
        myFg.setArguments(bundle2);
        childFg.add(myFg);



        // getChildFragmentManager ties the tab fragments to this fragment's lifecycle rather than
        // to the activity's.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), childFg);
        mViewpager.setAdapter(adapter);

        IndicatorManager.initForumMagicIndicator(mActivity, mMagicIndicator, mViewpager, selectedCallBack,
                mDataList);

    }

    private void doRefresh() {
        postViewModel.getHotList(new IResponseCallBack<TopicBean>() {


            @Override
            public void onSuccsess(TopicBean bean) {
                // A null, data-less or empty response leaves the previous topics on screen, and
                // onFailed does nothing either.
                if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                    barList.clear();
                    barList.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errStr) {

            }
        });
    }

    /**
     * Selecting index 1 goes through SingleCall with a login check; type is set to 1 first because
     * call() reads it to pick its branch. Selecting index 0 triggers nothing here.
     */
    PagerSelectedCallBack selectedCallBack = new PagerSelectedCallBack() {
        @Override
        public void onPageSelected(int position) {
            if (position == 1) {
                type = 1;
                SingleCall.getInstance().addAction(ForumFragment.this).addValid(new LoginValid(getActivity())).doCall();
            }
        }
    };

    @Override
    protected void initEvent() {
        mCreateForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type 0 is set before doCall so that call() takes the new-post branch.
                type = 0;
                SingleCall.getInstance().addAction(ForumFragment.this).addValid(new LoginValid(getActivity())).doCall();
            }
        });
    }

    /**
     * Registered at a higher priority than the CancleLogin handler, and both run on the main
     * thread; each tab that already exists is asked to reload.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData data) {
        if (null!=hotFg){
            hotFg.doRefresh();
        }
        if (null!=myFg){
            myFg.doRefresh();
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void CancleLogin(CancleLogin data) {
        // On a CancleLogin event the pager is put back on the first tab.
        mViewpager.setCurrentItem(0);
    }

    /**
     * Shared between the two triggers and call(): 0 means create a post, and any other value means
     * show the followed tab.
     */
    int type;

    @Override
    public void call() {
        if (type == 0) {//发帖
            // Opens the new-post route.
            ARouter.getInstance().build("/com/community/newpost")
                    .withString("barId", "").navigation(getActivity());
        } else {//我的关注
            // Both tabs are reloaded through the same path as a RefreshData event before the pager
            // moves to index 1.
            refreshData(new RefreshData());
            mViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in viewCreated.
        EventBus.getDefault().unregister(this);
    }
}
