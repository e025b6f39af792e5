/*
 * Holds app-wide settings as public static fields: the server root, paging sizes, chart and level
 * color lists, preference key names, two preference file paths and the endpoint address of each
 * server module. baseUrl, apkDownloadUrl and revenueListUrl can each be overridden by a JVM system
 * property, which is read once when the class loads. Every address built as baseUrl plus a path is
 * joined at that same moment, so assigning baseUrl later changes none of them.
 * NetworkStatus.getNetworkType rewrites networkType on each call, so the field holds the result of
 * the latest check.
 */
package com.fentano.fcdoctor.Util;

/**
 * APP常量
 */
public class Constants {
    // 服务器地址
    public static String baseUrl = System.getProperty("fcdoctor.baseUrl", "http://api.clinic-app.example");

    // 分页参数
    public static int pageSize = 15;
    public static int maxItems = 1000;

    // 图表的颜色
    public static String[] colorPalette = {"#9bcb3c", "#f29f3d", "#83d9ef", "#51dacf", "#9ef5cf", "#feff94",
            "#ff7f50", "#da70d6", "#32cd32", "#6495ed", "#ff69b4", "#2999b0", "#ffe3b2", "#dd683f", "#99c31c",
            "#859ade", "#5e915e", "#16bd60", "#0e79b0", "#b25130", "#998985", "#87cefa"};

    // 级别的颜色
    public static String[] levelColors = {"#72c366", "#95d238", "#bae217", "#cae90e", "#e9ea01", "#feea00",
            "#ffdd04", "#ffc30d", "#ffa818", "#ff8725", "#ff6a31", "#ff4242", "#72c366", "#95d238", "#bae217",
            "#cae90e", "#e9ea01", "#feea00", "#ffdd04", "#ffc30d", "#ffa818", "#ff8725", "#ff6a31", "#ff4242",
            "#72c366", "#95d238", "#bae217", "#cae90e", "#e9ea01", "#feea00", "#ffdd04", "#ffc30d", "#ffa818",
            "#ff8725", "#ff6a31", "#ff4242", "#72c366", "#95d238", "#bae217", "#cae90e", "#e9ea01", "#feea00",
            "#ffdd04", "#ffc30d", "#ffa818", "#ff8725", "#ff6a31", "#ff4242", "#72c366", "#95d238", "#bae217",
            "#cae90e", "#e9ea01", "#feea00", "#ffdd04", "#ffc30d", "#ffa818", "#ff8725", "#ff6a31", "#ff4242",
            "#72c366", "#95d238", "#bae217", "#cae90e", "#e9ea01", "#feea00", "#ffdd04", "#ffc30d", "#ffa818",
            "#ff8725", "#ff6a31", "#ff4242"};

    /**
     * Seven colors, each also found in colorPalette but in a different order; chartColors is its
     * own array object, so writing an element here does not change colorPalette. levelColors above
     * is a cycle of twelve colors repeated six times, giving 72 entries.
     */
    public static String[] chartColors = {"#ff7f50", "#87cefa", "#da70d6", "#32cd32", "#6495ed", "#ff69b4",
            "#2999b0"};

    // 偏好参数中，医生信息的名字
    public static String doctorPrefsName = "mydoctorstr";

    // 偏好参数中，预约列表的键名
    public static String appointmentListKey = "AppointmentList";
    /**
     * The string value, not the field name, is what identifies stored data, so changing any of
     * these key strings makes entries saved under the old string unreachable.
     */
    public static String patientCacheUrlsKey = "PatientCacheurls";
    public static String cacheAppointmentListKey = "CacheAppointmentList";
    /**
     * Ends with the patientid query parameter, so callers append the id directly. It names its own
     * host rather than baseUrl, so the baseUrl property does not redirect it.
     */
    public static String patientPipesUrl = "http://dm.clinic-app.example/app/pipes?patientid=";
    /**
     * Absolute paths into this package's private shared_prefs folder. Because they are fixed
     * strings, they assume the standard data directory instead of asking a Context for it.
     */
    public static String fcqxPrefsPath = "/data/data/com.fentano.fcdoctor/shared_prefs/fcqxdoctor.xml";
    public static String prefFilePath = "/data/data/com.fentano.fcdoctor/shared_prefs/pref-file.xml";

    // 检查网络状态的提示信息
    public static String checkNetworkMessage = "请检查网络连接";
    // 图表缓存的键名
    public static String chartsCacheKey = "charts_cache";
    /**
     * A different stored key from chartsCacheKey, so the two chart caches are kept apart.
     */
    public static String newChartsCacheKey = "new_charts_cache";
    // 旧版本信息的键
    public static String oldVersionKey = "oldversion";
    // 更新标志的键
    public static String isUpdateKey = "isupdate";
    // 未读消息数量的键
    public static String totalNewMsgCntKey = "totalnewmsgcnt";

