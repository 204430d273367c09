/*
 * Fetches one page of majors for a direction and level through Retrofit and RxJava, asking for 10
 * rows per page. The request runs on the io scheduler and its result is delivered on the main
 * thread. A response with status 1 goes to the caller's callback, and page 1 is also saved to disk
 * as JSON. Missing data or another status shows a toast instead. After an error, the cached page 1
 * for the same key is replayed, so a failed refresh still shows the last list fetched.
 */
package cn.solneza.com.version3.major;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.major.MajorListContent;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class MajorContentViewModel extends RootViewModel {

    public void getMajorContent(String direction, int level, int page, IResponseCallBack<MajorListContent> responseCallBack) {
        // For direction "a" and level 2 the key is "major_list_a_2"; the page is left out because
        // only page 1 is stored.
        final String cacheKey = "major_list_" + direction + "_" + level;
        RetrofitManager.getInstance().createService(CloudApi.getMajorContent.class)
                .getMajorContent(direction, level, "", page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorListContent>() {
                    @Override
                    public void accept(MajorListContent majorListContent) throws Exception {
                        if (majorListContent == null) {
                            ToastUtils.showShort("数据请求貌似除了点问题~");
                            return;
                        }
                        // Missing data shows a toast and returns without calling the callback, so
                        // the fragment keeps whatever rows it already shows.
                        if (majorListContent.getData() == null) {
                            ToastUtils.showShort("数据请求貌似除了点问题~");
                            return;
                        }

                        // Any status other than 1 shows the server's message, and the callback
                        // gets no call.
                        if (majorListContent.status == 1) {
                            responseCallBack.onSuccsess(majorListContent);
                            // Only page 1 is cached, under a key for its direction and level.
                            if (page == 1) {
                                // The cache is written after the callback has run, so the
                                // callback's list update happens before the disk write.
                                CacheDiskUtils.getInstance().put(cacheKey, GsonUtils.getInstance().toJson(majorListContent));
                            }
                        } else {
                            ToastUtils.showShort(majorListContent.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        try {
                            // On a network error for page 1 the cached first page of the same
                            // direction and level is replayed through onSuccsess. Other pages,
                            // or a missing or unparsable cache, yield nothing, and onFailed is
                            // never called.
                            if (page != 1) return;
                            MajorListContent majorListContent = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance().getString(cacheKey), MajorListContent.class);
                            if (majorListContent == null) return;
                            if (majorListContent.getData() == null) return;
                            responseCallBack.onSuccsess(majorListContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
