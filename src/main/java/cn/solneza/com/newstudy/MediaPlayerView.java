/*
 * Builds a video player screen for an AppCompatActivity. The widgets live in an inflated layout
 * that getView returns, not in this View, which is not a ViewGroup. When the TextureView's surface
 * becomes available, the stored VideoInfoWrapper goes to setVideoData, which recreates the
 * DWIjkMediaPlayer and prepares either a stream or a cached local file. After onPrepared, a
 * one-second TimerTask on the shared timer posts to playerHandler, which moves the progress bar,
 * saves local positions to disk and notifies the VideoObserver. Gestures, the lock, fullscreen,
 * definition sheet and speed menu act on the player and on overlay bars governed by
 * setLayoutVisibility. onResume, onPause, onStop and onDestroy are plain public methods, not View
 * callbacks, so the owner must call them.
 */
package cn.solneza.com.newstudy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.CCdrmServerManager;
import cn.solneza.com.R;
import cn.solneza.com.pojo.task.DefinitionBean;
import cn.solneza.com.study.dialog.WifiNotifyDialog;
import cn.solneza.com.study.video.VerticalSeekBar;
import cn.solneza.com.study.video.model.VideoInfoWrapper;
import cn.solneza.com.study.video.util.ConfigUtil;
import cn.solneza.com.study.video.util.MediaUtil;
import cn.solneza.com.study.video.util.ParamsUtil;
import cn.solneza.com.study.video.view.PopMenu;
import cn.solneza.com.version3.cache.CacheDataHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerView extends View implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, SensorEventListener, IMediaPlayer.OnCompletionListener, OnDreamWinErrorListener {
    /**
     * Position in milliseconds saved when the surface is destroyed or the definition changes;
     * onPrepared seeks streamed video back to it. setVideoData clears it only when the video id
     * changes, so rebuilding the same video resumes.
     */
    int currentPosition;
    /**
     * Latest position read by the progress tick. For local play this is the value written to the
     * "position" disk cache under videoId; onCompletion and setVideoData set it to 0.
     */
    private int currentPlayPosition;
    private TextureView textureView;
    private DWIjkMediaPlayer player;
    /**
     * Last wrapper passed to setVideoData; the surface callbacks replay it whenever a new surface
     * appears, which is what rebuilds the player.
     */
    VideoInfoWrapper infoWrapper;
    private String videoId;
    private String EncryptType;
    /**
     * Local file path built by setVideoInfo; set to empty when that file does not exist, and
     * passed to the player again by the surface callbacks for local play.
     */
    private String path;
    private SurfaceTexture mTexture;
    private Surface surface;
    /**
     * One Timer runs both the network poll every 2000 ms and the progress tick every 1000 ms;
     * onDestroy cancels and nulls it, and startPlayerTimerTask recreates it when null.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * True from onPrepared until the next surface loss or new player; while false, the progress
     * tick, touch handling and doPause/doStart do nothing.
     */
    private boolean isPrepared;
    private WindowManager wm;
    private SensorManager sensorManager;
    /**
     * Previous accelerometer readings truncated to ints, compared with each new reading in
     * onSensorChanged.
     */
    private int mX, mY, mZ;
    private Calendar mCalendar;
    /**
     * Time in whole seconds of the last orientation request made by onSensorChanged; requests need
     * a gap of at least two whole seconds.
     */
    private long lastTimeStamp = 0;
    /**
     * True when CacheDataHelper reports the video as cached. It switches setVideoInfo to a file,
     * lets seeks work while offline, hides download, menu and definition controls, and turns on
     * position saving.
     */
    private boolean isLocalPlay;
    private String[] definitionArray;
    /**
     * Row of the definition list drawn as selected; setVideoData sets it back to 0.
     */
    private int currentDefinitionIndex = 0;
    /**
     * Definition title to player definition code, read from the player in onPrepared.
     */
    private Map<String, Integer> definitionMap;
    /**
     * Definition code given to each new player by setVideoData; a tap in the definition sheet
     * changes it, so later videos keep the chosen definition.
     */
    private int defaultDefinition = DWMediaPlayer.NORMAL_DEFINITION;
    private boolean firstInitDefinition = true;
    private ProgressBar bufferProgressBar;
    /**
     * Set by onPause when the player was not yet prepared; onPrepared then does not autostart, and
     * onResume clears it and starts a prepared player.
     */
    private boolean isFreeze = false;
    /**
     * Three states: null means nothing saved, so onPrepared autostarts; true or false is the state
     * saved by onPause or by a definition switch.
     */
    private Boolean isPlaying;
    private boolean isSurfaceDestroy = false;
    /**
     * Index into screenSizeArray last passed to getScreenSizeParams.
     */
    private int currentScreenSizeFlag = 1;
    private int currrentSubtitleSwitchFlag = 0;

    private ImageView ivPlay;
    private TextView playDuration;
    private SeekBar skbProgress;
    private TextView videoDuration;
    private ImageView ivFullscreen;
    private TextView tvDefinition;

    private LinearLayout playerTopLayout;
    private LinearLayout playerBottomLayout;
    private RelativeLayout rlPlay;
    private ImageView ivCenterPlay, ivLock;
    private ImageView ivTopMenu;
    private ImageView backPlayList;
    private ImageView ivDownloadPlay;
    private TextView videoIdText;
    /**
     * Fed by the rlPlay touch listener only after preparation; MyGesture handles its callbacks.
     */
    private GestureDetector detector;
    private LinearLayout volumeLayout;
    private VerticalSeekBar volumeSeekBar;
    private AudioManager audioManager;
    /**
     * Music-stream volume range and last known level; currentVolume is kept in step by the volume
     * bar, volume keys and vertical drags.
     */
    private int maxVolume, currentVolume;

    /**
     * Read by parseNetworkInfo on the timer thread to get the active network.
     */
    ConnectivityManager cm;
    private TimerTask networkInfoTimerTask;

    /**
     * Last seen connection kind; parseNetworkInfo acts only when it changes, so repeated polls
     * with the same kind do nothing.
     */
    enum NetworkStatus {
        WIFI, MOBILEWEB, NETLESS;
    }

    /**
     * Null until the first poll, so the first poll always counts as a change.
     */
    private NetworkStatus currentNetworkStatus;
    /**
     * Spacer shown in landscape and hidden in portrait by setSurfaceViewLayout; setTopSpace sets
     * it directly as well.
     */
    private View spaceview;

    /**
     * Listener on the TextureView. Its available callback is where playback actually starts,
     * because the Surface it creates is what initPlayInfo hands to the new player.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                                int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            // With no player there is nothing to stop, but the Surface is still released;
            // returning true lets the TextureView release the SurfaceTexture too.
            if (null == player) {
                MediaPlayerView.this.surface.release();
                return true;
            }
            // Only a prepared player has a meaningful position; otherwise the earlier
            // currentPosition is kept for onPrepared to seek to.
            if (isPrepared)
                currentPosition = (int) player.getCurrentPosition();
            isPrepared = false;
            isSurfaceDestroy = true;
            // Stop and reset before the Surface below is released, so the player is no longer
            // bound to it.
            player.stop();
            player.reset();
            MediaPlayerView.this.surface.release();
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width,
                                              int height) {
            // Must be assigned before setVideoData runs, since initPlayInfo reads this field when
            // it attaches the new player.
            mTexture = textureView.getSurfaceTexture();
            surface = new Surface(mTexture);
            try {
                if (infoWrapper != null) {
                    setVideoData(infoWrapper);
                }
                // For local play the path chosen by setVideoInfo is given to the player again and
                // prepared.
                if (isLocalPlay) {
                    player.setDRMVideoPath(path, mContext);
                    player.prepareAsync();
                }
                // The DRM server is reset after each rebuild; any exception in this block is only
                // printed, which leaves the buffer spinner showing.
                CCdrmServerManager.getInstance().getDRMServer().reset();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * SurfaceHolder counterpart of surfaceTextureListener with the same start and stop steps, but
     * it neither creates nor releases a Surface.
     */
    private SurfaceHolder.Callback ccSurfaceCallBack = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (infoWrapper != null) {
                    setVideoData(infoWrapper);
                }
                if (isLocalPlay) {
                    player.setDRMVideoPath(path, mContext);
                    player.prepareAsync();
                }
                CCdrmServerManager.getInstance().getDRMServer().reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("videoPlayer", "surface created");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Same save-then-stop order as the TextureView callback, so onPrepared can seek back
            // to currentPosition.
            if (null == player)
                return;
            if (isPrepared)
                currentPosition = (int) player.getCurrentPosition();
            isPrepared = false;
            isSurfaceDestroy = true;
            player.stop();
            player.reset();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };
    private RelativeLayout rightsheetRl;
    private RecyclerView definitionRv;

    /**
     * Labels read by getScreenSizeParams: the first entry has no percent sign and fills the area;
     * the others fit the video and then scale it by that percentage.
     */
    private final String[] screenSizeArray = new String[]{"满屏", "100%", "75%", "50%"};
    private final String[] subtitleSwitchArray = new String[]{"开启", "关闭"};
    private TextView mSpeedPlayBtn;
    private TextView subtitleText;
    private final String subtitleExampleURL = "http://dev.bokecc.com/static/font/example.utf8.srt";
    /**
     * Parsed with Float.parseFloat by both the speed menu and onPrepared; currentSpeedFlag indexes
     * it, and index 1 is normal speed.
     */
    private final String[] speedArray = new String[]{"0.5", "1.0", "1.5", "2.0"};
    private PopMenu definitionMenu;
    PopMenu speedPlayMenu;
    private Dialog dialog;

    /**
     * Cleared by parseNetworkInfo when no network is available; while false, streamed video
     * ignores progress-bar drags.
     */
    private boolean networkConnected = true;

    /**
     * Hosting activity, used for orientation requests, system services, UI-thread posts,
     * navigation and finishing.
     */
    AppCompatActivity mContext;

    /**
     * Points the player at its source and starts async preparation; onPrepared continues the flow.
     * Streamed video gets videoId plus one of two account id/key pairs. Local video forces sensor
     * landscape and, with external storage mounted, uses <cache dir>/<DOWNLOAD_DIR>/<videoId>
     * ending in PCM_FILE_SUFFIX for type "admin" or ".mp4" otherwise. Errors are only logged, so a
     * failed setup never reaches onPrepared.
     */
    private void setVideoInfo(DWIjkMediaPlayer player, VideoInfoWrapper wrapper) {
        try {

            if (!isLocalPlay) {

                // "admin", in any case, uses the first pair; every other type, including the
                // literal tested next, uses the second pair.
                if (wrapper.getEncryptType().equalsIgnoreCase("admin")) {
                    player.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_id(), CCdrmServerManager.getInstance().getCC_Account_Key(), mContext);
                } else if (wrapper.getEncryptType().equalsIgnoreCase("00000000000")) {
                    player.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_NO_id(), CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                } else {
                    player.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_NO_id(), CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                }
                player.prepareAsync();
            } else {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // Without mounted external storage nothing is prepared and path keeps its previous
                // value.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                    if (wrapper.getEncryptType().equalsIgnoreCase("admin")) {
                        // The concat chain binds to "/" first, and + then joins the result to the
                        // cache directory, giving cacheDir/DOWNLOAD_DIR/videoId plus suffix.
                        path = MediaUtil.getCacheDirectory(mContext.getApplication(), "")
                                + "/"
                                .concat(ConfigUtil.DOWNLOAD_DIR)
                                .concat("/")
                                .concat(videoId)
                                .concat(MediaUtil.PCM_FILE_SUFFIX);
                    } else {
                        path = MediaUtil.getCacheDirectory(mContext.getApplication(), "")
                                + "/"
                                .concat(ConfigUtil.DOWNLOAD_DIR)
                                .concat("/")
                                .concat(videoId)
                                .concat(".mp4");
                    }

                    File pcmFile = new File(path);
                    // A missing file empties path and skips preparation, so the player stays
                    // unprepared and the controls gated on isPrepared stay inactive.
                    if (!pcmFile.exists()) {
                        path = "";
                    } else {
                        player.setDRMVideoPath(path, mContext);
                        player.prepareAsync();
                    }
                }

            }


        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", "" + e);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //判断是不是本地视频
    private void filterVideoType(VideoInfoWrapper wrapper) {
        // Only cached videos are considered; a cached video is local unless its video type is "CC"
        // in any case. Uncached videos leave isLocalPlay unchanged.
        if (CacheDataHelper.isCached(videoId)) {
            isLocalPlay = !wrapper.getVideoType().equalsIgnoreCase("CC");
        }
    }

    /**
     * 先释放资源
     * 真正的在surfacetexture中初始化的
     */
    private void initPlayInfo() {
        // The previous player is reset and released first, so each call leaves exactly one player
        // holding the Surface.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        isPrepared = false;
        // isPrepared is cleared before the new player exists, so timer ticks and touch handlers
        // ignore it until onPrepared.
        player = new DWIjkMediaPlayer();

        // Hardware volume keys then control the music stream, the same stream the volume bar
        // drives.
        mContext.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        player.reset();
        // Uses the Surface field that the surface callback set just before calling setVideoData.
        player.setSurface(surface);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        // preparedListener continues setup once prepareAsync completes.
        player.setOnPreparedListener(preparedListener);
        player.setDRMServerPort(CCdrmServerManager.getInstance().getDrmServerPort());


        // The speed menu and every click listener are rebuilt for each new player;
        // setOnClickListener replaces the earlier ones.
        initSpeedPlayMenu();
        initEvent();
    }

    /**
     * Starts a wrapper: hides the bars, shows the spinner, cancels the progress tick, builds a new
     * player with the kept definition, decides local or streamed from the cache and calls
     * setVideoInfo. The surface callbacks call it again with the stored wrapper whenever the
     * surface is recreated.
     */
    public void setVideoData(VideoInfoWrapper infoWrapper) {
        this.infoWrapper = infoWrapper;
        // setLayoutVisibility returns at once when there is no player yet or its duration is not
        // positive, so on the first video this only matters for the spinner below.
        setLayoutVisibility(GONE, false);
        bufferProgressBar.setVisibility(VISIBLE);

        ivCenterPlay.setVisibility(GONE);

        //重置播放位置
        currentPlayPosition = 0;
        // Compares against the previous videoId before it is overwritten: a new video starts at 0,
        // while the same video keeps currentPosition for onPrepared.
        if (!TextUtils.equals(videoId, infoWrapper.getVideoId())) {
            currentPosition = 0;
        }
        currentDefinitionIndex = 0;
        // Same monitor as the synchronized initTimerTask, startPlayerTimerTask and the block in
        // parseNetworkInfo, so the tick is not swapped while it is cancelled here.
        synchronized (this) {
            if (null != timerTask)
                timerTask.cancel();
        }
        initPlayInfo();

        // Must follow initPlayInfo because it configures the newly created player.
        player.setDefaultDefinition(defaultDefinition);

        videoId = infoWrapper.getVideoId();
        EncryptType = infoWrapper.getEncryptType();

        videoIdText.setText(infoWrapper.getTitle());

        //判断本地视频类型
        if (CacheDataHelper.isCached(videoId)) {
            // A cached id always means local play here; only streamed videos receive the custom id
            // from getEvn_id.
            isLocalPlay = true;
        } else {
            isLocalPlay = false;
            player.setCustomId(infoWrapper.getEvn_id());
        }


        setVideoInfo(player, infoWrapper);

        CCdrmServerManager.getInstance().getDRMServer().reset();
    }

    /**
     * Root of the inflated layout handed out by getView; every widget field points into this tree.
     */
    View view;

    public View getView() {
        return view;
    }

    /**
     * Keeps the activity and builds everything through initView; playback begins once the
     * TextureView's surface is available and a wrapper has been set.
     */
    public MediaPlayerView(AppCompatActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    /**
     * Inflates the layout, finds the widgets, seeds the time labels and volume bar, fetches system
     * services, registers the surface listener, definition list, network poll and settings
     * observer, and loads the native player libraries.
     */
    private View initView() {

        // Inflated without a parent, so the root's layout params apply only once a caller adds the
        // view to a container.
        view = LayoutInflater.from(mContext).inflate(R.layout.ab_view_media_texture, null);

        rlPlay = (RelativeLayout) view.findViewById(R.id.rl_play);
        textureView = (TextureView) view.findViewById(R.id.playerSurfaceView);

        bufferProgressBar = (ProgressBar) view.findViewById(R.id.bufferProgressBar);
        ivCenterPlay = (ImageView) view.findViewById(R.id.iv_center_play);

        playerTopLayout = (LinearLayout) view.findViewById(R.id.playerTopLayout);
        backPlayList = (ImageView) view.findViewById(R.id.backPlayList);
        videoIdText = (TextView) view.findViewById(R.id.videoIdText);
        ivDownloadPlay = (ImageView) view.findViewById(R.id.iv_download_play);
        ivTopMenu = (ImageView) view.findViewById(R.id.iv_top_menu);
        playerBottomLayout = (LinearLayout) view.findViewById(R.id.playerBottomLayout);

        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        playDuration = (TextView) view.findViewById(R.id.playDuration);
        skbProgress = (SeekBar) view.findViewById(R.id.skbProgress);
        videoDuration = (TextView) view.findViewById(R.id.videoDuration);
        ivFullscreen = (ImageView) view.findViewById(R.id.iv_fullscreen);
        tvDefinition = (TextView) view.findViewById(R.id.tv_definition);

        volumeLayout = (LinearLayout) view.findViewById(R.id.volumeLayout);
        volumeSeekBar = (VerticalSeekBar) view.findViewById(R.id.volumeSeekBar);
        subtitleText = (TextView) view.findViewById(R.id.subtitleText);
        subtitleText.setVisibility(GONE);

        ivLock = (ImageView) view.findViewById(R.id.iv_lock);
        spaceview = view.findViewById(R.id.spaceview);
        rightsheetRl = (RelativeLayout) view.findViewById(R.id.rightsheet_rl);
        definitionRv = (RecyclerView) view.findViewById(R.id.definition_rv);

        // Both labels show the text for zero milliseconds until the player reports a duration.
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 当前音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's max is the stream's own maximum, so its progress is a raw volume index that
        // seekBarChangeListener passes straight to setStreamVolume.
        volumeSeekBar.setThumbOffset(2);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        mSpeedPlayBtn = (TextView) view.findViewById(R.id.speedPlayBtn);
        ivLock.setSelected(false);

        CCdrmServerManager.getInstance().getDRMServer().reset();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);


        // MyGesture turns drags into seeking or volume changes and taps into control toggles.
        detector = new GestureDetector(mContext, new MyGesture());
        initPlayHander();


        // Playback is started from this listener's onSurfaceTextureAvailable.
        textureView.setSurfaceTextureListener(surfaceTextureListener);

        initDefinitionRecyclerView();


        // isLocalPlay still has its default false while the constructor runs, so the network poll
        // is always started here.
        if (!isLocalPlay) {
            initNetworkTimerTask();
        }

        registerVolumeChangeReceiver();//注册音量变化监听
        // The native player libraries load here, before the surface callback can create a
        // DWIjkMediaPlayer.
        DWIjkMediaPlayer.loadLibrariesOnce(null);
        DWIjkMediaPlayer.native_profileBegin("libijkplayer.so");

        return view;
    }

    public void hideBufferView() {
        bufferProgressBar.setVisibility(GONE);
    }

    /**
     * Pauses and updates the icon if playing, cancels the progress tick, then stops and resets the
     * player, which clears its source so it must be prepared again before playing.
     */
    public void changeTask() {
        if (player == null) {
            return;
        }
        if (player != null && player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);
        }
        //暂停定时器
        if (null != timerTask)
            timerTask.cancel();
        player.stop();
        player.reset();
    }

    /**
     * Only hides the bars; passing true changes nothing.
     */
    public void setEnable(boolean canClick) {
        if (!canClick) {
            playerBottomLayout.setVisibility(GONE);
            playerTopLayout.setVisibility(GONE);
        }
    }

    /**
     * A new PopMenu is built with each player, preselecting currentSpeedFlag, so the chosen speed
     * carries over to later videos.
     */
    private void initSpeedPlayMenu() {
        mSpeedPlayBtn.setVisibility(View.VISIBLE);

        int X = 100;
        int Y = 100;
        speedPlayMenu = new PopMenu(mContext, R.drawable.popdown, currentSpeedFlag, X, Y);
        speedPlayMenu.addItems(speedArray);
        speedPlayMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // The flag is stored so the next onPrepared reapplies it; for example id 2 shows
                // "1.5倍" and sets speed 1.5f.
                currentSpeedFlag = id;
                mSpeedPlayBtn.setText(speedArray[id] + "倍");
                Toast.makeText(mContext, speedArray[id] + "倍", Toast.LENGTH_SHORT).show();
                player.setSpeed(Float.parseFloat(speedArray[id]));
            }
        });
    }

    /**
     * Index into speedArray; 1 selects "1.0".
     */
    int currentSpeedFlag = 1;

    /**
     * 设置点击事件
     */
    private void initEvent() {


        // Touches are consumed but ignored until preparation; afterwards each one restarts the
        // five-second hide delay before the gesture detector sees it.
        rlPlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!isPrepared) {
                    return true;
                }
                resetHideDelayed();
                detector.onTouchEvent(event);
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);

        // resetHideDelayed posts a hide, but when the player has a duration setLayoutVisibility
        // removes it again and hides the bars at once.
        ivTopMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                setLayoutVisibility(GONE, false);
                showTopPopupWindow();
            }
        });

        ivCenterPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Download is delegated to the observer; with none set the tap only restarts the hide
        // delay.
        ivDownloadPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();

                if (videoObserver != null) {
                    videoObserver.download();
                }
            }
        });
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlayStatus();
            }
        });
        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

        backPlayList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                // The back arrow only leaves landscape; in portrait it just restarts the hide
                // delay.
                if (!ScreenUtils.isPortrait()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        ivLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                // Unlocking shows the bars with auto-hide; locking pins the current landscape
                // rotation, hides everything and then shows only the lock icon. While locked,
                // orientation changes, drags and double taps are ignored.
                if (ivLock.isSelected()) {
                    ivLock.setSelected(false);
                    ivLock.setImageResource(R.mipmap.ab_unlock);
                    setLayoutVisibility(VISIBLE, true);
                    toastInfo("已解开屏幕");
                } else {
                    ivLock.setSelected(true);
                    ivLock.setImageResource(R.mipmap.ab_lock);
                    setLandScapeRequestOrientation();
                    setLayoutVisibility(GONE, true);
                    ivLock.setVisibility(VISIBLE);
                    toastInfo("已锁定屏幕");
                }
            }
        });
        ivFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                // Switches between fixed landscape and portrait; onConfigurationChanged then
                // updates the icon and resizes the video.
                if (ScreenUtils.isPortrait()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        tvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                openSheet();
            }
        });
        // An empty listener makes the sheet clickable, so taps on its background are consumed
        // there instead of reaching the views beneath.
        rightsheetRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSpeedPlayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedPlayMenu.showAsDropDown(mSpeedPlayBtn);
            }
        });
    }

    private void showTopPopupWindow() {
    }

    /**
     * 定义adapter
     */
    private CommonAdapter definitionAdapter;

    /**
     * Binds defintionList to the sheet; initDefinitionData later clears and refills this same list
     * instance and notifies the adapter.
     */
    private void initDefinitionRecyclerView() {
        definitionAdapter = new CommonAdapter<DefinitionBean>(mContext, R.layout.ab_media_definition, defintionList) {
            @Override
            protected void convert(ViewHolder holder, final DefinitionBean definitionBean, final int position) {

                TextView lowlevel = holder.getView(R.id.lowlevel);
                lowlevel.setText(definitionBean.getTitle());
                // Binding the selected row also updates the bottom label, so the label follows
                // currentDefinitionIndex on every redraw.
                if (currentDefinitionIndex == position) {
                    tvDefinition.setText(definitionBean.getTitle());
                    lowlevel.setTextColor(mContext.getResources().getColor(R.color.ab_green));
                } else {
                    lowlevel.setTextColor(mContext.getResources().getColor(R.color.MainViewDescColor));
                }
                lowlevel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Records the row and its code, saves position and play state if
                            // prepared, then resets the player and requests the new definition, so
                            // that a later onPrepared can seek to currentPosition and honour
                            // isPlaying.
                            currentDefinitionIndex = position;
                            defaultDefinition = definitionMap.get(definitionBean.getTitle());
                            tvDefinition.setText(definitionBean.getTitle());
                            if (isPrepared) { // 记录切换清晰度前的播放位置和状态
                                currentPosition = (int) player.getCurrentPosition();
                                if (player.isPlaying()) {
                                    isPlaying = true;
                                } else {
                                    isPlaying = false;
                                }
                            }
                            setLayoutVisibility(GONE, false);
                            bufferProgressBar.setVisibility(VISIBLE);
                            // The current DRM stream is disconnected before the reset and the
                            // server reset after it; the Surface is set again on the reset player
                            // before the new definition is requested.
                            CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();
                            player.reset();
                            CCdrmServerManager.getInstance().getDRMServer().reset();
                            player.setSurface(surface);

                            player.setDefinition(mContext, defaultDefinition);

                        } catch (IOException e) {
                            Log.e("player error", e.getMessage());
                        }
                        // Runs even when setDefinition throws; the redraw moves the highlight to
                        // the tapped row.
                        closeSheet();
                        definitionAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        definitionRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        definitionRv.setAdapter(definitionAdapter);

    }

    /**
     * Reacts to sharp accelerometer changes: if the largest per-axis change exceeds 2 and two
     * whole seconds have passed since the last request, it asks for sensor rotation when system
     * auto-rotate is on, otherwise for no sensor. Example: (0,9,0) then (6,4,1) gives changes 6,
     * 5, 1; the max 6 passes.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor == null) {
            return;
        }
        //屏幕锁定时不处理方向变化
        if (ivLock.isSelected()) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            // Whole seconds, so the throttle counts second boundaries rather than milliseconds.
            long stamp = mCalendar.getTimeInMillis() / 1000;
            mCalendar.get(Calendar.SECOND);

            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);

            double maxPyPz = getMaxValue(px, py, pz);
            if (maxPyPz > 2 && ((stamp - lastTimeStamp) > 1)) {
                lastTimeStamp = stamp;
                if (checkCanSetOriewntation()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }

            // Stored on every accelerometer event, throttled or not, so each comparison is between
            // consecutive readings.
            mX = x;
            mY = y;
            mZ = z;
        }


    }

    /**
     * True only when the system auto-rotate setting is 1; a missing setting counts as 0.
     */
    public boolean checkCanSetOriewntation() {
        return Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    // 点播播放Error回调接口
    @Override
    public void onPlayError(DreamwinException exception) {

        mContext.runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    public void onResume() {
        // A freeze from onPause restarts a prepared player unconditionally; otherwise only a saved
        // true state restarts it, and null or false leaves it alone.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared && player != null) {
                player.start();
            }
        } else {
            if (isPlaying != null && isPlaying) {
                if (isPrepared && player != null) {
                    player.start();
                }
            }
        }
        // The accelerometer is registered only for streamed video; onStop unregisters it in every
        // case.
        if (!isLocalPlay) {
            //重新加入重力感应
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }

    }

    public void onPause() {
        // A prepared player records whether it was playing and pauses; an unprepared one sets
        // isFreeze so the coming onPrepared does not autostart.
        if (isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            player.pause();
        } else {
            isFreeze = true;
        }
    }

    public void onStop() {
        // Unregisters in every case, while onResume registers only for streamed video; for
        // streamed video the current landscape rotation is then pinned.
        sensorManager.unregisterListener(this); // 取消注册
        if (!isLocalPlay) {
            setLandScapeRequestOrientation();
        }

        // Steps back one second, e.g. 65000 becomes 64000; values of 1000 or less stay as they
        // are.
        if (currentPlayPosition > 1000) {
            // 播放进度回退1秒
            currentPlayPosition -= 1000;
        }
    }

    public void onDestroy() {
        // Teardown order: timer tasks and timer, both handlers, a last position save for local
        // play, the texture view, the player, the DRM stream, the dialog, then the settings
        // observer.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
            networkInfoTimerTask = null;
        }
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
        // Pending hides and ticks are dropped before the handlers are nulled; onError checks
        // alertHandler for null, so later errors are not sent.
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;

        alertHandler.removeCallbacksAndMessages(null);
        alertHandler = null;
        // Saves the last ticked position before the player is released.
        updateDataPosition();

        if (textureView != null) {
            textureView.setVisibility(View.GONE);
        }

        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();

        if (dialog != null) {
            dialog.dismiss();
        }
        if (!isLocalPlay) {
            if (null != networkInfoTimerTask) {
                networkInfoTimerTask.cancel();
            }
        }

        unregisterVolumeChangeReceiver();
    }

    /**
     * Polls connectivity on the timer thread, first at once and then every 2000 ms;
     * parseNetworkInfo only acts on a change.
     */
    private void initNetworkTimerTask() {
        networkInfoTimerTask = new TimerTask() {
            @Override
            public void run() {
                parseNetworkInfo();
            }
        };
        timer.schedule(networkInfoTimerTask, 0, 2000);
    }

    /**
     * Replaces any running progress tick with one that fires at once and then every 1000 ms,
     * sending message 0 to playerHandler only while prepared; nothing is scheduled once onDestroy
     * has nulled the timer.
     */
    private synchronized void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        if (timer != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 定义listener
     */
    IMediaPlayer.OnPreparedListener preparedListener = new
            IMediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(IMediaPlayer mp) {

                    // Runs when prepareAsync finishes: starts the tick, starts playback unless
                    // frozen or saved as paused, seeks back, applies the speed, fills the
                    // definition list for streamed video, hides the spinner, sizes the view and
                    // shows the duration.
                    isPrepared = true;
                    initTimerTask();
                    Log.d("videoPlayer", "onPrepared initTimerTask");
                    if (!isFreeze) {
                        // Null means nothing saved, so a fresh video autostarts; false keeps a
                        // video paused after a pause or definition switch.
                        if (isPlaying == null || isPlaying) {
                            player.start();
                            ivPlay.setImageResource(R.mipmap.ab_pause);

                        }
                    }

                    // Streamed video returns to the position saved on surface loss or definition
                    // switch, then starts playing only when the state above allows it.
                    if (!isLocalPlay) {
                        if (currentPosition > 0) {
                            player.seekTo(currentPosition);
                        }
                        if (!isFreeze && (isPlaying == null || isPlaying)) {
                            player.start();
                            ivPlay.setImageResource(R.mipmap.ab_pause);
                        }

                    } else {

                        //本地视频从保存的进度继续播放
                        if (CacheDiskUtils.getInstance("position").getString(videoId) != null) {
                            // Local video resumes from the text stored under videoId in the
                            // "position" cache and always starts, even when frozen; e.g. "64000"
                            // seeks to 64 s. With nothing stored it relies on the start above.
                            player.seekTo(Integer.parseInt(CacheDiskUtils.getInstance("position").getString(videoId)));
                            player.start();
                            ivPlay.setImageResource(R.mipmap.ab_pause);
                        }
                    }

                    // currentSpeedFlag picks the entry, so the default 1 applies 1.0f to every new
                    // player.
                    player.setSpeed(Float.parseFloat(speedArray[currentSpeedFlag]));
                    // Local play reads the map but leaves the sheet list unchanged.
                    definitionMap = player.getDefinitions();
                    if (!isLocalPlay) {
                        initDefinitionData();
                    }

                    bufferProgressBar.setVisibility(GONE);
                    setSurfaceViewLayout();

                    videoDuration.setText(ParamsUtil.millsecondsToStr((int) player.getDuration()));

                }
            };
    /**
     * 设置surfaceview大小
     */

    private void setSurfaceViewLayout() {
        // Portrait gives the video full width and 200 dp of height with no spacer; landscape uses
        // the full screen size and shows the spacer. Either way the texture is centered.
        RelativeLayout.LayoutParams layoutParams;
        if (ScreenUtils.isPortrait()) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(200)
            );
            spaceview.setVisibility(View.GONE);
        } else {
            spaceview.setVisibility(View.VISIBLE);

            layoutParams = new RelativeLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight()
            );
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(layoutParams);
    }

    /*
     * 拖动进度条
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new
            SeekBar.OnSeekBarChangeListener() {

                // Target position in milliseconds, updated on each progress change and sought to
                // when the drag ends.
                int progress = 0;

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // While offline, streamed video ignores the release; local video always seeks.
                    // The hide delay resumes only when the seek happens.
                    if (networkConnected || isLocalPlay) {
                        player.seekTo(progress);
                        playerHandler.postDelayed(hidePlayRunnable, 5000);
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    playerHandler.removeCallbacks(hidePlayRunnable);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (networkConnected || isLocalPlay) {
                        // Bar progress to milliseconds: with max 100 and a 600000 ms video,
                        // progress 25 gives 150000. It also runs for the tick's setProgress calls,
                        // but only onStopTrackingTouch uses the value.
                        this.progress = (int) (progress * player.getDuration() / seekBar.getMax());
                    }
                }
            };

    // 缓冲显示
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        skbProgress.setSecondaryProgress(percent);
    }

    // 错误监听
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (-15 == what) {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
        // Every error code is sent to alertHandler as the message's what; returning false reports
        // the error as not handled.
        Message msg = new Message();
        msg.what = what;
        if (null != alertHandler) {
            alertHandler.sendMessage(msg);
        }

        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The spinner appears on a buffering start only while playing; any buffering end hides it.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.isPlaying()) {
                    Log.d("videoPlayer", "MEDIA_INFO_BUFFERING_START");
                    bufferProgressBar.setVisibility(VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d("videoPlayer", "MEDIA_INFO_BUFFERING_END");
                bufferProgressBar.setVisibility(GONE);
                break;
        }

        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {


        // Only a prepared player counts; on the UI thread both positions and the stored disk
        // position go to 0 before the observer is told, so the next play starts from the
        // beginning.
        if (isPrepared) {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    currentPlayPosition = 0;
                    currentPosition = 0;
                    updateCompleteDataPosition();
                    if (videoObserver != null) {
                        videoObserver.onCompletion(true);
                    }
                }
            });
        }

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Reapplies the orientation-based layout; the reported width and height are not used.
        setSurfaceViewLayout();
    }


    /**
     * Receives error codes from onError and passes them only to the base Handler.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void checkNetWorkInfo() {
        // When the wifi-only preference rules out the current network, shows a notice, pauses on
        // the UI thread and stops the network poll.
        if (!isNetWorkValid()) {
            ToastUtils.showShort("推荐连接wifi网络观看，也可至设置页面关闭wifi下播放视频选项~播放视频注意流量消耗~");
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doPause();
                }
            });
            if (null != networkInfoTimerTask) {
                networkInfoTimerTask.cancel();
            }
        }
    }

    private boolean isNetWorkValid() {
        // The network counts as valid unless the "wifi" cache entry is "1" in any case; then only
        // available wifi qualifies.
        if (CacheDiskUtils.getInstance().getString("wifi") != null && CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1")) {
            return NetworkUtils.isWifiAvailable();
        }
        return true;
    }

    private void parseNetworkInfo() {
        // Runs on the timer thread. A change to wifi or mobile restarts the tick and marks the
        // network connected; a change to no network stops the streamed tick and clears
        // networkConnected. Example: polls of wifi, wifi, none cause one restart and one stop.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.WIFI) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.WIFI;

            } else {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.MOBILEWEB;
            }
            // Restarting on every change also resumes the tick after an offline spell.
            startPlayerTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                return;
            }
            currentNetworkStatus = NetworkStatus.NETLESS;
            showNetlessToast();
            // Stops the progress ticks of streamed video while offline. networkConnected = false
            // also blocks seeks on streamed video.
            synchronized (this) {
                if (timerTask != null && !isLocalPlay) {
                    timerTask.cancel();
                }
            }
            networkConnected = false;
        }

    }

    private void showWifiToast() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "已切换至wifi", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Deprecated
    private void showMobileDialog() {
        // With wifi-only set, shows a dialog that cannot be closed by outside taps, whose button
        // opens the settings route and finishes the activity on arrival, and stops the player
        // through changeTask; otherwise asks whether to continue on mobile data, toggling playback
        // once when shown and again on either button.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                if (isWifiOnly()) {
                    AlertDialog alertDialog3 = dialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/cloud/ac/center/setting").navigation(mContext, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            mContext.finish();
                                        }
                                    });
                                }
                            }
                    ).setMessage("当前已设置只能wifi状态下观看视频！若要使用流量观看请至个人中心设置！").create();
                    alertDialog3.setCanceledOnTouchOutside(false);
                    alertDialog3.show();
                    changeTask();
                } else {
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            changePlayStatus();
                        }
                    }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            changePlayStatus();
                        }
                    }).setMessage("当前为移动网络，是否继续播放？").create().show();
                    changePlayStatus();
                }
            }
        });
    }

    WifiNotifyDialog wifiNotifyDialog;

    //移动网络提示
    private void showMobileDialogV2() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The wifi-only preference picks dialog type "1", which leads to settings, or "0",
                // which offers to continue.
                if (isWifiOnly()) {
                    popupDialog("当前已设置只能wifi状态下观看视频！若要使用流量观看请至个人中心设置", "1");
                } else {
                    popupDialog("当前为移动网络，是否继续播放？", "0");
                }
            }
        });
    }

    //1设置界面；0继续播放
    private void popupDialog(String s, String type) {
        // Toggles playback before the dialog appears; yes then opens settings and finishes the
        // activity on arrival for "1", or toggles playback back for "0", and no finishes the
        // activity.
        changePlayStatus();
        wifiNotifyDialog = new WifiNotifyDialog(mContext, s, type, R.style.CustomDialogStyle);
        wifiNotifyDialog.setDoAction(new WifiNotifyDialog.DoAction() {
            @Override
            public void doYes() {
                wifiNotifyDialog.colseDialog();
                if (type.equalsIgnoreCase("1")) {
                    ARouter.getInstance().build("/cloud/ac/center/setting").navigation(mContext, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            mContext.finish();
                        }
                    });
                } else {
                    changePlayStatus();
                }

            }

            @Override
            public void doNo() {
                wifiNotifyDialog.colseDialog();
                mContext.finish();
            }
        });
        // Centered and not closable by outside taps, so the user must choose a button.
        wifiNotifyDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        wifiNotifyDialog.setCanceledOnTouchOutside(false);
        wifiNotifyDialog.show();
    }

    private boolean isWifiOnly() {
        // Same "wifi" cache entry as isNetWorkValid; a missing entry means not wifi-only.
        if (CacheDiskUtils.getInstance().getString("wifi") != null) {
            return CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1");
        } else {
            return false;
        }
    }

    private void showNetlessToast() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Same tick as initTimerTask, but recreates the timer if onDestroy had nulled it.
     */
    private synchronized void startPlayerTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 0, 1000);
    }

    private Handler playerHandler;

    private void initPlayHander() {
        // Created on the constructing thread's looper, so the timer thread's messages are handled
        // there rather than on the timer thread.
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (player == null) {
                    return;
                }
                // Runs on the handler's thread once per timer tick. For local play,
                // updateDataPosition then writes this position to disk, except while a stopped
                // player rests at the reset 0 position.
                if (player.isPlaying() || currentPlayPosition != 0) {
                    currentPlayPosition = (int) player.getCurrentPosition();
                    updateDataPosition();
                }
                // Positions and duration are in ms; e.g. max 1000, position 150000 and duration
                // 600000 give progress 250. No duration yet leaves the bar and label untouched.
                int duration = (int) player.getDuration();
                if (duration > 0) {
                    long pos = skbProgress.getMax() * currentPlayPosition / duration;
                    playDuration.setText(ParamsUtil.millsecondsToStr((int) player.getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }
                if (videoObserver != null) {
                    videoObserver.onUpdata(currentPlayPosition);
                }

            }
        };
    }

    /**
     * Optional host callback; each use checks it for null first.
     */
    private VideoObserver videoObserver;

    public void setVideoObserver(VideoObserver videoObserver) {
        this.videoObserver = videoObserver;
    }

    /**
     * Takes any View visibility constant, despite the parameter name.
     */
    public void setTopSpace(int gone) {
        spaceview.setVisibility(gone);
    }

    public void setDownLoadIcon(int gone) {
        ivDownloadPlay.setVisibility(gone);
    }

    /**
     * setLayoutVisibility calls this whenever it gets past its early return, so showing or hiding
     * the bars also closes the sheet.
     */
    public void closeSheet() {
        rightsheetRl.setVisibility(GONE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_list_out));
    }

    public void openSheet() {
        rightsheetRl.setVisibility(VISIBLE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_list_in));
    }

    /**
     * 计算屏幕尺寸对应的布局参数
     *
     * @param siz
     * @return
     */
    private RelativeLayout.LayoutParams getScreenSizeParams(int siz) {
        // Area is full width by two fifths of the height in portrait, or the whole display in
        // landscape. Percent entries fit the video to it keeping aspect, using 600x400 when the
        // player reports 0, then scale by the percentage. Example: 1920x1080 landscape, 1280x720
        // video, "75%": factor 1.5 fits 1920x1080, then 1440x810.
        currentScreenSizeFlag = siz; // 保存当前屏幕尺寸
        int width = 0;
        int height = 0;
        //如果是竖屏
        if (ScreenUtils.isPortrait()) {
            width = wm.getDefaultDisplay().getWidth();
            height = wm.getDefaultDisplay().getHeight() * 2 / 5;

        } else {
            width = wm.getDefaultDisplay().getWidth();
            height = wm.getDefaultDisplay().getHeight();

        }

        String s = screenSizeArray[siz];
        // True only for labels with text before the percent sign; index 0 skips the fitting and
        // returns the area itself.
        if (s.indexOf("%") > 0) {

            int s_width = 600;
            int s_height = 400;
            int s__width = player.getVideoWidth();
            if (s__width != 0) {
                s_width = s__width;
            }
            int s__height = player.getVideoHeight();
            if (s__height != 0) {
                s_height = s__height;
            }

            // 如果视频的实际宽或高小于了设备的屏幕的宽或高，则将视频进行等比例扩大。
            if (s_width <= width && s_height <= height) {
                // Both sides fit, so scale up by the smaller ratio and neither side overflows.
                float su = Math.min((float) width / (float) s_width,
                        (float) height / (float) s_height);
                width = (int) Math.ceil((float) s_width * su);
                height = (int) Math.ceil((float) s_height * su);
            }
            // 如果视频的实际宽或高大于了设备的屏幕的宽或高，则将视频进行等比例缩小。
            else {
                // Otherwise shrink by the larger ratio, e.g. 3840x2160 in 1920x1080 gives factor 2
                // and 1920x1080.
                float su = Math.max((float) s_width / (float) width,
                        (float) s_height / (float) height);
                width = (int) Math.ceil((float) s_width / su);
                height = (int) Math.ceil((float) s_height / su);
            }
            int num = ParamsUtil.getInt(s.substring(0, s.indexOf("%")));
            // Integer math truncates, e.g. 1333 * 75 / 100 gives 999.
            width = width * num / 100;
            height = height * num / 100;

        }
        return new RelativeLayout.LayoutParams(width, height);
    }

    private List<DefinitionBean> defintionList = new ArrayList<>();

    private void initDefinitionData() {
        // Rebuilds the rows from definitionMap in the map's iteration order, each holding a title
        // and code, then redraws; nothing happens before the player has supplied a map.
        if (definitionMap == null) return;
        defintionList.clear();
        definitionMap.size();

        for (String s : definitionMap.keySet()) {
            DefinitionBean bean = new DefinitionBean();
            bean.setTitle(s);
            bean.setCode(definitionMap.get(s));
            defintionList.add(bean);
        }
        definitionAdapter.notifyDataSetChanged();
    }

    private int lastPlayPosition;

    private void setLandScapeRequestOrientation() {
        // Rotation 90 pins normal landscape and 270 reverse landscape; any other rotation leaves
        // the requested orientation unchanged.
        int orientation = wm.getDefaultDisplay().getRotation();
        if (orientation == Surface.ROTATION_90) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Surface.ROTATION_270) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private void downloadCurrentVideo() {
        Toast.makeText(mContext, "文件已加入下载队列", Toast.LENGTH_SHORT).show();
    }

    private MediaPlayerView.SettingsContentObserver mSettingsContentObserver;

    private void registerVolumeChangeReceiver() {
        // Watches all system settings, descendants included, on a Handler of the constructing
        // thread, so volume changes made elsewhere move volumeSeekBar; onDestroy unregisters it.
        mSettingsContentObserver = new SettingsContentObserver(mContext.getApplicationContext(), new Handler());
        mContext.getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
    }

    private void unregisterVolumeChangeReceiver() {
        mContext.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    /**
     * Mirrors the music-stream volume into volumeSeekBar on any settings change; exceptions are
     * printed and ignored.
     */
    public class SettingsContentObserver extends ContentObserver {
        private Context context;


        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);
            try {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int index = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                // setProgress also fires seekBarChangeListener, which writes the same index back
                // to the stream and updates currentVolume.
                volumeSeekBar.setProgress(index);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Syncs the bar when the level differs from the last known one and shows the bars while
        // prepared; the event is still passed on, so the key keeps its normal effect.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != currVolume) {
                currentVolume = currVolume;
                volumeSeekBar.setProgress(currentVolume);
            }
            if (isPrepared) {
                setLayoutVisibility(VISIBLE, true);
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Returns the strictly largest of three values, or 0 when the largest is shared: (3,7,1) gives
     * 7, (4,4,1) gives 0.
     */
    private int getMaxValue(int a, int b, int c) {
        int max;
        if (a > b && a > c) {
            max = a;
        } else if (b > a && b > c) {
            max = b;
        } else if (c > a && c > b) {
            max = c;
        } else {
            max = 0;
        }
        return max;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Cancels any pending hide, records isDisplay, closes the sheet, dismisses the menus when
     * hiding, and schedules a hide in 5000 ms when isDisplay is true. Portrait shows only
     * fullscreen and definition; landscape adds back and lock. Local play hides download, menu and
     * definition.
     */
    public void setLayoutVisibility(int visibility, boolean isDisplay) {
        if (player == null || player.getDuration() <= 0) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;

        closeSheet();

        if (definitionMenu != null && visibility == GONE) {
            definitionMenu.dismiss();
        }

        if (speedPlayMenu != null && visibility == GONE) {
            speedPlayMenu.dismiss();
        }

        if (isDisplay) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

        if (ScreenUtils.isPortrait()) {
            ivFullscreen.setVisibility(visibility);
            ivFullscreen.setImageResource(R.mipmap.ab_fullscreen);
            ivLock.setVisibility(GONE);
            volumeLayout.setVisibility(GONE);
            backPlayList.setVisibility(GONE);
            tvDefinition.setVisibility(VISIBLE);
            ivTopMenu.setVisibility(GONE);


        } else {
            ivFullscreen.setVisibility(visibility);
            ivFullscreen.setImageResource(R.mipmap.ab_exit_fullscreen);
            backPlayList.setVisibility(visibility);

            ivLock.setVisibility(visibility);
            //如果锁住屏幕 左右都隐藏
            visibility = ivLock.isSelected() ? GONE : visibility;
            volumeLayout.setVisibility(visibility);
        }
        if (isLocalPlay) {
            ivDownloadPlay.setVisibility(GONE);
            ivTopMenu.setVisibility(GONE);
            tvDefinition.setVisibility(GONE);
        }

        // visibility may already be forced to GONE by the lock above, so in landscape the bars
        // follow the lock.
        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);
    }

    /**
     * Restarts the 5000 ms countdown to hidePlayRunnable without changing visibility.
     */
    private void resetHideDelayed() {
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * 设置手势
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        /**
         * Drag direction, fixed on the first scroll after onDown: true seeks, false changes
         * volume, null until decided.
         */
        private Boolean isVideo;
        /**
         * Position and volume captured in onDown; drags are added to these, so the result tracks
         * the total drag instead of compounding.
         */
        private float scrollCurrentPosition;
        private float scrollCurrentVolume;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (ivLock.isSelected()) {
                return true;
            }

            if (isVideo == null) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
            }

            if (isVideo) {

                parseVideoScroll(distanceX);
            } else {
                parseAudioScroll(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        private float scrollTotalDistance;

        /**
         * distanceX is negative when moving right, so the total is subtracted; three quarters of
         * the display width spans the whole duration. Example: width 1000, duration 600000, start
         * 100000, 75 px right gives 100000 + 75*600000/750 = 160000. Clamped to 0..duration and
         * sought at once.
         */
        private void parseVideoScroll(float distanceX) {

            if (!isDisplay) {
                setLayoutVisibility(VISIBLE, true);

            }
            scrollTotalDistance = scrollTotalDistance + distanceX;
            float duration = player.getDuration();
            float pos = scrollCurrentPosition - scrollTotalDistance * duration / (wm.getDefaultDisplay().getWidth() * 0.75f);
            if (pos < 0) {
                pos = 0;
            } else if (pos > duration) {
                pos = duration;
            }

            player.seekTo((int) pos);
            playDuration.setText(ParamsUtil.millsecondsToStr((int) pos));
            pos = skbProgress.getMax() * pos / duration;
            skbProgress.setProgress((int) pos);
            if (videoObserver != null) {
                videoObserver.onSeek();
            }
        }

        /**
         * Dragging up gives positive distanceY and raises the volume; three quarters of the
         * display height spans the full range. Example: max 15, height 2000, start 5, 300 px up
         * gives 5 + 15*300/1500 = 8, clamped to 0..max. The bar's listener sets the stream.
         */
        private void parseAudioScroll(float distanceY) {

            if (!isDisplay) {
                setLayoutVisibility(VISIBLE, true);

            }

            scrollTotalDistance = scrollTotalDistance + distanceY;
            currentVolume = (int) ((scrollCurrentVolume +
                    maxVolume * scrollTotalDistance / (wm.getDefaultDisplay().getHeight() * 0.75f)));
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each gesture starts a fresh total and direction and snapshots the current position
            // and volume.
            scrollTotalDistance = 0;
            isVideo = null;
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            // A locked screen ignores double taps; otherwise the bars are shown and playback
            // toggles.
            if (ivLock.isSelected()) {
                return true;
            }
            if (!isDisplay) {
                setLayoutVisibility(VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(ev);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            // A single tap toggles the bars; showing them schedules the auto-hide.
            if (isDisplay) {
                setLayoutVisibility(GONE, false);
            } else {
                setLayoutVisibility(VISIBLE, true);
            }
            return super.onSingleTapConfirmed(ev);
        }


    }

    /**
     * Toggles on the player's current playing flag and updates the bottom icon; the center icon is
     * hidden either way.
     */
    public void changePlayStatus() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);

        } else {
            player.start();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_pause);
        }
    }

    public void doPause() {
        // Acts only on a prepared, playing player; doStart below is the mirror case.
        if (isPrepared && player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);
        }
    }

    public void doStart() {
        if (isPrepared && !player.isPlaying()) {
            player.start();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_pause);
        }
    }

    /**
     * Whether the bars are shown with an auto-hide pending; single taps use it to choose show or
     * hide.
     */
    private boolean isDisplay;
    /**
     * Posted with a 5000 ms delay by setLayoutVisibility, resetHideDelayed and both seek bars; it
     * hides the bars and clears isDisplay.
     */
    private Runnable hidePlayRunnable = new Runnable() {
        @Override
        public void run() {
            setLayoutVisibility(GONE, false);
        }
    };

    private void updateDataPosition() {
        // Only local play stores positions, as text under videoId in the "position" cache that
        // onPrepared reads back.
        if (isLocalPlay) {
            CacheDiskUtils.getInstance("position").put(videoId, "" + currentPlayPosition);
        }
    }

    private void updateCompleteDataPosition() {
        // Writes 0 regardless of isLocalPlay, so a finished video starts from the beginning next
        // time.
        CacheDiskUtils.getInstance("position").put(videoId, "" + 0);
    }

    /**
     * onUpdata gets the position in ms each tick, onCompletion gets true after the end, onSeek
     * follows each drag seek, and download follows a tap on the download icon.
     */
    public interface VideoObserver {
        void onUpdata(int i);

        void onCompletion(boolean b);

        void onSeek();

        void download();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Hiding then showing reapplies the portrait or landscape control rules with a fresh
        // auto-hide.
        if (isPrepared) {
            setLayoutVisibility(GONE, false);
            setLayoutVisibility(VISIBLE, true);
        }
        // Any configuration change clears the lock.
        ivLock.setSelected(false);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivFullscreen.setImageResource(R.mipmap.ab_fullscreen);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivFullscreen.setImageResource(R.mipmap.ab_exit_fullscreen);
        }
        setSurfaceViewLayout();


    }

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // progress is a raw stream index, since the bar's max is the stream maximum; flag 0
            // shows no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            volumeSeekBar.setProgress(progress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While the volume bar is dragged the bars stay visible; release restarts the
            // five-second hide.
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
    };

    private void toastInfo(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

}
