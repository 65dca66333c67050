package listener;

import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel;
import com.sendbird.live.ConnectionMetrics;
import com.sendbird.live.handler.ConnectionQualityListener;

/**
 * The participant's connection reports (dev and QA builds): each report's metrics go to the view
 * model's stateNotifier, which the live screen shows in its debug text.
 */
public final class ConnectionQualityCallback implements ConnectionQualityListener {
    public final CircleLiveParticipantViewModel viewModel;
    public final int type;

    public ConnectionQualityCallback(CircleLiveParticipantViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void onConnectionQualityUpdated(ConnectionMetrics metrics) {
        viewModel.getStateNotifier().postValue(
            "rtt = " + metrics.getRtt() + '\n' +
                "packetLostRate = " + metrics.getPacketLostRate() + '\n' +
                "availableBitrate = " + metrics.getAvailableBitrate() + '\n' +
                "resolution = " + metrics.getResolution() + '\n' +
                "bandwidth = " + metrics.getBandwidth()
        );
    }
}
