package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_charts, "field 'ivCharts'");
    target.ivCharts = finder.castView(view, R.id.iv_charts, "field 'ivCharts'");
    view = finder.findRequiredView(source, R.id.tv_charts, "field 'tvCharts'");
    target.tvCharts = finder.castView(view, R.id.tv_charts, "field 'tvCharts'");
    view = finder.findRequiredView(source, R.id.rl_charts, "field 'rlCharts'");
    target.rlCharts = finder.castView(view, R.id.rl_charts, "field 'rlCharts'");
    view = finder.findRequiredView(source, R.id.iv_appointment, "field 'ivAppointment'");
    target.ivAppointment = finder.castView(view, R.id.iv_appointment, "field 'ivAppointment'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.rl_appointment, "field 'rlAppointment'");
    target.rlAppointment = finder.castView(view, R.id.rl_appointment, "field 'rlAppointment'");
    view = finder.findRequiredView(source, R.id.iv_patients, "field 'ivPatients'");
    target.ivPatients = finder.castView(view, R.id.iv_patients, "field 'ivPatients'");
    view = finder.findRequiredView(source, R.id.tv_patients, "field 'tvPatients'");
    target.tvPatients = finder.castView(view, R.id.tv_patients, "field 'tvPatients'");
    view = finder.findRequiredView(source, R.id.tv_newTotalMsgCnt, "field 'tvNewTotalMsgCnt'");
    target.tvNewTotalMsgCnt = finder.castView(view, R.id.tv_newTotalMsgCnt, "field 'tvNewTotalMsgCnt'");
    view = finder.findRequiredView(source, R.id.rl_patients, "field 'rlPatients'");
    target.rlPatients = finder.castView(view, R.id.rl_patients, "field 'rlPatients'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.msg_mark, "field 'msgMark'");
    target.msgMark = finder.castView(view, R.id.msg_mark, "field 'msgMark'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view = finder.findRequiredView(source, R.id.ll_bottom_tab_holder, "field 'llBottomTabHolder'");
    target.llBottomTabHolder = finder.castView(view, R.id.ll_bottom_tab_holder, "field 'llBottomTabHolder'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_dongtai, "field 'ivDongtai'");
    target.ivDongtai = finder.castView(view, R.id.iv_dongtai, "field 'ivDongtai'");
    view = finder.findRequiredView(source, R.id.tv_dongtai, "field 'tvDongtai'");
    target.tvDongtai = finder.castView(view, R.id.tv_dongtai, "field 'tvDongtai'");
    view = finder.findRequiredView(source, R.id.rl_dongtai, "field 'rlDongtai'");
    target.rlDongtai = finder.castView(view, R.id.rl_dongtai, "field 'rlDongtai'");
  }

  @Override public void unbind(T target) {
    target.ivCharts = null;
    target.tvCharts = null;
    target.rlCharts = null;
    target.ivAppointment = null;
    target.tvAppointment = null;
    target.rlAppointment = null;
    target.ivPatients = null;
    target.tvPatients = null;
    target.tvNewTotalMsgCnt = null;
    target.rlPatients = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.msgMark = null;
    target.rlSetting = null;
    target.llBottomTabHolder = null;
    target.contentLayout = null;
    target.line = null;
    target.root = null;
    target.ivDongtai = null;
    target.tvDongtai = null;
    target.rlDongtai = null;
  }
}
