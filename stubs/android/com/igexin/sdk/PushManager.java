// Stand-in for the Getui push SDK (a push service): starts the app's push service, gives this
// install a client id of its own and hands it to the app's intent service; nothing is sent.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "igexin_stub";

    private Context context;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts pushService and makes the client id of this install. */
    public synchronized void initialize(Context context, Class<? extends Service> pushService) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, pushService));
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("cid", null) == null) {
            prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        deliverClientId();
    }

    /** The service that gets the push events; it is started with the client id. */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId();
    }

    /** The client id, or null before initialize. */
    public synchronized String getClientid(Context context) {
        if (this.context == null) {
            return null;
        }
        return this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", null);
    }

    /** There is no push server to take the receipt: false. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }

    private void deliverClientId() {
        if (context != null && intentService != null) {
            Intent intent = new Intent(context, intentService);
            intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
            context.startService(intent);
        }
    }
}
