/*
 * Drives a live-room SDK session for several screens: it initializes the SDK, logs into a room
 * with a role, registers room and chat listeners, and forwards stream, user and message events to
 * static methods of the publish or play activities. A string flag chosen by the caller ("publish",
 * "pull", "pull1" or "pull2") decides which activity receives each event and, on the first path,
 * whether the login role is 1 or 2. There are three chains: initPublishiSdk → run and
 * jumpLoginRoom → onLoginRoom → loginRoomCompletion; pullinitsdk → jumpLoginRoom → onLoginRoom →
 * loginRoomCompletion with fewer arguments; and initPlay → run and onLoginRoom(Activity, String).
 * Each chain moves on to login only after the SDK's init callback reports error code 0. The shared
 * singleton keeps the last role and the flag from initPublishiSdk between calls.
 */
package com.ixritor.zlys.livepakeg;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.PlayActivityUI;
import com.ixritor.zlys.myactivity.PmPlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;

public class LiveUtlis {
    /**
     * Login role set by the flag-based jumpLoginRoom: 1 for "publish", 2 for any other flag; it is
     * passed straight to onLoginRoom.
     */
    int roomRole;
    /**
     * Flag saved by initPublishiSdk; the login callback in the five-argument onLoginRoom reads
     * this field, not its own flags argument, to choose where stream extra info goes, so it must
     * be non-null before that callback runs.
     */
    String flag1;
    /**
     * Returns the one shared instance, so every caller sees the role and flag written by the most
     * recent session setup.
     */
    public static LiveUtlis getInstance() {
        return LiveUtlisHouder.liveUtlis;
    }

    /**
     * The JVM initializes this holder class, and so builds the instance, only when getInstance
     * first reads the field, giving lazy creation without explicit locking.
     */
    private static class LiveUtlisHouder {
        private static final LiveUtlis liveUtlis = new LiveUtlis();
    }

    //初始化驱动
    public void initPublishiSdk(LinearLayout giftParent, Activity mContext, TextView usernumber, String roomID, String starmID, String flags) {
        Log.e("房间号和流",roomID+":"+starmID);
        // Saved before init starts so the later login callback can read it.
        flag1 = flags;
        // 1.设置环境，使用正式环境
        ZegoLiveRoom.setTestEnv(false);
        // 2.显示加载对话框
        CustomDialog customDialog = CustomDialog.createDialog("初始化SDK中...", mContext);
        customDialog.show();
        // initZegoSDK gets no TextView, the gift layout, the app credentials and a false test
        // flag; a false return only cancels the loading dialog here, and the login steps run
        // solely from the completion callback.
        if (!ZGBaseHelper.sharedInstance().initZegoSDK(null, giftParent, mContext, ZegoUtil.getAppID(), ZegoUtil.getAppSign(), false, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                // The dialog is cancelled on both success and failure before branching.
                CustomDialog.createDialog(mContext).cancel();
                // Listeners are registered before login starts, so room and chat events that
                // follow the login already reach the activities; with a nonzero code no login is
                // attempted and only a toast is shown.
                if (errorCode == 0) {
                    AppLogger.getInstance().i(getClass(), "初始化zegoSDK成功");
                    //注册SDK回调上层通知
                    run(giftParent, mContext, usernumber, flags);
                    //登陆房间
                    jumpLoginRoom(roomID, starmID,flags, mContext);
                } else {
                    AppLogger.getInstance().i(mContext.getClass(), "初始化sdk失败 错误码 : %d", errorCode);
                    Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        })) {
            CustomDialog.createDialog(mContext).cancel();
        }
    }

    /**
     * Maps the flag to a role and clears the matching settings before login: "publish" gives role
     * 1 and clears the publish config, any other value gives role 2 and clears the play config.
     * flags must not be null, since equals is called on it.
     */
    private void jumpLoginRoom(String roomId, String streamId, String flags,Activity activity) {
        if (flags.equals("publish")) {
            roomRole = 1;
            PublishSettingActivityUI.clearPublishConfig();
        } else {
            roomRole = 2;
            PlaySettingActivityUI.clearPlayConfig();
        }
        onLoginRoom(roomId, streamId, activity,flags, roomRole);
    }

