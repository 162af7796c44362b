package com.ixritor.zlys;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.live.Other;
import com.ixritor.zlys.utils.Httputlis;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import okhttp3.OkHttpClient;

/**
 * The host's part, as a phone would play it: starts the server's stand-in on the address of the app's
 * setting, launches the launcher activity, follows the activities that the app starts and finishes, and
 * acts on the top screen as a person would. It also gives the phone's own answers: it allows the permissions
 * that a screen asks for, keeps a picker's or camera's request until a file answers it, plays media files
 * of the lengths that they hold. The start command runs it on a steps file (see README), on a phone-sized
 * screen; the screens' tests use the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppHost {

    /** The authority of the phone's files, as its file manager hands them to the app. */
    static final String FILES = "phone.files";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int toastsSeen;
    /** The request for another app (a picker, the camera, the cropper) that waits for a file, and who asked. */
    private Intent waiting;
    private int waitingCode;
    private Activity waitingFor;
    /** The other phone in a live room (the step {@code other}), and how much of what it heard has been shown. */
    private Other other;
    private int heardShown;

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
        Robolectric.setupContentProvider(PhoneFiles.class, FILES);
        Robolectric.setupContentProvider(PhoneFiles.class, MediaStore.AUTHORITY);
        push(intent, -1);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent, requestCode);
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("(an intent for another app: " + intent + ")");
            if (requestCode >= 0) {
                waiting = intent;
                waitingCode = requestCode;
                waitingFor = top();
            }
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

    /** Answers a permission request as a person's Allow does: grants them all and hands the screen the result. */
    private void allow(Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("(allowed: " + String.join(", ", names) + ")");
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        try {
            Field who = Activity.class.getDeclaredField("REQUEST_PERMISSIONS_WHO_PREFIX");
            who.setAccessible(true);
            Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(top(), who.get(null), requestCode, Activity.RESULT_OK, data, "permissions");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the waiting request for another app with a file of this machine, as the gallery, file manager,
     * camera or cropper would: the file is copied onto the phone's storage, and the screen gets RESULT_OK with
     * its content Uri (the picture itself for the cropper, the file written to the camera's output, the file://
     * address of the video that the camera wrote when no output is given).
     */
    public void file(String path) throws Exception {
        if (waiting == null) throw new IllegalStateException("no picker or camera is waiting");
        Intent asked = waiting.hasExtra(Intent.EXTRA_INTENT) ? waiting.getParcelableExtra(Intent.EXTRA_INTENT) : waiting;
        File onPhone = new File(Environment.getExternalStorageDirectory(), "Download/" + new File(path).getName());
        onPhone.getParentFile().mkdirs();
        Files.copy(new File(path).toPath(), onPhone.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Uri uri = Uri.parse("content://" + FILES + "/external/Download/" + onPhone.getName());
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent().setData(uri);
        if ("com.android.camera.action.CROP".equals(asked.getAction())) {
            Bitmap b = BitmapFactory.decodeFile(onPhone.getPath());
            int w = asked.getIntExtra("outputX", 0);
            int h = asked.getIntExtra("outputY", 0);
            answer = new Intent().putExtra("data", b != null && w > 0 && h > 0 ? Bitmap.createScaledBitmap(b, w, h, true) : b);
        } else if (output != null) {
            File target = local(output.toString());
            try (InputStream in = new java.io.FileInputStream(onPhone);
                 OutputStream out = target != null ? new FileOutputStream(target) : top().getContentResolver().openOutputStream(output)) {
                in.transferTo(out);
            }
            answer = new Intent().setData(output);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            answer = new Intent().putExtra("data", BitmapFactory.decodeFile(onPhone.getPath()));
        } else if (MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.getAction())) {
            answer = new Intent().setData(Uri.fromFile(onPhone));
        }
        Activity asker = waitingFor;
        int code = waitingCode;
        waiting = null;
        shadowOf(asker).callOnActivityResult(code, Activity.RESULT_OK, answer);
        settle();
    }

    /** The file on the phone's storage that a Uri, file Uri or path given to the app's player names, else null. */
    static File local(String source) {
        if (source.startsWith("content://" + FILES + "/")) {
            String path = Uri.parse(source).getPath();
            if (path.startsWith("/file/")) return new File(path.substring("/file".length()));
            return new File(Environment.getExternalStorageDirectory(), path.substring(path.indexOf('/', 1)));
        }
        if (source.startsWith("file://")) return new File(Uri.parse(source).getPath());
        return source.startsWith("/") ? new File(source) : null;
    }

    /**
     * The phone's player, for the start command (the tests give their own): a WAV, AIFF or AU file's length from
     * its header, an MP4's from its movie header; a file on a server is fetched first.
     */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String name = (String) f.get(source);
            File file = local(name);
            if (name.startsWith("http")) {
                file = File.createTempFile("media", null);
                try (InputStream in = new java.net.URL(name).openStream()) {
                    Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            if (file == null || !file.isFile()) return null;
            try {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
                return new ShadowMediaPlayer.MediaInfo((int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate()), 0);
            } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
                byte[] b = Files.readAllBytes(file.toPath());
                for (int i = 0; i + 32 < b.length; i++) {
                    if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                        java.nio.ByteBuffer box = java.nio.ByteBuffer.wrap(b);
                        boolean wide = box.get(i + 4) == 1;
                        long scale = box.getInt(i + (wide ? 24 : 16));
                        long length = wide ? box.getLong(i + 28) : box.getInt(i + 20) & 0xffffffffL;
                        return new ShadowMediaPlayer.MediaInfo((int) (length * 1000 / scale), 0);
                    }
                }
                return null;
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            return null;
        }
    }

    /**
     * The phone's files as its file manager offers them: content://phone.files/external/PATH_ON_THE_STORAGE; as the
     * media store, it gives a file that an app asks the camera to write its content Uri, content://phone.files/file/PATH
     * (Android does this for apps that target a version before 11).
     */
    public static class PhoneFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + FILES + "/file" + arg));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File f = local(uri.toString());
            if (f == null || !f.exists()) return null;
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns.DATA: row[i] = f.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = f.getName(); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = f.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = getType(uri); break;
                    default: row[i] = null;
                }
            }
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(uri.getPath());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(local(uri.toString()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A view's animation as a phone runs it: once it is laid out for its first frame (initialize), the View
     * that draws it gives it the main thread's handler, so an end that it fires itself, such as a cancel, is
     * posted. Registered for the start command and the tests in robolectric.properties.
     */
    @Implements(Animation.class)
    public static class PhoneAnimation {
        @RealObject
        private Animation animation;

        @Implementation
        protected void initialize(int width, int height, int parentWidth, int parentHeight) {
            reflector(Initialize.class, animation).initialize(width, height, parentWidth, parentHeight);
            animation.setListenerHandler(new Handler(Looper.getMainLooper()));
        }

        @ForType(Animation.class)
        interface Initialize {
            @Direct
            void initialize(int width, int height, int parentWidth, int parentHeight);
        }
    }

    /** Waits this long as a person does: the clock of the screens and of this machine both go on. */
    public void sleep(double seconds) throws InterruptedException {
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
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

    /** The {@code n}th (from 1) shown view with this id name or this text, in a showing dialog first, else on the top screen. */
    public View find(String idOrText, int n) {
        int id = top().getResources().getIdentifier(idOrText, "id", top().getPackageName());
        for (View root : roots()) {
            for (int pass = 0; pass < 2; pass++) {
                List<View> all = new ArrayList<>();
                collect(root, View.class, all);
                if (pass == 1) {
                    all.stream().filter(v -> v instanceof RecyclerView).forEach(v -> unfold((RecyclerView) v));
                    all.clear();
                    collect(root, View.class, all);
                }
                all.removeIf(v -> id != 0 ? v.getId() != id : !(v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())));
                if (all.size() >= n) return all.get(n - 1);
            }
        }
        throw new IllegalArgumentException("no view " + idOrText + " " + n + " on " + top().getClass().getSimpleName());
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
        tap(find(idOrText));
    }

    /** Taps the {@code n}th (from 1) shown view with this id name or text. */
    public void tap(String idOrText, int n) {
        tap(find(idOrText, n));
    }

    /** Taps the view, or the nearest clickable view that holds it; a row of a list (a dialog's items) as its item. */
    private void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            int row = list.getPositionForView(v);
            list.performItemClick(v, row, list.getItemIdAtPosition(row));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Types into the view, or into the EditText inside it (a code or password box of cells). */
    public void type(String idOrText, String text) {
        View v = find(idOrText);
        (v instanceof TextView ? (TextView) v : first(v, EditText.class)).setText(text);
        settle();
    }

    /** The keyboard's action key (Send, Done, Search ...) on this text field. */
    public void done(String idOrText) {
        TextView v = (TextView) find(idOrText);
        int action = v.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        v.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle();
    }

    /** Sets the shown date picker to a date written yyyy-MM-dd. */
    public void date(String date) {
        String[] d = date.split("-");
        List<DatePicker> pickers = new ArrayList<>();
        for (View root : roots()) collect(root, DatePicker.class, pickers);
        if (pickers.isEmpty()) throw new IllegalArgumentException("no date picker on " + top().getClass().getSimpleName());
        pickers.get(0).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        settle();
    }

    /** Starts an activity of the manifest by its (simple) class name with string extras, as the system does on a link. */
    public void openScreen(String name, String... extras) {
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            for (ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.equals(name) || a.name.endsWith("." + name)) {
                    Intent intent = new Intent().setClassName(pkg, a.name);
                    for (String e : extras) intent.putExtra(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
                    push(intent, -1);
                    settle();
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** Taps row {@code row} of the list (RecyclerView or AdapterView) with this id name, or chooses it in a spinner. */
    public void pick(String listId, int row) {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            unfold(rv);
            rv.scrollToPosition(row);
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        } else if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(row);
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(row, null, av), row, av.getAdapter().getItemId(row));
        }
        settle();
    }

    /** Lays a list out on a tall area, so that rows below the screen's edge have their views. */
    private static void unfold(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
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

    /** The Back key, to the dialog shown (as its window has the focus), else to the top screen. */
    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        android.view.Window.Callback window = d != null && d.isShowing() ? d : top();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /**
     * Calls method {@code name} ("Interface.method") of the WebView bridge of the page shown on the top screen,
     * or of the WebView with the id name that comes first ("ID Interface.method"), as its page would.
     */
    public Object js(String name, String... args) throws Exception {
        WebView page = null;
        if (name.contains(" ")) {
            page = (WebView) find(name.substring(0, name.indexOf(' ')));
            name = name.substring(name.indexOf(' ') + 1);
        } else {
            List<WebView> pages = new ArrayList<>();
            collect(top().getWindow().getDecorView(), WebView.class, pages);
            for (WebView w : pages) if (page == null && onCurrentPages(w)) page = w;
            if (page == null) page = first(top().getWindow().getDecorView(), WebView.class);
        }
        String[] parts = name.split("\\.", 2);
        Object bridge = shadowOf(page).getJavascriptInterface(parts[0]);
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

    /** False when the view stands on a page of a ViewPager other than the one it shows. */
    private static boolean onCurrentPages(View v) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
                if (c.getParent() instanceof ViewPager && position.getInt(c.getLayoutParams()) != ((ViewPager) c.getParent()).getCurrentItem()) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * The other phone, as an anchor's or a viewer's: "ROOM ROLE [EXTRA_INFO]" joins the room as anchor (1) or
     * viewer (2), publishing its stream with the extra info when given; "send MESSAGE" sends a room message;
     * "leave" leaves the room.
     */
    public void other(String spec) {
        String[] w = spec.trim().split("\\s+", 3);
        if (w[0].equals("send")) {
            other.send(this, 1, spec.trim().substring(4).trim());
            return;
        }
        if (other != null) other.client.logoutRoom();
        settle();
        if (w[0].equals("leave")) return;
        other = new Other(this, w[0], Integer.parseInt(w[1]));
        heardShown = 0;
        if (w.length > 2) other.publish(this, w[2]);
    }

    /** Runs the steps of the start command: -Dsteps=FILE (or standard input), -Dshots=FOLDER. */
    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "shots"));
        shots.mkdirs();
        String steps = System.getProperty("steps", "");
        BufferedReader in = new BufferedReader(steps.isEmpty() ? new InputStreamReader(System.in) : new FileReader(steps));
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
        AppHost host = launch();
        host.waitReplies();
        int n = 0;
        for (String line = ""; line != null; line = in.readLine()) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": if (n > 0) continue; break;
                    case "tap":
                        if (w.length == 3 && w[2].matches("\\d+")) host.tap(w[1], Integer.parseInt(w[2]));
                        else host.tap(line.trim().substring(4));
                        break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "done": host.done(w[1]); break;
                    case "pick": host.pick(w[1], Integer.parseInt(w[2])); break;
                    case "tab": host.tab(line.trim().substring(4)); break;
                    case "back": host.back(); break;
                    case "wait": host.waitReplies(); break;
                    case "sleep": host.sleep(Double.parseDouble(w[1])); break;
                    case "file": host.file(line.trim().substring(5)); break;
                    case "date": host.date(w[1]); break;
                    case "other": host.other(line.trim().substring(5)); break;
                    case "open": host.openScreen(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                    case "js":
                        int at = w[1].contains(".") ? 1 : 2;
                        String[] j = line.trim().split("\\s+", at + 2);
                        host.js(at == 1 ? j[1] : j[1] + " " + j[2], j.length > at + 1 ? j[at + 1].split("\\s*\\|\\s*") : new String[0]);
                        break;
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
            if (host.other != null && host.other.heard.length() > host.heardShown) {
                System.out.print(host.other.heard.substring(host.heardShown).replaceAll("(?m)^", "  (the other phone heard) "));
                host.heardShown = host.other.heard.length();
            }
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
