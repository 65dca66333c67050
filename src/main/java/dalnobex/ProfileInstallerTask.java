/*
 * Runs as a two-stage Runnable selected by kind. The kind 0 instance, posted on the main looper by
 * the frame callback, only submits a kind 1 copy of itself to a fresh executor. The kind 1
 * instance then calls ProfileInstaller.b with the context, a callback executor and
 * ProfileInstaller.a. The heavy work is therefore not run on the main thread.
 */
package dalnobex;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallerTask implements Runnable {

    // 0 moves the work to a background thread, anything else writes the profile.
    public final int kind;
    public final Context context;

    public ProfileInstallerTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // With core size 0, max size 1 and an unbounded queue, one worker thread is
                // started for the task, and keep-alive 0 lets it end once idle.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                // The new task carries the same context, so the context must stay usable until the
                // background run finishes.
                executor.execute(new ProfileInstallerTask(this.context, 1));
                break;
            default:
                androidx.media3.exoplayer.dash.offline.a_2 callbackExecutor = new androidx.media3.exoplayer.dash.offline.a_2(0);
                ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.a;
                ProfileInstaller.b(this.context, callbackExecutor, diagnostics, false);
        }
    }
}
