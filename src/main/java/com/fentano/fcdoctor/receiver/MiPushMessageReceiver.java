/*
 * Handles Xiaomi push events for the app. When a notification arrives, the patient id in its JSON
 * content goes to the application's net handler. If the app is in front, the content goes to the
 * session handler or an empty message goes to the UI handler, depending on the top activity. A
 * click while the app is not in front opens PatientOneTabActivity. A successful registration
 * stores the push app id and key in preferences. A failure clears them and fetches the config
 * again, at most twice, through PushConfigCallback and handleSuccessData, which registers again.
 */
package com.fentano.fcdoctor.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

	private String mRegId;
	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mMessage;
	private String mTopic;
	private String mAlias;
	private String mStartTime;
	private String mEndTime;
	private String mAccount;
    /**
     * Filled by handleSuccessData from the server's push config, and saved to preferences by a
     * later successful registration when registerFailures is nonzero.
     */
    public static String APP_ID;
    public static String APP_KEY;
    /**
     * Static, so every instance of the receiver shares the count for the life of the process; it
     * is never reset here.
     */
    private static int registerFailures;
	
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	 super.onReceivePassThroughMessage(context,message);
	}
	
	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context,message);
		// A click opens the patient screen only when the app's package is not on top.
		if (!isRunningForeground(context)) {
			openActivity(context,message);
		}
	}
	
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		super.onNotificationMessageArrived(context,message);
		String content = message.getContent();
		// The content must be a JSON object with a "patientid" string; a parse error or missing
		// key skips only the net handler step, and the foreground checks below still run.
		try {
			JSONObject jsonObject = new JSONObject(content);
			String patientId = jsonObject.getString("patientid");
			if (patientId != null) {
				if ((MyApplication.getInstance().getNetHandler() != null)) {
					// A new Message carries the patient id in obj; nothing is sent when the
					// application has no net handler.
					Message msg = new Message();
					msg.obj = jsonObject.getString("patientid");
					MyApplication.getInstance().getNetHandler().sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The whole raw content goes to the session handler only when PatientOneTabActivity is the
		// top activity; when MainActivity is on top, the UI handler gets an empty message with
		// what 0 instead.
		if (isRunningForeground(context)) {
			if (getRunningActivityName(context).equals("com.fentano.fcdoctor.activity.PatientOneTabActivity")) {
				if (MyApplication.getInstance().getSessionHandler() != null) {
					Message msg = new Message();
					msg.obj = message.getContent();
					MyApplication.getInstance().getSessionHandler().sendMessage(msg);
				}
			}
		}

		if (isRunningForeground(context)) {
			if (getRunningActivityName(context).equals("com.fentano.fcdoctor.activity.MainActivity")) {
				if (MyApplication.getInstance().getUiHandler() != null) {
					MyApplication.getInstance().getUiHandler().sendEmptyMessage(0);
				}
			}
		}
	}
	
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		super.onCommandResult(context,message);
		if (isRunningForeground(context)) {
			if (getRunningActivityName(context).equals("PatientOneTabActivity.class")) {
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		super.onReceiveRegisterResult(context,message);
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// An absent or short argument list gives null instead of an index error.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// Result code 0 is the success case; anything else counts as a failed registration.
			if (message.getResultCode() == 0L) {
				Log.d("mipushregistersuccess", "registersuccess");
				// registerFailures is nonzero only after a failure. In that case the APP_ID and APP_KEY set
				// by handleSuccessData are stored; otherwise the MyApplication values are.
				if (registerFailures != 0) {
					PreferenceHelper.saveString(Constants.miPushAppIdKey, APP_ID);
					PreferenceHelper.saveString(Constants.miPushAppKeyKey, APP_KEY);
				} else {
					PreferenceHelper.saveString(Constants.miPushAppIdKey, MyApplication.appId);
					PreferenceHelper.saveString(Constants.miPushAppKeyKey, MyApplication.appKey);
				}
			} else {
				// A failure blanks both stored values before any retry is tried.
				PreferenceHelper.saveString(Constants.miPushAppIdKey, "");
				PreferenceHelper.saveString(Constants.miPushAppKeyKey, "");
				// 注册失败时最多重新获取两次推送配置
				registerFailures++;
				// Example: the first failure makes the count 1 and refetches, the second makes it
				// 2 and refetches, and the third makes it 3, so no further fetch is made.
				if (registerFailures <= 2) getMipushConfigure();
			}
		} 
	}

	// 获取当前运行的Activity的类名
	private String getRunningActivityName(Context context){
		ActivityManager activityManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the top activity of the most recent task; callers first check isRunningForeground.
		String runningActivity= activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		return runningActivity;
	}

	// 判断程序是否在前台运行
	private boolean isRunningForeground(Context context) {
		// Uses the same single-task query as getRunningActivityName and compares the top
		// activity's package with this app's own package name.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		// No task returned means the app is not in front.
		if (tasks.isEmpty()) {
			return false;
		}
		String currentPackageName = tasks.get(0).topActivity.getPackageName();
		if (currentPackageName != null && currentPackageName.equals(context.getPackageName())) {
			return true;
		}

		return false;
	}

	private void openActivity(Context context, MiPushMessage message) {

		String content = message.getContent();
		// The content must carry "patientid", "diseaseid" and "patientname"; diseaseid arrives as
		// a string and is parsed to an int, and a missing key ends the method without starting
		// anything.
		try {
			JSONObject jsonObject = new JSONObject(content);
			String patientId = jsonObject.getString("patientid");
		
	    int diseaseId = Integer.valueOf(jsonObject.getString("diseaseid"));
			String patientName = jsonObject.getString("patientname");
			Intent intent = new Intent(context, PatientOneTabActivity.class);
			intent.putExtra("patientid", patientId);
			intent.putExtra("diseaseid",diseaseId);
			intent.putExtra("title", patientName);
			intent.putExtra("selection", "wxopmsg");
			// A receiver's context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
			// start one from it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts an empty form to the push config URL through postFormSilently; the reply goes to
	 * PushConfigCallback, which passes the raw body to handleSuccessData.
	 */
	public void getMipushConfigure() {
		HttpHelper.postFormSilently(Constants.miPushConfigUrl, HttpHelper.newForm(), new PushConfigCallback(this));
	}

	/**
	 * Expects a body with "appid" and "appkey". They go into the static fields before
	 * registerPush, so onReceiveRegisterResult can save them when the new registration succeeds. A
	 * parse error registers nothing, so no further retry starts from here.
	 */
	public void handleSuccessData(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			String miPushAppId = obj.getString("appid");
			String miPushAppKey = obj.getString("appkey");

			APP_ID = miPushAppId;
			APP_KEY = miPushAppKey;
			MiPushClient.registerPush(MyApplication.getInstance(), miPushAppId, miPushAppKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
