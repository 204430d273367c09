/*
 * Hosts the search screen: a text box, a back button and one container that first shows the tag
 * page and, after the first non-empty search, the results page on top of it. A key reaches
 * doSearch either typed or picked from a chip on the tag page. doSearch posts it to the
 * activity-scoped SearchKeyVM and copies it into two static fields read elsewhere. The view model
 * also carries picked keys back from the tag page through its history LiveData, which this
 * activity observes to fill the box and search. Both pages are back-stack entries, so back returns
 * to the tag page and finishes from there.
 */
package cn.solneza.com.version3.search;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.cons.SearchKey;
import cn.solneza.com.R;
import cn.solneza.com.version3.search.fg.SearchContentFg;
import cn.solneza.com.version3.search.fg.SearchTagFg;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 *
 * 搜索页面：需要使用路由
 */
@Route(path = "/cloud/search/search")
public class SearchActivity extends NormalBaseActivity {
    private static final String  fileTag = "search";
    private ConstraintLayout mRootCl;
    private EditText mSearchEd;
    private ImageView mSearchIv;
    private TextView mBackTv;
    private SearchKeyVM searchKeyVM;
     SearchTagFg searchTagFg;
    SearchContentFg contentFg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootCl = (ConstraintLayout) findViewById(R.id.root_cl);
        mSearchEd = (EditText) findViewById(R.id.search_ed);
        mSearchIv = (ImageView) findViewById(R.id.search_iv);
        mBackTv = (TextView) findViewById(R.id.back_tv);
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mSearchEd);
                Log.d("Search", "count = " + getSupportFragmentManager().getBackStackEntryCount());
                // The tag page is itself a back-stack entry, so a count of 1 means only it is
                // shown; popping it would leave the container empty, so the activity finishes
                // instead.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        });
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断actionId为搜索 是搜索动作，不是的话就是其它动作

                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
                    // Runs on the IME search action or on the release of any key event the editor
                    // reports, such as Enter on a hardware keyboard; both paths return false, so
                    // the action is not reported as consumed.
                    doSearch();
                    return false;
                }
                return false;
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Scoped to the activity, so SearchTagFg receives this same instance and both sides share
        // its two LiveData values.
        searchKeyVM = ViewModelProviders.of(this).get(SearchKeyVM.class);
        searchKeyVM.getHistoryKey().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keyWord) {
                mSearchEd.setText(keyWord);
                // Picking a history or hot chip in SearchTagFg lands here: the box takes the key
                // and the search runs exactly as if it had been typed.
                doSearch();
            }
        });

        // After a restore the fragment manager rebuilds its own stack, so adding the tag page
        // again would stack a second copy.
        if (savedInstanceState == null) {
            initFg();
        }
    }

    private void initFg() {
        searchTagFg = new SearchTagFg();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fl, searchTagFg)
                .addToBackStack("tag")
                .commit();
    }

    private void doSearch() {
        KeyboardUtils.hideSoftInput(mSearchEd);
        String searchKey = mSearchEd.getText().toString().trim();
        // Blank or whitespace-only input stops here with the keyboard already hidden; nothing is
        // posted and no page changes.
        if (searchKey.equalsIgnoreCase("")) {
            return;
        }
        // Posting here is what makes SearchTagFg add the key to its saved history.
        searchKeyVM.setSearchKey(searchKey);
        ConstantSet.keyWord = searchKey;
        SearchKey.searchKey = searchKey;
        JumpToSearchContent();
    }

    private void JumpToSearchContent() {
        // If the results page already exists, a new key only updates the shared values and the
        // shown page stays in place.
        Fragment multyFg = getSupportFragmentManager().findFragmentByTag("content");
        if(multyFg!=null){
            return;
        }
        contentFg = new SearchContentFg();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fl, contentFg,"content")
                .addToBackStack("content")
                .commit();
    }

    @Override
    public void onBackPressed() {
        //判断堆栈数目
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static key that doSearch and SearchTagFg write when the screen is torn down.
        SearchKey.searchKey = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity_new;
    }
}
