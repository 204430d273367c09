/*
 * Drives the profile screen. subScribeUI starts loadUserInfo, whose result is kept in userInfo and
 * filled into the views. Saving copies the three edit boxes into that same bean and sends it
 * whole, so fields the screen does not show travel back unchanged. The avatar picker returns
 * through onActivityResult, which base64-encodes the file, uploads it and, on success, reloads the
 * profile without touching the edit boxes.
 */
package cn.solneza.com.center.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.router.RouterPath;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.PersonalInfoBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Edit profile: shows the user's avatar, account, nickname, real name and e-mail; a tap on the
 * avatar picks a new picture and uploads it, 保存 sends the edited fields and closes the screen.
 */
@Route(path = RouterPath.UserInfoPath)
public class UserInfoActivity extends NormalBaseActivity {

    /**
     * Request code matched in onActivityResult so only the avatar picker's result is handled
     * there.
     */
    private static final int REQUEST_CODE_AVATAR = 23;

    private LinearLayout rootLy;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mAvatarIv;
    private TextView mAccountTv;
    private EditText mNickEd;
    private EditText mRealNameEd;
    private EditText mEmailEd;
    private FancyButton mSaveFb;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Last profile loaded from the server: null until the first load succeeds, then replaced by
     * each later load, including the one after an avatar upload.
     */
    private PersonalInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = findViewById(R.id.root_ly);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mAvatarIv = findViewById(R.id.avatar_iv);
        mAccountTv = findViewById(R.id.account_tv);
        mNickEd = findViewById(R.id.nick_ed);
        mRealNameEd = findViewById(R.id.realname_ed);
        mEmailEd = findViewById(R.id.email_ed);
        mSaveFb = findViewById(R.id.save_fb);
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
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
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matisse.from(UserInfoActivity.this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(1)
                        .forResult(REQUEST_CODE_AVATAR);
            }
        });
        mSaveFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to send before the profile has loaded.
                if (userInfo == null) {
                    return;
                }
                // The loaded bean is changed in place, so these values stay in userInfo even if
                // the save is rejected.
                userInfo.setUser_nick_name(mNickEd.getText().toString().trim());
                userInfo.setUser_real_name(mRealNameEd.getText().toString().trim());
                userInfo.setUser_email(mEmailEd.getText().toString().trim());
                userInfoViewModel.saveUserInfo(userInfo, new IResponseCallBack<String>() {
                    @Override
                    public void onSuccsess(String data) {
                        // Only a successful save closes the screen; on a rejected save the view
                        // model has already toasted the server message and the edits remain for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("个人资料");
        loadUserInfo(true);
    }

    /**
     * withFields true also fills the nickname, real name and e-mail boxes; false updates only the
     * avatar and account.
     */
    private void loadUserInfo(final boolean withFields) {
        userInfoViewModel.getUserInfo(new IResponseCallBack<PersonalInfoBean>() {
            @Override
            public void onSuccsess(PersonalInfoBean data) {
                // Stored before the views are filled, so a save tapped after this point sends this
                // bean.
                userInfo = data;
                ImageLoaderUtils.getmIntance().loadImage(data.getUser_avatar(), mAvatarIv,
                        new ImgParams.Builder().setOptiontype(0).build());
                mAccountTv.setText(data.getUser_account());
                if (withFields) {
                    mNickEd.setText(data.getUser_nick_name());
                    mRealNameEd.setText(data.getUser_real_name());
                    mEmailEd.setText(data.getUser_email());
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing result intent.
        if (requestCode != REQUEST_CODE_AVATAR || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // With maxSelectable(1) the list holds at most one path; an empty list means there is
        // nothing to upload.
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths.isEmpty()) {
            return;
        }
        // Reads the file whole and base64-encodes it; the upload's returned message is not used,
        // only the reload that follows.
        String image = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(paths.get(0)));
        userInfoViewModel.uploadAvatar(image, new IResponseCallBack<String>() {
            @Override
            public void onSuccsess(String data) {
                // Refresh only the avatar and account so unsaved edits in the text fields stay.
                loadUserInfo(false);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
