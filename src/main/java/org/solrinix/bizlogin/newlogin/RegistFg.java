/*
 * Registration screen: it collects phone, SMS code and password, checks them locally and hands
 * them to LoginViewModel.doRegistNew. The send-code button drives an Rx chain built in initEvent.
 * A click with a non-empty phone disables the button, requests a code through fetchCode and starts
 * a 60-second countdown, which mConsumerCountTime, built in subScribUI, renders on the main
 * thread. mDisposable holds that subscription: fetchCode's failure path disposes and resubscribes
 * it, and onDestroy disposes it. Server errors are shown on the input layouts, and each field's
 * watcher clears its layout error on the next edit.
 */
package org.solrinix.bizlogin.newlogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.utils.SpannableBuilder;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.bizlib.web.SimpleWebView;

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

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.LoginViewModel;
import org.solrinix.bizlogin.R;
import org.solrinix.bizlogin.event.BackAction;
import org.solrinix.simpleview.view.NormalFragment;

/**
 * 注册
 */
public class RegistFg extends NormalFragment {

    private ImageView mBtnBack;
    private TextView mHelloText;
    private TextInputEditText mPhone;
    private TextInputEditText mCodeEd;
    private FancyButton mSendcodeFb;
    private TextInputEditText mPwdSetEd;
    private TextView mAttentionTv;
    private TextView mDoLogin;
    private FancyButton mRegistFb;

    /**
     * Countdown length in seconds. It is both the take() count and the base of the
     * remaining-seconds map, so the values shown run from 59 down to 0.
     */
    private static final long MAX_COUNT_TIME = 60L;
    private Observable<Long> mObservableCountTime;
    private Consumer<Long> mConsumerCountTime;
    /**
     * Subscription to the whole click-and-countdown chain; disposing it also stops listening to
     * send-code clicks until the chain is subscribed again.
     */
    Disposable mDisposable;
    private TextInputLayout mPhoneLayout;
    private TextInputLayout mCodeLayout;
    private TextInputLayout mPwdLayout;

