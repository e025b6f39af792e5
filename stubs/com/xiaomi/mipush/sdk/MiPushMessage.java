// Stand-in for the MiPush SDK's MiPushMessage (Xiaomi push service, not available): a pushed message
// as handed to PushMessageReceiver. Only what the app reads is kept.
package com.xiaomi.mipush.sdk;

/**
 * One pushed message; the app reads its content (a JSON string such as {"patientid":"1"}).
 */
public class MiPushMessage {

    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
