/*
 * Declares the Retrofit service contracts for the server's HTTP API. Each nested interface holds
 * one method, and each method except doLog is a POST with a form-encoded body built from its
 * @Field parameters. A caller passes an interface to Retrofit.create to get a working proxy, and
 * the relative paths are resolved against that Retrofit instance's base URL. Methods returning
 * Observable need an RxJava 2 call adapter on that instance, while Call methods send nothing until
 * execute or enqueue runs. Several paths are declared more than once with different return types
 * or field sets, so the interface chosen decides how the reply is parsed.
 */
package cn.solneza.com.study.api;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.User;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.bean.newstudy.PriseBean;
import cn.solneza.com.bean.newstudy.ThinkInfo;
import cn.solneza.com.bean.newstudy.ThinkReply;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.study.newstudy.NoteBean;
import cn.solneza.com.pojo.study.newstudy.QuesBean;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.pojo.study.think.ThinkReplyResponse;
import cn.solneza.com.pojo.task.RecordParent;
import cn.solneza.com.pojo.task.TaskPackageListWrapper;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Holds no fields or methods of its own, only nested interfaces, which Java makes implicitly
 * static, so the class only groups them. Retrofit's create is always given a nested interface,
 * never this class.
 */
public class APICollection {

    public interface commitThinkReply {
        @FormUrlEncoded
        @POST("v3/chapter/thinkreply")
        Observable<ThinkReplyResponse> commitThinkReply(@Field("item_id") String item_id, @Field("think_id") String think_id,
                                                        @Field("user_id") String userid, @Field("think_reply") String askStr);
    }

    /**
     * Likes a think reply. The askid argument is sent under the key uid, so callers must pass the
     * reply's id there even though the parameter name suggests a question.
     */
    public interface doPriseThinkReply {
        @FormUrlEncoded
        @POST("v3/chapter/like")
        Observable<PriseBean> doPriseThinkReply(@Field("uid") String askid, @Field("user_id") String userid);
    }

    /**
     * Pages through replies to one think item. The int page and pagesize are written as decimal
     * text, so page 2 with pagesize 10 becomes page=2&pagesize=10 in the body.
     */
    public interface getThinkReplyList {
        @FormUrlEncoded
        @POST("v3/chapter/getthinkreplylist")
        Observable<ThinkReply> getThinkReplyList(@Field("item_id") String item_id, @Field("think_id") String think_id,
                                                 @Field("user_id") String user_id, @Field("page") int page, @Field("pagesize") int pagesize);
    }

    /**
     * Fetches a think item for a user. The parameter taskid is sent as item_id.
     */
    public interface getThinkInfo {
        @FormUrlEncoded
        @POST("v3/chapter/getthink")
        Observable<ThinkInfo> getThinkInfo(@Field("item_id") String taskid, @Field("user_id") String userid);
    }

    /**
     * Sends seven fields: is_my and item_type go out exactly as the caller gives them, and page
     * and pagesize are ints turned into text. The reply is parsed into AskReply.
     */
    public interface getStudyAskReply {
        @FormUrlEncoded
        @POST("v3/chapter/getqslist")
        Observable<AskReply> getStudyAskReply(@Field("item_id") String taskid, @Field("class_id") String classid, @Field("user_id") String userid,
                                              @Field("is_my") String isMy, @Field("item_type") String item_type, @Field("page") int page, @Field("pagesize") int pagesize);
    }


    /**
     * Loads one item's detail for a class and user into ItemTaskInfo. Argument order is item,
     * class, user, so swapping taskid and classid still builds a valid request with wrong values.
     */
    public interface getItemTaskInfo {
        @FormUrlEncoded
        @POST("v3/chapter/getitemdetail")
        Observable<ItemTaskInfo> getItemTaskInfo(@Field("item_id") String taskid, @Field("class_id") String classid, @Field("user_id") String userid);
    }

    /**
     * Returns the raw RootDataBean type with no type argument, so the converter is given no type
     * for its payload.
     */
    public interface getAgreement {
        @FormUrlEncoded
        @POST("v2/facemooc/agreement")
        Observable<RootDataBean> getAgreement(@Field("user_id") String userid);
    }


