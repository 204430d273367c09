/*
 * Runs the account flows (login, registration, verification code requests, password reset and
 * password change) against Retrofit services built by RetrofitManager. Each method builds its
 * service, sends the request on the RxJava io scheduler and handles the reply on the Android main
 * thread. In the RootDataBean reply, status 1 marks success, and the server message is shown as a
 * toast. A successful login caches the user id in LoginManager and posts a LoginEv on the default
 * EventBus. Registration and reset then chain into a login with the new credentials. The older
 * methods report through toasts and events only, while the callback-taking variants also tell the
 * caller about failures.
 */
package org.solrinix.bizlogin;

import cn.solneza.bizlib.cons.ApiCollection;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.User;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.event.ChangePwd;
import org.solrinix.bizlogin.event.LoginEv;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * 登陆业务的逻辑处理（注册、重置密码、登陆）
 */
public class LoginViewModel extends RootViewModel {

    /**
     * 执行真正的登陆操作
     * @param account  登陆的账号
     * @param pwd   登陆的密码
     * @param remeber 是否记住密码
     */
    public void doLogin(String account, String pwd, boolean remeber) {
        // The platform tag, "1" or "0" for the remember flag, the account and the password are
        // passed by position to login, so their order here decides which field the server receives
        // each value in.
        RetrofitManager.getInstance().createService(ApiCollection.doLoginBiz.class)
                .login("app-android", remeber ? "1" : "0", account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean<User>>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it is sent.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RootDataBean<User> rootDataBean) {
                        try {
                            // Status 1 is the only success code; any other value, such as 0, falls
                            // through to the toast below.
                            if (rootDataBean.status == 1) {
                                // The user id is cached before LoginEv is posted, so any
                                // subscriber that reads the id from LoginManager while handling
                                // the event finds it already set.
                                LoginManager.getInstance()
                                        .cacheUserId(rootDataBean.data.getUser_id());
                                LoginEv loginEv = new LoginEv();
                                EventBus.getDefault().post(loginEv);
                                // Returning here skips the failure toast below.
                                return;
                            }
                            ToastUtils.showShort(rootDataBean.message);
                        } catch (Exception e) {
                            // Any exception thrown while reading the reply, such as one from a
                            // missing data field, is only printed, and the user sees no toast.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows only this fixed toast; no LoginEv is posted.
                        ToastUtils.showShort("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 执行登陆
     *
     * @param remeber
     * @param account
     * @param pwd
     */
    public void doLoginNew(boolean remeber, String account, String pwd, IResponseCallBack responseCallBack) {
        // Sends the same request as doLogin. This variant also stores the returned User and sends
        // failures to responseCallBack. Success is never passed to the callback; it is signalled
        // only by the LoginEv event.
        RetrofitManager.getInstance().createService(ApiCollection.doLoginBiz.class)
                .login("app-android", remeber ? "1" : "0", account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RootDataBean<User> rootDataBean) {
                        try {
                            if (rootDataBean.status == 1) {
                                LoginManager.getInstance()
                                        .cacheUserId(rootDataBean.data.getUser_id());
                                // The whole User is kept in the shared static ConstantSet.user,
                                // which doLogin does not set, so code that reads that field sees
                                // the logged-in user only after this variant runs.
                                ConstantSet.user = rootDataBean.data;
                                LoginEv loginEv = new LoginEv();
                                EventBus.getDefault().post(loginEv);
                                return;
                            }
                            ToastUtils.showShort(rootDataBean.message);
                            // A non-success status is shown twice, as a toast and through the
                            // callback, with the same server message.
                            responseCallBack.onFailed(rootDataBean.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception while handling the reply is reported with this fixed
                            // text instead of the server message.
                            responseCallBack.onFailed("请求出现错误！无法解析数据！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport error is printed and passed to the caller, with no toast.
                        responseCallBack.onFailed("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 执行注册操作
     *
     * @param account  注册的账号
     * @param nickname 注册的用户名
     * @param pwd      注册的密码
     */
    public void doRegist(final String account, String nickname, final String pwd) {
        // account fills both the first and the last argument of regist, and pwd is sent twice, as
        // the password and as its repeat, so the caller supplies each value only once.
        RetrofitManager.getInstance().createService(ApiCollection.RegistApi.class)
                .regist(account, pwd, pwd, nickname, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean<User> userRootDataBean) {
                        try {
                            // After a successful registration it logs in at once with the same
                            // account and password and with remember off. The flow therefore ends
                            // in the LoginEv that doLogin posts, not in any event from here.
                            if (userRootDataBean.status == 1) {
                                doLogin(account, pwd, false);
                                return;
                            }
                            // A rejected registration shows the server message and does not
                            // attempt a login.
                            ToastUtils.showShort(userRootDataBean.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 执行注册操作
     *
     * @param account  注册的账号
     * @param nickname 注册的用户名
     * @param pwd      注册的密码
     */
    public void doRegistNew(final String account, String nickname, final String pwd, IResponseCallBack<String> responseCallBack) {
        // Sends the same registration request as doRegist, but reports failures through
        // responseCallBack.
        RetrofitManager.getInstance().createService(ApiCollection.RegistApi.class)
                .regist(account, pwd, pwd, nickname, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean<User> userRootDataBean) {
                        try {
                            if (userRootDataBean.status == 1) {
                                // Chains to doLoginNew with the same callback, so a later login
                                // failure also reaches the caller through it. Success still
                                // arrives only as LoginEv.
                                doLoginNew(false, account, pwd, responseCallBack);
                                return;
                            }
                            ToastUtils.showShort(userRootDataBean.message);
                            responseCallBack.onFailed(userRootDataBean.message);
                        } catch (Exception e) {
                            // An exception here is printed without calling the callback.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error goes to the callback with a fixed text and no toast.
                        responseCallBack.onFailed("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 发送注册时候的验证码
     */
    public void FetchCode(String mobile, CommenCallBack commenCallBack) {

        // The sign is the MD5 of a fixed prefix followed directly by the mobile number. Java
        // string concatenation turns a null mobile into the text "null" inside the hash input.
        String sign = Md5Utils.md5("moocregister_send" + mobile);

        // The mobile number and its sign are the only request fields.
        RetrofitManager.getInstance().createService(ApiCollection.FetchCodeApi.class)
                .getCode(mobile, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            // The server message is toasted for every status, before the callback
                            // runs, so callers that toast again show it twice.
                            ToastUtils.showShort(rootDataBean.message);
                            // Status 1 calls onSuccess with the server message; any other status,
                            // for example 0 or -1, calls onFaliar with it.
                            switch (rootDataBean.status) {
                                case 1:
                                    commenCallBack.onSuccess(rootDataBean.message);
                                    break;
                                default:
                                    commenCallBack.onFaliar(rootDataBean.message);
                                    break;
                            }
                        } catch (Exception e) {
                            // An exception thrown by the callback itself is caught here and only
                            // printed.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error goes to onFaliar with a fixed text and shows no toast.
                        commenCallBack.onFaliar("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    /**
     * 发送重置密码时候的验证码
     */
    public void fetchResetPwdCode(String mobile, CommenCallBack commenCallBack) {

        // The prefix differs from the one used for the registration code, so the same mobile
        // yields a different sign for the reset code request.
        String sign = Md5Utils.md5("moocsendcode" + mobile);
        // Reply handling matches FetchCode: the message is toasted, then the callback is chosen by
        // status.
        RetrofitManager.getInstance().createService(ApiCollection.getResetPWDCode.class)
                .getResetPWDCode(mobile, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            ToastUtils.showShort(rootDataBean.message);
                            switch (rootDataBean.status) {
                                case 1:
                                    commenCallBack.onSuccess(rootDataBean.message);
                                    break;
                                default:
                                    commenCallBack.onFaliar(rootDataBean.message);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        commenCallBack.onFaliar("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    /**
     * 执行密码重置的方法
     */
    public void doChangePWD(String mobile, String codeNumber, String first_pwd) {
        // The sign covers only the fixed prefix and the mobile number, not the verification code
        // or the password.
        String sign = Md5Utils.md5("moocresetpwd" + mobile);
        // first_pwd is sent as both the new password and its confirmation.
        RetrofitManager.getInstance().createService(ApiCollection.resetPWD.class)
                .resetPWD(mobile, codeNumber, first_pwd, first_pwd, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            // The server message is toasted for every status, including success,
                            // before the follow-up login starts.
                            ToastUtils.showShort(rootDataBean.message);
                            switch (rootDataBean.status) {
                                // The mobile number serves as the login account, and remember is
                                // off for this login.
                                case 1:
                                    //修改成功后，登陆一次
                                    doLogin(mobile, first_pwd, false);
                                    break;
                                // Any other status gets only the toast already shown.
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 执行密码重置的方法
     */
    public void doResetPWD(String mobile, String codeNumber, String first_pwd, IResponseCallBack<String> responseCallBack) {
        // Sends the same request and sign as doChangePWD; the difference is that failures also go
        // to responseCallBack.
        String sign = Md5Utils.md5("moocresetpwd" + mobile);
        RetrofitManager.getInstance().createService(ApiCollection.resetPWD.class)
                .resetPWD(mobile, codeNumber, first_pwd, first_pwd, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            ToastUtils.showShort(rootDataBean.message);
                            switch (rootDataBean.status) {
                                // Success chains to doLogin, not doLoginNew. The callback is
                                // therefore not called on success, and a failed follow-up login
                                // shows only as a toast.
                                case 1:
                                    //修改成功后，登陆一次
                                    doLogin(mobile, first_pwd, false);
                                    break;
                                default:
                                    // A rejected reset passes the server message to the callback
                                    // after the toast above.
                                    responseCallBack.onFailed(rootDataBean.message);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error goes to the callback with a fixed text and shows no
                        // toast.
                        responseCallBack.onFailed("网络请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Changes the password of the user whose id LoginManager currently holds. A ChangePwd event on
     * the default EventBus is the only success signal.
     */
    public void changePassword(String oldPwd, final String newPwd, String reNewPwd) {

        // The sign hashes the fixed prefix, the user id, the old password, the new password and
        // the repeated new password, joined with no separator and in the same order as the request
        // arguments. LoginManager is asked for the id twice, once here and once for the request.
        String sign = Md5Utils.md5("mooceditpwd" + LoginManager.getInstance().getUserId() + oldPwd + newPwd + reNewPwd);
        RetrofitManager.getInstance().createService(ApiCollection.changePwd.class)
                .changePwd(LoginManager.getInstance().getUserId(), oldPwd, newPwd, reNewPwd,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            // The server message is toasted on both branches; only status 1 posts
                            // the event.
                            if (rootDataBean.status == 1) {
                                ToastUtils.showShort(rootDataBean.message);
                                //发送逻辑
                                ChangePwd changePwd = new ChangePwd();
                                // Posting on the main thread lets subscribers react to the change
                                // without a callback parameter.
                                EventBus.getDefault().post(changePwd);
                            } else {
                                ToastUtils.showShort(rootDataBean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
