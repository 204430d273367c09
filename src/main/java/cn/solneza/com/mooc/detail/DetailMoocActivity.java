/*
 * Shows one course's detail screen, opened by route with its ids in intent extras. Each resume
 * fetches the detail, then the first class's task package, and only then fills the description,
 * the share fields, the collect icon, the bottom action bar and the tabs. The package request must
 * finish, whether it succeeds or fails, before initDastas runs, because the bar's label and
 * goToClass both read hasCourse. moocDetail, hasCourse, collect and isBtnAdded are shared between
 * the listeners and the state methods. The static fields in CommenStrings and
 * ConstantSet.isClassMember are also written here, for other screens to read.
 */
package cn.solneza.com.mooc.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.cons.ApiCollection;
import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.ICollectionStatus;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.pay.PaySuccess;
import cn.solneza.com.mooc.detail.fg.IntroduceFg;
import cn.solneza.com.mooc.detail.fg.JoinClass;
import cn.solneza.com.mooc.detail.fg.MoocListFgV2;
import cn.solneza.com.mooc.detail.state.StateBean;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.version3.mooc.detail.CommenFragment;
import cn.solneza.com.version3.mooc.detail.RecommendMajorFg;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.simpleview.view.NormalBaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公开课详情界面
 */
@Route(path = "/cloud/mooc/detail")
public class DetailMoocActivity extends NormalBaseActivity implements Action {


    /**
     * Holds the latest non-null detail from onFetchData and stays null until then. The share
     * button checks for that before using it.
     */
    MoocDetail moocDetail;
    MoocDetailViewModel moocDetailViewModel;
    /**
     * Mirrors the server's follow flag from initDastas. A click flips it only inside the view
     * model's callback, never before.
     */
    private boolean collect = false;
    /**
     * Injected fields are filled in initView. A string with no matching extra ends up null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    @Autowired
    String moocId = "";
    @Autowired
    String majorId = "";
    @Autowired
    String action = "";
    @Autowired
    String fromWhere = "";

    @Autowired
    String classId = "";
    @Autowired
    String itemId = "";
    @Autowired
    String className = "";

    /**
     * Passed unchanged to JoinClass.goToClass in the cached flow, and stays 1 when the intent has
     * no such extra.
     */
    @Autowired
    int status = 1;

    private ImageView mBackIv;
    private TextView mPlaceholder;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private ImageView mShareIv;
    private ConstraintLayout mRootRl;
    private LinearLayout mButtomBar;
    private FancyButton mCollectFb;
    private FancyButton mJionLesson;
    private LinearLayout mToolbar;
    /**
     * True while mButtomBar is a child of mRootRl. Each addView checks it, because adding a view
     * that already has a parent throws IllegalStateException.
     */
    private boolean isBtnAdded;
    private IntroduceFg moocIntroduceFg;
    private CommenFragment moocCommenFg;

    /**
     * Starts true and is rewritten only when the package request succeeds. A failed request keeps
     * the value from the last pass.
     */
    private boolean hasCourse = true;

    private static final String HEADER = "公开课详情";
    private static final String JOINCLASS = "加入班级";
    private static final String BUYMOOC = "购买课程";
    private static final String CONTINUESTUDY = "继续学习";
    private static final String WAITEMOOC = "等待开班";
    private static final String CANTBUYMOOC = "暂未开放购买";
    private static final String WAITECOURSE = "课程暂未上线";
    private static final String LOGIN = "请登录";

    private final String MOOCTYPE_TAG = "MoocType";
    private final String ALBUM_TAG = "Album";
    private final String CLASSINFO_TAG = "ClassInfo";
    private final String MOOCTYPE = "Online";