    /**
     * Like getAgreement, it sends only user_id and gets back an untyped RootDataBean.
     */
    public interface getBizTask {
        @FormUrlEncoded
        @POST("business/ucenter/index")
        Observable<RootDataBean> getBizTask(@Field("user_id") String userid);
    }
    /**
     * 获取热门搜索
     */
    public interface getHotKey {
        /**
         * Returns a Call, so the request is sent only when the caller executes or enqueues it; the
         * single argument is posted under the key type.
         */
        @FormUrlEncoded
        @POST("site/hotkeywords")
        Call<RootDataBean> getHotKey(@Field("type") String s);
    }


    /**
     * 上传观看时长
     */
    public interface uploadWatchTime {
        /**
         * Reports watch progress for one item. watch_time and watch_status are strings, so any
         * numeric formatting is up to the caller, and okey is passed through unchanged.
         */
        @FormUrlEncoded
        @POST("useract/dotasksection")
        Observable<RootDataBean> uploadWatchTime(@Field("item_id") String item_id, @Field("user_id") String user_id,
                                                 @Field("watch_time") String watch_time, @Field("watch_status") String watch_status,
                                                 @Field("okey") String key);
    }

    //是否可以评价课程
    public interface canRating {
        /**
         * Asks whether the user may rate the course behind class_id, answering through a raw
         * RootDataBean.
         */
        @FormUrlEncoded
        @POST("v2/mooc/is_comment")
        Observable<RootDataBean> canRating(@Field("class_id") String class_id, @Field("user_id") String user_id);
    }

    /**
     * 上传头像
     */
    public interface uploadAvatar {
        /**
         * The image travels as a form text value, not a multipart part, so the caller must supply
         * it already turned into a string before calling.
         */
        @FormUrlEncoded
        @POST("ucenter/setavatar")
        Call<RootDataBean> uploadAvatar(@Field("image") String image,
                                        @Field("user_id") String user_id,
                                        @Field("obj_type") String obj_type,
                                        @Field("okey") String okey);
    }

    /**
     * 用户资料修改
     */
    public interface uploadPersonalInfo {
        @FormUrlEncoded
        @POST("ucenter/editmyinfo")
        Call<RootDataBean> uploadPersonalInfo(@Field("user_id") String user_id,
                                              @Field("user_nick_name") String user_nick_name,
                                              @Field("user_sex") String user_sex,
                                              @Field("user_birthday") String user_birthday,
                                              @Field("user_email") String user_email,
                                              @Field("okey") String okey
        );
    }

    /**
     * 获取我的课程
     */
    public interface getMyMooc {
        /**
         * Uses the key pageSize with a capital S, unlike the pagesize keys elsewhere in this
         * class; keys are sent exactly as written. Paging values are strings here.
         */
        @FormUrlEncoded
        @POST("ucenter/mymoocnew")
        Call<RootDataBean> getMyMooc(@Field("user_id") String user_id,
                                     @Field("page") String page,
                                     @Field("pageSize") String pageSize
        );
    }

    /**
     * 获取我的班级
     */
    public interface GetPersonalClass {
        /**
         * The interface name is capitalised but its method getPersonalClass is not; Retrofit uses
         * only the annotations, so the names do not affect the request.
         */
        @FormUrlEncoded
        @POST("ucenter/myclass")
        Call<RootDataBean> getPersonalClass(@Field("user_id") String user_id
        );
    }

    public interface changePwd {
        /**
         * Sends the new password twice under new_pwd and repeat_new_pwd. This declaration does not
         * compare them; whatever the caller passes is sent as is.
         */
        @FormUrlEncoded
        @POST("ucenter/editpwd")
        Call<RootDataBean> changePwd(@Field("user_id") String user_id,
                                     @Field("old_pwd") String old_pwd,
                                     @Field("new_pwd") String new_pwd,
                                     @Field("repeat_new_pwd") String repeat_new_pwd,
                                     @Field("okey") String key
        );
    }

    /**
     * 查看更多笔记
     *
     */
    public interface loadMoreNote {
        /**
         * Shares the path ucenter/mynote with getUserNote and differs only by adding string page
         * and pagesize fields.
         */
        @FormUrlEncoded
        @POST("ucenter/mynote")
        Observable<RootDataBean> loadMoreNote(
                @Field("user_id") String user_id,
                @Field("note_type") String note_type,
                @Field("page") String page,
                @Field("pagesize") String pagesize
        );
    }

    public interface getUserNote {
        /**
         * The unpaged form of the ucenter/mynote request: only user_id and note_type are sent.
         */
        @FormUrlEncoded
        @POST("ucenter/mynote")
        Observable<RootDataBean> getUserNote(
                @Field("user_id") String user_id,
                @Field("note_type") String note_type
        );
    }


