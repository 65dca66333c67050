/*
 * Runs an Android message loop on its own thread and hands out a handler built on that loop by the
 * subclass's createHandler. getHandler starts the thread and waits on lock until run sets ready,
 * so callers get a handler only once the loop exists; after the loop quits, ready is cleared
 * again.
 */
package com.fenriro.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.fenriro.sdk.internal.utils.Logger;

public abstract class BaseWorkThread<H extends Handler> extends Thread {
    public final Object lock = new Object();
    public Handler handler;
    public volatile boolean ready = false;

    public BaseWorkThread(String name) {
        super(name);
    }

    public abstract Handler createHandler();

    public void onLoopPrepared() {
    }

    public void onLoopExit() {
    }

    /**
     * Looper.myLooper returns the calling thread's looper, so this stops this loop only when
     * called on this thread, for example through the handler.
     */
    public void quitLooper() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            looper.quit();
        }
    }

    /**
     * Starts the thread if it is not running yet and blocks until its looper is ready.
     */
    public final Handler getHandler() {
        if (!ready) {
            super.start();

            synchronized (lock) {
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Logger.error(e.getMessage());
                    }
                }
            }
        }

        return handler;
    }

    @Override
    public final void run() {
        // Prepared before createHandler, so a handler built there can bind to this thread's
        // looper.
        Looper.prepare();

        handler = createHandler();
        onLoopPrepared();

        synchronized (lock) {
            ready = true;
            lock.notify();
        }

        // Blocks until the looper is quit; only then does onLoopExit run.
        Looper.loop();
        onLoopExit();

        synchronized (lock) {
            ready = false;
        }
    }
}
