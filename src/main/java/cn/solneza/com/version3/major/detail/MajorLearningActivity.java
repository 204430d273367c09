/*
 * Shows a major's learning page as a pull-to-refresh list paired with a bottom action button. Each
 * refresh or retry clears the items list and asks the view model for the major's data. On success
 * the list is filled with an optional progress header, a spacer, and for each course group a
 * heading followed by its course rows. The login state picks the bottom button: it starts login,
 * or it continues to the next course. Scrolling estimates how far the list has moved, then fades
 * the toolbar's white background and swaps between light and dark icon sets.
 */
package cn.solneza.com.version3.major.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.major.MajorViewModel;
import cn.solneza.com.version3.major.detail.multi.CourseHeader;
import cn.solneza.com.version3.major.detail.multi.CourseHeaderViewBinder;
import cn.solneza.com.version3.major.detail.multi.CourseProgress;
import cn.solneza.com.version3.major.detail.multi.CourseProgressViewBinder;
import cn.solneza.com.version3.major.detail.multi.MajorLearnHeader;
import cn.solneza.com.version3.major.detail.multi.MajorLearnHeaderViewBinder;
import cn.solneza.com.version3.pojo.major.MajorLearnInfos;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.view.ImmersiveBaseActivity;

@Deprecated
public
class MajorLearningActivity extends ImmersiveBaseActivity {

    private static final String TAG = "WebView" ;
    private static final String LOGIN = "登录" ;
    private static final String CONTINUESTUDY = "继续学习" ;



    /**
     * Read by every route and view model call below, so injection in initView has to happen before
     * any fetch.
     */
    @Autowired
    public String mMajorId = "" ;

    private FrameLayout mContainerFl;
    private ConstraintLayout mRootFl;
    private LinearLayout mButtomBar;
    private FancyButton mCollectFb;
    private FancyButton mJionLesson;

    private LinearLayout toolbar ;
    private ImageView backIv ;
    private ImageView shareIv;

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview ;


    /**
     * The one list handed to the adapter, rebuilt in place on every fetch; rows are inserted by
     * index, so their order matters.
     */
    Items items = new Items() ;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Written on every scroll callback and compared against the last adapter position when
     * scrolling settles.
     */
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    private MajorViewModel majorViewModel;

    @Override
    protected boolean getImmersiveStatus() {
        StatusBarUtil.immersive(this,0,0);
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills mMajorId from the intent extras; without it, requests and navigation would go out
        // with the empty default.
        ARouter.getInstance().inject(this);
        mContainerFl = findViewById(R.id.container_fl);
        mRootFl = findViewById(R.id.root_fl);
        mButtomBar = findViewById(R.id.buttom_bar);
        mCollectFb = findViewById(R.id.collect_fb);
        // The comment and continue/login buttons stay hidden until data arrives; setUpNativeUi or
        // its login branch reveals them.
        mCollectFb.setVisibility(View.INVISIBLE);
        mJionLesson = findViewById(R.id.jion_lesson);
        mJionLesson.setVisibility(View.INVISIBLE);

        toolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.back_iv);
        shareIv = findViewById(R.id.share_iv);
        shareIv.setImageResource(R.drawable.ic_attention);


        mSmartLayout = findViewById(R.id.smartLayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mSmartLayout.setEnableLoadMore(false);

    }

    @Override
    protected View getRootView() {
        return toolbar;
    }

    @Override
    protected void initEvent() {
        backIv.setOnClickListener(v->{
            finish();
        });

        shareIv.setOnClickListener(v->{
        });

        // Pull-to-refresh refetches everything. The indicator is closed after a fixed 400 ms
        // delay, whether or not the response has arrived.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                refreshLayout.finishRefresh(400);
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        // Requests a refresh before the adapter exists, which is why getData null-checks the
        // adapter; the view model must already be created here, because the refresh path calls it.
        mSmartLayout.autoRefresh();
        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(MajorLearnHeader.class,new MajorLearnHeaderViewBinder());
        adapter.register(Space.class,new SpaceViewBinder());
        adapter.register(CourseHeader.class, new CourseHeaderViewBinder());
        adapter.register(CourseProgress.class, new CourseProgressViewBinder());

        linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);

