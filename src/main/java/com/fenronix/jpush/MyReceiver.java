/*
 * Handles JPush broadcasts: each one is logged with its extras, triggers a message-count
 * broadcast, and is then dispatched by action. Only a tapped notification leads to further work:
 * all shown notifications are cleared and an activity is started with the push extras. printBundle
 * does two jobs. Besides building the log text, it parses the custom extra JSON into the static
 * notificationType, which onReceive reads later in the same call to choose between the chat screen
 * and the notification list.
 */
package com.fenronix.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenronix.views.activity.MessageChatActivity;
import com.fenronix.views.activity.NotificationActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Set as a side effect of printBundle and read when a notification is opened. Each broadcast
     * parses it anew, so a push without a usable NotificationType opens the notification list.
     */
    private static String notificationType;
	@Override
	public void onReceive(Context context, Intent intent) {
	    Bundle bundle = intent.getExtras();
        // printBundle must run here, before the action dispatch, because it fills notificationType
        // for the opened-notification branch; dropping this log line would leave that branch
        // reading a type from an earlier broadcast.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        
        // Sent for every incoming action, including registration and connection changes, before
        // the action is checked; it carries no extras.
        Intent i = new Intent();
        i.setAction("com.fenronix.msg.count");
        context.sendBroadcast(i);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt yields 0 when the id extra is absent.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            // Clears every JPush notification on display, not only the one that was tapped.
            JPushInterface.clearAllNotifications(context);
            
            Intent pushIntent=new Intent();
            // Copies all push extras, including the raw custom JSON, so the started activity can
            // read the payload itself.
            pushIntent.putExtras(bundle);
            // NEW_TASK is needed to start an activity from a receiver's non-activity context;
            // CLEAR_TOP closes activities above an existing instance of the target.
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            // Putting the literal first keeps a null type on the else branch. Example: an extra of
            // {"NotificationType":"7"} opens MessageChatActivity, while "3", no extra or bad JSON
            // opens NotificationActivity.
            if("7".equals(notificationType)){//跳转到聊天活动
                pushIntent.setClass(context, MessageChatActivity.class);
            }else{
                pushIntent.setClass(context, NotificationActivity.class);//跳转到通知活动
            }
            context.startActivity(pushIntent);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
	}
	
	/**
	 * Builds a log dump of the extras, reading each known key with its stored type. The custom
	 * extra JSON is never added to the text; it only sets notificationType. No extra, an empty
	 * one, a JSON error or a missing key leave it null.
	 */
	private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Cleared before the loop starts, so a bundle that never reaches the parse below cannot
        // keep the previous push's value.
        notificationType = null;
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The id is stored as an int; reading it with getString would log a type warning
                // and show null.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // An empty extra is skipped with continue, so nothing for this key reaches the log
                // text.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try{
                    JSONObject json= new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // getString throws JSONException when the key is missing and coerces other
                    // values to text, so {"NotificationType":7} also yields "7".
                    notificationType=json.getString("NotificationType");
                    Log.e("JPushNotificationType",notificationType);//点击通知需打开的Activity类型
                }catch (JSONException e){
                    Log.e("JPush", "Get message extra JSON error!");
                }
            } else {
                // Remaining keys are read as strings; a key holding some other type shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry begins with a newline; the result is empty if the bundle holds no keys or
        // only the custom extra.
        return sb.toString();
    }
	
}
