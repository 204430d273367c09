/*
 * Activity screen for a lecture that inflates ac_lecture and looks up its header title, back and
 * action icons, status bar view, refresh container and list. Only the layout and view lookups
 * carry code, and the event and UI-subscription hooks are empty.
 */
package cn.solneza.com.lecture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.solrinix.simpleview.view.NormalBaseActivity;

public class LectureDetail extends NormalBaseActivity {
    private TextView mHeadTitle;
    private View mStatusbar;
    private ImageView mBtnBack;
    private ImageView mActionIv;

    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    @Override
    protected int getLayoutId() {

        // The layout must hold every id looked up in initView. A missing id leaves the matching
        // field null.
        return R.layout.ac_lecture;
    }

    @Override
    protected void initEvent() {

    }



    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each cast assumes the view type declared in ac_lecture, and a different type throws
        // ClassCastException here.
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);

    }
}
