/*
 * Declares the client-side HTTP contract for a community forum: articles, posts, circles, topics,
 * expert profiles, replies, search and image upload. Each nested interface holds one Retrofit
 * method that sends its @Field arguments as a form-encoded POST body and returns the parsed reply
 * as an RxJava Observable, so the request is made when that Observable is subscribed. Relative
 * paths resolve against the base URL of whatever Retrofit instance builds the interface. No state
 * is shared between interfaces. Several interfaces reuse one endpoint path with different field
 * sets, so the fields sent, not the path, are what separate those requests.
 */
package com.solrinix.community.constants;

import cn.solneza.bizlib.pojo.RootDataBean;

import com.solrinix.community.pojo.AddPost;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.PostBean;
import com.solrinix.community.pojo.TopicBean;
import com.solrinix.community.pojo.UploadPicBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.bigbang.AspectBangBean;
import com.solrinix.community.pojo.bigbang.BangActivityBean;
import com.solrinix.community.pojo.bigbang.BangBanner;
import com.solrinix.community.pojo.bigbang.BangInfoBean;
import com.solrinix.community.pojo.bigbang.BangPostBean;
import com.solrinix.community.pojo.bigbang.BangTagBean;
import com.solrinix.community.pojo.bigbang.bang.BangHomeBean;
import com.solrinix.community.pojo.center.UserInfo;
import com.solrinix.community.pojo.circle.CircleOne;
import com.solrinix.community.pojo.circle.PostListBean;
import com.solrinix.community.pojo.news.NewsBannerBean;
import com.solrinix.community.pojo.news.NewsBannerBeanV2;
import com.solrinix.community.pojo.news.NewsOneBean;
import com.solrinix.community.pojo.news.NewsReplyBean;
import com.solrinix.community.pojo.news.child.NewsUserReplyInfo;
import com.solrinix.community.pojo.news.child.NewsUserReplyListBean;
import com.solrinix.community.pojo.news.reply.ReplyNews;
import com.solrinix.community.pojo.post.PostOne;
import com.solrinix.community.pojo.post.PostReply;
import com.solrinix.community.pojo.post.ReplyPost;
import com.solrinix.community.pojo.post.reply.ReplyUserHeader;
import com.solrinix.community.pojo.post.reply.UserReplyInfo;
import com.solrinix.community.pojo.post.reply.UserReplyListBean;
import com.solrinix.community.pojo.search.NewsBean;
import com.solrinix.community.pojo.search.SearchResult;
import com.solrinix.community.pojo.topic.HotTopicOne;
import com.solrinix.community.pojo.topic.TopicReply;
import com.solrinix.community.pojo.user.DiscussionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Acts only as a namespace with no members of its own, so each nested interface, not ForumApi
 * itself, is what gets handed to Retrofit.
 */
public class ForumApi {

    /**
     * Returns the same BangHomeBean type as getBangHome, so one parser can serve both lists; page
     * and pagesize go out as plain integers, and CommenString.PageSize holds 10 for a caller that
     * wants the shared size.
     */
    public interface getBangAct {
        //大咖头部推荐活动列表
        @FormUrlEncoded
        @POST("sns/bigka/getlist_act")
        Observable<BangHomeBean> getBangAct(@Field("user_id") String user_id,
                                            @Field("login_id") String login_id,
                                            @Field("page") int page,
                                            @Field("pagesize") int pagesize);
    }

    /**
     * Differs from getBangAct only in its path; both send user_id, login_id, page and pagesize in
     * that order.
     */
    public interface getBangHome {
        //获取大咖列表
        @FormUrlEncoded
        @POST("sns/bigka/getlist_home")
        Observable<BangHomeBean> getBangHome(@Field("user_id") String user_id,
                                             @Field("login_id") String login_id,
                                             @Field("page") int page,
                                             @Field("pagesize") int pagesize);
    }

    /**
     * Sends user_id and login_id with no paging fields, and the reply is a single BangInfoBean
     * rather than a paged list.
     */
    public interface getBangInfo {
        //大咖详情
        @FormUrlEncoded
        @POST("sns/bigka/getone")
        Observable<BangInfoBean> getBangInfo(@Field("user_id") String user_id,
                                             @Field("login_id") String login_id);
    }