    //监听云端变化
    public void run(LinearLayout layout, Activity mContext, TextView usernumber, String flags) {
        Log.e("TAG", "IM代理执行1");
        // Each handler here closes over the arguments of this call, so events go to the activity
        // that matched flags at registration time.
        ZGBaseHelper.sharedInstance().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onDisconnect(int errorCode, String s) {
                Log.e("TAG", "房间与server断开连接 ");
            }

            @Override
            public void onKickOut(int i, String s, String s1) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String extendedData) {
                Log.e("TAG", "initSDKCallback: 监听有流更新");
                // 2001：新增流，2002：删除流
                if (type == 2001) {
                    if (flags.equals("pull1")) {
                        JyPlayActivityUI.upDated(1);
                    } else if (flags.equals("pull2")) {
                        PmPlayActivityUI.upDated(1);
                    } else {
                        PlayActivityUI.upDated(1);
                    }
                    Log.e("TAG", "onStreamUpdated: 进入");
                } else if (type == 2002) {
                    Log.e("TAG", "onStreamUpdated: 离开");
                    if (flags.equals("pull1")) {
                        JyPlayActivityUI.upDated(0);
                    } else if (flags.equals("pull2")) {
                        PmPlayActivityUI.upDated(0);
                    } else {
                        PlayActivityUI.upDated(0);
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamlList, String roomId) {
                // Sends each stream's extraInfo, in array order, only to the "pull1" or "pull2"
                // activity; for other flags, or an empty array, nothing is forwarded beyond the
                // log.
                int streamCount = streamlList.length;//在线直播的人数
                for (int i = 0; i < streamCount; i++) {
                    Log.e("附加流信息11", streamlList[i].extraInfo);
                    if (flags.equals("pull1")) {
                        JyPlayActivityUI.streamUpdated(streamlList[i].extraInfo);
                    } else if (flags.equals("pull2")) {
                        PmPlayActivityUI.streamUpdated(streamlList[i].extraInfo);
                    }
                }
            }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onTempBroken(int i, String s) {
            }

            @Override
            public void onReconnect(int i, String s) {
            }
        });


