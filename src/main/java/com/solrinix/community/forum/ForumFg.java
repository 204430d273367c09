/*
 * Builds a forum screen with a horizontal strip of hot discussion topics above a two-tab pager of
 * RecommendHotFg children. viewCreated looks up the views, gets the PostViewModel, registers with
 * EventBus and builds the topic adapter, and subScribUI then loads topics and wires the pager and
 * indicator, so it relies on those fields already being set. Both the create button and selecting
 * the second tab store a choice in type and pass this fragment as the Action to SingleCall behind
 * a LoginValid check. call() then acts on that choice. EventBus events either refresh both tabs or
 * send the pager back to the first tab.
 */
package com.solrinix.community.forum;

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

@Deprecated
public class ForumFg extends NormalFragment implements Action {


    @Override
    protected int getLayoutId() {
        return R.layout.fg_chome_forum;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private RecyclerView mDiscussRv;
    /**
     * Tab titles handed to the indicator. Their order must match childFg, so index 1 is the tab
     * that onPageSelected guards with the login check.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> childFg = new ArrayList<>();

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mDiscussRv = (RecyclerView) view.findViewById(R.id.discuss_rv);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        mCreateForum = (ImageView) view.findViewById(R.id.createForum);
        // The guard stops a second viewCreated on the same instance from registering twice, and
        // onDestroy does the only unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBanner();

    }

    /**
     * Adapter over barList. doRefresh notifies it, so it must exist before subScribUI calls
     * doRefresh.
     */
    CommonAdapter commonAdapter;

    private void initBanner() {
        commonAdapter = new CommonAdapter<TopicBean.DataBean>(getActivity(), R.layout.item_forum_discuss_child, barList) {
            @Override
            protected void convert(ViewHolder holder, final TopicBean.DataBean listBean, int position) {
                ImageView tagIv = (ImageView) holder.getView(R.id.tag_iv);
                TextView titleTv = (TextView) holder.getView(R.id.title);
                TextView numTv = (TextView) holder.getView(R.id.num);
                titleTv.setText(listBean.getTitle());
                // The participant count is agree plus oppose, and both strings must parse as ints.
                // For example, "12" and "3" show 15 before the suffix.
                int num_now = Integer.parseInt(listBean.getNum_agree()) + Integer.parseInt(listBean.getNum_oppose());
                numTv.setText(num_now + "人正在参与讨论");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/ac/hottopic").withString("id", listBean.getId()).navigation(mContext);
                    }
                });
            }
        };

        mDiscussRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mDiscussRv.setAdapter(commonAdapter);
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {

        // Starts the topic load before the pager is built, and its callback fills barList whenever
        // the response arrives.
        doRefresh();
        // Both lists are cleared first so that a repeated subScribUI does not stack duplicate tab
        // titles or child fragments.
        mDataList.clear();
        mDataList.add("热门推荐");
        mDataList.add("我的关注");


        childFg.clear();
        Bundle hot = new Bundle();
        // The two children differ only by the isMy argument: 0 for the first tab and 1 for the
        // second. hotFg and myFg are kept so that refreshData can reach them.
        hot.putInt("isMy", 0);
        hotFg = new RecommendHotFg();
        hotFg.setArguments(hot);
        childFg.add(hotFg);
        Bundle my = new Bundle();
        my.putInt("isMy", 1);
        myFg = new RecommendHotFg();
        myFg.setArguments(my);
        childFg.add(myFg);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), childFg);
        mViewpager.setAdapter(adapter);

        IndicatorManager.initForumMagicIndicator(mActivity, mMagicIndicator, mViewpager, selectedCallBack, mDataList);
    }

    /**
     * Backing list of the topic strip, held by commonAdapter by reference. doRefresh replaces its
     * contents in place rather than swapping the list.
     */
    List<TopicBean.DataBean> barList = new ArrayList<>();

    private void doRefresh() {

        postViewModel.getHotList(new IResponseCallBack<TopicBean>() {
            @Override
            public void onSuccsess(TopicBean bean) {
                // Only non-empty data replaces the strip. Null data, empty data and failures all
                // leave the previous topics on screen.
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    barList.clear();
                    barList.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    @Override
    protected void initEvent() {

        mCreateForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 0 makes call() open the new-post screen once the login-gated action runs.
                type = 0;


                SingleCall.getInstance()
                        .addAction(ForumFg.this)
                        .addValid(new LoginValid(getActivity()))
                        .doCall();
            }
        });

    }

    /**
     * These stay null until subScribUI runs, which is why refreshData checks them.
     */
    RecommendHotFg hotFg;
    RecommendHotFg myFg;

    /**
     * EventBus delivers higher-priority subscribers first on the same posting thread, and MAIN
     * mode runs this on the UI thread.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData data) {

        if (hotFg != null) {
            hotFg.doRefresh();
        }
        if (myFg != null) {
            myFg.doRefresh();
        }

    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void CancleLogin(CancleLogin event) {
        // Returning to the first tab undoes a move to the second tab when login is cancelled.
        mViewpager.setCurrentItem(0);
    }

    // 0: create a new post, otherwise: show the followed page
    int type;

    /**
     * Selecting the second tab sets type 1 and runs the login-gated action. Selecting the first
     * tab does nothing here.
     */
    PagerSelectedCallBack selectedCallBack = new PagerSelectedCallBack() {
        @Override
        public void onPageSelected(int position) {
            if (position == 1) {
                type = 1;
                SingleCall.getInstance()
                        .addAction(ForumFg.this)
                        .addValid(new LoginValid(getActivity()))
                        .doCall();

            }
        }
    };


    @Override
    public void call() {
        // type 0 opens the new-post screen with an empty barId. Any other value refreshes both
        // tabs and shows the second tab.
        if (type == 0) {
            ARouter.getInstance().build("/com/community/newpost").withString("barId", "").navigation(getActivity());
        } else {
            // Calls the subscriber method directly, so only this fragment's children refresh and
            // no event is posted.
            refreshData(new RefreshData());
            mViewpager.setCurrentItem(1);
        }


    }

    private ViewPagerAdapter adapter;
    private ImageView mCreateForum;
    PostViewModel postViewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in viewCreated.
        EventBus.getDefault().unregister(this);

    }
}
