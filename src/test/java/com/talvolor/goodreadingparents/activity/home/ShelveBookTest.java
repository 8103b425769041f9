/*
 * Walks the ISBN shelving flow from start to end. A generated EAN-13 picture is named through a
 * system property that CameraManager reads, and the library's right button starts CaptureActivity.
 * The decoded ISBN then starts BookUpShelveActivity, where the chosen tags are posted, and the
 * result is counted again on the library's family-shelf tabs. chips and chip read the tag flow
 * layout through the tvTagTxt text of each child. The @After step clears the property so that a
 * picture set in one test is not left for the next one.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.TabLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.fragment.LibraryFamilyFragment;
import com.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Scan a book's ISBN barcode from the library and put it on the family shelf with tags. */
public class ShelveBookTest extends AppTestCase {

    /** 格林童话 (b04), which child s01 does not have yet; classmate s02 has it. */
    private static final String ISBN = "9787999900047";

    @After
    public void noCamera() {
        System.clearProperty(CameraManager.PICTURE_PROPERTY);
    }

    /** Writes an EAN-13 barcode picture and lets the camera stand-in see it. */
    private static void cameraSees(String ean) throws Exception {
        // The matrix is 600 by 300, and each of its bits becomes one pixel: black for a bar and
        // white for a gap.
        BitMatrix bars = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 600, 300);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) image.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // deleteOnExit only removes the file when the JVM ends, so the path in the property stays
        // readable for the whole test.
        File png = File.createTempFile("isbn", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty(CameraManager.PICTURE_PROPERTY, png.getAbsolutePath());
    }

    private static List<String> chips(BookUpShelveActivity screen) {
        ViewGroup flow = screen.findViewById(R.id.tflTag);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) out.add(((TextView) flow.getChildAt(i).findViewById(R.id.tvTagTxt)).getText().toString());
        return out;
    }

    /**
     * Returns the whole chip row and not its TextView, so performClick reaches the chip's own
     * click handling. Throws an AssertionError when no chip has that text.
     */
    private static View chip(BookUpShelveActivity screen, String name) {
        ViewGroup flow = screen.findViewById(R.id.tflTag);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i).findViewById(R.id.tvTagTxt)).getText().toString().equals(name)) return flow.getChildAt(i);
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void scanIsbnAddTagAndShelveOntoFamilyShelf() throws Exception {
        loginAs(PARENT_PHONE);
        ParentsApplication app = ParentsApplication.getInstance();
        // Camera permission is granted before the capture screen opens, so that screen starts
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        cameraSees(ISBN);

        ActivityController<LibraryActivity> libraryController = Robolectric.buildActivity(LibraryActivity.class).setup();
        LibraryActivity library = libraryController.get();
        // The family count must first read 5. The later wait for 6 then shows that exactly one
        // book was added.
        waitUntil(() -> "5".equals(text(library, R.id.tvFamilyBookNum)));
        click(library, R.id.tvRightTxt);
        Intent scan = waitForStarted(library);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The library is paused while the capture and shelve screens run, and it is resumed at the
        // end before its counts are read again.
        libraryController.pause();
        CaptureActivity capture = open(CaptureActivity.class, scan);
        assertEquals(View.VISIBLE, capture.findViewById(R.id.llScanBookBottom).getVisibility());
        assertEquals(View.GONE, capture.findViewById(R.id.tvScanCodeBottom).getVisibility());
        // The host creates the preview surface; the camera stand-in then shows the barcode picture.
        SurfaceView surface = capture.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        // The loop runs over a copy of the callback list, so a callback that changes the list
        // while it runs cannot disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Intent shelve = waitForStarted(capture);
        assertEquals(BookUpShelveActivity.class.getName(), shelve.getComponent().getClassName());
        assertEquals(ISBN, shelve.getStringExtra("isbn"));

        BookUpShelveActivity screen = open(BookUpShelveActivity.class, shelve);
        waitUntil(() -> text(screen, R.id.tvBookTitle).length() > 0);
        assertEquals("格林童话", text(screen, R.id.tvBookTitle));
        assertEquals("1位同学拥有本书", text(screen, R.id.tvOwnerNum));
        assertEquals("晨光文艺出版社", text(screen, R.id.tvPublisher));
        // Six preset tags, none checked. The next click is refused because nothing is selected.
        assertEquals(List.of("童话", "科普", "名著", "绘本", "故事", "睡前读物"), chips(screen));

        // Nothing checked yet: refused without a request.
        click(screen, R.id.tvUpBook);
        waitForToast("请选择图书标签！");
        assertFalse(screen.isFinishing());

        EditText edit = screen.findViewById(R.id.etEditTag);
        // The add button is not clickable while the edit text is empty, and it becomes clickable
        // as soon as text is typed.
        assertFalse(screen.findViewById(R.id.flAddTag).isClickable());
        edit.setText("寓言");
        assertTrue(screen.findViewById(R.id.flAddTag).isClickable());
        click(screen, R.id.flAddTag);
        waitUntil(() -> chips(screen).contains("寓言"));
        // Adding a tag also clears the input.
        assertEquals("", edit.getText().toString());
        chip(screen, "童话").performClick();

        click(screen, R.id.tvUpBook);
        waitForToast("上架成功");
        assertTrue(screen.isFinishing());
        // One successful shelving finishes both the shelve screen and the capture screen beneath
        // it.
        assertTrue(capture.isFinishing());

        // Back on the library: the family shelf holds the book under both tags.
        libraryController.resume();
        View family = library.getSupportFragmentManager().findFragmentByTag(LibraryFamilyFragment.TAG).getView();
        waitUntil(() -> "6".equals(text(library, R.id.tvFamilyBookNum)));
        TabLayout tabs = family.findViewById(R.id.tabLayout);
        // Six tabs: 全部 plus five tags, with the new 寓言 last. 童话 reads 4 and 寓言 reads 1 because the
        // shelved book carries both tags.
        waitUntil(() -> tabs.getTabCount() == 6);
        assertEquals("全部(6)", tabs.getTabAt(0).getText().toString());
        assertEquals("童话(4)", tabs.getTabAt(1).getText().toString());
        assertEquals("寓言(1)", tabs.getTabAt(5).getText().toString());
    }

    @Test
    public void unknownIsbnShowsTheServersMessageAndNoTagIsRefused() {
        loginAs(PARENT_PHONE);
        Intent intent = new Intent(ParentsApplication.getInstance(), BookUpShelveActivity.class);
        // An ISBN that the server data does not contain, so the server answers with the not-found
        // message.
        intent.putExtra("isbn", "9780000000002");
        BookUpShelveActivity screen = open(BookUpShelveActivity.class, intent);
        waitForToast("没有找到这本书（ISBN：9780000000002）");
        assertEquals("", text(screen, R.id.tvBookTitle));
        // With no book found, the tag flow stays hidden, so the upload click below can only reach
        // the no-tag refusal.
        assertEquals(View.GONE, screen.findViewById(R.id.tflTag).getVisibility());

        click(screen, R.id.tvUpBook);
        waitForToast("请选择图书标签！");
        assertFalse(screen.isFinishing());
    }
}
