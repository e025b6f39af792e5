/*
 * Holds a doctor's profile, counters, URLs and report list as read by Gson. instanceFromCache
 * rebuilds it from JSON cached in preferences, and jsontobeanone builds it from a given string;
 * both rely on Gson matching JSON keys to field names. Every counter is a string, so callers must
 * parse numbers themselves.
 */
package com.fentano.fcdoctor.entity;

import android.content.Context;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.application.MyApplication;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的医生 entity
 */
public class MydoctorEntity {
    private String name;
    private String doctorid;
    private String hospital_name;
    private String department;
    private String title;
    private String qr_url;

    /**
     * Reads the field diseasename. Gson binds the key "diseasename", not "disease_name", because
     * it goes by field names and ignores these accessors.
     */
    public String getDisease_name() {
        return diseasename;
    }

    public void setDisease_name(String disease_name) {
        this.diseasename = disease_name;
    }

    private String diseasename;
    private String token;
    private String userid;
    //今日就诊数
    private String paitentcnt_lastdays;
    //今日扫码数
    private String paitentcnt_lastdays_scan;
    //今日扫码人次
    private String paitentcnt_lastdays_scan_baodao;
    //今日未扫码数
    private String paitentcnt_lastdays_notscan;
    //患者总数
    private String patientcnt;
    private String module_pushmsg;
    private String dm_schedule_url;
    private String dm_task_url;

    /**
     * First asks PreferenceHelper for the cached JSON under Constants.doctorPrefsName. Only when
     * that gives an empty string does it read the same key from the private "fcqxdoctor"
     * preferences file. If that is also empty, Gson gets empty input and returns null, so callers
     * must check for null. Malformed cached JSON throws JsonSyntaxException.
     */
    public static MydoctorEntity instanceFromCache() {
        String cachedJson = PreferenceHelper.getString(Constants.doctorPrefsName, "");
        // If PreferenceHelper returns null, this check is false, so the fallback file is skipped
        // and fromJson(null) returns null.
        if ("".equals(cachedJson))
            cachedJson = MyApplication.getInstance().getSharedPreferences("fcqxdoctor",Context.MODE_PRIVATE).getString(Constants.doctorPrefsName, "");

        // Always builds a new Gson rather than taking one as a parameter, as jsontobeanone does.
        return new Gson().fromJson(cachedJson,MydoctorEntity.class);
    }

    /**
     * Passing an existing Gson reuses it, while null makes a new one. Malformed JSON throws, and
     * null input yields null.
     */
    public static MydoctorEntity jsontobeanone(String json, Gson gson) {
        if (gson == null)
            gson = new Gson();
        return gson.fromJson(json, MydoctorEntity.class);
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getModule_pushmsg() {
        return module_pushmsg;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw string from JSON, or null when the key was missing, so check for null before
     * parsing it as a number.
     */
    public String getPaitentcnt_lastdays() {
        return paitentcnt_lastdays;
    }

    public String getPaitentcnt_lastdays_notscan() {
        return paitentcnt_lastdays_notscan;
    }

    public String getPaitentcnt_lastdays_scan() {
        return paitentcnt_lastdays_scan;
    }

    public String getPaitentcnt_lastdays_scan_baodao() {
        return paitentcnt_lastdays_scan_baodao;
    }

    public String getPatientcnt() {
        return patientcnt;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setModule_pushmsg(String module_pushmsg) {
        this.module_pushmsg = module_pushmsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaitentcnt_lastdays(String paitentcnt_lastdays) {
        this.paitentcnt_lastdays = paitentcnt_lastdays;
    }

    public void setPaitentcnt_lastdays_notscan(String paitentcnt_lastdays_notscan) {
        this.paitentcnt_lastdays_notscan = paitentcnt_lastdays_notscan;
    }

    public void setPaitentcnt_lastdays_scan(String paitentcnt_lastdays_scan) {
        this.paitentcnt_lastdays_scan = paitentcnt_lastdays_scan;
    }

    public void setPaitentcnt_lastdays_scan_baodao(String paitentcnt_lastdays_scan_baodao) {
        this.paitentcnt_lastdays_scan_baodao = paitentcnt_lastdays_scan_baodao;
    }

    public void setPatientcnt(String patientcnt) {
        this.patientcnt = patientcnt;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public String getDm_schedule_url() {
        return dm_schedule_url;
    }

    public String getDm_task_url() {
        return dm_task_url;
    }

    public void setDm_schedule_url(String dm_schedule_url) {
        this.dm_schedule_url = dm_schedule_url;
    }

    public void setDm_task_url(String dm_task_url) {
        this.dm_task_url = dm_task_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * rpts : [{"status":"0","cnt":"","indent":"0","entrance":"","title":"今日任务","color":"#000000","icon":"rpt_jrrw.png"},{"status":"0","cnt":"","indent":"0","entrance":"","title":"就诊计划","color":"#000000","icon":"rpt_jzjh.png"},{"status":"0","tourl":"","cnt":"","indent":"0","entrance":"REF_UNREAD_THING","title":"未读记录","color":"#000000","icon":"rpt_wdjr.png"},{"status":"0","cnt":"","indent":"0","entrance":"REF_DISEASE_CONTROL","title":"待处理消息","color":"#000000","icon":"rpt_dngp.png"},{"status":"0","tourl":"","cnt":"","indent":"0","entrance":"REF_SPECIAL_RECORD","title":"特殊记录","color":"#000000","icon":"rpt_tsjl.png"},{"status":"0","cnt":"","indent":"0","entrance":"","title":"专家讲堂","color":"#000000","icon":"rpt_zjjt.png"},{"status":"0","cnt":"","indent":"0","entrance":"","title":"已服务患者","color":"#000000","icon":"rpt_yfwhz.png"}]
     */

    private List<RptsEntityOld> rpts;

    /**
     * Filled by Gson from the key "rpts"; it is null when the key is missing, not an empty list.
     */
    public List<RptsEntityOld> getRpts() {
        return rpts;
    }

    public void setRpts(List<RptsEntityOld> rpts) {
        this.rpts = rpts;
    }
}