    private RecommendMajorFg recommendMajorFg;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mooc_detail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers early so onPaySuccess can arrive while a payment screen opened from here is on
        // top. onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Must run before any injected field is read: subScribeUI and onPostResume both use
        // moocId, and setUpCacheAction uses fromWhere.
        ARouter.getInstance().inject(this);
        mRootRl = findViewById(R.id.root_rl);
        mToolbar = findViewById(R.id.toolbar);
        mBackIv = findViewById(R.id.back_iv);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mShareIv = findViewById(R.id.share_iv);
        mViewpager = findViewById(R.id.viewpager);
        mButtomBar = findViewById(R.id.buttom_bar);

        mCollectFb = findViewById(R.id.collect_fb);
        mJionLesson = findViewById(R.id.jion_lesson);
        mPlaceholder = findViewById(R.id.placeholder);

        // Takes the bar out until the login and membership state is known. The state methods put
        // it back exactly once.
        mRootRl.removeView(mButtomBar);
        isBtnAdded = false;

    }

    @Override
    public void call() {
    }

    @Override
    protected View getRootView() {
        return mRootRl;
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Logged-out users are sent to login. Otherwise the current collect flag decides whether
        // this tap cancels or sets the collection.
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.getInstance().isLogin()) {
                    doLogin();
                } else {
                    if (collect == true) {
                        //取消收藏
                        moocDetailViewModel.cancelCollect(moocId, new ICollectionStatus() {
                            @Override
                            public void onCollectionStatusChanged(final String msg) {
                                ToastUtils.showShort(msg);
                                // The callback may arrive off the main thread, so the flag and the
                                // icon are changed on the UI thread.
                                DetailMoocActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect = false;
                                        mCollectFb.setIconResource(R.drawable.ic_collect);
                                    }
                                });

                            }
                        });
                    } else {
                        moocDetailViewModel.setCollect(moocId, new ICollectionStatus() {
                            @Override
                            public void onCollectionStatusChanged(final String msg) {
                                ToastUtils.showShort(msg);
                                DetailMoocActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect = true;
                                        mCollectFb.setIconResource(R.drawable.ic_collected);
                                    }
                                });

                            }
                        });
                    }
                }
            }
        });
        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a detail with an album has loaded. The summary is the text of
                // mPlaceholder, which initDastas filled from the HTML description, and the link is
                // SHAREMOOC_URL followed by moocId.
                if (moocDetail != null && moocDetail.getData() != null && moocDetail.getData().getInfo() != null && moocDetail.getData().getInfo().getMooc_album() != null) {
                    UmengShareUtils.doShare(DetailMoocActivity.this, moocDetail.getData().getInfo().getMooc_name(), mPlaceholder.getText().toString().trim(),
                            moocDetail.getData().getInfo().getMooc_album(), CommenStrings.SHAREMOOC_URL + moocId, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                    ToastUtils.showShort("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    throwable.printStackTrace();

                                    ToastUtils.showShort("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtils.showShort("取消分享");
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // The view model is kept per activity, so every fetch and collect call goes through one
        // instance. Each response status it reports is handed to checkInStatus.
        moocDetailViewModel = ViewModelProviders.of(this).get(MoocDetailViewModel.class);
        moocDetailViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                checkInStatus(integer);
            }
        });
        // Runs here, after the fields were injected in initView, so a cached entry can jump
        // straight into the class.
        setUpCacheAction();
    }


    /**
     * Gives SingleCall this activity as the action and LoginValid as the check to run. Since
     * call() is empty, nothing further happens on this screen once the check passes.
     */
    private void doLogin() {
        SingleCall.getInstance()
                .addAction(this)
                .addValid(new LoginValid(this))
                .doCall();
    }

    /**
     * Fetches again on every resume, so returning from login or payment rebuilds the bar and the
     * tabs with fresh state. Null results, or results with null data, are ignored.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        moocDetailViewModel.onFetchData(moocId).observe(this, new Observer<MoocDetail>() {
            @Override
            public void onChanged(@Nullable MoocDetail moocDetail) {
                if (moocDetail != null && moocDetail.getData() != null) {
                    DetailMoocActivity.this.moocDetail = moocDetail;
                    getPackageData(DetailMoocActivity.this.moocDetail);
                }
            }
        });
    }

    /**
     * Uses the first class in classList together with majorId. Both outcomes lead to initDastas,
     * so the screen still builds when this request fails.
     */
    private void getPackageData(MoocDetail moocDetail) {
        moocDetailViewModel.getPackageInfoV2(moocDetail.getData().getClassList().get(0).getClass_id(), majorId, new IResponseCallBack<TaskPackageBean>() {
            @Override
            public void onSuccsess(TaskPackageBean baseBean) {
                // A null or empty list means nothing is online yet. For example, a list of 3 items
                // gives true, and an empty list gives false.
                hasCourse = baseBean.getData().getList() == null || baseBean.getData().getList().isEmpty() ? false : true;
                initDastas();
            }

            @Override
            public void onFailed(String msg) {
                initDastas();
            }
        });

    }

    /**
     * Only fromWhere equal to "cached" (any letter case) acts. Null or empty returns at once.
     */
    private void setUpCacheAction() {
        if (TextUtils.isEmpty(fromWhere))
            return;
        if (fromWhere.equalsIgnoreCase("cached")) {
            JoinClass.getInstance().goToClass(this, classId, className, itemId, moocId, status);
        }

    }

    /**
     * Fills the shared share fields in CommenStrings, sets the collect icon, then builds the bar
     * state and the tabs, in that order.
     */
    private void initDastas() {
        if (moocDetail.getData().getInfo().getMooc_desc() == null || moocDetail.getData().getInfo().getMooc_desc().isEmpty()) {
            CommenStrings.SHARECONTENT = "";
        } else {
            try {
                // Renders the first description entry's HTML into mPlaceholder, which later
                // supplies the share summary. If RichText throws IllegalArgumentException, the
                // share content is left empty.
                RichText.fromHtml(moocDetail.getData().getInfo().getMooc_desc().get(0).getContent()).into(mPlaceholder);
                CommenStrings.SHARECONTENT = moocDetail.getData().getInfo().getMooc_desc().get(0).getContent();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                CommenStrings.SHARECONTENT = "";
            }

        }
        CommenStrings.SHAREALBUM = moocDetail.getData().getInfo().getMooc_album();
        CommenStrings.SHARENAME = moocDetail.getData().getInfo().getMooc_name();
        CommenStrings.SHAREID = moocId;

        //is_follow
        if (moocDetail.getData().getInfo().getUser_act().getIs_follow() == 1) {
            collect = true;
            mCollectFb.setIconResource(R.drawable.ic_collected);
        } else {
            collect = false;
            mCollectFb.setIconResource(R.drawable.ic_collect);
        }
        // An empty user id means no one is logged in. That overrides the follow flag, so the icon
        // shows uncollected.
        if ("".equalsIgnoreCase(LoginManager.getInstance().getUserId())) {
            collect = false;
            mCollectFb.setIconResource(R.drawable.ic_collect);
        }

        initInfoState();

        initViewPager();
    }

    private String[] CHANNELS;
    private List<String> mDataList;
    ViewPagerAdapter adapter;
    List<Fragment> lists = new ArrayList<>();
    MoocListFgV2 moocListFgV2;

    /**
     * Runs on every fetch, so the old fragments are cleared first. The tabs depend on the first
     * class's status: status 1 gives four titles plus RecommendMajorFg, and status 0 gives three.
     * The title count therefore matches the fragment count.
     */
    private void initViewPager() {
        lists.clear();
        int type = moocDetail.getData().getClassList().get(0).getStatus();
        if (type == 1) {
            CHANNELS = new String[]{"详情", "章节", "评价", "推荐"};
        } else if (type == 0) {
            CHANNELS = new String[]{"详情", "章节", "评价"};
        }
        mDataList = Arrays.asList(CHANNELS);

        Bundle bundle = new Bundle();
        // IntroduceFg receives the whole detail as JSON. The chapter list and the comment fragment
        // share bundle1, which carries the course id, status and majorId.
        bundle.putString("mooc_data", GsonUtils.getInstance().toJson(moocDetail));
        moocIntroduceFg = new IntroduceFg();
        moocIntroduceFg.setArguments(bundle);
        lists.add(moocIntroduceFg);

        Bundle bundle1 = new Bundle();
        bundle1.putString("mooc_id", moocDetail.getData().getInfo().getMooc_id());
        bundle1.putInt("status", moocDetail.getData().getClassList().get(0).getStatus());
        bundle1.putString("majorId", majorId);
        moocListFgV2 = new MoocListFgV2();
        moocListFgV2.setArguments(bundle1);
        lists.add(moocListFgV2);

        moocCommenFg = new CommenFragment();
        moocCommenFg.setArguments(bundle1);
        lists.add(moocCommenFg);

        if (type == 1) {
            recommendMajorFg = RecommendMajorFg.newInstance(moocDetail.getData().getInfo().getMooc_id());
            lists.add(recommendMajorFg);
        }

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(1);
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);

        // "prise" opens index 2, the comment tab, which sits at that index in both tab layouts.
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("prise")) {
            mViewpager.setCurrentItem(2);
        }
    }

    /**
     * The bar leaves the layout on stop, so the next resume's state pass adds it back without
     * adding it twice.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isBtnAdded == true) {
            mRootRl.removeView(mButtomBar);
            isBtnAdded = false;
        }
    }

    StateBean stateBean;

    /**
     * Built from five values: login state, a first-class real price of "0", is_member "1", an info
     * status of "0", and whether ConstantSet.MajorId is set. checkState and the methods below read
     * it through isLogin, isClassMember, isException and isFree.
     */
    private void initInfoState() {
        stateBean = new StateBean(
                LoginManager.getInstance().isLogin(),
                moocDetail.getData().getClassList().get(0).getReal_price().equalsIgnoreCase("0"),
                moocDetail.getData().getClassList().get(0).getIs_member().equalsIgnoreCase("1"),
                moocDetail.getData().getInfo().getStatus().equalsIgnoreCase("0"),
                TextUtils.isEmpty(ConstantSet.MajorId) ? false : true);
        checkState(stateBean);

    }

    /**
     * Not logged in leads to the login button. Logged in, members get the continue button and
     * everyone else gets a pay or join button.
     */
    private void checkState(StateBean stateBean) {
        if (!stateBean.isLogin()) {
            needLoginState();
        } else {
            alreadyLoginState(stateBean);
        }

    }

    private void alreadyLoginState(StateBean stateBean) {
        // Members have the collect button hidden. Nothing shown here makes it visible again on a
        // later pass.
        if (stateBean.isClassMember()) {
            mCollectFb.setVisibility(View.GONE);
            continueState();
        } else {
            needPayState(stateBean);
        }

    }

    /**
     * Checks in a fixed order: isException first, then isFree, then the paid case. For example, a
     * free class with isException true still shows a greyed label.
     */
    private void needPayState(StateBean stateBean) {
        ConstantSet.isClassMember = false;
        if (!isBtnAdded) {
            mRootRl.addView(mButtomBar);
            isBtnAdded = true;
        }
        if (stateBean.isException()) {
            if (TextUtils.isEmpty(ConstantSet.MajorId)) {
                mJionLesson.setText(CANTBUYMOOC);
                mJionLesson.setBackgroundColor(getResources().getColor(R.color.cr9999));
            } else {
                mJionLesson.setText(WAITEMOOC);
                mJionLesson.setBackgroundColor(getResources().getColor(R.color.cr9999));
            }
            // The empty listener replaces one left by an earlier pass, so tapping the greyed
            // button does nothing.
            mJionLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (stateBean.isFree()) {
            mJionLesson.setText(JOINCLASS);
            mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
            mJionLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinClass(0);
                }
            });
        } else {
            mJionLesson.setText(BUYMOOC);
            mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
            mJionLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPay();
                }
            });
        }

    }

    /**
     * Marks the user as a class member for other screens. The label depends on hasCourse, and
     * goToClass checks hasCourse again before it navigates.
     */
    private void continueState() {
        if (!isBtnAdded) {
            mRootRl.addView(mButtomBar);
            isBtnAdded = true;
        }
        ConstantSet.isClassMember = true;
        if (hasCourse) {
            mJionLesson.setText(CONTINUESTUDY);
            mJionLesson.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
        } else {
            mJionLesson.setText(WAITECOURSE);
            mJionLesson.setBackgroundColor(getResources().getColor(R.color.cr9999));
        }

        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToClass();
            }
        });
    }

    /**
     * Clears the member flag and makes the main button start login instead of joining or paying.
     */
    private void needLoginState() {
        ConstantSet.isClassMember = false;
        if (!isBtnAdded) {
            mRootRl.addView(mButtomBar);
            isBtnAdded = true;
        }
        mJionLesson.setText(LOGIN);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }


    /**
     * Signs the request with the MD5 of "moocjoinclass" + user id + first class id. A status of 1
     * marks the user as a member and goes to the class; any other status shows the server's
     * message.
     */
    private boolean joinClass(int lessonId) {
        String md5 = Md5Utils.md5("moocjoinclass" + LoginManager.getInstance().getUserId()
                + moocDetail.getData().getClassList().get(0).getClass_id());
        RetrofitManager.getInstance().createService(ApiCollection.joinClass.class).
                joinClass(LoginManager.getInstance().getUserId(), moocDetail.getData().getClassList().get(0).getClass_id(), md5).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    if (response.body().status == 1) {
                        Toast.makeText(DetailMoocActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                        ConstantSet.isClassMember = true;
                        goToClass();
                    } else {
                        ToastUtils.showShort(response.body().message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (response.body() != null) {
                        ToastUtils.showShort(response.body().message);
                    }
                }

            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                ToastUtils.showShort("加入班级失败");

            }
        });
        return false;
    }

    /**
     * Opens the order screen for the first class. When payment finishes, a PaySuccess event closes
     * this screen.
     */
    private void goPay() {
        ARouter.getInstance().
                build("/cloud/pay/save/moocorder").
                withString("classId", moocDetail.getData().getClassList().get(0).getClass_id()).
                withString("moocId", moocId).
                withString("goodsType", "mooc").
                navigation(this);

    }

    /**
     * Does nothing but show a toast when no course is online. Otherwise status 1 opens the new
     * task route and status 0 the speed task route; any other status stays on this screen.
     */
    private void goToClass() {
        if (!hasCourse) {
            ToastUtils.showShort(WAITECOURSE);
            return;
        }
        int type = moocDetail.getData().getClassList().get(0).getStatus();
        if (type == 1) {
            ARouter.getInstance()
                    .build("/cloud/ac/new/task")
                    .withString("moocId", moocId)
                    .withString("classId", moocDetail.getData().getClassList().get(0).getClass_id())
                    .withString("className", moocDetail.getData().getClassList().get(0).getClass_name())
                    .navigation(this);
        } else if (type == 0) {
            ARouter.getInstance()
                    .build("/cloud/ac/speed/task")
                    .withString("moocId", moocId)
                    .withString("classId", moocDetail.getData().getClassList().get(0).getClass_id())
                    .withString("className", moocDetail.getData().getClassList().get(0).getClass_name())
                    .navigation(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes only on a PaySuccess that has not yet been marked, then marks it. A second subscriber
     * that gets the same event object afterwards sees it as received and stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess) {
        if (!paySuccess.isReceive()) {
            finish();
            paySuccess.setReceive(true);
        }
    }

}
