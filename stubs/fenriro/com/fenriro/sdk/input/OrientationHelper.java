// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): follows how the device is held. Its members carry the
// names the app uses (their real names are not known).
package com.fenriro.sdk.input;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.types.FullImageData;

/** Keeps the device rotation, in degrees, as the orientation sensor reports it. */
public class OrientationHelper {
    /** The shared helper, made by the first user. */
    public static OrientationHelper d;

    /** The sensor listener; the helper follows the device only while it is enabled. */
    public final OrientationEventListener a;

    /** The device rotation: 0, 90, 180 or 270. */
    public int b;

    /** True once the listener was enabled. */
    public boolean c;

    public OrientationHelper(Context context) {
        a = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    b = ((degrees + 45) / 90 % 4) * 90;
                }
            }
        };
    }

    /** How a frame turned by frameRotation, on a device turned by deviceRotation, is turned. */
    public static FullImageData.Orientation a(int frameRotation, int deviceRotation, boolean mirrored) {
        int degrees = ((frameRotation + deviceRotation) % 360 + 360) % 360;
        return new FullImageData.Orientation(CameraOrientation.values()[degrees / 90], mirrored, 0);
    }
}
