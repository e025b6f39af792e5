// Stand-in for Umeng analytics' MobclickAgent (analytics service, not available). Written from the
// app's calls: every report is dropped.
package com.umeng.analytics;

import android.content.Context;

/**
 * Usage analytics; here a no-op.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
