/*
 * Lowercase keys naming the five search sections, with @Tag limiting annotated strings to them at
 * lint time. SearchContentHeaderViewBinder matches them case-insensitively and maps ALL, Major,
 * Mooc, Post and News to tabs 0 through 4.
 */
package cn.solneza.com.version3.search.string;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchTag {

    @StringDef({Major, Mooc, Post, News, ALL})
    @Retention(RetentionPolicy.CLASS)
    public @interface Tag {};

    public static final String Major = "major";
    public static final String Mooc = "mooc";
    public static final String Post = "sns";
    public static final String News = "news";
    public static final String ALL = "all";

}
