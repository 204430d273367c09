/*
 * Renders news-type search results. onInitMutiType registers the header, spacer and news binders
 * and stores the fragment's items and adapter, which the other two methods rely on.
 * onInitMutiTypeView rebuilds the list as a spacer followed by every news entry of page 1, and
 * onLoadMoreData appends later pages after the existing rows.
 */
package cn.solneza.com.version3.search.fg.content.delegation;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeader;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeaderViewBinder;

import com.solrinix.community.news.mulity.NewsContent;
import com.solrinix.community.news.mulity.NewsContentViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchNewsDelegate implements  ISearchItemAction{
    String  mType = "";
    Items items;
    MultiTypeAdapter  adapter;
    SearchContentData.DataBean  dataBean;
    @Override
    public void onInitMutiType(String  mType, Items items, MultiTypeAdapter adapter, FragmentActivity activity) {
        this.items = items;
        this.adapter = adapter;
        this.mType = mType;
        adapter.register(SearchContentHeader.class, new SearchContentHeaderViewBinder());
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(NewsContent.class, new NewsContentViewBinder());
    }
    @Override
    public void onInitMutiTypeView(SearchContentData.DataBean   data) {

        dataBean = data;
        // Page 1 replaces everything, so rows from a previous key or page never remain.
        items.clear();
        items.add(new Space());
        int len = data.getNews().getList().size();
        for(int i=0 ;i< len;i++){
            items.add(new NewsContent(data.getNews().getList().get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(SearchContentData.DataBean data) {
        int len = data.getNews().getList().size();
        // Taken from the adapter, whose count is the size of this same list, so the insert
        // positions are the end of the list; for example, 1 Space plus 15 news gives 16.
        int startPosi = adapter.getItemCount();
        for(int i=0 ;i< len;i++){
            items.add(startPosi+i,new NewsContent(data.getNews().getList().get(i)));
        }
        // Only the inserted range is announced, so rows already on screen keep their state.
        adapter.notifyItemRangeInserted(startPosi, len);
    }
}
