/*
 * Shows a forum user's profile page. initView reads the userId extra, finds the views and gets the
 * ViewModel; on first creation only, it also adds a UserPostList fragment for the same id.
 * initEvent wires the back button. subScribeUI sets the title and requests the profile, then fills
 * the avatar, name and counts on success. initEvent and subScribeUI use fields set in initView, so
 * initView must run first.
 */
package com.solrinix.community.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.view.interf.IResponseCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrinix.community.R;
import com.solrinix.community.center.fg.UserPostList;
import com.solrinix.community.pojo.center.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * A forum user's home (extra "userId"): the user's avatar, name and counts, and the posts the
 * user published (UserPostList).
 */
@Route(path = "/com/center/home")
public class UserHomeActivity extends NormalBaseActivity {

    private LinearLayout rootLy;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private CircleImageView mUserIcon;
    private TextView mNickName;
    private TextView mNumTv;
    private UserHomeViewModel userHomeViewModel;
    /**
     * The default "" means a missing extra gives the fragment and the request an empty id instead
     * of null.
     */
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_userhome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a non-null extra replaces the "" default.
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
        }
        rootLy = findViewById(R.id.root_ly);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mUserIcon = findViewById(R.id.user_icon);
        mNickName = findViewById(R.id.nick_name);
        mNumTv = findViewById(R.id.num_tv);
        // ViewModelProviders.of(this) scopes the model to this activity, so the same instance
        // survives configuration changes.
        userHomeViewModel = ViewModelProviders.of(this).get(UserHomeViewModel.class);
        // After a recreation the fragment manager restores UserPostList with its arguments. Adding
        // it again would put a second list into content_fl.
        if (savedInstanceState == null) {
            UserPostList postList = new UserPostList();
            Bundle args = new Bundle();
            args.putString("userId", userId);
            postList.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.content_fl, postList).commit();
        }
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
        mHeadTitle.setText("个人主页");
        userHomeViewModel.getUserInfo(userId, new IResponseCallBack<UserInfo>() {
            @Override
            public void onSuccsess(UserInfo userInfo) {
                UserInfo.DataBean user = userInfo.getData();
                ImageLoaderUtils.getmIntance().loadImage(user.getUser_avatar(), mUserIcon,
                        new ImgParams.Builder().setOptiontype(0).build());
                mNickName.setText(user.getUser_nick_name());
                // The counts are joined in the order posts, fans, follows. For example, 3, 10 and
                // 2 read as 3 posts, 10 fans and 2 follows.
                mNumTv.setText("帖子 " + user.getNum_post() + "  粉丝 " + user.getNum_fans() + "  关注 " + user.getNum_follow());
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
