// Stand-in for the MiPush SDK's MiPushCommandMessage (Xiaomi push service, not available): the result
// of a command such as "register", as handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * A command result: the command, its arguments (for "register": the registration id), the
 * result code (0 = success) and a reason for a failure.
 */
public class MiPushCommandMessage {

    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