    /**
     * 意见反馈
     */
    public interface feedBack {
        /**
         * The photos argument is sent under the singular key photo, next to the content, the phone
         * text and okey.
         */
        @FormUrlEncoded
        @POST("useract/feedback")
        Call<RootDataBean> feedBack(
                @Field("user_id") String user_id,
                @Field("content") String content,
                @Field("user_phone") String user_phone,
                @Field("photo") String photos,
                @Field("okey") String okey
        );
    }

    /**
     * 删除意见反馈
     *
     */
    public interface delFeedBack {
        /**
         * Deletes one feedback entry by its uid; no user_id is sent, only the uid and okey.
         */
        @FormUrlEncoded
        @POST("useract/del_fbk")
        Call<RootDataBean> delFeedBack(
                @Field("uid") String uid,
                @Field("okey") String okey
        );
    }

    /**
     * 意见反馈图片上传
     */
    public interface upLoadPicRx {
        /**
         * Same path and fields as upLoadPic but returns an Observable; with the usual RxJava 2
         * adapter the request is sent on each subscription, so subscribing twice uploads twice.
         */
        @FormUrlEncoded
        @POST("upload/appup")
        Observable<RootDataBean> upLoadPicRx(
                @Field("user_id") String user_id,
                @Field("image_code") String image_code,
                @Field("okey") String okey

        );
    }

    public interface upLoadPic {
        /**
         * The Call form of the upload/appup request; image_code is a plain form string, as in the
         * Observable form.
         */
        @FormUrlEncoded
        @POST("upload/appup")
        Call<RootDataBean> upLoadPic(
                @Field("user_id") String user_id,
                @Field("image_code") String image_code,
                @Field("okey") String okey
        );
    }

    /**
     * 意见反馈历史
     */
    public interface feedBackHistory {
        /**
         * Lists past feedback for one user, sending only user_id.
         */
        @FormUrlEncoded
        @POST("useract/fbk_history")
        Call<RootDataBean> feedBackHistory(
                @Field("user_id") String user_id
        );
    }


    /**
     * 个人信息
     */
    public interface getPersonalInfo {
        /**
         * Posts to ucenter/myinfo; fetchUserInfo below takes the same single field but posts to
         * ucenter/index, so the two return different payloads.
         */
        @FormUrlEncoded
        @POST("ucenter/myinfo")
        Observable<RootDataBean> getPersonalInfo(
                @Field("user_id") String user_id
        );
    }

    public interface fetchUserInfo {
        /**
         * The ucenter/index counterpart of getPersonalInfo.
         */
        @FormUrlEncoded
        @POST("ucenter/index")
        Observable<RootDataBean> fetchUserInfo(
                @Field("user_id") String user_id
        );
    }


    /**
     * 获取用户练习解析列表（RX）
     */
    public interface getAnalysisListRx {
        /**
         * The interface is named with Rx but its method is getAnalysisList; the reply is parsed
         * into PracticeListBean rather than the raw bean returned by the interface of the same
         * method name below.
         */
        @FormUrlEncoded
        @POST("v2/section/getuserqslist")
        Observable<PracticeListBean> getAnalysisList(
                @Field("section_id") String section_id,
                @Field("user_id") String user_id,
                @Field("page") int page,
                @Field("pagesize") int pagesize
        );
    }

    public interface getAnalysisList {
        /**
         * Same path and fields as getAnalysisListRx, with the reply left as a raw RootDataBean.
         * getDonePracticeList further down also posts to this path, without paging.
         */
        @FormUrlEncoded
        @POST("v2/section/getuserqslist")
        Observable<RootDataBean> getAnalysisList(
                @Field("section_id") String section_id,
                @Field("user_id") String user_id,
                @Field("page") int page,
                @Field("pagesize") int pagesize
        );
    }

    /**
     * 点赞
     */
    public interface praiseQuestion {
        /**
         * Likes a question by ask_id. The field set matches delQuestion, so only the path chooses
         * between liking and deleting.
         */
        @FormUrlEncoded
        @POST("class/ask_praise")
        Call<RootDataBean> praiseQuestion(
                @Field("ask_id") String ask_id,
                @Field("user_id") String user_id,
                @Field("okey") String okey
        );
    }

