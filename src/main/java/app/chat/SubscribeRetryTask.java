/*
 * Runs one of several follow-up actions on a gRPC subscribe observer, chosen by variant when the
 * task is built. Case 0 shuts the observer down. The other cases report a failure or a retry
 * request through the observer's error callback, passing a connection id and a ChatGrpcError. The
 * two retry cases first log the channel and observer state. They call the callback only while the
 * channel is neither shut down nor terminated and the observer is not released, so a task that
 * runs after teardown only logs.
 */
package app.chat;

import app.compat.CompatUtils;
import com.elrivan.bstage.sdk.core.BmfSdkManager;
import com.elrivan.bstage.sdk.core.ChatGrpcError;
import com.elrivan.bstage.sdk.core.CustomGrpcObserver;
import com.elrivan.bstage.sdk.core.common.BmfLog;

import io.grpc.ManagedChannel;

public final class SubscribeRetryTask implements Runnable {
    // selects which of the merged tasks run() performs
    public final int variant;
    public final CustomGrpcObserver observer;

    public SubscribeRetryTask(CustomGrpcObserver customGrpcObserver, int i) {
        this.variant = i;
        this.observer = customGrpcObserver;
    }

    @Override
    public final void run() {
        // Values 4 and above, and any negative value, fall to the default branch, which handles
        // the subscribe-error retry.
        switch (this.variant) {
            case 0:
                CustomGrpcObserver customGrpcObserver = this.observer;
                customGrpcObserver.shutdown();
                break;
            case 1:
                CustomGrpcObserver customGrpcObserver2 = this.observer;
                // The id is incremented and stored before the callback runs, so the callback sees
                // the new value: an observer at id 4 is set to 5, and the callback gets (5, null)
                // with no error object.
                int connectionId = customGrpcObserver2.getConnectionId() + 1;
                customGrpcObserver2.setConnectionId(connectionId);
                customGrpcObserver2.getOnErrorCallback().invoke(connectionId, null);
                break;
            case 2:
                // Here and in both retry cases, -1 takes the place of the connection id, unlike
                // case 1, which passes the real incremented id.
                this.observer.getOnErrorCallback().invoke(-1, ChatGrpcError.retryNotResponsePing);
                break;
            case 3:
                BmfSdkManager.Companion.getInstance().getExtension();
                CustomGrpcObserver customGrpcObserver4 = this.observer;
                ManagedChannel channel = customGrpcObserver4.getChannel();
                StringBuilder sb = new StringBuilder();
                sb.append("[subscribe] completed .observeId=");
                sb.append(customGrpcObserver4.getCreatedAt());
                sb.append(", retryDelay delay ");
                // The log line records the shutdown, terminated and released flags in that order,
                // the same three that the retry check below reads.
                sb.append(channel.isShutdown());
                sb.append(", ");
                sb.append(channel.isTerminated());
                sb.append(", ");
                sb.append(customGrpcObserver4.getReleased());
                BmfLog.Companion.logError(String.valueOf(sb.toString()), "ChatGrpcClient");
                // only retry while the channel is still open and the observer is not released
                if (!channel.isShutdown() && !channel.isTerminated() && !customGrpcObserver4.getReleased()) {
                    customGrpcObserver4.getOnErrorCallback().invoke(-1, ChatGrpcError.retrySubscribeOnComplete);
                    break;
                }
                break;
            default:
                BmfSdkManager.Companion.getInstance().getExtension();
                CustomGrpcObserver customGrpcObserver5 = this.observer;
                ManagedChannel channel2 = customGrpcObserver5.getChannel();
                // The builder starts with the creation time placed between the two labels; the
                // retry delay and the three state flags are appended after it.
                StringBuilder m = CompatUtils.newBuilderLongString(customGrpcObserver5.getCreatedAt(), "[subscribe] .observeId=", " error ");
                m.append(customGrpcObserver5.getRetryDelayMs());
                m.append(" delay ");
                m.append(channel2.isShutdown());
                m.append(", ");
                m.append(channel2.isTerminated());
                m.append(", ");
                m.append(customGrpcObserver5.getReleased());
                String obj2 = m.toString();
                BmfLog.Companion.logError(String.valueOf(obj2), "ChatGrpcClient");
                // only retry while the channel is still open and the observer is not released
                if (!channel2.isShutdown() && !channel2.isTerminated() && !customGrpcObserver5.getReleased()) {
                    customGrpcObserver5.getOnErrorCallback().invoke(-1, ChatGrpcError.retrySubscribeOnError);
                    break;
                }
                break;
        }
    }
}
