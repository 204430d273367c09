/*
 * Declares the client side of the server's HTTP protocol as Retrofit service interfaces, one
 * nested interface per endpoint, each holding a single method. Every method is a form-encoded POST
 * to a path relative to the Retrofit base URL, and each argument goes out as one form field under
 * the key in its @Field annotation, so the server sees the wire key, not the Java parameter name.
 * Calls returning Call run only on execute or enqueue; the two Observable methods run on
 * subscription. All but those two parse into the RootDataBean envelope, and some paths, such as
 * offline/signup_do, mooc/my_comment and mooc/comment, are reached through more than one
 * interface.
 */
package cn.solneza.com;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.User;
import cn.solneza.com.bean.moocdetail.CommenBean;
import cn.solneza.com.version3.pojo.MineCommentWrapper;
import cn.solneza.com.version3.pojo.major.MajorCommenBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务端API协议
 */

public class CloudApiCollection {

    /**
     * 调用统计时长上传接口
     */
    public interface upLoadTime{
        /**
         * All four values are strings, so a number such as the duration in do_time must be
         * formatted by the caller; a null argument is left out of the form body by Retrofit
         * instead of being sent empty.
         */
        @FormUrlEncoded
        @POST("useract/studylog")
        Call<RootDataBean> upLoadTime(@Field("user_id")String userid,
                                      @Field("item_id")String item_id,
                                      @Field("do_platform")String do_platform,
                                      @Field("do_time")String do_time);

    }

    public interface getReplayList{
        /**
         * Takes the parent question's id under ask_id plus a user id, and posts under class/ like
         * the other question endpoints further down.
         */
        @FormUrlEncoded
        @POST("class/getsonask")
        Call<RootDataBean> getReplayList(@Field("ask_id")String ask_id,@Field("user_id")String user_id);
    }

    public interface getOrderInfo{
        /**
         * okey is passed through exactly as the caller gives it; nothing in this interface
         * computes or checks it.
         */
        @FormUrlEncoded
        @POST("order/orderinfo")
        Call<RootDataBean> getOrderInfo(@Field("target_id")String target_id,@Field("okey")String okey);
    }

    /**
     * 提交用户下线信息
     */
    public interface commitUserInfo2{
        /**
         * POST
         * @param user_id 用户id
         * @param class_id 课程id
         * @param username 用户名称
         * @param sex 性别（0：女生 1 男生）
         * @param company 公司
         * @param position 职位
         * @param phone 手机号码
         * @param email 邮箱
         * @param show_dorm 是否住宿（0：住 1 不住）
         * @param invoicesInfo 是否提交发票信息（0：不需要提交 1 提交）
         * @param taxpayerid 发票为专用发票时必填纳税人识别码
         * @param invoices 是否需要开发票（0：不需要 1 提交）
         * @param invoicestype 发票类型 0：普通 1：专用 2：电子
         * @param addInvoicesCompany 单位名称
         * @param addInvoicesAddress 单位地址
         * @param addInvoicesPhone 开票电话
         * @param addInvoicesBank 开户行
         * @param addInvoicesBankAccount 开户银行账号
         */
        @FormUrlEncoded
        @POST("offline/signup_do")
        Call<RootDataBean> commitUserInfo2(@Field("user_id") String user_id,
                                          @Field("class_id") String class_id,
                                          @Field("username") String username,
                                          @Field("sex") String sex,
                                          @Field("company") String company,
                                          @Field("position") String position,
                                          @Field("phone") String phone,
                                          @Field("email") String email,
                                          @Field("show_dorm") String show_dorm,
                                          @Field("invoicesInfo") String invoicesInfo,
                                          @Field("taxpayerid") String taxpayerid,
                                          @Field("invoices") String invoices,
                                          @Field("invoicestype") String invoicestype,
                                          @Field("addInvoicesCompany") String addInvoicesCompany,
                                          @Field("addInvoicesAddress") String addInvoicesAddress,
                                          @Field("addInvoicesPhone") String addInvoicesPhone,
                                          @Field("addInvoicesBank") String addInvoicesBank,
                                          @Field("addInvoicesBankAccount") String addInvoicesBankAccount
        );
    }