    public interface delQuestion {
        /**
         * Deletes a question by ask_id, with the same three fields as praiseQuestion.
         */
        @FormUrlEncoded
        @POST("class/del_ask")
        Call<RootDataBean> delQuestion(
                @Field("ask_id") String ask_id,
                @Field("user_id") String user_id,
                @Field("okey") String okey
        );
    }


    /**
     * 个人中心用户问题列表
     */
    public interface getUserQuesList {
        /**
         * Lists a user's questions from ucenter/myasknew, filtered by the string is_reply and
         * paged with string values.
         */
        @FormUrlEncoded
        @POST("ucenter/myasknew")
        Observable<RootDataBean> getUserQuesList(
                @Field("user_id") String user_id,
                @Field("is_reply") String is_reply,
                @Field("page") String page,
                @Field("pagesize") String pagesize
        );
    }




    public interface loadMoreUserQues {
        /**
         * The paged request to ucenter/myask; getUserQuestionList posts to the same path with only
         * user_id.
         */
        @FormUrlEncoded
        @POST("ucenter/myask")
        Observable<RootDataBean> loadMoreUserQues(
                @Field("user_id") String user_id,
                @Field("page") String page,
                @Field("pagesize") String pagesize
        );
    }
    public interface getUserQuestionList {
        /**
         * The unpaged ucenter/myask request.
         */
        @FormUrlEncoded
        @POST("ucenter/myask")
        Observable<RootDataBean> getUserQuestionList(
                @Field("user_id") String user_id
        );
    }


    /**
     * 获取提问列表
     */
    public interface getQuestionRx {
        /**
         * Declares the method getQuestionList despite the interface name, taking int paging and
         * parsing into QuesBean. Page 1 as an int and "1" as a string produce the same form value,
         * so the server sees identical requests from both forms.
         */
        @FormUrlEncoded
        @POST("class/getasklist")
        Observable<QuesBean> getQuestionList(
                @Field("class_id") String class_id,
                @Field("item_type") String item_type,
                @Field("item_id") String item_id,
                @Field("note_type") String note_type,
                @Field("user_id") String user_id,
                @Field("page") int page,
                @Field("pagesize") int pagesize
        );
    }

    public interface getQuestionList {
        /**
         * The Call form of class/getasklist with string paging; field order and keys match
         * getQuestionRx.
         */
        @FormUrlEncoded
        @POST("class/getasklist")
        Call<RootDataBean> getQuestionList(
                @Field("class_id") String class_id,
                @Field("item_type") String item_type,
                @Field("item_id") String item_id,
                @Field("note_type") String note_type,
                @Field("user_id") String user_id,
                @Field("page") String page,
                @Field("pagesize") String pagesize
        );
    }


    /**
     * 删除笔记（RX）
     */
    public interface delNoteRx {
        /**
         * Deletes a note; del_type is passed through as given. Same fields and path as delNote,
         * returning an Observable.
         */
        @FormUrlEncoded
        @POST("class/del_note")
        Observable<RootDataBean> delNote(
                @Field("note_id") String note_id,
                @Field("user_id") String user_id,
                @Field("del_type") String del_type,
                @Field("okey") String okey
        );
    }

    public interface delNote {
        /**
         * The Call form of class/del_note, with arguments in the same order as delNoteRx.
         */
        @FormUrlEncoded
        @POST("class/del_note")
        Call<RootDataBean> delNote(
                @Field("note_id") String note_id,
                @Field("user_id") String user_id,
                @Field("del_type") String del_type,
                @Field("okey") String okey
        );
    }

    /**
     * 编辑笔记
     */
    public interface editNoteRx {
        /**
         * Edits a note's content. Unlike delNote, user_id comes before note_id here, so callers
         * moving between the two must reorder their arguments.
         */
        @FormUrlEncoded
        @POST("class/editdata")
        Observable<RootDataBean> editNote(
                @Field("user_id") String user_id,
                @Field("note_id") String note_id,
                @Field("content") String content,
                @Field("okey") String okey
        );
    }

    public interface editNote {
        /**
         * The Call form of class/editdata, argument order identical to editNoteRx.
         */
        @FormUrlEncoded
        @POST("class/editdata")
        Call<RootDataBean> editNote(
                @Field("user_id") String user_id,
                @Field("note_id") String note_id,
                @Field("content") String content,
                @Field("okey") String okey
        );
    }

