/*
 * Builds a readable connection report for a live host and publishes it through the view model's
 * single live event. When run, it reads the round trip time, packet lost rate, available bitrate,
 * resolution and bandwidth from the metrics it was given. It grades the time and the loss rate
 * separately and reports whichever of the two levels has the lower ordinal.
 */
package com.elrivan.bstage.browser.live;

import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent;
import com.sendbird.live.ConnectionMetrics;
import com.sendbird.webrtc.Resolution;

import java.math.BigInteger;

public final class ConnectionQualityReporter implements Runnable {

    public final CircleLiveHostViewModel viewModel;
    public final ConnectionMetrics metrics;

    public ConnectionQualityReporter(CircleLiveHostViewModel viewModel, ConnectionMetrics metrics) {
        this.viewModel = viewModel;
        this.metrics = metrics;
    }

    @Override
    public final void run() {
        SingleLiveEvent liveEvent = viewModel.getLiveEvent();
        Double rtt = metrics.getRtt();
        Double packetLostRate = metrics.getPacketLostRate();
        Double availableBitrate = metrics.getAvailableBitrate();
        Resolution resolution = metrics.getResolution();
        BigInteger bandwidth = metrics.getBandwidth();
        CircleLiveHostViewModel.ConnectionQualityLevel level = getConnectionQualityLevel(metrics);

        // One line per metric, then the level between "!!" marks; null metrics print as "null"
        // here, although grading treats them as 0.
        liveEvent.setValue(
            "rtt = " + rtt + '\n' +
                "packetLostRate = " + packetLostRate + '\n' +
                "availableBitrate = " + availableBitrate + '\n' +
                "resolution = " + resolution + '\n' +
                "bandwidth = " + bandwidth + '\n' +
                "!! " + level + " !!"
        );
    }

    /**
     * Grades each metric with strict upper bounds checked in rising order; values at or above the
     * top bound keep the VeryPoor default.
     */
    private CircleLiveHostViewModel.ConnectionQualityLevel getConnectionQualityLevel(ConnectionMetrics metrics) {
        // Level from the round trip time; a missing value counts as 0.
        CircleLiveHostViewModel.ConnectionQualityLevel levelRtt = CircleLiveHostViewModel.ConnectionQualityLevel.VeryPoor;
        double rtt = metrics.getRtt() != null ? metrics.getRtt() : 0.0;
        // Example: an rtt of 220.0 fails the 150 and 200 checks and passes 250, giving Fail; an
        // rtt of 300.0 passes no check and stays VeryPoor.
        if (rtt < 150.0) {
            levelRtt = CircleLiveHostViewModel.ConnectionQualityLevel.Excellent;
        } else if (rtt < 200.0) {
            levelRtt = CircleLiveHostViewModel.ConnectionQualityLevel.Good;
        } else if (rtt < 250.0) {
            levelRtt = CircleLiveHostViewModel.ConnectionQualityLevel.Fail;
        } else if (rtt < 300.0) {
            levelRtt = CircleLiveHostViewModel.ConnectionQualityLevel.Poor;
        }

        // Level from the packet lost rate; a missing value counts as 0.
        CircleLiveHostViewModel.ConnectionQualityLevel levelPacketLostRate = CircleLiveHostViewModel.ConnectionQualityLevel.VeryPoor;
        double packetLostRate = metrics.getPacketLostRate() != null ? metrics.getPacketLostRate() : 0.0;
        // Example: a rate of 1.5 is not below 1.5, so it falls to the next check and gives Fail.
        if (packetLostRate < 0.5) {
            levelPacketLostRate = CircleLiveHostViewModel.ConnectionQualityLevel.Excellent;
        } else if (packetLostRate < 1.5) {
            levelPacketLostRate = CircleLiveHostViewModel.ConnectionQualityLevel.Good;
        } else if (packetLostRate < 2.5) {
            levelPacketLostRate = CircleLiveHostViewModel.ConnectionQualityLevel.Fail;
        } else if (packetLostRate < 5.0) {
            levelPacketLostRate = CircleLiveHostViewModel.ConnectionQualityLevel.Poor;
        }

        // Both metrics weigh the same: the level with the lower ordinal is reported.
        return (levelRtt.ordinal() >= levelPacketLostRate.ordinal()) ? levelPacketLostRate : levelRtt ;
    }

}
