/*
 * Hosts a search screen with four tabs backed by MuiltyContent, CircleContent, PostContent and
 * NewsContent. The keyword arrives through ARouter injection and is shown in the search box.
 * doRefresh then builds the tab titles, fresh fragments and a new pager adapter from it.
 * Submitting the search box trims the text and, if it is not blank, rebuilds every tab with the
 * new keyword. The MuiltyContent tab can ask the activity to switch pages through a callback wired
 * in doRefresh.
 */
package com.solrinix.community.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.indicator.IndicatorManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ViewPageChangeCallBack;
import com.solrinix.community.adapter.StatePagerAdapter;
import com.solrinix.community.search.fg.CircleContent;
import com.solrinix.community.search.fg.MuiltyContent;
import com.solrinix.community.search.fg.NewsContent;
import com.solrinix.community.search.fg.PostContent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/search/content")
public class ForumSearchContentActivity extends NormalBaseActivity {
     /**
      * References to the current tab fragments; doRefresh replaces all four on every rebuild.
      */
     MuiltyContent muiltyContent;
     PostContent postContent;
     CircleContent circleContent;
     NewsContent newsContent;
    private StatePagerAdapter adapter;
    private View statusbar;
    /**
     * Filled from the "keyword" intent extra by ARouter injection, then overwritten by each
     * submitted search.
     */
    @Autowired
    String keyword = "";
    private EditText mSearchEd;
    private ImageView mSearchIv;
    private ImageView mClear;
    private TextView mBackTv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    /**
     * Tab titles, kept index-aligned with fragments so title n labels page n.
     */
    private List<String> mDataList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_search_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before subScribeUI, which copies keyword into the search box and builds the
        // tabs from it.
        ARouter.getInstance().inject(this);
        statusbar = findViewById(R.id.statusbar);
        mSearchEd = (EditText) findViewById(R.id.search_ed);
        mSearchIv = (ImageView) findViewById(R.id.search_iv);
        mClear = (ImageView) findViewById(R.id.clear_iv);
        mBackTv = (TextView) findViewById(R.id.back_tv);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mSearchEd.setText(keyword);
        doRefresh();
    }

    /**
     * Rebuilds the whole pager from scratch rather than updating the existing fragments; each new
     * fragment reads the keyword from its arguments when its view is created.
     */
    private void doRefresh() {
        mDataList.clear();
        mDataList.add("综合");
        mDataList.add("圈子");
        mDataList.add("帖子");
        mDataList.add("资讯");
        // Clearing first keeps exactly four pages after repeated searches instead of appending
        // duplicates.
        fragments.clear();
        muiltyContent = new MuiltyContent();
        // One Bundle is shared by all four fragments, so they all start with the same keyword.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        muiltyContent.setArguments(bundle);
        muiltyContent.setPageChangeCallBack(new ViewPageChangeCallBack() {
            @Override
            public void onPageChange(int pos) {
                // Ignores indexes past the last page; with four fragments, 3 switches to the last
                // tab and 4 does nothing.
                if (fragments.size() > pos) {
                    mViewpager.setCurrentItem(pos);
                }
            }
        });
        fragments.add(muiltyContent);
        circleContent = new CircleContent();
        circleContent.setArguments(bundle);
        fragments.add(circleContent);
        postContent = new PostContent();
        postContent.setArguments(bundle);
        fragments.add(postContent);
        newsContent = new NewsContent();
        newsContent.setArguments(bundle);
        fragments.add(newsContent);
        // A new adapter over the freshly built list is set on every rebuild, so the pager shows
        // the new fragments.
        adapter = new StatePagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // Binds the indicator to the titles and the pager; the title order must match the fragment
        // order.
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumSearchContentActivity.this.finish();
            }
        });

        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the search for action id 3 or for any key event whose action is ACTION_UP;
                // other editor actions fall through.
                if (actionId == 3 || (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
                    doSearch();
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still happens.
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
                // Clears only the box text; keyword and the shown results stay until the next
                // search.
                mSearchEd.setText("");
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void doSearch() {
        // keyword is overwritten before the blank check, so blank input replaces the stored
        // keyword without rebuilding the tabs.
        keyword = mSearchEd.getText().toString().trim();
        if (keyword.equalsIgnoreCase("")) {
            return;
        }
        doRefresh();
    }

    /**
     * Sends the current keyword to the visible fragment, casting by page index, so the cases rely
     * on the order in which doRefresh adds fragments; an index outside 0 to 3 does nothing.
     */
    private void JumpToSearchContent() {
        int currentItem = mViewpager.getCurrentItem();
        switch (currentItem){
            case 0:
               (( MuiltyContent)fragments.get(0)).doSearch(keyword);
               break;
            case 1:
                ((CircleContent)fragments.get(1)).doSearch(keyword);
                break;
            case 2:
                ((PostContent)fragments.get(2)).doSearch(keyword);
                break;
            case 3:
                ((NewsContent)fragments.get(3)).doSearch(keyword);
                break;
        }
    }

}