    /**
     * 获取笔记 ，rx版
     */
    public interface getRxNote {
        /**
         * Fetches notes with int paging and parses them into NoteBean; keys and order match
         * getNote.
         */
        @FormUrlEncoded
        @POST("class/getnote")
        Observable<NoteBean> getNote(
                @Field("class_id") String class_id,
                @Field("item_type") String item_type,
                @Field("item_id") String item_id,
                @Field("note_type") String note_type,
                @Field("user_id") String user_id,
                @Field("page") int page,
                @Field("pagesize") int pagesize
        );
    }

    public interface getNote {
        /**
         * The Call form of class/getnote, with paging passed as strings.
         */
        @FormUrlEncoded
        @POST("class/getnote")
        Call<RootDataBean> getNote(
                @Field("class_id") String class_id,
                @Field("item_type") String item_type,
                @Field("item_id") String item_id,
                @Field("note_type") String note_type,
                @Field("user_id") String user_id,
                @Field("page") String page,
                @Field("pagesize") String pagesize
        );
    }


    public interface replyQuestion {
        /**
         * Replies to a question; the target id goes under reply_ask_id, not ask_id.
         */
        @FormUrlEncoded
        @POST("class/ask_reply")
        Call<RootDataBean> replyQuestion(
                @Field("reply_ask_id") String reply_ask_id,
                @Field("content") String content,
                @Field("user_id") String user_id,
                @Field("okey") String okey
        );
    }

    public interface addNote {
        /**
         * Adds a note to an item; note_duration is sent as a string chosen by the caller.
         */
        @FormUrlEncoded
        @POST("useract/addnote")
        Call<RootDataBean> addNote(
                @Field("user_id") String user_id,
                @Field("item_id") String item_id,
                @Field("content") String content,
                @Field("note_duration") String note_duration,
                @Field("okey") String okey
        );
    }

    public interface addQuestion {
        /**
         * Adds a question, sending class_id first and a question_duration string alongside the
         * content.
         */
        @FormUrlEncoded
        @POST("useract/addquestion")
        Call<RootDataBean> addQuestion(
                @Field("class_id") String class_id,
                @Field("user_id") String user_id,
                @Field("item_id") String item_id,
                @Field("content") String content,
                @Field("question_duration") String question_duration,
                @Field("okey") String okey
        );
    }

    public interface upLoadTime {
        /**
         * Logs study time for an item with do_platform and do_time. Unlike the other useract
         * writes here, it sends no okey field.
         */
        @FormUrlEncoded
        @POST("useract/studylog")
        Call<RootDataBean> upLoadTime(
                @Field("user_id") String user_id,
                @Field("item_id") String item_id,
                @Field("do_platform") String do_platform,
                @Field("do_time") String do_time
        );
    }


    /**
     * 举报（RX）
     */
    public interface pointNoteRx {
        /**
         * Reports a note or other object by uid with a point_type string; Observable form of
         * pointNote.
         */
        @FormUrlEncoded
        @POST("class/pointout")
        Observable<RootDataBean> pointNote(
                @Field("uid") String uid,
                @Field("user_id") String user_id,
                @Field("point_type") String point_type,
                @Field("okey") String okey
        );
    }

    public interface pointNote {
        /**
         * The Call form of class/pointout, with the same four fields in the same order.
         */
        @FormUrlEncoded
        @POST("class/pointout")
        Call<RootDataBean> pointNote(
                @Field("uid") String uid,
                @Field("user_id") String user_id,
                @Field("point_type") String point_type,
                @Field("okey") String okey
        );
    }

    /**
     * 【获取班级信息】
     */
    public interface getClassInfo {
        /**
         * Loads class information; class_id is sent before user_id.
         */
        @FormUrlEncoded
        @POST("class/getinfo")
        Call<RootDataBean> getClassInfo(
                @Field("class_id") String class_id,
                @Field("user_id") String user_id
        );
    }

    /**
     * 【获取上次学习记录】
     */
    public interface getHistory {
        /**
         * The method is named getData and parses class/getcontinue into RecordParent; getcontinue
         * below posts the same two fields but returns a raw bean via Call.
         */
        @FormUrlEncoded
        @POST("class/getcontinue")
        Observable<RecordParent> getData(@Field("class_id") String class_id, @Field("user_id") String user_id);
    }


    public interface getcontinue {
        /**
         * The Call form of the class/getcontinue request.
         */
        @FormUrlEncoded
        @POST("class/getcontinue")
        Call<RootDataBean> getcontinue(
                @Field("class_id") String class_id,
                @Field("user_id") String user_id
        );
    }


