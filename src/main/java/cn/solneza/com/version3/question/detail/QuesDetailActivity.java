/*
 * Shows one question and its answer, both passed in as route extras. initView injects titile and
 * content and finds the views. subScribeUI then writes a fixed heading plus the question and
 * answer texts, so it depends on initView having run first. The back button closes the screen.
 */
package cn.solneza.com.version3.question.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.solneza.com.R;
import cn.solneza.com.pojo.center.ProblemBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/user/qfa/detail")
public class QuesDetailActivity extends NormalBaseActivity {

    private ConstraintLayout mRootCl;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private TextView mTitleTv;
    private TextView mContentTv;
    @Autowired
    public String titile;
    @Autowired
    public String content;

    List<ProblemBean.DataBean> problemBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra names must match what the sender passes; QuesContentViewBinder uses the keys
        // titile and content.
        ARouter.getInstance().inject(this);
        mRootCl = (ConstraintLayout) findViewById(R.id.root_cl);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // The heading is a fixed Chinese label, not the passed question title.
        mHeadTitle.setText("常见问题");
        // The prefixes mark question and answer; a missing extra appears as the text null.
        mTitleTv.setText("Q: " + titile);
        mContentTv.setText("A: "+content);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ques_detail_activity;
    }

}
