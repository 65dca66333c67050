/*
 * Receives each frame an ImageReader makes available and decodes the bytes of its first plane into
 * a Bitmap. It wraps the Bitmap with the camera's o value in a FullImageData and posts that to the
 * camera's handler f as a message whose what is 3. Any failure during this is logged, not thrown,
 * and camera.d() runs after every frame whether or not processing succeeded.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Message;

import com.fenriro.sdk.internal.camera.Camera2;
import com.fenriro.sdk.internal.utils.Logger;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.utils.ATrace;

import java.nio.ByteBuffer;

public final class CameraImageListener implements ImageReader.OnImageAvailableListener {

    public final Camera2 camera;

    public CameraImageListener(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        final int o = Camera2.O;
        final Camera2 camera = this.camera;

        // Both resources close when the block ends, even on an exception; closing the Image hands
        // its buffer back to the reader so later frames can be acquired.
        try (final Image image = imageReader.acquireLatestImage();
                final ATrace ignored = new ATrace("CameraThreadIteration")) {
            final Image.Plane[] planes = image.getPlanes();
            // Only plane 0 is read, and it is decoded as compressed image data; if the bytes are
            // not a decodable image, decodeByteArray yields null.
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            final FullImageData fullImageData = new FullImageData(bitmap, camera.o);
            final Handler handler = camera.f;
            final Message message = new Message();
            message.obj = fullImageData;
            message.what = 3;
            handler.sendMessage(message);
        } catch (Exception ex) {
            Logger.c("Error while processing the latest image!", ex);
        }

        // This sits outside the try, so it still runs when acquiring, decoding or posting the
        // frame threw.
        camera.d();
    }
}
