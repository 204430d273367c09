/*
 * Runs the forum search screen: a search box, a cancel button and a list of past searches. Past
 * searches are kept as HistoryBean items in historyList. They are read at start from a disk cache
 * named by fileTag, under the key "searchKey", and written back as JSON after each add, delete or
 * clear. A new search keyword goes first in the list, which is trimmed to ten entries. The keyword
 * is then stored in ConstantSet and the search content route opens with it.
 */
package com.solrinix.community.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.solrinix.community.R;
import com.solrinix.community.pojo.search.HistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/search/home")
public class ForumSearchActivity extends NormalBaseActivity {
    /*状态栏*/
    private View statusbar;

    /*搜索旁边的提示图标背景*/
    private ImageView mSearchIv;

    /*搜索*/
    private EditText mSearchEd;

    /*取消*/
    private TextView mBackTv;

    /*清除*/
    private ImageView mClear;
    RecyclerView hotCourseRecyclerView;
    RecyclerView historyRecyclerView;
    FancyButton clearHistory;
    List<String> hotCourseList = new ArrayList<>();
    /**
     * At most ten entries, newest first; doSearch enforces that limit, not the initial capacity.
     */
    List<HistoryBean> historyList = new ArrayList<>(10);
    /**
     * Must be set before getHistory or any write, since it names the disk cache they all use.
     */
    String fileTag;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        statusbar = findViewById(R.id.statusbar);
        mSearchEd = (EditText) findViewById(R.id.search_ed);
        mSearchIv = (ImageView) findViewById(R.id.search_iv);
        mBackTv = (TextView) findViewById(R.id.back_tv);
        mClear = (ImageView) findViewById(R.id.clear_iv);
        historyRecyclerView = (RecyclerView) findViewById(R.id.search_listview);
        clearHistory = (FancyButton) findViewById(R.id.clear);
        // Delayed by 100 ms rather than called at once, so the keyboard request runs after
        // initView returns.
        mSearchEd.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mSearchEd);
            }
        }, 100);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        try {
            // fileTag is assigned first because getHistory reads the cache it names; if anything
            // here throws, the adapter is never created.
            fileTag = "forumsearch";
            historyList = this.getHistory();
            this.initHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CommonAdapter historyAdapter;

    private String moocType = "mooc";

    void initHistory() {

        // The adapter wraps historyList itself, so in-place changes show after
        // notifyDataSetChanged, but replacing the list object would not show.
        historyAdapter = new CommonAdapter<HistoryBean>(this, R.layout.item_history_content,
                historyList) {
            @Override
            protected void convert(ViewHolder holder, final HistoryBean s, final int position) {
                holder.setText(R.id.textcontent, s.getTitle());
                holder.setVisible(R.id.type_tv, false);
                holder.getView(R.id.textcontent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike doSearch, this path also sets ConstantSet.moocType, taking it
                        // from the saved entry.
                        ConstantSet.keyWord = s.getTitle();
                        ConstantSet.moocType = s.getType();
                        JumpToSearchContent(s.getTitle());

                    }
                });
                holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time; notifyDataSetChanged then
                        // rebinds every row, so the captured positions match the list again.
                        historyList.remove(position);
                        CacheDiskUtils.getInstance(fileTag).put("searchKey", GsonUtils.getInstance().toJson(historyList));
                        historyAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        historyRecyclerView.setAdapter(historyAdapter);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Null when initHistory never ran because subScribeUI caught an exception.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        mBackTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mSearchEd);
                finish();

            }
        });


        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action or on any key event whose action is ACTION_UP;
                // returning false leaves the editor's default handling in place.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                         || (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
                     doSearch();
                }
                return false;
            }
        });

        mSearchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place and stores "[]", so the next start reads an empty
                // history.
                historyList.clear();
                CacheDiskUtils.getInstance(fileTag).put("searchKey", GsonUtils.getInstance().toJson(historyList));
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void doSearch() {

        String keyword = mSearchEd.getText().toString().trim();
        // After trimming, blank input does nothing: no history change and no navigation.
        if(keyword.equalsIgnoreCase("")){
            return;
        }
        // Matching ignores case on both title and type, so searching "Java" after "java" adds
        // nothing, and the old entry keeps its place.
        if(this.isContain(keyword,this.moocType) == false) {
            HistoryBean hb = new HistoryBean();
            hb.setTitle(keyword);
            hb.setType(this.moocType);
            int lengths = historyList.size();
            // With ten entries, the entry at index 9 is the oldest, because new ones go in at
            // index 0. Removing it and then inserting keeps the size at 10.
            if(lengths >= 10) {

                // 最多保留10条，移除最旧的一条
                historyList.remove(lengths - 1);

            }
            historyList.add(0, hb);

            // The whole list is rewritten as JSON each time, replacing the stored value.
            CacheDiskUtils.getInstance(fileTag).put("searchKey", GsonUtils.getInstance().toJson(historyList));

        }
        // 发起搜索跳转
        ConstantSet.keyWord = mSearchEd.getText().toString().trim();
        JumpToSearchContent(mSearchEd.getText().toString().trim());
    }

    private void JumpToSearchContent(String keyword) {

        ARouter.getInstance().build("/com/search/content").withString("keyword", keyword).navigation(ForumSearchActivity.this);

    }

    /**
     * Returns false for an empty list, and otherwise true only when some entry matches both
     * arguments, ignoring case.
     */
    private Boolean isContain(String keyword, String moocType) {

        if(this.historyList.isEmpty()) {

            return false;

        } else {

            if(this.historyList.size() != 0) {

                for(int i = 0; i < this.historyList.size(); i++) {

                    if(keyword.equalsIgnoreCase(this.historyList.get(i).getTitle())
                            && moocType.equalsIgnoreCase(this.historyList.get(i).getType())) {

                        return true;

                    }
                }

            } else {

                return false;
            }

        }
        return false;
    }

    private List<HistoryBean> getHistory() {
        List<HistoryBean> historys = new ArrayList<>();
        // With no stored value a new empty list is returned; otherwise the parsed list is
        // returned.
        if (CacheDiskUtils.getInstance(fileTag).getString("searchKey") != null) {

            // The TypeToken keeps the generic List<HistoryBean> type, which a class literal cannot
            // carry because of erasure.
            Type listTypeArray = new TypeToken<List<HistoryBean>>(){}.getType();

            List<HistoryBean> list = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance(fileTag).getString("searchKey"),listTypeArray);

            return list;


        } else {

            return historys;

        }
    }

}
