/*
 * Defers one of a fixed set of two-argument calls until run() is invoked, choosing the call by the
 * kind given at construction. Each case casts first and second to the types that call needs and
 * passes them to a static helper in the AndroidX activity, Room, Media3, Firebase or Sendbird
 * libraries; kinds 0 to 28 each have their own case and every other kind falls to the Sendbird
 * push handler case. Nothing is checked until run(), so a kind paired with objects of the wrong
 * types fails there with a ClassCastException.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.TransactionExecutor;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.internal.InternalTokenResult;
import com.sendbird.android.auth.internal.ExtensionFrom;
import com.sendbird.android.auth.internal.utils.TimeoutLock;
import com.sendbird.android.auth.network.DnsLookUpResult;
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand;
import com.sendbird.android.auth.network.connection.ConnectionStateManager;
import com.sendbird.android.handler.CompletionHandler;
import com.sendbird.android.internal.utils.VersioningCache;
import com.sendbird.android.push.OnPushTokenReceiveListener;
import com.sendbird.android.push.SendbirdHmsPushHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    /**
     * Usually the receiver or first argument of the selected call; in kind 20 it is passed as the
     * second argument instead.
     */
    public final Object first;

    public final Object second;

    /**
     * Selects the case in run(); values outside 0 to 28 take the default branch.
     */
    public final int kind;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;

        switch (kind) {
            case 0:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) first, (OnBackPressedDispatcher) second);
                break;
            case 1: {
                // The finally block makes executor.a() run on both the normal and the exceptional
                // path; an exception from the runnable still propagates out of run() afterwards.
                Runnable runnable = (Runnable) first;
                TransactionExecutor executor = (TransactionExecutor) second;
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                break;
            }
            case 2:
                androidx.media3.common.SimpleBasePlayer.p(
                        (androidx.media3.common.SimpleBasePlayer) first, (ListenableFuture) second);
                break;
            case 3:
                androidx.media3.common.audio.AudioManagerCompat.a(
                        (Context) first, (ConditionVariable) second);
                break;
            // Kinds 4 to 8 share one MediaMetricsListener as first and differ only in the metrics
            // event type held by second and the helper (d, c, a, b, e) that receives them.
            case 4:
                androidx.media3.exoplayer.analytics.MediaMetricsListener.d(
                        (MediaMetricsListener) first, (TrackChangeEvent) second);
                break;
            case 5:
                androidx.media3.exoplayer.analytics.MediaMetricsListener.c(
                        (MediaMetricsListener) first, (NetworkEvent) second);
                break;
            case 6:
                androidx.media3.exoplayer.analytics.MediaMetricsListener.a(
                        (MediaMetricsListener) first, (PlaybackErrorEvent) second);
                break;
            case 7:
                androidx.media3.exoplayer.analytics.MediaMetricsListener.b(
                        (MediaMetricsListener) first, (PlaybackMetrics) second);
                break;
            case 8:
                androidx.media3.exoplayer.analytics.MediaMetricsListener.e(
                        (MediaMetricsListener) first, (PlaybackStateEvent) second);
                break;
            // Kinds 9 to 12 pass first and second in that order to Media3 audio, spherical video
            // and player view helpers, each cast to its own pair of types.
            case 9:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.m(
                        (AudioRendererEventListener.EventDispatcher) first, (String) second);
                break;
            case 10:
                androidx.media3.exoplayer.audio.DefaultAudioSink.a(
                        (AudioSink.Listener) first, (AudioSink.AudioTrackConfig) second);
                break;
            case 11:
                androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b(
                        (SphericalGLSurfaceView) first, (SurfaceTexture) second);
                break;
            case 12:
                androidx.media3.ui.PlayerView.a((PlayerView) first, (Bitmap) second);
                break;
            // Kinds 13 and 14 both take a token change listener as first; 13 pairs it with an App
            // Check token result and 14 with an internal auth token result.
            case 13:
                AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) first,
                        (AppCheckTokenResult) second);
                break;
            case 14:
                AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) first,
                        (InternalTokenResult) second);
                break;
            // Kind 15 needs a FragmentActivity while kind 16 accepts any Activity, each paired
            // with the Runnable in second.
            case 15:
                ActivityScope.a((FragmentActivity) first, (Runnable) second);
                break;
            case 16:
                ActivityScope.b((Activity) first, (Runnable) second);
                break;
            // Kinds 17 to 19 all target the FirestoreClient in first and differ by what second
            // holds: a TaskCompletionSource, a User or a List.
            case 17:
                com.google.firebase.firestore.core.FirestoreClient.s((FirestoreClient) first,
                        (TaskCompletionSource) second);
                break;
            case 18:
                com.google.firebase.firestore.core.FirestoreClient.t((FirestoreClient) first,
                        (User) second);
                break;
            case 19:
                com.google.firebase.firestore.core.FirestoreClient.q((FirestoreClient) first,
                        (List) second);
                break;
            case 20:
                // Argument order is reversed here: second, the Context, goes first in the call,
                // and first holds the CompletionHandler.
                com.sendbird.android.SendbirdChat.A((Context) second, (CompletionHandler) first);
                break;
            case 21:
                com.sendbird.android.SendbirdChat.p((String) first, (CompletionHandler) second);
                break;
            case 22:
                com.sendbird.android.SendbirdChat.G((List) first, (Map) second);
                break;
            case 23:
                com.sendbird.android.SendbirdChat.O((ExtensionFrom) first, (String) second);
                break;
            case 24:
                com.sendbird.android.auth.internal.utils.TimeoutLock.a((TimeoutLock) first,
                        (AtomicBoolean) second);
                break;
            case 25:
                com.sendbird.android.auth.network.connection.ConnectionStateManager.d((ConnectionStateManager) first,
                        (LogiEventCommand) second);
                break;
            case 26:
                com.sendbird.android.auth.network.connection.ConnectionStateManager$webSocketClientEventListener$1.b((ConnectionStateManager) first,
                        (DnsLookUpResult) second);
                break;
            case 27:
                com.sendbird.android.internal.utils.LoggingExecutorService.b((String) first,
                        (Runnable) second);
                break;
            case 28:
                // second is passed without a cast, so any object type is accepted for this kind.
                VersioningCache.a((VersioningCache) first, second);
                break;
            default:
                // Reached for every kind not matched above, so a misnumbered kind lands here and
                // then needs first to be a SendbirdHmsPushHandler and second an
                // OnPushTokenReceiveListener.
                SendbirdHmsPushHandler.a((SendbirdHmsPushHandler) first, (OnPushTokenReceiveListener) second);
                break;
        }
    }
}
