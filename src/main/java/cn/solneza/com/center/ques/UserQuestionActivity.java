/*
 * Hosts the "my questions" screen: a header with a back button and a container that one fragment
 * is swapped into. initView binds the views and hides the tab indicator. subScribeUI then runs
 * initData, which sets the title, builds the fragment list, connects the indicator's page
 * selection to switchPages and shows page 0 right away. The back button hides the soft keyboard
 * and closes the activity.
 */
package cn.solneza.com.center.ques;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.bizlib.indicator.IFragmentPagerSelect;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/ques")
public class UserQuestionActivity extends NormalBaseActivity {
    /**
     * Tab titles for the indicator. The indicator is hidden in initView, so they are not shown on
     * screen.
     */
    private static final String[] CHANNELS = new String[]{"已回复", "待回复"};


    private MagicIndicator magicIndicator;
    /**
     * A fixed-size list backed by CHANNELS, and the indicator is built from it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ImageView action0;
    private ImageView action1;

    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle;
    private android.widget.FrameLayout container;

    UserQuestionFgV3 userQuestionFg;

    /**
     * Fragments indexed by tab position for switchPages. initData puts only UserQuestionFgV3 at
     * index 0.
     */
    List<Fragment> lists;
    private LinearLayout rootLy;


    private RelativeLayout headRl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        allStatusbar = findViewById(R.id.statusbar);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        headTitle = (TextView) findViewById(R.id.head_title);
        action0 = (ImageView) findViewById(R.id.action_iv);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        // Hidden, so the screen shows only the single fragment in the container.
        magicIndicator.setVisibility(View.GONE);
        container = (FrameLayout) findViewById(R.id.container);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);


    }

    @Override
    protected View getRootView() {
        // rootLy is set only in initView, so this returns null before initView has run.
        return rootLy;
    }

    /**
     * Shared with the indicator through initMagicIndicator so the indicator's selection state
     * follows the shown fragment.
     */
    FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();

    protected void initData() {
        headTitle.setText("我的提问");
        userQuestionFg = new UserQuestionFgV3();
        lists = new ArrayList<>();
        lists.add(userQuestionFg);


        // Each indicator selection replaces the container's fragment with the fragment at that
        // index.
        IndicatorManager.initMagicIndicator(this, magicIndicator, fragmentContainerHelper, mDataList, new IFragmentPagerSelect() {
            @Override
            public void pageSelect(int index) {
                switchPages(index);
            }
        });
        // Shows the first page at once instead of waiting for a selection.
        switchPages(0);

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // initData uses headTitle and magicIndicator, so initView must have bound them before this
        // runs.
        initData();

    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden while the activity's window is still present, before
                // finish closes it.
                KeyboardUtils.hideSoftInput(UserQuestionActivity.this);
                finish();
            }
        });
    }


    /**
     * position must be below lists.size(), which is 1 here, or lists.get throws
     * IndexOutOfBoundsException.
     */
    private void switchPages(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held before adding the chosen one.
        transaction.replace(R.id.container, lists.get(position));
        // Lets the switch commit even after the activity has saved its state, at the cost that it
        // can be lost if the activity is restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        // This layout must hold every id looked up in initView, or those views come back null.
        return R.layout.ab_ac_userquestionv2;
    }


}
