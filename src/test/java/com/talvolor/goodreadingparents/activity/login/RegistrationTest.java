/*
 * Robolectric tests of registration, reached from the login screen: the welcome and how-to
 * dialogs, the registration code, scanning the child's QR code, and the two profile forms that
 * follow. register drives the registration screen up to the form it starts, with an activation
 * code (parent form) or without one (walk-in form). chooseAvatar answers the device's camera or
 * album and crop screens by writing picture files where their intents point, and savedUser checks
 * that the avatar the server serves back has exactly those bytes. grantPermissions runs before
 * each test and noCamera clears the scan picture after it, so tests do not leak state into each
 * other.
 */
package com.talvolor.goodreadingparents.activity.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.activity.home.CaptureActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import me.iwf.photopicker.PhotoPickerActivity;

/** Registration from the login screen, the QR scan, and the two profile forms. */
public class RegistrationTest extends AppTestCase {

    /**
     * The same unknown mobile number LoginTest uses; the seed has no account for it.
     */
    static final String NEW_PHONE = "13800000077";

    @Before
    public void grantPermissions() {
        // Granted up front so the scan and avatar flows proceed without a permission prompt.
        shadowOf(ParentsApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noCamera() {
        // The scan test points this property at a QR picture; clearing it after every test keeps
        // that picture from reaching later tests.
        System.clearProperty(CameraManager.PICTURE_PROPERTY);
    }

    private static MobileBindingActivity openRegistration() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvRegister);
        // Registration is opened with the intent the login screen actually started, not one built
        // here.
        return open(MobileBindingActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * A PNG of a QR code holding text (the picture the camera stand-in sees, or an album picture).
     * Under 200 px high, so the album decoder reads it at full size: the host's bitmap decoding
     * crops rather than scales when asked to sample.
     */
    public static File qrPicture(String text) throws Exception {
        // Encodes the text as a 180 × 180 module matrix, which becomes the image pixel for pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            // A set module becomes black (0) and an unset one white.
            for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A small PNG, as the camera, the picker or the crop screen would write it. */
    private static byte[] picture(File file) throws IOException {
        BufferedImage image = new BufferedImage(18, 18, BufferedImage.TYPE_INT_RGB);
        // One coloured pixel keeps the image from being uniform; the bytes returned are exactly
        // what was written, which savedUser later compares with what the server serves back.
        image.setRGB(3, 3, 0xFF8331);
        // Camera and crop outputs may point into folders that do not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return Files.readAllBytes(file.toPath());
    }

    /** Registration up to the profile form: code sent and verified on the registration screen. */
    private Intent register(String activeCode) {
        MobileBindingActivity binding = openRegistration();
        // Registration opens with the welcome dialog on top; it is dismissed before typing.
        ShadowDialog.getLatestDialog().dismiss();
        type(binding, R.id.etPhone, NEW_PHONE);
        click(binding, R.id.tvSendCode);
        waitForToast("发送验证码成功");
        type(binding, R.id.etCode, server.lastSmsCode(NEW_PHONE));
        // An activation code leads to the parent form; an empty one leads to the walk-in form.
        type(binding, R.id.etActiveCode, activeCode);
        click(binding, R.id.ivMobBindLogin);
        Intent next = waitForStarted(binding);
        // Registration stays open after starting the form, unlike login, which finishes.
        assertFalse(binding.isFinishing());
        return next;
    }

    /** Takes (or picks) an avatar through AvatarDialog, replying for the camera and crop. */
    private byte[] chooseAvatar(Activity form, boolean camera) throws IOException {
        click(form, R.id.ivAvatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(camera ? R.id.tvCamera : R.id.tvAlbum).performClick();
        // The sheet starts the camera or the picker for a result; that request is taken here so it
        // can be answered.
        ShadowActivity.IntentForResult source = shadowOf(form).getNextStartedActivityForResult();
        Intent reply = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.intent.getAction());
            Uri out = source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The FileProvider's "external" root is the external storage.
            picture(new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external".length())));
        } else {
            // picked in the picker stand-in, as the user would: the photo of the pictures folder, then 完成
            picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album.png"));
            PhotoPickerActivity picker = open(PhotoPickerActivity.class, source.intent);
            // Clicks the first grid cell, the one photo in the pictures folder, then the done
            // button, whose label shows one of one picked.
            first(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
            ArrayList<View> done = new ArrayList<>();
            picker.getWindow().getDecorView().findViewsWithText(done, "完成(1/1)", View.FIND_VIEWS_WITH_TEXT);
            done.get(0).performClick();
            reply = shadowOf(picker).getResultIntent();
        }
        // Answering the camera or picker makes the form start the crop screen on the chosen
        // picture.
        shadowOf(form).receiveResult(source.intent, Activity.RESULT_OK, reply);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen's output file holds the final avatar, so these are the bytes the test
        // expects the server to store.
        byte[] avatar = picture(new File(cropped.getPath()));
        // The crop is answered with no data; the form must take the picture from the output file
        // it named.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, form.findViewById(R.id.tvAvatar).getVisibility());
        // getNextStartedActivity removes each started intent as it returns it, so this empties the
        // queue and the next activity seen after submitting is the one the form opens.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the camera and crop screens are the device's, answered above; the picker was used above
        }
        return avatar;
    }

    /** The saved session, and the avatar it names as served back by the server. */
    private ParentLoginEntity savedUser(byte[] avatar) throws IOException {
        // The token shows a session was saved.
        ParentLoginEntity user = new Gson().fromJson(SharedPrefs.getInstance("config").getString("user"), ParentLoginEntity.class);
        assertFalse(user.getToken().isEmpty());
        // Fetches the avatar URL the saved user names, checking that the upload reached the server
        // unchanged.
        try (java.io.InputStream in = new URL(user.getAvatar()).openStream()) {
            assertArrayEquals(avatar, in.readAllBytes());
        }
        return user;
    }

    @Test
    public void registrationOpensWithWelcomeAndHowToGetACode() {
        MobileBindingActivity binding = openRegistration();
        assertEquals("注册激活", text(binding, R.id.tvCenterTitle));
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        View next = welcome.findViewById(R.id.ivNext);
        // The welcome's next button does nothing until the checkbox is ticked.
        assertFalse(next.isClickable());
        ((CheckBox) welcome.findViewById(R.id.cbCheck)).performClick();
        assertTrue(next.isClickable());
        next.performClick();
        assertFalse(welcome.isShowing());
        assertFalse(binding.isFinishing());

        click(binding, R.id.tvHowToGetCode);
        Dialog howTo = ShadowDialog.getLatestDialog();
        // The how-to dialog is a new dialog, not the welcome shown again.
        assertNotSame(welcome, howTo);
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.ivClose).performClick();
        assertFalse(howTo.isShowing());
    }

    @Test
    public void closingTheWelcomeClosesRegistration() {
        MobileBindingActivity binding = openRegistration();
        // Closing the welcome instead of accepting it closes the whole registration screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        assertTrue(binding.isFinishing());
    }

    @Test
    public void registrationCodeIsSentWithType2AndCountsDown() {
        MobileBindingActivity binding = openRegistration();
        // Seven digits is too short for a mobile number.
        type(binding, R.id.etPhone, "1380000");
        click(binding, R.id.tvPhoneVerifyCode);
        waitForToast("手机号码格式不正确");
        type(binding, R.id.etPhone, NEW_PHONE);
        click(binding, R.id.tvSendCode);
        waitForToast("发送验证码成功");
        assertNotNull(server.lastSmsCode(NEW_PHONE));
        assertTrue(text(binding, R.id.tvSendCode).matches("(60|59)秒"));
        assertFalse(binding.isFinishing());
    }

    @Test
    public void aRegisteredPhone1006ClosesRegistration() {
        MobileBindingActivity binding = openRegistration();
        type(binding, R.id.etPhone, PARENT_PHONE);
        click(binding, R.id.tvSendCode);
        // The server refuses a registration code for a phone that already has an account, and the
        // screen closes with that message.
        waitUntil(binding::isFinishing);
        assertEquals("该手机号已注册，请直接登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningTheChildsQrCodeFillsTheActivationCode() throws Exception {
        MobileBindingActivity binding = openRegistration();
        click(binding, R.id.ivScanCode);
        ShadowActivity.IntentForResult scan = shadowOf(binding).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // 101 is the request code whose result fills the activation code field.
        assertEquals(101, scan.requestCode);

        // The capture screen plays a sound through MediaPlayer; the shadow needs media info for
        // any source (200 ms long, no preparation delay) or playing it fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The capture screen's camera reads its picture from the file this property names.
        System.setProperty(CameraManager.PICTURE_PROPERTY, qrPicture("C:YZ0006").getPath());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        assertEquals(View.VISIBLE, capture.findViewById(R.id.tvScanCodeBottom).getVisibility());
        assertEquals(View.GONE, capture.findViewById(R.id.llScanBookBottom).getVisibility());
        SurfaceView surface = capture.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // The fake holder never calls its callbacks, so surfaceCreated is called by hand; this
        // starts the camera and decoding.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        waitUntil(capture::isFinishing);

        ShadowActivity result = shadowOf(capture);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(binding).receiveResult(scan.intent, result.getResultCode(), result.getResultIntent());
        // The code holds "C:YZ0006"; the field gets only what follows the "C:" prefix.
        assertEquals("YZ0006", text(binding, R.id.etActiveCode));
    }

    @Test
    public void submittingWithAnActivationCodeOpensTheParentForm() {
        Intent next = register("YZ0006");
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        // Activation code YZ0006 ties the new parent to the seeded student s06, whose id and name
        // are handed to the form.
        assertEquals("s06", next.getStringExtra("studentId"));
        assertEquals("赵思远", next.getStringExtra("studentName"));
        assertNotNull(next.getStringExtra("memberId"));
    }

    @Test
    public void submittingWithoutCodeIsRefusedAndARegisteredPhone3001ClosesTheScreen() {
        MobileBindingActivity binding = openRegistration();
        type(binding, R.id.etPhone, PARENT_PHONE);
        click(binding, R.id.ivMobBindLogin);
        // Submitting with no code is refused first.
        waitForToast("请输入密码!");
        // The login screen's code (Type 1) for a phone that is already registered.
        Map<String, Object> body = new HashMap<>();
        body.put("DeviceId", "d");
        body.put("Mobile", PARENT_PHONE);
        body.put("Type", 1);
        // A Type 1 code, as the login screen would send it, for a phone that already has an
        // account; submitting it makes the registration screen close.
        post("Parent/SendSmsCode", body);
        type(binding, R.id.etCode, server.lastSmsCode(PARENT_PHONE));
        click(binding, R.id.ivMobBindLogin);
        waitUntil(binding::isFinishing);
    }

    @Test
    public void theParentFormSubmitsRelationAndAvatarAndOpensHome() throws Exception {
        PerfectInformationActivity form = open(PerfectInformationActivity.class, register("YZ0006"));
        assertEquals("资料完善", text(form, R.id.tvCenterTitle));
        assertEquals("赵思远", text(form, R.id.tvStudentName));
        // The relation pager starts on 妈妈; page 0 is 爸爸.
        assertEquals("妈妈", text(form, R.id.tvName));
        click(form, R.id.ivComplete);
        // Submitting without an avatar is refused.
        waitForToast("请选择你的头像！");

        ((android.support.v4.view.ViewPager) form.findViewById(R.id.vpFamily)).setCurrentItem(0);
        assertEquals("爸爸", text(form, R.id.tvName));
        byte[] avatar = chooseAvatar(form, true);
        click(form, R.id.ivComplete);
        Intent home = waitForStarted(form);
        assertEquals(NewHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(form.isFinishing());
        ParentLoginEntity user = savedUser(avatar);
        // The saved name is built from the student's name and the chosen relation.
        assertEquals("赵思远爸爸", user.getName());
        assertEquals("s06", user.getStudentId());
        assertFalse(user.isIsAppendInfo());
        Map<String, Object> body = new HashMap<>();
        body.put("Token", user.getToken());
        body.put("StudentId", user.getStudentId());
        // Parent/Home is asked for the same parent, and the avatar it reports must equal the saved
        // one.
        com.google.gson.JsonObject parent = post("Parent/Home", body).getAsJsonObject("Data").getAsJsonObject("Parent");
        assertEquals(user.getAvatar(), parent.get("Avatar").getAsString());
    }

    private static void pick(int wheel1) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        NumberPicker first = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValue does not call the value-change listener, so the listener is called by hand (old
        // value 0) before the confirm button is clicked, as a user's scroll would have done.
        first.setValue(wheel1);
        NumberPicker.OnValueChangeListener change = shadowOf(first).getOnValueChangeListener();
        if (change != null) change.onValueChange(first, 0, wheel1);
        // The dialog's first view with the text 确定 is the confirm button.
        found.get(0).performClick();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search in child order; returns the first match, or null when the tree has
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T p = first(((ViewGroup) view).getChildAt(i), type);
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void theWalkInFormSubmitsTheProfileAndOpensHome() throws Exception {
        // An empty activation code leads to the walk-in form instead of the parent form.
        Intent next = register("");
        assertEquals(PerfectInformationIndividualActivity.class.getName(), next.getComponent().getClassName());
        PerfectInformationIndividualActivity form = open(PerfectInformationIndividualActivity.class, next);
        byte[] avatar = chooseAvatar(form, false);
        type(form, R.id.etName, "张三");
        click(form, R.id.ivNext);
        // Name and avatar alone are not enough; the form reports missing information.
        waitForToast("请完善信息!");

        click(form, R.id.rbWoman);
        click(form, R.id.tvCity);
        // Value 2 on the first wheel gives 浙江省杭州市, and value 8 on the grade wheel below gives 初三.
        pick(2);
        assertEquals("浙江省杭州市", text(form, R.id.tvCity));
        click(form, R.id.tvGrade);
        pick(8);
        assertEquals("初三", text(form, R.id.tvGrade));
        type(form, R.id.etSchool, "实验小学");
        click(form, R.id.ivNext);
        Intent home = waitForStarted(form);
        assertEquals(NewHomePageActivity.class.getName(), home.getComponent().getClassName());
        ParentLoginEntity user = savedUser(avatar);
        assertEquals("张三", user.getName());
        // The saved user is marked as a walk-in parent.
        assertTrue(user.isIsWalkin());
    }
}
