/*
 * Phone-and-password login screen with a normal mode and a business mode, chosen by the boolean
 * argument "isBiz". In business mode the register and forgot-password links are hidden, and the
 * mode switch reads 普通用户 instead of 企业用户. Reset, register and mode-switch clicks go to an optional
 * LoginCallBack set by the host, and back is posted as a BackAction on the EventBus. Login goes
 * through LoginViewModel.doLoginNew once both fields are non-empty.
 */
package org.solrinix.bizlogin.newlogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.utils.SpannableBuilder;
import cn.solneza.bizlib.view.interf.IResponseCallBack;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.LoginCallBack;
import org.solrinix.bizlogin.LoginViewModel;
import org.solrinix.bizlogin.R;
import org.solrinix.bizlogin.event.BackAction;
import org.solrinix.simpleview.view.NormalFragment;

public class LoginFg extends NormalFragment {

    private ImageView mBtnBack;
    private TextView mHelloText;
    private TextView mHelloSmalltext;
    private TextInputEditText mPhone;
    private TextInputEditText mPwdEd;
    private TextView mPwdForget;
    private TextView mDoRegist;
    private FancyButton mLoginFb;
    private TextInputLayout mPhoneLayout;
    private TextInputLayout mPwdLayout;

    /**
     * Host-supplied navigation target. While it is null, the reset, register and mode-switch
     * clicks do nothing.
     */
    private LoginCallBack loginCallBack;

    LoginViewModel loginViewModel;
    private TextView mBizEnter;

    public LoginFg() {
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }
    /**
     * Stays false unless the arguments bundle carries isBiz=true. It is read in viewCreated and
     * then passed both to login and to the mode-switch callback.
     */
    private boolean isBiz = false;
    @Override
    protected int getLayoutId() {
        return R.layout.login_fg;
    }

    @Override
    protected void viewCreated(View parentView, Bundle savedInstanceState) {
        mBtnBack = parentView.findViewById(R.id.btn_back);
        mHelloText = parentView.findViewById(R.id.hello_text);
        mHelloSmalltext = parentView.findViewById(R.id.hello_smalltext);
        mPhoneLayout = parentView.findViewById(R.id.phone_layout);
        mPhone = parentView.findViewById(R.id.phone);
        mPwdLayout = parentView.findViewById(R.id.pwd_layout);
        mPwdEd = parentView.findViewById(R.id.pwd_ed);
        mPwdForget = parentView.findViewById(R.id.pwd_forget);
        mDoRegist = parentView.findViewById(R.id.do_regist);
        mLoginFb = parentView.findViewById(R.id.login_fb);
        mBizEnter = parentView.findViewById(R.id.biz_enter);
        Bundle arguments = getArguments();
        // Missing arguments leave the screen in normal mode.
        if (arguments != null) {
            isBiz = arguments.getBoolean("isBiz",false);
        }
        if (isBiz) {
            mBizEnter.setText("普通用户");
            // INVISIBLE hides these links while keeping their space in the layout, so the
            // surrounding views do not shift.
            mDoRegist.setVisibility(View.INVISIBLE);
            mPwdForget.setVisibility(View.INVISIBLE);
        }else{
            mBizEnter.setText("企业用户");
        }

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The view model is scoped to this fragment rather than to its activity.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The register link is built as two styled spans: a grey prompt followed by a coloured
        // call to action.
        Spannable builder = SpannableBuilder.create(getContext())
                .append("还没账号？", R.dimen.sp_16, R.color.cr6666)
                .append("去注册", R.dimen.sp_16, R.color.crA07DBD).build();
        mDoRegist.setText(builder);
        // The soft keyboard is opened on the phone field 400 ms after setup, posted through the
        // login button's message queue.
        mLoginFb.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mPhone);
            }
        }, 400);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is not handled here; it is broadcast, so whichever subscriber receives
                // BackAction decides what happens.
                EventBus.getDefault().post(new BackAction());
            }
        });
        mLoginFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoginAction();
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPhoneLayout.getError() != null) {
                    mPhoneLayout.setError(null);
                }
            }
        });
        mPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPwdLayout.getError() != null) {
                    mPwdLayout.setError(null);
                }
            }
        });
        mPwdForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginCallBack != null) {
                    loginCallBack.doReset();
                }
            }
        });
        mDoRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginCallBack != null) {
                    loginCallBack.doRegist();
                }
            }
        });
        mBizEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginCallBack != null) {
                    // Passes the current mode rather than a target mode.
                    loginCallBack.doBizLogin(isBiz);
                }
            }
        });
    }

    /**
     * Sends the trimmed phone and password with the current mode only when isValidate passes.
     * Success does nothing here. Failure puts the message under the password field and a
     * single-space error on the phone field, so both appear errored.
     */
    private void doLoginAction() {
        if (isValidate()) {
            loginViewModel.doLoginNew(isBiz,mPhone.getText().toString().trim(), mPwdEd.getText().toString().trim()
                    , new IResponseCallBack() {
                        @Override
                        public void onFailed(String errMsg) {
                            mPwdLayout.setError(errMsg);
                            mPhoneLayout.setError(" ");
                        }

                        @Override
                        public void onSuccsess(Object result) {
                        }
                    });
        }
    }

    /**
     * Tests the raw text, so whitespace-only input passes here even though doLoginAction trims it.
     * It stops at the first empty field, phone before password, so only one error shows at a time.
     */
    private boolean isValidate() {
        if (TextUtils.isEmpty(mPhone.getText())) {
            mPhoneLayout.setError(getResources().getString(R.string.phone_error));
            return false;
        }
        if (TextUtils.isEmpty(mPwdEd.getText())) {
            mPwdLayout.setError(getResources().getString(R.string.pwd_error));
            return false;
        }
        return true;
    }

}