        mRecyclerview.setLayoutManager(linearLayoutManager);
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Scrolling counts as stopped short of the end when the list is idle, some
                // children are laid out, and the last visible position is not the final item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0 && lastVisibleItemPosition != totalItemCount-1){
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = linearLayoutManager ;

                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

               // Estimates the scroll offset by assuming every row has the first visible row's
               // height. For example, with first visible item 2, height 300 and top -50, the
               // offset is 2*300 - (-50) = 650.
               int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View child = linearLayoutManager.findViewByPosition(firstVisibleItem);
                // No laid-out view for that position means no height to estimate from, so the
                // toolbar is left as it is.
                if (child == null){
                    return;
                }
                int scollY = firstVisibleItem * child.getHeight() - child.getTop();
                Log.d(TAG, "Y方向距离： dy = " + dy);
                Log.d(TAG, "Y方向距离： distance = " + scollY);

                // Dark icons are set on any downward scroll, but the offset-zero branch below runs
                // afterwards and restores the white icons at the very top.
                if (dy>0){
                    backIv.setImageResource(R.mipmap.btn_back);
                    shareIv.setImageResource(R.drawable.ic_attention_dark);
                }
                if (scollY == 0){
                    StatusBarUtil.darkMode(MajorLearningActivity.this,Color.WHITE,0);
                    backIv.setImageResource(R.drawable.ic_back_white);
                    shareIv.setImageResource(R.drawable.ic_attention);

                }
                // Maps an offset of 0..255 to a background opacity fraction of 1..0. For example,
                // an offset of 102 gives 153/255 = 0.6. Beyond 255 the toolbar keeps whatever
                // colour it last received.
                if (scollY<=255){
                    setUpToolBarStatus((255-scollY)/255f);
                    StatusBarUtil.darkMode(MajorLearningActivity.this);
                }

            }
        });

    }


    private void setUpToolBarStatus(float alpha) {
        toolbar.setBackgroundColor(changeAlpha(Color.WHITE,Math.abs(alpha)));
    }

    /**
     * Keeps the colour's RGB and scales its alpha, truncating toward zero. For example, WHITE at
     * fraction 0.5 gives alpha (int)127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.major_learning_activity;
    }

    @Override
    protected void onLoadRetry() {
        // The base class's retry hook reruns the same clear-and-fetch path as pull-to-refresh.
        getData();
    }

    private void getData() {
        // Old rows are cleared and the adapter is notified before the request, so stale content
        // disappears even if the request fails; onFailed adds nothing back.
        items.clear();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        getCourseList();
    }

    private void getCourseList() {
        majorViewModel.getMajorLearnCourse(mMajorId, new IResponseCallBack<MajorLearnInfos>() {
            @Override
            public void onSuccsess(MajorLearnInfos majorLearnInfos) {
                // With no data body nothing is added, so the list stays empty and the buttons stay
                // hidden.
                if (majorLearnInfos.getData() == null){
                    return;
                }
                //学脉Header
                setUpNativeUi(majorLearnInfos.getData());
                // The header and bottom buttons are set up before this check, so a major without
                // course groups still shows them.
                if (majorLearnInfos.getData().getMoocModels().isEmpty()){
                    return ;
                }
                //课程列表
                setUpCourseList(majorLearnInfos.getData().getMoocModels());

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    private void setUpCourseList(List<MajorLearnInfos.DataBean.MoocModelsBean> moocModels) {
        int size = moocModels.size();
        Space space = new Space() ;
        // 放在Header之后；未登录时没有Header
        items.add(Math.min(1, items.size()),space);
        // Each course group adds one CourseHeader built from its two labels, followed by one
        // CourseProgress per course. Each CourseProgress also carries mMajorId. For example, two
        // groups of 3 and 2 courses add 1 + 4 + 3 = 8 rows after the spacer.
        for (int i = 0; i < size; i++) {
             CourseHeader courseHeader = new CourseHeader(moocModels.get(i).getLabel_a(),moocModels.get(i).getLabel_b());
             int moocListSize = moocModels.get(i).getMoocList().size();
             items.add(courseHeader);
             for (int j =0 ;j<moocListSize ;j++){
                 CourseProgress courseProgress = new CourseProgress(moocModels.get(i).getMoocList().get(j),mMajorId);
                 items.add(courseProgress);
             }
        }
        adapter.notifyDataSetChanged();
    }

    private void setUpNativeUi(MajorLearnInfos.DataBean majorLearnBean) {


        // The top-right icon now leads to the major's attention page, replacing the empty click
        // listener set in initEvent.
        shareIv.setVisibility(View.VISIBLE);
        /**
         * 分享
         */
        shareIv.setOnClickListener(v->{
            doShare(majorLearnBean) ;
        });

        // Writes a static field on CommenStrings, so the rules link is global state overwritten by
        // every successful load.
        CommenStrings.LEARNLINK = CommenStrings.HomeUrl + majorLearnBean.getRules_url();

        mCollectFb.setIconResource(getResources().getDrawable(R.drawable.ic_prise));
        mCollectFb.setText("评论");
        // The comment button is relabelled, and a tap opens the comment route for the current
        // major. It is made visible only in the logged-in branch.
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论
                ARouter.getInstance().build("/cloud/v4/major/prise")
                        .withString("majorId", mMajorId)
                        .navigation(MajorLearningActivity.this);
            }
        });

        // Login state is read once per load, so logging in elsewhere takes effect only on the next
        // refresh or retry.
        boolean isLogin =doLoginCheck();
        if (!isLogin){
            setUpUnLogin();
        }else {
            mCollectFb.setVisibility(View.VISIBLE);
           setUpFinalUi(majorLearnBean);
        }
    }

    private void doShare(MajorLearnInfos.DataBean majorLearnBean) {

        // Opens the attention route with the current major id; the passed bean is not read.
        ARouter.getInstance().build("/cloud/v4/major/attention")
                .withString("majorId", mMajorId)
                .navigation(MajorLearningActivity.this);
    }

    /**
     * add progress header
     */
    private void setUpFinalUi(MajorLearnInfos.DataBean majorLearnBean) {
        MajorLearnHeader majorLearnHeader = new MajorLearnHeader(majorLearnBean);
        // Inserted at index 0 before setUpCourseList runs, so the spacer and course rows end up
        // after it.
        items.add(0,majorLearnHeader);
        adapter.notifyDataSetChanged();

        mJionLesson.setText("继续学习");
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
        mJionLesson.setVisibility(View.VISIBLE);
        // The button is shown as "continue" even when there is no next course. In that case it
        // gets no click listener and does nothing when tapped.
        if (majorLearnBean == null){
            return;
        }
        if ( majorLearnBean.getNextArr() == null){
            return;
        }
        // The next course id is captured now, so a tap uses the value from this load until the
        // next refresh rebinds it.
        final String  moocId = majorLearnBean.getNextArr().getMooc_id();
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToClass(moocId);
            }
        });
    }


    /**
     * 跳转课程页面
     * @param nextCourseId
     */

    private void goToClass(String nextCourseId) {

        // Opens the course detail route, passing both the major and the chosen course so the
        // course page knows its context.
        ARouter.getInstance().build("/cloud/mooc/detail")
                .withString("majorId", mMajorId)
                .withString("moocId", nextCourseId)
                .navigation(MajorLearningActivity.this);

    }


    private boolean doLoginCheck() {
        return LoginManager.getInstance().isLogin();
    }


    /**
     * Logged-out state: the comment button stays hidden, no progress header is added, and the
     * bottom button starts the login flow instead.
     */
    private void setUpUnLogin() {
        mJionLesson.setText(LOGIN);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
        mJionLesson.setVisibility(View.VISIBLE);
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginRouter.doLogin();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Only delegates to the base class; the scroll, refresh and click listeners are not
        // removed here.
        super.onDestroy();
    }
}
