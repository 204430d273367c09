/*
 * Wraps the three post-screen requests in a view model: submit a post, upload an image, and fetch
 * a saved post. Each one builds a Retrofit service from RetrofitManager, runs on the IO scheduler
 * and delivers its result on the main thread. Submit and fetch send the logged-in user id from
 * LoginManager. Callers hear back through their callbacks only when the response status marks
 * success.
 */
package com.solrinix.community.addpost;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.AddPost;
import com.solrinix.community.pojo.UploadPicBean;
import com.solrinix.community.pojo.post.PostOne;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class NewPostViewModel extends RootViewModel {


    /**
     * 发表帖子接口
     *
     * @param barId
     * @param title
     * @param content
     * @param native_content
     */
    public void commitNewPost(String barId, String title, String content, String native_content, int status, ILoadData loadData) {
        // The status argument selects the toast: 1 shows the server message, and 2 shows a "saved
        // successfully" toast. The callback runs only when the response status is 1. A network
        // error shows a "submit failed, try again later" toast and does not call the callback, so
        // the calling screen stays open.
        RetrofitManager.getInstance()
                .createService(ForumApi.addpost.class)
                .addpost(LoginManager.getInstance().getUserId(), barId, title, content, native_content, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddPost>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddPost addPost) {


                        if (1 == addPost.getStatus()) {

                            if (status == 1) {
                                ToastUtils.showShort(addPost.message);
                            } else if (status == 2) {
                                ToastUtils.showShort("保存成功！");
                            }
                            loadData.onInitData(addPost.message);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;

    }

    /**
     * 上传图片接口
     *
     * @param base64
     */
    public void upLoadPic(String base64, IResponseCallBack<UploadPicBean> iResponseCallBack) {
        // The full upload URL is passed to the service, built from CommenStrings.HomeUrl plus the
        // upload path.
        String url = CommenStrings.HomeUrl + "/upload/steam";
        RetrofitManager.getInstance().createService(ForumApi.upLoadPhotoRx.class).upLoadPicRx(url, base64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(UploadPicBean uploadPicBean) {
                        // The status is a string here and is compared with "1". Any other status
                        // never reaches the callback; an error goes to onFailed.
                        if (uploadPicBean.getStatus().equalsIgnoreCase("1")) {
                            iResponseCallBack.onSuccsess(uploadPicBean);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        iResponseCallBack.onFailed(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 根据postId拿到用户保存的帖子信息
     *
     * @param postid
     * @param loadData
     */
    public void getPostOne(String postid, IResponseCallBack<PostOne> loadData) {
        // The saved post is looked up by the current user id together with the given post id.
        RetrofitManager.getInstance()
                .createService(ForumApi.replyPostOne.class)
                .replyPostOne(LoginManager.getInstance().getUserId(),postid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostOne postOne) {
                        // Only status 1 calls back; any other status leaves the caller without a
                        // reply. A network error goes to onFailed.
                        if (1 == postOne.getStatus()) {
                            loadData.onSuccsess(postOne);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadData.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
