/*
 * Fetches major-related data from the cloud service through Retrofit and RxJava. Each request runs
 * on the IO scheduler and its result is delivered on the Android main thread to the caller's
 * IResponseCallBack. In every method a response with status 1 goes to onSuccsess and its JSON is
 * written to a CacheDiskUtils cache, while any other status shows at least a toast. On a network
 * error each method reads the cached JSON back through GsonUtils and hands it to the callback, so
 * a previously successful response can stand in while offline. Depending on the method, the cache
 * used is either the instance named by the logged-in user id or the no-argument default instance.
 */
package cn.solneza.com.version3.major;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.major.LearnRules;
import cn.solneza.com.version3.pojo.major.MajorInfoBean;
import cn.solneza.com.version3.pojo.major.MajorLearnData;
import cn.solneza.com.version3.pojo.major.MajorLearnInfos;
import cn.solneza.com.version3.pojo.major.MajorListContent;
import cn.solneza.com.version3.pojo.major.MajorTag;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Holds no fields of its own. Each call builds a fresh service from RetrofitManager and subscribes
 * at once, so repeated calls issue repeated requests, and the value returned by subscribe is not
 * kept.
 */
public class MajorViewModel extends RootViewModel {

    //专业信息
    public void getMajorInfo(String majorId, IResponseCallBack<MajorInfoBean> responseCallBack) {
        // The major id is sent together with the logged-in user id, and the result is cached in
        // that user's cache under "major_info" followed by the major id; for example, id 42 gives
        // the key major_info42.
        RetrofitManager.getInstance().createService(CloudApi.getMajorInfo.class)
                .getMajorInfo(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorInfoBean>() {
                    @Override
                    public void accept(MajorInfoBean majorInfoBean) throws Exception {
                        // setResponseStatus(1) runs before the status check, so it happens for
                        // both accepted and rejected responses; the error path below also calls it
                        // before reading the cache.
                        setResponseStatus(1);
                        if (majorInfoBean.status == 1) {
                            responseCallBack.onSuccsess(majorInfoBean);
                            //缓存数据
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put("major_info" + majorId, GsonUtils.getInstance().toJson(majorInfoBean));
                        } else {
                            // For any status other than 1 the caller gets no callback at all, only
                            // this toast with the server's message, and nothing is cached.
                            ToastUtils.showShort(majorInfoBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any exception while reading or parsing the cached entry is only printed
                        // here, and in that case neither onSuccsess nor onFailed is called.
                        try {
                            setResponseStatus(1);
                            //加载缓存数据
                            MajorInfoBean majorInfoBean = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance(LoginManager
                                            .getInstance().getUserId())
                                    .getString("major_info" + majorId), MajorInfoBean.class);
                            // A null result means nothing usable was cached for this user and
                            // major, so the original network error message is reported through
                            // onFailed instead.
                            if (majorInfoBean == null) {
                                responseCallBack.onFailed(throwable.getMessage());
                                return;
                            }
                            responseCallBack.onSuccsess(majorInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //专业标签
    public void getMajorTag(IResponseCallBack<MajorTag> responseCallBack) {
        // Tags are requested with the user id but cached under the fixed key major_type in the
        // no-argument CacheDiskUtils instance, not in the instance named by the user id, so the
        // entry does not depend on who is logged in.
        RetrofitManager.getInstance().createService(CloudApi.getMajorConst.class)
                .getMajorConst(LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorTag>() {
                    @Override
                    public void accept(MajorTag majorTag) throws Exception {
                        // This method never calls setResponseStatus, on either the success or the
                        // error path.
                        if (majorTag.status == 1) {
                            responseCallBack.onSuccsess(majorTag);
                            //缓存数据
                            CacheDiskUtils.getInstance()
                                    .put("major_type", GsonUtils.getInstance().toJson(majorTag));
                        } else {
                            ToastUtils.showShort(majorTag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        try {
                            MajorTag majorTag = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance()
                                    .getString("major_type"), MajorTag.class);
                            // When nothing is cached, or the cached tags carry no data, the error
                            // path returns silently, and the callback receives neither onSuccsess
                            // nor onFailed.
                            if (majorTag == null) return;
                            if (majorTag.getData() == null) return;
                            responseCallBack.onSuccsess(majorTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getMajorContent(String typetag, int majorType, int currentPage, IResponseCallBack<MajorListContent> responseCallBack) {
        // The type tag, major type and page number also form the cache key used in both consumers
        // below; for example, typetag "hot", majorType 2 and page 3 give the key
        // major_listhot_2_3.
        RetrofitManager.getInstance().createService(CloudApi.getMajorContent.class)
                .getMajorContent(typetag, majorType, "", currentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorListContent>() {
                    @Override
                    public void accept(MajorListContent majorListContent) throws Exception {
                        // A null body or null data is turned away before the status is even
                        // checked, with a fixed toast and no callback, so onSuccsess here only
                        // ever receives a list that has data.
                        if (majorListContent == null || majorListContent.getData() == null) {
                            ToastUtils.showShort("数据请求貌似除了点问题~");
                            return;
                        }
                        if (majorListContent.status == 1) {

                            // Each type tag, major type and page is cached under its own
                            // "major_list" key, so the offline fallback returns the list stored
                            // for the same arguments.
                            responseCallBack.onSuccsess(majorListContent);
                            //缓存数据
                            CacheDiskUtils.getInstance()
                                    .put("major_list" + typetag + "_" + majorType + "_" + currentPage, GsonUtils.getInstance().toJson(majorListContent));
                        } else {
                            ToastUtils.showShort(majorListContent.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        try {
                            // The lookup uses the no-argument cache instance, the same one the
                            // success path wrote to.
                            MajorListContent majorListContent = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance()
                                    .getString("major_list" + typetag + "_" + majorType + "_" + currentPage), MajorListContent.class);
                            // The cached copy must carry data as well; otherwise the network error
                            // message is passed to onFailed.
                            if (majorListContent == null || majorListContent.getData() == null) {
                                responseCallBack.onFailed(throwable.getMessage());
                                return;
                            }
                            responseCallBack.onSuccsess(majorListContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 专业学习信息
     * @param majorId
     * @param responseCallBack
     */
    @Deprecated
    public void getMajorLearnData(String majorId, IResponseCallBack<MajorLearnData> responseCallBack) {
        // "major_learn" plus majorId is also written by getMajorLearnLink and getMajorLearnInfo,
        // with different classes. The cached JSON is parsed as MajorLearnData
        // whichever method stored it.
        RetrofitManager.getInstance().createService(CloudApi.getMajorLearn.class)
                .getMajorLearn(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorLearnData>() {
                    @Override
                    public void accept(MajorLearnData majorLearnData) throws Exception {
                        // As in getMajorInfo, the response status is set before the status check,
                        // so it is set whether or not the server accepted the request.
                        setResponseStatus(1);
                        if (majorLearnData.status == 1) {
                            responseCallBack.onSuccsess(majorLearnData);
                            //缓存数据
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put("major_learn" + majorId, GsonUtils.getInstance().toJson(majorLearnData));
                        } else {
                            ToastUtils.showShort(majorLearnData.message);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The status is set before the cache read, so it is in place even if the
                        // read throws.
                        setResponseStatus(1);
                        try {
                            MajorLearnData majorLearnData = GsonUtils.getInstance().fromJson(CacheDiskUtils
                                            .getInstance(LoginManager.getInstance().getUserId())
                                            .getString("major_learn" + majorId)
                                    , MajorLearnData.class);
                            responseCallBack.onSuccsess(majorLearnData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 专业学习信息-旧版
     * @param majorId
     * @param responseCallBack
     */
    @Deprecated
    public void getMajorLearnLink(String majorId, IResponseCallBack<LearnRules> responseCallBack) {
        // A LearnRules response is stored as JSON under the same per-user major_learn key, and the
        // fallback below parses whatever JSON is held under that key as LearnRules.
        RetrofitManager.getInstance().createService(CloudApi.getLearnRules.class)
                .getLearnRules(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LearnRules>() {
                    @Override
                    public void accept(LearnRules learnRules) throws Exception {
                        setResponseStatus(1);
                        if (learnRules.status == 1) {
                            responseCallBack.onSuccsess(learnRules);
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put("major_learn" + majorId
                                            , GsonUtils.getInstance().toJson(learnRules));
                        } else {
                            ToastUtils.showShort(learnRules.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        setResponseStatus(1);
                        try {
                            LearnRules learnRules = GsonUtils.getInstance().fromJson(CacheDiskUtils
                                            .getInstance(LoginManager.getInstance().getUserId())
                                            .getString("major_learn" + majorId)
                                    , LearnRules.class);
                            // If the lookup yields nothing, the network error message is passed to
                            // onFailed.
                            if (learnRules == null) {
                                responseCallBack.onFailed(throwable.getMessage());
                                return;
                            }
                            responseCallBack.onSuccsess(learnRules);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 专业学习流程
     */
    @Deprecated
    public void getMajorLearnInfo(String majorId, IResponseCallBack<MajorLearnData> responseCallBack) {
        // This variant sends the same major id and user id as getMajorLearnData but to a different
        // endpoint, and it never calls setResponseStatus on either path.
        RetrofitManager.getInstance().createService(CloudApi.getMajorLearnInfo.class)
                .getMajorLearnInfo(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorLearnData>() {
                    @Override
                    public void accept(MajorLearnData majorLearnData) throws Exception {
                        if (majorLearnData.status == 1) {
                            responseCallBack.onSuccsess(majorLearnData);
                            //缓存数据
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put("major_learn" + majorId, GsonUtils.getInstance().toJson(majorLearnData));
                        } else {
                            ToastUtils.showShort(majorLearnData.message);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        try {
                            MajorLearnData majorLearnData = GsonUtils.getInstance().fromJson(CacheDiskUtils
                                            .getInstance(LoginManager.getInstance().getUserId())
                                            .getString("major_learn" + majorId)
                                    , MajorLearnData.class);
                            responseCallBack.onSuccsess(majorLearnData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 新版 学习流程和课程
     */
    public void getMajorLearnCourse(String majorId, IResponseCallBack<MajorLearnInfos> responseCallBack) {
        // The result is cached in the per-user cache under major_learn_course plus the major id, a
        // key that no other method here writes; for example, id 7 gives major_learn_course7.
        RetrofitManager.getInstance().createService(CloudApi.getMajorLearnInfos.class)
                .getMajorLearnInfos(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MajorLearnInfos>() {
                    @Override
                    public void accept(MajorLearnInfos majorLearnData) throws Exception {
                        if (majorLearnData.status == 1) {
                            responseCallBack.onSuccsess(majorLearnData);
                            //缓存数据
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put("major_learn_course" + majorId, GsonUtils.getInstance().toJson(majorLearnData));
                        } else {
                            ToastUtils.showShort(majorLearnData.message);
                            // The only method here that reports a failed status through onFailed
                            // as well as a toast. A network error goes to onSuccsess with the
                            // cached copy, or to onFailed when none is cached.
                            responseCallBack.onFailed(majorLearnData.message);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        try {
                            MajorLearnInfos majorLearnData = GsonUtils.getInstance().fromJson(CacheDiskUtils
                                            .getInstance(LoginManager.getInstance().getUserId())
                                            .getString("major_learn_course" + majorId)
                                    , MajorLearnInfos.class);
                            // Parses this method's own "major_learn_course" key as MajorLearnInfos.
                            if (majorLearnData == null) {
                                responseCallBack.onFailed(throwable.getMessage());
                                return;
                            }
                            responseCallBack.onSuccsess(majorLearnData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