    /**
     * The aspect filter is sent as an int, while most ids in this file go out as Strings; apart
     * from user_id and paging it is the only field sent.
     */
    public interface getTagBangList {
        //根据领域id查询大咖列表
        @FormUrlEncoded
        @POST("sns/bigka/getlist")
        Observable<AspectBangBean> getTagBangList(@Field("user_id") String user_id,
                                                  @Field("aspect") int aspect,
                                                  @Field("page") int page,
                                                  @Field("pagesize") int pagesize);
    }

    /**
     * Sends user_id alone with no paging fields, and the reply is parsed into BangTagBean.
     */
    public interface getBigBangTag {
        //大咖领域列表
        @FormUrlEncoded
        @POST("sns/bigka/getkv_aspect")
        Observable<BangTagBean> getBigBangTag(@Field("user_id") String user_id);
    }

    /**
     * Unlike the bigka lists that send login_id, this one sends only user_id plus page and
     * pagesize.
     */
    public interface getBangList {
        //首页大咖拔草推荐列表
        @FormUrlEncoded
        @POST("sns/bigka/index_getlist")
        Observable<BangPostBean> getBangList(@Field("user_id") String user_id,
                                             @Field("page") int page,
                                             @Field("pagesize") int pagesize);
    }

    /**
     * Single-field request with no paging; the reply is parsed into BangActivityBean.
     */
    public interface getRecommedActivity {
        //首页推荐活动列表
        @FormUrlEncoded
        @POST("sns/bigka/index_getact")
        Observable<BangActivityBean> getRecommedActivity(@Field("user_id") String user_id);
    }

    /**
     * Like getRecommedActivity, it sends user_id alone on the bigka index path and parses the
     * reply into BangBanner.
     */
    public interface getBangBanner {
        @FormUrlEncoded
        @POST("sns/bigka/index_getbanner")
        Observable<BangBanner> getBangBanner(@Field("user_id") String user_id);
    }

    /**
     * Shares the sns/bar/getpostlist path with getSearchPostlist, getCollectedPostlist,
     * getUserPostlist and getPostlist; this variant is the only one of them that sends a status
     * field, together with is_my.
     */
    public interface getTempPostlist {
        /**
         * 获取内容草稿箱
         * @param user_id
         * @param is_my
         * @param status 0 未发布的草稿箱内容
         * @param page
         * @param pagesize
         * @return
         */
        @FormUrlEncoded
        @POST("sns/bar/getpostlist")
        Observable<PostListBean> getTempPostlist(@Field("user_id") String user_id,
                                                 @Field("is_my") int is_my,
                                                 @Field("status") int status,
                                                 @Field("page") int page,
                                                 @Field("pagesize") int pagesize);
    }

    /**
     * The only filter is user_id; page and pagesize control paging and the reply is parsed into
     * DiscussionBean.
     */
    public interface getDiscussionList {
        /**
         * 个人中心内容（发表过的内容）
         *
         * @param user_id
         * @param page
         * @param pagesize
         * @return
         */
        @FormUrlEncoded
        @POST("sns/user/getpostreplylist")
        Observable<DiscussionBean> getDiscussionList(@Field("user_id") String user_id,
                                                     @Field("page") int page,
                                                     @Field("pagesize") int pagesize);
    }

    public interface upLoadPhotoRx {
        /**
         * 图片上传
         *
         * @param api        /upload/appup
         * @param image_code
         * @return
         */
        @FormUrlEncoded
        @POST
        Observable<UploadPicBean> upLoadPicRx(@Url String api,
                                              @Field("image_code") String image_code);
    }

    /**
     * Posts to the same sns/news/getreply path as getNewsReply with the same five fields, but here
     * reply_id comes before news_id in the body and the reply is read as NewsUserReplyListBean
     * instead of NewsReplyBean.
     */
    public interface getChildNewsReply {
        @FormUrlEncoded
        @POST("sns/news/getreply")
        Observable<NewsUserReplyListBean> getChildNewsReply(@Field("user_id") String user_id,
                                                            @Field("reply_id") String reply_id,
                                                            @Field("news_id") String news_id,
                                                            @Field("page") int page,
                                                            @Field("pagesize") int pagesize);
    }

