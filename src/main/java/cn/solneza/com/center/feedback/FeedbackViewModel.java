/*
 * Wraps four Retrofit calls, each enqueued asynchronously with a DataCallback subclass that only
 * supplies the success handling. The three write calls (send, delete, upload) add a signature: MD5
 * of a fixed action prefix joined to the user id, or to the feedback uid for delete. User ids are
 * read from LoginManager when each method is called. Results arrive as the untyped RootDataBean,
 * whose data field is reshaped with Gson into the type each caller expects.
 */
package cn.solneza.com.center.feedback;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.CloudApiCollection;
import cn.solneza.com.pojo.center.FeedbackBean;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback of the logged-in user: send it (useract/feedback, with pictures uploaded through
 * upload/appup), list it (useract/fbk_history) and delete one (useract/del_fbk). A status other
 * than 1 toasts the server's message and goes to onFailed; a network error sets status -1.
 */
public class FeedbackViewModel extends RootViewModel {

    /**
     * photos: the uploaded pictures' URLs, comma-separated ("" for none).
     */
    public void commitFeedBack(String content, String phone, String photos, final IResponseCallBack<String> callBack) {
        // Read once so the request field and the signature are built from the same id.
        String userId = LoginManager.getInstance().getUserId();
        RetrofitManager.getInstance().createService(CloudApiCollection.feedBack.class)
                .feedBack(userId, content, phone, photos, Md5Utils.md5("moocfeedback" + userId))
                .enqueue(new DataCallback(callBack) {
                    @Override
                    void onData(RootDataBean body) {
                        // Success both toasts the server's message and passes it on, so the screen
                        // need not show it again.
                        ToastUtils.showShort(body.message);
                        callBack.onSuccsess(body.message);
                    }
                });
    }

    public void getFeedBackHistory(final IResponseCallBack<List<FeedbackBean>> callBack) {
        RetrofitManager.getInstance().createService(CloudApiCollection.feedBackHistory.class)
                .feedBackHistory(LoginManager.getInstance().getUserId())
                .enqueue(new DataCallback(callBack) {
                    @Override
                    void onData(RootDataBean body) {
                        // body.data is untyped after parsing; writing it back to JSON and reading
                        // it with a TypeToken yields a List<FeedbackBean> with its element type
                        // kept.
                        List<FeedbackBean> list = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(body.data),
                                new TypeToken<List<FeedbackBean>>() {
                                }.getType());
                        callBack.onSuccsess(list);
                    }
                });
    }

    public void delFeedBack(String uid, final IResponseCallBack<String> callBack) {
        RetrofitManager.getInstance().createService(CloudApiCollection.delFeedBack.class)
                .delFeedBack(uid, Md5Utils.md5("moocdel_fbk" + uid))
                .enqueue(new DataCallback(callBack) {
                    @Override
                    void onData(RootDataBean body) {
                        ToastUtils.showShort(body.message);
                        callBack.onSuccsess(body.message);
                    }
                });
    }

    /**
     * image: the picture as base64; the callback gets its URL.
     */
    public void upLoadPic(String image, final IResponseCallBack<String> callBack) {
        String userId = LoginManager.getInstance().getUserId();
        RetrofitManager.getInstance().createService(CloudApiCollection.upLoadPic.class)
                .upLoadPic(userId, image, Md5Utils.md5("moocappup" + userId))
                .enqueue(new DataCallback(callBack) {
                    @Override
                    void onData(RootDataBean body) {
                        // Expects data to be a JSON object holding a "url" string; any other shape
                        // makes getAsJsonObject or get("url").getAsString() throw.
                        JsonObject data = GsonUtils.getInstance().toJsonTree(body.data).getAsJsonObject();
                        callBack.onSuccsess(data.get("url").getAsString());
                    }
                });
    }

    /**
     * Hands a status-1 body to onData; anything else toasts the message and calls onFailed.
     */
    private abstract class DataCallback implements Callback<RootDataBean> {
        /**
         * Used only on the failure branch; success goes through onData, where each subclass calls
         * its own captured callback.
         */
        private final IResponseCallBack<?> callBack;

        DataCallback(IResponseCallBack<?> callBack) {
            this.callBack = callBack;
        }

        abstract void onData(RootDataBean body);

        @Override
        public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
            // Retrofit gives a null body for a non-2xx response or an empty body, which is treated
            // here like a non-1 status.
            RootDataBean body = response.body();
            if (body != null && body.status == 1) {
                onData(body);
            } else {
                // With no body the message is "", so the toast has no text and onFailed receives
                // "".
                String message = body == null ? "" : body.message;
                ToastUtils.showShort(message);
                callBack.onFailed(message);
            }
        }

        @Override
        public void onFailure(Call<RootDataBean> call, Throwable t) {
            t.printStackTrace();
            // Only the shared response status changes; neither a toast nor the caller's onFailed
            // runs on this path.
            setResponseStatus(-1);
        }
    }
}
