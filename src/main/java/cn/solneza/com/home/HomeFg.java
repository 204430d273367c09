/*
 * Home feed fragment that fetches the V3 home payload and shows its sections in a single
 * multi-type list. Each section's type string picks one of four item models (Banner, Major, CarTec
 * or Lecturer), and each model has its own registered binder. Pull-to-refresh re-runs the same
 * fetch used on first load. On success, onSuccess stores the sections and rebuilds the list; on
 * failure, only the refresh state is ended. Tapping the search bar routes to the search page.
 */
package cn.solneza.com.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.router.RouterPath;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.home.multitype.Banner;
import cn.solneza.com.home.multitype.BannerViewBinder;
import cn.solneza.com.home.multitype.CarTec;
import cn.solneza.com.home.multitype.CarTecViewBinder;
import cn.solneza.com.home.multitype.Lecturer;
import cn.solneza.com.home.multitype.LecturerViewBinder;
import cn.solneza.com.home.multitype.Major;
import cn.solneza.com.home.multitype.MajorViewBinder;
import cn.solneza.com.home.viewmodel.HomeViewModel;
import cn.solneza.com.pojo.HomeData;
import cn.solneza.com.pojo.home.HomeDataV3;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

@Deprecated
@Route(path = "/cloud/home/fg")
public class HomeFg extends NormalFragment {
    
    private TextView mSearchEd;
    private ImageView mSearchIv;
    private RelativeLayout mSearchBar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private View mStatusbar;

    HomeDataV3 homeDataV3;
    int currentPage = 1;


    HomeViewModel homeViewModel;

    private MultiTypeAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.cloud_home_fg;
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mSearchEd = (TextView) rootView.findViewById(R.id.search_ed);
        mSearchIv = (ImageView) rootView.findViewById(R.id.search_iv);
        mSearchBar = (RelativeLayout) rootView.findViewById(R.id.search_bar);
        mSmartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled; this feed loads everything in one request.
        mSmartLayout.setEnableLoadMore(false);
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
    }

    List<HomeDataV3.DataBeanX> list = new ArrayList<>();
    @Deprecated
    HomeData currentData;

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        doRefresh();
    }


    /**
     * Fetches the whole payload in one call; both outcomes end the refresh state, success by way
     * of onSuccess.
     */
    private void doRefresh() {

        homeViewModel.fetchHomeDataV3(new IResponseCallBack<HomeDataV3>() {
            @Override
            public void onSuccsess(HomeDataV3 content) {
                homeDataV3 = content;
                // onSuccess ignores its message argument, so an empty string is passed.
                onSuccess("");
            }

            @Override
            public void onFailed(String failmess) {
                // Ends the refresh state here too, so the header stops even when nothing was
                // loaded.
                mSmartLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });

        // Opens RouterPath.SearchPath using this fragment's context.
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build(RouterPath.SearchPath).navigation(getContext());
            }
        });

    }


    protected void onSuccess(String message) {
        //necessary to call this to EndLoadingview
        mSmartLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmartLayout.finishRefresh();
            }
        }, 200);

        // list mirrors the latest sections, but initDatas reads homeDataV3 directly, not this
        // list.
        list.clear();
        list.addAll(homeDataV3.getData());
        initDatas();

    }



/**
 * Rebuilds the whole feed on every call, with a new item list, adapter and layout manager each
 * time, instead of updating the existing ones.
 */
private void initDatas(){

    Items items = new Items();
    for (HomeDataV3.DataBeanX data : homeDataV3.getData()) {
          String value = data.getType();
          // -1 marks a type not listed below; no case in the second switch matches it, so that
          // section is dropped. For example, types banner, video and mooc give two items: a Banner
          // and a CarTec tagged "mooc".
          int v = -1;
          switch (value){
              case "banner":
                 v = 0;
                  break;
              case "major":
                  v = 1;
                  break;
              case "carNewMooc":
                  v = 2;
                  break;
              case "mooc":
                 v = 3;
                  break;
              case "lecturer":
                  v = 4;
                  break;
          }

            switch (v){
                case 0:
                    // Banner, Major and Lecturer receive only the section's list, while CarTec
                    // receives the whole section data plus a "car" or "mooc" tag, so one model
                    // covers both course sections.
                    items.add(new Banner(data.getData().getList()));
                    break;
                case 1:
                    items.add(new Major(data.getData().getList()));
                    break;
                case 2:
                    items.add(new CarTec(data.getData(),"car"));
                    break;
                case 3:
                    items.add(new CarTec(data.getData(),"mooc"));
                    break;
                case 4:
                    items.add(new Lecturer(data.getData().getList()));
                    break;
            }
    }



    // Registers a binder for each of the four model classes that the switch above can produce,
    // before the items are set.
    adapter = new MultiTypeAdapter();
    adapter.register(Banner.class, new BannerViewBinder(getActivity()));
    adapter.register(Major.class, new MajorViewBinder());
    adapter.register(CarTec.class,new CarTecViewBinder(getActivity()));
    adapter.register(Lecturer.class,new LecturerViewBinder());
    mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    adapter.setItems(items);
    mRecyclerview.setAdapter(adapter);

}


}
