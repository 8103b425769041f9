// Stand-in for the capture module's CaptureActivityHandler (the copied "zxing capture" Android
// module, absent from the tree). Made by CaptureActivity once the camera is open: it starts the
// preview and asks CameraManager for a frame; each frame is decoded with ZXing's
// MultiFormatReader (the formats given, or QR codes and the 1D product and book barcodes such as
// EAN-13 when none are given; the character set if given). A frame that decodes goes to
// CaptureActivity.handleDecodeResult(Result, Bitmap) and scanning stops; otherwise the next frame
// is asked for after a frame interval. Frames arrive and are decoded on the main thread.
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talvolor.goodreadingparents.activity.home.CaptureActivity;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private static final int MSG_DECODE = 1;
    private static final int MSG_REQUEST_FRAME = 2;
    /** Wait before the next frame after one that held no code. */
    private static final long FRAME_INTERVAL_MS = 500L;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, only QR codes and these 1D formats are read; the capture module's
        // DecodeThread then tries all 1D formats, QR codes and Data Matrix.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // UPC-A is left out: ZXing would then report an EAN-13 that starts with 0 as UPC-A,
            // without its leading 0. A UPC-A barcode is still read, as the EAN-13 "0" + its digits.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_128));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        multiFormatReader.setHints(hints);

        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this, MSG_DECODE);
            activity.drawViewfinder();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_DECODE:
                if (state != State.PREVIEW) {
                    return;
                }
                Bitmap frame = (Bitmap) message.obj;
                Result result = frame == null ? null : decode(frame);
                if (result != null) {
                    state = State.SUCCESS;
                    activity.handleDecodeResult(result, frame);
                } else {
                    // A frame without a code waits FRAME_INTERVAL_MS before the next is asked for;
                    // the capture module's handler asks again at once after a failed decode.
                    sendEmptyMessageDelayed(MSG_REQUEST_FRAME, FRAME_INTERVAL_MS);
                }
                break;
            case MSG_REQUEST_FRAME:
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(this, MSG_DECODE);
                }
                break;
            default:
                break;
        }
    }

    private Result decode(Bitmap frame) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(frame)));
        try {
            return multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            multiFormatReader.reset();
        }
    }

    /** Stops scanning: no further frame is asked for or decoded. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        removeMessages(MSG_DECODE);
        removeMessages(MSG_REQUEST_FRAME);
    }
}
