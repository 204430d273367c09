/*
 * Holds one search section's tag, which SearchContentHeaderViewBinder maps to a header title and a
 * tab index.
 */
package cn.solneza.com.version3.search.fg.content.multi;

import cn.solneza.com.version3.search.string.SearchTag;

public class SearchContentHeader {

    @SearchTag.Tag
    public String tag;

    public SearchContentHeader(@SearchTag.Tag String tag) {
        this.tag = tag;
    }
}