    /**
     * The Java parameter reply_id is sent under the form name id, so the request body carries id,
     * not reply_id.
     */
    public interface getNewsReplyInfo {
        @FormUrlEncoded
        @POST("sns/news/getreplyone")
        Observable<NewsUserReplyInfo> getNewsReplyInfo(@Field("user_id") String user_id,
                                                       @Field("id") String reply_id);
    }

    /**
     * Both this and replyNews post to sns/useract/replynews; touser_id, placed between news_id and
     * content, is the only field that separates the two requests.
     */
    public interface replyChildNews {
        /**
         * 给评论评论（回复）
         *
         * @param user_id
         * @param reply_id
         * @param news_id
         * @param touser_id
         * @param content
         * @return
         */
        @FormUrlEncoded
        @POST("sns/useract/replynews")
        Observable<ReplyNews> replyChildNews(@Field("user_id") String user_id,
                                             @Field("reply_id") String reply_id,
                                             @Field("news_id") String news_id,
                                             @Field("touser_id") String touser_id,
                                             @Field("content") String content);
    }

    /**
     * If reply_id is null, Retrofit leaves that field out of the form body rather than sending an
     * empty value, so this request can carry just user_id, news_id and content.
     */
    public interface replyNews {
        /**
         * 给文章评论
         *
         * @param user_id
         * @param reply_id
         * @param news_id
         * @param content
         * @return
         */
        @FormUrlEncoded
        @POST("sns/useract/replynews")
        Observable<ReplyNews> replyNews(@Field("user_id") String user_id,
                                        @Field("reply_id") String reply_id,
                                        @Field("news_id") String news_id,
                                        @Field("content") String content);
    }

    /**
     * Same path and field names as getreply below, with reply_id placed before post_id; the reply
     * is parsed as UserReplyListBean rather than PostReply.
     */
    public interface getStubReply {
        //活动帖子对应的回复列表
        @FormUrlEncoded
        @POST("sns/bar/getreply")
        Observable<UserReplyListBean> getStubReply(@Field("user_id") String user_id,
                                                   @Field("reply_id") String reply_id,
                                                   @Field("post_id") String post_id,
                                                   @Field("page") int page,
                                                   @Field("pagesize") int pagesize);
    }

    /**
     * As with getNewsReplyInfo, the parameter replay_id is sent under the form name id.
     */
    public interface getUserReplyInfo {
        //根据用户回复信息id，获取回复详情
        @FormUrlEncoded
        @POST("sns/bar/getreplyone")
        Observable<UserReplyInfo> getUserReplyInfo(@Field("user_id") String user_id,
                                                   @Field("id") String replay_id);
    }

    /**
     * Returns PriseResult, the same type as delReply, requestSpecialPost and doAction, so all four
     * outcomes parse the same way.
     */
    public interface delPost {
        @FormUrlEncoded
        @POST("sns/useract/delpost")
        Observable<PriseResult> delPost(@Field("user_id") String user_id,
                                        @Field("post_id") String post_id);
    }

    /**
     * obj_id and obj_type are both Strings passed through unchanged; doAction sends the same pair
     * of names.
     */
    public interface delReply {
        @FormUrlEncoded
        @POST("sns/useract/delreply")
        Observable<PriseResult> delReply(@Field("user_id") String user_id,
                                         @Field("obj_id") String obj_id,
                                         @Field("obj_type") String obj_type);
    }

    /**
     * Sends news_id before reply_id; a null reply_id is dropped from the body by Retrofit, leaving
     * only news_id and paging as filters.
     */
    public interface getNewsReply {
        @FormUrlEncoded
        @POST("sns/news/getreply")
        Observable<NewsReplyBean> getNewsReply(@Field("user_id") String user_id,
                                               @Field("news_id") String news_id,
                                               @Field("reply_id") String reply_id,
                                               @Field("page") int page,
                                               @Field("pagesize") int pagesize);
    }

    /**
     * Sends user_id together with the id of one item and parses a single NewsOneBean.
     */
    public interface getNewsOne {
        @FormUrlEncoded
        @POST("sns/news/getone")
        Observable<NewsOneBean> getNewsOne(@Field("user_id") String user_id,
                                           @Field("id") String id);
    }

