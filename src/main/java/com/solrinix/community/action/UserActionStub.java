/*
 * Sends forum action requests for the logged-in user to the server through ForumApi Retrofit
 * services, using action strings such as likePost or followBar, plus delete and special-post
 * calls. Every method runs its request on the RxJava io scheduler and observes it on the Android
 * main thread. It toasts the server message and calls onSuccess only when the status is 1.
 * ActionCallBack variants only print transport errors, while the V2 variants also pass failures to
 * onFailed. The class holds no state, and the user id is read from LoginManager on each call.
 */
package com.solrinix.community.action;

import android.util.Log;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.action.PriseResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;

/**
 * 用户活动辅助类
 */
public class UserActionStub {

    /**
     * These action strings go into doAction's second argument. Each pair is chosen by an isPrise
     * flag: 1 picks the first string of the pair, and any other value picks the second.
     */
    public static final String DO_AGREE_TOPIC = "agreeTopic";
    public static final String DO_OPPOSE_TOPIC = "opposeTopic";
    public static final String DO_PRISE_POST = "likePost";
    public static final String UNDO_PRISE_POST = "unlikePost";
    public static final String DO_FOLLOW_CIRCLE = "followBar";
    public static final String UNDO_FOLLOW_CIRCLE = "unfollowBar";
    public static final String DO_FOLLOW_POST = "followPost";
    public static final String UNDO_FOLLOW_POST = "unfollowPost";
    public static final String DO_PRISE_POSTREPLY = "likePostReply";
    public static final String UNDO_PRISE_POSTREPLY = "unlikePostReply";
    /**
     * delAction forwards whatever type string it gets to delReply unchanged.
     */
    public static final String DEL_POST = "delpost";
    public static final String DEL_REPLY = "barPost";
    public static final String DEL_NEWS = "news";
    public static final String DEL_TOPIC = "topic";
    public static final String DO_PRISE_NEWSREPLY = "likeNewsReply";
    public static final String UNDO_PRISE_NEWSREPLY = "unlikeNewsReply";
    public static final String DO_FOLLOW_NEWS = "followNews";
    public static final String UNDO_FOLLOW_NEWS = "unfollowNews";
    public static final String REQUEST_POST_SPECIAL = "specialPost";
    public static final String DO_FOLLOW_USER = "followUser";
    public static final String UNDO_FOLLOW_USER = "unfollowUser";