    LoginViewModel loginViewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.regist_fg;
    }


    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mPhoneLayout = rootView.findViewById(R.id.phone_layout);
        mCodeLayout = rootView.findViewById(R.id.code_layout);
        mPwdLayout = rootView.findViewById(R.id.pwd_layout);

        mBtnBack = rootView.findViewById(R.id.btn_back);
        mHelloText = rootView.findViewById(R.id.hello_text);
        mPhone = rootView.findViewById(R.id.phone);
        mCodeEd = rootView.findViewById(R.id.code_ed);
        mSendcodeFb = rootView.findViewById(R.id.sendcode_fb);
        mPwdSetEd = rootView.findViewById(R.id.pwd_set_ed);
        mAttentionTv = rootView.findViewById(R.id.attention_tv);
        mDoLogin = rootView.findViewById(R.id.do_login);
        mRegistFb = rootView.findViewById(R.id.regist_fb);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        //添加一行文字显示
        Spannable doLoginTxt = SpannableBuilder.create(getContext())
                .append("已有账号？",R.dimen.sp_16,R.color.cr6666)
                .append("去登录",R.dimen.sp_16,R.color.crA07DBD)
                .build();
        mDoLogin.setText(doLoginTxt);
        Spannable attentionTxt = SpannableBuilder.create(getContext())
                .append("注册代表同意", R.dimen.sp_12,R.color.cr6666)
                .append("《汽车学堂用户注册协议》", R.dimen.sp_12,R.color.crb9b8cc)
                .build();
        mAttentionTv.setText(attentionTxt);

        // Renders each countdown value: 0 means the wait is over, so the button is enabled again
        // with its original text and colour; any other value shows the seconds left.
        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (aLong == 0) {
                    RxView.enabled(mSendcodeFb).accept(true);
                    mSendcodeFb.setText("发送验证码");
                    mSendcodeFb.setBackgroundColor(Color.parseColor("#B9B8CC"));
                } else {
                    mSendcodeFb.setText(aLong + " 秒后重试");
                    mSendcodeFb.setBackgroundColor(-1);
                }
            }
        };
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BackAction());
            }
        });

        mDoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        mAttentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("url", CommenStrings.HomeUrl + getResources().getString(R.string.Agreement));
                args.putString("title","汽车学堂用户注册协议");
                Intent intent = new Intent(getContext(), SimpleWebView.class);
                intent.putExtras(args);
                startActivity(intent);
            }
        });


        // Click stream of the send-code button: throttleFirst drops further taps within one second
        // of an accepted one, and subscribeOn keeps the click subscription on the main thread,
        // where view listeners must be set.
        mObservableCountTime = RxView.clicks(mSendcodeFb)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        // An empty phone field stops this click here: the error shows on the phone
                        // layout and nothing flows on, so no code is requested and no countdown
                        // starts.
                        if (TextUtils.isEmpty(mPhone.getText().toString())) {
                            mPhoneLayout.setError("手机号不能为空！");
                            return Observable.empty();
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // Runs on the main thread because clicks are delivered there; disabling
                        // the button keeps further taps out while the countdown runs.
                        RxView.enabled(mSendcodeFb).accept(false);
                        mSendcodeFb.setText("剩余 60 秒");
                        fetchCode(mPhone.getText().toString().trim());
                        // Ticks arrive on the io scheduler, and observeOn moves them back to the
                        // main thread before they reach the consumer.
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // interval counts from 0, so tick 0 shows 59 and tick 59
                                        // shows 0, the last value that take lets through.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // mConsumerCountTime must already exist at this point; it is built in subScribUI.
        mDisposable = mObservableCountTime
                .subscribe(mConsumerCountTime);



        mRegistFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // only one toast.
                if (mPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入手机号!");
                    return;
                }
                // The format is checked on the untrimmed text, unlike the emptiness check above.
                if (!RegexUtils.isMobileExact(mPhone.getText().toString())){
                    ToastUtils.showShort("请检查手机号码是否有误!");
                    mPhoneLayout.setError("请检查手机号码是否有误!");
                    return;
                }

                // A code counts as given only with at least 6 characters after trimming; longer
                // codes also pass.
                if (mCodeEd.getText().toString().trim().isEmpty() || mCodeEd.getText().toString().trim().length()<6) {
                    ToastUtils.showShort("请输入验证码!");
                    mCodeLayout.setError("请输入6位数验证码");
                    return;
                }
                // This empty check uses the raw text, so a password of only spaces passes here but
                // fails the trimmed length check below.
                if(mPwdSetEd.getText().toString().isEmpty()){
                    ToastUtils.showShort("密码不能为空!");
                    mPwdLayout.setError("请输入符合规则的密码");
                    return;
                }
                if(mPwdSetEd.getText().toString().trim().length()<6){
                    ToastUtils.showShort("密码过短!");
                    mPwdLayout.setError("请输入符合规则的密码");
                    return;
                }
                // Phone and password are sent untrimmed and the code trimmed.
                loginViewModel.doRegistNew(mPhone.getText().toString(), mCodeEd.getText().toString().trim(),
                        mPwdSetEd.getText().toString(), new IResponseCallBack<String>() {
                    @Override
                    public void onSuccsess(String msg) {
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // The server message goes on the password layout only; the single space on
                        // the other two puts them in error state without repeating the message.
                        mPwdLayout.setError(errorMsg);
                        mCodeLayout.setError(" ");
                        mPhoneLayout.setError(" ");
                    }
                });
            }
        });

        InputFilter[] inputFilter = new InputFilter[1];
        // Caps the password at a weight of 20, where characters in U+4E00–U+9FA5 count twice (see
        // NameLengthFilter).
        inputFilter[0] = new NameLengthFilter(20);
        mPwdSetEd.setFilters(inputFilter);

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error as soon as the field changes, so a message from validation or
                // the server lasts only until the next edit.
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
     * Called from inside the click chain while the countdown is already ticking, so only the
     * failure path has to undo the countdown.
     */
    private void fetchCode(String phone) {
        loginViewModel.FetchCode(phone,new CommenCallBack() {
            @Override
            public void onSuccess(String msg){

            }

            @Override
            public void onFaliar(String msg) {
                // Disposing stops both the countdown and the click listener; the resubscribe at
                // the end restores the click chain so the user can ask for a code again.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                mPhoneLayout.setError(msg);
                mSendcodeFb.setEnabled(true);
                mSendcodeFb.setText("发送验证码");
                mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the click listener so no tick reaches the views after the
        // fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Limits total length by weight: each character counts 1, plus 1 more for each match of regEx.
     * An input that would push the total over MAX_EN is rejected whole, not cut down, so an
     * oversized paste inserts nothing.
     */
    private class NameLengthFilter implements InputFilter {
        String regEx = "[\\u4e00-\\u9fa5]";
        int MAX_EN ;

        public NameLengthFilter(int mAX_EN) {
            MAX_EN = mAX_EN;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // dValue is the existing text without the range from dstart to dend that this input
            // replaces, so replacing a selection is measured on the result.
            String dValue = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            String sValue = source.toString();
            int dValue1 = getChineseCount(dValue);
            int sValue1 = getChineseCount(sValue);

            // The current text counts here, excluding any range the input replaces.
            int dcount = dValue.length() + dValue1;
            int scount = sValue.length() + sValue1;

            // Example with MAX_EN 20: 19 ASCII characters plus one typed ASCII character gives 20
            // and is kept; 19 plus one character from the range gives 19 + 2 = 21, so an empty
            // string is returned and the count toast shows.
            if ((dcount + scount) > MAX_EN) {
                CharSequence newSource = "";
                ToastUtils.showShort(getString(R.string.count));
                return newSource;
            }
            return source;
        }

        /**
         * regEx has no capture groups, so groupCount() is 0 and the inner loop adds exactly 1 per
         * match, giving the number of characters in the range.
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

}
