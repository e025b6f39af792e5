/*
 * Runs a personal settings screen. On creation it sets the title bar, requests the menu rows, and
 * either binds a cached doctor profile or posts a doctor-info request whose callback receives this
 * fragment. Menu groups arrive as lists of Kv entries and are laid into the NoMoveLinear container
 * as blocks of rows. handleMenuClick routes each row click by its key to a web page, an activity
 * or the logout confirmation. The inflater field, set in onCreateView, is used by every row and
 * dialog builder.
 */
package com.fentano.fcdoctor.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.ActivityRegistry;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DraweeUtil;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.ChangePwdActivity;
import com.fentano.fcdoctor.activity.H5TitleAndUrl;
import com.fentano.fcdoctor.activity.RevenueItemsActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.entity.Kv;
import com.fentano.fcdoctor.entity.MydoctorEntity;
import com.fentano.fcdoctor.view.NoMoveLinear;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MeFrag extends BaseFragment {
    LayoutInflater inflater;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.nml)
    NoMoveLinear nml;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.hospital_name)
    TextView hospitalName;
    @Bind(R.id.iv_qr)
    SimpleDraweeView ivQr;
    @Bind(R.id.ll_info_holder)
    LinearLayout llInfoHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fgm_third, null);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        setupViews();
        loadProfile();
        return view;
    }

    /**
     * Uses the cache only when both the QR link and the disease name, the two values showQrDialog
     * displays, are non-null. If either is null, the request goes out and nothing is bound here.
     */
    private void loadProfile() {
        MydoctorEntity entity = MydoctorEntity.instanceFromCache();
        if (entity.getQr_url() == null || entity.getDisease_name() == null) {
            HttpHelper.postForm(getActivity(), Constants.doctorInfoUrl, HttpHelper.newForm(), new MydoctorCallback(this));
        } else {
            bindDoctorInfo(entity);
        }
    }

    private void setupViews() {
        setTitleBar();
        loadMenuItems();
    }

    private void loadMenuItems() {
        HttpHelper.postForm(getActivity(), Constants.settingCellsUrl, HttpHelper.newForm(), new CellsCallback(this));
    }

    /**
     * The negative and positive buttons get listeners that receive this fragment; building the
     * dialog does not log out by itself.
     */
    private void showLogoutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage("确定退出？");
        builder.setNegativeButton("取消", new NoopDialogListener(this));
        builder.setPositiveButton("确定", new LogoutDialogListener(this));
        builder.create().show();
    }

    /**
     * Blanks the token in the application instance and in saved preferences, then calls
     * ActivityRegistry.finishAll. The token is already empty by the time the activities close.
     */
    final void logout() {
        MyApplication.getInstance().token = "";
        PreferenceHelper.saveString("token", "");
        ActivityRegistry.finishAll();
    }

    private void setTitleBar() {
        title.setText("个人设置");
        tvRight.setText("");
    }

    /**
     * Reaches the label by child index, so the row layout's second child must be a TextView. The
     * click listener receives this fragment and the row's Kv.
     */
    private void addMenuItem(final Kv kv) {
        final RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.box_icon_tv_jiantou, null);
        DraweeUtil.loadImage((SimpleDraweeView) rl.findViewById(R.id.iv), kv.getIcon());
        TextView tv = (TextView) rl.getChildAt(1);
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tv.setText(kv.getV());
        rl.setOnClickListener(new KvClickListener(this, kv));
        nml.addView(rl);
    }

    void bindDoctorInfo(MydoctorEntity doctor) {
        tvName.setText(doctor.getName());
        hospitalName.setText(doctor.getHospital_name());
        DraweeUtil.loadImage(ivQr, doctor.getQr_url());
        llInfoHolder.setOnClickListener(new MydoctorClickListener(this, doctor));
    }

    /**
     * Each group starts with a block spacer, and a divider goes between rows but not after the
     * last. A group of three gives block, row, line, row, line, row; an empty group gives only the
     * block.
     */
    void addMenuGroups(List<List<Kv>> groups) {
        for (List<Kv> group : groups) {
            LayoutUtil.addBlock(nml, getActivity());
            int size = group.size();
            for (int i = 0; i < size; i++) {
                final Kv kv = group.get(i);
                addMenuItem(kv);
                if (i != size - 1) {
                    LayoutUtil.addLine(nml, getActivity());
                }
            }
        }
    }

    /**
     * Keys outside these five do nothing. Every known key except dmrevenue also logs an analytics
     * event after opening its target, and dmrevenue passes the row's label on as the title.
     */
    void handleMenuClick(Kv kv) {
        String key = kv.getK();
        if ("dmschedule".equals(key)) {
            H5TitleAndUrl.start(getActivity(), "出诊时间", kv.getTourl());
            MobclickAgent.onEvent(getActivity(), "clickschedule");
        } else if ("dmtask".equals(key)) {
            H5TitleAndUrl.start(getActivity(), "布置任务", kv.getTourl());
            MobclickAgent.onEvent(getActivity(), "clicktask");
        } else if ("dmrevenue".equals(key)) {
            RevenueItemsActivity.start(getActivity(), kv.getV(), kv.getTourl());
        } else if ("changepassword".equals(key)) {
            ChangePwdActivity.start(getActivity());
            MobclickAgent.onEvent(getActivity(), "clickchangepsd");
        } else if ("logout".equals(key)) {
            showLogoutConfirm();
            MobclickAgent.onEvent(getActivity(), "clicklogout");
        }
    }

    /**
     * Builds and shows a new dialog on each call from the qrbig layout, filling the doctor's name,
     * a caption around the disease name and the QR image.
     */
    void showQrDialog(MydoctorEntity doctor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout dLayout = (LinearLayout) inflater.inflate(R.layout.qrbig, null);
        builder.setView(dLayout);
        TextView tv_doc_name = (TextView) dLayout.findViewById(R.id.tv_doc_name);
        TextView tv_qr_info_text2 = (TextView) dLayout.findViewById(R.id.tv_qr_info_text2);
        tv_doc_name.setText(doctor.getName());
        tv_qr_info_text2.setText("关注" + doctor.getDisease_name() + "微信号");
        DraweeUtil.loadImage((SimpleDraweeView) dLayout.findViewById(R.id.iv), doctor.getQr_url());
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the end call in onPause() so the two pair up.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

}
