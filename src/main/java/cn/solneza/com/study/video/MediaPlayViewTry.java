/*
 * Plays one video at a time in a DWMediaPlayer drawn on a SurfaceView inside the inflated
 * media_player_v3 layout, and drives it from on-screen controls, touch gestures, the
 * accelerometer, a network poll and the host activity's lifecycle calls. The constructor builds
 * the layout, the player and the listeners; the host then calls setVideoData, and onPrepared
 * starts the progress tick and playback once the stream is ready. One Timer runs a 600 ms network
 * poll and a 1 s tick whose messages reach playerHandler on the main thread, which refreshes the
 * time label, the seek bar and the VideoObserver. isPrepared gates user actions, while
 * currentPosition and isPlaying carry the play point and play state across reloads. The host shows
 * getView() and forwards onResume, onPause, onStop and onDestroy.
 */
package cn.solneza.com.study.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import cn.solneza.com.study.video.model.VideoInfoWrapper;
import cn.solneza.com.study.video.util.ConfigUtil;
import cn.solneza.com.study.video.util.MediaUtil;
import cn.solneza.com.study.video.util.ParamsUtil;
import cn.solneza.com.study.video.view.PopMenu;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bokecc.sdk.mobile.exception.DreamwinException;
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

/**
 * Receives its own player, surface and sensor callbacks: initPlayInfo and surfaceCreated register
 * this object on the player, initView adds it as the SurfaceHolder callback, and onResume
 * registers it for accelerometer events.
 */
public class MediaPlayViewTry extends View implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SensorEventListener, MediaPlayer.OnCompletionListener, OnDreamWinErrorListener {
    /**
     * Host activity, used for inflation, system services, orientation requests and runOnUiThread;
     * it must be an AppCompatActivity because orientation is requested on it directly.
     */
    AppCompatActivity mContext;
    /**
     * Root of the inflated layout; the visible player lives here, which is why getView() hands it
     * to the host.
     */
    View view;

    /**
     * 是否为离线播放
     */
    private boolean isLocalPlay;

    /**
     * Shown from setVideoData or a definition switch until onPrepared, on
     * MEDIA_INFO_BUFFERING_START while playing, and hidden again on buffering end or through
     * alertHandler on an error.
     */
    private ProgressBar bufferProgressBar;
    private ImageView ivCenterPlay;
    private LinearLayout playerTopLayout;
    private ImageView backPlayList;
    private TextView videoIdText;

    private ImageView ivDownloadPlay;
    private ImageView ivTopMenu;

    private LinearLayout playerBottomLayout;
    private ImageView ivPlay;
    private TextView playDuration;
    private SeekBar skbProgress;
    private TextView videoDuration;
    private ImageView ivFullscreen;
    private TextView tvDefinition;

    private LinearLayout volumeLayout;
    private VerticalSeekBar volumeSeekBar;

    private TextView subtitleText;

    private ImageView ivLock;

    private View spaceview;

    /**
     * 是否在prepared状态
     */
    private boolean isPrepared;
    /**
     * Touch surface of the video area; initEvent routes its events into the gesture detector.
     */
    private RelativeLayout rlPlay;

    /**
     * Holds the SurfaceView created in code; onDestroy empties it after hiding the surface.
     */
    private FrameLayout mSurfaceContainer;

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private String path;
    /**
     * Shared by the network poll and the progress tick. onDestroy cancels it and sets it to null;
     * startPlayerTimerTask creates a new one in that case, initTimerTask does not.
     */
    private Timer timer = new Timer();
    /**
     * The current 1 s progress tick. Both scheduling methods cancel the old task before creating a
     * new one, so at most one tick runs from them.
     */
    private TimerTask timerTask;
    /**
     * Position in milliseconds last read by the playerHandler tick and passed to
     * VideoObserver.onUpdata; onStop moves it back by one second.
     */
    private int currentPlayPosition;
    /**
     * Main-thread handler built in initPlayHander. Any message makes it refresh progress; it also
     * holds hidePlayRunnable, so the auto-hide timer is cancelled together with it in onDestroy.
     */
    private Handler playerHandler;
    private GestureDetector detector;
    private AudioManager audioManager;
    /**
     * Maximum STREAM_MUSIC volume; it is the volume bar's max and the upper clamp for the
     * vertical-swipe volume gesture.
     */
    private int maxVolume;
    private int currentVolume;
    /**
     * Sum of scroll distances since the last onDown; MyGesture turns it into a seek offset or a
     * volume offset from the values saved at the start of the gesture.
     */
    private float scrollTotalDistance;
    /**
     * Whether the controls were last asked to be shown; set by setLayoutVisibility and read by the
     * tap and scroll gestures to toggle or reveal them.
     */
    private boolean isDisplay;
    /**
     * Moves error handling from onError onto the main thread; the message's what is not read,
     * every message gives the same toast. onDestroy nulls it, so errors after that are dropped.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bufferProgressBar.setVisibility(View.GONE);
            toastInfo("视频播放出错");
        }
    };
    /**
     * Previous accelerometer reading per axis, truncated to int, compared with the next reading in
     * onSensorChanged.
     */
    private int mX;
    private int mY;
    private int mZ;
    private SensorManager sensorManager;
    /**
     * Resume point in milliseconds, saved before a reset (definition switch, surface loss) and
     * applied with seekTo in onPrepared for online play; setVideoData and completion set it to 0.
     */
    int currentPosition;
    /**
     * Three states: null means no choice recorded, so onPrepared starts playback; true or false is
     * the state saved by onPause or a definition switch and decides whether onPrepared and
     * onResume start playing.
     */
    private Boolean isPlaying;
    private WindowManager wm;
    /**
     * Index into SCREENSIZE_ARRAY, written by getScreenSizeParams; 1 selects "100%".
     */
    private int currentScreenSizeFlag = 1;
    private int currrentSubtitleSwitchFlag = 0;
    private PopMenu definitionMenu;
    /**
     * Row of defintionList shown as selected and mirrored into tvDefinition; setVideoData puts it
     * back to 0.
     */
    private int currentDefinitionIndex = 0;
    private String[] definitionArray;
    /**
     * Definition title to definition code, taken from player.getDefinitions() in onPrepared; the
     * list rows and the click handler look codes up here by title.
     */
    private Map<String, Integer> definitionMap;
    /**
     * Definition code passed to setDefaultDefinition and setDefinition; setVideoData does not
     * reset it, so a definition picked for one video is requested again for the next.
     */
    private int defaultDefinition = DWMediaPlayer.NORMAL_DEFINITION;
    private boolean firstInitDefinition = true;

