/*
 * Sends a signed join-class request and routes the user to one of two task screens through
 * ARouter. joinClass sends the logged-in user id, class id and an MD5 sign asynchronously. On a
 * status-1 reply it shows the server message, sets the static ConstantSet.isClassMember flag and
 * calls goToClass with type 0. goToClass chooses the route from the type and passes the course,
 * class and item ids as string extras. One lazily created instance is reached through getInstance.
 */
package cn.solneza.com.mooc.detail.fg;

import android.app.Activity;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinClass {

    @Deprecated
    public void joinClass(Activity activity, String classId, String className) {
        // The sign is the MD5 of the literal prefix, the user id and the class id joined in that
        // order, so user "42" and class "7" hash "moocjoinclass427".
        String sign = Md5Utils.md5("moocjoinclass" + LoginManager.getInstance().getUserId() + classId);

        RetrofitManager.getInstance().createService(APICollection.joinClass.class)
                .joinClass(LoginManager.getInstance().getUserId(), classId, sign)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try{
                            // Retrofit gives a null body for non-2xx replies, so the toast then
                            // shows the HTTP code and reason, e.g. "404 Not Found".
                            if (response.body() == null) {
                                ToastUtils.showShort(response.code() + " " + response.message());
                                return;
                            }
                            if (response.body().status == 1) {
                                ToastUtils.showShort(response.body().message, 0);
                                ConstantSet.isClassMember = true;
                                // A null item id, an empty course id and type 0 open the
                                // speed-task route with no item chosen.
                                goToClass(activity, classId, className, null, "", 0);

                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        }catch (Exception e){
                            // Any exception while handling the reply is only printed, so the user
                            // sees nothing.
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        // Network failures are only logged, with no toast.
                        t.printStackTrace();
                    }
                });
    }




    public void goToClass(Activity activity,String classId, String className, String itemId, String mooId, int type) {

        // Type 1 opens the new-task route and type 0 the speed-task route; any other value
        // navigates nowhere.
        if (type == 1) {
            ARouter.getInstance()
                    .build("/cloud/ac/new/task")
                    .withString("moocId", mooId)
                    .withString("classId", classId)
                    .withString("className", className)
                    .withString("itemId", itemId)
                    .navigation(activity);
        } else if (type == 0) {
            ARouter.getInstance()
                    .build("/cloud/ac/speed/task")
                    .withString("moocId", mooId)
                    .withString("classId", classId)
                    .withString("className", className)
                    .withString("itemId", itemId)
                    .navigation(activity);
        }


    }


    private JoinClass() {

    }

    public static JoinClass getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The instance is built once, when getInstance first loads this holder class, and JVM class
     * initialisation runs that only once even across threads.
     */
    private static class SingletonInstance {
        private static final JoinClass INSTANCE = new JoinClass();
    }


}