        //监听房间用户与消息
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoIMCallback(new IZegoIMCallback() {
            @Override
            //用户信息有更新
            public void onUserUpdate(ZegoUserState[] updateUserList, int roomtype) {
                Log.e("TAG", "onUserUpdate: " + roomtype);
                // Passes the user list, the room type value and the count view to the matching
                // activity's numberd; a flag outside the four known values drops the update. On
                // the initPlay path usernumber is null here.
                if (flags.equals("publish")) {
                    PublishActivityUI.numberd(mContext, roomtype, updateUserList, usernumber);
                } else if (flags.equals("pull")) {
                    PlayActivityUI.numberd(mContext, roomtype, updateUserList, usernumber);
                } else if (flags.equals("pull1")) {
                    JyPlayActivityUI.numberd(mContext, roomtype, updateUserList, usernumber);
                } else if (flags.equals("pull2")) {
                    PmPlayActivityUI.numberd(mContext, roomtype, updateUserList, usernumber);
                }
            }

            @Override
            //聊天信息
            public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
                // Same four-way dispatch for chat messages; the log line after it runs for every
                // flag.
                if (flags.equals("publish")) {
                    PublishActivityUI.handleRecvRoomMsg(mContext, zegoRoomMessages);
                } else if (flags.equals("pull")) {
                    PlayActivityUI.handleRecvRoomMsg(mContext, zegoRoomMessages);
                } else if (flags.equals("pull1")) {
                    JyPlayActivityUI.handleRecvRoomMsg(mContext, zegoRoomMessages);
                } else if (flags.equals("pull2")) {
                    PmPlayActivityUI.handleRecvRoomMsg(mContext, zegoRoomMessages);
                }
                Log.e("TAG", "zegoRoomMessages:" + "有消息 ");
            }

            @Override
            //在线人数
            public void onUpdateOnlineCount(String s, int i) {
                Log.e("TAG", "onUpdateOnlineCount: " + s + i);
            }

            @Override
            public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
                Log.e("TAG", "onRecvBigRoomMessage: " + s);
            }
        });
        Log.e("TAG", "IM代理执行2");
    }

    //加入房间
    public void onLoginRoom(String finalRoomId, String steamID, Activity context, String flags, int role) {
        CustomDialog.createDialog("登陆房间中...", context).show();

        Log.e("啥啊",role+"");

        // A false return is reported with code -1, which loginRoomCompletion logs as an API call
        // failure instead of a server code.
        if (!ZGBaseHelper.sharedInstance().loginRoom(finalRoomId,role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamLIst) {
                if (errorCode == 0) {
                    int streamCount = zegoStreamLIst.length;//在线直播的人数
                    // Example: with flags "pull1" and two streams already in the room,
                    // JyPlayActivityUI.upDated(1) runs; with none it gets 0. "publish" matches no
                    // branch, so the publisher screen gets no upDated call.
                    if (streamCount > 0) {
                        if (flags.equals("pull1")) {
                            JyPlayActivityUI.upDated(1);
                        } else if (flags.equals("pull2")) {
                            PmPlayActivityUI.upDated(1);
                        } else if (flags.equals("pull")) {
                            PlayActivityUI.upDated(1);
                        }
                    } else {
                        if (flags.equals("pull1")) {
                            JyPlayActivityUI.upDated(0);
                        } else if (flags.equals("pull2")) {
                            PmPlayActivityUI.upDated(0);
                        } else if (flags.equals("pull")) {
                            PlayActivityUI.upDated(0);
                        }
                    }
                    // Uses the saved flag1 rather than flags; for each stream already present it
                    // replays the extraInfo value that onStreamExtraInfoUpdated forwards for later
                    // changes.
                    if (flag1.equals("pull1")) {
                        for (ZegoStreamInfo zegoStreamInfo : zegoStreamLIst) {
                            Log.e("附加流信息111", zegoStreamInfo.extraInfo);
                            JyPlayActivityUI.streamUpdated(zegoStreamInfo.extraInfo);
                        }
                    }else if(flag1.equals("pull2")){
                        for (ZegoStreamInfo zegoStreamInfo : zegoStreamLIst) {
                            PmPlayActivityUI.streamUpdated(zegoStreamInfo.extraInfo);
                        }
                    }
                    loginRoomCompletion(true, finalRoomId, errorCode, steamID, context, flags);
                } else {
                    loginRoomCompletion(false, finalRoomId, errorCode, steamID, context, flags);
                }
            }
        })) {
            loginRoomCompletion(false, finalRoomId, -1, steamID, context, flags);
        }
    }

    /**
     * Cancels the login dialog and, on success, starts the screen that matches flags: startyl for
     * "publish", startplay for the three pull flags; on failure it logs the code, shown as an API
     * failure when it is -1, and shows a toast.
     */
    private void loginRoomCompletion(boolean success, String roomId, int errorCode, String streamId, Activity activity, String flags){
        CustomDialog.createDialog(activity).cancel();
        if (success) {
            // LoginRoomPublishActivityUI serves only as the class argument of the log call.
            AppLogger.getInstance().i(LoginRoomPublishActivityUI.class, "登陆房间成功 roomId : %s", roomId);
            if (flags.equals("publish")) {
                PublishActivityUI.startyl();
            } else if (flags.equals("pull")) {
                PlayActivityUI.startplay();
            } else if (flags.equals("pull1")) {
                JyPlayActivityUI.startplay();
            } else if (flags.equals("pull2")) {
                PmPlayActivityUI.startplay();
            }

        } else {
            AppLogger.getInstance().i(LoginRoomPublishActivityUI.class, "登陆房间失败 errorCode : %s", errorCode == -1 ? "api调用失败" : String.valueOf(errorCode));
            Toast.makeText(activity, "登陆房间失败", Toast.LENGTH_SHORT).show();
        }
    }


    //第二种拉流
    public void pullinitsdk(LinearLayout layout, Activity mContext, TextView view, String roomId, String strmId) {
        AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "点击 初始化SDK按钮");
        CustomDialog.createDialog("初始化SDK中...", mContext).show();
        if (!ZGBaseHelper.sharedInstance().initZegoSDK(view, layout, mContext, ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(), new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                CustomDialog.createDialog(mContext).cancel();
                if (errorCode == 0) {
                    AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "初始化zegoSDK成功");
                    Log.e("TAG", "onInitSDK: 初始化成功");
                    jumpLoginRoom(roomId, strmId);
                } else {
                    AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "初始化sdk失败 错误码 : %d", errorCode);
                }
            }
        })) {
            CustomDialog.createDialog(mContext).cancel();
        }
    }

    /**
     * Always uses role 2 and clears the play settings; unlike the flag-based overload it takes no
     * flag and sets no field.
     */
    private void jumpLoginRoom(String roomId, String streamId) {
        // 3.以观众身份登陆房间
        PlaySettingActivityUI.clearPlayConfig();
        onLoginRoom(roomId, streamId, 2);

    }

    public void onLoginRoom(String finalRoomId, String strmId, int Audience) {
        // Only success or failure is passed on, to the four-argument loginRoomCompletion.
        if (!ZGBaseHelper.sharedInstance().loginRoom(finalRoomId, Audience, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamLIst) {
                if (errorCode == 0) {
                    loginRoomCompletion(true, finalRoomId, errorCode, strmId);
                } else {
                    loginRoomCompletion(false, finalRoomId, errorCode, strmId);
                }
            }
        })) {
            // -1 marks that loginRoom returned false, matching the other overloads.
            loginRoomCompletion(false, finalRoomId, -1, strmId);
        }
    }

    /**
     * On success starts PlayActivityUI directly; a failure is only written to the system log, with
     * no toast.
     */
    private void loginRoomCompletion(boolean success, String roomId, int errorCode, String streamId) {
        if (success) {
            Log.e("TAG", "登录房间成功: ");
            PlayActivityUI.startplay();

        } else {
            Log.e("TAG", "登录房间失败: ");
        }
    }
    /**
     * Third play path: initializes without a view or layout, registers listeners with flag "pull"
     * and a null layout and count view, then logs in as audience through onLoginRoom(Activity,
     * String).
     */
    public void initPlay(Activity activity, String roomid) {
        AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "点击 初始化SDK按钮");
        CustomDialog.createDialog("初始化SDK中...", activity).show();
        if (!ZGBaseHelper.sharedInstance().initZegoSDK(null, null, activity, ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(), new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                CustomDialog.createDialog(activity).cancel();
                if (errorCode == 0) {
                    AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "初始化zegoSDK成功");
                    // With "pull", stream, user and message events go to PlayActivityUI, and
                    // numberd receives a null TextView.
                    run(null, activity, null, "pull");
                    Log.e("TAG", "onInitSDK: 成功");
                    onLoginRoom(activity, roomid);
                } else {
                    AppLogger.getInstance().i(InitSDKPlayActivityUI.class, "初始化sdk失败 错误码 : %d", errorCode);
                    Log.e("TAG", "onInitSDK: 失败");
                }
            }
        })) {
            CustomDialog.createDialog(activity).cancel();
        }
    }

    /**
     * Shows a dialog, logs in with fixed role 2 and passes the result to the Activity overload of
     * loginRoomCompletion.
     */
    public void onLoginRoom( Activity c, String finalRoomId) {
        CustomDialog.createDialog("登陆房间中...", c).show();
        // 2：观众身份
        if (!ZGBaseHelper.sharedInstance().loginRoom(finalRoomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamLIst) {
                // The dialog is cancelled here and again in loginRoomCompletion, which is the only
                // cancel when loginRoom returns false.
                CustomDialog.createDialog(c).cancel();
                if (errorCode == 0) {
                    loginRoomCompletion(true, finalRoomId, errorCode, c);
                } else {
                    loginRoomCompletion(false, finalRoomId, errorCode, c);
                }
            }
        })) {
            loginRoomCompletion(false, finalRoomId, -1, c);
        }
    }

    /**
     * Cancels the dialog, starts PlayActivityUI on success and logs failures, printing -1 as an
     * API call failure; no toast is shown.
     */
    private void loginRoomCompletion(boolean success, String roomId, int errorCode, Activity c) {
        CustomDialog.createDialog(c).cancel();
        if (success) {
            AppLogger.getInstance().i(LoginRoomPlayActivityUI.class, "登陆房间成功 roomId : %s", roomId);
            PlayActivityUI.startplay();
        } else {
            AppLogger.getInstance().i(LoginRoomPlayActivityUI.class, "登陆房间失败 errorCode : %s", errorCode == -1 ? "api调用失败" : String.valueOf(errorCode));
        }
    }
}
