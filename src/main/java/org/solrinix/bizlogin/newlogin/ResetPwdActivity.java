/*
 * Hosts a ForgetPwdFg in a single container and closes when back is pressed with only that
 * fragment left.
 */
package org.solrinix.bizlogin.newlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.solrinix.bizlogin.R;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/bizlogin/ac/pwdreset")
public class ResetPwdActivity extends NormalBaseActivity {


    private FrameLayout mRootCl;

    @Override
    protected int getLayoutId() {
        return R.layout.resetpwd_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootCl = (FrameLayout) findViewById(R.id.root_cl);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.root_cl,new ForgetPwdFg())
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        popFragment();
    }


    private void popFragment(){
        // The ForgetPwdFg transaction is itself on the back stack, so a count of one means only
        // that fragment is showing; popping it would leave an empty screen, so the activity
        // finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        }else {
            finish();
        }
    }

}
