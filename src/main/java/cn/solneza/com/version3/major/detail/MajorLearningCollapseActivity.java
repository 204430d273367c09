/*
 * Shows one major's learning page: a collapsing header with a cover, a title, difficulty, course
 * and classmate counts, and a progress grid, above a list of course sections. subScribeUI creates
 * MajorViewModel and calls getData, whose success callback first sets up the header and bottom
 * buttons (setUpNativeUi) and then fills the shared items list behind the MultiTypeAdapter
 * (setUpCourseList). Login state decides whether the bottom button offers login or continue-study.
 * Pull-to-refresh and load retry both clear items and refetch, while the app bar listener switches
 * the toolbar icons and title between the expanded and collapsed looks.
 */
package cn.solneza.com.version3.major.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.bizlib.web.SimpleWebView;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.major.MajorViewModel;
import cn.solneza.com.version3.major.detail.behavior.AppBarStateChangeListener;
import cn.solneza.com.version3.major.detail.multi.CourseHeader;
import cn.solneza.com.version3.major.detail.multi.CourseHeaderViewBinder;
import cn.solneza.com.version3.major.detail.multi.CourseProgress;
import cn.solneza.com.version3.major.detail.multi.CourseProgressViewBinder;
import cn.solneza.com.version3.major.detail.multi.MajorLearnHeader;
import cn.solneza.com.version3.major.detail.multi.MajorLearnHeaderViewBinder;
import cn.solneza.com.version3.pojo.major.MajorLearnInfos;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.view.ImmersiveBaseActivity;

/**
 *
 * 专业课程详情activity
 *
 */

@Route(path = "/cloud/v4/major/learn")
public class MajorLearningCollapseActivity extends ImmersiveBaseActivity {
    /**
     * Used as the toolbar title only while the app bar is collapsed; it is set in setUpFinalUi,
     * which runs only for a logged-in user, so otherwise the collapsed title stays empty.
     */
    private String mMajorName = "";
    private LinearLayout toolbar;
    private TextView mTitleTv;
    private ImageView backIv;
    private ImageView shareIv;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    private AppBarLayout mAppBar;
    private MultiTypeAdapter adapter;
    private FancyButton mJionLesson;
    private FancyButton mCollectFb;


    private ImageView mAlbumIv;
    private TextView mTitle;
    private TextView mSessionTv;
    private FancyButton mComitBt;


    private FrameLayout mContainerFl;

    private MajorViewModel majorViewModel;

    private static final String CONTINUESTUDY = "继续学习";
    private static final String LOGIN = "登录";
    private ConstraintLayout mRootFl;
    private LinearLayout mButtomBar;


    /**
     * ARouter.inject in initView fills this from the "mMajorId" extra; it is the id for the course
     * request, every CourseProgress item and every outgoing route.
     */
    @Autowired
    public String mMajorId = "";
    private RecyclerView mProgressRv;
    /**
     * Rebuilt on each successful load whose data has a num list.
     */
    CommonAdapter progressAdapter;
    private CardView mProgressBar;
    private LinearLayout mSessionBar;
    private View mSpaceview;

    @Override
    protected boolean getImmersiveStatus() {
        // Makes the status bar fully transparent (colour 0x00000000, alpha 0) so the header image
        // can draw beneath it.
        StatusBarUtil.immersive(this, 0x00000000, 0.0f);
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before mMajorId is read anywhere; it replaces the field's empty default with
        // the intent extra.
        ARouter.getInstance().inject(this);

        mContainerFl = findViewById(R.id.container_fl);
        mRootFl = findViewById(R.id.root_fl);
        mButtomBar = findViewById(R.id.buttom_bar);
        mCollectFb = findViewById(R.id.collect_fb);
        //default is invisible
        mCollectFb.setVisibility(View.INVISIBLE);
        mJionLesson = findViewById(R.id.jion_lesson);
        // Hidden until setUpNativeUi chooses between the login and continue-study setups.
        mJionLesson.setVisibility(View.INVISIBLE);
        toolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.back_iv);
        shareIv = findViewById(R.id.share_iv);
        mTitleTv = findViewById(R.id.title_tv);
        //关注ico
        shareIv.setImageResource(R.drawable.ic_attention);

        mSmartLayout = findViewById(R.id.smartLayout);
        mRecyclerview = findViewById(R.id.recyclerview);

        // Only pull-to-refresh is enabled, because the whole course list arrives in one response.
        mSmartLayout.setEnableLoadMore(false);
        mAppBar = findViewById(R.id.appBar);

