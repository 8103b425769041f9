// Stand-in for the capture module's CameraManager (the copied "zxing capture" Android module,
// absent from the tree). There is no camera here: the "camera" is a picture file named by the
// System property "capture.picture". openDriver fails with an IOException when the property is
// not set or names no readable file; each preview frame is that file read afresh into a Bitmap.
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {

    /** System property naming the picture file the camera "sees". */
    public static final String PICTURE_PROPERTY = "capture.picture";

    private static CameraManager cameraManager;

    private File picture;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.length() == 0) {
            throw new IOException("no camera: System property " + PICTURE_PROPERTY + " is not set");
        }
        File file = new File(path);
        if (!file.canRead()) {
            throw new IOException("no camera: cannot read " + path);
        }
        picture = file;
    }

    public void closeDriver() {
        stopPreview();
        picture = null;
    }

    public void startPreview() {
        if (picture != null) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /**
     * Sends the next frame to the handler as message what, its obj the frame Bitmap (null if the
     * file cannot be read as a picture). Nothing is sent while the preview is stopped.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (!previewing || handler == null) {
            return;
        }
        // The picture goes out at once, decoded whole to a Bitmap; the capture module's
        // CameraManager instead passes the camera's next preview frame as raw bytes, with the
        // preview size as arg1 and arg2.
        Bitmap frame = BitmapFactory.decodeFile(picture.getAbsolutePath());
        handler.obtainMessage(what, frame).sendToTarget();
    }

    /** Turns the torch on; with a picture for a camera it has nothing to light. */
    public void openLight() {
    }

    public void offLight() {
    }
}