    /**
     * 点赞/取消点赞 帖子
     * @param isPrise
     * @param postId
     * @param callBack
     */
    public static void doPrisePost(int isPrise, String postId, ActionCallBack callBack) {
        // isPrise 1 sends likePost; any other value, such as 0 or 2, sends unlikePost.
        String action = isPrise == 1 ? DO_PRISE_POST : UNDO_PRISE_POST;
        // The user id is read from LoginManager at call time. Because results are observed on the
        // main thread, the toast and the callback both run on the UI thread.
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    // The Disposable is not kept, so once subscribed the request runs until it
                    // completes or fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        // The message is toasted for every response, successful or not, before the
                        // status is checked.
                        ToastUtils.showShort(priseResult.getMessage());
                        // Only status 1 reaches the callback. Any other status ends after the
                        // toast, and the caller is not told.
                        if (1 == priseResult.getStatus()) {
                            // The callback gets back the caller's own isPrise, not a value from
                            // the server, plus the whole PriseResult serialized to JSON by Gson.
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are only printed. ActionCallBack has no
                        // failure method, so the caller hears nothing.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 点赞/取消点赞 帖子
     * @param isPrise
     * @param postId
     * @param callBack
     */
    public static void doPrisePostV2(int isPrise, String postId, ActionCallBackV2 callBack) {
        // This sends the same request as doPrisePost; only the callback type and the failure
        // handling differ.
        String action = isPrise == 1 ? DO_PRISE_POST : UNDO_PRISE_POST;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each server response is followed by exactly one of onSuccess or onFailed. A
                    // transport error reaches onFailed through onError instead.
                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }else {
                            // The same message was already toasted above, so the caller receives
                            // text the user has just seen.
                            callBack.onFailed(priseResult.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are reported through onFailed.
                        e.printStackTrace();
                        // e.getMessage() may be null for some exceptions, so onFailed
                        // implementations should accept a null msg.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 点赞/取消点赞 回复
     * @param isPrise
     * @param pid
     * @param callBack
     */
    public static void doPrisePostReply(int isPrise, String pid, ActionCallBack callBack) {
        // Targets a reply by pid, choosing likePostReply for 1 and unlikePostReply otherwise;
        // otherwise it works like doPrisePost.
        String action = isPrise == 1 ? DO_PRISE_POSTREPLY : UNDO_PRISE_POSTREPLY;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void followAction(int isPrise, String params, ActionCallBack callBack) {
        // The params string is passed unchanged as doAction's third argument. isPrise 1 sends
        // followBar, and any other value sends unfollowBar.
        String action = isPrise == 1 ? DO_FOLLOW_CIRCLE : UNDO_FOLLOW_CIRCLE;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public static void followActionV2(int isPrise, String params, ActionCallBackV2 callBack) {
        // This is the circle follow with the V2 callback: a status other than 1 goes to onFailed,
        // and transport errors also go to onFailed.
        String action = isPrise == 1 ? DO_FOLLOW_CIRCLE : UNDO_FOLLOW_CIRCLE;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }else {
                            callBack.onFailed(priseResult.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As in doPrisePostV2, this message can be null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public static void topicAction(int isPrise, String topicId, ActionCallBack callBack) {
        // Both choices here are forward actions, with no undo string: 1 sends agreeTopic and any
        // other value sends opposeTopic.
        String action = isPrise == 1 ? DO_AGREE_TOPIC : DO_OPPOSE_TOPIC;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            // isPrise is echoed back so the caller can tell which of the two votes
                            // succeeded.
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除内容
     * @param id 内容id
     * @param type 删除类型
     * @param callBack
     */
    public static void delAction(String id, String type, ActionCallBack callBack) {
        // Calls the delReply service with the user id, then type, then id. The type is not checked
        // here, so any value reaches the server.
        RetrofitManager.getInstance()
                .createService(ForumApi.delReply.class)
                .delReply(LoginManager.getInstance().getUserId(), type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            // onSuccess always receives 1 here, because there is no toggle flag to
                            // echo back.
                            callBack.onSuccess(1, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 删除帖子
     * @param postId
     * @param callBack
     */
    public static final void delPostAction(String postId, ActionCallBack callBack) {
        // Uses the separate delPost service, which takes only the user id and post id, with no
        // type argument.
        RetrofitManager.getInstance()
                .createService(ForumApi.delPost.class)
                .delPost(LoginManager.getInstance().getUserId(), postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            // As in delAction, the first argument is fixed at 1.
                            callBack.onSuccess(1, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 关注帖子/取消关注帖子
     * @param isPrise
     * @param pid
     * @param callBack
     */
    public static final void doFollowPost(int isPrise, String pid, ActionCallBack callBack) {
        // isPrise 1 sends followPost and any other value sends unfollowPost for the given pid.
        String action = isPrise == 1 ? DO_FOLLOW_POST : UNDO_FOLLOW_POST;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 点赞/取消点赞 资讯回复
     * @param isPrise
     * @param pid
     * @param callBack
     */
    public static void doPriseNewsReply(int isPrise, String pid, ActionCallBack callBack) {
        // The flag is logged on the caller's thread before the request is built.
        Log.d("PostType","isPrise = "+isPrise);
        // 1 selects likeNewsReply; any other value selects unlikeNewsReply.
        String action = isPrise == 1 ? DO_PRISE_NEWSREPLY : UNDO_PRISE_NEWSREPLY;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 关注/取消关注 资讯
     * @param isPrise
     * @param newsId
     * @param callBack
     */
    public static void doFollowNews(int isPrise, String newsId, ActionCallBack callBack) {
        // 1 selects followNews; any other value selects unfollowNews, keyed by newsId.
        String action = isPrise == 1 ? DO_FOLLOW_NEWS : UNDO_FOLLOW_NEWS;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求帖子的特殊操作
     * @param postId 帖子id
     * @param type 类型
     * @param callBack 回调
     */
    public static void requestPostSpecial(String postId, int type, ActionCallBack callBack) {
        // Unlike doAction, this passes an int type, not an action string, between the user id and
        // the post id; the type is forwarded unchanged.
        RetrofitManager.getInstance()
                .createService(ForumApi.requestSpecialPost.class)
                .requestSpecialPost(LoginManager.getInstance().getUserId(), type, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            // onSuccess receives 1 rather than type, so the caller must keep track
                            // of which type it requested.
                            callBack.onSuccess(1, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void followUserAction(int isPrise, String userId, ActionCallBack callBack) {
        // 1 selects followUser, and any other value selects unfollowUser. userId is the target
        // user, while the acting user's id still comes from LoginManager.
        String action = isPrise == 1 ? DO_FOLLOW_USER : UNDO_FOLLOW_USER;
        RetrofitManager.getInstance()
                .createService(ForumApi.doAction.class)
                .doAction(LoginManager.getInstance().getUserId(), action, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PriseResult priseResult) {
                        ToastUtils.showShort(priseResult.getMessage());
                        if (1 == priseResult.getStatus()) {
                            callBack.onSuccess(isPrise, GsonUtils.getInstance().toJson(priseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
