/*
 * Fetches the logged-in user's certificates from the server with Retrofit and RxJava, running the
 * request on the io scheduler and handling the result on the main thread. The first entry point
 * publishes a successful response to a LiveData kept in this view model and reports failure
 * through the inherited response status; the second pages through results and hands them to a
 * caller's callback, toasting the server message when the status is not 1.
 */
package cn.solneza.com.center.certificate;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.center.UserCertificateBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class UserCertificateViewModel extends RootViewModel {
    /**
     * Created once per view model and returned by every call to fetchUserCertificater(), so
     * observers attach to it only once.
     */
    private MutableLiveData<UserCertificateBean> majorData = new MutableLiveData<>();

    /**
     * This requests page 1 with size 1000 and treats that as the whole list. It returns the same
     * LiveData on every call, so repeated calls feed the observers that already exist. A status
     * other than 1 posts nothing and sets status -1, as does a network error.
     */
    public MutableLiveData<UserCertificateBean> fetchUserCertificater() {
        RetrofitManager.getInstance().createService(CloudApi.getUserCertificate.class)
                .getUserCertificate(LoginManager.getInstance().getUserId(), 1, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCertificateBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserCertificateBean majorIntentBaseResponse) {
                        if (majorIntentBaseResponse.getStatus() == 1) {
                            // postValue queues delivery to the main thread; observers of majorData
                            // receive the whole response, status field included.
                            majorData.postValue(majorIntentBaseResponse);
                        } else {
                            setResponseStatus(-1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return majorData;
    }

    /**
     * Asks for the given page with 20 items per page. The callback hears only a status-1 response,
     * through onSuccsess; a network error is printed and neither callback method is called.
     */
    public void fetchUserCertificater(int pager, final IResponseCallBack<UserCertificateBean> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.getUserCertificate.class)
                .getUserCertificate(LoginManager.getInstance().getUserId(), pager, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCertificateBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserCertificateBean majorIntentBaseResponse) {
                        // The try also catches exceptions thrown from the caller's onSuccsess, so
                        // they are printed here instead of reaching RxJava.
                        try {
                            if (majorIntentBaseResponse.getStatus() == 1) {
                                responseCallBack.onSuccsess(majorIntentBaseResponse);
                            } else {
                                ToastUtils.showShort(majorIntentBaseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
