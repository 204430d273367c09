/*
 * Password-reset screen. The user enters a phone number, requests a verification code, then
 * submits the code and a new password through LoginViewModel. viewCreated binds the views,
 * subScribUI creates the view model and the countdown consumer, and initEvent wires the listeners.
 * initEvent relies on subScribUI having run first, because it subscribes mConsumerCountTime and
 * its clicks call loginViewModel. An accepted send-code click disables the button, requests a code
 * and shows a 60-second countdown on the button. A failed request cancels the countdown and
 * resubscribes the click stream.
 */
package org.solrinix.bizlogin.newlogin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.bizlib.view.interf.IResponseCallBack;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.LoginViewModel;
import org.solrinix.bizlogin.R;
import org.solrinix.simpleview.view.NormalFragment;

public class ForgetPwdFg extends NormalFragment {

    private ImageView mBtnBack;
    private TextView mHelloText;
    private TextInputEditText mPhone;
    private TextInputEditText mCodeEd;
    private FancyButton mSendcodeFb;
    private TextInputEditText mPwdSetEd;
    private FancyButton mRegistFb;
    private TextInputLayout mPhoneLayout;
    private TextInputLayout mCodeLayout;
    private TextInputLayout mPwdLayout;

    LoginViewModel loginViewModel;
    /**
     * Subscription to the send-code click stream. fetchCode's failure path replaces it with a new
     * subscription, and onDestroy disposes it.
     */
    Disposable mDisposable;
    /**
     * Turns each remaining-seconds value into the button's label, colour and enabled state.
     */
    private Consumer<Long> mConsumerCountTime;
    /**
     * Click-to-countdown stream built in initEvent. It is kept in a field so it can be subscribed
     * again after a failed code request.
     */
    private Observable<Long> mObservableCountTime;

    @Override
    protected int getLayoutId() {
        return R.layout.pwd_forget_fg;
    }