    /**
     * Three interfaces share sns/news/getlist, all parsing into NewsBean: this one sends title and
     * the int is_hot, getCollectedNewslist sends follow_user_id, and getSearchNewslist sends title
     * without is_hot.
     */
    public interface getNewsRecommendlist {
        @FormUrlEncoded
        @POST("sns/news/getlist")
        Observable<NewsBean> getNewsRecommendlist(@Field("user_id") String user_id,
                                                  @Field("title") String title,
                                                  @Field("is_hot") int is_hot,
                                                  @Field("page") int page,
                                                  @Field("pagesize") int pagesize);
    }

    /**
     * The filter here is follow_user_id; no title or is_hot field is sent.
     */
    public interface getCollectedNewslist {
        @FormUrlEncoded
        @POST("sns/news/getlist")
        Observable<NewsBean> getCollectedNewslist(@Field("user_id") String user_id,
                                                  @Field("follow_user_id") String follow_user_id,
                                                  @Field("page") int page,
                                                  @Field("pagesize") int pagesize);
    }

    /**
     * Same as getNewsRecommendlist minus is_hot, so title is the only filter besides user_id.
     */
    public interface getSearchNewslist {
        @FormUrlEncoded
        @POST("sns/news/getlist")
        Observable<NewsBean> getSearchNewslist(@Field("user_id") String user_id,
                                               @Field("title") String title,
                                               @Field("page") int page,
                                               @Field("pagesize") int pagesize);
    }

    /**
     * Posts to sns/bar/getpostlist with title as the only filter besides user_id and paging.
     */
    public interface getSearchPostlist {
        @FormUrlEncoded
        @POST("sns/bar/getpostlist")
        Observable<PostListBean> getSearchPostlist(@Field("user_id") String user_id,
                                                   @Field("title") String title,
                                                   @Field("page") int page,
                                                   @Field("pagesize") int pagesize);
    }

    /**
     * Four interfaces share sns/bar/getlist and all parse into CircleBean: this one filters by
     * title, getUserCircleList by user_idb, changeCircleList by notin_id and is_hot, and
     * getCircleList by is_hot.
     */
    public interface searchCircleList {
        @FormUrlEncoded
        @POST("sns/bar/getlist")
        Observable<CircleBean> searchCircleList(@Field("user_id") String user_id,
                                                @Field("title") String title,
                                                @Field("page") int page,
                                                @Field("pagesize") int pagesize);
    }

    /**
     * type and keyword are both Strings and no paging fields are sent; the reply is one
     * SearchResult.
     */
    public interface doSearch {
        /**
         * 商城全局搜索
         *
         * @param user_id
         * @param type
         * @param keyword
         * @return
         */
        @FormUrlEncoded
        @POST("sns/useract/search")
        Observable<SearchResult> doSearch(@Field("user_id") String user_id,
                                          @Field("type") String type,
                                          @Field("keyword") String keyword);
    }

    /**
     * is_hot goes out as an int alongside the id of the item being edited; the reply parses into
     * PriseResult.
     */
    public interface requestSpecialPost {
        /**
         * 编辑帖子是否精
         */
        @FormUrlEncoded
        @POST("sns/useract/editpost")
        Observable<PriseResult> requestSpecialPost(@Field("user_id") String user_id,
                                                   @Field("is_hot") int is_hot,
                                                   @Field("id") String id);
    }

    /**
     * Sends the obj_type and obj_id pair, the same field names delReply uses, and reads back
     * PriseResult.
     */
    public interface doAction {
        @FormUrlEncoded
        @POST("sns/useract/action")
        Observable<PriseResult> doAction(@Field("user_id") String user_id,
                                         @Field("obj_type") String obj_type,
                                         @Field("obj_id") String obj_id);
    }

    /**
     * The parameter user_id is sent under the form name id, and it is the only field in the body.
     */
    public interface getUserInfo {
        @FormUrlEncoded
        @POST("sns/user/getone")
        Observable<UserInfo> getUserInfo(@Field("id") String user_id);
    }

