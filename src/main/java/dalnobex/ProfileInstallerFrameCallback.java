/*
 * Each time a frame is delivered, it posts a kind 0 ProfileInstallerTask to an asynchronous
 * main-looper handler after a randomized delay. That task then moves the profile writing to a
 * background thread.
 */
package dalnobex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallerFrameCallback implements Choreographer.FrameCallback {

    public final Context context;

    public ProfileInstallerFrameCallback(ProfileInstallerInitializer initializer, Context context) {

        this.context = context;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        Handler handler = Handler.createAsync(Looper.getMainLooper());
        // nextInt(1000) yields 0 to 999, so the posted delay falls between 5000 and 5999 ms.
        int jitter = (new Random()).nextInt(Math.max(1000, 1));
        handler.postDelayed(new ProfileInstallerTask(this.context, 0), 5000L + (long) jitter);
    }
}
