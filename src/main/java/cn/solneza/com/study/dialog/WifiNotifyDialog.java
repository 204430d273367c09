/*
 * Dialog that shows a title above either a cancel/continue button pair or a single go-to-settings
 * button, chosen by the type string given to the four-argument constructor. initView binds the
 * views and picks the branch. initEvent routes clicks to the DoAction, so setDoAction has to be
 * called before any button is clicked, because the listeners use doAction directly.
 */
package cn.solneza.com.study.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class WifiNotifyDialog extends BaseDialog {

    private TextView mTitleTv;
    private View mLine;
    private LinearLayout mButtonLy;
    private TextView mNoTv;
    private View mLine1;
    private TextView mYesTv;
    private LinearLayout mGosettingRl;
    private TextView mSettingTv;
    String mTitle;
    String mType;//0 继续播放 1去设置

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    /**
     * Receives the button outcomes: doNo comes only from the cancel button, and doYes comes from
     * both continue and settings.
     */
    DoAction doAction;

    public interface DoAction {
        void doYes();

        void doNo();
    }

    /**
     * Leaves mTitle and mType null. A null type fails the "1" test in initView, so this dialog
     * gets the cancel/continue pair.
     */
    public WifiNotifyDialog(Context context) {
        super(context);
    }

    public WifiNotifyDialog(Context context, String title,
                            String type, int themeResId) {
        super(context, themeResId);
        mTitle = title;
        mType = type;
    }



    @Override
    protected void initView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mLine = findViewById(R.id.line);
        mButtonLy = (LinearLayout) findViewById(R.id.button_ly);
        mNoTv = (TextView) findViewById(R.id.no_tv);
        mLine1 = findViewById(R.id.line1);
        mYesTv = (TextView) findViewById(R.id.yes_tv);
        mGosettingRl = (LinearLayout) findViewById(R.id.gosetting_rl);
        mSettingTv = (TextView) findViewById(R.id.setting_tv);
        mTitleTv.setText(mTitle);
        // Only the type "1" selects the settings layout. Null, "0" or any other value hides it and
        // shows the two-button row instead.
        if ("1".equalsIgnoreCase(mType)) {
            mGosettingRl.setVisibility(View.VISIBLE);
            mSettingTv.setText("去设置");
            mButtonLy.setVisibility(View.GONE);
        } else {
            mGosettingRl.setVisibility(View.GONE);
            mButtonLy.setVisibility(View.VISIBLE);
            mNoTv.setText("取消");
            mYesTv.setText("继续");
        }
    }

    @Override
    protected void initEvent() {
        mNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doNo();
            }
        });
        mYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doYes();
            }
        });
        // The settings button also reports doYes, so a DoAction can tell it apart from continue
        // only by the type it built the dialog with.
        mSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doYes();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_study_wifinotify;
    }

    @Override
    protected void initData() {

    }
}
