/*
 * Requests one page of a major's entries from the getMajorCommon endpoint, with the page size
 * fixed at 20. It hands the reply back to the caller's ILoadData as a JSON string.
 */
package cn.solneza.com.major.paid.fg;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.pojo.majorlearn.MajorCommonBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class CommonViewModel extends RootViewModel {


    /**
     * The page value goes to the endpoint unchanged, so paging is up to the caller. For example,
     * page 2 asks for the entries after the first 20 in the server's paging.
     */
    public void getCommen(String majorId,final int page, final ILoadData load){

        // The request runs on the io scheduler, and the callback is delivered on the main thread.
        RetrofitManager.getInstance()
                .createService(CloudApi.getMajorCommon.class)
                .getMajorCommon(majorId,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MajorCommonBean majorCommonBean) {
                        // Only status 1 reaches the callback, re-serialized to JSON. Other
                        // statuses and network errors produce no call on load at all.
                        if (1==majorCommonBean.getStatus()){
                            load.onInitData(GsonUtils.getInstance().toJson(majorCommonBean));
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
