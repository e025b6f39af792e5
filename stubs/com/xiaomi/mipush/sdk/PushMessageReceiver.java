// Stand-in for the MiPush SDK's PushMessageReceiver (Xiaomi push service, not available). Written from
// the app's receiver: the push service is played by broadcasts with the actions and extras below.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a push broadcast into the callback the app overrides.
 * <ul>
 * <li>{@link #ACTION_MESSAGE_ARRIVED} with {@link #EXTRA_CONTENT}: onNotificationMessageArrived.</li>
 * <li>{@link #ACTION_RECEIVE_MESSAGE} with {@link #EXTRA_COMMAND} (plus {@link #EXTRA_COMMAND_ARGUMENTS},
 * {@link #EXTRA_RESULT_CODE}, {@link #EXTRA_REASON}): onCommandResult, and for
 * {@link MiPushClient#COMMAND_REGISTER} also onReceiveRegisterResult.</li>
 * <li>{@link #ACTION_RECEIVE_MESSAGE} with {@link #EXTRA_CONTENT}: onNotificationMessageClicked when
 * {@link #EXTRA_MESSAGE_TYPE} is {@link #MESSAGE_TYPE_NOTIFICATION_CLICKED}, otherwise
 * onReceivePassThroughMessage.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    /** The message content (String). */
    public static final String EXTRA_CONTENT = "mipush_content";
    /** How a message came (String): MESSAGE_TYPE_PASS_THROUGH (the default) or MESSAGE_TYPE_NOTIFICATION_CLICKED. */
    public static final String EXTRA_MESSAGE_TYPE = "mipush_message_type";
    public static final String MESSAGE_TYPE_PASS_THROUGH = "pass_through";
    public static final String MESSAGE_TYPE_NOTIFICATION_CLICKED = "notification_clicked";
    /** The command of a command result (String). */
    public static final String EXTRA_COMMAND = "mipush_command";
    /** The command's arguments (ArrayList of String). */
    public static final String EXTRA_COMMAND_ARGUMENTS = "mipush_command_arguments";
    /** The command's result code (long, 0 = success). */
    public static final String EXTRA_RESULT_CODE = "mipush_result_code";
    /** Why a command failed (String). */
    public static final String EXTRA_REASON = "mipush_reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (intent.hasExtra(EXTRA_COMMAND)) {
                MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                        intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS),
                        intent.getLongExtra(EXTRA_RESULT_CODE, 0L), intent.getStringExtra(EXTRA_REASON));
                onCommandResult(context, message);
                if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                    onReceiveRegisterResult(context, message);
                }
            } else if (MESSAGE_TYPE_NOTIFICATION_CLICKED.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
                onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
            } else {
                onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
