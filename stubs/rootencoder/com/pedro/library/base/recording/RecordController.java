// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): records a stream to a file.
package com.pedro.library.base.recording;

/** Records a stream to an MP4 file. */
public interface RecordController {
    /** The states of a recording. */
    enum Status {
        STARTED,
        STOPPED,
        RECORDING,
        PAUSED,
        RESUMED
    }

    /** Told each change of state. */
    interface Listener {
        void onStatusChange(Status status);
    }
}
