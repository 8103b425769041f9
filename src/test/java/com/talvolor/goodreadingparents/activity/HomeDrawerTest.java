package com.talvolor.goodreadingparents.activity;

import static com.talvolor.goodreadingparents.activity.HomePageTest.get;
import static com.talvolor.goodreadingparents.activity.HomePageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.AdWebActivity;
import com.talvolor.goodreadingparents.activity.home.NotCompleteTaskActivity;
import com.talvolor.goodreadingparents.activity.home.RecommendYueZanActivity;
import com.talvolor.goodreadingparents.activity.home.RelativeStudentActivity;
import com.talvolor.goodreadingparents.activity.home.SystemDetectionActivity;
import com.talvolor.goodreadingparents.entity.ParentListStudentEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.ui.CutIdentityDialog;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** The children and account items of the home drawer. */
public class HomeDrawerTest extends AppTestCase {

    /**
     * Set by openHome; session reads its token and student id.
     */
    private ParentLoginEntity user;
    /**
     * Kept so that a test can pause, stop and restart the home screen around another screen.
     */
    private ActivityController<NewHomePageActivity> controller;
    private NewHomePageActivity home;

    private void openHome() {
        user = loginAs(PARENT_PHONE);
        controller = Robolectric.buildActivity(NewHomePageActivity.class,
                new Intent(ParentsApplication.getInstance(), NewHomePageActivity.class)).setup();
        home = controller.get();
        // The label joins the current child's name and the parent's role, so it appears once the
        // home has loaded s01's data.
        waitUntil(() -> "林小明妈妈".equals(text(home, R.id.tvParentName)));
    }

    private static Dialog waitForDialog(Predicate<Dialog> which) {
        Dialog[] dialog = new Dialog[1];
        // Only the newest dialog is looked at, and it must be showing and pass the test, so an
        // older dialog that is still open is ignored.
        waitUntil(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing() && which.test(dialog[0]));
        return dialog[0];
    }

    private static Dialog waitForDialogWith(int viewId) {
        // Dialogs are told apart by a view that only that dialog's layout contains.
        return waitForDialog(d -> d.findViewById(viewId) != null);
    }

    private Intent startedBy(Activity activity, Class<?> screen, Runnable tap) {
        // The tap runs before the wait; an empty Runnable is passed when the screen has already
        // been started.
        tap.run();
        Intent next = waitForStarted(activity);
        // Compared by class name, since the Intent's component is all that identifies the target.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private JsonObject session(String path) {
        Map<String, Object> body = new HashMap<>();
        body.put("Token", user.getToken());
        body.put("StudentId", user.getStudentId());
        // The same DeviceId that loginAs used.
        body.put("DeviceId", "test-device");
        // Returns only the Data object of the envelope.
        return post(path, body).getAsJsonObject("Data");
    }

    private void relateCode(String code) {
        // The relate item opens the code dialog.
        click(home, R.id.slRelevanceChild);
        Dialog dialog = waitForDialogWith(R.id.etCode);
        ((EditText) dialog.findViewById(R.id.etCode)).setText(code);
        dialog.findViewById(R.id.tvNextStep).performClick();
    }

    @Test
    public void relateAChildByItsCode() {
        openHome();
        relateCode("YZ9999");
        // An unknown code ends with this toast.
        waitForToast("阅赞码不存在，请核对后重新输入");

        relateCode("YZ0006");
        // The valid code opens RelativeStudentActivity; the tap is empty because relateCode has
        // already tapped.
        Intent intent = startedBy(home, RelativeStudentActivity.class, () -> { });
        // The home goes to the background, as it would when another screen covers it.
        controller.pause().stop();
        ActivityController<RelativeStudentActivity> rc = Robolectric.buildActivity(RelativeStudentActivity.class, intent).setup();
        RelativeStudentActivity relate = rc.get();
        assertEquals("赵思远", text(relate, R.id.tvTopStudentName));
        assertEquals("妈妈", text(relate, R.id.tvParentName));
        // chatData is emptied so that the last check proves the relation filled it again.
        SharedPrefs.getInstance("config").putString("chatData", "");
        click(relate, R.id.ivAffirmRelevance);
        waitUntil(relate::isFinishing);
        rc.pause().stop().destroy();  // the host ends the finished screen
        // The relate screen's result code goes back to the home with no data Intent.
        shadowOf(home).receiveResult(intent, shadowOf(relate).getResultCode(), null);
        // Brings the home back to the front, as after returning from the relate screen.
        controller.restart().start().resume();

        // The new child, s06, is now current both in memory and in the saved user JSON.
        assertEquals("s06", ParentsApplication.getInstance().getLoginEntity().getStudentId());
        assertTrue(SharedPrefs.getInstance("config").getString("user").contains("\"s06\""));
        waitUntil(() -> "赵思远妈妈".equals(text(home, R.id.tvParentName)));
        CutIdentityDialog switcher = get(home, "studentSwitchDialog");
        // The switcher must list three children: the two from the seed and s06.
        waitUntil(() -> switcher.getStudentCount() == 3);
        // The saved chat data now holds a ChatToken.
        waitUntil(() -> SharedPrefs.getInstance("config").getString("chatData").contains("ChatToken"));
    }

