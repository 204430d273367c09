/*
 * Runs the feedback screen. initView binds the views and builds the adapter, initEvent wires the
 * buttons, and subScribeUI sets the title and starts the first history load. Every network step
 * goes through FeedbackViewModel with a callback. The picker result returns to onActivityResult,
 * which base64-encodes the chosen file, uploads it and appends the returned URL to photos. Sending
 * joins photos with commas. A send or a delete ends in loadHistory, which refills the shared
 * listBeans in place and notifies the adapter instead of editing rows locally.
 */
package cn.solneza.com.center.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.FeedbackBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Feedback: write a message with an optional phone number and pictures and send it; below, the
 * user's earlier feedback with the replies, each of which can be deleted.
 */
@Route(path = "/cloud/user/feedback")
public class FeedbackActivity extends NormalBaseActivity {

    /**
     * Request code that ties the Matisse picker result back to onActivityResult, where it is
     * compared before anything else runs.
     */
    private static final int REQUEST_CODE_PIC = 24;

    private LinearLayout rootLy;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private EditText mContentEd;
    private EditText mPhoneEd;
    private TextView mAddPicTv;
    private TextView mPicCountTv;
    private FancyButton mCommitFb;
    private RecyclerView mRecyclerview;
    private CommonAdapter<FeedbackBean> adapter;
    private FeedbackViewModel feedbackViewModel;
    /**
     * Backing list handed to the adapter by reference, so it must be changed in place (clear,
     * addAll), never replaced, or the adapter would keep showing the old list.
     */
    private final List<FeedbackBean> listBeans = new ArrayList<>();
    /**
     * URLs of the pictures uploaded for the message being written.
     */
    private final List<String> photos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = findViewById(R.id.root_ly);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mContentEd = findViewById(R.id.content_ed);
        mPhoneEd = findViewById(R.id.phone_ed);
        mAddPicTv = findViewById(R.id.add_pic_tv);
        mPicCountTv = findViewById(R.id.pic_count_tv);
        mCommitFb = findViewById(R.id.commit_fb);
        mRecyclerview = findViewById(R.id.recyclerview);
        // ViewModelProviders scopes the view model to this activity, so the same instance serves
        // every callback below for the activity's lifetime.
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        // Creates the adapter here; loadHistory later calls adapter.notifyDataSetChanged, so this
        // must run before the first history load.
        initRecyclerView();
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<FeedbackBean>(this, R.layout.vh_center_feedback, listBeans) {
            @Override
            protected void convert(ViewHolder holder, final FeedbackBean feedbackBean, int position) {
                holder.setText(R.id.content_tv, feedbackBean.getContent());
                // TextUtils.isEmpty covers both null and "", so an entry without a reply shows an
                // empty line instead of a bare prefix.
                holder.setText(R.id.reply_tv, TextUtils.isEmpty(feedbackBean.getReply()) ? "" : "回复：" + feedbackBean.getReply());
                holder.setText(R.id.time_tv, feedbackBean.getCdate());
                // The listener is set again on every bind, so a recycled row always deletes the
                // item it currently shows; feedbackBean is final so the inner class can capture
                // it.
                holder.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedbackViewModel.delFeedBack(feedbackBean.getUid(), new IResponseCallBack<String>() {
                            @Override
                            public void onSuccsess(String data) {
                                // Refetches the whole list instead of removing the row, so the
                                // display follows what the server now holds.
                                loadHistory();
                            }

                            // Nothing to do here: onFailed only comes from a non-1 status, which
                            // the view model has already toasted.
                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAddPicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-image picker; each tap adds at most one picture, so several pictures need
                // several taps, each uploaded on its own.
                Matisse.from(FeedbackActivity.this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(1)
                        .forResult(REQUEST_CODE_PIC);
            }
        });
        mCommitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content and phone are trimmed; photos is joined with commas, e.g. URLs a and b
                // become "a,b", and an empty list gives "".
                feedbackViewModel.commitFeedBack(mContentEd.getText().toString().trim(), mPhoneEd.getText().toString().trim(),
                        TextUtils.join(",", photos), new IResponseCallBack<String>() {
                            @Override
                            public void onSuccsess(String data) {
                                // The phone field is kept for the next message; the text, the
                                // picture list and the count label are reset, then history reloads
                                // to show the new entry.
                                mContentEd.setText("");
                                photos.clear();
                                mPicCountTv.setText("");
                                loadHistory();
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
        mHeadTitle.setText("意见反馈");
        loadHistory();
    }

    private void loadHistory() {
        feedbackViewModel.getFeedBackHistory(new IResponseCallBack<List<FeedbackBean>>() {
            @Override
            public void onSuccsess(List<FeedbackBean> data) {
                // Clear then addAll keeps the same list object the adapter holds, replacing all
                // rows with the server's list on each success.
                listBeans.clear();
                listBeans.addAll(data);
                adapter.notifyDataSetChanged();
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
        if (requestCode != REQUEST_CODE_PIC || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // With maxSelectable(1) the list holds at most one path; an empty list means there is
        // nothing to upload.
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths.isEmpty()) {
            return;
        }
        // Reads the whole file into memory and base64-encodes it as a string for the upload
        // request.
        String image = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(paths.get(0)));
        feedbackViewModel.upLoadPic(image, new IResponseCallBack<String>() {
            @Override
            public void onSuccsess(String url) {
                // The label follows photos.size(), e.g. after the second successful upload it
                // reads 已添加2张; a failed upload adds nothing and leaves the label as it was.
                photos.add(url);
                mPicCountTv.setText("已添加" + photos.size() + "张");
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
