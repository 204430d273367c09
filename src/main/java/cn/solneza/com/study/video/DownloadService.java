/*
 * Keeps a started service running to drive downloads. On creation it registers a low-importance
 * notification channel and, on Android O and later, moves itself to the foreground. It then ticks
 * DownloadController.update from a Timer thread, first after two seconds and then about once per
 * second. On destruction the timer is cancelled before every wrapper in
 * DownloadController.downloadingList is paused, so no new tick is scheduled after the pause.
 */
package cn.solneza.com.study.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {

    /**
     * The channel creation and the foreground notification both use this ID, so the notification
     * is posted to the channel created here.
     */
    public static final String CHANNEL_ID_STRING="solneza001";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With no binder, clients can only start and stop this service; they cannot bind to it.
        return null;
    }

    /**
     * The Timer's single background thread runs every update tick, so update never runs on the
     * main thread; once cancelled, this Timer cannot be scheduled again.
     */
    Timer timer=new Timer();

    private void pauseAllDownloader(){
        for(DownloaderWrapper ds:DownloadController.downloadingList) {
            ds.pause();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager =
                (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels and the channel-aware Notification.Builder only exist from API 26,
        // so on older releases the service starts without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID_STRING, "汽车学堂缓存服务",
                            NotificationManager.IMPORTANCE_LOW));
            // startForeground needs a nonzero ID; 1 identifies the notification if it is later
            // updated.
            startForeground(1, new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build());
        }

        // Timer.schedule uses fixed delay: the first run is 2000 ms after creation, and each later
        // run starts 1000 ms after the previous run began.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DownloadController.update();
            }
        }, 2000, 1000);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so a pending tick cannot call update after the downloads
        // are paused.
        timer.cancel();
        pauseAllDownloader();
        super.onDestroy();
    }
}
