/*
 * Fetches the personal-center data for the logged-in user and passes it to the caller as a JSON
 * string. A success response is also stored on disk under "center"; when the request fails, that
 * stored copy is delivered in its place, so the screen can show the last known data when offline.
 */
package cn.solneza.com.center;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.pojo.center.CenterBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class CenterViewModel extends RootViewModel {

    public void getData(final ILoadData loadData){
        // With no user id there is no request and no callback, so the screen keeps whatever it
        // already shows.
        if (LoginManager.getInstance().getUserId() ==null){
            return;
        }
        // The network call runs on the io scheduler and results come back on the main thread, so
        // the callback can touch views directly.
        RetrofitManager.getInstance().createService(CloudApi.getCenter.class)
                .getCenter(LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CenterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CenterBean centerBean) {
                        // Only status 1 counts as success; any other status is dropped without
                        // calling back and without updating the cache.
                        if (1==centerBean.getStatus()){
                            if (loadData!=null){
                                try {
                                    // The bean is turned back into JSON so that the callback and
                                    // the disk cache get the same string format. The callback runs
                                    // first, so if it throws, the cache write is skipped as well.
                                    loadData.onInitData(GsonUtils.getInstance().toJson(centerBean));
                                    CacheDiskUtils.getInstance().put("center",GsonUtils.getInstance().toJson(centerBean));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A null value means nothing has ever been cached, and in that case the
                        // callback is not called.
                        String json = CacheDiskUtils.getInstance().getString("center");
                        if (json!=null){
                            if (loadData!=null){
                                try {
                                    loadData.onInitData(json);
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