    /**
     * 提交用户下线信息
     */
    public interface commitUserInfo{
        /**
         * POST
         * @param user_id 用户id
         * @param class_id 课程id
         * @param username 用户名称
         * @param sex 性别（0：女生 1 男生）
         * @param company 公司
         * @param position 职位
         * @param phone 手机号码
         * @param email 邮箱
         * @param show_dorm 是否住宿（0：住 1 不住）
         * @param invoicesInfo 是否提交发票信息（0：不需要提交 1 提交）
         * @param taxpayerid 发票为专用发票时必填纳税人识别码
         * @param invoices 是否需要开发票（0：不需要 1 提交）
         * @param invoicestype 发票类型 0：普通 1：专用 2：电子
         * @param invoiceshead 发票抬头类型 0 : 个人 1:单位
         * @param invoicescontenttype 发票内容 0 明细 1  资料费 2 会议费
         * @param invoicescontent 发票内容为1时必填发票内容
         */
        @FormUrlEncoded
        @POST("offline/signup_do")
        Call<RootDataBean> commitUserInfo(@Field("user_id") String user_id,
                                          @Field("class_id") String class_id,
                                          @Field("username") String username,
                                          @Field("sex") String sex,
                                          @Field("company") String company,
                                          @Field("position") String position,
                                          @Field("phone") String phone,
                                          @Field("email") String email,
                                          @Field("show_dorm") String show_dorm,
                                          @Field("invoicesInfo") String invoicesInfo,
                                          @Field("taxpayerid") String taxpayerid,
                                          @Field("invoices") String invoices,
                                          @Field("invoicestype") String invoicestype,
                                          @Field("invoiceshead") String invoiceshead,
                                          @Field("invoicescontenttype") String invoicescontenttype,
                                          @Field("invoicescontent") String invoicescontent);

    }


    /**
     * 获取当前门课程报名的课节列表数据
     */
    public interface getclasslist{
        /**
         * Identifies the offline course by the key offline_id, not the class_id key that the two
         * signup interfaces above send to offline/signup_do.
         */
        @FormUrlEncoded
        @POST("offline/getclasslist")
        Call<RootDataBean> getclasslist(@Field("user_id")String user_id, @Field("offline_id")String offline_id);
    }

    /**
     * 意见反馈提交
     */
    public interface feedBack{
        /**
         * photo is a single string field, so any image reference must be packed into one string by
         * the caller and travels in the same form body as content, phone and okey.
         */
        @FormUrlEncoded
        @POST("useract/feedback")
        Call<RootDataBean> feedBack(@Field("user_id")String user_id,
                                    @Field("content")String content,
                                    @Field("user_phone")String user_phone,
                                    @Field("photo")String photo,
                                    @Field("okey")String okey);

    }

    /**
     * 删除一条我的反馈
     */
    public interface delFeedBack{
        /**
         * The Java parameter is feedback_id but the wire key is uid, so the id of the feedback
         * record is what the server receives under uid.
         */
        @FormUrlEncoded
        @POST("useract/del_fbk")
        Call<RootDataBean> delFeedBack(@Field("uid")String feedback_id,
                                       @Field("okey")String okey);
    }

    public interface upLoadPic{
        /**
         * The image goes out as the image_code form field, not as a multipart part, so the whole
         * image travels as URL-encoded text inside the form body and enlarges it accordingly.
         */
        @FormUrlEncoded
        @POST("upload/appup")
        Call<RootDataBean> upLoadPic(@Field("user_id")String user_id,
                                     @Field("image_code")String image_code,
                                     @Field("okey")String okey);
    }

    /**
     * 获取我的反馈数据
     */
    public interface feedBackHistory{
        /**
         * Only the user id is sent; there are no paging fields, so the whole history comes back
         * from one request.
         */
        @FormUrlEncoded
        @POST("useract/fbk_history")
        Call<RootDataBean> feedBackHistory(@Field("user_id")String user_id);
    }

