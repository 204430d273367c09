/*
 * Contract for a per-type search result renderer: onInitMutiType hands over the fragment's list
 * and adapter and must run first, then the other two fill or extend that list.
 */
package cn.solneza.com.version3.search.fg.content.delegation;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.com.version3.pojo.SearchContentData;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public interface ISearchItemAction {

    void onInitMutiType(String mType, Items items, MultiTypeAdapter adapter, FragmentActivity activity);

    void onInitMutiTypeView(SearchContentData.DataBean data);

    void onLoadMoreData(SearchContentData.DataBean data);

}
