/*
 * Fetches a hot topic with its reply pages from the forum API and posts replies, running each
 * request on the IO scheduler and delivering results on the main thread. getHotTopic publishes its
 * results through one long-lived MutableLiveData, while getMore and doReply report through
 * callbacks passed in by the caller. Only getMore's subscriptions are kept in the
 * CompositeDisposable, which onCleared clears.
 */
package com.solrinix.community.hottopic;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.topic.HotTopicOne;
import com.solrinix.community.pojo.topic.TopicReply;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class TopicViewModel extends RootViewModel {

    /**
     * Shared by all getHotTopic calls, so an observer attached once sees every later result.
     */
    MutableLiveData<HotTopicOne> hotOne = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Requests the given page with the logged-in user id and a page size of 10, and returns before
     * the response arrives; responses are posted whatever their status field, and errors are only
     * printed, leaving the last value in place.
     */
    public MutableLiveData<HotTopicOne> getHotTopic(String topicId, int page) {
        RetrofitManager.getInstance()
                .createService(ForumApi.getHot.class)
                .getHot(LoginManager.getInstance().getUserId(), topicId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotTopicOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotTopicOne HotOne) {
                        // postValue hands the value to the main thread for observers; if several
                        // values are posted before delivery, only the latest arrives.
                        hotOne.postValue(HotOne);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return hotOne;
    }


    /**
     * Uses the same page size of 10 as getHotTopic, but results go to loadData rather than to the
     * LiveData, so a later page never replaces the observed page-1 data.
     */
    public void getMore(String topicId, int page, IResponseCallBack<HotTopicOne> loadData) {
        RetrofitManager.getInstance()
                .createService(ForumApi.getHot.class)
                .getHot("", topicId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotTopicOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onCleared can dispose a pending request and stop its
                        // callbacks once the ViewModel is cleared.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HotTopicOne HotOne) {
                        // Status 1 means success. Any other status hands the server message to
                        // onFailed. Network errors go to onFailed with the error message.
                        if (1 == HotOne.getStatus()) {
                            loadData.onSuccsess(HotOne);
                        } else {
                            loadData.onFailed(HotOne.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadData.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a reply as the logged-in user; only a status of 1 shows the server message as a toast
     * and passes the response, serialized back to JSON, to onInitData. Other statuses and network
     * errors produce no callback.
     */
    public void doReply(String topicId, String content, ILoadData loadData) {
        RetrofitManager.getInstance()
                .createService(ForumApi.doHotReply.class)
                .doHotReply( LoginManager.getInstance().getUserId(),topicId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicReply>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicReply topicReply) {
                        if (1 == topicReply.getStatus()) {
                            ToastUtils.showShort(topicReply.getMessage());
                            loadData.onInitData(GsonUtils.getInstance().toJson(topicReply));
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

    @Override
    protected void onCleared() {
        // clear disposes the tracked subscriptions and leaves the container usable for later ones.
        disposables.clear();
        super.onCleared();
    }
}
