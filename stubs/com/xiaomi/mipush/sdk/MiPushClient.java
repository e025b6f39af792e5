// Stand-in for the MiPush SDK's MiPushClient (Xiaomi push service, not available). Written from the
// app's calls; the service's answer to a registration is played by a broadcast to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registers the app for push and sets its alias.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    /** Result code of a registration with an empty app id or app key. */
    static final long ERROR_INVALID_CONFIG = 1L;

    private static final List<String> aliases = new ArrayList<String>();

    /**
     * Answers as the push service would: a "register" command result, broadcast to the app's own
     * PushMessageReceiver, with result code 0 and a registration id when both id and key are
     * non-empty, and an error code otherwise.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        ArrayList<String> arguments = new ArrayList<String>();
        if (appId != null && appId.length() > 0 && appKey != null && appKey.length() > 0) {
            String seed = context.getPackageName() + "/" + appId + "/" + appKey;
            arguments.add(UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString());
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        } else {
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, ERROR_INVALID_CONFIG);
            intent.putExtra(PushMessageReceiver.EXTRA_REASON, "app id or app key is empty");
        }
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        deliver(context, intent);
    }

    /**
     * Records the alias; nothing is delivered.
     */
    public static void setAlias(Context context, String alias, String category) {
        synchronized (aliases) {
            if (!aliases.contains(alias)) {
                aliases.add(alias);
            }
        }
    }

    /**
     * The aliases set so far.
     */
    public static List<String> getAllAlias(Context context) {
        synchronized (aliases) {
            return new ArrayList<String>(aliases);
        }
    }

    /**
     * Sends the intent to each PushMessageReceiver the app declares, or, when none is found, to the
     * app's package.
     */
    private static void deliver(Context context, Intent intent) {
        String packageName = context.getPackageName();
        ActivityInfo[] receivers = null;
        try {
            receivers = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            receivers = null;
        }
        boolean sent = false;
        for (int i = 0; receivers != null && i < receivers.length; i++) {
            if (isPushReceiver(context, receivers[i].name)) {
                context.sendBroadcast(new Intent(intent).setClassName(packageName, receivers[i].name));
                sent = true;
            }
        }
        if (!sent) {
            context.sendBroadcast(intent.setPackage(packageName));
        }
    }

    private static boolean isPushReceiver(Context context, String className) {
        try {
            return PushMessageReceiver.class.isAssignableFrom(Class.forName(className, false, context.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
