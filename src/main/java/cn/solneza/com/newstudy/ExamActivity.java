/*
 * Shows a web page for the route "/cloud/ac/study/exam" by hosting an AWebView fragment in the
 * container view. initView injects the routed url and finds the views. subScribeUI then either
 * reuses an AWebView the fragment manager already holds or adds a new one with the url as an
 * argument. It finally registers a callback that closes the activity when the fragment reports
 * that it has finished.
 */
package cn.solneza.com.newstudy;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.com.R;
import cn.solneza.com.ui.normal.fg.AWebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/study/exam")
public class ExamActivity extends NormalBaseActivity {

    @Autowired
    String url="";
    private FrameLayout mContainer;
    private View mStatusbar;
    AWebView aWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills url from the intent. The fragment argument built in subScribeUI reads this field.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mContainer = (FrameLayout) findViewById(R.id.container);
    }


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // A restored fragment already carries its own arguments, so the url is not sent to it
        // again.
        if (fragmentManager.findFragmentById(R.id.container) instanceof AWebView) {
            aWebView = (AWebView) fragmentManager.findFragmentById(R.id.container);
        } else {
        aWebView=new AWebView();
        Bundle b=new Bundle();
        b.putString("url",url);
        aWebView.setArguments(b);
        ft = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // transaction may then be lost on restore. addToBackStack is what lets popBackStack in
        // onFinish remove the fragment.
        ft.add(R.id.container, aWebView).addToBackStack(null).show(aWebView).commitAllowingStateLoss();
        }

        // Set on both paths, so a reused fragment also gets a callback bound to this activity
        // instance.
        aWebView.setCallBack(new AWebView.CallBack() {
            @Override
            public void onFinish() {
                fragmentManager.popBackStack();
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_study_test;
    }

    FragmentManager fragmentManager;
    FragmentTransaction ft;
    @Override
    protected void initEvent() {

    }
}