    // 网络连接managger
    ConnectivityManager cm;

    private TimerTask networkInfoTimerTask;

    // 播放器实例
    private DWMediaPlayer player;
    /**
     * Set by onPause when the player was not yet prepared, so onPrepared does not start playback
     * in the background; onResume clears it and starts the player if it has been prepared by then.
     */
    private boolean isFreeze = false;
    private boolean isSurfaceDestroy = false;

    // 屏幕尺寸
    private final String SCREENSIZE_ARRAY[] = { "满屏", "100%", "75%", "50%" };
    // 是否显示字幕
    private final String SUBTITLE_SWITCH_ARRAY[] = { "开启", "关闭" };
    // 字幕文件url
    private final String subtitleExampleURL = "http://dev.bokecc.com/static/font/example.utf8.srt";

    /**
     * All setup is done by initView, so the view is ready to load a video as soon as the
     * constructor returns.
     */
    public MediaPlayViewTry(AppCompatActivity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Returns the inflated layout the host must add to its hierarchy.
     */
    public View getView() {
        return view;
    }

    // 网络是否连接
    private boolean networkConnected = true;
    /**
     * Last state seen by parseNetworkInfo; it starts as null, so the first poll takes one of the
     * connected or disconnected branches instead of returning early.
     */
    private NetworkStatus currentNetworkStatus;

    /**
     * Network states told apart by parseNetworkInfo, which acts only when the state changes.
     */
    enum NetworkStatus {
        // 无线网络下
        WIFI,
        // 移动网络下
        MOBILEWEB,
        // 没有网络
        NETLESS;
    }

    /**
     * Builds the player UI in order: widget lookups, volume setup, SurfaceView, system services,
     * gesture detector, handler, player, definition list, network poll, then listeners. The
     * surface callback is added before initPlayInfo creates the player; this works because
     * surfaceCreated fires only once the surface view is attached to a window, which is after
     * construction.
     */
    private View initView() {
        view = LayoutInflater.from(mContext)
                .inflate(R.layout.media_player_v3,null);

        rlPlay = view.findViewById(R.id.rl_play);// 视频区域

        mSurfaceContainer = view.findViewById(R.id.surface_container);

        bufferProgressBar = (ProgressBar) view.findViewById(R.id.bufferProgressBar);// 缓冲进度条
        ivCenterPlay = (ImageView) view.findViewById(R.id.iv_center_play);

        playerTopLayout = (LinearLayout) view.findViewById(R.id.playerTopLayout);// 播放器上方操作区域（包含回退图标、视频标题、更多索引列表pop）
        backPlayList = (ImageView) view.findViewById(R.id.backPlayList);
        videoIdText = (TextView) view.findViewById(R.id.videoIdText);
        ivDownloadPlay = (ImageView) view.findViewById(R.id.iv_download_play);
        ivTopMenu = (ImageView) view.findViewById(R.id.iv_top_menu);



        playerBottomLayout = (LinearLayout) view.findViewById(R.id.playerBottomLayout);// 播放器下方区域（包括播放暂停按钮、当前播放时长、可拖动进度条、当前总时长、
        // “全屏/取消全屏”切换icon、码率切换按钮）
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        playDuration = (TextView) view.findViewById(R.id.playDuration);
        skbProgress = (SeekBar) view.findViewById(R.id.skbProgress);
        videoDuration = (TextView) view.findViewById(R.id.videoDuration);
        ivFullscreen = (ImageView) view.findViewById(R.id.iv_fullscreen);
        tvDefinition = (TextView) view.findViewById(R.id.tv_definition);



        volumeLayout = (LinearLayout) view.findViewById(R.id.volumeLayout);// 音量区域
        volumeSeekBar = (VerticalSeekBar) view.findViewById(R.id.volumeSeekBar);

        subtitleText = (TextView) view.findViewById(R.id.subtitleText);
        // 字幕暂不显示
        subtitleText.setVisibility(View.GONE);

        ivLock = (ImageView) view.findViewById(R.id.iv_lock);


        spaceview = view.findViewById(R.id.spaceview);
        rightsheetRl = (RelativeLayout) view.findViewById(R.id.rightsheet_rl);
        definitionRv = (RecyclerView) view.findViewById(R.id.definition_rv);

        // 初始化播放时长显示
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));

        audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        // The volume bar is scaled 0..maxVolume so its progress equals a STREAM_MUSIC volume step,
        // e.g. with a max of 15 the bar has 16 positions.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setThumbOffset(2);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);

            // The lock starts released, so gestures and accelerometer rotation are active from the
            // start.
            ivLock.setSelected(false);



            // The SurfaceView is created with the application context and added to
            // mSurfaceContainer rather than declared in the layout.
            surfaceView = new SurfaceView(mContext.getApplicationContext());
            mSurfaceContainer.addView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // 重置DRM播放服务
        CCdrmServerManager.getInstance().getDRMServer().reset();

        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // MyGesture turns taps into control toggles and scrolls into seeking or volume changes;
        // rlPlay's touch listener feeds it.
        detector = new GestureDetector(mContext, new MyGesture());
        initPlayHander();

        initPlayInfo();
        initDefinitionRecyclerView();

        // isLocalPlay still has its default false here, so the network poll is started for every
        // new view.
        if (!isLocalPlay) {
            initNetworkTimerTask();
        }

