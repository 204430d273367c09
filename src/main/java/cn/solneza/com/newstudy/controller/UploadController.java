/*
 * Reports a learner's watch progress for a task item to the server and shows a toast when the
 * reply's status is not 1 or the request fails.
 */
package cn.solneza.com.newstudy.controller;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;

public class UploadController {

  public void uploadStatus(String itemId,String watchTime,String status){
    // Arguments are forwarded by position: watchTime fills the second parameter of
    // upLoadWatchStatus and status the third.
    upLoadWatchStatus(itemId, watchTime,status);
  }

  /**
   * 同步状态
   */
  private void upLoadWatchStatus(String itemId, String watchSchedule, String watchTime) {

    // The signature is the MD5 of the fixed header, the literal "dotasksection", the logged-in
    // user id and the item id, joined in that order.
    String sign =
        Md5Utils.md5(
            ConstantSet.MD5Header
                +"dotasksection"
                + LoginManager.getInstance().getUserId()
            + itemId);
    // The request runs on the IO scheduler and its result arrives on the Android main thread,
    // where the toasts are shown.
    RetrofitManager.getInstance()
        .createService(APICollection.uploadWatchTime.class)
        .uploadWatchTime(itemId,LoginManager.getInstance().getUserId()
            ,watchSchedule, watchTime, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<RootDataBean>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNext(RootDataBean bean) {
                // Only a status other than 1 is shown; success stays silent.
                if (1 != bean.status) {
                  ToastUtils.showShort(bean.message);
                }
              }

              @Override
              public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
              }

              @Override
              public void onComplete() {
              }
            });
  }
}
