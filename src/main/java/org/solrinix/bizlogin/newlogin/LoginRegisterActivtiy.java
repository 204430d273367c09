/*
 * Hosts the login flow in one container. At start it shows a normal-mode LoginFg and prepares a
 * second LoginFg in biz mode. Callbacks then swap in registration, password reset or either login
 * fragment, and each swap is pushed on the back stack. Back presses and BackAction events post
 * CancleLogin, then pop one fragment or finish when only the first remains. A LoginEv event runs
 * the pending SingleCall action, posts RefreshData, hides the keyboard and closes. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package org.solrinix.bizlogin.newlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.solneza.bizlib.event.RefreshData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.toptechs.libaction.action.SingleCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solrinix.bizlogin.LoginCallBack;
import org.solrinix.bizlogin.R;
import org.solrinix.bizlogin.event.BackAction;
import org.solrinix.bizlogin.event.CancleLogin;
import org.solrinix.bizlogin.event.LoginEv;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/bizlogin/ac/newlogin")
public class LoginRegisterActivtiy extends NormalBaseActivity {

    LoginFg loginFg;  //普通登录
    LoginFg bizLogin;
    private FrameLayout content;
    /**
     * Static, so it outlives this activity; each init method sets it to false or true just before
     * copying it into the new fragment's arguments.
     */
    private static boolean isBiz;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        content = (FrameLayout) findViewById(R.id.content);
    }

    @Override
    protected View getRootView() {
        return content;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Order matters: initLogin shows the normal login first unless the system restored it,
        // then initBizLogin only prepares bizLogin without showing it.
        initLogin();
        initBizLogin();
    }

    @Override
    protected void initEvent() {

    }


    private void doLogin(){
        // Reuses the same loginFg under tag "login" so initLogin can find it after recreation;
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the
        // swap being dropped on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,loginFg,"login")
                .addToBackStack(null).commitAllowingStateLoss();
    }
    private void initLogin(){
        // Looks up the tag used in doLogin so a fragment restored by the system is reused rather
        // than added twice; the callback is attached in both cases so that it points at this
        // activity instance.
        loginFg = (LoginFg) getSupportFragmentManager().findFragmentByTag("login");
        boolean restored = loginFg != null;
        if (!restored) {
            loginFg = new LoginFg();
            isBiz = false;
            Bundle bundle  =  new Bundle();
            bundle.putBoolean("isBiz",isBiz);
            loginFg.setArguments(bundle);
        }
        loginFg.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doRegist() {
                doRegistAction();
            }
            @Override
            public void doReset() {
                doResetAction();
            }
            @Override
            public void doBizLogin(boolean isAa) {
                jumpBizLogin(isAa);
            }
        });
        if (!restored) {
            doLogin();
        }
    }
    /**
     * isAa true returns to the normal login fragment and false switches to the biz one; both push
     * a new back-stack entry.
     */
    private void jumpBizLogin(boolean isAa){
        if (isAa){
            doLogin();
        }else {
            doBizLogin();
        }
    }

    private void doBizLogin(){
        getSupportFragmentManager().beginTransaction().replace(R.id.content,bizLogin,"bizLogin")
                .addToBackStack(null).commitAllowingStateLoss();
    }
    private void initBizLogin(){
        bizLogin = (LoginFg) getSupportFragmentManager().findFragmentByTag("bizLogin");
        if (bizLogin == null) {
            bizLogin = new LoginFg();
            isBiz = true;
            Bundle bundle  =  new Bundle();
            bundle.putBoolean("isBiz",isBiz);
            bizLogin.setArguments(bundle);
        }
        bizLogin.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doRegist() {
                doRegistAction();
            }
            @Override
            public void doReset() {
                doResetAction();
            }

            @Override
            public void doBizLogin(boolean isAa) {
                jumpBizLogin(isAa);
            }
        });
    }


    /**
     * 注册Fragment
     */
    private void doRegistAction(){
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new RegistFg())
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * 重置密码
     */
    private void doResetAction(){
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new ForgetPwdFg())
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // CancleLogin is posted on every back press, also when only one fragment is popped.
        EventBus.getDefault().post(new CancleLogin());
        popFragment();
    }

    /**
     * RegistFg posts BackAction from its own back button; routing it here gives that button the
     * same pop-or-finish handling as the system back key.
     */
    @Subscribe(priority = 2)
    public void doBackAction(BackAction action){
        onBackPressed();
    }

    private void popFragment(){
        // The first login fragment is itself on the back stack, so a count of one means only it
        // remains; popping it would leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        }else {
            finish();
        }
    }


    @Subscribe(priority = 2)
    public void onLoginSuccess(LoginEv loginEv){
        // A failure in the queued SingleCall action is only logged, so the refresh, keyboard hide
        // and finish still run.
        try {
            SingleCall.getInstance().doCall();
        }catch (Exception e){
            e.printStackTrace();
        }
        EventBus.getDefault().post(new RefreshData());
        KeyboardUtils.hideSoftInput(this);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