    private RecyclerView openSwitcher() {
        click(home, R.id.slCutIdentity);
        // The switcher dialog is recognised by its student list.
        return (RecyclerView) waitForDialogWith(R.id.rvStudents).findViewById(R.id.rvStudents);
    }

    private static String row(RecyclerView rows, int i) {
        tapRow(rows, i, -1);
        // Reads the child name shown in that row.
        return ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvChildName)).getText().toString();
    }

    @Test
    public void switchTheCurrentChild() {
        openHome();
        RecyclerView rows = openSwitcher();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The current child comes first and carries the ivPresent mark.
        assertEquals("林小明", row(rows, 0));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPresent).getVisibility());
        // Row 1 is chosen through its slChild area, and tvCutIdentity confirms the switch.
        tapRow(rows, 1, R.id.slChild);
        rows.getRootView().findViewById(R.id.tvCutIdentity).performClick();

        waitUntil(() -> "林小雨妈妈".equals(text(home, R.id.tvParentName)));
        assertEquals("s02", ParentsApplication.getInstance().getLoginEntity().getStudentId());
        assertTrue(SharedPrefs.getInstance("config").getString("user").contains("\"s02\""));
        // The list is rebuilt with the new current child, 林小雨, first.
        assertEquals("林小雨", row(rows, 0));
        // The switcher closes after the switch.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unbindAChildButNotTheCurrentOne() {
        openHome();
        RecyclerView rows = openSwitcher();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        TextView edit = rows.getRootView().findViewById(R.id.tvEdit);
        // Edit mode changes the button text to 完成 and shows a delete mark on each row.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        tapRow(rows, 0, -1);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCutIdentityDel).getVisibility());

        tapRow(rows, 0, R.id.ivCutIdentityDel);
        // The current child cannot be unbound: there is only a toast, and the list keeps both
        // rows.
        waitForToast("当前孩子不可解绑！");
        assertEquals(2, rows.getAdapter().getItemCount());

        tapRow(rows, 1, R.id.ivCutIdentityDel);
        // Unbinding another child first asks for confirmation in an AlertDialog.
        AlertDialog confirm = (AlertDialog) waitForDialog(d -> d instanceof AlertDialog);
        assertEquals("确定解绑该学生吗?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("解绑孩子成功！");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, session("Parent/ListStudents").getAsJsonArray("Students").size());
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // ImageIO writes a black 180 by 180 PNG on the host JVM; the content is PNG whatever the
        // file name says.
        ImageIO.write(new BufferedImage(180, 180, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void changeTheAvatarWithTheCamera() throws Exception {
        // Granted up front so that the screen goes straight to the camera without asking.
        shadowOf(ParentsApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        // The avatar stored on the server before the change, read back through Device/VerifyToken.
        String before = session("Device/VerifyToken").get("Avatar").getAsString();
        click(home, R.id.ivDlAvatar);
        // Tapping the avatar offers a chooser, and tvCamera picks the camera.
        waitForDialogWith(R.id.tvCamera).findViewById(R.id.tvCamera).performClick();
        Intent camera = waitForStarted(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera app runs under Robolectric, so the test writes the picture into the file the
        // home screen keeps as cameraFile.
        writePicture(get(home, "cameraFile"));
        // The camera returns RESULT_OK with no data after writing to EXTRA_OUTPUT; the home then
        // asks for a crop.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = waitForStarted(home);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // In the same way, the cropped result is written into avatarFile before the crop result
        // arrives.
        writePicture(get(home, "avatarFile"));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);

        waitForToast("修改头像成功!");
        String after = session("Device/VerifyToken").get("Avatar").getAsString();
        // The server now holds a new avatar that is not empty.
        assertFalse(after.isEmpty() || after.equals(before));
    }

    @Test
    public void recommendYueZanShowsItsList() {
        openHome();
        Intent intent = startedBy(home, RecommendYueZanActivity.class, () -> click(home, R.id.slRecommendYueZan));
        RecommendYueZanActivity screen = Robolectric.buildActivity(RecommendYueZanActivity.class, intent).setup().get();
        // The test settles rather than waits for a condition; the list is checked once the load
        // has had time to finish.
        settle();
        RecyclerView list = screen.findViewById(R.id.rvBookBeans);
        // The loaded list holds 10 entries, and the refresh spinner has stopped.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.srlBookBeans)).isRefreshing());
    }

    @Test
    public void myYueZanOpensTheSharePage() {
        openHome();
        Intent intent = startedBy(home, AdWebActivity.class, () -> click(home, R.id.srlMyYueZan));
        AdWebActivity page = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();
        assertEquals("我的阅赞", text(page, R.id.tvCenterTitle));
        // The page loads a URL ending in /pages/my-yuezan.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.wvAdWeb)).getLastLoadedUrl().endsWith("/pages/my-yuezan"));
        // The right-hand title text opens the share dialog.
        click(page, R.id.tvRightTxt);
        waitForDialogWith(R.id.tvWXFriends).findViewById(R.id.tvWXFriends).performClick();
        // No WeChat app is installed under Robolectric, so sharing to friends ends in this toast.
        waitForToast("您未安装微信客户端，无法进行分享");
    }

    @Test
    public void systemDetectionShowsDeviceAndServerRows() {
        // Only the camera permission is granted, so the camera row reads as on and the photo and
        // voice rows as off.
        shadowOf(ParentsApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        openHome();
        Intent intent = startedBy(home, SystemDetectionActivity.class, () -> click(home, R.id.slSystemDetection));
        SystemDetectionActivity screen = Robolectric.buildActivity(SystemDetectionActivity.class, intent).setup().get();
        // The test waits for the confirm-record row to become visible before reading any row.
        waitUntil(() -> screen.findViewById(R.id.llConfirmRecord).getVisibility() == View.VISIBLE);
        // Reads the same flags from the server, so the expected texts follow the seed.
        JsonObject req = session("Parent/SystemRequirements");
        boolean confirmed = req.get("IsConfrimReadingRecord").getAsBoolean();
        boolean picked = req.get("IsStudentSunPick").getAsBoolean();
        assertEquals("已开启", text(screen, R.id.tvCameraBtn));
        assertFalse(screen.findViewById(R.id.tvCameraBtn).isClickable());
        assertEquals("立即开启", text(screen, R.id.tvPhotoBtn));
        assertEquals("立即开启", text(screen, R.id.tvVoiceBtn));
        assertEquals(confirmed ? "已确认" : "去确认", text(screen, R.id.tvConfirmRecordBtn));
        assertEquals(picked ? "已提醒" : "提醒收取", text(screen, R.id.tvGetSunBtn));
        // The notification row depends on the host's settings, so its state is read from the
        // screen.
        boolean notify = "已开启".equals(text(screen, R.id.tvNotifyBtn));
        // Photo and voice always count here (2), plus one for each other row that is off; for
        // example, notifications off, record not confirmed and sun already picked give 2+1+1+0 =
        // 4.
        int closed = 2 + (notify ? 0 : 1) + (confirmed ? 0 : 1) + (picked ? 0 : 1);
        assertEquals("发现 " + closed + " 可优化项目", text(screen, R.id.tvProjectHint));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.srlSystemDetection)).isRefreshing());
        // Tapping the confirm-record row opens NotCompleteTaskActivity.
        startedBy(screen, NotCompleteTaskActivity.class, () -> click(screen, R.id.tvConfirmRecordBtn));
    }
}