    /**
     * Marked deprecated; it posts to the same sns/useract/replypost path as replyPost but sends
     * only user_id and id, and expects ReplyUserHeader back.
     */
    @Deprecated
    public interface getUserReply {
        @FormUrlEncoded
        @POST("sns/useract/replypost")
        Observable<ReplyUserHeader> getUserReply(@Field("user_id") String user_id,
                                                 @Field("id") String id);
    }

    /**
     * Fields go out in the order user_id, post_id, reply_id, touser_id, content; a null reply_id
     * or touser_id is left out of the body by Retrofit.
     */
    public interface replyPost {
        @FormUrlEncoded
        @POST("sns/useract/replypost")
        Observable<ReplyPost> replyPost(@Field("user_id") String user_id,
                                        @Field("post_id") String post_id,
                                        @Field("reply_id") String reply_id,
                                        @Field("touser_id") String touser_id,
                                        @Field("content") String content);
    }

    /**
     * Sends post_id before reply_id, the reverse of getStubReply, and parses the reply as
     * PostReply.
     */
    public interface getreply {
        @FormUrlEncoded
        @POST("sns/bar/getreply")
        Observable<PostReply> getreply(@Field("user_id") String user_id,
                                       @Field("post_id") String post_id,
                                       @Field("reply_id") String reply_id,
                                       @Field("page") int page,
                                       @Field("pagesize") int pagesize);
    }

    /**
     * Posts to sns/bar/getpostone, not to replypost, and parses one PostOne for the given id.
     */
    public interface replyPostOne {
        @FormUrlEncoded
        @POST("sns/bar/getpostone")
        Observable<PostOne> replyPostOne(@Field("user_id") String user_id,
                                         @Field("id") String id);
    }

    /**
     * Its method is named getUserPostlist, like the method of the getUserPostlist interface, but
     * the two are separate interfaces; this one sends follow_user_id with paging.
     */
    public interface getCollectedPostlist {
        @FormUrlEncoded
        @POST("sns/bar/getpostlist")
        Observable<PostListBean> getUserPostlist(@Field("user_id") String user_id,
                                                 @Field("follow_user_id") String follow_user_id,
                                                 @Field("page") int page,
                                                 @Field("pagesize") int pagesize);
    }

    /**
     * Sends user_idb, bar_id and the int is_my on top of user_id and paging; getPostlist below is
     * the same request without user_idb.
     */
    public interface getUserPostlist {
        @FormUrlEncoded
        @POST("sns/bar/getpostlist")
        Observable<PostListBean> getUserPostlist(@Field("user_id") String user_id,
                                                 @Field("user_idb") String user_idb,
                                                 @Field("bar_id") String bar_id,
                                                 @Field("is_my") int is_my,
                                                 @Field("page") int page,
                                                 @Field("pagesize") int pagesize);
    }

    /**
     * Filters by bar_id and is_my; the reply is parsed into PostListBean like every other
     * getpostlist variant.
     */
    public interface getPostlist {
        @FormUrlEncoded
        @POST("sns/bar/getpostlist")
        Observable<PostListBean> getPostlist(@Field("user_id") String user_id,
                                             @Field("bar_id") String bar_id,
                                             @Field("is_my") int is_my,
                                             @Field("page") int page,
                                             @Field("pagesize") int pagesize);
    }

    /**
     * Fetches one circle by id from sns/bar/getone and parses it into CircleOne.
     */
    public interface getCircleDetail {
        @FormUrlEncoded
        @POST("sns/bar/getone")
        Observable<CircleOne> getCircleDetail(@Field("user_id") String user_id,
                                              @Field("id") String id);
    }

    /**
     * Sends topic_id and content with user_id to addtopicreply; the reply is parsed into
     * TopicReply.
     */
    public interface doHotReply {
        @FormUrlEncoded
        @POST("sns/useract/addtopicreply")
        Observable<TopicReply> doHotReply(@Field("user_id") String user_id,
                                          @Field("topic_id") String topic_id,
                                          @Field("content") String content);
    }

    /**
     * Names a single topic by id yet also sends page and pagesize, all parsed into one
     * HotTopicOne.
     */
    public interface getHot {
        @FormUrlEncoded
        @POST("sns/topic/getone")
        Observable<HotTopicOne> getHot(@Field("user_id") String user_id,
                                       @Field("id") String id,
                                       @Field("page") int page,
                                       @Field("pagesize") int pagesize);
    }


