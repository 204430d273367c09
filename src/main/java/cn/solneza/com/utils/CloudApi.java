/*
 * Groups Retrofit service interfaces for the app's backend. Each nested interface declares one
 * form-encoded POST endpoint that returns an RxJava Observable of a response bean. A caller turns
 * an interface into an implementation with a Retrofit instance, whose base URL the relative paths
 * here are resolved against, and subscribes to get the parsed body. The interfaces share no state.
 * Every v4 endpoint that identifies a user sends it as login_id, while the others send user_id.
 */
package cn.solneza.com.utils;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.com.bean.home.LectureDetailBean;
import cn.solneza.com.bean.home.LectureMoocBean;
import cn.solneza.com.bean.notify.NotifyConfigBean;
import cn.solneza.com.bean.notify.SaveConfig;
import cn.solneza.com.bean.notify.UserNotifyBean;
import cn.solneza.com.bean.share.ShareInfo;
import cn.solneza.com.bean.user.coupon.CouponBean;
import cn.solneza.com.bean.user.mooc.UserMoocBean;
import cn.solneza.com.bean.user.order.OrderList;
import cn.solneza.com.pojo.AgreementBean;
import cn.solneza.com.pojo.HomeData;
import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.MoocType;
import cn.solneza.com.pojo.PaySaveUserInfo;
import cn.solneza.com.pojo.center.CenterBean;
import cn.solneza.com.pojo.center.ProblemBean;
import cn.solneza.com.pojo.center.UserCertificateBean;
import cn.solneza.com.pojo.center.UserMajorBean;
import cn.solneza.com.pojo.home.HomeDataV3;
import cn.solneza.com.pojo.major.AttentionBean;
import cn.solneza.com.pojo.major.MajorDetail;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.major.MajorList;
import cn.solneza.com.pojo.major.MajorType;
import cn.solneza.com.pojo.major.pay.MajorOrderBean;
import cn.solneza.com.pojo.majorlearn.MajorCommonBean;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetail;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;
import cn.solneza.com.pojo.mooc.MoocInfo;
import cn.solneza.com.pojo.mooc.MoocOrderBean;
import cn.solneza.com.pojo.order.CreateOrderBean;
import cn.solneza.com.pojo.order.FreePayBean;
import cn.solneza.com.pojo.order.OrderInfoBean;
import cn.solneza.com.pojo.order.PayInfo;
import cn.solneza.com.pojo.user.UserQuesBeanV3;
import cn.solneza.com.pojo.user.UserQuesReplyBean;
import cn.solneza.com.version3.pojo.HomeDataV4;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.pojo.SearchHotKey;
import cn.solneza.com.version3.pojo.center.QuesData;
import cn.solneza.com.version3.pojo.center.QuesListData;
import cn.solneza.com.version3.pojo.major.LearnRules;
import cn.solneza.com.version3.pojo.major.MajorInfoBean;
import cn.solneza.com.version3.pojo.major.MajorLearnCourse;
import cn.solneza.com.version3.pojo.major.MajorLearnData;
import cn.solneza.com.version3.pojo.major.MajorLearnInfos;
import cn.solneza.com.version3.pojo.major.MajorListContent;
import cn.solneza.com.version3.pojo.major.MajorTag;
import cn.solneza.com.version3.pojo.mooc.RecommendData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CloudApi {


    //领取分享奖励
    public interface getShareCoupon{
        @FormUrlEncoded
        @POST("v3/share/receive")
        Observable<ShareInfo> getShareCoupon(
                @Field("user_id")String user_id
                ,@Field("prize_id")String prize_id


        );
    }




    //我的分享信息
    public interface getShareInfo{
        /**
         * Parses into ShareInfo, the same type getShareCoupon returns, so one bean handles both
         * the share summary and the reward claim.
         */
        @FormUrlEncoded
        @POST("v3/share/myshare")
        Observable<ShareInfo> getShareInfo(@Field("user_id")String user_id);
    }





    //根据专辑id获取专辑信息mooc/info
    public interface getMoocNameAlbum{
        /**
         * The path has no version prefix, so it resolves directly under the base URL, as do the
         * other unprefixed paths here.
         */
        @FormUrlEncoded
        @POST("mooc/info")
        Observable<MoocInfo> getMoocNameAlbum(@Field("mooc_id")String mooc_id);
    }




    //问答详情
    public interface getUserQuesReply{
        @FormUrlEncoded
        @POST("ucenter/myaskdetail")
        Observable<UserQuesReplyBean> getUserQuesReply(@Field("user_id")String user_id, @Field("ask_id")String ask_id);
    }



    //问答列表
    public interface getUserQuesV3{
        /**
         * Paged by page and pagesize. Most list endpoints here use these same two field names.
         */
        @FormUrlEncoded
        @POST("ucenter/myask")
        Observable<UserQuesBeanV3> getUserQuesV3(@Field("user_id")String user_id, @Field("page")int page,@Field("pagesize")int pagesize);
    }


    //专业是否提醒
    public interface getAttention{
        @FormUrlEncoded
        @POST("v3/ucenter/major_notice")
        Observable<AttentionBean> getAttention(@Field("user_id")String user_id, @Field("major_id")String major_id);
    }


    //协议
    public interface getXieyi{
        @FormUrlEncoded
        @POST("v3/site/agreement")
        Observable<AgreementBean> getXieyi(@Field("user_id")String user_id);
    }


    //常见问题
    public interface getQfa{
        @FormUrlEncoded
        @POST("v3/ucenter/fqa")
        Observable<ProblemBean> getQfa(@Field("user_id")String user_id);
    }

    //课程学习列表
    public interface getUserMoocListV4 {
        /**
         * Posts login_id and model to the v4 path, while getUserMoocList below posts user_id and
         * type to the v3 path. Both parse into UserMoocBean, so callers can switch between them
         * without changing how they handle the result.
         */
        @FormUrlEncoded
        @POST("v4/ucenter/my_mooc")
        Observable<UserMoocBean> getUserMoocList(@Field("login_id") String user_id, @Field("model") String model, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //课程学习列表
    public interface getUserMoocList {
        /**
         * The method has the same name as the v4 one, so the interface handed to Retrofit decides
         * which path is hit.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/mooc")
        Observable<UserMoocBean> getUserMoocList(@Field("user_id") String user_id, @Field("type") String type, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //获取通知内容列表
    public interface getNotifyList {
        @FormUrlEncoded
        @POST("v3/ucenter/notice_list")
        Observable<UserNotifyBean> getNotifyList(@Field("user_id") String user_id, @Field("type") String type, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //清空消息
    public interface clearNotify {
        /**
         * Shares the SaveConfig response type with saveNotifyConfig below.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/notice_del_all")
        Observable<SaveConfig> clearNotify(@Field("user_id") String user_id);
    }


    //修改消息配置
    public interface saveNotifyConfig {
        /**
         * Each element of type_list is sent as its own datas[] field. For example, a list of "1"
         * and "3" sends datas[]=1 and datas[]=3, with the brackets URL-encoded. An empty list
         * sends no datas[] field.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/notice_type_save")
        Observable<SaveConfig> saveNotifyConfig(@Field("user_id") String user_id,@Field("datas[]") List<String> type_list);
    }


    //获取通知配置
    public interface fetchNotifyConfig {
        /**
         * Returns NotifyConfigBean, the configuration whose types saveNotifyConfig posts back as
         * datas[].
         */
        @FormUrlEncoded
        @POST("v3/ucenter/notice_type")
        Observable<NotifyConfigBean> fetchNotifyConfig(@Field("user_id") String user_id);
    }






    //讲师专辑列表
    public interface fetchLectureMooc {
        @FormUrlEncoded
        @POST("v3/lecturer/mooc")
        Observable<LectureMoocBean> fetchLectureMooc(@Field("lecturer_id") String lecturer_id);
    }


    //讲师信息
    public interface fetchLectureDetail {
        @FormUrlEncoded
        @POST("v3/lecturer/detail")
        Observable<LectureDetailBean> fetchLectureDetail(@Field("lecturer_id") String lecturer_id);
    }


    //优惠券列表、
    public interface fetchCoupons {
        /**
         * c_status is an int, so it is always sent, alongside the usual page and pagesize fields.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/getmycoupons")
        Observable<CouponBean> fetchCoupons(@Field("user_id") String user_id, @Field("c_status") int c_status, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //获取专业证书
    public interface fetchCer {
        /**
         * Parses into the shared RootDataBean from bizlib rather than a dedicated bean, as
         * addComment does.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/getmajordip")
        Observable<RootDataBean> fetchCer(@Field("user_id") String user_id, @Field("id") String id);
    }



    //添加评论
    public interface addComment {
        @FormUrlEncoded
        @POST("v3/major/add_comment")
        Observable<RootDataBean> addComment(@Field("user_id") String user_id, @Field("id") String id, @Field("comment") String comment);
    }







    //专业更多评论
    public interface getMajorCommon {
        /**
         * Comments are paged by the major's id alone; no user field is sent.
         */
        @FormUrlEncoded
        @POST("v3/major/detail_comment")
        Observable<MajorCommonBean> getMajorCommon(@Field("id") String id, @Field("page") int page, @Field("pagesize") int pagesize);
    }



    //专业学习
    public interface learMajorV2 {
        /**
         * Posts major_id to the unversioned major/learn and parses MajorLearnDetailV2.
         */
        @FormUrlEncoded
        @POST("major/learn")
        Observable<MajorLearnDetailV2> learMajor(@Field("major_id") String id, @Field("user_id") String user_id);
    }





    //专业学习
    public interface learMajor {
        /**
         * Posts id rather than major_id, to v3/ucenter/major_learn, and parses MajorLearnDetail.
         * Both interfaces name their method learMajor.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/major_learn")
        Observable<MajorLearnDetail> learMajor(@Field("id") String id, @Field("user_id") String user_id);
    }




    //个人中心
    public interface getCenter {
        @FormUrlEncoded
        @POST("v3/ucenter/index")
        Observable<CenterBean> getCenter(@Field("user_id") String user_id);
    }


    //取消订单
    public interface cancleOrder {
        /**
         * Posts to v3/order/del and parses OrderList.
         */
        @FormUrlEncoded
        @POST("v3/order/del")
        Observable<OrderList> cancleOrder(@Field("order_id") String order_id, @Field("user_id") String user_id);
    }


    //删除订单
    public interface delOrder {
        /**
         * The method is also named cancleOrder, but it posts to the unversioned order/del. The
         * interface passed to Retrofit decides which path is called.
         */
        @FormUrlEncoded
        @POST("order/del")
        Observable<OrderList> cancleOrder(@Field("order_id") String order_id, @Field("user_id") String user_id);
    }




    //订单列表
    public interface getOrder {
        /**
         * is_major is an int field sent on every call, together with the user and paging fields.
         */
        @FormUrlEncoded
        @POST("order/getlist")
        Observable<OrderList> getOrder(@Field("is_major") int is_major, @Field("user_id") String user_id, @Field("page") int page, @Field("pagesize") int pagesize);
    }




    //保存用户信息
    public interface saveUserInfo {
        /**
         * okey is sent with the user's name and mail. The order-creation and coupon endpoints
         * below also send an okey field.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/saveuser")
        Observable<PaySaveUserInfo> saveUserInfo(@Field("user_name") String user_name, @Field("user_mail") String user_mail, @Field("user_id") String user_id,@Field("okey") String okey);
    }

    //免费课的购买
    public interface freePay {
        /**
         * Takes the same order_id and user_id pair as generatePayArguments but posts to
         * v3/order/complete and parses FreePayBean.
         */
        @FormUrlEncoded
        @POST("v3/order/complete")
        Observable<FreePayBean> freePay(@Field("order_id") String order_id, @Field("user_id") String user_id);
    }



    //获取支付参数
    public interface generatePayArguments {
        @FormUrlEncoded
        @POST("v3/order/generatepay")
        Observable<PayInfo> generatePayArguments(@Field("order_id") String order_id, @Field("user_id") String user_id);
    }



    //获取订单详情
    public interface getOrderInfo {
        /**
         * goods_type is a String, so passing null drops it from the form.
         */
        @FormUrlEncoded
        @POST("v3/order/index")
        Observable<OrderInfoBean> getOrderInfo(@Field("order_id") String order_id, @Field("goods_type") String goods_type, @Field("user_id") String user_id);
    }


    //创建课程订单
    public interface generateMoocOrder {
        /**
         * Takes exactly the same fields as generateMajorOrder and also returns CreateOrderBean;
         * only the path differs. is_check_coupon is always sent, and c_id can be omitted by
         * passing null.
         */
        @FormUrlEncoded
        @POST("v3/order/generateorder")
        Observable<CreateOrderBean> generateMoocOrder(@Field("goods_id") String goods_id, @Field("user_id") String user_id, @Field("is_check_coupon") int is_check_coupon, @Field("c_id") String c_id, @Field("okey") String okey);
    }


    //创建专业订单
    public interface generateMajorOrder {
        @FormUrlEncoded
        @POST("v3/order/generatemajororder")
        Observable<CreateOrderBean> generateMajorOrder(@Field("goods_id") String goods_id, @Field("user_id") String user_id, @Field("is_check_coupon") int is_check_coupon, @Field("c_id") String c_id, @Field("okey") String okey);
    }

    //课程支付信息返回
    public interface getMoocInfo {
        /**
         * Looks up payment information for a course by class_id, where the major variant below
         * uses major_id.
         */
        @FormUrlEncoded
        @POST("v3/order/buymooc")
        Observable<MoocOrderBean> getMoocInfo(@Field("class_id") String class_id, @Field("user_id") String user_id);
    }


    //专业支付信息返回
    public interface getMajorList {
        @FormUrlEncoded
        @POST("v3/order/buymajor")
        Observable<MajorOrderBean> getMajorList(@Field("major_id") String major_id, @Field("user_id") String user_id);
    }


//个人中心证书列表
    public interface getUserCertificate{
        @FormUrlEncoded
        @POST("v3/ucenter/my_diploma")
        Observable<UserCertificateBean> getUserCertificate(@Field("user_id")String user_id,@Field("page")int page, @Field("pagesize")int pagesize);
    }

    //个人中心专业列表
    public interface getUserMajor{
        /**
         * Posts login_id to v4/ucenter/my_major. getUserMojor below posts user_id to the v3 path,
         * and both parse into UserMajorBean.
         */
        @FormUrlEncoded
        @POST("v4/ucenter/my_major")
        Observable<UserMajorBean> getUserMajor(@Field("login_id")String user_id, @Field("page")int page, @Field("pagesize")int pagesize);
    }

    //个人中心专业列表
    public interface getUserMojor{
        @FormUrlEncoded
        @POST("v3/ucenter/my_major")
        Observable<UserMajorBean> getUserMojor(@Field("user_id")String user_id,@Field("page")int page,@Field("pagesize")int pagesize);
    }


    public interface getCoupon{
        /**
         * Written fully qualified because the imported CouponBean, from bean.user.coupon, is
         * already used by fetchCoupons and is a different type.
         */
        @FormUrlEncoded
        @POST("coupons/receive")
        Observable<cn.solneza.com.pojo.major.coupon.CouponBean> getCoupon(@Field("coupon_id") String coupon_id, @Field("user_id") String user_id, @Field("okey") String okey);
    }

    //废弃
    @Deprecated
    public interface getMajorLearnInfo{
        /**
         * Marked deprecated. It posts the same two fields as getMajorLearnInfos to
         * v4/major/learn_nums.
         */
        @FormUrlEncoded
        @POST("v4/major/learn_nums")
        Observable<MajorLearnData> getMajorLearnInfo(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }


    //废弃
    @Deprecated
    public interface getMajorLearnCourse{
        /**
         * Marked deprecated. It posts the same two fields to v4/major/learn_mooc and parses
         * MajorLearnCourse.
         */
        @FormUrlEncoded
        @POST("v4/major/learn_mooc")
        Observable<MajorLearnCourse> getMajorLearnCourse(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }





    public interface getMajorLearnInfos{
        /**
         * Posts major_id and login_id to v4/major/learn and parses MajorLearnInfos.
         */
        @FormUrlEncoded
        @POST("v4/major/learn")
        Observable<MajorLearnInfos> getMajorLearnInfos(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }



    public interface getLearnRules{
        /**
         * Posts to v4/major/study, the same path and fields as the deprecated getMajorLearn below.
         * This one parses the body into LearnRules, while getMajorLearn uses MajorLearnData.
         */
        @FormUrlEncoded
        @POST("v4/major/study")
        Observable<LearnRules> getLearnRules(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }




    //学习进度
    @Deprecated
    public interface getMajorLearn{
        @FormUrlEncoded
        @POST("v4/major/study")
        Observable<MajorLearnData> getMajorLearn(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }




    //专业列表
    public interface getMajorContent{
        /**
         * Sends page_size rather than the pagesize used by most paged endpoints here. major_level
         * is an int and is always sent, while a null major_cate or s_keyword is left out.
         */
        @FormUrlEncoded
        @POST("v4/major/list")
        Observable<MajorListContent> getMajorContent(@Field("major_cate") String major_cate, @Field("major_level") int major_level, @Field("s_keyword") String s_keyword, @Field("page") int page, @Field("page_size") int page_size);
    }



    //获取专业标签
    public interface getMajorConst{
        /**
         * Fetches major tags from the v4 path using login_id. getMajorTags below fetches them from
         * v3.
         */
        @FormUrlEncoded
        @POST("v4/major/getconst")
        Observable<MajorTag> getMajorConst(@Field("login_id") String login_id);
    }



    //专业信息
    public interface getMajorInfo{
        /**
         * Fetches the info for one major by major_id and login_id from v4/major/info.
         */
        @FormUrlEncoded
        @POST("v4/major/info")
        Observable<MajorInfoBean> getMajorInfo(@Field("major_id") String major_id, @Field("login_id") String login_id);
    }

    //专业详情
    public interface getMojorDetailV2{
        /**
         * Posts major_id to the unversioned major/detail and parses MajorDetailV2. getMojorDetail
         * below posts id to v3/major/detail.
         */
        @FormUrlEncoded
        @POST("major/detail")
        Observable<MajorDetailV2> getMojorDetail(@Field("major_id") String major_id, @Field("user_id") String user_id);
    }


    //专业详情
    public interface getMojorDetail{
        @FormUrlEncoded
        @POST("v3/major/detail")
        Observable<MajorDetail> getMojorDetail(@Field("id") String id, @Field("user_id") String user_id);
    }


    //专业课程的获取和搜索
    public interface getMajorData{
        /**
         * Filters by the major_sys string and pages with page and pagesize; no user field is sent.
         */
        @FormUrlEncoded
        @POST("v3/major/index")
        Observable<MajorList> getMajorData(@Field("major_sys") String major_sys, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //获取专业标签
    public interface getMajorTags{
        /**
         * The Java parameter is named cate_sys, but it is sent as the user_id field.
         */
        @FormUrlEncoded
        @POST("v3/major/tags")
        Observable<MajorType> getMajorTags(@Field("user_id") String cate_sys);
    }


    //课程主页的详情呢
    public interface fetchMoocDetail {
        /**
         * Uses the v2 path and sends both mooc_id and user_id.
         */
        @FormUrlEncoded
        @POST("v2/mooc/detail")
        Observable<MoocDetail> fetchMoocDetail(@Field("mooc_id") String mooc_id, @Field("user_id") String user_id);
    }



    //问题的列表
    public interface getQuesList {
        /**
         * Sends one key field and no user field.
         */
        @FormUrlEncoded
        @POST("v3/ucenter/getfqalist")
        Observable<QuesListData> getQuesList(@Field("key") String key);
    }


    //帮助中心
    public interface getQuesData {
        @FormUrlEncoded
        @POST("v3/ucenter/getfqatype")
        Observable<QuesData> getQuesData(@Field("user_id") String user_id);
    }


    //课程的筛选呢
    public interface moocFilterv4 {
        /**
         * Posts to the same v2/all/search path as moocFilter below, with one extra int field,
         * is_prefer. Both parse into MoocContentData.
         */
        @FormUrlEncoded
        @POST("v2/all/search")
        Observable<MoocContentData> moocFilter(@Field("filterMoocType") String filterMoocType, @Field("filterKeyword") String filterKeyword, @Field("orderField") String orderField, @Field("orderSort") String orderSort, @Field("is_mooc_free") int is_mooc_free, @Field("is_prefer") int is_prefer, @Field("page") int page, @Field("pagesize") int pagesize);
    }

    //课程的筛选呢
    public interface moocFilter {
        /**
         * is_mooc_free, page and pagesize are ints, so they are always sent, while the String
         * filters can be omitted by passing null.
         */
        @FormUrlEncoded
        @POST("v2/all/search")
        Observable<MoocContentData> moocFilter(@Field("filterMoocType") String filterMoocType, @Field("filterKeyword") String filterKeyword, @Field("orderField") String orderField, @Field("orderSort") String orderSort, @Field("is_mooc_free") int is_mooc_free, @Field("page") int page, @Field("pagesize") int pagesize);
    }

    //获取列表类型的呢
    public interface fetchMoocType {
        /**
         * The Java parameter is named keyword, but it is sent as the user_id field.
         */
        @FormUrlEncoded
        @POST("v2/all/getmooctype")
        Observable<MoocType> fetchMoocType(@Field("user_id") String keyword);
    }

    //搜索热词
    public interface getHotKey {
        /**
         * Fetches hot keywords filtered by the type field.
         */
        @FormUrlEncoded
        @POST("site/hotkeywords")
        Observable<SearchHotKey> getHotKey(@Field("type") String type);
    }

    /**
     * The Java parameter is named pageSize, but it is sent as the pagesize field.
     */
    public interface getRecommendList {
        @FormUrlEncoded
        @POST("v4/index/recommendlist")
        Observable<RecommendData> getRecommendList(@Field("mooc_id") String mooc_id, @Field("page") int page, @Field("pagesize") int pageSize);
    }

    /**
     * Searches by s_type and s_keyword, and pages with page and pagesize.
     */
    public interface doSearch {
        @FormUrlEncoded
        @POST("v4/search/search")
        Observable<SearchContentData> doSearch(@Field("s_type") String s_type, @Field("s_keyword") String s_keyword, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    //首页的数据啦
    public interface fetchHomeDataV4 {
        /**
         * Posts login_id to v4/index/gethome and parses HomeDataV4. All three home interfaces name
         * their method fetchHomeData, so the interface chosen selects both the path and the
         * response type.
         */
        @FormUrlEncoded
        @POST("v4/index/gethome")
        Observable<HomeDataV4> fetchHomeData(@Field("login_id") String user_id);
    }


    //首页的数据啦
    public interface fetchHomeDataV3 {
        /**
         * Posts user_id to v3/site/home and parses HomeDataV3.
         */
        @FormUrlEncoded
        @POST("v3/site/home")
        Observable<HomeDataV3> fetchHomeData(@Field("user_id") String user_id);
    }


    //首页的数据啦
    @Deprecated
    public interface fetchHomeData {
        /**
         * Marked deprecated. It posts user_id to v3/site/index and parses the plain HomeData bean.
         */
        @FormUrlEncoded
        @POST("v3/site/index")
        Observable<HomeData> fetchHomeData(@Field("user_id") String user_id);
    }




}