    /**
     * 首页顶部的筛选
     */
    public interface moocFilter{
        /**
         * Every filter, sort and paging value is a String, so page and pagesize must be formatted
         * by the caller; passing null for an unused filter omits that key from the body.
         */
        @FormUrlEncoded
        @POST("v2/all/search")
        Call<RootDataBean> moocFilter(@Field("filterAllType") String filterAllType,
                                      @Field("filterMoocType") String filterMoocType,
                                      @Field("filterCompany") String filterCompany,
                                      @Field("filterKeyword") String filterKeyword,
                                      @Field("orderField") String orderField,
                                      @Field("orderSort") String orderSort,
                                      @Field("page") String page,
                                      @Field("pagesize") String pagesize);
    }

    /**
     * 获取当前对应的课程的课程方向数据
     - 参数名：model
     - 模块类型
     - 1：选课和都课程排序
     - 2：选课和都课程晋升篇
     - 3：选课和都课程就业指导
     - 4：都课晋升路径
     - 5：都课热门推荐
     - 6：都课与大赛
     - 7：选课和都课程领域
     - 8: 选课和都课程看了又看
     - 9：线下升级引导

     关联问答数据
     - 1：优推模块关联的问题类型
     - 2：优推-领域关联
     - 3：整车老师服务关联的问题类型
     - 4：老师服务-领域关联
     - 5：都课项目关联的问题类型
     - 6：往期作品1关联的问题类型
     - 7：往期作品2关联的问题类型
     */
    public interface getMoocType{
        /**
         * model takes one of the module numbers listed above, sent as a string; nothing on the
         * client side checks that the value is in that list.
         */
        @FormUrlEncoded
        @POST("v2/all/getmooctype")
        Call<RootDataBean> getMoocType(@Field("model") String model);
    }


    /**
     * 获取当前用户关联的线下课信息
     */
    public interface getMoocCard{
        /**
         * The parameter named model is sent under class_id, so despite its Java name it must carry
         * the class id.
         */
        @FormUrlEncoded
        @POST("v2/order/getmyuserofflinecode")
        Call<RootDataBean> getMoocCard(@Field("class_id")String model,@Field("user_id")String user_id);

    }


    /**
     * 获取当前用户的账户流水数据
     */
    public interface getCashDetail{
        /**
         * Sends only the user id, with no paging or date fields, so all requested records come
         * from this one call.
         */
        @FormUrlEncoded
        @POST("ucenter/getmydetail")
        Call<RootDataBean> getCashDetail(@Field("user_id")String user_id);
    }

    /**
     * 将点卡兑换为预付款到账户
     */
    public interface convertPrePaid{
        /**
         * Uses the same three keys as bindMoocCard below; the two differ only in path, convert
         * versus bindofflinecode, so the path alone selects the action on the code.
         */
        @FormUrlEncoded
        @POST("ucenter/convert")
        Call<RootDataBean> convertPrePaid(@Field("user_id")String user_id,
                                          @Field("code")String code,
                                          @Field("okey")String okey);

    }

    /**
     * 绑定点卡
     */
    public interface bindMoocCard{
        @FormUrlEncoded
        @POST("ucenter/bindofflinecode")
        Call<RootDataBean> bindMoocCard(@Field("user_id")String user_id,
                                        @Field("code")String code,
                                        @Field("okey")String okey);
    }

    /**
     *支付完成
     */

    public interface paySuccess{
        /**
         * Reports a finished payment by its out_trade_no trade number; payOrder below is the call
         * that starts an order.
         */
        @FormUrlEncoded
        @POST("v2/order/success")
        Call<RootDataBean> paySuccess(@Field("user_id")String user_id,
                                      @Field("out_trade_no")String out_trade_no,
                                      @Field("okey")String okey);
    }


    /**
     *发起支付订单
     */

    public interface payOrder{
        /**
         * channel and code are plain strings whose accepted values are set by the server;
         * confirmCard and confirmCode below check a code against a class id without placing an
         * order.
         */
        @FormUrlEncoded
        @POST("v2/order/orderpay")
        Call<RootDataBean> payOrder(@Field("user_id")String user_id,
                                    @Field("target_id")String target_id,
                                    @Field("channel")String channel,
                                    @Field("code")String code,
                                    @Field("okey")String okey);
    }

