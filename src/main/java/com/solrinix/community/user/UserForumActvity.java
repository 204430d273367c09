/*
 * Hosts five fragment pages in a ViewPager under a tab indicator, and owns the single bottom sheet
 * those pages use for per-row actions. subScribeUI reuses any page the fragment manager restored,
 * or creates a new one. It then attaches a callback to each page and hands the pages to the pager
 * in a fixed order. Through its callback, a page opens either the post sheet or the generic sheet.
 * The post sheet's buttons open the editor or hand an action back to PostFg. The generic sheet's
 * one action goes back to the page that asked. Every page can close the current sheet through
 * closeDialog, and the bottomDialog field shared by both sheet kinds always holds the last one
 * shown.
 */
package com.solrinix.community.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.pojo.user.UserPostConfig;
import com.solrinix.community.user.fg.CollectedFg;
import com.solrinix.community.user.fg.DiscussionFg;
import com.solrinix.community.user.fg.PostFg;
import com.solrinix.community.user.fg.TempPostFg;
import com.solrinix.community.user.fg.UserBaseFragment;
import com.solrinix.community.user.fg.UserFollowCircleFg;
import com.solrinix.community.user.inter.UserOtherFgCallBack;
import com.solrinix.community.user.inter.UserPostFgCallBack;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter under this path, so other screens open it by path string rather than by
 * class reference, the same way this class opens the post editor below.
 */
@Route(path = "/com/user/forum")
public class UserForumActvity extends NormalBaseActivity {
    private LinearLayout rootLy;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private ViewPager mViewpager;
    private MagicIndicator mMagicIndicator;
    private ViewPagerAdapter adapter;
    /**
     * Tab titles, filled in subScribeUI with five entries in the same order as the five pages in
     * childFg.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Pager pages, each either reused from the fragment manager or newly created in subScribeUI.
     */
    private List<Fragment> childFg = new ArrayList<>();

    PostFg postFg;
    TempPostFg tempPostFg;
    CollectedFg collectedFg;
    UserFollowCircleFg hotCircleFg;
    /**
     * Most recently shown bottom sheet; both show methods overwrite it, and closeDialog and the
     * cancel buttons dismiss whatever it holds at that moment.
     */
    BaseBottomDialog bottomDialog;
    DiscussionFg discussionFg;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_userforum;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("我的社区");
        // Both lists are fields that live as long as the activity, so they are cleared first;
        // without this a second call would append a second set of titles and pages.
        mDataList.clear();
        mDataList.add("帖子");
        mDataList.add("关注");
        mDataList.add("收藏");
        mDataList.add("评论");
        mDataList.add("草稿");
        childFg.clear();

        // 帖子
        postFg = findRestored(PostFg.class);
        // After the activity is recreated, the fragment manager already holds restored page
        // instances; reusing them keeps one fragment per page instead of adding duplicates, and a
        // new one is built only when none is found.
        if (postFg == null) {
            postFg = new PostFg();
        }
        // Set on new and restored instances alike, because a listener held in a plain field is not
        // carried over when a fragment is recreated; both methods route to this activity's sheet.
        postFg.setUserPostFgCallBack(new UserPostFgCallBack() {
            @Override
            public void showDialog(String title, UserPostConfig userPostConfig,int position) {
                showPostDialog(postFg,title,userPostConfig,position);
            }

            @Override
            public void onDissmiss() {
                closeDialog();
            }
        });
        childFg.add(postFg);

        //关注
        hotCircleFg = findRestored(UserFollowCircleFg.class);
        // Arguments are set only on a new instance; a restored one keeps the arguments it was
        // saved with, so its user id is the one read when it was first created.
        if (hotCircleFg == null) {
            hotCircleFg = new UserFollowCircleFg();
            Bundle bundle = new Bundle();
            bundle.putString("userId", LoginManager.getInstance().getUserId());
            hotCircleFg.setArguments(bundle);
        }
        // Each page passes itself into showOtherDialog, so the sheet's action is carried out by
        // the fragment that asked for it.
        hotCircleFg.setUserOtherFgCallBack(new UserOtherFgCallBack() {
            @Override
            public void onDissmiss() {
                closeDialog();
            }
            @Override
            public void showDialog(String title, String objType, String objId, int position) {
                showOtherDialog(hotCircleFg, title, objType, objId,position);
            }
        });

        childFg.add(hotCircleFg);