    // 调试模式的标记
    public static boolean debugFlag = false;

    public static String neverLoginKey = "isnerverlogin";
    // 网络类型，默认wifi
    public static int networkType = 1;

    // 最新版本检查地址
    public static String versionUrl = baseUrl + "/index/version";
    // 最新Apk下载地址
    public static String apkDownloadUrl = System.getProperty("fcdoctor.apkDownloadUrl", "http://img.clinic-app.example/apk/doctor-app.apk");

    // 以下是整个APP里不同模块的地址
    public static String doctorLoginUrl = baseUrl + "/my/doctorlogin";
    /**
     * Each of these takes baseUrl as it was when Constants loaded; to point them elsewhere, set
     * the fcdoctor.baseUrl property before the class is first used.
     */
    public static String logoutUrl = baseUrl + "/my/logout";
    public static String deletePatientUrl = baseUrl + "/my/deletepatient";
    public static String changePasswordUrl = baseUrl + "/my/changepsd";
    public static String doctorInfoUrl = baseUrl + "/my/doctorinfo";
    public static String settingCellsUrl = baseUrl + "/my/getsettingcells";
    public static String statisticsUrl = baseUrl + "/my/statistics";
    public static String chartStatisticsUrl = baseUrl + "/my/chartstatistics";
    public static String groupedChartStatisticsUrl = baseUrl + "/my/groupedchartstatistics";
    public static String increaseStatisticsUrl = baseUrl + "/my/increasestatistics";
    public static String doctorRegisterUrl = baseUrl + "/my/doctorregist";
    public static String revenueItemsUrl = baseUrl + "/my/revenueitems";
    public static String revenueDetailUrl = baseUrl + "/my/revenuedetail";
    public static String patientListUrl = baseUrl + "/patient/list";
    public static String patientListNewUrl = baseUrl + "/patient/listnew";
    public static String patientTagListUrl = baseUrl + "/patient/taglist";
    public static String patientListByTagUrl = baseUrl + "/patient/listbytag";
    public static String patientListByIdsUrl = baseUrl + "/patient/listbyids";
    public static String appointmentListUrl = baseUrl + "/appointment/list";
    public static String patientCacheUrlsUrl = baseUrl + "/patient/cacheurls";
    public static String patientCacheNewUrl = baseUrl + "/patient/cachenew";
    public static String modifyCacheTimeUrl = baseUrl + "/index/modifycachetime";
    public static String newCommentCountUrl = baseUrl + "/index/newCommentCntOfMyTasks";
    public static String patientOneUrl = baseUrl + "/patient/one";
    public static String adhdChartUrl = baseUrl + "/patient/adhdchartnew";
    public static String connersChartUrl = baseUrl + "/patient/connerschart";
    public static String medicineReportUrl = baseUrl + "/patient/medicinerpt";
    public static String answerSheetListUrl = baseUrl + "/patient/answersheetlist";
    public static String pipeListUrl = baseUrl + "/patient/pipeList";
    public static String searchPatientUrl = baseUrl + "/patient/searchforpatientlistforapp";
    public static String addBatchMsgUrl = baseUrl + "/batmsg/addpost";
    public static String sendWxMsgUrl = baseUrl + "/pipe/sendmsg2wxuser";
    // 推送配置的键
    public static String miPushAppIdKey = "mipushappid";

    public static String miPushAppKeyKey = "mipushappkey";
    public static String miPushConfigUrl = baseUrl + "/patient/getmipushconfig";
    public static String addWxOpMsgUrl = baseUrl + "/patient/addwxopmsg";
    public static String addPushMsgUrl = baseUrl + "/patient/addpushmsg";

    public static String setWxOpMsgNotNewUrl = baseUrl + "/patient/setwxopmsgnotnew";
    public static String totalNewMsgCountUrl = baseUrl + "/patient/gettotalnewmsgcnt";
    public static String pushPicToPatientUrl = baseUrl + "/patient/pushpic2patient";
    public static String pushPicToAuditorUrl = baseUrl + "/patient/pushpic2auditor";
    public static String testUrl = baseUrl + "/index/test";

    /**
     * Like apkDownloadUrl, this has its own property and default host, so overriding baseUrl
     * leaves it untouched.
     */
    public static String revenueListUrl = System.getProperty("fcdoctor.revenueListUrl", "http://dm.clinic-app-cn.example/revenuemgr/list");

    public static String pictureUploadUrl = baseUrl + "/picture/upload";

}