    /**
     * 优惠码检测接口
     */
    public interface confirmCard{
        /**
         * Sends only class_id and code, with no user id, so the check ties the code to the class
         * alone.
         */
        @FormUrlEncoded
        @POST("v2/order/verifycoupon")
        Call<RootDataBean> confirmCard(@Field("class_id")String class_id,
                                     @Field("code")String code);
    }

    /**
     * 检测预付款是否匹配当前商品，核算结果是多少
     */
    public interface confirmLeftMoney{
        /**
         * The parameter named okey is actually sent under user_id, and no okey field goes out on
         * this call.
         */
        @FormUrlEncoded
        @POST("v2/order/verifygold")
        Call<RootDataBean> confirmLeftMoney(@Field("class_id")String class_id,
                                     @Field("user_id")String okey);
    }

    /**
     * 核验点卡码
     */
    public interface confirmCode{
        /**
         * Same two keys as confirmCard, but posts to verifycode instead of verifycoupon.
         */
        @FormUrlEncoded
        @POST("v2/order/verifycode")
        Call<RootDataBean> confirmCode(@Field("class_id")String class_id,
                                     @Field("code")String code);
    }

    /**
     * 我的课程列表
     */
    public interface userCardList{
        @FormUrlEncoded
        @POST("ucenter/myofflinelist")
        Call<RootDataBean> userCardList(@Field("user_id")String user_id);
    }

    /**
     * 用户的订单列表
     */
    public interface orderList{
        @FormUrlEncoded
        @POST("ucenter/orderlist")
        Call<RootDataBean> orderList(@Field("user_id")String user_id);
    }


    /**
     * 添加笔记
     */
    public interface addNote{
        /**
         * note_duration is passed as a string, so any numeric position must be formatted by the
         * caller before the call.
         */
        @FormUrlEncoded
        @POST("useract/addnote")
        Call<RootDataBean> addNote(@Field("user_id")String user_id,@Field("item_id")String item_id,@Field("content")String content,@Field("note_duration")String note_duration,@Field("okey")String okey);
    }

    /**
     * 添加问答
     */
    public interface addQuestion{
        @FormUrlEncoded
        @POST("useract/addquestion")
        Call<RootDataBean> addQuestion(@Field("class_id")String class_id,
                                       @Field("user_id")String user_id,
                                       @Field("item_id")String item_id,
                                       @Field("content")String content,
                                       @Field("okey")String okey);
    }
    /**
     * 点赞问答
     */
    public interface praiseQuestion{
        /**
         * The parameter is named class_id but goes out under ask_id, so callers must pass the
         * question id here.
         */
        @FormUrlEncoded
        @POST("class/ask_praise")
        Call<RootDataBean> praiseQuestion(@Field("ask_id")String class_id,
                                       @Field("user_id")String user_id,
                                       @Field("okey")String okey);
    }

    /**
     * 根据问题id回复对应的问题
     */
    public interface replyQuestion{
        /**
         * The parameter named class_id is sent as reply_ask_id, so it must hold the id of the
         * question being answered.
         */
        @FormUrlEncoded
        @POST("class/ask_reply")
        Call<RootDataBean> replyQuestion(@Field("reply_ask_id")String class_id,
                                          @Field("content")String content,
                                          @Field("user_id")String user_id,
                                          @Field("okey")String okey);
    }

    /**
     * 根据问题id删除对应的问题
     */
    public interface delQuestion{
        /**
         * As with praiseQuestion, the class_id parameter is sent under ask_id and must hold the
         * question id.
         */
        @FormUrlEncoded
        @POST("class/del_ask")
        Call<RootDataBean> delQuestion(@Field("ask_id")String class_id,
                                          @Field("user_id")String user_id,
                                          @Field("okey")String okey);
    }


    /**
     *获取问答数据
     */
    public interface getQuestionList{
        /**
         * Takes the same five keys as getNote below and differs only in the path, class/getasklist
         * instead of class/getnote, so note_type is sent for questions too.
         */
        @FormUrlEncoded
        @POST("class/getasklist")
        Call<RootDataBean> getQuestionList(@Field("class_id")String class_id,
                                           @Field("item_type")String item_type,
                                           @Field("item_id")String item_id,
                                           @Field("note_type")String note_type,
                                           @Field("user_id")String user_id);
    }


