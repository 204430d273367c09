/*
 * Loads a lecture's detail and its course list through two independent requests that run on the IO
 * scheduler and report back on the main thread. Each method builds its own service from the shared
 * RetrofitManager and passes only status 1 responses to the caller's callback. The two methods can
 * be called in any order, and nothing is cached or held in the ViewModel.
 */
package cn.solneza.com.home.viewmodel;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.home.LectureDetailBean;
import cn.solneza.com.bean.home.LectureMoocBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class LectureViewModel extends RootViewModel {



    /**
     * 获取讲座的信息
     * @param lectureId 讲座ID
     * @param responseCallBack 获取数据回调
     */
    public void getLectureInfo(String lectureId, final IResponseCallBack<LectureDetailBean> responseCallBack){
        // The subscription is not stored, so the request keeps running even after the ViewModel is
        // cleared.
        RetrofitManager.getInstance().createService(CloudApi.fetchLectureDetail.class)
                .fetchLectureDetail(lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LectureDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LectureDetailBean bean) {
                        // Responses with any other status end here without reaching the callback.
                        if(1== bean.getStatus()){
                            responseCallBack.onSuccsess(bean);

                        }
                    }

                    // A failed request is not logged or reported, so the callback is simply never
                    // called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取讲座的课程信息
     */
    public void getLectureCourse(String lectureId,final IResponseCallBack<LectureMoocBean> responseCallBack){
        // Same flow as getLectureInfo but against the mooc endpoint, producing a LectureMoocBean
        // instead.
        RetrofitManager.getInstance().createService(CloudApi.fetchLectureMooc.class)
                .fetchLectureMooc(lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LectureMoocBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LectureMoocBean bean) {
                        // Only status 1 is delivered. Other statuses and errors produce no
                        // callback at all.
                        if(1== bean.getStatus()){
                            responseCallBack.onSuccsess(bean);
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
