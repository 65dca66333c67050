// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): an input device of a session.
package com.amazonaws.ivs.broadcast;

import java.util.UUID;

/** An input device, described by its descriptor. */
public interface Device {
    Descriptor getDescriptor();

    /** What a device is and what streams it gives. */
    class Descriptor {
        /** The kinds of device. */
        public enum DeviceType {
            UNKNOWN,
            CAMERA,
            MICROPHONE,
            USER_IMAGE,
            USER_AUDIO
        }

        /** Where a device sits. */
        public enum Position {
            UNKNOWN,
            FRONT,
            BACK,
            USB,
            BLUETOOTH,
            AUX
        }

        /** The streams a device gives. */
        public enum StreamType {
            PCM,
            TEXTURE
        }

        public String deviceId = UUID.randomUUID().toString();
        public DeviceType type = DeviceType.UNKNOWN;
        public Position position = Position.UNKNOWN;
        public StreamType[] streams = new StreamType[0];

        public boolean hasStream(StreamType stream) {
            for (StreamType s : streams) {
                if (s == stream) {
                    return true;
                }
            }
            return false;
        }
    }
}