    /**
     * 删除笔记
     */
    public interface delNote{
        @FormUrlEncoded
        @POST("class/del_note")
        Call<RootDataBean> delNote(@Field("note_id")String note_id,
                                   @Field("user_id")String user_id,
                                   @Field("del_type")String del_type,
                                   @Field("okey")String okey);
    }

    /**
     * 收藏/点赞
     */
    public interface pointNote{
        @FormUrlEncoded
        @POST("class/pointout")
        Call<RootDataBean> pointNote(@Field("uid")String uid,
                                     @Field("user_id")String user_id,
                @Field("point_type")String point_type,
        @Field("okey")String okey);
    }

    /**
     * 修改笔记
     */
    public interface editNote{
        /**
         * Form keys are named, so sending user_id before note_id, unlike delNote, changes nothing
         * on the wire; argument order matters only at the Java call site.
         */
        @FormUrlEncoded
        @POST("class/editdata")
        Call<RootDataBean> editNote(@Field("user_id")String user_id,
                                    @Field("note_id")String note_id,
                                    @Field("content")String content,
                @Field("okey")String okey);
    }

    /**
     * 获取笔记
     */
    public interface getNote{
        @FormUrlEncoded
        @POST("class/getnote")
        Call<RootDataBean> getNote(@Field("class_id")String class_id,
                                   @Field("item_type")String item_type,
                                   @Field("item_id")String item_id,
                                   @Field("note_type")String note_type,
                                   @Field("user_id")String user_id);
    }

    /**
     * 获取分类列表
     */
    public interface getCatory{
        /**
         * The sort direction key is order_sort here while moocFilter uses orderSort, so the two
         * search paths need different key spellings.
         */
        @FormUrlEncoded
        @POST("mooc/search")
        Call<RootDataBean> getCatory(@Field("keyword")String keyword,
                                     @Field("tag")String tag,
                                     @Field("page")String page,
                                     @Field("pagesize")String pagesize,
                                     @Field("orderField")String orderField,
                                     @Field("order_sort")String order_sort);
    }
    /**
     * 获取我的评论
     */
    public interface userCommenNew {

        /**
         * Same path as userCommen below, but the body is parsed straight into MineCommentWrapper
         * and returned as an RxJava Observable, which requires an RxJava call adapter on the
         * Retrofit instance; the request runs when subscribed.
         */
        @FormUrlEncoded
        @POST("mooc/my_comment")
        Observable<MineCommentWrapper> userCommen(@Field("mooc_id") String mooc_id,
                                                  @Field("user_id") String user_id);
    }

    /**
     * 获取我的评论
     */
    public interface userCommen{
        @FormUrlEncoded
        @POST("mooc/my_comment")
        Call<RootDataBean> userCommen(@Field("mooc_id")String mooc_id,
                                      @Field("user_id")String user_id);

    }


    /**
     * 添加我自己的评论
     */
    public interface addMajorComment{
        /**
         * The method is named addComment inside addMajorComment; the id goes out under major_id
         * and, unlike the course comment below, no score or okey field is sent.
         */
        @FormUrlEncoded
        @POST("v4/major/addcomment")
        Call<RootDataBean> addComment(@Field("major_id")String mooc_id,
                                      @Field("comment")String comment,
                                      @Field("user_id")String user_id);
    }
    /**
     * 添加评论
     * 接口 add_comment
     */
    public interface addComment{
        /**
         * score is a string field, so a numeric rating is formatted by the caller before it is
         * sent.
         */
        @FormUrlEncoded
        @POST("useract/add_comment")
        Call<RootDataBean> addComment(@Field("mooc_id")String mooc_id,
                                      @Field("comment")String comment,
                                      @Field("user_id")String user_id,
                                      @Field("score")String score,
                                      @Field("okey")String okey);
    }

