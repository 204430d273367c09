/*
 * Shows the home feed as a pull-to-refresh list whose rows are built from a HomeDataV4 response.
 * viewCreated binds the views, and subScribUI registers one binder per row type, attaches the
 * shared items list and starts an automatic refresh. The refresh listener installed in initEvent
 * calls fetchData, which asks HomeViewModel for data. On success, fetchData stores the response
 * body in homeData, and setupData rebuilds items in a fixed section order before notifying the
 * adapter. Tapping the search bar routes to the search screen.
 */
package cn.solneza.com.version3.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.multi.Banner;
import cn.solneza.com.version3.home.multi.BannerViewBinder;
import cn.solneza.com.version3.home.multi.FourmBar;
import cn.solneza.com.version3.home.multi.FourmBarViewBinder;
import cn.solneza.com.version3.home.multi.FourmItem;
import cn.solneza.com.version3.home.multi.FourmItemViewBinder;
import cn.solneza.com.version3.home.multi.Major;
import cn.solneza.com.version3.home.multi.MajorSession;
import cn.solneza.com.version3.home.multi.MajorSessionViewBinder;
import cn.solneza.com.version3.home.multi.MajorViewBinder;
import cn.solneza.com.version3.home.multi.Mooc;
import cn.solneza.com.version3.home.multi.MoocViewBinder;
import cn.solneza.com.version3.home.multi.SessionHeader;
import cn.solneza.com.version3.home.multi.SessionHeaderViewBinder;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.HomeDataV4;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class HomeFg extends NormalFragment {
    private FrameLayout mContent;
    private RelativeLayout mSearchBar;
    private TextView mSearchEd;
    private ImageView mSearchIv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    /**
     * Must be assigned in subScribUI before any refresh reaches fetchData, which dereferences it.
     */
    HomeViewModel homeViewModel;

    /**
     * Body of the latest successful response; setupData and checkSns read it and assume it is
     * non-null.
     */
    HomeDataV4.DataBean homeData;


    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {

        // Each view is looked up by id in the home_new_fg layout returned by getLayoutId.
        mContent = (FrameLayout) rootView.findViewById(R.id.content);
        mSearchBar = (RelativeLayout) rootView.findViewById(R.id.search_bar);
        mSearchEd = (TextView) rootView.findViewById(R.id.search_ed);
        mSearchIv = (ImageView) rootView.findViewById(R.id.search_iv);
        mSmartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        mSmartLayout.setEnableLoadMore(false); //关闭loadmore

    }

    private MultiTypeAdapter adapter;

    /**
     * The adapter holds this same instance, so setupData mutates it in place instead of handing
     * the adapter a new list.
     */
    Items items = new Items();

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        adapter = new MultiTypeAdapter();
        // Every row class that setupData adds to items needs a binder registered here, or the
        // adapter cannot bind that row.
        adapter.register(Banner.class, new BannerViewBinder(getActivity()));
        adapter.register(SessionHeader.class, new SessionHeaderViewBinder());
        adapter.register(Space.class,new SpaceViewBinder());
        adapter.register(MajorSession.class,new MajorSessionViewBinder());
        adapter.register(Major.class,new MajorViewBinder());
        adapter.register(Mooc.class,new MoocViewBinder());
        adapter.register(FourmBar.class,new FourmBarViewBinder());
        adapter.register(FourmItem.class,new FourmItemViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));

        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
        // Starts the refresh, which fires the listener from initEvent and so the first fetchData;
        // it fetches only if initEvent has installed that listener by then.
        mSmartLayout.autoRefresh();


    }

    private void fetchData(){
        homeViewModel.fetchHomeDataV4(new IResponseCallBack<HomeDataV4>() {
            @Override
            public void onSuccsess(HomeDataV4 data) {
                // Keeps the body so that setupData and checkSns read the same snapshot.
                homeData = data.getData();
                setupData();
            }

            // A failure leaves the rows already on screen unchanged.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Clears items and refills them in this order: banner, major labels, then the optional major
     * and MOOC sections, each opened by a Space and a SessionHeader, then a Space, then the forum
     * block.
     */
    private void setupData(){
        items.clear();
        // Banner and MajorSession rows are added unconditionally, whatever their lists contain.
        items.add(new Banner(homeData.getBanner_list()));
        items.add(new MajorSession(homeData.getMajor_lable_list()));
        // A section appears only if it has at least one entry; for example, two majors give Space,
        // header, Major, Major, which is four rows.
        if (homeData.getMar_jor_list() != null && !homeData.getMar_jor_list().isEmpty()) {
            items.add(new Space());
            items.add(new SessionHeader(HomeSessionType.MAJORLIST));
            for (int i = 0; i < homeData.getMar_jor_list().size(); i++) {
                items.add(new Major(homeData.getMar_jor_list().get(i)));
            }
        }
         if (homeData.getMooc_list() != null && !homeData.getMooc_list().isEmpty()) {
            items.add(new Space());
            items.add(new SessionHeader(HomeSessionType.MOOCLIST));
            for (int i = 0; i < homeData.getMooc_list().size(); i++) {
                items.add(new Mooc(homeData.getMooc_list().get(i)));
            }
        }

        // This Space is added whether or not sns is present, so the list can end with it.
        items.add(new Space());
        if (homeData.getSns() != null) {

            // The forum header and top bar appear only with a titled top post, but hot posts are
            // still listed without them.
            if(checkSns()){
                items.add(new SessionHeader(HomeSessionType.FOURM));
                items.add(new FourmBar(homeData.getSns().getTop_sns()));
            }

            if (homeData.getSns().getHot_sns_list() != null && !homeData.getSns().getHot_sns_list().isEmpty()) {
                for (int i = 0; i < homeData.getSns().getHot_sns_list().size(); i++) {
                    items.add(new FourmItem(homeData.getSns().getHot_sns_list().get(i)));
                }
            }

        }


        // A full reset is used because rows at any position may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Overwrites the major list, the top post and the hot post list in homeData with one fixed
     * entry each; homeData and its sns must be non-null.
     */
    private void insertTestData(){
        //插入测试微专业数据
        List<HomeDataV4.DataBean.MarJorListBean> mar_jor_list = new ArrayList<>();
        HomeDataV4.DataBean.MarJorListBean bean = new HomeDataV4.DataBean.MarJorListBean();
        bean.setMajor_name("测试的微专业");
        mar_jor_list.add(bean);
        homeData.setMar_jor_list(mar_jor_list);

        //插入测试论坛置顶贴子数据

        HomeDataV4.DataBean.SnsBean.TopSnsBean topBean = new HomeDataV4.DataBean.SnsBean.TopSnsBean();
        topBean.setId("123456");
        topBean.setShow_img("0");
        topBean.setTitle("测试数据");
        homeData.getSns().setTop_sns(topBean);

        //插入论坛测试数据
        List<HomeDataV4.DataBean.SnsBean.HotSnsListBean> hot_sns_list = new ArrayList<>();
        HomeDataV4.DataBean.SnsBean.HotSnsListBean snsBean = new HomeDataV4.DataBean.SnsBean.HotSnsListBean();
        snsBean.setBar_title("测试的数据");
        snsBean.setTitle("Testing");
        hot_sns_list.add(snsBean);
        homeData.getSns().setHot_sns_list(hot_sns_list);

    }

    /**
     * The caller must ensure getSns() is non-null; an empty title passes, and only a null top post
     * or null title fails.
     */
    private boolean checkSns(){
        if(homeData.getSns().getTop_sns() == null){
            return false;
        }
        if(homeData.getSns().getTop_sns().getTitle() == null ){
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_new_fg;
    }

    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchData();
                // Ends the spinner 400 ms after the request is started, not when it completes,
                // because fetchData returns before the response arrives.
                if (refreshLayout != null) refreshLayout.finishRefresh(400);
            }
        });

        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by its ARouter path, which must match a registered
                // route.
                ARouter.getInstance().build("/cloud/search/search").navigation();
            }
        });

    }
}
