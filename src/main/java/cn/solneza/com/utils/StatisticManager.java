/*
 * Counts the seconds spent on one item with a java.util.Timer that ticks once a second. It uploads
 * that count, with the user id and item id, when the item is torn down. One lazily created
 * instance holds the count and timer, so callers must keep this order: onStart, then any
 * onPause/onResume pairs, then onDestory. onStart resets the count and restarts the timer, onPause
 * cancels it, and onResume schedules a new one. onDestory uploads once unless onUpLoad already ran
 * since the last onStart.
 */
package cn.solneza.com.utils;

import android.util.Log;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.com.CloudApiCollection;
import cn.solneza.netimpl.RetrofitManager;

import java.util.Timer;
import java.util.TimerTask;

import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticManager {
    private String currentItemId;
    /**
     * The timer thread increments this while the caller's thread reads it. Volatile keeps the
     * reads current, and the synchronized blocks serialise the reset and the increments.
     */
    private volatile long second = 0;
    private String time;
    private static int  period = 1000; // 1s
    private static int  delay  = 0;

   private boolean isStop = true;
    private  Timer mTimer =null;
    private  TimerTask mTimerTask =null;


    private StatisticManager() {

    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * guarantees it is built only once.
     */
    private static class SingletonInstance {

        private static final StatisticManager INSTANCE = new StatisticManager();
    }

    public static StatisticManager getInstance() {

        return SingletonInstance.INSTANCE;
    }


    public void onStart(String currentItemId) {
        this.currentItemId = currentItemId;
        isUpLoad = false;
        isStop = false;
        synchronized (this) { second = 0; }
        // stopTimer runs before startTimer because startTimer reuses any non-null timer and task.
        // A task that is already scheduled or cancelled cannot be scheduled again.
        stopTimer();
        startTimer();
    }

    public void onPause() {
        isStop = true;
        stopTimer();
    }

    public void onResume() {
        // The isStop guard stops repeated onResume calls, or an onResume without a prior onPause,
        // from starting a second timer.
        if (isStop) {
            isStop = false;
            startTimer();
        }
    }

    public void onDestory() {
           // This skips the upload when onUpLoad was already called since the last onStart, so an
           // item is not reported twice.
           if (isUpLoad == false) {
               onUpLoad(LoginManager.getInstance().getUserId());
           }
           stopTimer();
    }
     boolean isUpLoad =false;

    public void onUpLoad(String userId) {
        isUpLoad = true;
        // The seconds are sent as a decimal string. For example, 95 ticks uploads "95".
        time = String.valueOf(second);
        RetrofitManager.getInstance().createService(CloudApiCollection.upLoadTime.class).upLoadTime(userId, currentItemId, "app-android", time)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        // Retrofit gives a null body for non-2xx responses. The catch absorbs the
                        // resulting NullPointerException along with any other error.
                        try {
                            if (1 == response.body().status) {
                                Log.d("Statistics", response.body().message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {

                    }
                });
    }

    private void startTimer(){
        if (mTimer ==null){
            mTimer =new Timer();
        }
        if (mTimerTask ==null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (StatisticManager.this) { second++; }
                }
            };
        }
        if (mTimer != null && mTimerTask != null )
            mTimer.schedule(mTimerTask, delay, period);
    }
    /**
     * Both objects are cancelled and set to null, because a cancelled Timer or TimerTask cannot be
     * scheduled again; startTimer then builds fresh ones.
     */
    private void stopTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
