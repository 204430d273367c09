/*
 * Settings screen: shows the version and the image-cache size, and links to the about page,
 * profile, notification settings, password reset and the upgrade check. initView must run before
 * initData and initEvent, because it assigns PATH and every view they use. Cache clearing goes
 * through ClearChacheDialog, the Wi-Fi switch is stored on disk under "wifi", and logout is
 * announced on EventBus for other code to handle.
 */
package cn.solneza.com.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.event.EventLogOut;
import cn.solneza.bizlib.utils.CacheManager;
import cn.solneza.bizlib.utils.CacheSizeUtil;
import cn.solneza.com.R;
import cn.solneza.com.ui.dialog.ClearChacheDialog;
import cn.solneza.com.ui.normal.AboutActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.suke.widget.SwitchButton;
import com.tencent.bugly.beta.Beta;

import java.io.File;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 设置页
 */
@Route(path = "/cloud/ac/center/setting")
public class SettingActivity extends NormalBaseActivity {

    /**
     * Static and assigned in initView, so a new instance overwrites the value left by an earlier
     * one; it points to the image disk-cache folder under the app's cache directory.
     */
    private static String PATH;
    ImageView back;

    LinearLayout aboutUsBt;
    TextView version;
    TextView ziliao;
    LinearLayout cacheBar;
    TextView cacheText;
    FancyButton logoutBt;
    LinearLayout changePassword;
    private LinearLayout checkNewVerion;

    private TextView             changeAccountBt;
    private ClearChacheDialog    clearCacheDialog;
    private LinearLayout         mMessageBar;
    private LinearLayout         mWifiBar;
    private SwitchButton         mSwitchButton;
    private View                 statusBar;
    private LinearLayout rootLy;

    @Override
    protected View getRootView() {
        // Null until initView assigns rootLy.
        return rootLy;
    }

    protected void initData() {
        try {
            File file = new File(PATH);
            // The folder size is measured and formatted for display; any exception is caught, and
            // the text then keeps its layout default.
            cacheText.setText("" + CacheSizeUtil.getFormatSize(CacheSizeUtil.getFolderSize(file)));//初始化本地缓存显示数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        aboutUsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });

        ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/center/newuserinfo").navigation(SettingActivity.this);
            }
        });


        cacheBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new action is set on every tap, replacing the old one. On confirm it cleans
                // the folder, measures it again so the label shows the new size, and then closes
                // the dialog.
                clearCacheDialog.setDoAction(new ClearChacheDialog.DoAction() {
                    @Override
                    public void doYes() {
                        try {
                            CacheManager.cleanImageCache(PATH);
                            File file = new File(PATH);
                            cacheText.setText(CacheSizeUtil.getFormatSize(CacheSizeUtil.getFolderSize(file)));//初始化本地缓存显示数据
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clearCacheDialog.colseDialog();
                    }
                });
                popupDialog();
            }
        });
        mMessageBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/center/notify/config").navigation(SettingActivity.this);
            }
        });
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Stored as the string "1" or "0", the same form that initView reads back when it
                // sets the switch.
                CacheDiskUtils.getInstance().put("wifi",isChecked?"1":"0");

            }
        });

        logoutBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity only posts the event and closes itself; the logout work itself is
                // done by whoever subscribes to EventLogOut.
                EventBus.getDefault().post(new EventLogOut());
                finish();
            }
        });
        changeAccountBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRouter.doLogin();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/bizlogin/ac/pwdreset").navigation();
            }
        });

        checkNewVerion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the Bugly Beta SDK to check for a newer version.
                Beta.checkUpgrade();
            }
        });

    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ly;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void initView(Bundle savedInstances) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        // Must be set before initData or the clear action builds a File from it.
        PATH = getCacheDir().getPath() + "/image_manager_disk_cache";
        aboutUsBt = (LinearLayout) findViewById(R.id.about_us_bt);
        cacheText = (TextView) findViewById(R.id.cache_text);
        logoutBt = (FancyButton) findViewById(R.id.logout_bt);
        changeAccountBt = (TextView) findViewById(R.id.changeAccount_bt);
        cacheBar = (LinearLayout) findViewById(R.id.cache_bar);
        back = (ImageView) findViewById(R.id.back);
        ziliao = (TextView) findViewById(R.id.ziliao);
        version = (TextView) findViewById(R.id.version);
        version.setText(CommenStrings.versionName);
        mMessageBar = (LinearLayout) findViewById(R.id.message_bar);
        mWifiBar = (LinearLayout) findViewById(R.id.wifi_bar);
        mSwitchButton = (SwitchButton) findViewById(R.id.switch_button);
        changePassword = (LinearLayout) findViewById(R.id.change_password);
        statusBar = findViewById(R.id.statusbar);
        checkNewVerion = (LinearLayout) findViewById(R.id.newversion_check);


        clearCacheDialog = new ClearChacheDialog(this, R.style.CustomDialogStyle);
        // On first use no value is stored yet, so "0" is written and the switch starts off; after
        // that the stored string decides, and any value other than "1", ignoring case, means off.
        if (CacheDiskUtils.getInstance().getString("wifi") != null) {
            mSwitchButton.setChecked(CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1") ? true : false);
        }else {
            CacheDiskUtils.getInstance().put("wifi","0");
            mSwitchButton.setChecked(false);
        }


    }


    /**
     * Centres the dialog vertically and lets a touch outside close it, without running the clear
     * action.
     */
    private void popupDialog() {
        Window dialogWindow = clearCacheDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        clearCacheDialog.setCanceledOnTouchOutside(true);
        clearCacheDialog.show();
    }

}