        // 收藏
        collectedFg = findRestored(CollectedFg.class);
        if (collectedFg == null) {
            collectedFg = new CollectedFg();
        }
        collectedFg.setUserOtherFgCallBack(new UserOtherFgCallBack() {
            @Override
            public void showDialog(String title, String objType, String objId, int position) {
                showOtherDialog(collectedFg,title,objType,objId,position);
            }

            @Override
            public void onDissmiss() {
                closeDialog();
            }
        });
        childFg.add(collectedFg);

        //讨论

        discussionFg = findRestored(DiscussionFg.class);
        if (discussionFg == null) {
            discussionFg = new DiscussionFg();
        }
        discussionFg.setUserOtherFgCallBack(new UserOtherFgCallBack() {
            @Override
            public void showDialog(String title, String objType, String objId, int position) {
                showOtherDialog(discussionFg,title,objType,objId,position);
            }

            @Override
            public void onDissmiss() {
                closeDialog();
            }
        });
        childFg.add(discussionFg);

        //草稿
        tempPostFg = findRestored(TempPostFg.class);
        if (tempPostFg == null) {
            tempPostFg = new TempPostFg();
        }
        tempPostFg.setUserOtherFgCallBack(new UserOtherFgCallBack() {

            @Override
            public void showDialog(String title, String objType, String objId, int position) {
                showOtherDialog(tempPostFg,title,objType,objId,position);
            }

            @Override
            public void onDissmiss() {
                closeDialog();
            }
        });
        childFg.add(tempPostFg);
        // The order of childFg here is the order of the pages.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), childFg);
        mViewpager.setAdapter(adapter);
        // mDataList and childFg were filled in matching order, five entries each, so a page added
        // or moved above needs its title added or moved the same way.
        IndicatorManager.initMagicIndicatorAjust(UserForumActvity.this, mMagicIndicator, mViewpager, mDataList);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Builds a fresh sheet from dialog_bottom on each call and stores it in bottomDialog.
     * userPostConfig and position are captured when the sheet opens, so a later tap still acts on
     * that row.
     */
    private void showPostDialog(UserBaseFragment baseFragment, String title, UserPostConfig userPostConfig,int position) {
        bottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView action1_tv = v.findViewById(R.id.action1_tv);
                        TextView action2_tv = v.findViewById(R.id.action2_tv);
                        TextView action3_tv = v.findViewById(R.id.action3_tv);
                        TextView cancle_tv = v.findViewById(R.id.cancle_tv);
                        action1_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the post editor route with the post's id, bar id and bar
                                // name plus a status of 2; the sheet is left open here.
                                ARouter.getInstance().build("/com/community/newpost")
                                        .withString("id", userPostConfig.getPostId())
                                        .withString("barId",userPostConfig.getBarId())
                                        .withString("barName",userPostConfig.getBarName())
                                        .withInt("status", 2)
                                        .navigation(UserForumActvity.this);
                            }
                        });

                        action2_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both remaining actions hand an action key and the captured
                                // position back to the fragment; the fragment can close the sheet
                                // through its onDissmiss callback, which reaches closeDialog.
                                baseFragment.doUpdataPost("specialPost",userPostConfig, position);
                            }
                        });
                        action3_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseFragment.doUpdataPost("delpost", userPostConfig, position);
                            }
                        });
                        cancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the field rather than a local, so it dismisses whichever
                                // sheet was shown last; the field is assigned as soon as show()
                                // returns, before any tap can happen.
                                bottomDialog.dismiss();
                            }
                        });

                    }
                }).setLayoutRes(R.layout.dialog_bottom)
                .setDimAmount(0.2f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Same pattern as showPostDialog but with dialog_bottom_other. title fills the sheet's
     * heading, and its one action calls doBottomAction with a fixed first argument of 1 plus the
     * objType, objId and position the page supplied.
     */
    private void showOtherDialog(UserBaseFragment baseFragment, String title, String objType, String objId, int position) {
        bottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title_tv = v.findViewById(R.id.title_tv);
                        TextView action3_tv = v.findViewById(R.id.action3_tv);
                        TextView cancle_tv = v.findViewById(R.id.cancle_tv);
                        title_tv.setText(title);
                        action3_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseFragment.doBottomAction(1,objType, objId, position);
                            }
                        });

                        cancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                    }
                }).setLayoutRes(R.layout.dialog_bottom_other)
                .setDimAmount(0.2f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    private void closeDialog(){
        // Null until the first sheet is shown, so pages may call onDissmiss at any time without
        // failing.
        if (bottomDialog!=null){
            bottomDialog.dismiss();
        }
    }

    /**
     * Scans the fragments attached to the support fragment manager and returns the first whose
     * runtime class is exactly cls; because the test uses ==, a subclass of cls does not match.
     * Returns null when nothing matches, as on a first launch.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        return null;
    }

}
