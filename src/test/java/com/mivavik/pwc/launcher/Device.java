package com.mivavik.pwc.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The device's part, for the launcher and the tests: starts activities and services as the activity manager
 * would, follows what the app starts, and acts on views (type, click, back) as a user would.
 */
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** What each activity on the stack was started for (who started it, the request code), as the system keeps it. */
    private final java.util.Map<Activity, Object> requests = new java.util.HashMap<>();
    private String lastToast;
    /** What the display draws each frame on, each recording in the last's place. */
    private final android.graphics.Picture frame = new android.graphics.Picture();
    /** How many animations of each drawn view (the host keeps them on its shadow) had started when it was told of an end. */
    private final java.util.Map<View, Integer> toldEnded = new java.util.WeakHashMap<>();
    /** Intents the app started that no activity here handles (mail, market, dialer...), latest last. */
    public final List<Intent> unhandled = new ArrayList<>();

    /** The app of the last start: a new app's start ends the earlier one's process, and its job timer with it. */
    private static Application earlierApp;
    /** Threads numbered below this one were made before the test's last step, by an earlier app when a new one starts. */
    private static long threadsOfEarlierApps;

    public static Device start(Class<? extends Activity> launcher) throws Exception {
        host();
        Application app = RuntimeEnvironment.getApplication();
        if (earlierApp != null && earlierApp != app) { // its ticks would crash and the crash handler restart this app
            ((java.util.Timer) org.robolectric.util.ReflectionHelpers.getField(earlierApp, "timer")).cancel();
        }
        earlierApp = app;
        // nor its threads, which end with it: a crash in one of them reaches no crash handler of this app
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && thread.getId() < threadsOfEarlierApps) {
                thread.setUncaughtExceptionHandler((ended, e) -> System.err.println("(thread " + ended.getName() + " of an ended app: " + e + ")"));
            }
        }
        // and this app's crash handler hands over to the system's, which ends the process (here: prints the crash)
        org.robolectric.util.ReflectionHelpers.setField(com.mivavik.pwc.utils.ARCErrorReporter.getInstance(), "PreviousHandler",
                (Thread.UncaughtExceptionHandler) (thread, e) -> e.printStackTrace());
        // one device storage: the reports module's form folders are the framework's, which the first app in this JVM fixed
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.pdfreports.pdfUtils.ReportUtils.class, "TEMPLATE_DOWNLOAD_FOLDER", com.mivavik.framework.utils.FrameworkConstants.TEMPLATE_DOWNLOAD_FOLDER);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.pdfreports.pdfUtils.ReportUtils.class, "REPORT_DOWNLOAD_FOLDER", com.mivavik.framework.utils.FrameworkConstants.REPORT_DOWNLOAD_FOLDER);
        // a new app process: no broadcast manager of an earlier run, whose threads may still broadcast into it
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // nor the file provider's folders of an earlier run, which it keeps once read
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // whose receivers the app registers as it starts (the download/upload popup's, made in onCreate)
        org.robolectric.util.ReflectionHelpers.setField(com.mivavik.pwc.utils.InfolinkApplication.getInstance(), "downloadUploadPopupWindow",
                new com.mivavik.pwc.utils.popuputils.DownloadUploadPopupWindow(RuntimeEnvironment.getApplication()));
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // and has free storage (4 GB on its data partition) and mounted external storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // the device's clock runs in the zone the app reads its server's times in (as the system's setting, which ICU reads anew)
        ((android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).setTimeZone("America/Los_Angeles");
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.icu.util.TimeZone.class, "setICUDefault",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.icu.util.TimeZone.class, null));
        // a new app process has its own background-task queue (no task of an earlier run holds it)
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
        // the network state is made on the main thread before the app's background threads first ask for it
        ((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE);
        Device device = new Device();
        device.stack.push(Robolectric.buildActivity(launcher).setup());
        device.settle(300);
        return device;
    }

    /** The app from its launcher activity, signed in through its login screen as a user would; ends on the main screen. */
    public static Device signIn(String user, String password) throws Exception {
        Device device = start(com.mivavik.pwc.activity.SplashActivity.class);
        device.settle(3500);
        device.type("user_name", user);
        device.type("password", password);
        device.click("sign_in_button");
        device.settle(3000);
        // a busy machine signs in later: wait (up to 40 s more) for the main screen with no progress dialog over it
        device.waitFor(() -> device.current() instanceof com.mivavik.pwc.activity.InfolinkMainActivity
                && device.screen() == device.current().getWindow().getDecorView(), 40000);
        return device;
    }

    /**
     * What a device gives the app that this JVM lacks: a server to talk to (the stand-in, which the one setting
     * points the app at) and a crypto provider with AES/CBC/PKCS7Padding, as Android's has.
     */
    public static void host() throws Exception {
        java.security.Security.removeProvider("Conscrypt"); // Robolectric's Conscrypt breaks the JDK's TLS to the server
        stubserver.StubServer.shared();
        try {
            javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (java.security.GeneralSecurityException e) {
            java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the main looper and the app's background work run for about ms milliseconds, following new activities. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms, idled = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            idled += 50;
            follow();
            draw();
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        } while (System.currentTimeMillis() < end);
        // the app's clock moves at least ms however busy the machine (two taps 2 s apart are no double tap)
        if (idled < ms) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms - idled));
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        draw();
    }

    /**
     * Draws the shown windows as a display does each frame: what moves on as it is drawn (a drawer's slide, a scroll)
     * moves on, and a view whose animation ended is told so (onAnimationEnd), which the host's animation runner never does.
     */
    private void draw() {
        if (current() == null) return;
        for (View v : shownWindows()) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) continue;
            v.draw(frame.beginRecording(v.getWidth(), v.getHeight()));
            frame.endRecording();
            endAnimations(v);
        }
    }

    /** Tells the view and its children whose last animation ended since the last frame (View.getAnimation is null here). */
    private void endAnimations(View v) {
        List<android.view.animation.Animation> a = shadowOf(v).getAnimations();
        if (!a.isEmpty() && a.get(a.size() - 1).hasEnded() && !Integer.valueOf(a.size()).equals(toldEnded.put(v, a.size()))) {
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "onAnimationEnd");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
    }

    private void follow() {
        threadsOfEarlierApps = new Thread().getId();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = nextActivity(app)) != null) {
            Object request = requestOf(next);
            if (next.getComponent() == null && (next = resolve(next)) == null) continue;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty()) stack.peek().pause().stop();
                if ((next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)) != 0) {
                    while (!stack.isEmpty() && stack.peek().get().isFinishing()) stack.pop().destroy();
                }
                stack.push(Robolectric.buildActivity(cls, next).setup());
                requests.put(current(), request);
            } catch (ClassNotFoundException e) {
                System.out.println("(no activity " + next.getComponent() + ")");
                unhandled.add(next);
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            // its result as set when it finished (its end may set another), handed to its starter before that resumes
            Activity done = stack.peek().get();
            int code = shadowOf(done).getResultCode();
            Intent result = shadowOf(done).getResultIntent();
            if (result != null) { // the result leaves it parcelled, a copy that its end does not touch
                android.os.Parcel parcel = android.os.Parcel.obtain();
                result.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                result = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            Object request = requests.remove(done);
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) continue;
            stack.peek().restart();
            int requestCode = request == null ? -1 : org.robolectric.util.ReflectionHelpers.getField(request, "requestCode");
            if (requestCode >= 0) {
                shadowOf(current()).internalCallDispatchActivityResult(org.robolectric.util.ReflectionHelpers.getField(request, "target"), requestCode, code, result);
            }
            stack.peek().resume();
        }
        // finished activities below the top are destroyed as the system would
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != stack.peek() && c.get().isFinishing()) { stack.remove(c); requests.remove(c.get()); c.destroy(); }
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) startService(service);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) { lastToast = toast; System.out.println("  [toast] " + toast); }
    }

    private Intent nextActivity(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        for (ActivityController<? extends Activity> c : stack) {
            if (next == null) next = shadowOf(c.get()).getNextStartedActivity();
        }
        return next;
    }

    /** Who started the activity of this intent, and with what request code (below 0: for no result). */
    private static Object requestOf(Intent intent) {
        try {
            return org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        } catch (RuntimeException notStartedByTheApp) {
            return null;
        }
    }

    private Intent resolve(Intent intent) {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) { System.out.println("  [intent not handled] " + intent); unhandled.add(intent); return null; }
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception | LinkageError e) {
            System.out.println("  [service " + intent.getComponent().getShortClassName() + " failed: " + e + "]");
        }
    }

    /**
     * The window in front that takes every touch: the current activity's top showing dialog if it has one, else its
     * window; a focusable popup shown over that one in front of both.
     */
    public View screen() {
        List<View> windows = windows();
        return windows.isEmpty() ? current().getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    /**
     * The shown windows of the current activity that a finger reaches, front to back, as a device hands a touch on:
     * popups that take no focus (a touch outside them goes on to the window behind), down to the first window that
     * takes every touch (a dialog, a focusable popup, the activity's own).
     */
    public List<View> windows() {
        List<View> shown = shownWindows(), reached = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            int flags = ((android.view.WindowManager.LayoutParams) shown.get(i).getLayoutParams()).flags;
            if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            reached.add(shown.get(i));
            if ((flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) break;
        }
        return reached;
    }

    /** The current activity's shown windows, back to front: its own, then each shown dialog, each followed by the popups over it. */
    private List<View> shownWindows() {
        List<View> all = new ArrayList<>(org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.callStaticMethod(
                Device.class.getClassLoader(), "android.view.WindowManagerGlobal", "getInstance"), "mViews")), shown = new ArrayList<>();
        withPopups(current().getWindow().getDecorView(), all, shown);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == current()) withPopups(dialog.getWindow().getDecorView(), all, shown);
        }
        return shown;
    }

    private static void withPopups(View window, List<View> all, List<View> out) {
        out.add(window);
        for (View v : all) {
            if (v != window && window.getWindowToken() != null && v.isShown()
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).token == window.getWindowToken()) withPopups(v, all, out);
        }
    }

    /** The current activity's top showing dialog, if it has one. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == current()) return dialog;
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Settles until cond holds, for up to ms milliseconds (a busy machine is slower); whether it holds. */
    public boolean waitFor(java.util.function.BooleanSupplier cond, long ms) {
        for (long end = System.currentTimeMillis() + ms; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) settle(250);
        return cond.getAsBoolean();
    }

    /** The screen's description, once it contains text or after 20 s. */
    public String shows(String text) {
        waitFor(() -> describe().contains(text), 20000);
        return describe();
    }

    /** The view with this id or text on screen, once it shows (up to 20 s). */
    public View find(String idOrText) {
        View[] found = new View[1];
        if (waitFor(() -> (found[0] = lookUp(idOrText)) != null, 20000)) return found[0];
        throw new AssertionError("no view '" + idOrText + "' on " + current().getClass().getSimpleName() + "\n" + describe());
    }

    /**
     * The view of this id or text in the windows a finger reaches, front first: of those on the screen the first; else,
     * for a text, one past the window's bottom (a small screen squeezes some lists out), never one of a pager's page
     * kept laid out beside the shown one; else, for an id, the first of that id.
     */
    private View lookUp(String idOrText) {
        int id = current().getResources().getIdentifier(idOrText, "id", current().getPackageName());
        List<View> all = new ArrayList<>(), named = new ArrayList<>();
        for (View window : windows()) collect(window, all);
        View byId = null;
        for (View v : all) {
            if (id != 0 && v.getId() == id && onScreen(v)) return v;
            if (id != 0 && v.getId() == id && byId == null) byId = v;
        }
        if (byId != null) return byId;
        for (View v : all) if (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()) && v.isShown()) named.add(v);
        // an icon without text: its content description
        for (View v : all) if (v.getContentDescription() != null && idOrText.contentEquals(v.getContentDescription()) && v.isShown()) named.add(v);
        for (View v : named) if (onScreen(v)) return v;
        for (View v : named) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (at[0] < v.getRootView().getWidth() && at[0] + v.getWidth() > 0) return v;
        }
        return null;
    }

    /** Whether the view shows and some of it is within its window (which the display shows). */
    public static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Types into the field of that id, or into the field that follows that label (a form's field with no id). */
    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof EditText)) v = ((ViewGroup) v.getParent()).getChildAt(((ViewGroup) v.getParent()).indexOfChild(v) + 1);
        if (v instanceof android.widget.AutoCompleteTextView) {
            // a field that offers suggestions as it is typed in, as a finger's tap and a keyboard leave it: focused, in
            // the window the display focuses, with the cursor after the text
            if (!v.hasWindowFocus()) ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(v.getRootView().getParent())).callWindowFocusChanged(true);
            v.requestFocus();
            ((EditText) v).setText("");
            ((EditText) v).append(text);
        } else {
            ((EditText) v).setText(text);
        }
        settle(100);
    }

    public void click(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) { // a row of a list: the list's item click
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle(500);
    }

    public void longClick(String idOrText) {
        View v = find(idOrText);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle(500);
    }

    /** A swipe (left, right or down) on the view with this id or text (of a pager's pages, the shown one's), or on the row of the list it is in. */
    public void swipe(String idOrText, String direction) {
        View v = find(idOrText), row = v;
        if (v.getId() != View.NO_ID && !v.getGlobalVisibleRect(new android.graphics.Rect()) && shown(v.getId()) != null) row = v = shown(v.getId());
        while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        swipe(row.getParent() instanceof View ? row : v, direction);
    }

    /** A finger across the middle of the view, to its left or right edge or down, the screen drawn as it moves. */
    public void swipe(View v, String direction) {
        boolean left = direction.equals("left"), downward = direction.equals("down");
        float y = v.getHeight() / 2f, x = downward ? v.getWidth() / 2f : left ? v.getWidth() - 10 : 10;
        drag(v, x, y, downward ? x : x + (left ? -0.9f : 0.9f) * v.getWidth(), downward ? y + 0.9f * v.getHeight() : y);
    }

    /** A finger put down at x1, y1 (px) of the view and moved to x2, y2 in ten steps, the screen drawn as it moves. */
    public void drag(View v, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1, 0));
        for (int i = 1; i <= 10; i++) {
            settle(30);
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                    at[0] + x1 + (x2 - x1) * i / 10, at[1] + y1 + (y2 - y1) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2, 0));
        settle(1000);
    }

    /** The list with this id on screen (of a pager's pages, the one shown) scrolled to its last row, as a user's swipes would. */
    public void scrollToEnd(String id) {
        View v = shown(current().getResources().getIdentifier(id, "id", current().getPackageName()));
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        settle(500);
    }

    /** The view with this id that the screen shows (of a pager's pages, the shown one's), or null. */
    private View shown(int id) {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        View found = null;
        for (View v : all) if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) found = v;
        return found;
    }

    /** A finger's tap at x, y (px) of the view: on whatever the screen shows at that point. */
    public void tap(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        settle(1000);
    }

    /** Two taps at x, y (px) of the view, the second within the platform's double-tap time of the first, as a finger's double tap. */
    public void doubleTap(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int i = 0; i < 2; i++) {
            long t = android.os.SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getDoubleTapTimeout() / 3));
        }
        settle(1000);
    }

    /**
     * Types text in the field of that id (a search field's, or the one a view of that id is in) and presses the keyboard's
     * action key, as a keyboard does: a search field takes it as its query's submit, a text field as its editor action
     * (search, done... as the field asks), or as the enter key where it has none.
     */
    public void search(String idName, String text) {
        View field = find(idName);
        for (View v = field; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof androidx.appcompat.widget.SearchView) {
                ((androidx.appcompat.widget.SearchView) v).setQuery(text, true);
                settle(500);
                return;
            }
        }
        ((TextView) field).setText(text);
        settle(100);
        android.view.inputmethod.EditorInfo editor = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(editor);
        int action = editor.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        if (keyboard != null && action != android.view.inputmethod.EditorInfo.IME_ACTION_NONE
                && (editor.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            keyboard.performEditorAction(action);
        } else {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        }
        settle(500);
    }

    /** The back key, to the window in front: the top dialog's if one shows, else the activity's. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            current().onBackPressed();
        }
        settle(300);
    }

    public void screenshot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        if (w <= 0 || h <= 0) { // not laid out yet: as a phone's screen
            w = 1080; h = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View top : shownWindows()) { // the windows over it: a dialog centred as its window is, a popup where it shows (kept on the display)
            if (top == root) continue;
            android.view.WindowManager.LayoutParams p = (android.view.WindowManager.LayoutParams) top.getLayoutParams();
            boolean popup = p.type >= p.FIRST_SUB_WINDOW && p.type <= p.LAST_SUB_WINDOW;
            android.graphics.Rect at = new android.graphics.Rect(); // x and y from the edges its gravity names
            android.view.Gravity.apply(p.gravity, top.getWidth(), top.getHeight(), new android.graphics.Rect(0, 0, w, h), p.x, p.y, at, View.LAYOUT_DIRECTION_LTR);
            canvas.save();
            canvas.translate(popup ? Math.max(0, Math.min(at.left, w - top.getWidth())) : (w - top.getWidth()) / 2f,
                    popup ? Math.max(0, Math.min(at.top, h - top.getHeight())) : (h - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The current activity, then each shown text and id on screen, one a line. */
    public String describe() {
        StringBuilder sb = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getName()) + "\n");
        if (current() == null) return sb.toString();
        List<View> all = new ArrayList<>(), windows = windows();
        for (View window : windows) collect(window, all);
        for (View v : all) {
            if (windows.size() > 1 && windows.contains(v)) sb.append("  -- ").append(v == windows.get(0) ? "in front" : "behind").append('\n');
            if (!v.isShown()) continue;
            String id = v.getId() > 0 ? name(v.getId()) : null;
            CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                    : v instanceof android.webkit.WebView && v.getHeight() > 0 ? DeviceWebView.textOf((android.webkit.WebView) v) : null;
            CharSequence description = v.getContentDescription();
            if (text != null && text.length() > 0) sb.append("  ").append(id == null ? "" : "#" + id + " ").append('"').append(text).append("\"\n");
            else if (description != null && description.length() > 0) { // an icon: what it says to a screen reader, by which a script names it
                sb.append("  ").append(id == null ? "" : "#" + id + " ").append("(").append(v.getClass().getSimpleName()).append(": ").append(description).append(")\n");
            } else if (id != null) sb.append("  #").append(id).append(" (").append(v.getClass().getSimpleName()).append(")\n");
        }
        return sb.toString();
    }

    private String name(int id) {
        try { return current().getResources().getResourceEntryName(id); } catch (RuntimeException e) { return null; }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
