/*
 * Declares Retrofit service interfaces for the account, profile, password, course, exam, class and
 * follow endpoints, one nested interface per call. Every method is a form-encoded POST whose
 * relative path is resolved against the base URL of the Retrofit instance that creates it, and
 * each @Field becomes one form parameter. Methods returning Observable need an RxJava call adapter
 * on that Retrofit instance and send nothing until subscribed; methods returning Call run through
 * execute or enqueue. Most responses are parsed into RootDataBean, typed with User for login and
 * registration, while the avatar upload is parsed into AvatarResult.
 */
package cn.solneza.bizlib.cons;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.User;
import cn.solneza.bizlib.pojo.center.AvatarResult;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApiCollection {
    /**
     * account	手机号
     */
    public interface FetchCodeApi {
        /**
         * Posts the phone number with okey; the code the server sends is what the vcode parameter
         * of RegistApi expects.
         */
        @FormUrlEncoded
        @POST("useract/register_send")
        Observable<RootDataBean> getCode(@Field("account") String account, @Field("okey") String okey);
    }

    /**
     * account	手机号
     * passwd	密码
     * passwdb	重复密码
     * nickname	昵称
     */
    public interface RegistApi {
        /**
         * Both passwd and passwdb are sent as given, so any check that they match is left to the
         * server or the caller.
         */
        @FormUrlEncoded
        @POST("useract/register_go")
        Observable<RootDataBean<User>> regist(@Field("account") String account, @Field("passwd") String passwd, @Field("passwdb") String passwdb, @Field("vcode") String vcode, @Field("nickname") String nickname);
    }

    /**
     * Hits the same useract/login path as doLogin, but returns a Call instead of an Observable for
     * callers not using RxJava.
     */
    public interface LoginApi {
        /**
         * account	用户名
         * passwd	密码
         */
        @FormUrlEncoded
        @POST("useract/login")
        Call<RootDataBean<User>> login(@Field("account") String account, @Field("passwd") String passwd);
    }


    /**
     * 资料修改接口
     */
    public interface uploadPersonalInfo {
        /**
         * All parameters are plain strings bound by position, so swapping two arguments at a call
         * site silently sends wrong values under the right field names.
         */
        @FormUrlEncoded
        @POST("ucenter/editmyinfo")
        Call<RootDataBean>
        uploadPersonalInfo
                                     (@Field("user_id") String user_id,
                                      @Field("user_nick_name") String username,
                                      @Field("user_sex") String sex,
                                      @Field("user_birthday") String birth,
                                      @Field("user_email") String email,
                                      @Field("okey") String okey);
    }

    /**
     * 资料修改接口（含真实姓名）
     */
    public interface uploadPersonalInfoV2 {
        /**
         * Same path as uploadPersonalInfo, with user_real_name inserted after the nickname, so
         * every argument from sex onward sits one position later than in the older interface.
         */
        @FormUrlEncoded
        @POST("ucenter/editmyinfo")
        Call<RootDataBean>
        uploadPersonalInfo
                                     (@Field("user_id") String user_id,
                                      @Field("user_nick_name") String username,
                                      @Field("user_real_name") String realname,
                                      @Field("user_sex") String sex,
                                      @Field("user_birthday") String birth,
                                      @Field("user_email") String email,
                                      @Field("okey") String okey);
    }


    /**
     * 获取用户信息
     */
    public interface getPersonalInfo {
        /**
         * RootDataBean is raw here, so the profile payload arrives untyped and callers must
         * convert or cast it themselves.
         */
        @FormUrlEncoded
        @POST("ucenter/myinfo")
        Call<RootDataBean>
        getPersonalInfo
                                    (@Field("user_id") String user_id);

    }

    /**
     * 上传头像
     */
    public interface uploadAvatar {
        /**
         * The image travels as a form field string, not as a multipart part, and the reply is
         * parsed into AvatarResult rather than RootDataBean.
         */
        @FormUrlEncoded
        @POST("ucenter/setavatar")
        Call<AvatarResult>
        uploadAvatar(@Field("image") String path, @Field("user_id") String user_id, @Field("obj_type")
                String obj_type, @Field("okey") String okey);
    }


    /**
     * 修改密码
     * user_id//用户ID
     * old_pwd //当前密码
     * new_pwd //新密码
     */
    public interface changePwd {
        /**
         * Sends the old password plus the new one twice; nothing here compares new_pwd with
         * repeat_new_pwd.
         */
        @FormUrlEncoded
        @POST("ucenter/editpwd")
        Observable<RootDataBean>
        changePwd(@Field("user_id") String user_id,
                  @Field("old_pwd") String old_pwd,
                  @Field("new_pwd") String new_pwd,
                  @Field("repeat_new_pwd") String repeat_new_pwd,
                  @Field("okey") String okey);
    }

    /**
     * Login against the v4/index/login path, which also takes source and is_corp ahead of the
     * credentials.
     */
    public interface doLoginBiz {
        /**
         * source	来源
         * is_corp	是否是企业号
         * account	用户名
         * passwd	密码
         */
        @FormUrlEncoded
        @POST("v4/index/login")
        Observable<RootDataBean<User>>
        login(
                @Field("source") String source,
                @Field("is_corp") String is_corp,
                @Field("account") String username,
                @Field("passwd") String pwd
             );
    }

    /**
     * Observable twin of LoginApi: same path and fields, so both must change together if the login
     * form changes.
     */
    public interface doLogin {
        /**
         * account	用户名
         * passwd	密码
         */
        @FormUrlEncoded
        @POST("useract/login")
        Observable<RootDataBean<User>>
        login(
                @Field("account") String username,
                @Field("passwd") String pwd
             );
    }

    //发送重置密码验证码
    public interface getResetPWDCode {
        /**
         * First step of the password reset; the code it triggers is later passed as vcode to
         * resetPWD.
         */
        @FormUrlEncoded
        @POST("ucenter/send_repwd_go")
        Observable<RootDataBean> getResetPWDCode(@Field("account") String account, @Field("okey") String okey);
    }

    //重置密码
    public interface resetPWD {
        /**
         * Second step of the reset: account and vcode identify the request, the new password is
         * sent twice.
         */
        @FormUrlEncoded
        @POST("ucenter/reset_pwd_go")
        Observable<RootDataBean> resetPWD(
                @Field("account") String account,
                @Field("vcode") String vcode,
                @Field("new_pwd") String new_pwd,
                @Field("repeat_new_pwd") String repeat_new_pwd,
                @Field("okey") String okey);
    }


    /**
     * Only user_id is posted; the list comes back in a raw RootDataBean.
     */
    public interface getList {
        /**
         * 获取课程列表
         */
        @FormUrlEncoded
        @POST("main/getList")
        Call<RootDataBean>
        getlist(@Field("user_id") String user_id);
    }


    /**
     * 视频课程
     * 获取视频标准号
     */
    public interface getVideo {
        /**
         * Looks up one item by item_id alone, with no user field.
         */
        @FormUrlEncoded
        @POST("task/itemdetail")
        Call<RootDataBean>
        getVideo(@Field("item_id") String item_id);
    }


    /**接口名称:考试（一、二）
     *user_id   用户ID，游客状态下为空
     */
    public interface doExam {
        @FormUrlEncoded
        @POST("examh/examdetail")
        Call<RootDataBean> doExam(
                @Field("exam_ver_id") String exam_ver_id,
                @Field("user_id") String user_idx
        );
    }
    /**
     * 加入班级
     */
    public interface joinClass {
        /**
         * Joins the class given by class_id for user_id, with okey sent alongside.
         */
        @FormUrlEncoded
        @POST("useract/joinclass")
        Call<RootDataBean> joinClass(
                @Field("user_id") String user_id,
                @Field("class_id") String classId,
                @Field("okey") String okey

        );
    }

    //收藏/点赞
    @Deprecated
    public interface doCollection {
        /**
         * Marked deprecated, so new callers get a compiler warning; the three type fields are
         * forwarded unchanged.
         */
        @FormUrlEncoded
        @POST("useract/follow")
        Call<RootDataBean>
        doCollection(@Field("user_id") String user_id
                ,@Field("target_id") String target_id
                ,@Field("action_type") String action_type
                , @Field("target_type") String target_type
                , @Field("target_methods") String target_methods);
    }

    /**
     * 获取任务包
     */
    @Deprecated
    public interface getTaskPacage {
        /**
         * Deprecated like doCollection, taking class_id before user_id.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Call<RootDataBean>
        getTaskPacage(@Field("class_id") String class_id, @Field("user_id") String user_id);
    }
    /**
     * 收藏讲师
     */
    public interface followmooc {
        /**
         * Shares its three fields with unfollowmooc; the two differ only in path.
         */
        @FormUrlEncoded
        @POST("useract/followmooc")
        Call<RootDataBean> followmooc(
                @Field("target_id") String targetId,
                @Field("user_id") String user_id,
                @Field("okey") String okey

        );
    }
    /**
     * 取消关注讲师
     */
    public interface unfollowmooc {
        /**
         * Undoes followmooc for the same target_id and user_id.
         */
        @FormUrlEncoded
        @POST("useract/unfollowmooc")
        Call<RootDataBean> unfollowmooc(
                @Field("target_id") String targetId,
                @Field("user_id") String user_id,
                @Field("okey") String okey

        );
    }
}