    /**
     * 获取随堂练习
     */
    public interface getDonePracticeList {
        /**
         * Posts to the same path as getAnalysisList but without page or pagesize.
         */
        @FormUrlEncoded
        @POST("v2/section/getuserqslist")
        Observable<RootDataBean> getDonePracticeList(
                @Field("section_id") String section_id,
                @Field("user_id") String user_id
        );
    }



    public interface savePractise {
        /**
         * Saves one answer to v3/chapter/saveone keyed by item_id; saveAnswer below posts to a v2
         * path keyed by section_id and sends the text under answer instead of user_answer.
         */
        @FormUrlEncoded
        @POST("v3/chapter/saveone")
        Observable<RootDataBean> savePractise( @Field("qs_id") String qs_id,
                                               @Field("item_id") String item_id,
                                               @Field("user_answer") String user_answer,
                                               @Field("user_id") String userid
        );
    }



    public interface saveAnswer {
        /**
         * Saves an answer for a section question; the answer text goes under the key answer.
         */
        @FormUrlEncoded
        @POST("v2/section/saveanswer")
        Observable<RootDataBean> saveAnswer( @Field("qs_id") String qs_id,
                                             @Field("section_id") String section_id,
                                             @Field("answer") String answer,
                                             @Field("user_id") String userid
        );
    }


    public interface getPracticeList {
        /**
         * Posts section_id and user_id to v2/section/ispractice, answering through a raw
         * RootDataBean.
         */
        @FormUrlEncoded
        @POST("v2/section/ispractice")
        Observable<RootDataBean> getPracticeList(
                @Field("section_id") String section_id,
                @Field("user_id") String user_id
        );
    }
    public interface getTaskPacageOb {
        /**
         * The two-field form of class/getpackage. This path has six declarations in this class,
         * differing in whether major_id is sent, in Observable versus Call, and in the reply type.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Observable<RootDataBean> getTaskPacage(@Field("class_id") String class_id,
                                                      @Field("user_id") String user_id);
    }

    public interface getTaskPackageV3 {
        /**
         * Fetches task packages from v3/class/gettask; is_user is an int, sent as its decimal
         * text, beside class_id, major_id and user_id.
         */
        @FormUrlEncoded
        @POST("v3/class/gettask")
        Observable<TaskPackageBean> getTaskPackageV3(
                @Field("class_id") String class_id,
                @Field("major_id") String major_id,
                @Field("is_user") int is_user,
                @Field("user_id") String user_id);
    }
    public interface getTaskPacageDownLoad {
        /**
         * Sends class_id, major_id and user_id to class/getpackage; getMoocMajorTaskPacage is
         * identical in path, fields and return type.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Observable<RootDataBean> getTaskPacage(
                @Field("class_id") String class_id,
                @Field("major_id") String major_id,
                @Field("user_id") String user_id);
    }
    public interface getNewTaskPacage {
        /**
         * Same three-field request as getTaskPacageDownLoad, but the reply is parsed into
         * TaskPackageListWrapper instead of a raw bean.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Observable<TaskPackageListWrapper> getTaskPacage(
                @Field("class_id") String class_id,
                @Field("major_id") String major_id,
                @Field("user_id") String user_id);
    }
    /**
     * 按专业获取任务包
     */
    public interface getMoocMajorTaskPacage {
        /**
         * Fetches task packages for a major; the request matches getTaskPacageDownLoad field for
         * field.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Observable<RootDataBean> getTaskPacage(
                @Field("class_id") String class_id,
                @Field("major_id") String major_id,
                @Field("user_id") String user_id);
    }


    public interface getTaskPacageMajor {
        /**
         * The Call form of the three-field class/getpackage request.
         */
        @FormUrlEncoded
        @POST("class/getpackage")
        Call<RootDataBean> getTaskPacage(
                @Field("class_id") String class_id,
                @Field("major_id") String major_id,
                @Field("user_id") String user_id);
    }

    /**
     * 获取任务包
     */
    @Deprecated
    public interface getTaskPacage {
        @FormUrlEncoded
        @POST("class/getpackage")
        Call<RootDataBean> getTaskPacage(@Field("class_id") String class_id,
                                         @Field("user_id") String user_id);
    }


