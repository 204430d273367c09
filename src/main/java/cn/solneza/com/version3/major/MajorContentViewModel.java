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

    /**
     * Requests 10 rows per page with an empty third argument. It runs on the io scheduler and
     * delivers on the main thread.
     */
    public void getMajorContent(String direction, int level, int page, IResponseCallBack<MajorListContent> responseCallBack) {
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
                        if (majorListContent.getData() == null) {
                            ToastUtils.showShort("数据请求貌似除了点问题~");
                            return;
                        }

                        // Only status 1 reaches the callback; other statuses show the server
                        // message.
                        if (majorListContent.status == 1) {
                            responseCallBack.onSuccsess(majorListContent);
                            // Only page 1 is cached, under the single key "major_list" for every
                            // direction and level. The fallback can therefore replay another
                            // category's list.
                            if (page == 1) {
                                CacheDiskUtils.getInstance().put("major_list", GsonUtils.getInstance().toJson(majorListContent));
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
                            // On a network error the cached first page is replayed through
                            // onSuccsess with the caller's page unchanged. For a page above 1 it
                            // is appended as more rows. A missing or unparsable cache yields
                            // nothing, and onFailed is never called.
                            MajorListContent majorListContent = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance().getString("major_list"), MajorListContent.class);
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
