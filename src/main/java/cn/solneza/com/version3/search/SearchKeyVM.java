/*
 * Activity-scoped view model shared by the search screen and its tag page, plus two network calls.
 * Two LiveData values carry keys in opposite directions: searchKey is posted once a search is
 * accepted and observed by SearchTagFg to record history. historyKey is posted when a chip is
 * picked and observed by SearchActivity to run the search. doSearch and getHotKey each fetch
 * through Retrofit and report the outcome to an IResponseCallBack.
 */
package cn.solneza.com.version3.search;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.pojo.SearchHotKey;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class SearchKeyVM extends RootViewModel   {
    private MutableLiveData<String> searchKey = new MutableLiveData<>();
    private MutableLiveData<String> historyKey = new MutableLiveData<>();
    public SearchKeyVM() {

    }

    public MutableLiveData<String> getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKeyWords) {
        // postValue hands the value to the main thread, so it may be called from any thread; if
        // several values are posted before that thread runs, observers see only the last.
        this.searchKey.postValue(searchKeyWords);
    }

    public MutableLiveData<String> getHistoryKey() {
        return historyKey;
    }

    public void setHistoryKey(String searchKeyWords) {
        // SearchTagFg posts to getHistoryKey directly, so this setter is not the only way a value
        // enters historyKey.
        this.historyKey.postValue(searchKeyWords);
    }

    /**
     * Page size is fixed at 10. Status 1 means success; anything else goes to onFailed with the
     * server message. On a network error the stack trace is printed and onFailed gets the error
     * message.
     */
    public void doSearch(String type, String key, int page, final IResponseCallBack<SearchContentData> responseCallBack) {
        // The request runs on the io scheduler and both consumers run on the Android main thread,
        // so a callback may update views directly.
        RetrofitManager.getInstance().createService(CloudApi.doSearch.class)
                .doSearch(type, key, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchContentData>() {
                    @Override
                    public void accept(SearchContentData data) throws Exception {
                        if (data.status == 1) {
                            responseCallBack.onSuccsess(data);
                        } else {
                            responseCallBack.onFailed(data.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Throwable.getMessage can return null, so onFailed may receive null here.
                        responseCallBack.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Same status handling as doSearch, with an empty argument. Network errors go to onFailed.
     */
    public void getHotKey(final IResponseCallBack<SearchHotKey> responseCallBack) {
        // No page or size is sent; the returned list feeds the hot chips in SearchTagFg.
        RetrofitManager.getInstance().createService(CloudApi.getHotKey.class)
                .getHotKey("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchHotKey>() {
                    @Override
                    public void accept(SearchHotKey data) throws Exception {
                        if (data.status == 1) {
                            responseCallBack.onSuccsess(data);
                        } else {
                            responseCallBack.onFailed(data.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        responseCallBack.onFailed(throwable.getMessage());
                    }
                });
    }
}