    @Override
    protected void viewCreated(View parentView, Bundle savedInstanceState) {
        mBtnBack = parentView.findViewById(R.id.btn_back);
        mPhoneLayout = parentView.findViewById(R.id.phone_layout);
        mCodeLayout = parentView.findViewById(R.id.code_layout);
        mPwdLayout = parentView.findViewById(R.id.pwd_layout);
        mHelloText = parentView.findViewById(R.id.hello_text);
        mPhone = parentView.findViewById(R.id.phone);
        mCodeEd = parentView.findViewById(R.id.code_ed);
        mSendcodeFb = parentView.findViewById(R.id.sendcode_fb);
        mPwdSetEd = parentView.findViewById(R.id.pwd_set_ed);
        mRegistFb = parentView.findViewById(R.id.regist_fb);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // A value of 0 ends the countdown: the button is re-enabled with its original label and
        // grey background. Any other value shows the seconds left on a white background.
        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(Long surplusTime) throws Exception {
                if (surplusTime == 0) {
                    RxView.enabled(mSendcodeFb).accept(true);
                    mSendcodeFb.setText("发送验证码");
                    mSendcodeFb.setBackgroundColor(Color.parseColor("#B9B8CC"));
                } else {
                    mSendcodeFb.setText(surplusTime + " 秒后重试");
                    mSendcodeFb.setBackgroundColor(Color.WHITE);
                }
            }
        };
    }

    /**
     * Countdown length in seconds, and also the number of interval ticks taken per click.
     */
    private static final long MAX_COUNT_TIME = 60;//倒计时秒数

    /**
     * With more than one back-stack entry this pops the top one; with one or none it finishes the
     * host activity. It does nothing once the fragment is detached from its activity.
     */
    private void popFragment() {
        if (getActivity() == null) {
            return;
        }
        int stackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (stackCount > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        // throttleFirst drops further clicks for one second after each accepted click.
        mObservableCountTime = RxView
                .clicks(mSendcodeFb)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        // An empty phone field shows an error and emits nothing, so this click
                        // starts no request and no countdown.
                        if (TextUtils.isEmpty(mPhone.getText().toString())) {
                            mPhoneLayout.setError("手机号不能为空！");
                            return Observable.empty();
                        } else {
                            return Observable.just(true);
                        }
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // The button is disabled first, so no further clicks are emitted and no
                        // second countdown starts while this one runs.
                        RxView.enabled(mSendcodeFb).accept(false);
                        mSendcodeFb.setText("剩余 60 秒");
                        fetchCode(mPhone.getText().toString().trim());
                        // Emits ticks 0 to 59 on the io scheduler, one per second, mapped to 60 -
                        // (tick + 1). The first tick gives 59 and the sixtieth gives 0, which the
                        // consumer treats as finished.
                        return Observable
                                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return (MAX_COUNT_TIME - (aLong + 1));
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        // The observeOn above moves values back to the main thread before the consumer touches the
        // button. Subscribing here starts listening for clicks.
        mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
        // Checks run in order and stop at the first failure: empty phone, phone not matching
        // RegexUtils' exact mobile pattern, short code, then empty password. The reset request is
        // sent only when all four pass.
        mRegistFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(mPhone.getText().toString().trim())) {
                    ToastUtils.showShort("您输入的手机格式不对，请检查后重新输入");
                    return;
                }
                // Trimmed empty text, or fewer than 6 trimmed characters, is rejected; "12345" fails.
                if (mCodeEd.getText().toString().trim().isEmpty() || mCodeEd.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请输入验证码!");
                    mCodeLayout.setError("请输入6位数验证码");
                    return;
                }
                // Only untrimmed emptiness is tested here; the value sent below is trimmed.
                if (mPwdSetEd.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入验新密码");
                    return;
                }

                loginViewModel.doResetPWD(mPhone.getText().toString().trim()
                        , mCodeEd.getText().toString().trim()
                        , mPwdSetEd.getText().toString().trim()
                        , new IResponseCallBack<String>() {
                            @Override
                            public void onFailed(String errMsg) {
                                // The message goes under the password field, and the other two
                                // fields get a single-space error, which marks them as errored
                                // without extra text.
                                mPwdLayout.setError(errMsg);
                                mPhoneLayout.setError(" ");
                                mCodeLayout.setError(" ");
                            }

                            @Override
                            public void onSuccsess(String result) {

                            }
                        });

            }
        });
        // Weighted length limit: each character matching regEx counts twice, and every other
        // character counts once.
        class NameLengthFilter implements InputFilter {
            String regEx = "[\\u4e00-\\u9fa5]";
            int MAX_EN;

            public NameLengthFilter(int mAX_EN) {
                MAX_EN = mAX_EN;
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Counts the existing text outside the replaced range plus the whole incoming text;
                // "ab" plus "中" gives 2 + 2 = 4.
                String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
                int destCount = kept.length()
                        + getChineseCount(kept);
                int sourceCount = source.toString().length()
                        + getChineseCount(source.toString());
                // A rejected edit returns an empty string, so the whole insertion is discarded
                // rather than truncated. With MAX_EN 20, eighteen kept ASCII characters plus "中"
                // give 18 + 2 = 20 and pass. Nineteen kept characters plus "中" give 21, which is
                // refused with a toast.
                if (destCount + sourceCount > MAX_EN) {
                    ToastUtils.showShort(getString(R.string.count));
                    return "";
                } else {
                    return source;
                }
            }

            /**
             * The pattern has no groups, so groupCount() is 0 and the inner loop adds exactly one
             * per matched character.
             */
            private int getChineseCount(String str) {
                int count = 0;
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(str);
                while (m.find()) {
                    for (int i = 0; i <= m.groupCount(); i++) {
                        count = count + 1;
                    }
                }
                return count;
            }
        }
        // A limit of 20 allows up to 20 ASCII characters or 10 characters in the regEx range.
        InputFilter[] filters = {new NameLengthFilter(20)};
        mPwdSetEd.setFilters(filters);
        // This watcher and the two below clear their layout's error on the next edit of their
        // field, so a stale validation or server message does not linger.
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
        mCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mCodeLayout.getError() != null) {
                    mCodeLayout.setError(null);
                }
            }
        });
        mPwdSetEd.addTextChangedListener(new TextWatcher() {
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

    }

    /**
     * Requests a reset code for the trimmed phone number. Only the failure callback acts: it
     * disposes the running countdown, shows the message on the phone field, restores the button
     * and resubscribes the click stream so a later click can start over.
     */
    private void fetchCode(String userName) {
        loginViewModel.fetchResetPwdCode(userName, new CommenCallBack() {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onFaliar(String msg) {
                if (mDisposable != null && mDisposable.isDisposed() == false) {
                    mDisposable.dispose();
                }
                mPhoneLayout.setError(msg);

                // After disposal the consumer never receives 0, so the button's state and label
                // are restored here by hand.
                mSendcodeFb.setEnabled(true);
                mSendcodeFb.setText("发送验证码");
                mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
            }

            @Override
            public void onSuccess(String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the click stream and any running interval, so ticks no longer reach a consumer
        // whose views belong to a destroyed fragment.
        if (mDisposable != null && mDisposable.isDisposed() == false) {
            mDisposable.dispose();
        }
    }


}
