// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): the health of a stream's upload.
package com.amazonaws.ivs.broadcast;

/** How well a stream uploads. */
public class TransmissionStats {
    /** The grades of upload health. */
    public enum NetworkHealth {
        BAD,
        LOW,
        MEDIUM,
        HIGH,
        EXCELLENT
    }

    private final NetworkHealth networkHealth;

    public TransmissionStats(NetworkHealth networkHealth) {
        this.networkHealth = networkHealth;
    }

    public NetworkHealth getNetworkHealth() {
        return networkHealth;
    }
}
