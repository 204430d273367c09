/*
 * Lets the current user post a text reply to the post whose id arrives through ARouter. initView
 * injects postId and binds the views, subScribeUI sets the header title and shows the "发表" action,
 * and initEvent wires the back button to finish and the action to doReply. doReply sends the reply
 * through the ForumApi.replyPost Retrofit service on an IO thread and handles the answer on the
 * main thread, closing the screen only on success.
 */
package com.solrinix.community.circle.post.reply;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.post.ReplyPost;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/reply/post")
public class OneSpeekActvity extends NormalBaseActivity {
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private TextView mActionTv;
    private LinearLayout rootLy;
    private EditText mContentEd;
    private View mStatusbar;
    /**
     * Starts as "" but injection overwrites it with the Intent extra, which is null when that
     * extra is absent.
     */
    @Autowired
    String postId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_replypost;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionTv = (TextView) findViewById(R.id.action_tv);
        mContentEd = (EditText) findViewById(R.id.content_ed);
        mStatusbar = findViewById(R.id.statusbar);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        // Is null until initView has found root_ly.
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

        mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces or newlines counts as empty
                // and shows a prompt toast instead of sending.
                if (!mContentEd.getText().toString().trim().isEmpty()) {
                    // Passes an empty tarrId and sends the trimmed text, not the raw input.
                    doReply(postId, "", mContentEd.getText().toString().trim());
                } else {
                    ToastUtils.showShort("说两句吧~");
                }

            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mActionTv.setVisibility(View.VISIBLE);
        mActionTv.setText("发表");
        mHeadTitle.setText("说两句");
    }

    /**
     * The fourth request argument is always an empty string, and the user id is read from
     * LoginManager at call time. Results arrive on the main thread, so the toasts and finish() can
     * touch the UI.
     */
    private void doReply(String postId, String tarrId, String context) {
        Observable<ReplyPost> replyPostObservable = RetrofitManager.getInstance().createService(ForumApi.replyPost.class)
                .replyPost(LoginManager.getInstance().getUserId(),
                        postId,
                        tarrId,
                        "",
                        context);
        replyPostObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyPost>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ReplyPost post) {
                        // Status 1 means success: the server message is shown and the screen
                        // closes. Any other status shows the message and keeps the typed text, so
                        // the user can edit it and retry.
                        if (1 == post.getStatus()) {
                            ToastUtils.showShort(post.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(post.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here with a generic toast, and the
                        // screen stays open.
                        ToastUtils.showShort("发表失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
}
