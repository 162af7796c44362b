package com.ixritor.zlys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.utils.Httputlis;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The host's part, as a phone would play it: starts the server's stand-in on the address of the app's
 * setting, launches the launcher activity, follows the activities that the app starts and finishes, and
 * acts on the top screen as a person would. The start command runs it on a steps file (see README);
 * the screens' tests use the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int toastsSeen;

    /** Starts the stand-in server and the launcher activity. */
    public static AppHost launch() {
        AppHost host = new AppHost();
        host.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return host;
    }

    /** Launches the app and signs in on its sign-in screen with a password, as a person would. */
    public static AppHost signIn(String phone, String password) {
        AppHost host = launch();
        host.type("ed_phone", phone);
        host.type("ed_pwd", password);
        host.tap("start_loging");
        host.waitReplies();
        return host;
    }

    /** Starts the stand-in server and opens a screen by the intent that its caller sends. */
    public static AppHost start(Intent intent) {
        AppHost host = new AppHost();
        host.open(intent);
        return host;
    }

    private void open(Intent intent) {
        URI server = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        stubserver.StubServer.ensureStarted(server.getPort());
        push(intent, -1);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            System.out.println("(an intent for another app: " + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) pop(false);
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(c, intent));
            requestCodes.push(requestCode);
            stack.peek().setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pop(boolean resumeBelow) {
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        Activity a = done.get();
        ShadowActivity shadow = shadowOf(a);
        done.pause().stop().destroy();
        if (!resumeBelow || stack.isEmpty()) return;
        stack.peek().restart().resume();
        if (requestCode >= 0) {
            shadowOf(stack.peek().get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** Runs the main looper, follows started and finished activities, until nothing changes. */
    public void settle() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // both lists are the instrumentation's, whichever context started the activity
            ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                push(next.intent, next.requestCode);
                changed = true;
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                pop(true);
                changed = true;
            }
        }
    }

    /** Waits for the server's replies under way (at most 15 s), then settles. */
    public void waitReplies() {
        long end = System.currentTimeMillis() + 15000;
        do {
            settle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                return;
            }
            settle();
        } while (callsUnderWay() > 0 && System.currentTimeMillis() < end);
    }

    /** The requests under way on the app's one HTTP client (Httputlis; Httputlis1 sends through it). */
    private static int callsUnderWay() {
        try {
            Field f = Httputlis.class.getDeclaredField("client");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(Httputlis.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The view with this id name or this text, in a showing dialog first, else on the top screen. */
    public View find(String idOrText) {
        int id = top().getResources().getIdentifier(idOrText, "id", top().getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? shownById(root, id) : null;
            if (v == null && id != 0) v = root.findViewById(id);
            if (v == null) v = byText(root, idOrText);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        popups(roots);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The first shown view with this id (a hidden fragment's twin id is passed over). */
    private static View shownById(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Showing popup windows (PopupWindow's panels), the latest first. */
    @SuppressWarnings("unchecked")
    private static void popups(List<View> roots) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(global.getMethod("getInstance").invoke(null)));
            for (int i = views.size() - 1; i >= 0; i--) {
                View v = views.get(i);
                if (v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && v.isShown()
                        && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            // no popups to search
        }
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public void type(String idOrText, String text) {
        ((TextView) find(idOrText)).setText(text);
        settle();
    }

    /** Taps row {@code row} of the list (RecyclerView or AdapterView) with this id name. */
    public void pick(String listId, int row) {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            rv.scrollToPosition(row);
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(row, null, av), row, av.getAdapter().getItemId(row));
        }
        settle();
    }

    /** Selects a tab: "TEXT" (a shown tab with this text) or "TABS TEXT_OR_INDEX" (in the TabLayout of id TABS). */
    public void tab(String spec) {
        String[] w = spec.trim().split("\\s+", 2);
        List<TabLayout> all = new ArrayList<>();
        if (w.length == 2) {
            all.add((TabLayout) find(w[0]));
        } else {
            for (View root : roots()) collect(root, TabLayout.class, all);
        }
        String want = w[w.length - 1];
        for (TabLayout tabs : all) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab t = tabs.getTabAt(i);
                if (w.length == 2 && String.valueOf(i).equals(want) || want.contentEquals(String.valueOf(t.getText()))) {
                    t.select();
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no tab " + spec);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (!v.isShown()) return;
        if (type.isInstance(v)) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    public void back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Calls method {@code name} ("Interface.method") of the top screen's WebView bridge, as its page would. */
    public Object js(String name, String... args) throws Exception {
        String[] parts = name.split("\\.", 2);
        Object bridge = shadowOf(first(top().getWindow().getDecorView(), WebView.class)).getJavascriptInterface(parts[0]);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(parts[1]) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    values[i] = t == int.class ? Integer.valueOf(args[i]) : t == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                }
                Object r = m.invoke(bridge, values);
                settle();
                return r;
            }
        }
        throw new IllegalArgumentException("no bridge method " + name + " with " + args.length + " arguments");
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts of the top screen and of a showing dialog, and the toasts shown since the last call. */
    public String describe() {
        StringBuilder sb = new StringBuilder("== " + top().getClass().getName() + "\n");
        for (View root : roots()) texts(root, sb);
        for (int n = ShadowToast.shownToastCount(); toastsSeen < n; toastsSeen = n) {
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            sb.append("  ").append(id).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Saves a PNG of the top screen. */
    public void shot(File png) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the steps of the start command: -Dsteps=FILE (or standard input), -Dshots=FOLDER. */
    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "shots"));
        shots.mkdirs();
        String steps = System.getProperty("steps", "");
        BufferedReader in = new BufferedReader(steps.isEmpty() ? new InputStreamReader(System.in) : new FileReader(steps));
        AppHost host = launch();
        host.waitReplies();
        int n = 0;
        for (String line = ""; line != null; line = in.readLine()) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": if (n > 0) continue; break;
                    case "tap": host.tap(line.trim().substring(4)); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "pick": host.pick(w[1], Integer.parseInt(w[2])); break;
                    case "tab": host.tab(line.trim().substring(4)); break;
                    case "back": host.back(); break;
                    case "wait": host.waitReplies(); break;
                    case "js": host.js(w[1], w.length > 2 ? w[2].split("\\s*\\|\\s*") : new String[0]); break;
                    default: System.out.println("unknown step: " + line); continue;
                }
                host.waitReplies();
            } catch (Exception e) {
                System.out.println("step failed: " + line + ": " + e);
            }
            if (host.top() == null) {
                System.out.println("the app has closed");
                return;
            }
            System.out.print(host.describe());
            File png = new File(shots, String.format("%02d.png", n++));
            host.shot(png);
            System.out.println("  (screen saved to " + png + ")");
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppHost.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
