package com.fentano.fcdoctor.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.n;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.activity.LoginActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.ai;
import com.squareup.okhttp.am;
import com.squareup.okhttp.ao;
import com.squareup.okhttp.ap;
import com.squareup.okhttp.as;
import com.squareup.okhttp.x;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
	public static String cookieHeader = "dev_user=www";
	public static x newClient() {
		x client = new x();
        return client;
    }
    public static void postForm(Activity activity, String url, x form, HttpCallback callback){
        form.a("token", MyApplication.getInstance().token);
		am request = new ao()
        .b("cookie",cookieHeader)
		.b("version", MyApplication.getInstance().versionName)
		.b("model", Build.MODEL)
		.b("phonetype", "android")
		.b("sdk", String.valueOf(Build.VERSION.SDK_INT))
		.a(url)
        .a(form.a())
        .a((Object) "tag")
        .a();
		
		Log.d("requestUrl", url+"-------dev_user"+cookieHeader);

		MyApplication.getInstance().getHttpClient().a(request).a(new ApiCallback(callback, activity));
    }
	
	public static void uploadFile(Activity activity, String url, File file, HttpCallback callback){
		 ap requestBody = new ai()
	     .a(ai.e)
	     .a("imgfile", file.getName(), ap.a(null, file))
	     .a();
		 am request = new ao()
	     .a(url)
	     .a(requestBody)
	     .a();
		 
		MyApplication.getInstance().getHttpClient().a(request).a(new UploadCallback(callback, activity));
	}
	
	public static void postFormWithTag(Activity activity, String tag, String url, x form, HttpCallback callback){
        form.a("token", MyApplication.getInstance().token);
		am request = new ao()
        .b("cookie",cookieHeader)
        .a(url)
        .a(form.a())
        .a((Object) tag)
        .a();

        MyApplication.getInstance().getHttpClient().a(request).a(new BodyCallback(callback, activity));
    }

	private static void downloadApk(Context context, final ProgressBar progressBar)
	{
		FinalHttp fh = new FinalHttp();
		String url = Constants.apkDownloadUrl;
		String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/update.apk";
		
		fh.download(url
		    , target
		    , new ApkDownloadCallback(progressBar, context));
	}
    
    static void handleResponse(as response, Activity activity, final HttpCallback callback) throws IOException {
        JSONObject jsonObject = null;

        String respBody = response.f().e();
        try {
        	
			jsonObject = new JSONObject(respBody);
			final String errmsg = jsonObject.getString("errmsg");
			final String errcode = jsonObject.getString("errcode");

			// 这几个错误码需要重新登录
			if (errcode.equals("1001") || errcode.equals("1002") || errcode.equals("1005")) {
				LoginActivity.start(activity);
				return;
			}
			String status = jsonObject.getString("status");
			
			final JSONObject jsonObject1 = jsonObject;
			final String body = respBody;
			final String status1 = status;
			final String errcode1 = errcode;
			MyApplication.getInstance().getMainHandler().post(new Runnable(){

				@Override
				public void run() {
					if (errcode1.equals("0")){
						FcLog.debug("1.onResponse Code=" + errcode1);
						try {
							JSONObject dataObject = jsonObject1.getJSONObject("data");
							FcLog.debug("onResponse DataText=" + body);
							callback.onSuccess(status1, dataObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
							Toast.makeText(MyApplication.getInstance(), errmsg, Toast.LENGTH_SHORT).show(); 
						callback.onFailure(errcode1, status1, errmsg, body);
					}
				}
				
			});
			
		} catch (JSONException e) {
			MyApplication.getInstance().getMainHandler().post(new Runnable(){

				@Override
				public void run() {
						Toast.makeText(MyApplication.getInstance(), "服务器请求失败,请检查网络连接状态", Toast.LENGTH_SHORT).show(); 
				}
				
			});
			e.printStackTrace();
		}
        
        
    }
    
    public static void postFormSilently(String url, x form, HttpCallback callback) {
        form.a("token", MyApplication.getInstance().token);
		am request = new ao()
        .b("cookie",cookieHeader)
        .a(url)
        .a(form.a())
        .a((Object) "tag")
        .a();
        MyApplication.getInstance().getHttpClient().a(request).a(new SilentCallback(callback));
    }
    
    private static void updateProgress(long contentLength, long readByte, ProgressBar progressbar)
    {
    	progressbar.setProgress((int)(readByte*100/contentLength));
    }


	static void installApk(File apkFile, Context context) {
        if (!hasInstalledAppSignature(apkFile, context)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
        PreferenceHelper.saveBoolean(Constants.isUpdateKey, false);
        android.os.Process.killProcess(android.os.Process.myPid());  
	}

	private static boolean hasInstalledAppSignature(File apkFile, Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	static void showUpdateDialog(Context context) {
		n builder = new n(context);   
		builder.a("更新提醒");
		builder.b("有新版本,请更新后使用!");
        builder.a("立即更新", new AppUpdateListener(context));

		builder.a(false);
		builder.b();
		builder.c();
        PreferenceHelper.saveBoolean(Constants.isUpdateKey, true);
	}
	static void showDownloadDialog(Context context) {
		LayoutInflater li = LayoutInflater.from(context);
		View updateView = li.inflate(R.layout.progressbar_for_update, null);
		ProgressBar progressbar = (ProgressBar) updateView.findViewById(R.id.progress);

		n builder = new n(context);
		builder.a("正在下载更新,请稍后……");
		builder.b(updateView);
		builder.a(false);
		builder.b().show();

		downloadApk(context, progressbar);
	}

}
