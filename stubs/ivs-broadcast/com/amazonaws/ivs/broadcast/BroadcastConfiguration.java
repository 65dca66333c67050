// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): the settings of a session.
package com.amazonaws.ivs.broadcast;

import java.util.function.Function;

/** Reconnection, mixer and video settings. */
public class BroadcastConfiguration {
    /** How an input fills its mixer slot. */
    public enum AspectMode {
        NONE,
        FILL,
        FIT
    }

    /** The sample rates of audio inputs. */
    public enum AudioSampleRate {
        RATE_8000(8000),
        RATE_16000(16000),
        RATE_22050(22050),
        RATE_44100(44100),
        RATE_48000(48000);

        public final int hz;

        AudioSampleRate(int hz) {
            this.hz = hz;
        }
    }

    /** A width and height. */
    public static class Vec2 {
        public final float x;
        public final float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Whether a dropped stream reconnects by itself. */
    public static class AutoReconnect {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The output video. */
    public static class Video {
        private Vec2 size = new Vec2(720, 1280);

        public void setSize(Vec2 size) {
            this.size = size;
        }

        public Vec2 getSize() {
            return size;
        }
    }

    /** How the inputs are laid out in the output. */
    public static class Mixer {
        private Slot[] slots = new Slot[0];

        public Slot[] getSlots() {
            return slots;
        }

        public void setSlots(Slot[] slots) {
            this.slots = slots;
        }

        /** One input's place in the output. */
        public static class Slot {
            private AspectMode aspect = AspectMode.FILL;

            /** A slot set up by the given function. */
            public static Slot with(Function<Slot, Slot> setup) {
                return setup.apply(new Slot());
            }

            public AspectMode getAspect() {
                return aspect;
            }

            public void setAspect(AspectMode aspect) {
                this.aspect = aspect;
            }
        }
    }

    public final AutoReconnect autoReconnect = new AutoReconnect();
    public final Mixer mixer = new Mixer();
    public final Video video = new Video();
}
