/*
 * Handles JPush broadcasts. onReceive logs the action and extras and, for an opened notification,
 * reads jump_type, content and item_mall_platform from the JSON extra. It passes them to
 * handleNotificationOpen, which picks the activity to launch. Other actions are only logged.
 * getExtraString and formatExtras both parse the JSON string stored under EXTRA_EXTRA: the first
 * returns one key's value, the second flattens every bundle entry into a log line. Every launched
 * intent carries FLAG_ACTIVITY_NEW_TASK, which a start from a receiver context needs, plus
 * CLEAR_TOP to drop activities above an existing instance.
 */
package cc.telnero.mlyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.activity.GoodsDetailsActivity;
import cc.telnero.mlyx.activity.JDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.MainActivity;
import cc.telnero.mlyx.activity.MoreGoodsActivity;
import cc.telnero.mlyx.activity.PDDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.WebViewActivity;
import cc.telnero.mlyx.util.Logger;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is caught below, logged, and the broadcast is dropped. This
        // includes an intent with no extras, where formatExtras fails on the null bundle, and a
        // startActivity with no matching activity.
        try {
            Bundle bundle = intent.getExtras();
            Logger.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
            // The constant is the receiver of equals, so a null action matches no branch and falls
            // through to the Unhandled log instead of throwing.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.e("[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the notification id is missing.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.e("[MyReceiver] 用户点击打开了通知");
                // Each call parses the JSON extra again. A key absent from the JSON yields an
                // empty string, not null, so an empty jump type sends the tap to MainActivity.
                String jumpType = getExtraString(bundle, "jump_type");//跳转类型
                String content = getExtraString(bundle, "content");//跳转内容
                String itemMallPlatform = getExtraString(bundle, "item_mall_platform");
                Logger.e("jumpType == " + jumpType);
                Logger.e("content == " + content);
                handleNotificationOpen(context, jumpType, content, itemMallPlatform);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent directly, defaulting to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.e("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e("[MyReceiver] onReceive failed: " + e);
            e.printStackTrace();
        }

    }

    /**
     * Returns the value of key from the JSON object stored as a string under EXTRA_EXTRA. It
     * returns an empty string when key is empty, bundle is null, or the JSON is malformed or lacks
     * key. Example: extra {"jump_type":4} with key jump_type gives "4", because getString converts
     * the number. With key content it gives "".
     */
    private static String getExtraString(Bundle bundle, String key) {
        String result = "";
        if (TextUtils.isEmpty(key) || bundle == null) {
            return result;
        }

        try {
            String string = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject jsonObject = new JSONObject(string);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Emits one "\nkey:..., value:..." line per bundle entry. The notification id is read as an
     * int and the connection flag as a boolean so their typed values print. EXTRA_EXTRA expands to
     * one line per JSON key, so {"a":"x","b":"y"} adds two lines. bundle must be non-null.
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or absent extra adds nothing to the output, only a separate log line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.e("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops this entry's lines but keeps the lines already built
                    // for other keys.
                    Logger.e("Get message extra JSON error!");
                }

            } else {
                // Remaining keys are read as strings. A value of another type reads as null and
                // prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 推送事件处理
     *
     * @param context           上下文
     * @param behavior          事件类型
     * @param content           事件内容
     * @param itemMallPlatform  类型
     */
    private void handleNotificationOpen(Context context, String behavior, String content, String itemMallPlatform) {
        Intent notificationIntent;

        // A missing jump type, including the empty string from a failed lookup, opens
        // MainActivity.
        if (TextUtils.isEmpty(behavior)) {
            notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(notificationIntent);
            return;
        }
        switch (behavior) {
            case "1":
                // Jump type "1" starts no activity.
                break;
            case "2":
                // Jump type "2" treats content as a page address handed to WebViewActivity under
                // the "url" extra.
                notificationIntent = new Intent();
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationIntent.setClass(context, WebViewActivity.class);
                notificationIntent.putExtra("url", content);
                context.startActivity(notificationIntent);
                break;
            case "3":
                // Jump type "3" compares content with three fixed in-app URIs. Each match sends
                // its own local broadcast action (user_push, ranking_push, moments_push) and then
                // brings MainActivity forward.
                if ("meiliyouxuan://User/index".equals(content)) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_push"));
                    notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificationIntent);
                } else if ("meiliyouxuan://Item/special".equals(content)) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ranking_push"));
                    notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificationIntent);
                } else if ("meiliyouxuan://Timeline/index".equals(content)) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("moments_push"));
                    notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificationIntent);
                } else {
                    // Any other content is parsed as a URI and opened with ACTION_VIEW by
                    // whichever activity resolves it.
                    notificationIntent = new Intent();
                    notificationIntent.setAction(Intent.ACTION_VIEW);
                    notificationIntent.setData(Uri.parse(content));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificationIntent);
                }
                break;
            case "4":
                // 单个商品id或自定义商品id群如：1,2,3,4
                if (content.contains(",")) {
                    // Jump type "4" with a comma-separated list, e.g. "1,2,3", passes the whole
                    // string as "id" to MoreGoodsActivity without a login check.
                    notificationIntent = new Intent(context, MoreGoodsActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationIntent.putExtra("id", content);
                    context.startActivity(notificationIntent);
                } else {
                    //登录
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        // A single id needs a saved token. Without one the user is sent to
                        // LoginActivity and the id is not passed on.
                        notificationIntent = new Intent(context, LoginActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(notificationIntent);
                        return;
                    }
                    // GoodsDetailsActivity is the default. Either recognised platform value
                    // replaces the intent entirely, which is why the flags are set again and a
                    // "type" extra is added. Example: an empty platform with content "123" opens
                    // GoodsDetailsActivity with id "123".
                    notificationIntent = new Intent(context, GoodsDetailsActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if ("jingdong".equals(itemMallPlatform)) {
                        notificationIntent = new Intent(context, JDGoodsDetailsActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationIntent.putExtra("type", "jingdong");
                    } else if ("pinduoduo".equals(itemMallPlatform)) {
                        notificationIntent = new Intent(context, PDDGoodsDetailsActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationIntent.putExtra("type", "pinduoduo");
                    }
                    // Added after the platform choice so the id lands on whichever intent was
                    // kept.
                    notificationIntent.putExtra("id", content);
                    context.startActivity(notificationIntent);
                }
                break;
            default:
                // Unknown jump types, e.g. "5", fall back to MainActivity like a missing one.
                notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notificationIntent);
                break;
        }
    }

}
