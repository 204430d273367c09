/*
 * Holds a search response with three groups: barList, postList and newsList. Each group is a
 * wrapper with its own list and its own entry type (ListBean, ListBeanX, ListBeanXX). A caller
 * reads getData(), then the group, then its getList(), and any of these levels can be null. Only
 * bar entries (is_follow) and post entries (is_like, num_like) have setters, so follows and likes
 * can be shown on results in place. News entries are read-only.
 */
package com.solrinix.community.pojo.search;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/useract/search: matching circles, posts and news.
 */
public class SearchResult extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each group is its own object rather than a bare list. A missing group and a group with a
         * null or empty list are therefore separate cases to check.
         */
        private BarListBean barList;
        private PostListBean postList;
        private NewsListBean newsList;

        public BarListBean getBarList() {
            return barList;
        }

        public PostListBean getPostList() {
            return postList;
        }

        public NewsListBean getNewsList() {
            return newsList;
        }

        public static class BarListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A circle hit. num_follow and num_post are text counts, while is_follow is an int
             * that reads 0 when absent.
             */
            public static class ListBean {

                private String id;
                private String title;
                private String info;
                private String pic_a;
                private String num_follow;
                private String num_post;
                private int is_follow;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getInfo() {
                    return info;
                }

                public String getPic_a() {
                    return pic_a;
                }

                public String getNum_follow() {
                    return num_follow;
                }

                public String getNum_post() {
                    return num_post;
                }

                public int getIs_follow() {
                    return is_follow;
                }

                /**
                 * The only setter in a bar entry, so the follow state is the one value that can
                 * change after the search returns.
                 */
                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }
            }
        }

        public static class PostListBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * A post hit carrying its author, counts and flags. It needs a type distinct from
             * ListBean because each group's list entries have different fields.
             */
            public static class ListBeanX {

                private String id;
                private String bar_title;
                private String title;
                private String info;
                /**
                 * is_hot is text while is_host and is_like are ints. The ints read 0 when absent,
                 * and is_host has no setter.
                 */
                private String is_hot;
                private int is_host;
                private int is_like;
                /**
                 * A text like count, updated alongside setIs_like by parsing the number and
                 * writing back a string.
                 */
                private String num_like;
                private String num_reply;
                private String user_nick_name;
                private String user_avatar;
                private String cdate;

                public String getId() {
                    return id;
                }

                public String getBar_title() {
                    return bar_title;
                }

                public String getTitle() {
                    return title;
                }

                public String getInfo() {
                    return info;
                }

                public String getIs_hot() {
                    return is_hot;
                }

                public int getIs_host() {
                    return is_host;
                }

                public int getIs_like() {
                    return is_like;
                }

                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public String getNum_like() {
                    return num_like;
                }

                public void setNum_like(String num_like) {
                    this.num_like = num_like;
                }

                public String getNum_reply() {
                    return num_reply;
                }

                public String getUser_nick_name() {
                    return user_nick_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getCdate() {
                    return cdate;
                }
            }
        }

        public static class NewsListBean {

            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            /**
             * A news hit with the same four read-only fields as an entry of the news list
             * response.
             */
            public static class ListBeanXX {

                private String id;
                private String title;
                private String show_img;
                private String cdate;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getShow_img() {
                    return show_img;
                }

                public String getCdate() {
                    return cdate;
                }
            }
        }
    }
}