    /**
     * 获取课程目录
     */
    public interface getMoocSection {
        /**
         * Loads a course's section list using only mooc_id.
         */
        @FormUrlEncoded
        @POST("mooc/section")
        Call<RootDataBean> getMoocSection(@Field("mooc_id") String mooc_id);
    }

    /**
     * 查看已提交课程评分
     */
    public interface userCommen {
        /**
         * Loads the user's own submitted rating for a course.
         */
        @FormUrlEncoded
        @POST("mooc/my_comment")
        Call<RootDataBean> userCommen(@Field("mooc_id") String mooc_id,
                                      @Field("user_id") String user_id
        );
    }

    /**
     * 给课程评分
     */
    public interface addComment {
        /**
         * Submits a course rating; score is a string, so its range and format are left to the
         * caller and the server.
         */
        @FormUrlEncoded
        @POST("useract/add_comment")
        Call<RootDataBean> addComment(@Field("mooc_id") String mooc_id,
                                      @Field("comment") String comment,
                                      @Field("user_id") String user_id,
                                      @Field("score") String score,
                                      @Field("okey") String okey
        );
    }

    /**
     * 获取课程评价
     */
    public interface getComment {
        /**
         * Loads course comments by mooc_id alone, with no user or paging fields.
         */
        @FormUrlEncoded
        @POST("mooc/comment")
        Call<RootDataBean> getComment(@Field("mooc_id") String mooc_id);
    }

    /**
     * 加入班级
     */
    public interface joinClass {
        /**
         * Joins a class. Here user_id precedes class_id, the reverse of getClassInfo.
         */
        @FormUrlEncoded
        @POST("useract/joinclass")
        Call<RootDataBean> joinClass(@Field("user_id") String user_id,
                                     @Field("class_id") String class_id,
                                     @Field("okey") String okey
        );
    }

    /**
     * 取消关注课程
     */
    public interface unfollowmooc {
        /**
         * Unfollows a course given as target_id; followmooc below takes the identical fields.
         */
        @FormUrlEncoded
        @POST("useract/unfollowmooc")
        Call<RootDataBean> unfollowmooc(
                @Field("target_id") String target_id,
                @Field("user_id") String user_id,
                @Field("okey") String okey
        );
    }

    public interface followmooc {
        /**
         * Follows a course, mirroring unfollowmooc except for the path.
         */
        @FormUrlEncoded
        @POST("useract/followmooc")
        Call<RootDataBean> followmooc(
                @Field("target_id") String target_id,
                @Field("user_id") String user_id,
                @Field("okey") String okey
        );
    }




    /**
     * 获取课程详情（新接口RX版）
     */
    public interface getMoocDetailNew {
        /**
         * The v2 detail request, parsed straight into MoocDetail.
         */
        @FormUrlEncoded
        @POST("v2/mooc/detail")
        Observable<MoocDetail> getMoocDetailNew(
                @Field("mooc_id") String mooc_id,
                @Field("user_id") String user_id
        );
    }

    /**
     * 获取课程详情
     */
    public interface getMoocDetail {
        /**
         * The older detail request adds a ver string and leaves the reply as a raw RootDataBean.
         */
        @FormUrlEncoded
        @POST("mooc/detail")
        Observable<RootDataBean> getMoocDetail(
                @Field("mooc_id") String mooc_id,
                @Field("user_id") String user_id,
                @Field("ver") String ver
        );
    }

    /**
     * 获取课程分类列表
     */
    public interface getMoocType {
        /**
         * Requests course categories, sending only a model string.
         */
        @FormUrlEncoded
        @POST("v2/all/getmooctype")
        Observable<RootDataBean> getMoocType(
                @Field("model") String model
        );
    }

    /**
     * 获取推荐课程
     */
    public interface getMoocRecommend {
        /**
         * Loads recommended courses for a user from business/site/mooc_noresult.
         */
        @FormUrlEncoded
        @POST("business/site/mooc_noresult")
        Observable<RootDataBean> getMoocRecommend(@Field("user_id") String user_id);
    }

    public interface moocFilter {
        /**
         * Sends eight filter, order and paging values with camel-case keys such as filterMoocType;
         * null arguments are dropped from the body rather than sent empty.
         */
        @FormUrlEncoded
        @POST("v2/all/search")
        Observable<RootDataBean> moocFilter(@Field("filterAllType") String filterAllType,
                                            @Field("filterMoocType") String filterMoocType,
                                            @Field("filterCompany") String filterCompany,
                                            @Field("filterKeyword") String filterKeyword,
                                            @Field("orderField") String orderField,
                                            @Field("orderSort") String orderSort,
                                            @Field("page") String page,
                                            @Field("pagesize") String pagesize
        );
    }