    /**
     * 都课评论内容
     */
    public interface getMajorCommenList {
        /**
         * page and pagesize are ints here and Retrofit writes them as decimal text, so page 2 with
         * size 10 sends page=2 and pagesize=10.
         */
        @FormUrlEncoded
        @POST("v4/major/getcomment")
        Observable<MajorCommenBean> getComment(@Field("major_id") String mooc_id, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    /**
     * 获取评论内容
     */
    public interface getCommentListNew {
        /**
         * Adds paging to the plain getComment call on the same path and types the envelope's
         * payload as CommenBean.
         */
        @FormUrlEncoded
        @POST("mooc/comment")
        Call<RootDataBean<CommenBean>> getComment(@Field("mooc_id") String mooc_id, @Field("page") int page, @Field("pagesize") int pagesize);
    }

    /**
     * 获取评论内容
     */
    public interface getComment{
        @FormUrlEncoded
        @POST("mooc/comment")
        Call<RootDataBean> getComment(@Field("mooc_id")String mooc_id);
    }

    /**
     * 判断当前课程ID还是章节ID，上次的学习记录
     */
    public interface getcontinue{
        /**
         * The same class_id key carries either a course id or a chapter id, as the comment above
         * says; the request has no separate field saying which kind it is.
         */
        @FormUrlEncoded
        @POST("class/getcontinue")
        Call<RootDataBean> getcontinue(@Field("class_id")String class_id,@Field("user_id")String user_id);
    }

    /**
     * 章节选项
     */
    public interface getMoocSection{
        @FormUrlEncoded
        @POST("mooc/section")
        Call<RootDataBean> getMoocSection(@Field("mooc_id")String mooc_id);

    }
    /**
     * 点开课程之后获取课程详情
     */

    public interface getMoocDetail{
        @FormUrlEncoded
        @POST("mooc/detail")
        Call<RootDataBean> getMoocDetail(@Field("mooc_id")String mooc_id,
                                         @Field("user_id")String user_id,
                                         @Field("ver")String ver);
    }

    /**
     * 此接口用于更新好的升级功能。
     */
    public interface checkUpdata{
        /**
         * Only account is sent, as a form field rather than a header.
         */
        @FormUrlEncoded
        @POST("site/versionup")
        Call<RootDataBean> checkUpdata(@Field("account")String account);

    }


    /**
     * 重置密码接口
     */
    public interface resetPWD{
        /**
         * Both new_pwd and repeat_new_pwd are sent exactly as given; nothing here compares them
         * before the request goes out.
         */
        @FormUrlEncoded
        @POST("ucenter/reset_pwd_go")
        Call<RootDataBean> resetPWD(@Field("account")String account,
                                    @Field("vcode")String vcode,
                                    @Field("new_pwd")String new_pwd,
                                    @Field("repeat_new_pwd")String repeat_new_pwd,
                                    @Field("okey")String okey
        );
    }

    /**
     * 获取重置密码验证码
     */
    public interface getResetPWDCode{
        /**
         * Uses the account key like resetPWD, whose vcode field takes the code this call requests.
         */
        @FormUrlEncoded
        @POST("ucenter/send_repwd_go")
        Call<RootDataBean> getResetPWDCode(@Field("account")String account,
                                           @Field("okey")String okey);

    }


    /**
     * 获取注册验证码
     */
    public interface FetchCodeApi {
        /**
         * The phone number goes out under the key account, the same key resetPWD and checkUpdata
         * use.
         */
        @FormUrlEncoded
        @POST("useract/register_send")
        Call<RootDataBean> getCode(@Field("account") String phone, @Field("okey") String okey);
    }

    /**
     * 注册接口
     */
    public interface RegistApi {
        /**
         * The envelope is typed with User, so the registered user's data comes back already
         * parsed; the phone again goes out as account, and passwd and passwdb are sent as two
         * separate fields.
         */
        @FormUrlEncoded
        @POST("useract/register_go")
        Call<RootDataBean<User>> regist(@Field("account") String phone, @Field("passwd") String password,
                                   @Field("passwdb") String passwdb, @Field("vcode") String vcode,
                                   @Field("nickname") String nickname);
    }
}
