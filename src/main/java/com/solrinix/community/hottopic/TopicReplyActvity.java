/*
 * Lets a user write a reply to one hot topic. initView finds the views and gets the
 * TopicViewModel, subScribeUI shows the action text and sets the title, and initEvent wires the
 * back and action taps. The topic id is read from the intent only when sending and is passed to
 * doReply unchanged.
 */
package com.solrinix.community.hottopic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Reply form for the hot topic named by the "topicId" extra, opened by HotTopicActvity's 参与讨论
 * once the user is logged in. It sends the trimmed text through TopicViewModel.doReply and closes
 * when the server accepts it.
 */
@Route(path = "/com/ac/topic/reply")
public class TopicReplyActvity extends NormalBaseActivity {
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private TextView mActionTv;
    private LinearLayout rootLy;
    private EditText mContentEd;
    private TopicViewModel topicViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_replypost;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionTv = (TextView) findViewById(R.id.action_tv);
        mContentEd = (EditText) findViewById(R.id.content_ed);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        // The model is scoped to this activity, so the same TopicViewModel survives configuration
        // changes.
        topicViewModel = ViewModelProviders.of(this).get(TopicViewModel.class);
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
        mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes leading and trailing whitespace, so a reply of only spaces or line
                // breaks counts as empty: it shows a toast and sends nothing.
                String content = mContentEd.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.showShort("说两句吧~");
                    return;
                }
                // A missing extra passes null as the topic id. onInitData is the success path, and
                // closing the screen is all it does; no result is set for the screen that opened
                // this one.
                topicViewModel.doReply(getIntent().getStringExtra("topicId"), content, new ILoadData() {
                    @Override
                    public void onInitData(String result) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // The shared reply layout's action text becomes visible here, so the send action appears
        // once subScribeUI has run.
        mActionTv.setVisibility(View.VISIBLE);
        mActionTv.setText("发表");
        mHeadTitle.setText("参与讨论");
    }
}