        initEvent();
        registerVolumeChangeReceiver();

        return view;
    }




    /**
     * Lets the host hide the loading spinner without touching playback.
     */
    public void hideBufferView() {
        bufferProgressBar.setVisibility(View.GONE);
    }

    /**
     * Stops the current video without loading another: pauses it with the play icon shown, stops
     * the progress tick, then stop and reset leave the player idle, so setVideoData must run
     * before anything plays again.
     */
    public void changeTask() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);
        }
        isPrepared = false;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;

        }
        player.stop();
        player.reset();
    }

    /**
     * Hides both control bars when disabled; passing true shows nothing again, the bars stay as
     * they are.
     */
    public void setEnable(boolean enable) {
        if (!enable) {
            playerBottomLayout.setVisibility(View.GONE);
            playerTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a new online video: clears the saved positions and definition row, stops the progress
     * tick, returns the player to idle with pause/stop/reset, re-attaches the display when the
     * surface is valid, sets credentials through setVideoInfo and starts an asynchronous prepare
     * that ends in onPrepared. When the surface is not ready yet, surfaceCreated attaches the
     * display later.
     */
    public void setVideoData(VideoInfoWrapper videoInfoWrapper) {
        isPrepared = false;
        setLayoutVisibility(View.GONE, false);
        bufferProgressBar.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.GONE);
        currentPosition = 0;
        currentPlayPosition = 0;
        currentDefinitionIndex = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        player.pause();
        player.stop();
        player.reset();
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            player.setDisplay(surfaceHolder);
        }
        player.setDefaultDefinition(defaultDefinition);
        // setVideoInfo reads videoId from this field rather than from the wrapper, so it must be
        // assigned first.
        videoId = videoInfoWrapper.getVideoId();

        EncryptType = videoInfoWrapper.getEncryptType();

        videoIdText.setText(videoInfoWrapper.getTitle());

        // Forces the online branch of setVideoInfo for videos loaded this way.
        isLocalPlay = false;
        player.setCustomId(videoInfoWrapper.getEvn_id());
        setVideoInfo(player, videoInfoWrapper);
        CCdrmServerManager.getInstance().getDRMServer().reset();
        // Completes asynchronously; onPrepared restarts the tick, hides the spinner and starts
        // playback.
        player.prepareAsync();
    }

    private String videoId;
    private String EncryptType;

    /**
     * 设置视频参数
     * @param videoInfoWrapper
     */
    private void setVideoInfo(
            DWMediaPlayer dwMediaPlayer, VideoInfoWrapper videoInfoWrapper) {
        // For online play the encrypt type picks the credentials: a case-insensitive "admin" uses
        // the account id/key pair from CCdrmServerManager and every other value uses the NO id/key
        // pair. For local play it requests sensor landscape and builds a file path under external
        // storage. Listed runtime exceptions from the player calls are logged, not rethrown.
        try {
            if (!isLocalPlay) {

                if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("admin")){
                    dwMediaPlayer.setVideoPlayInfo(videoId,
                            CCdrmServerManager.getInstance().getCC_Account_id(),
                            CCdrmServerManager.getInstance().getCC_Account_Key(), mContext);
                }else if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("13900000000")){
                    dwMediaPlayer.setVideoPlayInfo(videoId,
                            CCdrmServerManager.getInstance().getCC_Account_NO_id(),
                            CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                }else {
                    dwMediaPlayer.setVideoPlayInfo(videoId,
                            CCdrmServerManager.getInstance().getCC_Account_NO_id(),
                            CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                }

                dwMediaPlayer.setDefaultDefinition(defaultDefinition);

            } else {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);// 设置为传感横屏
                // The local path is built only when external storage is mounted; otherwise path
                // keeps whatever value it had. For "admin" the name ends in
                // MediaUtil.PCM_FILE_SUFFIX, otherwise in ".mp4", e.g. videoId "v1" gives
                // "<storage>/<DOWNLOAD_DIR>/v1.mp4".
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("admin")) {
                        path = Environment
                                .getExternalStorageDirectory()
                                + "/".concat(ConfigUtil.DOWNLOAD_DIR).concat("/").concat(videoId).concat(MediaUtil.PCM_FILE_SUFFIX);
                    }else {
                        path = Environment
                                .getExternalStorageDirectory()
                                + "/".concat(ConfigUtil.DOWNLOAD_DIR).concat("/").concat(videoId).concat(".mp4");
                    }


                    File targetFile = new File(path);
                    // A path to a file that does not exist is cleared before surfaceCreated hands
                    // it to setDRMVideoPath.
                    if (!targetFile.exists()) {
                        path = "";
                    }
                }
            }


        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", e + "");
        }
    }



    // 右侧弹出页面
    private RelativeLayout rightsheetRl;
    /**
     * Listener for the volume bar: each progress change is written straight to STREAM_MUSIC with
     * flags 0, so no system volume panel appears, and currentVolume follows it.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                    0);
            currentVolume = progress;
            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            // Dragging the volume bar cancels the pending auto-hide so the controls stay up while
            // the finger is down.
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Releasing the bar restarts the 5 s countdown after which hidePlayRunnable hides the
            // controls.
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
    };

    private RecyclerView definitionRv;
    private CommonAdapter definitionAdapter;
    private Dialog dialog;

    /**
     * setLayoutVisibility calls this on every show or hide, so toggling the controls also closes
     * the definition sheet.
     */
    public void closeSheet() {
        rightsheetRl.setVisibility(View.GONE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.dd_list_out));
    }

    public void openSheet() {
        rightsheetRl.setVisibility(View.VISIBLE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.dd_list_in));
    }

    // 清晰度列表
    private void initDefinitionRecyclerView() {
        // The adapter binds defintionList, which initDefinitionData refills after each prepare;
        // that list is created in its field initializer, which runs before the constructor body,
        // so it exists here. The selected row is drawn green and its title is copied into
        // tvDefinition.
        definitionAdapter = new CommonAdapter<DefinitionBean>(mContext, R.layout.ab_media_definition, defintionList) {
            @Override
            protected void convert(ViewHolder holder, final DefinitionBean definitionBean, final int position) {
                TextView definitionTv = (TextView) holder.getView(R.id.lowlevel);
                definitionTv.setText(definitionBean.getTitle());
                if (currentDefinitionIndex == position) {
                    tvDefinition.setText(definitionBean.getTitle());
                    definitionTv.setTextColor(mContext.getResources().getColor(R.color.ab_green));
                } else {
                    definitionTv.setTextColor(mContext.getResources().getColor(R.color.MainViewDescColor));
                }
                definitionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches definition: the play point and play state are saved only while
                        // prepared, because an unprepared player has no meaningful position. Then
                        // the view is marked unprepared, the spinner shown, the DRM stream
                        // disconnected before reset and the DRM server reset after it, the display
                        // re-attached and setDefinition reloads; onPrepared later seeks back and
                        // restores play or pause.
                        try {
                            currentDefinitionIndex = position;
                            // Row titles come from definitionMap's keys through
                            // initDefinitionData, so the lookup finds the code for the clicked
                            // row.
                            defaultDefinition = definitionMap.get(definitionBean.getTitle());
                            tvDefinition.setText(definitionBean.getTitle());
                            if (isPrepared) {
                                currentPosition = player.getCurrentPosition();
                                if (player.isPlaying()) {
                                    isPlaying = true;
                                } else {
                                    isPlaying = false;
                                }
                            }
                            isPrepared = false;
                            setLayoutVisibility(View.GONE, false);
                            bufferProgressBar.setVisibility(View.VISIBLE);

                            // 重置播放器前断开当前连接，重置后再次重置DRM服务
                            CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();
                            player.reset();
                            CCdrmServerManager.getInstance().getDRMServer().reset();

                            player.setDisplay(surfaceHolder);
                            player.setDefinition(mContext, defaultDefinition);
                        } catch (IOException e) {
                            Log.e("player error", e + "");
                            bufferProgressBar.setVisibility(View.GONE);
                            toastInfo("清晰度切换失败");
                        }
                        // Runs whether or not the switch threw, so the sheet closes and the list
                        // redraws with the new row highlighted.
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
     * Time in whole seconds of the last orientation request made by onSensorChanged, used to space
     * those requests out.
     */
    private long lastTimeStamp = 0;

    private RelativeLayout.LayoutParams getScreenSizeParams(
            int currentScreenSizeFlag) {
        this.currentScreenSizeFlag = currentScreenSizeFlag;
        int videoWidth, videoHeight;
        if (ScreenUtils.isPortrait()) {
            videoWidth = wm.getDefaultDisplay().getWidth();
            videoHeight = wm.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            videoWidth = wm.getDefaultDisplay().getWidth();
            videoHeight = wm.getDefaultDisplay().getHeight();
        }
        String currentScreenSizeString = SCREENSIZE_ARRAY[currentScreenSizeFlag];
        if (currentScreenSizeString.indexOf("%") > 0) {

            // 获取视频的宽高信息
            int stadardVideoWidth = player.getVideoWidth();
            int standardVideoHeight = player.getVideoHeight();
            if (stadardVideoWidth == 0) {// 当未prepare时，获取不到视频的宽高
                stadardVideoWidth = 600;
            }
            if (standardVideoHeight == 0) {
                standardVideoHeight = 400;
            }

            // 计算最终的宽高（使用最初的宽高比计算）
            if (stadardVideoWidth <= videoWidth
                    && standardVideoHeight <= videoHeight) {
                // 视频的宽高都不大于播放器的宽高，则按比例放大至适应播放器
                float wr = (float) videoWidth / (float) stadardVideoWidth;
                float hr = (float) videoHeight / (float) standardVideoHeight;
                float ratio = Math.min(wr, hr);
                videoWidth = (int) Math.ceil((float) stadardVideoWidth * ratio);
                videoHeight = (int) Math
                        .ceil((float) standardVideoHeight
                                * ratio);
            } else {
                // 否则按比例缩小至适应播放器
                float wr = (float) stadardVideoWidth / (float) videoWidth;
                float hr = (float) standardVideoHeight
                        / (float) videoHeight;
                float ratio = Math.max(wr, hr);
                videoWidth = (int) Math.ceil((float) stadardVideoWidth / ratio);
                videoHeight = (int) Math.ceil((float) standardVideoHeight
                        / ratio);
            }

            // 折算
            int prcent = ParamsUtil.getInt(currentScreenSizeString.substring(0, currentScreenSizeString.indexOf("%")));
            videoWidth = videoWidth * prcent / 100;
            videoHeight = videoHeight * prcent / 100;
        }

        return new RelativeLayout.LayoutParams(videoWidth, videoHeight);
    }

    private void initEvent() {

        // While the player is unprepared touches are consumed and ignored, so no seek or volume
        // gesture runs during loading. Returning true keeps the whole touch sequence coming to
        // this listener, which the detector needs to see down, move and up.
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
        // Makes the area take clicks and long clicks so touch events keep reaching it.
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);


        ivTopMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                setLayoutVisibility(View.GONE, false);
                showTopPopupWindow();
            }
        });

        ivCenterPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each control click restarts the 5 s auto-hide first, so using a control keeps the bars
        // on screen.
        ivDownloadPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                downloadCurrentVideo();
            }
        });


        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                changePlayStatus();
            }
        });



        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // Only acts in landscape for online play, returning to portrait; in portrait the click
        // just restarts the auto-hide.
        backPlayList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                if (!ScreenUtils.isPortrait() && !isLocalPlay) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // Locking pins the current landscape rotation, hides the controls but keeps the lock icon
        // visible; while locked, scroll and double-tap gestures and accelerometer rotation are
        // ignored. Unlocking shows the controls again.
        ivLock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetHideDelayed();
                if (ivLock.isSelected()) { // 解锁
                    ivLock.setSelected(false);
                    ivLock.setImageResource(R.mipmap.ab_unlock);
                    setLayoutVisibility(View.VISIBLE, true);
                    toastInfo("已解开屏幕");
                } else {
                    ivLock.setSelected(true);
                    ivLock.setImageResource(R.mipmap.ab_lock);
                    setLandScapeRequestOrientation();
                    setLayoutVisibility(View.GONE, true);
                    ivLock.setVisibility(View.VISIBLE);
                    toastInfo("已锁定屏幕");
                }
            }
        });

        // Requests the opposite of the current orientation: fixed landscape from portrait,
        // portrait from landscape.
        ivFullscreen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetHideDelayed();
                if (ScreenUtils.isPortrait()) {// 竖屏变全屏
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });

        // The definition label opens the right-hand sheet listing definitions.
        tvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideDelayed();
                openSheet();
            }
        });

        // A click listener makes the sheet clickable, so taps inside it are consumed by the sheet
        // instead of reaching the views beneath.
        rightsheetRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Registers the buffering and prepared listeners, attaches this surface as the display and
     * keeps the screen on while playing; local play also gets its DRM file path here.
     * surfaceDestroyed resets the player, so this is also where playback is prepared again when
     * the surface comes back.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);

            player.setDisplay(holder);
            player.setScreenOnWhilePlaying(true);

            if (isLocalPlay) {
                player.setDRMVideoPath(path, mContext);
            }

            // prepareAsync前重置DRM播放服务
            CCdrmServerManager.getInstance().getDRMServer().reset();

            player.prepareAsync();
        } catch (Exception e) {
        }

        Log.i("videoPlayer", "surface created");
    }

    /**
     * Keeps the play point before tearing the player down; the position is only read while
     * prepared, so an unfinished load leaves the earlier resume point in place.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player == null) {
            return;
        }
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
        }
        isPrepared = false;
        isSurfaceDestroy = true;
        player.stop();
        player.reset();

    }

    /**
     * Order matters: the tick starts before isPrepared is set, but the tick skips work until it is
     * true. Playback starts unless frozen by onPause or paused by the user; e.g. after a
     * definition switch at 63 s while paused, isPlaying is false and currentPosition is 63000, so
     * the player stays paused but seeks to 63 s. The definitions are then read and listed, and the
     * surface is sized.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        initTimerTask();
        isPrepared = true;
        if (!isFreeze) {
            if (isPlaying == null || isPlaying) {
                player.start();
                ivPlay.setImageResource(R.mipmap.ab_pause);
            }
        }
        if (!isLocalPlay && currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        definitionMap = player.getDefinitions();

        if (!isLocalPlay) {
            initDefinitionData();
        }
        bufferProgressBar.setVisibility(GONE);
        setSurfaceViewLayout();
        videoDuration.setText(ParamsUtil.millsecondsToStr(player.getDuration()));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percent is written unscaled, so the secondary bar shows it as a fraction of
        // skbProgress's max.
        skbProgress.setSecondaryProgress(percent);

    }

    // 播放完毕
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion is handled only while prepared; both positions return to 0 so a later reload
        // starts from the beginning, and the observer is told on the UI thread.
        if (isPrepared) {// 仅在prepared状态下处理
            mContext.runOnUiThread(new Runnable() {

                @Override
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
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (-15 == what) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion. The toast is raised through alertHandler, which is null after onDestroy.
        Message msg = new Message();
        msg.what = what;
        if (alertHandler != null) {
            alertHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * The observer receives progress ticks, completion and gesture-seek events; null means no
     * callbacks are made.
     */
    public void setVideoObserver(VideoObserver videoObserver) {
        this.videoObserver = videoObserver;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Re-applies the orientation-based surface size when the video size changes.
        setSurfaceViewLayout();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The spinner appears on buffering start only while playing, so a paused player that
        // buffers shows no spinner. Returning false leaves the info event unhandled by this
        // listener.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer handling only runs while the lock is released. Each reading is truncated
        // to int; a request is made when the largest per-axis change from the previous reading is
        // above 2 and the clock second has moved by more than 1. Example: previous (0, 9, 1), now
        // (6, 5, 1) gives changes (6, 4, 0), the max 6 passes the test.
        if (event.sensor == null) {
            return;
        }

        if (!ivLock.isSelected()) {// 未锁屏状态下
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                int x = (int) event.values[0];
                int y = (int) event.values[1];
                int z = (int) event.values[2];
                mCalendar = Calendar.getInstance();
                // Whole seconds, so the test below needs a gap of at least two seconds on the
                // clock: with lastTimeStamp 100, stamp 101 is rejected and 102 passes.
                long stamp = mCalendar.getTimeInMillis() / 1000;
                mCalendar.get(Calendar.SECOND);
                if (getMaxValue(Math.abs(mX - x), Math.abs(mY - y), Math.abs(mZ
                        - z)) > 2 && (stamp - lastTimeStamp) > 1) {

                    lastTimeStamp = stamp;
                    // With system auto-rotate on, the activity follows the sensor; with it off,
                    // the sensor is ignored for orientation.
                    if (checkCanSetOriewntation()) {
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                    } else {
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

                    }

                }
                // The baseline moves on every reading, so the test compares consecutive samples,
                // not the change since the last orientation request.
                mX = x;
                mY = y;
                mZ = z;
            }
        }
    }

    /**
     * Reads the system auto-rotate setting, treating a missing value as 0, so only a stored 1
     * counts as enabled.
     */
    public boolean checkCanSetOriewntation() {
        if (Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
            return true;
        else
            return false;
    }

    private Calendar mCalendar;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The player's own error is shown as a toast made on the UI thread through runOnUiThread.
     */
    @Override
    public void onPlayError(final DreamwinException e) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If playback was frozen during loading it starts now once prepared; otherwise it restarts
     * only when onPause saw it playing. The accelerometer listener is registered only for online
     * play, matching the unregister in onStop.
     */
    public void onResume() {
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else {
            if (isPlaying != null && isPlaying && isPrepared) {
                player.start();
            }
        }

        if (!isLocalPlay) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }


    /**
     * Records whether the player was playing before pausing it, so onResume restores that state;
     * before preparation it sets isFreeze instead, so onPrepared won't start playback in the
     * background.
     */
    public void onPause() {
        if (isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
                player.pause();
            } else {
                isPlaying = false;
            }
        } else {
            isFreeze = true;
        }
    }

    /**
     * Online play stops listening to the accelerometer and pins the current landscape rotation.
     * The kept play position moves back one second when above one second, e.g. 5300 becomes 4300
     * and 800 stays 800.
     */
    public void onStop() {

        if (!isLocalPlay) {
            sensorManager.unregisterListener(this);
            setLandScapeRequestOrientation();
        }

        if (currentPlayPosition > 1000) {

            currentPlayPosition = currentPlayPosition - 1000;
        }
    }

    /**
     * Tears down in order: timers first so no tick posts to a handler that is about to be nulled,
     * then the volume observer and both handlers, then the surface callback so later surface
     * events don't reach this object, then the player with its error listener removed, and finally
     * the current DRM stream.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
            networkInfoTimerTask = null;
        }

        unregisterVolumeChangeReceiver();

        if (playerHandler != null) {
            playerHandler.removeCallbacksAndMessages(null);
            playerHandler = null;
        }
        if (alertHandler != null) {
            alertHandler.removeCallbacksAndMessages(null);
            alertHandler = null;
        }
        updateDataPosition();

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(GONE);
            surfaceView = null;
            mSurfaceContainer.removeAllViews();
        }

        if (player != null) {
            player.setOnDreamWinErrorListener(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        // 销毁播放时断开当前连接并释放当前视频对应的所有资源
        CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();

        if (dialog != null) {
            dialog.dismiss();
        }

        if (!isLocalPlay) {
            if (networkInfoTimerTask != null) {
                networkInfoTimerTask.cancel();
            }
        }
    }

    /**
     * First run is immediate, then every 600 ms on the Timer's thread, so parseNetworkInfo runs
     * off the main thread.
     */
    private void initNetworkTimerTask() {
        networkInfoTimerTask = new TimerTask() {
            @Override
            public void run() {
                parseNetworkInfo();
            }
        };
        timer.schedule(networkInfoTimerTask, 0, 600);
    }

    /**
     * Synchronized like startPlayerTimerTask, so onPrepared on the main thread and the network
     * poll on the timer thread can't interleave the cancel-and-replace of timerTask. The task only
     * sends an empty message each second while prepared, leaving UI work to playerHandler on the
     * main thread.
     */
    private synchronized void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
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
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Seeks only on release, using the last value converted to milliseconds. Example: max 100, bar
     * at 40, duration 250000 ms gives 40 * 250000 / 100 = 100000 ms. The conversion also runs for
     * tick updates, since fromUser is not checked, but those never seek on their own.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels auto-hide while the user drags the progress bar.
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int arg1,
                                      boolean fromUser) {
            if (networkConnected || isLocalPlay) {

                progress = (arg1 * player.getDuration() / seekBar
                        .getMax());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Without a connection, online play neither seeks nor restarts the auto-hide when the
            // drag ends.
            if (networkConnected || isLocalPlay) {
                player.seekTo(progress);
                playerHandler.postDelayed(hidePlayRunnable, 5000);
            }
        }
    };

    // 网络状态的信息接受方法，每隔600ms调用一次
    private void parseNetworkInfo() {
        // Acts only on a change of state. Wi-Fi and any other connected type count as two states,
        // and a switch between them, or a reconnect, restarts the progress tick. Losing the
        // network cancels the tick, so the progress bar stops, and clears networkConnected, which
        // blocks seek-bar seeking for online play.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null
                && activeNetwork.isAvailable()) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                if (currentNetworkStatus != null
                        && currentNetworkStatus == NetworkStatus.WIFI) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.WIFI;
            } else {
                if (currentNetworkStatus != null
                        && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.MOBILEWEB;
            }
            startPlayerTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null
                    && currentNetworkStatus == NetworkStatus.NETLESS) {
                return;
            }
            currentNetworkStatus = NetworkStatus.NETLESS;
            showNetlessToast();
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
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

    private void showMobileDialog() {
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new AlertDialog.Builder(mContext)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                doPause();
                            }
                        })
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                changePlayStatus();
                            }
                        })
                        .setMessage("当前为移动网络，是否继续播放？").create().show();
                doPause();
            }
        });
    }

    /**
     * Pauses and shows the play icon; when already paused it does nothing.
     */
    public void doPause() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);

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
     * Same task as initTimerTask, but creates a new Timer when onDestroy has already cleared it.
     */
    private synchronized void startPlayerTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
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

    private void initPlayHander() {
        // Runs on the main thread for each tick message regardless of its what. The bar position
        // is max * position / duration, e.g. max 100, 30000 ms into a 120000 ms video gives 25;
        // with an unknown duration of 0 the bar and label stay unchanged but the observer still
        // gets the position.
        playerHandler = new Handler() {
            @Override
            @SuppressWarnings("deprecation")
            public void handleMessage(android.os.Message msg) {
                if (player == null) {
                    return;
                }
                currentPlayPosition = player.getCurrentPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    long pos = skbProgress.getMax() * currentPlayPosition
                            / duration;
                    // 更新播放时长与进度
                    playDuration.setText(ParamsUtil.millsecondsToStr(player
                            .getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }
                if (videoObserver != null) {
                    videoObserver.onUpdata(currentPlayPosition);
                }
            }
        };
    }

    /**
     * Creates the one player this view uses and registers the error, completion, size and info
     * listeners; the buffering and prepared listeners are added later in surfaceCreated. The DRM
     * port comes from CCdrmServerManager so the player can reach the DRM server.
     */
    private void initPlayInfo() {
        isPrepared = false;
        player = new DWMediaPlayer();
        player.reset();
        player.setOnDreamWinErrorListener(this);
        // 设置播放错误监听，如果实现此接口，可以自己处理各种错误信息
        player.setOnErrorListener(this);
        // 设置播放完毕监听，如果实现该接口，可以自己处理播放完毕的信息
        player.setOnCompletionListener(this);
        // 设置视频大小改变的监听
        player.setOnVideoSizeChangedListener(this);
        // 设置播放的一些状态监听：视频缓冲开始，视频缓冲结束
        player.setOnInfoListener(this);

        // 设置DRM播放服务端口
        player.setDRMServerPort(CCdrmServerManager.getInstance().getDrmServerPort());
    }

    /**
     * Portrait gives a full-width surface 200 dp high with spaceview shown; landscape gives a
     * surface of the full screen size with spaceview hidden. Both are centred in the container.
     */
    private void setSurfaceViewLayout() {
        FrameLayout.LayoutParams params;
        if (ScreenUtils.isPortrait()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200));
            spaceview.setVisibility(View.VISIBLE);
        } else {
            spaceview.setVisibility(View.GONE);
            params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }

        params.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(params);
    }

    /**
     * Rebuilds the rows from definitionMap in the map's iteration order, which is what
     * currentDefinitionIndex counts in; a null map leaves the old rows in place.
     */
    private void initDefinitionData() {
        if (definitionMap == null) {
            return;
        }

        defintionList.clear();
        int size = definitionMap.size();
        for (String key : definitionMap.keySet()) {
            DefinitionBean definitionBean = new DefinitionBean();
            definitionBean.setTitle(key);
            definitionBean.setCode(definitionMap.get(key));
            defintionList.add(definitionBean);
        }

        definitionAdapter.notifyDataSetChanged();
    }

    /**
     * Shared with definitionAdapter; it is cleared and refilled, never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<DefinitionBean> defintionList = new ArrayList<DefinitionBean>();

    @Deprecated
    private void initDefinitionPopMenu() {
        if (definitionMap.size() > 1) {
            currentDefinitionIndex = 1;
            Integer[] integerArray = {};
            Integer[] defaultDefinitionArray = definitionMap.values().toArray(
                    integerArray);
            for (int i = 0; i < defaultDefinitionArray.length; i++) {
                if (defaultDefinitionArray[i] == defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
        }
        definitionMenu = new PopMenu(mContext, R.drawable.popdown,
                currentDefinitionIndex, SizeUtils.dp2px(40));
        definitionArray = new String[] {};
        definitionArray = definitionMap.keySet().toArray(definitionArray);
        definitionMenu.addItems(definitionArray);
        definitionMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    currentDefinitionIndex = position;
                    defaultDefinition = definitionMap.get(definitionArray[position]);
                    if (isPrepared) {
                        currentPosition = player.getCurrentPosition();
                        if (player.isPlaying()) {
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                        }
                    }
                    isPrepared = false;
                    setLayoutVisibility(View.GONE, false);
                    bufferProgressBar.setVisibility(View.VISIBLE);

                    // 在重置播放器前，断开当前连接，重置后再次调用reset重置DRM服务
                    CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();
                    player.reset();
                    CCdrmServerManager.getInstance().getDRMServer().reset();

                    player.setDisplay(surfaceHolder);
                    player.setDefinition(mContext, defaultDefinition);
                } catch (IOException e) {
                    Log.e("player error", e.getMessage());
                }
            }
        });
    }

    private void setLandScapeRequestOrientation() {
        // Rotation 90 pins landscape and 270 pins reverse landscape; at 0 or 180 no orientation is
        // requested.
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置为横屏;
        } else if (rotation == Surface.ROTATION_270) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private void registerVolumeChangeReceiver() {
        // Watches Settings.System and all its descendants; the observer's Handler is made here on
        // the thread running the constructor, which is where onChange is delivered. onDestroy
        // unregisters it.
        mSettingsContentObserver = new SettingsContentObserver(mContext.getApplicationContext(), new Handler());
        mContext.getApplicationContext().getContentResolver()
                .registerContentObserver(
                        android.provider.Settings.System.CONTENT_URI, true,
                        mSettingsContentObserver);
    }

    /**
     * Re-reads STREAM_MUSIC volume on each settings change and moves the volume bar to it; with no
     * AudioManager it uses 0.
     */
    public class SettingsContentObserver extends ContentObserver {
        Context context;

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

            AudioManager audio = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;

            volumeSeekBar.setProgress(currentVolume);
        }
    }

    private SettingsContentObserver mSettingsContentObserver;

    private void unregisterVolumeChangeReceiver() {
        mContext.getApplicationContext().getContentResolver()
                .unregisterContentObserver(mSettingsContentObserver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int cur_volumn;
        // For volume key events that reach this view, the bar is synced with the actual stream
        // volume when it differs and the controls are shown if prepared; the event is still passed
        // on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            cur_volumn = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != cur_volumn) {
                currentVolume = cur_volumn;
                volumeSeekBar.setProgress(currentVolume);
            }
            if (isPrepared) {
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Per gesture, the first scroll fixes the axis: horizontal seeks, vertical changes volume.
     * onDown resets the axis and snapshots the position and volume that the offsets are added to.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        private Boolean isVideo;
        private float scrollCurrentVolume;
        private float scrollCurrentPosition;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap toggles the controls, which setLayoutVisibility then
            // auto-hides after 5 s.
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double tap toggles play and pause, showing the controls first; it is ignored while
            // locked.
            if (ivLock.isSelected()) {
                return true;
            }
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {

            // Snapshot taken on each touch down; every later scroll offset is added to these saved
            // values.
            scrollTotalDistance = 0;
            isVideo = null;
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (ivLock.isSelected()) {
                return true;
            }
            // Example: a first scroll with distanceX -12 and distanceY 5 is mostly horizontal, so
            // the rest of the gesture seeks even if it later drifts vertically.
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

        /**
         * GestureDetector reports distances as previous minus current, so dragging right gives
         * negative totals and moves forward. Three quarters of the screen width spans the whole
         * duration: on a 1080 px screen that is 810 px, so a 162 px drag right in a 600000 ms
         * video adds 162 * 600000 / 810 = 120000 ms. The result is clamped to 0..duration and
         * sought on every scroll step.
         */
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float scrollDis = wm.getDefaultDisplay().getWidth() * 0.75f;

            float seekTo = scrollCurrentPosition - scrollTotalDistance
                    * duration / scrollDis;
            if (seekTo < 0) {
                seekTo = 0;
            } else if (seekTo > duration) {
                seekTo = duration;
            }
            player.seekTo((int) seekTo);
            playDuration.setText(ParamsUtil.millsecondsToStr((int) seekTo));
            int progress = (int) (skbProgress.getMax() * seekTo / duration);
            skbProgress.setProgress(progress);

            if (videoObserver != null) {
                videoObserver.onSeek();
            }
        }

        /**
         * Dragging up gives positive distanceY and raises the volume; three quarters of the screen
         * height spans the full range. Example: 1920 px height gives 1440 px, so with maxVolume 15
         * a 480 px swipe up adds 15 * 480 / 1440 = 5 steps. The result is truncated, clamped to
         * 0..maxVolume and written to the volume bar; no AudioManager call is made here.
         */
        private void parseAudioScroll(float distanceY) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceY;
            float scrollDis = wm.getDefaultDisplay().getHeight() * 0.75f;
            currentVolume = (int) (scrollCurrentVolume + maxVolume
                    * scrollTotalDistance / scrollDis);
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Returns the strictly largest value, or 0 when the top values tie: (4, 3, 3) gives 4, while
     * (3, 3, 1) gives 0, so a tied jump does not count as movement in onSensorChanged.
     */
    private int getMaxValue(int x, int y, int z) {
        int temp = 0;
        if (x > y && x > z) {
            temp = x;
        } else if (y > x && y > z) {
            temp = y;
        } else if (z > x && z > y) {
            temp = z;
        } else {
            temp = 0;
        }
        return temp;
    }

    /**
     * Callbacks for the host: onUpdata receives the position in ms each tick, onCompletion
     * receives true at the end of playback, and onSeek fires on each gesture seek step.
     */
    public interface VideoObserver {
        public void onUpdata(int position);

        public void onCompletion(boolean complete);

        public void onSeek();


    }

    private void showTopPopupWindow(){
    }

    /**
     * Posted 5 s after controls are shown; removed whenever the controls are touched or toggled.
     */
    private Runnable hidePlayRunnable = new Runnable() {
        public void run() {
            setLayoutVisibility(View.GONE, false);
        }
    };

    /**
     * @param visibility GONE 或 VISIBLE
     * @param isSHow 是否显示控制栏
     */
    private void setLayoutVisibility(int visibility, boolean isSHow) {
        if (player == null) {
            return;
        }

        // 无法获取正确的总时长时不处理
        if (player.getDuration() <= 0) {
            return;
        }

        // Both early returns above skip everything, so the controls stay as they are before the
        // duration is known. Each call cancels the pending auto-hide, records the shown state and
        // closes the sheet; only a show request starts a new 5 s countdown.
        playerHandler.removeCallbacks(hidePlayRunnable);
        isDisplay = isSHow;
        closeSheet();
        if (definitionMenu != null && visibility == View.GONE) {
            definitionMenu.dismiss();
        }
        if (isSHow) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

        // Portrait only lets the fullscreen button follow the request; lock, volume, back and top
        // menu are forced hidden and the definition label is forced visible.
        if (ScreenUtils.isPortrait()) {
            ivFullscreen.setVisibility(visibility);
            ivFullscreen.setImageResource(R.mipmap.ab_fullscreen);
            ivLock.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            backPlayList.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.VISIBLE);
            ivTopMenu.setVisibility(View.GONE);
        } else {
            ivFullscreen.setVisibility(visibility);
            ivFullscreen.setImageResource(R.mipmap.ab_exit_fullscreen);
            backPlayList.setVisibility(visibility);

            ivLock.setVisibility(visibility);
            // While locked the volume bar is hidden even on a show request; the lock icon has
            // already taken the requested visibility, so the lock click sets it visible again
            // after hiding.
            if (ivLock.isSelected()) {
                visibility = View.GONE;
            }
            volumeLayout.setVisibility(visibility);
        }

        // Local playback hides download, menu and definition controls and keeps the fullscreen
        // button invisible but still taking up layout space.
        if (isLocalPlay) {// 下载播放的时候，隐藏
            ivDownloadPlay.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restarts the 5 s countdown even when the controls are hidden; when it runs out,
     * hidePlayRunnable hides them.
     */
    private void resetHideDelayed() {
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * Toggles on the player's own isPlaying state and swaps the bottom icon; the centre play icon
     * is hidden in both cases.
     */
    public void changePlayStatus() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);

        } else {
            player.start();
            ivCenterPlay.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ab_pause);

        }
    }

    private void updateDataPosition() {
        if (isLocalPlay) {
            return;// 播的是离线；
        }


    }

    private void updateCompleteDataPosition() {

    }

    private VideoObserver videoObserver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding then showing re-applies the orientation-specific visibility rules and restarts
        // the 5 s countdown.
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }

        // A rotation releases the lock, so sensor rotation and gestures work again.
        ivLock.setSelected(false);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivFullscreen.setImageResource(R.mipmap.ab_fullscreen);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivFullscreen.setImageResource(R.mipmap.ab_exit_fullscreen);
        }
        // Resizes the surface to the new orientation's rules.
        setSurfaceViewLayout();
    }

    private void downloadCurrentVideo() {
    }

    private void filterVideoType(final VideoInfoWrapper videoInfoWrapper) {
    }

    /**
     * Short toast on the host activity.
     */
    private void toastInfo(String info) {
        Toast.makeText(mContext,info,Toast.LENGTH_SHORT).show();
    }

}