    public interface ChoosePlat {
        /**
         * The method name is capitalised, but only the annotations shape the request; it posts
         * model and keywords.
         */
        @FormUrlEncoded
        @POST("v2/all/getenvlist")
        Call<RootDataBean> ChoosePlat(@Field("model") String model,
                                      @Field("keywords") String keywords
        );
    }

    /**
     * 【检测是否有新回复】
     */
    public interface hasNewReply {
        /**
         * Checks for new replies for a user, answering through a raw bean.
         */
        @FormUrlEncoded
        @POST("business/ucenter/is_new_reply")
        Observable<RootDataBean> hasNewReply(@Field("user_id") String user_id);
    }


    /**
     * 获取首页资源数据
     */
    public interface GetHomeDataNew {
        /**
         * The method getHomeData posts user_id with the versionPlat and versionCode strings to
         * site/index.
         */
        @FormUrlEncoded
        @POST("site/index")
        Observable<RootDataBean> getHomeData(
                @Field("user_id")String user_id,
                @Field("versionPlat") String versionPlat,
                @Field("versionCode") String versionCode
                );
    }

    /**
     * 获取首页资源数据V2
     */
    public interface fetchHomeV2 {
        /**
         * The v2 home request sends only user_id.
         */
        @FormUrlEncoded
        @POST("v2/site/index")
        Observable<RootDataBean> fetchHomeV2(@Field("user_id") String user_id);
    }

    /**
     * 获取首页学习记录
     */
    public interface fetchHomeRecently {
        /**
         * Loads recent study records for a user within the given env_id.
         */
        @FormUrlEncoded
        @POST("v2/useract/recentlystudy")
        Observable<RootDataBean> fetchHomeRecently(@Field("user_id") String user_id,@Field("env_id") String env_id);
    }



    /**
     * 重置密码
     */
    public interface resetPWD {
        /**
         * Resets a password from an account and vcode, sending the new password twice like
         * changePwd.
         */
        @FormUrlEncoded
        @POST("ucenter/reset_pwd_go")
        Call<RootDataBean> resetPWD(@Field("account") String account,
                                    @Field("vcode") String vcode,
                                    @Field("new_pwd") String new_pwd,
                                    @Field("repeat_new_pwd") String repeat_new_pwd,
                                    @Field("okey") String okey
        );
    }

    /**
     * 发送重置密码验证码
     */
    public interface getResetPWDCode {
        /**
         * Requests a reset code for an account, sending only the account and okey.
         */
        @FormUrlEncoded
        @POST("ucenter/send_repwd_go")
        Call<RootDataBean> getResetPWDCode(@Field("account") String account,
                                           @Field("okey") String okey
        );
    }






    /**
     * 上报日志，地址由调用方给出
     */
    public interface doLog {
        @POST
        Observable<RootDataBean> doLog(@Url String doLogUrl);
    }


    public interface doLogin {
        /**
         * The current login, posting to v2/useract/login; is_academy is an int sent as text, and
         * the phone and psw arguments go out as account and passwd.
         */
        @FormUrlEncoded
        @POST("v2/useract/login")
        Observable<RootDataBean> login(
                @Field("account") String phone,
                @Field("passwd") String psw,
                @Field("is_academy") int is_academy,
                @Field("model") String model);
    }

    /**
     * 老版的登录
     */
    @Deprecated
    public interface NewLoginApi {
        /**
         * Deprecated login with the same fields as doLogin but the unversioned useract/login path.
         */
        @FormUrlEncoded
        @POST("useract/login")
        Observable<RootDataBean> login(
                @Field("account") String phone,
                @Field("passwd") String psw,
                @Field("is_academy") int is_academy,
                @Field("model") String model);

    }

    /**
     * 老版登录
     */
    @Deprecated
    public interface LoginApi {
        /**
         * The oldest login sends only account and passwd and returns a Call typed as
         * RootDataBean<User>, so the converter is asked to build a User for the payload, unlike
         * the raw beans returned elsewhere.
         */
        @FormUrlEncoded
        @POST("useract/login")
        Call<RootDataBean<User>> login(
                @Field("account") String phone,
                @Field("passwd") String psw
        );
    }


}
