/*
 * Wraps five backend calls for comments: two read a course's comment history or a page of its
 * comments, one reads a page of a major's comments, and two post a new comment for a course or a
 * major. Each method builds its service from the RetrofitManager singleton and reports through the
 * IResponseCallBack passed in. The Rx-based calls switch to the main thread before calling back,
 * while the others use Retrofit's enqueue callbacks. The user id comes from LoginManager at call
 * time, so posting depends on the current login. No state is kept between calls, so requests can
 * be issued in any order.
 */
package cn.solneza.com.version3.major.detail;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.CloudApiCollection;
import cn.solneza.com.bean.moocdetail.CommenBean;
import cn.solneza.com.bean.moocdetail.UserCommenBean;
import cn.solneza.com.version3.pojo.MineCommentWrapper;
import cn.solneza.com.version3.pojo.major.MajorCommenBean;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the comment requests for courses and majors. Results go to the IResponseCallBack. Network
 * errors are printed; only the major (V4) list and comment calls also report them via onFailed.
 */
public class MajorCommonViewModel extends RootViewModel {


    /**
     * Fetches the current user's comments for a course, and the wrapper's data is unpacked before
     * reaching onSuccsess. The call runs on the io scheduler and delivers on the main thread;
     * failures only print a stack trace, so the callback never hears of them.
     */
    public void getHistoryComment(String courseId, IResponseCallBack<UserCommenBean> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApiCollection.userCommenNew.class)
                .userCommen(courseId,LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MineCommentWrapper>() {
                               @Override
                               public void accept(MineCommentWrapper majorInfoBean) throws Exception {
                                   responseCallBack.onSuccsess(majorInfoBean.getData());
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
    }


    public void fetchCommentList(String courseId, int currentPage, IResponseCallBack<CommenBean> responseCallBack) {

        // Pages are fixed at 10 items, and currentPage is passed through unchanged, so the
        // server's page numbering applies.
        RetrofitManager.getInstance().createService(CloudApiCollection.getCommentListNew.class)
                .getComment(courseId, currentPage, 10)
                .enqueue(new Callback<RootDataBean<CommenBean>>() {
                    @Override
                    public void onResponse(Call<RootDataBean<CommenBean>> call, Response<RootDataBean<CommenBean>> response) {
                        try {
                            // Status 1 marks success; any other value shows the server message as
                            // a toast and the callback is not called. A missing body throws inside
                            // the try and is only printed.
                            if (1 == response.body().status) {
                                responseCallBack.onSuccsess(response.body().data);
                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean<CommenBean>> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Same paging as fetchCommentList, 10 items per page, but for a major and over Rx: the whole
     * bean, not just its data, goes to onSuccsess when status is 1.
     */
    public void fetchCommentListV4(String majorId, int currentPage, IResponseCallBack<MajorCommenBean> responseCallBack) {

        RetrofitManager.getInstance().createService(CloudApiCollection.getMajorCommenList.class)
                .getComment(majorId, currentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorCommenBean>() {
                               @Override
                               public void accept(MajorCommenBean majorInfoBean) throws Exception {
                                   if (1 == majorInfoBean.status) {
                                       responseCallBack.onSuccsess(majorInfoBean);
                                   } else {
                                       ToastUtils.showShort(majorInfoBean.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                responseCallBack.onFailed(throwable.getMessage());
                            }
                        });
    }

    /**
     * Posts a course comment. Empty content, or a token of "0" compared ignoring case, returns at
     * once without touching the callback, so callers get no success or failure signal in those
     * cases.
     */
    public void doCommitComment(String courseId, String content, String token, IResponseCallBack responseCallBack) {
        if (content.length() == 0) {
            return;
        }
        if ("0".equalsIgnoreCase(token)) {
            return;
        }
        // The request signature is the MD5 of a fixed prefix, the user id and the course id in
        // that order; for user 42 and course 7 the hashed text is the prefix followed by "427".
        String md5 = Md5Utils.md5("moocmooc_add_comment" + LoginManager.getInstance().getUserId() + courseId);
        RetrofitManager.getInstance().createService(CloudApiCollection.addComment.class)
                .addComment(courseId, content, LoginManager.getInstance().getUserId(), token, md5)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            if (1 == response.body().status) {
                                ToastUtils.showShort("评论成功");
                                // On success the callback gets an empty string, so it can only
                                // learn that the post went through, not any returned data.
                                responseCallBack.onSuccsess("");
                            } else {
                                ToastUtils.showShort("评论失败 " + response.body().message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing body or a throwing callback lands here and shows the
                            // generic failure toast.
                            ToastUtils.showShort("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Posts a major comment with only the major id, content and user id; unlike doCommitComment
     * there is no token check, and the request carries no token or signature.
     */
    public void doCommitCommentV4(String majorId, String content, String token, IResponseCallBack responseCallBack) {
        if (content.length() == 0) {
            return;
        }
        String md5 = Md5Utils.md5("moocmooc_add_comment" + LoginManager.getInstance().getUserId() + majorId);
        RetrofitManager.getInstance().createService(CloudApiCollection.addMajorComment.class)
                .addComment(majorId, content, LoginManager.getInstance().getUserId())
                .enqueue(new Callback<RootDataBean>() {

                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            if (1 == response.body().status) {
                                ToastUtils.showShort("评论成功");
                                responseCallBack.onSuccsess("");
                            } else {
                                ToastUtils.showShort("评论失败 " + response.body().message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        responseCallBack.onFailed(t.getMessage());
                    }
                });
    }
}
