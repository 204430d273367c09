/*
 * Start page of the search screen: chips for past searches, stored as a JSON list in a disk cache,
 * and chips for hot keys fetched from the server. Tapping a chip posts the key to the
 * activity-scoped SearchKeyVM's history value. SearchActivity observes that value, runs the search
 * and posts the accepted key back through searchKey, which this page observes to add it to
 * history. History is loaded before the adapters are built, because both adapters wrap list
 * objects that later code edits in place and announces with notifyDataChanged.
 */
package cn.solneza.com.version3.search.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.SearchKey;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.SearchHotKey;
import cn.solneza.com.version3.search.SearchKeyVM;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowAdapter;
import com.library.flowlayout.LineFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalFragment;

public class SearchTagFg extends NormalFragment {
    private TextView mHistoryTv;
    private ImageButton mDelHistory;
    private TextView mHotTv;
    private LineFlowLayout mHistoryFlow;
    private LineFlowLayout mHotFlow;
    private static final String fileTag = "search";
    /**
     * The cache instance named by fileTag and this key together locate the stored history; every
     * read and write uses both.
     */
    private static final String SP_SearchKey = "searchKey";
    List<String> historyString = new ArrayList<>();
    List<SearchHotKey.DataBean> hotString = new ArrayList<>();
    FlowAdapter mHistoryAdapter;
    FlowAdapter mHotAdapter;
    private SearchKeyVM searchKeyVM;

    @Override
    protected void initEvent() {
        mDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyString.clear();
                // The header and delete button hide because the list is now empty; the cache is
                // overwritten with an empty JSON array rather than removed, so getHistory later
                // parses it to an empty list.
                setHistoryVisable(historyString.isEmpty() ? View.GONE : View.VISIBLE);
                CacheDiskUtils.getInstance(fileTag).put(SP_SearchKey, GsonUtils.getInstance().toJson(historyString));
                if (mHistoryAdapter != null) {
                    mHistoryAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Must run before initRecyclerView: the adapter holds this list instance, so reassigning
        // historyString afterwards would detach it from the chips.
        historyString = getHistory();
        initRecyclerView();
        if (getActivity() != null) {
            searchKeyVM = ViewModelProviders.of(getActivity()).get(SearchKeyVM.class);
            // The observer's owner is the activity, not this fragment, so it stays active while
            // the activity is started, including while the results page is shown.
            searchKeyVM.getSearchKey().observe(getActivity(), new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    updataKey(s);
                }
            });
            searchKeyVM.getHotKey(new IResponseCallBack<SearchHotKey>() {
                @Override
                public void onSuccsess(SearchHotKey data) {
                    // An empty reply hides the hot header and leaves any earlier hot chips in
                    // place; a failure is ignored, so the header keeps whatever visibility it had.
                    if (data.getData().isEmpty()) {
                        mHotTv.setVisibility(View.GONE);
                    } else {
                        mHotTv.setVisibility(View.VISIBLE);
                        hotString.clear();
                        hotString.addAll(data.getData());
                    }
                    mHotAdapter.notifyDataChanged();
                }

                @Override
                public void onFailed(String mes) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the history header matches the list on returning to this
        // page.
        setHistoryVisable(historyString.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setHistoryVisable(int visible) {
        mHistoryTv.setVisibility(visible);
        mDelHistory.setVisibility(visible);
    }

    private void updataKey(String searchKey) {
        if (!isContain(searchKey)) {
            // New keys go to the front, newest first. With history [java, Art], "art" matches
            // "Art" ignoring case and is skipped, while "python" gives [python, java, Art], which
            // is then saved.
            historyString.add(0, searchKey);
            CacheDiskUtils.getInstance(fileTag).put(SP_SearchKey, GsonUtils.getInstance().toJson(historyString));
            if (mHistoryAdapter != null) {
                mHistoryAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mHistoryTv = (TextView) rootView.findViewById(R.id.history_tv);
        mDelHistory = (ImageButton) rootView.findViewById(R.id.del_history);
        mHotTv = (TextView) rootView.findViewById(R.id.hot_tv);
        mHistoryFlow = (LineFlowLayout) rootView.findViewById(R.id.history_flow);
        mHotFlow = (LineFlowLayout) rootView.findViewById(R.id.hot_flow);
        // Stays hidden until the hot-key request returns a non-empty list.
        mHotTv.setVisibility(View.GONE);

    }

    private void initRecyclerView() {
        //历史的flowlayout
        mHistoryAdapter = new FlowAdapter<String>(getActivity(), historyString) {
            @Override
            protected void getView(final String s, View rootView) {
                TextView mTextView = (TextView) rootView.findViewById(R.id.clipText);
                mTextView.setText(s);
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search goes through the activity, so the box is filled and the usual
                        // blank check and history update apply.
                        doSearch(s);
                    }
                });
            }

            @Override
            protected int generateLayout(int position) {
                return R.layout.item_clip_search_history;
            }
        };
        mHistoryFlow.setAdapter(mHistoryAdapter);
        //热搜的flowlayout
        mHotAdapter = new FlowAdapter<SearchHotKey.DataBean>(getActivity(), hotString) {
            @Override
            protected void getView(final SearchHotKey.DataBean s, View rootView) {
                TextView mTextView = (TextView) rootView.findViewById(R.id.clipText);
                mTextView.setText(s.getLabel());
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSearch(s.getLabel());
                    }
                });
            }

            @Override
            protected int generateLayout(int position) {
                return R.layout.item_clip_search_history;
            }
        };
        mHotFlow.setAdapter(mHotAdapter);
    }

    private void doSearch(String key) {
        if (searchKeyVM != null) {
            // Posting lets the activity's observer fill the box and search; the static key is set
            // here before that observer runs.
            searchKeyVM.getHistoryKey().postValue(key);
        }
        SearchKey.searchKey = key;
    }

    private Boolean isContain(String target) {
        if (historyString.isEmpty()) {
            return false;
        } else {
            int count = historyString.size();
            for (int i = 0; i < count; i++) {
                // Matching ignores case, so history keeps the first spelling of a key.
                if (target.equalsIgnoreCase(historyString.get(i))) {

                    return true;
                }
            }
            return false;
        }
    }

    private List<String> getHistory() {
        List<String> keys = new ArrayList<>();
        // A missing cache entry yields an empty list; otherwise the entry is read again and
        // parsed.
        if (CacheDiskUtils.getInstance(fileTag).getString(SP_SearchKey) == null) {
            return keys;
        }
        String stringKeys = CacheDiskUtils.getInstance(fileTag).getString(SP_SearchKey).toString();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // For a List type Gson builds an ArrayList, which updataKey and the delete button then
        // edit in place.
        keys = GsonUtils.getInstance().fromJson(stringKeys, type);
        return keys;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_tag_fg;
    }
}
