package com.fentano.fcdoctor.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.entity.MydoctorEntity;
import com.fentano.fcdoctor.entity.Version;
import com.fentano.fcdoctor.fragment.AppoitmentFrag;
import com.fentano.fcdoctor.fragment.GroupedChartsFrag;
import com.fentano.fcdoctor.fragment.IncreaseStatisticsFrag;
import com.fentano.fcdoctor.fragment.MeFrag;
import com.fentano.fcdoctor.fragment.PatientListFrag;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import net.tsz.afinal.FinalHttp;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_charts)
    ImageView ivCharts;
    @Bind(R.id.tv_charts)
    TextView tvCharts;
    @Bind(R.id.rl_charts)
    RelativeLayout rlCharts;
    @Bind(R.id.iv_appointment)
    ImageView ivAppointment;
    @Bind(R.id.tv_appointment)
    TextView tvAppointment;
    @Bind(R.id.rl_appointment)
    RelativeLayout rlAppointment;
    @Bind(R.id.iv_patients)
    ImageView ivPatients;
    @Bind(R.id.tv_patients)
    TextView tvPatients;
    @Bind(R.id.tv_newTotalMsgCnt)
    TextView tvNewTotalMsgCnt;
    @Bind(R.id.rl_patients)
    RelativeLayout rlPatients;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.msg_mark)
    TextView msgMark;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.ll_bottom_tab_holder)
    LinearLayout llBottomTabHolder;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.iv_dongtai)
    ImageView ivDongtai;
    @Bind(R.id.tv_dongtai)
    TextView tvDongtai;
    @Bind(R.id.rl_dongtai)
    RelativeLayout rlDongtai;


    private Handler handler = new MainHandler(this);

    private Fragment currentFragment; // 当前显示的Fragment可能是下面任一个对象
    private Fragment appointmentFrag;
    private Fragment patientListFrag;
    private Fragment meFrag;
    private Fragment dongtaiFrag;
    private Fragment chartsFrag;

    private void resetChartsTab() {
        tvCharts.setSelected(false);
        ivCharts.setImageResource(R.mipmap.charts);
    }

    private void selectAppointmentTab() {
        tvAppointment.setSelected(true);
        ivAppointment.setImageResource(R.mipmap.appointmenthl);
    }

    private void resetAppointmentTab() {
        tvAppointment.setSelected(false);
        ivAppointment.setImageResource(R.mipmap.appointment);
    }

    private void selectPatientsTab() {
        tvPatients.setSelected(true);
        ivPatients.setImageResource(R.mipmap.patientlisthl);
    }

    private void resetPatientsTab() {
        tvPatients.setSelected(false);
        ivPatients.setImageResource(R.mipmap.patientlist);
    }

    private void selectSettingTab() {
        tvSetting.setSelected(true);
        ivSetting.setImageResource(R.mipmap.settinghl);
    }

    private void resetSettingTab() {
        tvSetting.setSelected(false);
        ivSetting.setImageResource(R.mipmap.setting);
    }

    private void selectDongtaiTab() {
        tvDongtai.setSelected(true);
        ivDongtai.setImageResource(R.mipmap.tab_dongtaihl);
    }

    private void resetDongtaiTab() {
        tvDongtai.setSelected(false);
        ivDongtai.setImageResource(R.mipmap.tab_dongtai);
    }

    private void resetAllTabs() {
        resetChartsTab();
        resetAppointmentTab();
        resetPatientsTab();
        resetSettingTab();
        resetDongtaiTab();
    }

    private String updateMessage = "有新版本 是否更新？";
    private NotificationCompat.Builder updateNotificationBuilder;
    private Notification updateNotification = null;
    NotificationManager notificationManager = null;

    private void checkForUpdate() {
        HttpHelper.postForm(this, Constants.versionUrl, HttpHelper.newForm(), new MainVersionCallback(this));
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新提醒");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("立即更新", new MainDialogOkClickListener(this));
        builder.setNegativeButton("下次再说", new MainDialogDismissClickListener(this));
        builder.show();
    }

    final void startApkDownload() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showDownloadNotification();
            ToastHelper.showSnackbar(contentLayout, "开始下载...");
            FinalHttp fh = new FinalHttp();
            downloadApk(fh);
        } else {
            ToastHelper.showTopToast(this, "没有sd卡", contentLayout, 1);
        }
    }

    private void showDownloadNotification() {
        updateNotificationBuilder = new NotificationCompat.Builder(this);
        updateNotificationBuilder.setContentTitle("版本更新");

        updateNotificationBuilder.setSmallIcon(R.mipmap.logo_32);
        updateNotificationBuilder.setProgress(100, 0, false);
        updateNotification = updateNotificationBuilder.build();

        PendingIntent pintent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);
        updateNotification.contentIntent = pintent;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(18, updateNotification);
    }

    void updateDownloadProgress(long total, long count) {
        int rate = (int) (count * 100 / total);
        updateNotificationBuilder.setProgress(100, rate, false);
        notificationManager.notify(18, updateNotificationBuilder.build());
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    private void showFragment(Fragment fgm, String tag) {

        if (fgm.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fgm, tag).commit();
        currentFragment = fgm;

    }

    void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    void checkVersion(String json) {

        Version v = Version.jsontobeanone(json, gson);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionString = info.versionName;
        Log.d("versionString", versionString + " " + v.getVersion());

        if (!isNewerVersion(versionString, v)) {
            handleVersionInfo(versionString, v);
        }
    }

    private void downloadApk(FinalHttp fh) {
        fh.download(Constants.apkDownloadUrl, Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/update.apk", new UpdateDownloadCallBack(this));
    }

    private boolean isNewerVersion(String versionString, Version v) {
        // Compared part by part as whole numbers, so 1.10 is newer than 1.9 and 1.2.3 is read too.
        String[] oldVersion = versionString.split("\\.");
        String[] newversion = v.getVersion().split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(oldVersion.length, newversion.length); i++) {
            order = Integer.valueOf(i < oldVersion.length ? oldVersion[i] : "0")
                    .compareTo(Integer.valueOf(i < newversion.length ? newversion[i] : "0"));
        }
        Log.d("version", versionString + "    " + v.getVersion());
        boolean isnew = false;
        if (order < 0) {
            /**
             * 更新提醒
             */
            showUpdateDialog();
            isnew = true;

        }
        return isnew;
    }

    private void switchFragment(Fragment nf, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != nf) {
            if (!nf.isAdded()) {
                ft.hide(currentFragment).add(R.id.content_layout, nf, tag).commit();
            } else {
                ft.hide(currentFragment).show(nf).commit();
            }
            currentFragment = nf;
        }

    }

    /**
     * 显示新版本详细信息
     */
    private void showUpdateInfo(String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新版本更新内容");
        builder.setMessage(info);
        builder.setPositiveButton("知道了", new MainDialogNoopClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);//设置外层是否可点击关闭！
        dialog.show();
    }

    private void handleVersionInfo(String versionString, Version v) {
        /** 检测软件版本信息**/

        String oldversionString = PreferenceHelper.getString(Constants.oldVersionKey, "");
        if (oldversionString.equals("")) {
            PreferenceHelper.saveString(Constants.oldVersionKey, versionString);
        } else {
            if (!oldversionString.equals(versionString)) {
                String info = v.getInfo();
                FcLog.debug("infoinfoinfo");
                if (info != null && !info.equals("")) {
                    showUpdateInfo(v.getInfo());
                }
                PreferenceHelper.saveString(Constants.oldVersionKey, versionString);
            }
        }
    }

    final void showUnreadCount() {

        TextView tv = (TextView) findViewById(R.id.tv_newTotalMsgCnt);

        String cnt = PreferenceHelper.getString(Constants.totalNewMsgCntKey, "0");
        if (!cnt.equals("0")) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(cnt);
        } else {
            tv.setVisibility(View.GONE);

        }

    }

    private void loadCachedAppointments() {
        HttpHelper.postForm(this, Constants.patientCacheNewUrl, HttpHelper.newForm(), new MainAppointmentCallback(this));
    }


    private void setupViews() {
        setupClickListeners();
        requestUnreadCount();
        initDefaultTab();
    }

    private void setupClickListeners() {
        MydoctorEntity doc = MydoctorEntity.instanceFromCache();
        rlDongtai.setOnClickListener(this);
        rlCharts.setOnClickListener(this);

        if (doc.getDisease_name().equals("小儿多动症")) {
            rlAppointment.setVisibility(View.GONE);
        } else {
            rlAppointment.setOnClickListener(this);
        }

        rlPatients.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
    }

    final void requestUnreadCount() {
        HttpHelper.postForm(this, Constants.totalNewMsgCountUrl, HttpHelper.newForm(), new MainUnreadCallback(this));
    }

    private void initDefaultTab() {
        if (dongtaiFrag == null) {
            dongtaiFrag = new IncreaseStatisticsFrag();
        }
        showFragment(dongtaiFrag, "dongtai");
        selectDongtaiTab();
    }

    private void showChartsTab() {
        if (chartsFrag == null) {
            chartsFrag = new GroupedChartsFrag();
        }
        switchFragment(chartsFrag, "newcharts");
        resetAllTabs();
        selectChartsTab();
    }

    private void showAppointmentTab() {
        if (appointmentFrag == null) {
            appointmentFrag = new AppoitmentFrag();
        }
        switchFragment(appointmentFrag, "appointment");
        resetAllTabs();
        selectAppointmentTab();
    }

    private void showPatientsTab() {
        if (patientListFrag == null) {
            patientListFrag = new PatientListFrag();
        }
        switchFragment(patientListFrag, "patients");
        resetAllTabs();
        selectPatientsTab();
    }

    private void showSettingTab() {
        if (meFrag == null) {
            meFrag = new MeFrag();
        }
        switchFragment(meFrag, "settting");
        resetAllTabs();
        selectSettingTab();
    }

    private void showDongtaiTab() {
        if (dongtaiFrag == null) {
            dongtaiFrag = new IncreaseStatisticsFrag();
        }
        switchFragment(dongtaiFrag, "dongtai");
        resetAllTabs();
        selectDongtaiTab();
    }

    private void selectChartsTab() {
        tvCharts.setSelected(true);
        ivCharts.setImageResource(R.mipmap.chartshl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {

        if ((currentFragment == patientListFrag) && ((PatientListFrag) patientListFrag).inSearchMode) {
            ((PatientListFrag) patientListFrag).closeSearch();
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_dongtai: {
                showDongtaiTab();
                break;
            }
            case R.id.rl_charts: {
                showChartsTab();
                MobclickAgent.onEvent(this, "clickcharts");
                break;
            }
            case R.id.rl_appointment: {
                showAppointmentTab();
                MobclickAgent.onEvent(this, "clickfirstfgm");
                break;
            }
            case R.id.rl_patients: {

                showPatientsTab();
                MobclickAgent.onEvent(this, "clickpatientlist");
                break;
            }

            case R.id.rl_setting: {
                showSettingTab();
                MobclickAgent.onEvent(this, "clicksettingfgm");
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_main);
        MyApplication.getInstance().setUiHandler(handler);
        com.xiaomi.mipush.sdk.MiPushClient.setAlias(MyApplication.getInstance(), MydoctorEntity.instanceFromCache().getDoctorid(), null);
        ButterKnife.bind(this);
        setupViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestUnreadCount();
        MobclickAgent.onResume(this);
        MobclickAgent.onProfileSignIn(MyApplication.getInstance().token);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkForUpdate();
        loadCachedAppointments();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