    /**
     * Sends six fields; status is an int and carries the same field name that getTempPostlist
     * filters on, while info is a free String sent next to content.
     */
    public interface addpost {
        @FormUrlEncoded
        @POST("sns/useract/addpost")
        Observable<AddPost> addpost(@Field("user_id") String user_id,
                                    @Field("bar_id") String bar_id,
                                    @Field("title") String title,
                                    @Field("content") String content,
                                    @Field("info") String info,
                                    @Field("status") int status);
    }

    /**
     * Its method is named getNews like the one in the deprecated interface below, but it posts to
     * getbannerlistv2 and parses into NewsBannerBeanV2.
     */
    public interface getNewsV2 {
        @FormUrlEncoded
        @POST("sns/news/getbannerlistv2")  //轮播图
        Observable<NewsBannerBeanV2> getNews(@Field("user_id") String user_id);
    }

    /**
     * Deprecated; sends the same single user_id field as getNewsV2 but to getbannerlist, parsing
     * into NewsBannerBean.
     */
    @Deprecated
    public interface getNews {
        @FormUrlEncoded
        @POST("sns/news/getbannerlist")  //轮播图
        Observable<NewsBannerBean> getNews(@Field("user_id") String user_id);
    }

    /**
     * Unlike upLoadPhotoRx, the path is the fixed relative upload/appup, so it resolves under the
     * base URL's path: a base path of /api/ gives /api/upload/appup. A null okey is dropped from
     * the body by Retrofit.
     */
    public interface upLoadPicRx {
        /**
         * 图片上传接口
         *
         * @param user_id
         * @param image_code String 图片 base64 字串
         * @param okey       String origin 表示返回原图
         *                   thumb 表示返回中图
         *                   若不提供，默认返回小图
         * @return
         */
        @FormUrlEncoded
        @POST("upload/appup")
        Observable<RootDataBean> upLoadPicRx(@Field("user_id") String user_id,
                                             @Field("image_code") String image_code,
                                             @Field("okey") String okey);
    }

    /**
     * Filters by user_idb with paging; the reply parses into CircleBean.
     */
    public interface getUserCircleList {
        @FormUrlEncoded
        @POST("sns/bar/getlist")
        Observable<CircleBean> getUserCircleList(@Field("user_id") String user_id,
                                                 @Field("user_idb") String user_idb,
                                                 @Field("page") int page,
                                                 @Field("pagesize") int pagesize);
    }

    /**
     * The only sns/bar/getlist variant without page and pagesize; it sends notin_id and the int
     * is_hot instead.
     */
    public interface changeCircleList {
        @FormUrlEncoded
        @POST("sns/bar/getlist")
        Observable<CircleBean> changeCircleList(@Field("user_id") String user_id,
                                                @Field("notin_id") String notin_id,
                                                @Field("is_hot") int is_hot);
    }

    /**
     * Filters by the int is_hot with paging and parses into CircleBean.
     */
    public interface getCircleList {
        @FormUrlEncoded
        @POST("sns/bar/getlist")
        Observable<CircleBean> getCircleList(@Field("user_id") String user_id,
                                             @Field("is_hot") int is_hot,
                                             @Field("page") int page,
                                             @Field("pagesize") int pagesize);
    }

    /**
     * Sends user_id and the int is_hot with no paging fields; the reply parses into TopicBean.
     */
    public interface getHotTopic {
        //话题
        @FormUrlEncoded
        @POST("sns/topic/getindextopic")
        Observable<TopicBean> getHotTopic(@Field("user_id") String user_id,
                                          @Field("is_hot") int is_hot);
    }

    /**
     * is_myFollowBar is the first field, before user_id, and the int travels in the body under
     * that exact mixed-case name; page and pagesize follow.
     */
    public interface getRecommendPost {
        @FormUrlEncoded
        @POST("sns/bar/getindexpost")
        Observable<PostBean> getRecommendPost(@Field("is_myFollowBar") int is_myFollowBar,
                                              @Field("user_id") String user_id,
                                              @Field("page") int page,
                                              @Field("pagesize") int pagesize);
    }
}
