/*
 * Exposes the network calls for a study task's content: paging notes and questions, loading answer
 * analyses, and posting, liking, deleting and editing notes and questions. Each call gets its
 * service from RetrofitManager and takes the current user id from LoginManager. The read methods
 * and the like, delete and edit methods return RxJava Observables that do their work on the io
 * scheduler and deliver results on the Android main thread. Posting a note or a question goes
 * through commitAction instead, which sends an asynchronous Retrofit call and reports the outcome
 * to a CommenCallBack. Write calls carry an MD5 sign built from an action name, the user id and
 * ids.
 */
package cn.solneza.com.study.studypage.childpager.vm;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.com.pojo.study.newstudy.NoteBean;
import cn.solneza.com.pojo.study.newstudy.QuesBean;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskContentViewModel extends RootViewModel {

    /**
     * Page size sent with every paged note and question request; only the page index changes
     * between calls.
     */
    int defaultPageSize = 10;

    /**
     * Requests one page of notes for the bound task with the fixed "item" argument. The caller
     * must subscribe, and the result arrives on the main thread.
     */
    public Observable<NoteBean> fetchNote(String bindId, String objId, String type, int page) {
        return RetrofitManager.getInstance().createService(APICollection.getRxNote.class)
                .getNote(bindId, "item", objId, type, LoginManager.getInstance().getUserId(), page, defaultPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuesBean> fetchQues(String type, String objId, String qestype, String bindid, int page){
        return RetrofitManager.getInstance().createService(APICollection.getQuestionRx.class)
                .getQuestionList(type, objId, qestype, bindid, LoginManager.getInstance().getUserId(), page, defaultPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A type of "MineNote" (case ignored) posts a note. Any other value, including null, posts a
     * question; only that path uses objId.
     */
    public void commitAction(String type, String objId, String bindId, String content, String parentId, CommenCallBack commenCallBack) {
        if ("MineNote".equalsIgnoreCase(type)) {
            commitNote(bindId, content,parentId, commenCallBack);
        } else {
            commitQuestion(objId, bindId, content,parentId,commenCallBack);
        }
    }


    /**
     * The sign is the MD5 of "moocclass_add_note" + userId + bindId, so it must be rebuilt
     * whenever either value changes. The result is reported with onSuccess or onFaliar.
     */
    private void commitNote(String bindId, String content,String parentId ,CommenCallBack commenCallBack) {
        String model = "moocclass_add_note";
        String md5source = model + LoginManager.getInstance().getUserId() + bindId;
        String sign = Md5Utils.md5(md5source);
        RetrofitManager.getInstance().createService(APICollection.addNote.class).addNote(LoginManager.getInstance().getUserId(),bindId,content,parentId,sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                // A null body (for example an HTTP error) reports the HTTP message, and status 1
                // counts as success. Any other status reports the server's message. Exceptions
                // thrown by the callback are printed and not passed on.
                try {
                    if (response.body() == null)
                        commenCallBack.onFaliar(response.message());
                    else if (response.body().status == 1)
                        commenCallBack.onSuccess("添加成功");
                    else
                        commenCallBack.onFaliar(response.body().message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                    t.printStackTrace();
                    commenCallBack.onFaliar(t.getMessage());
            }
        });
    }

    /**
     * The sign adds objId between the user id and bindId: MD5 of "moocclass_add_question" + userId
     * + objId + bindId. Failures go to onError, not onFaliar.
     */
    private void commitQuestion(String objId, String bindId, String content,String parentId,CommenCallBack commenCallBack) {
        String model = "moocclass_add_question";
        String md5source = model + LoginManager.getInstance().getUserId()+objId + bindId;
        String sign = Md5Utils.md5(md5source);
        RetrofitManager.getInstance().createService(APICollection.addQuestion.class).addQuestion(objId,LoginManager.getInstance().getUserId(), bindId,content,parentId,sign).enqueue(new Callback<RootDataBean>() {

            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                // Same branching as for notes, but a null body or a non-1 status is reported
                // through onError.
                try {
                   if(response.body()==null)
                       commenCallBack.onError(response.message());
                   else if(response.body().status==1)
                       commenCallBack.onSuccess("提问成功");
                   else
                       commenCallBack.onError(response.body().message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                commenCallBack.onError(t.getMessage());
            }
        });
    }

    /**
     * 获取解析
     */
    public Observable<PracticeListBean> getAnalysis(String chapterId) {
        // Asks for page 1 with size 9999, so the whole analysis list for the chapter comes back in
        // one response. No paging is done.
        return RetrofitManager.getInstance().createService(APICollection.getAnalysisListRx.class)
                .getAnalysisList(chapterId, LoginManager.getInstance().getUserId(), 1, 9999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     */
    public Observable<RootDataBean> modifyPrise(String qid,String objId) {
        // The like request is signed over "moocpointout" + userId + qid; objId is sent but is not
        // part of the sign.
        String model = "moocpointout";
        String md5str = model+LoginManager.getInstance().getUserId()+qid;
        String sign = Md5Utils.md5(md5str);
        return RetrofitManager.getInstance().createService(APICollection.pointNoteRx.class).pointNote(qid,LoginManager.getInstance().getUserId(),objId,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除笔记
     */
    public Observable<RootDataBean> modifyNote(String noteId, String objId) {
        // The delete request is signed over "moocdelnote" + userId + noteId; objId is sent
        // unsigned.
        String model = "moocdelnote";
        String md5str = model+ LoginManager.getInstance().getUserId()+noteId;
        String sign = Md5Utils.md5(md5str);
        return RetrofitManager.getInstance().createService(APICollection.delNoteRx.class).delNote(noteId,LoginManager.getInstance().getUserId(),objId,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 再次提交笔记
     */
    public Observable<RootDataBean> reCommitNote(String noteId,String content ) {

        // Unlike the other write calls, this sign covers only "mooceditnote" + userId; noteId and
        // content are sent but not signed.
        String model = "mooceditnote";
        String md5str = model+ LoginManager.getInstance().getUserId();
        String sign = Md5Utils.md5(md5str);

        return RetrofitManager.getInstance().createService(APICollection.editNoteRx.class).editNote(LoginManager.getInstance().getUserId(),noteId,content,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
