/*
 * Five display labels, paired by name with the keys in SearchTag. Through @StringDef, the nested
 * annotation lets lint flag any other string where it is applied, and CLASS retention keeps it out
 * of runtime reflection.
 */
package cn.solneza.com.version3.search.string;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchSessionTag {

    @StringDef({Major, Mooc, Post, News, ALL})
    @Retention(RetentionPolicy.CLASS)
    public @interface SearchTag {};

    public static final String Major = "微专业";
    public static final String Mooc = "公开课";
    public static final String Post = "帖子";
    public static final String News = "资讯";
    public static final String ALL = "全部";
}
