/*
 * Receives the results of push tag, tag-check and alias operations and turns each into one
 * error-level log line that carries the message's sequence number and its outcome. One instance is
 * built when the class loads and is shared through getInstance; the private constructor keeps
 * others from being made. The callbacks ignore the context they are given.
 */
package cc.telnero.mlyx.util;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Hears the results of the push tag and alias operations (error code 0 means it worked) and logs
 * them.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private PushManager() {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("tag " + message.getCheckTag() + " bound: " + message.getTagCheckStateResult(), message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    private void log(String what, JPushMessage message) {
        Logger.e("push " + what + " (sequence " + message.getSequence() + "): "
                + (message.getErrorCode() == 0 ? "ok" : "failed, error " + message.getErrorCode()));
    }
}
