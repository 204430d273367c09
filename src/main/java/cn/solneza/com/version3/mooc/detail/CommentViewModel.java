/*
 * Wraps the three network calls behind the comment screen: the user's own history comment, a page
 * of course comments, and posting a new comment. Each call takes a course id and reports to an
 * IResponseCallBack. The history call uses an RxJava pipeline observed on the main thread, and the
 * other two use Retrofit's enqueue. Failures end in a toast or a printed stack trace, and none of
 * these methods calls onFailed.
 */
package cn.solneza.com.version3.mooc.detail;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.CloudApiCollection;
import cn.solneza.com.bean.moocdetail.CommenBean;
import cn.solneza.com.bean.moocdetail.UserCommenBean;
import cn.solneza.com.version3.pojo.MineCommentWrapper;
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

public class CommentViewModel extends RootViewModel {

    /**
     * Runs the request on the io scheduler and delivers on the main thread. The wrapper's data is
     * passed to the callback as is, and an error is only printed, so the callback hears nothing in
     * that case.
     */
    public void getHistoryComment(String mMoocId, IResponseCallBack<UserCommenBean> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApiCollection.userCommenNew.class)
                .userCommen(mMoocId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MineCommentWrapper>() {
                    @Override
                    public void accept(MineCommentWrapper mineCommentWrapper) throws Exception {

                        responseCallBack.onSuccsess(mineCommentWrapper.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void fetchCommentList(String mMoocId, int mCurrentPage, IResponseCallBack<CommenBean> responseCallBack) {

        // Pages hold 10 comments each. The page number is passed through unchanged, so the caller
        // decides where counting starts.
        RetrofitManager.getInstance().createService(CloudApiCollection.getCommentListNew.class).getComment(mMoocId, mCurrentPage, 10)
                .enqueue(new Callback<RootDataBean<CommenBean>>() {
                    @Override
                    public void onResponse(Call<RootDataBean<CommenBean>> call, Response<RootDataBean<CommenBean>> response) {
                        try {
                            // Status 1 means success, and any other status shows the server's
                            // message as a toast. A missing body, which Retrofit returns for
                            // non-2xx replies, throws here and lands in the catch, which shows a
                            // generic failure toast.
                            if (1 == response.body().status) {
                                responseCallBack.onSuccsess(response.body().data);
                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("评论加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean<CommenBean>> call, Throwable t) {
                        // Network or conversion failures also end in the generic toast, without
                        // calling back.
                        t.printStackTrace();
                        ToastUtils.showShort("评论加载失败");
                    }
                });
    }

    public void doCommitComment(String mMoocId, String content, String score, IResponseCallBack responseCallBack) {

        // Empty content or a score of "0" returns before any request, with no toast and no
        // callback.
        if (content.length() == 0) return;

        if ("0".equalsIgnoreCase(score)) return;

        // The signature is the MD5 of a fixed prefix joined to the user id and the course id, and
        // it is sent along with the comment.
        String token = "YOUR_COMMENT_SIGN_SALT" + LoginManager.getInstance().getUserId() + mMoocId;

        token = Md5Utils.md5(token);

        RetrofitManager.getInstance().createService(CloudApiCollection.addComment.class)
                .addComment(mMoocId, content, LoginManager.getInstance().getUserId(),
                        score, token)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            if (1 == response.body().status) {
                                ToastUtils.showShort("评论成功");
                                // The payload is an empty string; the caller only uses this call
                                // as a success signal.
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
                        ToastUtils.showShort("评论失败");
                    }
                });
    }
}
