package com.elrivan.bstage.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the phone's part for the start and the tests: starts the launcher activity the way the
 * phone does, starts each activity the app asks for, hands results back, and reads the screen.
 */
public class AppDriver {
    /** Thrown in place of the app ending the process, so the test or the start can report it. */
    public static class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            super("the app ended the process with status " + status);
            this.status = status;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Intent, Activity> forResult = new IdentityHashMap<>();
    /** Intents the app started that leave it (the store, a browser...). */
    public final List<Intent> leftApp = new ArrayList<>();
    /** Set when the app ended the process. */
    public AppExit exit;

    public AppDriver() {
        // A phone has an Android id; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new AppExit(status);
            }
        });
    }

    /** Gives the process back its own exit. */
    public void close() {
        System.setSecurityManager(null);
    }

    /** Marks the app as installed from the store, as a store install would. */
    public AppDriver installedFromStore() {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        return this;
    }

    /** Starts the manifest's launcher activity, then what it starts in turn. */
    public AppDriver launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, null);
        settle();
        return this;
    }

    /** Opens a URL as another app would (ACTION_VIEW). */
    public AppDriver open(String url) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Delivers an intent as the system would (a verified app link goes to its activity by name). */
    public AppDriver open(Intent intent) {
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
        settle();
        return this;
    }

    /** Starts an activity of the app with the intent the app itself sends for it. */
    public AppDriver start(Intent intent) {
        start(intent, null);
        settle();
        return this;
    }

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public View find(String idName) {
        Activity top = top();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = id == 0 || top == null ? null : top.getWindow().getDecorView().findViewById(id);
        // Else the dialog or sheet showing over it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (v == null && id != 0 && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
        if (v == null) throw new AssertionError("no view @id/" + idName + " on " + (top == null ? "no activity" : top.getClass().getSimpleName()));
        return v;
    }

    /** A finger's tap on the view: the app's safe-click views listen to touches, not clicks. */
    public AppDriver touch(View v) {
        press(v);
        settle();
        return this;
    }

    /** The tap alone, the app's work not run: for what the app undoes a few seconds later. */
    public void press(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public AppDriver tap(String idName) {
        View v = find(idName);
        if (!v.performClick()) v.callOnClick();
        settle();
        return this;
    }

    public AppDriver type(String idName, String text) {
        View v = find(idName);
        ((EditText) v).setText(text);
        settle();
        return this;
    }

    public AppDriver back() {
        Activity top = top();
        if (top != null) run(top::onBackPressed);
        settle();
        return this;
    }

    /** Leaves the app as the Home key does: the top activity is paused and stopped. */
    public AppDriver home() {
        Activity top = top();
        for (ActivityController<? extends Activity> c : stack) if (c.get() == top) run(() -> c.pause().stop());
        settle();
        return this;
    }

    /** Comes back to the app left by home(): the top activity is started and resumed again. */
    public AppDriver backToApp() {
        Activity top = top();
        for (ActivityController<? extends Activity> c : stack) if (c.get() == top) run(() -> c.restart().resume());
        settle();
        return this;
    }

    /** Turns the phone: the top activity is made again from its saved state, as the system does. */
    public AppDriver rotate() {
        Activity top = top();
        for (ActivityController<? extends Activity> c : stack) if (c.get() == top) run(c::recreate);
        settle();
        return this;
    }

    /** Runs the main looper and the app's background work until nothing more happens for a while. */
    public AppDriver settle() {
        for (int quiet = 0, round = 0; quiet < 8 && round < 400 && exit == null; round++) {
            boolean busy = run(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
            busy |= drainStarted();
            busy |= drainFinished();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // What the app started before it ended the process (the store, say) is recorded, not started.
        if (exit != null) drainStarted();
        return this;
    }

    /** Runs a step of the app; an exit of the app is kept, anything else is thrown on. */
    private boolean run(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            AppExit found = exitIn(e);
            if (found == null) throw e;
            exit = found;
        }
        return true;
    }

    private static AppExit exitIn(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) if (t instanceof AppExit) return (AppExit) t;
        return null;
    }

    private boolean drainStarted() {
        boolean any = false;
        // Robolectric keeps one list of these for all activities: the running one, the top, made them.
        Activity starter = top();
        for (ShadowActivity.IntentForResult r; starter != null && (r = shadowOf(starter).getNextStartedActivityForResult()) != null; ) {
            forResult.put(r.intent, starter);
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            any = true;
            Activity parent = null;
            for (Map.Entry<Intent, Activity> e : forResult.entrySet()) {
                if (e.getKey() == next || e.getKey().filterEquals(next)) parent = e.getValue();
            }
            start(next, parent);
        }
        return any;
    }

    private boolean drainFinished() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity a = c.get();
            if (!a.isFinishing() || a.isDestroyed()) continue;
            any = true;
            stack.remove(c);
            Activity parent = forResult.remove(a.getIntent());
            run(() -> c.pause().stop().destroy());
            if (parent != null && !parent.isDestroyed()) {
                ShadowActivity sa = shadowOf(a);
                run(() -> shadowOf(parent).receiveResult(a.getIntent(), sa.getResultCode(), sa.getResultIntent()));
            }
            Activity top = top();
            if (top != null) {
                for (ActivityController<? extends Activity> t : stack) if (t.get() == top) run(() -> t.resume());
            }
        }
        return any;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(Intent intent, Activity parent) {
        if (exit != null) {
            leftApp.add(intent);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            leftApp.add(intent);
            return;
        }
        Intent explicit = new Intent(intent).setComponent(component);
        if (parent != null) forResult.put(explicit, parent);
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started a missing activity: " + component.getClassName());
        }
        // A single-top or clear-top start brings back the running instance.
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    for (ActivityController<? extends Activity> above : new ArrayList<>(stack.subList(stack.indexOf(c) + 1, stack.size()))) {
                        run(() -> above.get().finish());
                    }
                    run(() -> c.newIntent(explicit));
                    return;
                }
            }
        }
        ActivityController controller = Robolectric.buildActivity(cls, explicit);
        stack.add(controller);
        run(controller::setup);
    }

    public String clipboardText() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    /** The top activity's view tree as text: class, id, visibility, text, (description), bounds. */
    public String dump() {
        Activity top = top();
        StringBuilder sb = new StringBuilder();
        sb.append("activity: ").append(top == null ? "none" : top.getClass().getName()).append('\n');
        if (exit != null) sb.append("the app ended the process (status ").append(exit.status).append(")\n");
        if (!leftApp.isEmpty()) sb.append("left the app: ").append(leftApp).append('\n');
        String clip = clipboardText();
        if (clip != null) sb.append("clipboard: ").append(clip).append('\n');
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast: ").append(toast).append('\n');
        if (top != null) dump(top.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" invisible");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0) sb.append(" (").append(v.getContentDescription()).append(')');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Saves a PNG of the top activity's window. */
    public void screenshot(File file) throws Exception {
        Activity top = top();
        if (top == null) return;
        View root = top.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
