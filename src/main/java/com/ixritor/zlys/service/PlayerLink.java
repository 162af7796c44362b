package com.ixritor.zlys.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixritor.zlys.bean.FlagBean;
import com.ixritor.zlys.bean.MuiscBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the chapter player's EventBus events to Myservice's binder, which nothing bound: the
 * chapter screen (JgsXqActivity) posts a MuiscBean to play a chapter, then 6 to start it, 1 once
 * its listeners are set, 7 when it reopens the chapter that plays, 81 for play/pause and a
 * FlagBean to seek; every screen with its own sound posts 300. Myservice answers with the events
 * the screens hear (123 progress, 2231/2232, 9653/9666, 10/122). Bound on the first chapter.
 */
public class PlayerLink implements ServiceConnection {

    private final Context context;
    private Myservice.Mymendth player;
    private final List<Object> waiting = new ArrayList<>();

    public PlayerLink(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {
        if (player == null) {
            // Binding starts only on a MuiscBean that arrives while nothing waits, so the service
            // is bound once per wait. Events such as 300 that come before any MuiscBean are
            // dropped and bind nothing.
            if (event instanceof MuiscBean && waiting.isEmpty()) {
                context.bindService(new Intent(context, Myservice.class), this, Context.BIND_AUTO_CREATE);
            }
            // Once a MuiscBean waits, every later event queues behind it, so MuiscBean, 6 and 1
            // are replayed in the order they were posted.
            if (event instanceof MuiscBean || !waiting.isEmpty()) {
                waiting.add(event);
            }
            return;
        }
        if (event instanceof MuiscBean) {
            player.initservice((MuiscBean) event);
        } else if (event instanceof FlagBean) {
            player.seekTo(((FlagBean) event).getPositong());
        } else if (event instanceof Integer) {
            switch ((int) event) {
                case 6:
                    player.play11();
                    break;
                case 1:
                    player.getjd();
                    break;
                case 7:
                    player.isplay();
                    break;
                case 81:
                    player.play();
                    break;
                case 300:
                    player.puase1();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of any other type leaves player null and keeps the queue as it is.
        if (!(service instanceof Myservice.Mymendth)) {
            return;
        }
        // player is set before the replay, so the replayed events go to the player instead of back
        // into waiting.
        player = (Myservice.Mymendth) service;
        for (Object event : new ArrayList<>(waiting)) {
            reEventBus(event);
        }
        waiting.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Later events are dropped or queued again, and the next MuiscBean binds the service anew.
        player = null;
    }
}