        //头部的一些控件
        mAlbumIv = findViewById(R.id.album_iv);
        mTitle = findViewById(R.id.title);
        mSessionBar = findViewById(R.id.session_bar);
        mSessionTv = findViewById(R.id.session_tv);
        mComitBt = findViewById(R.id.comit_bt);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressRv = findViewById(R.id.progress_rv);
        mSpaceview = findViewById(R.id.spaceview);


    }

    @Override
    protected View getRootView() {
        return toolbar;
    }


    @Override
    protected void initEvent() {
        backIv.setOnClickListener(v -> {
            finish();
        });
        // Does nothing until setUpNativeUi replaces this listener with one that opens the
        // attention page.
        shareIv.setOnClickListener(v -> {
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();

                // Ends the refresh animation after a 10 ms delay without waiting for the request,
                // so the spinner does not follow the network call.
                refreshLayout.finishRefresh(10);
            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Intermediate app bar states match neither branch, so the icons and title keep
                // whatever the last fully expanded or collapsed state set.
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.darkMode(MajorLearningCollapseActivity.this, 0xFFFFFFFF, 0.0f);
                    backIv.setImageResource(R.drawable.ic_back_white);
                    shareIv.setImageResource(R.drawable.ic_attention);
                    mTitleTv.setText("");

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    backIv.setImageResource(R.mipmap.btn_back);
                    shareIv.setImageResource(R.drawable.ic_attention_dark);
                    mTitleTv.setText(mMajorName);
                }
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Must be created before getData, which calls majorViewModel through getCourseList.
        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);

        showLoading();
        getData();
        // This runs after getData, so on this first call adapter is still null and getData skips
        // its notify; setUpCourseList later calls adapter without a null check, so it relies on
        // the response arriving after this line.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Every class placed in items needs a binder registered here; setUpCourseList adds Space,
        // CourseHeader and CourseProgress.
        adapter = new MultiTypeAdapter();
        adapter.register(MajorLearnHeader.class, new MajorLearnHeaderViewBinder());
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(CourseHeader.class, new CourseHeaderViewBinder());
        adapter.register(CourseProgress.class, new CourseProgressViewBinder());
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter holds the same items object, so later clear and add calls show up once
        // notifyDataSetChanged runs.
        adapter.setItems(items);

        mRecyclerview.setAdapter(adapter);
    }

    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared list that getData empties and setUpCourseList refills.
     */
    Items items = new Items();

    @Override
    protected void onLoadRetry() {
        // A retry after a failed load repeats the whole clear-and-fetch cycle.
        getData();
    }

    private void getData() {
        //先把数据清空
        items.clear();
        // Null only on the first call from subScribeUI, before initRecyclerView has built the
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getCourseList();


    }

    private void getCourseList() {
        majorViewModel.getMajorLearnCourse(mMajorId, new IResponseCallBack<MajorLearnInfos>() {
            @Override
            public void onSuccsess(MajorLearnInfos bean) {
                // Success is reported before the content checks, so a response with null data
                // leaves the page in the loaded state with an empty list and hidden bottom
                // buttons.
                showLoadSuccess();
                if (bean.getData() == null) {
                    return;
                }

                // Runs before the empty-list check, so the header and buttons are set up even for
                // a major with no courses.
                setUpNativeUi(bean.getData());

                //如果列表是空的，不进行后续操作
                if (bean.getData().getMoocModels().isEmpty()) {
                    return;
                }
                //得到课程列表对象
                List<MajorLearnInfos.DataBean.MoocModelsBean> moocModels = bean.getData().getMoocModels();

                setUpCourseList(moocModels);
            }

            @Override
            public void onFailed(String errormsg) {
                showLoadFailed();

            }
        });
    }


    /**
     * Flattens sections into list rows: a leading Space, then for each section its CourseHeader
     * followed by one CourseProgress per course. For example, two sections holding 3 and 1 courses
     * give Space, Header, 3 Progress, Header, 1 Progress, which is 7 items.
     */
    private void setUpCourseList(List<MajorLearnInfos.DataBean.MoocModelsBean> moocModels) {

        int size = moocModels.size();

        items.add(new Space());
        //外层循环
        for (int i = 0; i < size; i++) {

            CourseHeader courseHeader = new CourseHeader(moocModels.get(i).getLabel_a(), moocModels.get(i).getLabel_b());

            int size2 = moocModels.get(i).getMoocList().size();

            items.add(courseHeader);
            //内层循环
            for (int j = 0; j < size2; j++) {
                //增加一个课程的对象
                CourseProgress courseProgress = new CourseProgress(moocModels.get(i).getMoocList().get(j), mMajorId);

                items.add(courseProgress);

            }

        }
        // A single notify after all the adds; this needs adapter to be already built.
        adapter.notifyDataSetChanged();


    }

    /**
     * Header details (cover, title, counts, progress grid) are filled only through setUpFinalUi,
     * so a logged-out user gets the buttons but not those header contents.
     */
    private void setUpNativeUi(MajorLearnInfos.DataBean data) {
        //添加关注
        shareIv.setVisibility(View.VISIBLE);
        // Replaces the empty listener set in initEvent; the attention icon works only after a
        // successful load.
        shareIv.setOnClickListener(v -> {
            doShare(data);
        });
        // Stored in a static field that the rules button reads at click time; each load overwrites
        // it.
        CommenStrings.LEARNLINK = CommenStrings.HomeUrl + data.getRules_url();
        //评论的图标
        mCollectFb.setIconResource(getResources().getDrawable(R.drawable.ic_prise));
        mCollectFb.setText("评论");
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "majorId" key matches the field that MajorPriseActivity's injector reads.
                ARouter.getInstance().build("/cloud/v4/major/prise").withString("majorId", mMajorId).navigation(MajorLearningCollapseActivity.this);
            }
        });


        if (!doLoginCheck()) {
            //未登录
            setUpUnLogin();

            return;
        }
        // LOGIN
        mCollectFb.setVisibility(View.VISIBLE);
        setUpFinalUi(data);

    }

    private void doShare(MajorLearnInfos.DataBean data) {
        // The data argument is not used; only mMajorId is passed to the attention page.
        ARouter.getInstance().build("/cloud/v4/major/attention").withString("majorId", mMajorId).navigation(this);
    }

    private void setUpFinalUi(MajorLearnInfos.DataBean data) {
        // Also feeds the collapsed-toolbar title through the app bar listener.
        mMajorName = data.getMajor_name();
        setUpHeaderUi(data);
        mJionLesson.setText(CONTINUESTUDY);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
        mJionLesson.setVisibility(View.VISIBLE);

        // With no next course the button stays visible and any click listener set earlier is
        // cleared.
        if (data.getNextArr() == null) {
            mJionLesson.setOnClickListener(null);
            return;
        }
        //课程ID
        String moocId = data.getNextArr().getMooc_id();
        // moocId is read once here, so each click opens the next course known at load time.
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToClass(moocId);

            }
        });

    }

    private void setUpHeaderUi(MajorLearnInfos.DataBean data) {

        ImageLoaderUtils.getmIntance().loadImage(data.getMajor_cover(), mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());
        mTitle.setText(data.getMajor_name());
        // For example, level "Basic", 12 courses and 300 users give "难度:Basic   课程:12   同学:300".
        mSessionTv.setText("难度:" + data.getMajor_level_name() + "   课程:" + data.getNum_mooc() + "   同学:" + data.getNum_user());

        mComitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动webview进行跳转
                Bundle bundle = new Bundle();
                // Reads the static LEARNLINK when clicked rather than data, so it uses the link
                // from the latest load.
                bundle.putString("url", CommenStrings.LEARNLINK);
                bundle.putString("title", "学习规则");

                Intent intent = new Intent(mComitBt.getContext(), SimpleWebView.class);
                intent.putExtras(bundle);
                mComitBt.getContext().startActivity(intent);
            }
        });

        //进度信息部分

        if (data.getNumList() == null) {
            return;
        }

        int size = data.getNumList().size();

        progressAdapter = new CommonAdapter<MajorLearnInfos.DataBean.NumListBean>(mProgressRv.getContext(), R.layout.major_learn_progress_item, data.getNumList()) {
            @Override
            protected void convert(ViewHolder holder, MajorLearnInfos.DataBean.NumListBean numListBean, int position) {

                TextView mUint = holder.getView(R.id.progress1_d);
                TextView title1 = holder.getView(R.id.progress_title1);
                TextView mCount1 = holder.getView(R.id.progress1);

                title1.setText(numListBean.getText());
                // Cuts the value at its first dot: "12.5" shows "12", "0.75" shows "0", "3" stays
                // "3".
                mCount1.setText(numListBean.getVal().contains(".")?numListBean.getVal().substring(0,numListBean.getVal().indexOf(".")):numListBean.getVal());
                mUint.setText(numListBean.getUnit());

            }
        };
        // One column per entry puts all entries in a single row; an empty list still gets one
        // column, since GridLayoutManager rejects a span count of 0.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mProgressRv.getContext(), Math.max(1, size), RecyclerView.VERTICAL, false);

        mProgressRv.setLayoutManager(gridLayoutManager);
        mProgressRv.setAdapter(progressAdapter);

    }

    /**
     * Reads the current login state each time it is called, so a refresh after logging in switches
     * to the logged-in setup.
     */
    private boolean doLoginCheck() {
        //是否需要登录验证
        return LoginManager.getInstance().isLogin();
    }

    private void setUpUnLogin() {
        // In this state the comment button stays invisible and the header is not filled.
        mJionLesson.setText(LOGIN);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
        mJionLesson.setVisibility(View.VISIBLE);
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里执行登录
                LoginRouter.doLogin();
            }
        });
    }


    /**
     * 跳转开始课程
     *
     * @param class_id 课程ID
     */
    private void goToClass(String class_id) {
        // Opens the course detail page with both the major id and the chosen course id.
        ARouter.getInstance()
                .build("/cloud/mooc/detail")
                .withString("majorId", mMajorId)
                .withString("moocId", class_id)
                .navigation(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.major_learning_collapse_activity;
    }
}
