/*
 * Fetches the recommendations for a course as page 1 with 10 entries, on the io scheduler, and
 * reports on the main thread. Status 1 passes the whole response to onSuccsess. Any other status,
 * or an error, goes to onFailed with the server message or the exception message.
 */
package cn.solneza.com.version3.mooc.detail;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.mooc.RecommendData;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class RecommendMajorViewModel extends RootViewModel {

    public void getRecommendList(String mMoocId, IResponseCallBack<RecommendData> responseCallBack){
        RetrofitManager.getInstance().createService(CloudApi.getRecommendList.class).getRecommendList(mMoocId, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecommendData>() {
            @Override
            public void accept(RecommendData captchaBean) throws Exception {
                if(captchaBean.status==1){
                    responseCallBack.onSuccsess(captchaBean);
                }else{
                    responseCallBack.onFailed(captchaBean.message);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Throwable.getMessage may return null, so onFailed can receive null here.
                throwable.printStackTrace();
                responseCallBack.onFailed(throwable.getMessage());
            }
        });
    }
}
