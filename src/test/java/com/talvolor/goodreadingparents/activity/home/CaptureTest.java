/*
 * Runs the scanner's album path from start to finish. scanFromAlbum grants the camera permission,
 * gives media players a fixed duration, opens CaptureActivity with the caller's type and taps the
 * album entry. It then answers the chooser it starts with a file URI. The String overload first
 * renders a QR picture through RegistrationTest.qrPicture. One test checks the result for types 1
 * and 2 and the shelving screen started for type 0. The other feeds a file that is not an image
 * and expects an error toast with the progress dialog gone.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.login.RegistrationTest;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A code decoded from an album picture is handed on as a camera scan is, for each caller's type:
 * 0 (library) opens the shelving screen with "isbn", 1 (registration) returns "ResultCode", 2
 * (web page) returns "isbn".
 */
public class CaptureTest extends AppTestCase {

    /** Opens the scanner with the caller's type and answers its album pick with a QR picture. */
    private CaptureActivity scanFromAlbum(int type, String code) throws Exception {
        return scanFromAlbum(type, RegistrationTest.qrPicture(code));
    }

    /** Opens the scanner with the caller's type and answers its album pick with that file. */
    private CaptureActivity scanFromAlbum(int type, File picture) {
        // Granted before opening, so the camera permission is already held when the scanner
        // starts.
        shadowOf(ParentsApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // Every media source reports a 200 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Intent intent = new Intent(ParentsApplication.getInstance(), CaptureActivity.class);
        // Type 0 sends no extra at all, so this path relies on the activity's default being the
        // library case.
        if (type != 0) intent.putExtra("type", type);
        CaptureActivity capture = open(CaptureActivity.class, intent);
        // The album entry depends on the type: its own text view in the registration layout,
        // otherwise the first child of the book-scan bar.
        View album = type == 1 ? capture.findViewById(R.id.tvScanCodeBottom)
                : ((ViewGroup) capture.findViewById(R.id.llScanBookBottom)).getChildAt(0);
        assertEquals(View.VISIBLE, album.getVisibility());
        album.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Also pops the chooser from the plain started list, so waitForStarted later finds the
        // shelving screen.
        shadowOf(capture).getNextStartedActivity();
        // The picked picture comes back as the URI in the result's data.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return capture;
    }

    @Test
    public void anAlbumCodeIsHandedOnByType() throws Exception {
        CaptureActivity registration = scanFromAlbum(1, "S:YZ0006");
        // Type 1 finishes with RESULT_OK and the code under ResultCode.
        waitUntil(registration::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        assertEquals("S:YZ0006", shadowOf(registration).getResultIntent().getStringExtra("ResultCode"));

        CaptureActivity web = scanFromAlbum(2, "9787999900001");
        waitUntil(web::isFinishing);
        // Type 2 hands the same text back under isbn.
        assertEquals("9787999900001", shadowOf(web).getResultIntent().getStringExtra("isbn"));

        CaptureActivity library = scanFromAlbum(0, "9787999900002");
        // Type 0 stays open and starts the shelving screen with the code as isbn.
        Intent shelve = waitForStarted(library);
        assertEquals(BookUpShelveActivity.class.getName(), shelve.getComponent().getClassName());
        assertEquals("9787999900002", shelve.getStringExtra("isbn"));
        assertFalse(library.isFinishing());
    }

    @Test
    public void anAlbumFileThatIsNoPictureEndsTheScanWithAnError() throws Exception {
        // A text file under AppConfig.rootDir, so decoding it as an image fails.
        File notAPicture = new File(AppConfig.rootDir, "bad.png");
        notAPicture.getParentFile().mkdirs();
        Files.write(notAPicture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes it to null, as a device does
        CaptureActivity capture = scanFromAlbum(1, notAPicture);
        waitForToast("解析错误！");
        // The progress dialog shown for decoding is dismissed on failure, and the screen stays
        // open.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertFalse(capture.isFinishing());
    }
}
