/*
 * Three Retrofit calls for the current user's profile, each enqueued with an anonymous Callback
 * that needs a body with status 1 and otherwise hands the server message to failed. User ids are
 * read from LoginManager at call time, and the two write calls add an MD5 signature of a fixed
 * prefix plus that id. Profile data arrives in an untyped RootDataBean and becomes a
 * PersonalInfoBean by a Gson round trip, while the avatar call has its own AvatarResult response
 * type.
 */
package cn.solneza.com.center.userinfo;

import cn.solneza.bizlib.cons.ApiCollection;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.center.AvatarResult;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.center.PersonalInfoBean;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user's profile: ucenter/myinfo, ucenter/editmyinfo and ucenter/setavatar. A status
 * other than 1 toasts the server's message and goes to onFailed; a network error sets status -1.
 */
public class UserInfoViewModel extends RootViewModel {

    public void getUserInfo(final IResponseCallBack<PersonalInfoBean> callBack) {
        RetrofitManager.getInstance().createService(ApiCollection.getPersonalInfo.class)
                .getPersonalInfo(LoginManager.getInstance().getUserId())
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        RootDataBean body = response.body();
                        if (body != null && body.status == 1) {
                            // body.data is written back to JSON and parsed into PersonalInfoBean
                            // so the screen gets typed getters.
                            callBack.onSuccsess(GsonUtils.getInstance().fromJson(
                                    GsonUtils.getInstance().toJson(body.data), PersonalInfoBean.class));
                        } else {
                            failed(body == null ? "" : body.message, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        // Only the shared status changes here; the callback is not called on a
                        // network failure.
                        setResponseStatus(-1);
                    }
                });
    }

    /**
     * Sends every field of info; the ones the screen does not edit (sex, birthday) go back as
     * loaded.
     */
    public void saveUserInfo(PersonalInfoBean info, final IResponseCallBack<String> callBack) {
        // Read once so the request field and the signature use the same id.
        String userId = LoginManager.getInstance().getUserId();
        RetrofitManager.getInstance().createService(ApiCollection.uploadPersonalInfoV2.class)
                .uploadPersonalInfo(userId, info.getUser_nick_name(), info.getUser_real_name(), info.getUser_sex(),
                        info.getUser_birthday(), info.getUser_email(), Md5Utils.md5("mooceditmyinfo" + userId))
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        RootDataBean body = response.body();
                        if (body != null && body.status == 1) {
                            // Toasts the server message on success too, just before the screen
                            // closes.
                            ToastUtils.showShort(body.message);
                            callBack.onSuccsess(body.message);
                        } else {
                            failed(body == null ? "" : body.message, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        setResponseStatus(-1);
                    }
                });
    }

    /**
     * image: the picture as base64.
     */
    public void uploadAvatar(String image, final IResponseCallBack<String> callBack) {
        String userId = LoginManager.getInstance().getUserId();
        RetrofitManager.getInstance().createService(ApiCollection.uploadAvatar.class)
                .uploadAvatar(image, userId, "user", Md5Utils.md5("moocsetavatar" + userId))
                .enqueue(new Callback<AvatarResult>() {
                    @Override
                    public void onResponse(Call<AvatarResult> call, Response<AvatarResult> response) {
                        AvatarResult body = response.body();
                        if (body != null && body.status == 1) {
                            // Passes on the server message, not a picture URL; the screen reloads
                            // the profile to show the new avatar.
                            callBack.onSuccsess(body.message);
                        } else {
                            failed(body == null ? "" : body.message, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<AvatarResult> call, Throwable t) {
                        t.printStackTrace();
                        setResponseStatus(-1);
                    }
                });
    }

    /**
     * Shared failure path of all three calls: toast, then onFailed with the same text, which is ""
     * when the response had no body.
     */
    private static void failed(String message, IResponseCallBack<?> callBack) {
        ToastUtils.showShort(message);
        callBack.onFailed(message);
    }
}
