/*
 * Plays one video at a time on a DWMediaPlayer and draws it on a SurfaceView inside an inflated
 * layout, with overlay controls for play/pause, seeking, volume, definition choice, screen lock
 * and fullscreen. The host activity builds it, adds getView() to its hierarchy, calls setVideoData
 * for each video and forwards onResume, onPause, onStop and onDestroy. Preparation starts in
 * setVideoData or surfaceCreated; onPrepared then starts playback, restores the position and fills
 * the definition list. One shared Timer runs a once-per-second progress tick, posted to
 * playerHandler on the UI side, and a 600 ms connectivity poll. The isPrepared flag gates touches,
 * ticks and position reads, and controls auto-hide five seconds after the last interaction.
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
import android.view.Window;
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
 * The player, the surface holder and the accelerometer all call back into this instance through
 * the interfaces it implements. The visible UI is the inflated `view` returned by getView, not
 * anything this View draws itself.
 */
@Deprecated
public class MediaPlayView extends View implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback, SensorEventListener,
        MediaPlayer.OnCompletionListener,
        OnDreamWinErrorListener {

    /**
     * Created in initPlayInfo and released and nulled in onDestroy; the progress handler,
     * surfaceDestroyed and setLayoutVisibility check it for null, while the control handlers
     * dereference it directly.
     */
    private DWMediaPlayer player; // 播放器

    /**
     * Shared by the progress task and the network poll; onDestroy cancels it, and a cancelled
     * java.util.Timer accepts no further schedules.
     */
    private Timer timer = new Timer(); // timer监听播放进度
    /**
     * The current progress task; initTimerTask and startPlayerTimerTask cancel the old one before
     * replacing it, so at most one tick stream comes from them.
     */
    private TimerTask timerTask; // 时时监听播放进度
    /**
     * Last position in milliseconds read by the progress handler; updateDataPosition persists it
     * for cached videos, and completion zeroes it.
     */
    private int currentPlayPosition; // 当前播放位置
    private Handler playerHandler; // playerHandler

    private String path; // 播放源
    private ImageView ivTopMenu; // 全屏状态下的上目录

    private ImageView backPlayList;
    private TextView videoIdText; // 视频标题
    private ImageView ivDownloadPlay; // 全屏下载按钮
    private RelativeLayout rlPlay; // 播放区域
    private TextView playDuration; // 当前播放时间
    private SeekBar skbProgress; // 播放进度条
    private TextView videoDuration; // 视频长度
    private ImageView ivFullscreen; // 全屏按钮
    private TextView tvDefinition; // 当前清晰度按钮
    private LinearLayout volumeLayout; // 全屏音量控制矩形
    private VerticalSeekBar volumeSeekBar; // 音量控制
    /**
     * Both are STREAM_MUSIC volume indices; volumeSeekBar's max is set to maxVolume, so the bar's
     * progress is the volume index itself.
     */
    private int maxVolume, currentVolume;
    private AudioManager audioManager; // 音量管理器

    // 自定义手势
    private GestureDetector detector;
    /**
     * Sum of scroll deltas since the last onDown, which zeroes it; whichever axis the gesture
     * locked onto feeds it.
     */
    private float scrollTotalDistance; // 上滑下滑累计
    /**
     * Index into screenSizeArray last chosen by getScreenSizeParams.
     */
    private int currentScreenSizeFlag = 1; // 当前播放界面尺寸
    private int currrentSubtitleSwitchFlag = 0;

    private ImageView ivLock; // 锁屏按钮
    private ImageView ivCenterPlay; // 屏幕中间暂停按钮

    private View spaceview; //解决toolbar
    private RelativeLayout rightsheetRl;
    private RecyclerView definitionRv; //清晰度列表

    ConnectivityManager cm;
    private WindowManager wm;

    /**
     * Set only in onPrepared; cleared on every reset, surface loss, definition switch and player
     * error, which stops progress ticks and touch gestures until the next prepare.
     */
    private boolean isPrepared; // 是否已经进入ready状态
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Three states: null means no choice was recorded, so onPrepared starts playback; true or
     * false is recorded by onPause or just before a definition switch and decides whether playback
     * resumes.
     */
    private Boolean isPlaying; // ready的时候是否继续播放
    /**
     * Set by onPause when the player was not yet prepared; while set, onPrepared does not
     * auto-start, and onResume clears it and starts a prepared player.
     */
    private boolean isFreeze = false; // 切屏的标志
    private boolean isSurfaceDestroy = false;

    private String videoId;
    private String EncryptType;
    /**
     * True when CacheDataHelper reports the video as cached; it selects the local DRM file path
     * over account-based streaming and turns off definitions and the sensor.
     */
    private boolean isLocalPlay;

    private VideoObserver videoObserver; // 观察者
    // videoPosition 视频播放位置，在重新播放load时需要传入
    int currentPosition;
    // 当前视频清晰度, 用于标记当前清晰度颜色
    private int currentDefinitionIndex = 0;

    // 默认采用的清晰度
    private int defaultDefinition = DWMediaPlayer.NORMAL_DEFINITION;
    private int lastPlayPosition;
    private boolean firstInitDefinition = true;
    View view;

    AppCompatActivity mContext;

    public View getView() {
        return view;
    }

    /**
     * 获取视频清晰度
     */
    private Map<String, Integer> definitionMap;
    private PopMenu definitionMenu;

    private TextView subtitleText; // 字幕

    /**
     * getScreenSizeParams reads the number before "%" as a percentage; the first entry has no "%",
     * so it keeps the full window size.
     */
    private final String[] screenSizeArray = new String[]{"满屏", "100%", "75%", "50%"}; // 窗口显示选项
    private final String[] subtitleSwitchArray = new String[]{"开启", "关闭"};
    private final String subtitleExampleURL = "http://dev.bokecc.com/static/font/example.utf8.srt";

    private String[] definitionArray; // 清晰度列表
    private Dialog dialog;
    private NetworkStatus currentNetworkStatus;


    private SensorManager sensorManager;
    private boolean networkConnected = true;
    /**
     * Backing list shared with definitionAdapter; initDefinitionData clears and refills it, so the
     * adapter must be notified after each refill.
     */
    private List<DefinitionBean> defintionList = new ArrayList<>();
    private CommonAdapter definitionAdapter;

    /**
     * Takes an AppCompatActivity rather than any Context because the view calls
     * setRequestedOrientation, runOnUiThread and finish on it.
     */
    public MediaPlayView(AppCompatActivity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Builds everything in one pass: finds the views, syncs the volume bar to the current music
     * volume, registers the surface callback, builds the player and handlers, then wires
     * listeners. The surface callback is registered before initPlayInfo creates the player;
     * surfaceCreated relies on the surface appearing only once the inflated view is attached,
     * after this constructor has finished.
     */
    private View initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.ab_view_mediaplayer_new, null);
        rlPlay = view.findViewById(R.id.rl_play);
        surfaceView = view.findViewById(R.id.playerSurfaceView);
        bufferProgressBar = view.findViewById(R.id.bufferProgressBar);
        ivCenterPlay = view.findViewById(R.id.iv_center_play);
        playerTopLayout = view.findViewById(R.id.playerTopLayout);
        backPlayList = view.findViewById(R.id.backPlayList);
        videoIdText = view.findViewById(R.id.videoIdText);
        ivDownloadPlay = view.findViewById(R.id.iv_download_play);
        ivTopMenu = view.findViewById(R.id.iv_top_menu);
        playerBottomLayout = view.findViewById(R.id.playerBottomLayout);
        ivPlay = view.findViewById(R.id.iv_play);
        playDuration = view.findViewById(R.id.playDuration);
        skbProgress = view.findViewById(R.id.skbProgress);
        videoDuration = view.findViewById(R.id.videoDuration);
        ivFullscreen = view.findViewById(R.id.iv_fullscreen);
        tvDefinition = view.findViewById(R.id.tv_definition);
        volumeLayout = view.findViewById(R.id.volumeLayout);
        volumeSeekBar = view.findViewById(R.id.volumeSeekBar);
        subtitleText = view.findViewById(R.id.subtitleText);
        subtitleText.setVisibility(GONE);
        ivLock = view.findViewById(R.id.iv_lock);
        spaceview = view.findViewById(R.id.spaceview);
        rightsheetRl = view.findViewById(R.id.rightsheet_rl);
        definitionRv = view.findViewById(R.id.definition_rv);

        // Both time labels start at the formatted value of 0 ms until onPrepared and the progress
        // ticks fill them.
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 获取系统最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeSeekBar.setThumbOffset(2);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        ivLock.setSelected(false);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // Resets the shared DRM server before any stream is opened through it.
        CCdrmServerManager.getInstance().getDRMServer().reset();

        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(mContext, new MyGesture());
        initPlayHander();
        initPlayInfo();
        initDefinitionRecyclerView();

        // isLocalPlay still has its default false here because setVideoData has not run yet, so
        // the connectivity poll starts for every instance.
        if (isLocalPlay == false) {
            initNetworkTimerTask();
        }

        initEvent();
        registerVolumeChangeReceiver();

        return view;
    }

    public void hideBufferView() {
        bufferProgressBar.setVisibility(GONE);
    }

    /**
     * Stops and resets the player without releasing it, so a later setVideoData can reuse it; the
     * progress task is cancelled first so no tick reads the stopped player.
     */
    public void changeTask() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);
        }
        isPrepared = false;
        if (timerTask != null)
            timerTask.cancel();
        player.stop();
        player.reset();
    }

    /**
     * Only hides the top and bottom bars; passing true leaves them as they are.
     */
    public void setEnable(boolean enable) {
        if (!enable) {
            playerBottomLayout.setVisibility(GONE);
            playerTopLayout.setVisibility(GONE);
        }
    }

    /**
     * Switches to another video: clears prepared state and positions, cancels ticks, stops and
     * resets the player, then sets the new source and starts preparation through setVideoInfo.
     */
    public void setVideoData(VideoInfoWrapper videoInfoWrapper) {
        isPrepared = false;
        setLayoutVisibility(GONE, false);
        bufferProgressBar.setVisibility(VISIBLE);
        ivCenterPlay.setVisibility(GONE);
        currentPosition = 0;
        currentPlayPosition = 0;
        currentDefinitionIndex = 0;
        if (timerTask != null) {
            timerTask.cancel();
        }
        player.pause();
        player.stop();
        player.reset();
        // A display can only be attached to a live surface; when the surface is not valid yet,
        // surfaceCreated attaches it later.
        if (surfaceHolder.getSurface().isValid()) {
            player.setDisplay(surfaceHolder);
        }
        player.setDefaultDefinition(defaultDefinition);
        videoId = videoInfoWrapper.getVideoId();
        EncryptType = videoInfoWrapper.getEncryptType();
        videoIdText.setText(videoInfoWrapper.getTitle());
        // A cached video plays from a local DRM file; otherwise the wrapper's Evn_id is set as the
        // player's custom id for streaming.
        if (CacheDataHelper.isCached(videoId)) {
            isLocalPlay = true;
        } else {
            isLocalPlay = false;
            player.setCustomId(videoInfoWrapper.getEvn_id());
        }
        setVideoInfo(player, videoInfoWrapper);

        // Resets the DRM server again after the new source has been set.
        CCdrmServerManager.getInstance().getDRMServer().reset();
    }

    /**
     * For streamed videos, picks account credentials by encrypt type: "admin" uses the main
     * account pair, and every other value uses the NO account pair. For cached videos, forces
     * sensor landscape and builds the file path from the cache directory, DOWNLOAD_DIR and
     * videoId, e.g. a non-admin video "abc" gives <cache>/<DOWNLOAD_DIR>/abc.mp4, while admin
     * videos use PCM_FILE_SUFFIX instead of ".mp4". Player exceptions are only logged, so a
     * failure leaves isPrepared false and the buffer spinner showing.
     */
    private void setVideoInfo(DWMediaPlayer dwMediaPlayer, VideoInfoWrapper videoInfoWrapper) {
        try {
            if (!isLocalPlay) {
                // 根据加密类型选择播放账号
                if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("admin")) {
                    dwMediaPlayer.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_id(),
                            CCdrmServerManager.getInstance().getCC_Account_Key(), mContext);
                } else if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("13000000000")) {
                    dwMediaPlayer.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_NO_id(),
                            CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                } else {
                    dwMediaPlayer.setVideoPlayInfo(videoId, CCdrmServerManager.getInstance().getCC_Account_NO_id(),
                            CCdrmServerManager.getInstance().getCC_Account_NO_Key(), mContext);
                }
                dwMediaPlayer.prepareAsync();
            } else {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    if (videoInfoWrapper.getEncryptType().equalsIgnoreCase("admin")) {
                        path = MediaUtil.getCacheDirectory(mContext.getApplication(), "")
                                + "/".concat(ConfigUtil.DOWNLOAD_DIR).concat("/")
                                .concat(videoId).concat(MediaUtil.PCM_FILE_SUFFIX);
                    } else {
                        path = MediaUtil.getCacheDirectory(mContext.getApplication(), "")
                                + "/".concat(ConfigUtil.DOWNLOAD_DIR).concat("/")
                                .concat(videoId).concat(".mp4");
                    }
                    // With no file at that path, or with external storage not mounted, path ends
                    // up empty and prepareAsync is not called, so onPrepared does not follow.
                    if (!new File(path).exists()) {
                        //在存放文件的路径下无法找到视频文件
                        path = "";
                    } else {
                        dwMediaPlayer.setDRMVideoPath(path, mContext);
                        dwMediaPlayer.prepareAsync();
                    }
                }

            }
        } catch (IllegalArgumentException e1) {
            Log.e("player error", e1.getMessage());
        } catch (SecurityException e1) {
            Log.e("player error", e1.getMessage());
        } catch (IllegalStateException e1) {
            Log.e("player error", "" + e1);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only for cached videos: local play is chosen unless the wrapper's video type is "CC",
     * compared case-insensitively.
     */
    private void filterVideoType(VideoInfoWrapper videoInfoWrapper) {
        if (CacheDataHelper.isCached(videoId)) {
            isLocalPlay = !videoInfoWrapper.getVideoType().equalsIgnoreCase("CC");
        }
    }

    /**
     * 关闭侧栏
     */
    public void closeSheet() {
        // setLayoutVisibility calls this on every change, so hiding or showing the controls also
        // closes the definition sheet.
        rightsheetRl.setVisibility(GONE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_list_out));
    }

    /**
     * 开启侧栏
     */
    public void openSheet() {
        rightsheetRl.setVisibility(VISIBLE);
        rightsheetRl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_list_in));
    }

    /**
     * Each row shows a definition title. The row at currentDefinitionIndex is drawn green and also
     * writes its title into tvDefinition, so the button text follows the highlighted row on every
     * rebind. Tapping a row saves the position and play state when prepared, resets the player and
     * DRM stream, and calls setDefinition; onPrepared later seeks back to currentPosition and
     * resumes according to isPlaying.
     */
    private void initDefinitionRecyclerView() {
        definitionAdapter = new CommonAdapter<DefinitionBean>(mContext, R.layout.ab_media_definition, defintionList) {
            @Override
            protected void convert(ViewHolder holder, DefinitionBean definitionBean, int position) {
                TextView textView = holder.getView(R.id.lowlevel);
                textView.setText(definitionBean.getTitle());
                if (currentDefinitionIndex == position) {
                    tvDefinition.setText(definitionBean.getTitle());
                    textView.setTextColor(mContext.getResources().getColor(R.color.ab_green));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.MainViewDescColor));
                }
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            currentDefinitionIndex = position;
                            // The title comes from definitionMap's own keys through
                            // initDefinitionData, so the lookup finds the code that was listed.
                            defaultDefinition = definitionMap.get(definitionBean.getTitle());
                            tvDefinition.setText(definitionBean.getTitle());
                            // Only a prepared player has a meaningful position; otherwise the
                            // previously saved currentPosition and isPlaying are kept.
                            if (isPrepared) {
                                currentPosition = player.getCurrentPosition();
                                if (player.isPlaying()) {
                                    isPlaying = true;
                                } else {
                                    isPlaying = false;
                                }
                            }
                            isPrepared = false;
                            setLayoutVisibility(GONE, false);
                            bufferProgressBar.setVisibility(VISIBLE);
                            // The current DRM stream is disconnected before the player reset and
                            // the DRM server is reset after it, so setDefinition opens the new
                            // stream on a fresh server state.
                            CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();
                            player.reset();
                            CCdrmServerManager.getInstance().getDRMServer().reset();
                            player.setDisplay(surfaceHolder);
                            player.setDefinition(mContext, defaultDefinition);
                        } catch (IOException e2) {
                            Log.e("player error", e2.getMessage());
                        }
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
     * Wires every control; each one restarts the five-second auto-hide countdown so the controls
     * stay up while in use.
     */
    private void initEvent() {
        rlPlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Until the player is prepared, touches are swallowed (true is returned) without
                // reaching the gesture detector, so no seek or volume gesture acts on an
                // unprepared player.
                if (isPrepared == false) {
                    return true;
                }
                resetHideDelayed();
                detector.onTouchEvent(event); // 将touch事件传给手势
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        ivTopMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
        ivDownloadPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetHideDelayed();
            }
        });
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetHideDelayed();
                changePlayStatus();
            }
        });
        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        backPlayList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetHideDelayed();
                // In landscape this returns to portrait; in portrait the tap only restarts the
                // hide countdown.
                if (!ScreenUtils.isPortrait()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        ivLock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                resetHideDelayed();
                // Locking pins the current landscape rotation and hides every control but the lock
                // icon; while locked, onSensorChanged, scrolls and double taps return early.
                // Unlocking shows the controls again with auto-hide.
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
                    // setLayoutVisibility in landscape gives ivLock the same GONE as the bars, so
                    // it is shown again here to keep unlocking possible.
                    ivLock.setVisibility(VISIBLE);
                    toastInfo("已锁定屏幕");
                }
            }
        });

        ivFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetHideDelayed();
                // Toggles the requested orientation; onConfigurationChanged then swaps the icon
                // and resizes the surface.
                if (ScreenUtils.isPortrait()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        tvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetHideDelayed();
                openSheet();
            }
        });

        rightsheetRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Runs each time the surface is created, including after surfaceDestroyed has reset the
     * player. Sets the stream type and listeners, attaches the display, re-applies the local DRM
     * path for cached videos and restarts preparation; any exception is only printed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(surfaceHolder);
            player.setScreenOnWhilePlaying(true);
            if (isLocalPlay) {
                player.setDRMVideoPath(path, mContext);
            }
            CCdrmServerManager.getInstance().getDRMServer().reset();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("videoPlayer", "surface created");
    }

    /**
     * Saves the position while still prepared, then marks the player unprepared so ticks and
     * touches stop, and stops and resets it; surfaceCreated prepares it again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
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
     * Starts the progress task before marking ready, then auto-starts unless the view is frozen or
     * the user had paused (isPlaying false). Streamed videos seek to currentPosition; cached
     * videos seek to the position stored under videoId and start whatever isPlaying says. After
     * that it loads definitions (streamed only), hides the spinner, sizes the surface and shows
     * the duration.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        initTimerTask();
        isPrepared = true; // 标记已经变成ready状态

        if (isFreeze == false && (isPlaying == null || isPlaying)) {
            player.start();
            ivPlay.setImageResource(R.mipmap.ab_pause);
        }

        if (!isLocalPlay) {
            if (currentPosition > 0) {
                player.seekTo(currentPosition);
            }
            if (isFreeze == false && (isPlaying == null || isPlaying)) {
                player.start();
                ivPlay.setImageResource(R.mipmap.ab_pause);
            }
        } else {
            // The position cache holds milliseconds as a string written by updateDataPosition on
            // each tick, e.g. "65000" resumes at 65 s; completion writes "0".
            if (CacheDiskUtils.getInstance("position").getString(videoId) != null) {
                player.seekTo(Integer.parseInt(CacheDiskUtils.getInstance("position").getString(videoId)));
                player.start();
                ivPlay.setImageResource(R.mipmap.ab_pause);
            }
        }


        definitionMap = player.getDefinitions(); // 获取清晰度列表

        if (!isLocalPlay) {
            initDefinitionData();
        }

        bufferProgressBar.setVisibility(GONE);

        setSurfaceViewLayout();

        videoDuration.setText(ParamsUtil.millsecondsToStr(player.getDuration()));
    }

    /**
     * The percent (0 to 100) goes directly into the secondary progress, so it is on the same scale
     * as the primary progress only when skbProgress's max is 100.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        skbProgress.setSecondaryProgress(percent);
    }

    // 播放结束
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (isPrepared) {
            this.mContext.runOnUiThread(new Runnable() {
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

    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Returning false lets MediaPlayer go on to call onCompletion; isPrepared is cleared first, so
     * onCompletion skips its work and an error does not count as completion or zero the saved
     * position.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (-15 == what) {
            this.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        Message msg = new Message();
        msg.what = what;
        // alertHandler is set to null in onDestroy, so the message is sent only while it still
        // exists.
        if (alertHandler != null) {
            alertHandler.sendMessage(msg);
        }

        isPrepared = false;
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        setSurfaceViewLayout();
    }

    /**
     * The spinner appears on buffering start only while playing, so buffering during a pause shows
     * nothing; buffering end always hides it. Returning false leaves the info unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(GONE);
                break;
        }
        return false;
    }

    /**
     * Reads accelerometer axes truncated to whole units and compares them with the previous
     * reading. When the dominant axis changed by more than 2 and the whole-second timestamp is at
     * least 2 ahead of the last action (100 then 102 acts, 100 then 101 does not), it follows the
     * system auto-rotate setting: SENSOR when enabled, NOSENSOR otherwise. The previous reading is
     * updated on every event, even skipped ones.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        // While the screen is locked, orientation requests are left alone and the stored previous
        // reading is not updated.
        if (ivLock.isSelected()) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            long stamp = mCalendar.getTimeInMillis()/1000;
            int second = mCalendar.get(Calendar.SECOND);
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);

            int maxvalueint = getMaxValue(px, py, pz);
            if (maxvalueint > 2 && (stamp - lastTimeStamp > 1)) {
                lastTimeStamp = stamp;
                if (checkCanSetOriewntation()) {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }

            mX = x;
            mY = y;
            mZ = z;
        }
    }

    private Calendar mCalendar;
    private int mX, mY, mZ;
    private long lastTimeStamp = 0;

    /**
     * Reads the system auto-rotate setting, treating a missing value as 0 (off).
     */
    public boolean checkCanSetOriewntation() {
        return (Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * Shows the error text from the player on the main thread through runOnUiThread.
     */
    @Override
    public void onPlayError(DreamwinException e) {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 声音大小改变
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
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setProgress(currentVolume);
        }
    }

    /**
     * Two restart paths: if onPause ran before preparation finished, the freeze is cleared and a
     * now-prepared player starts; otherwise playback restarts only when it was running at pause
     * time. The accelerometer is registered only for streamed videos and removed again in onStop.
     */
    public void onResume() {
        if (isFreeze) {
            isFreeze = false; // 在pause中有可能activty已经释放了，所以那时候不能启动。resume中要判断一下pause的时候是否起过播放
            if (isPrepared) {
                player.start();
            }
        } else if (isPlaying != null && isPlaying) { // 在onprepared中判断了isFreeze
            if (isPrepared) {// 如果在pause的时候activity没有释放,那么恢复播放
                player.start();
            }
        }

        if (isLocalPlay == false) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * A prepared player remembers whether it was playing and pauses; an unprepared one only sets
     * isFreeze, so onPrepared will not auto-start it.
     */
    public void onPause() {
        if (isPrepared) {
            isPlaying = player.isPlaying() ? true : false;
            player.pause();
        } else { // 标志没释放
            isFreeze = true;
        }
    }

    /**
     * Stops sensor updates, pins a streamed video to its current landscape rotation, and steps the
     * saved position back one second, e.g. 5400 ms becomes 4400 ms; 1000 ms or less is kept.
     */
    public void onStop() {
        sensorManager.unregisterListener(this);
        if (isLocalPlay == false) {
            setLandScapeRequestOrientation();
        }

        if (currentPlayPosition > 1000) {
            currentPlayPosition = currentPlayPosition - 1000;
        }
    }

    /**
     * Cancels the tasks and timer before the handlers are nulled, so no scheduled tick posts to a
     * null handler. The position is saved before the player is released because updateDataPosition
     * uses the stored currentPlayPosition, not the player. timer.cancel also stops the network
     * poll, including for cached videos where it is not cancelled separately.
     */
    public void onDestroy() {
        if (timerTask != null)
            timerTask.cancel();
        timer.cancel();
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;
        alertHandler.removeCallbacksAndMessages(null);
        alertHandler = null;
        updateDataPosition();
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        CCdrmServerManager.getInstance().getDRMServer().disconnectCurrentStream();

        if (dialog != null) {
            dialog.dismiss();
        }

        if (isLocalPlay == false) {
            networkInfoTimerTask.cancel();
        }

        unregisterVolumeChangeReceiver();
    }

    // 网络策略监听
    private TimerTask networkInfoTimerTask;

    /**
     * Runs parseNetworkInfo at once and then every 600 ms on the timer's background thread, not on
     * the main thread.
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

    // 时时取得播放进度
    private synchronized void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isPrepared == false) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Acts only on a change of state; the first call always acts because currentNetworkStatus
     * starts null. Entering WIFI or MOBILEWEB restarts the progress task and re-enables seek-bar
     * seeking; entering NETLESS cancels the progress task and disables it. Example: WIFI, NETLESS,
     * WIFI restarts ticks on the second WIFI, while WIFI, WIFI does nothing the second time.
     */
    private void parseNetworkInfo() {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.WIFI) {
                    return; // 同状态跳过
                }
                currentNetworkStatus = NetworkStatus.WIFI;
            } else {
                if (currentNetworkStatus != null
                        && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return; // 同状态跳过
                }
                currentNetworkStatus = NetworkStatus.MOBILEWEB;
            }
            // 调用startPlayerTimerTask开启timer任务
            startPlayerTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null
                    && currentNetworkStatus == NetworkStatus.NETLESS) {
                return; // 同状态跳过
            }
            currentNetworkStatus = NetworkStatus.NETLESS;
            showNetlessToast();
            if (timerTask != null) {
                timerTask.cancel();
            }
            networkConnected = false;
        }
    }

    private void showWifiToast() {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "已切换至wifi", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If wifi-only is set, it stops and resets the player through changeTask and offers a route to
     * the settings screen, finishing the activity once that screen is reached; otherwise it asks
     * whether to go on, toggling playback when the question is shown and again on either button.
     */
    @Deprecated
    private void showMobileDialog() {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                if (isWifiOnly()) {
                    AlertDialog alertDialog = builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ARouter.getInstance().build("/cloud/ac/center/setting").navigation(mContext, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    mContext.finish();
                                }
                            });
                        }
                    }).setMessage("当前已设置只能wifi状态下观看视频！若要使用流量观看请至个人中心设置！").create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    changeTask();
                } else {
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

    /**
     * Picks the message and dialog type on the UI thread: type "1" for the wifi-only notice, "0"
     * for the ask-to-continue question.
     */
    private void showMobileDialogV2() {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isWifiOnly()) {
                    popupDialog("当前已设置只能wifi状态下观看视频！若要使用流量观看请至个人中心设置", "1");
                } else {
                    popupDialog("当前为移动网络，是否继续播放？", "0");
                }
            }
        });
    }

    /**
     * Toggles playback when the dialog opens, so a playing video pauses. Yes on type "1" opens the
     * settings route and finishes the activity on arrival; Yes on any other type toggles again,
     * resuming a video paused here. No closes the dialog and finishes the activity. Touches
     * outside do not dismiss it.
     */
    private void popupDialog(String msg, final String type) {
        // 切换播放状态
        changePlayStatus();
        wifiNotifyDialog = new WifiNotifyDialog(mContext, msg, type, R.style.CustomDialogStyle);
        wifiNotifyDialog.setDoAction(new WifiNotifyDialog.DoAction() {
            @Override
            public void doYes() { // 关闭当前dialog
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
        Window dialogWindow = wifiNotifyDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        wifiNotifyDialog.setCanceledOnTouchOutside(false);
        wifiNotifyDialog.show();
    }

    /**
     * Reads the "wifi" key from the default disk cache; "1" in any case means wifi-only, and a
     * missing key means false.
     */
    private boolean isWifiOnly() {
        if (CacheDiskUtils.getInstance().getString("wifi") != null) {
            return CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1");
        } else {
            return false;
        }
    }

    private void showNetlessToast() {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Called from the timer thread through parseNetworkInfo when connectivity returns; builds the
     * same one-second tick as initTimerTask, which it replaces.
     */
    private synchronized void startPlayerTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isPrepared == false) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Each tick reads the position, stores it for cached videos, moves the bar to max * position /
     * duration and notifies the observer. Example: max 1000, position 30000 ms, duration 120000 ms
     * gives progress 250. Ticks with a duration of 0 or less skip the bar, which avoids dividing
     * by zero.
     */
    private void initPlayHander() {
        // 刷新播放进度条
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (player == null) {
                    return;
                }
                currentPlayPosition = player.getCurrentPosition();
                updateDataPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    long pos = skbProgress.getMax() * currentPlayPosition / duration;
                    playDuration.setText(ParamsUtil
                            .millsecondsToStr(player.getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }
                if (videoObserver != null) {
                    videoObserver.onUpdata(currentPlayPosition);
                }
            }
        };
    }

    /**
     * Creates the player and attaches the error, completion, size and info listeners; buffering
     * and prepared listeners are attached in surfaceCreated. The DRM server port comes from the
     * shared manager.
     */
    private void initPlayInfo() {
        isPrepared = false;    // 标记是否已经ready
        player = new DWMediaPlayer();
        player.reset();
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setDRMServerPort(CCdrmServerManager.getInstance().getDrmServerPort());
    }

    /**
     * 设置surfaceview布局
     */
    private void setSurfaceViewLayout() {
        RelativeLayout.LayoutParams layoutParams;
        if (ScreenUtils.isPortrait()) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200));
            spaceview.setVisibility(VISIBLE);
        } else {
            spaceview.setVisibility(GONE);
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 根据屏幕尺寸相关的显示参数
     */
    private RelativeLayout.LayoutParams getScreenSizeParams(int flag) {
        currentScreenSizeFlag = flag;
        int windowWidth = 0;
        int windowXHeight = 0;
        if (ScreenUtils.isPortrait()) {
            windowWidth = wm.getDefaultDisplay().getWidth();
            windowXHeight = wm.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            windowWidth = wm.getDefaultDisplay().getWidth();
            windowXHeight = wm.getDefaultDisplay().getHeight();
        }

        int width = windowWidth, height = windowXHeight;

        String screenSizeStr = screenSizeArray[flag];
        // indexOf must be above 0, so a "%" at the very start would be treated like the
        // full-window option.
        if (screenSizeStr.indexOf("%") > 0) {
            int videoWidth = player.getVideoWidth();
            if (videoWidth == 0) {
                videoWidth = 600;
            }
            int videoHeight = player.getVideoHeight();
            if (videoHeight == 0) {
                videoHeight = 400;
            }

            // 视频过大或过小处理
            if (videoWidth > windowWidth || videoHeight > windowXHeight) {
                float wRatio = (float) videoWidth / (float) windowWidth;
                float hRatio = (float) videoHeight / (float) windowXHeight;
                float ratio = Math.max(wRatio, hRatio);

                width = (int) Math.ceil((float) videoWidth / ratio);
                height = (int) Math.ceil((float) videoHeight / ratio);
            } else {
                float wRatio = (float) windowWidth / (float) videoWidth;
                float hRatio = (float) windowXHeight / (float) videoHeight;
                float ratio = Math.min(wRatio, hRatio);
                width = (int) Math.ceil((float) videoWidth * ratio);
                height = (int) Math.ceil((float) videoHeight * ratio);
            }


            int percent = ParamsUtil.getInt(screenSizeStr.substring(0, screenSizeStr.indexOf("%")));
            width = width * percent / 100;
            height = height * percent / 100;
        }

        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * 初始化清晰度列表
     */
    private void initDefinitionData() {
        if (definitionMap == null) {
            return;
        }
        defintionList.clear();
        int size = definitionMap.size();
        for (String title : definitionMap.keySet()) {
            DefinitionBean definitionBean = new DefinitionBean();
            definitionBean.setTitle(title);
            definitionBean.setCode(definitionMap.get(title));
            defintionList.add(definitionBean);
        }
        definitionAdapter.notifyDataSetChanged();
    }

    /**
     * With more than one definition, the index starts at 1 and is then moved to the position whose
     * code equals defaultDefinition, e.g. values [10, 20] with default 20 give 1, and no match
     * leaves 1. The item click repeats the same reload steps as the definition list; keys and
     * values come from the same map, so a menu position pairs the right title with its code.
     */
    @Deprecated
    private void initDefinitionPopMenu() {
        if (definitionMap.size() > 1) {
            currentDefinitionIndex = 1;
            // 遍历比对选择需要的清晰度的播放
            Integer[] valueArray = new Integer[]{};
            Integer[] definitionCodeArray = definitionMap.values().toArray(valueArray);
            for (int i = 0; i < definitionCodeArray.length; i++) {
                if (definitionCodeArray[i] == this.defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
        }

        definitionMenu = new PopMenu(mContext, R.drawable.popdown, currentDefinitionIndex,
                SizeUtils.dp2px(40));
        definitionArray = new String[]{};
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
                    setLayoutVisibility(GONE, false);
                    bufferProgressBar.setVisibility(VISIBLE);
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

    /**
     * 按当前屏幕方向固定横屏
     */
    private void setLandScapeRequestOrientation() {
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == Surface.ROTATION_270) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private void downloadCurrentVideo() {
        Toast.makeText(mContext, "文件已加入下载队列", Toast.LENGTH_SHORT).show();
    }

    private SettingsContentObserver mSettingsContentObserver;

    /**
     * 监听系统音量变化
     */
    private void registerVolumeChangeReceiver() {
        mSettingsContentObserver = new SettingsContentObserver(mContext, new Handler());
        mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    private void unregisterVolumeChangeReceiver() {
        mContext.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    /**
     * On volume keys, syncs the volume bar with the stream's current index and shows the controls
     * once prepared; the key still goes on to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {

            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != streamVolume) {
                currentVolume = streamVolume;
                volumeSeekBar.setProgress(currentVolume);
            }

            if (isPrepared) {
                setLayoutVisibility(VISIBLE, true);
            }
        }

        return super.dispatchKeyEvent(keyEvent);

    }

    /**
     * Does nothing until the player reports a positive duration. It cancels the pending auto-hide
     * and schedules a new one only when display is true. Portrait shows just fullscreen and
     * definition; landscape adds back, lock and volume. A locked screen forces the rest to GONE,
     * so in landscape the bars stay hidden even when VISIBLE is asked for. Cached videos never
     * show download, menu or definition.
     */
    private void setLayoutVisibility(int visibility, boolean display) {
        if (player == null || player.getDuration() <= 0) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        isDisplay = display;
        closeSheet();
        if (definitionMenu != null && visibility == GONE) {
            definitionMenu.dismiss();
        }

        if (isDisplay) {
            playerHandler.postDelayed(hidePlayRunnable, 5 * 1000);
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
            if (ivLock.isSelected()) {
                visibility = GONE;
            }
            volumeLayout.setVisibility(visibility);
        }

        if (isLocalPlay) {
            ivDownloadPlay.setVisibility(GONE);
            ivTopMenu.setVisibility(GONE);
            tvDefinition.setVisibility(GONE);
        }
        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);
    }

    /**
     * Restarts the five-second countdown without changing visibility; when it fires,
     * hidePlayRunnable hides the controls and clears isDisplay.
     */
    private void resetHideDelayed() {
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5 * 1000);
    }

    /**
     * Toggles between pause and start and swaps the play icon; the centre button stays hidden in
     * both cases.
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

    /**
     * 暂停播放
     */
    public void doPause() {
        if (player.isPlaying()) {
            player.pause();
            ivCenterPlay.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.ab_play);
        }
    }

    private Runnable hidePlayRunnable = new Runnable() {
        @Override
        public void run() {
            setLayoutVisibility(GONE, false);
        }
    };

    // 更新 position
    private void updateDataPosition() {
        if (isLocalPlay) {
            CacheDiskUtils.getInstance("position").put(videoId, currentPlayPosition + "");
        }
    }

    /**
     * Writes "0" for the video whether or not it is cached, so a later local play starts from the
     * beginning.
     */
    private void updateCompleteDataPosition() {
        CacheDiskUtils.getInstance("position").put(videoId, "0");
    }

    /**
     * Hiding and re-showing forces the controls to lay out for the new orientation and restarts
     * auto-hide; a rotation also ends any screen lock, then the icon and surface size follow the
     * new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (isPrepared) {
            setLayoutVisibility(GONE, false);
            setLayoutVisibility(VISIBLE, true);
        } // 获取焦点问题，有时按钮显示不出来，可能当时视图处于不能接触状态

        ivLock.setSelected(false); // 切换屏幕要恢复非锁定状态

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivFullscreen.setImageResource(R.mipmap.ab_fullscreen);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivFullscreen.setImageResource(R.mipmap.ab_exit_fullscreen);
        }
        setSurfaceViewLayout();
    }

    private void toastInfo(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    public void setVideoObserver(VideoObserver videoObserver) {
        this.videoObserver = videoObserver;
    }

    // 进度条
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        private int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (networkConnected || isLocalPlay) {
                progress = progress * player.getDuration() / seekBar.getMax();
                this.progress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (networkConnected || isLocalPlay) {
                player.seekTo(progress);

                playerHandler.postDelayed(hidePlayRunnable, 5 * 1000);
            }
        }

    };

    // 音量条
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.postDelayed(hidePlayRunnable, 5 * 1000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            volumeSeekBar.setProgress(progress);
        }
    };

    /**
     * The first scroll after onDown locks the gesture to one axis by comparing |distanceX| with
     * |distanceY|: horizontal seeks, vertical changes volume, both measured from the values
     * captured in onDown.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        private float scrollCurrentPosition;
        private float scrollCurrentVolume; // 记录调整前音量
        private Boolean isVideo;

        // 点击
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        // 长按
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        // 滑动
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
                // 解析竖直移动
                parseAudioScroll(distanceY);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // 解析左右滑给出的数值，区分方向，确定当前进度位置
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float screenWidth = wm.getDefaultDisplay().getWidth() * 0.75f;// 表示为区域
            float position = scrollCurrentPosition - duration * scrollTotalDistance
                    / screenWidth;
            if (position < 0) {
                position = 0;
            } else if (position > duration) {
                position = duration;
            }
            player.seekTo((int) position);
            playDuration.setText(ParamsUtil.millsecondsToStr((int) position));
            skbProgress.setProgress((int) (skbProgress.getMax() * position / duration));
            if (videoObserver != null) {
                videoObserver.onSeek();
            }
        }

        /**
         * distanceY is positive when the finger moves up, so swiping up raises the volume.
         * Example: maxVolume 15, screen height 1920 px (1440 px span), a 480 px upward swipe adds
         * 5 to the starting index. The value is clamped and goes to the bar, whose listener
         * applies it to the stream.
         */
        private void parseAudioScroll(float distanceY) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            scrollTotalDistance += distanceY;

            float screenHeight = wm.getDefaultDisplay().getHeight() * 0.75f;// 表示为区域大小
            currentVolume = (int) (scrollCurrentVolume + maxVolume * scrollTotalDistance / screenHeight);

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

        /**
         * Captures the baseline that both scroll parsers measure against and clears the axis lock;
         * without this a new gesture would continue from the previous one.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            scrollTotalDistance = 0;
            isVideo = null;
            // 记录滑动前关键参数
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (ivLock.isSelected())
                return true;
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        /**
         * Single taps toggle the controls: hide if shown, otherwise show with auto-hide.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isDisplay) {
                setLayoutVisibility(GONE, false);
            } else {
                setLayoutVisibility(VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * onUpdata receives the position in milliseconds on each progress tick, onCompletion(true)
     * arrives on the UI thread at the end of playback, and onSeek fires on each horizontal-swipe
     * seek step but not on seek-bar seeks.
     */
    public interface VideoObserver { // 观察者
        void onUpdata(int currentPlayPosition);

        void onCompletion(boolean isCompletion);

        void onSeek();
    }

    private ProgressBar bufferProgressBar; // 缓冲状态
    private ImageView ivPlay; // 播放
    private LinearLayout playerTopLayout;
    private LinearLayout playerBottomLayout;
    /**
     * Whether the controls count as shown; only setLayoutVisibility sets it, and the gesture
     * handlers read it to decide whether to show them.
     */
    private boolean isDisplay;

    /**
     * Connectivity states tracked by parseNetworkInfo so that only transitions between them
     * trigger work.
     */
    enum NetworkStatus {
        WIFI, MOBILEWEB, NETLESS
    }

    private void showTopPopupWindow() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Returns the strictly largest of the three deltas, or 0 when the largest value is tied.
     * Example: 3, 3, 0 gives 0, so onSensorChanged makes no orientation request.
     */
    private int getMaxValue(int px, int py, int pz) {
        int maxvalueint = 0;
        if (px > py && px > pz) {
            maxvalueint = px;
        }
        if (py > px && py > pz) {
            maxvalueint = py;
        }
        if (pz > px && pz > py) {
            maxvalueint = pz;
        }
        return maxvalueint;
    }
}
