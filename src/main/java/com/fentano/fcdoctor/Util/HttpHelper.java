/*
 * Sends requests to the server with OkHttp, turns JSON replies into callback calls, and runs the
 * in-app update flow. The form posts add the stored token and a fixed cookie header, then enqueue
 * the call asynchronously with a callback object for each style of call. handleResponse reads a
 * body made of errmsg, errcode, status and data, sends a few error codes to the login screen, and
 * otherwise posts the result to the main handler. For updates, showUpdateDialog shows a prompt
 * that can't be dismissed and records a pending-update flag; showDownloadDialog shows a progress
 * bar and starts the download; installApk opens the installer only when the file's signatures
 * match the installed app's.
 */
package com.fentano.fcdoctor.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.activity.LoginActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
	/**
	 * Sent as the cookie header by the three form posts; uploadFile sends neither this cookie nor
	 * the token.
	 */
	public static String cookieHeader = "dev_user=www";
	public static FormEncodingBuilder newForm() {
        return new FormEncodingBuilder();
    }
    /**
     * Appends the token to the caller's builder in place, so reusing one builder for two calls
     * sends two token entries. Only this variant adds the version, model, platform and SDK
     * headers.
     */
    public static void postForm(Activity activity, String url, FormEncodingBuilder form, HttpCallback callback){
        form.add("token", MyApplication.getInstance().token);
		Request request = new Request.Builder()
        .header("cookie",cookieHeader)
		.header("version", MyApplication.getInstance().versionName)
		.header("model", Build.MODEL)
		.header("phonetype", "android")
		.header("sdk", String.valueOf(Build.VERSION.SDK_INT))
		.url(url)
        .post(form.build())
        .tag("tag")
        .build();
		
		Log.d("requestUrl", url+"-------dev_user"+cookieHeader);

		// enqueue returns at once; the reply arrives later through FormCallback, which also
		// receives the activity.
		MyApplication.getInstance().getHttpClient().newCall(request).enqueue(new FormCallback(callback, activity));
    }
	
	/**
	 * Sends the file as one multipart part named imgfile with no media type. It adds no token,
	 * cookie or device headers.
	 */
	public static void uploadFile(Activity activity, String url, File file, HttpCallback callback){
		 RequestBody requestBody = new MultipartBuilder()
	     .type(MultipartBuilder.FORM)
	     .addFormDataPart("imgfile", file.getName(), RequestBody.create(null, file))
	     .build();
		 Request request = new Request.Builder()
	     .url(url)
	     .post(requestBody)
	     .build();
		 
		MyApplication.getInstance().getHttpClient().newCall(request).enqueue(new UploadCallback(callback, activity));
	}
	
	/**
	 * Same as postForm, but the request carries the caller's tag instead of the shared "tag", and
	 * it sends only the cookie header. OkHttp can find or cancel a call by this tag.
	 */
	public static void postFormWithTag(Activity activity, String tag, String url, FormEncodingBuilder form, HttpCallback callback){
        form.add("token", MyApplication.getInstance().token);
		Request request = new Request.Builder()
        .header("cookie",cookieHeader)
        .url(url)
        .post(form.build())
        .tag(tag)
        .build();

        MyApplication.getInstance().getHttpClient().newCall(request).enqueue(new TaggedFormCallback(callback, activity));
    }

	/**
	 * Saves to update.apk at the external storage root; ApkDownloadCallback receives the progress
	 * bar and context to report progress and completion.
	 */
	private static void downloadApk(Context context, final ProgressBar progressBar)
	{
		FinalHttp fh = new FinalHttp();
		String url = Constants.apkDownloadUrl;
		String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/update.apk";
		
		fh.download(url
		    , target
		    , new ApkDownloadCallback(progressBar, context));
	}
    
    /**
     * Reads the body once into a string, which is then reused for logging and for every callback.
     */
    static void handleResponse(Response response, Activity activity, final HttpCallback callback) throws IOException {
        String respBody = response.body().string();
        try {
        	
			final JSONObject jsonObject = new JSONObject(respBody);
			final String errmsg = jsonObject.getString("errmsg");
			// getString throws JSONException when errmsg, errcode or status is missing, so such a
			// reply ends in the failure branch below, just like a body that is not JSON.
			final String errcode = jsonObject.getString("errcode");

			// 这几个错误码需要重新登录
			if (errcode.equals("1001") || errcode.equals("1002") || errcode.equals("1005")) {
				LoginActivity.start(activity);
				return;
			}
			// Read after the re-login check, so a re-login reply without a status field still
			// reaches the login screen.
			String status = jsonObject.getString("status");
			
			MyApplication.getInstance().getMainHandler().post(new Runnable(){

				@Override
				public void run() {
					// For code 0, onSuccess receives the data object. If data is missing or is not
					// an object, it receives the whole reply instead, so callers must handle both
					// shapes.
					if (errcode.equals("0")){
						FcLog.debug("1.onResponse Code=" + errcode);
						try {
							JSONObject dataObject = jsonObject.getJSONObject("data");
							FcLog.debug("onResponse DataText=" + respBody);
							callback.onSuccess(dataObject, respBody, status, errmsg);
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onSuccess(jsonObject, respBody, status, errmsg);
						}
					} else {
							// For any other code, errmsg is shown as a toast and onSuccess (not
							// onFailure) still runs, with data if it is an object and the whole
							// reply otherwise. Callers tell errors apart by the status and errmsg
							// they receive.
							Toast.makeText(MyApplication.getInstance(), errmsg, Toast.LENGTH_SHORT).show(); 
						callback.onSuccess(jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data") : jsonObject, respBody, status, errmsg);
					}
				}
				
			});
			
		} catch (JSONException e) {
			// A body that can't be parsed becomes onFailure, with the JSONException wrapped in an
			// IOException, plus a network error toast.
			MyApplication.getInstance().getMainHandler().post(new Runnable(){

				@Override
				public void run() {
						Toast.makeText(MyApplication.getInstance(), "服务器请求失败,请检查网络连接状态", Toast.LENGTH_SHORT).show(); 
						callback.onFailure(response.request(), new IOException(e));
				}
				
			});
			e.printStackTrace();
		}
        
        
    }
    
    /**
     * No activity is passed: SilentCallback receives only the callback. The request carries only
     * the cookie header and the shared tag.
     */
    public static void postFormSilently(String url, FormEncodingBuilder form, HttpCallback callback) {
        form.add("token", MyApplication.getInstance().token);
		Request request = new Request.Builder()
        .header("cookie",cookieHeader)
        .url(url)
        .post(form.build())
        .tag("tag")
        .build();
        MyApplication.getInstance().getHttpClient().newCall(request).enqueue(new SilentCallback(callback));
    }
    
    static void updateProgress(long contentLength, long readByte, ProgressBar progressbar)
    {
    	// Converts bytes to a whole percent, for example 2500*100/10000 = 25. Multiplying before
    	// dividing keeps the precision of long arithmetic. A contentLength of 0 throws
    	// ArithmeticException.
    	progressbar.setProgress((int)(readByte*100/contentLength));
    }


	/**
	 * A file whose signatures don't match is deleted and nothing is launched. Otherwise the
	 * installer opens in a new task, the pending-update flag is cleared, and this process is
	 * killed, so the caller's code after this call does not run.
	 */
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

	/**
	 * Returns false if the archive can't be read, has no signatures, or belongs to another package
	 * name. Otherwise it compares both signature arrays element by element, so count and order
	 * must match.
	 */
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
	/**
	 * The dialog can't be cancelled, so the update button handled by AppUpdateListener is its only
	 * exit. The pending-update flag is saved as true as soon as the dialog is shown.
	 */
	static void showUpdateDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);   
		builder.setTitle("更新提醒");
		builder.setMessage("有新版本,请更新后使用!");
        builder.setPositiveButton("立即更新", new AppUpdateListener(context));

		builder.setCancelable(false);
		builder.create();
		builder.show();
        PreferenceHelper.saveBoolean(Constants.isUpdateKey, true);
	}
	/**
	 * The bar inflated here is the one passed to downloadApk, so this dialog shows the download's
	 * progress. This method never closes the dialog, and back or outside touches can't dismiss it.
	 */
	static void showDownloadDialog(Context context) {
		LayoutInflater li = LayoutInflater.from(context);
		View updateView = li.inflate(R.layout.progressbar_for_update, null);
		ProgressBar progressbar = (ProgressBar) updateView.findViewById(R.id.progress);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("正在下载更新,请稍后……");
		builder.setView(updateView);
		builder.setCancelable(false);
		builder.create().show();

		downloadApk(context, progressbar);
	}

}
