/*
 * Receives callbacks from the igexin push SDK, most of which only write to the log. Tapping a
 * notification opens TzzxActivity in a new task. A pass-through message is acknowledged to
 * PushManager with its task and message ids, and its payload, if present, is logged as text.
 * isBackground is a static helper that checks whether this app's process is in the foreground.
 */
package com.ixritor.zlys.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.myactivity.TzzxActivity;

import java.util.List;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    Message androidMessage=new Message();
    SharedPreferences sharedPreferences;
    /**
     * userid is read from the userId preference on each pass-through message and is null when none
     * is stored.
     */
    String userid,uuid;

    public DemoIntentService() {
    }

    // 接收 cid
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    // cid 离线上线通知
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState:在线状态 ");
    }

    // 各种事件处理回执
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    // 通知到达
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService",
                "onNotificationMessageArrived: "+"普通"+msg.getContent());
    }


    // 通知点击
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

        Intent dialogIntent = new Intent(DemoIntentService.this, TzzxActivity.class);

        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须要设置
        // The activity is started from the application context rather than an Activity, which is
        // why the new-task flag above is required.
        getApplication().startActivity(dialogIntent);
    }

    //透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData: 收到推送消息");
        sharedPreferences = ZlApplication.Loging();
        userid=sharedPreferences.getString("userId",null);
        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();
        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        // A message may arrive without a payload, so the null case is logged instead of being
        // decoded.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");

        } else {
            // new String(byte[]) decodes with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
        }
    }

    /**
     * 判断应用是否在后台运行
     */
    public static boolean isBackground(Context context) {
        // Returns true only when this app's process is found with an importance other than
        // IMPORTANCE_FOREGROUND; it returns false when the process is in the foreground or is not
        // listed.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The first process whose name equals the package name decides the result, and the loop
        // returns at once.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    public void createNotificationChannel(Context context) {

    }
}
