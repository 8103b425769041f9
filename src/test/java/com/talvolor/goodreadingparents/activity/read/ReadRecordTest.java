/*
 * Drives ReadRecordActivity against the records the server holds. openRecord opens a record by id
 * and returns once its book name is filled. confirm types the minutes and caption, presses confirm
 * and waits for the server's message dialog. shownDialog finds a showing dialog by a view id
 * inside it. The tests check what a record shows before and after confirmation, confirm r05 from
 * the reading overview with a picked album photo and read the result back through the API, and
 * follow the message's share path into the WeChat SDK, whose log lines weChatLog gathers.
 * openRecord is also used by TestChildTest.
 */
package com.talvolor.goodreadingparents.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.HomeReadActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** A reading record, and confirming it with minutes, an album photo and a caption. */
public class ReadRecordTest extends AppTestCase {

    /**
     * Set fresh before each test; the photo test sends its token straight to the API.
     */
    private ParentLoginEntity user;

    @Before
    public void login() {
        user = loginAs(PARENT_PHONE);
    }

    static ReadRecordActivity openRecord(String id) {
        Intent intent = new Intent(ParentsApplication.getInstance(), ReadRecordActivity.class).putExtra("readingRecordId", id);
        ReadRecordActivity page = open(ReadRecordActivity.class, intent);
        // The book name stays empty until the record's data has arrived, so once this returns the
        // screen is filled.
        waitUntil(() -> !text(page, R.id.tvBookName).isEmpty());
        return page;
    }

    /** The shown dialog holding a text view with that id. */
    static Dialog shownDialog(int id) {
        // Robolectric's list keeps dialogs that were shown and later dismissed, so isShowing is
        // checked as well. The first match wins, and null comes back when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Confirms the open record through the form: minutes, caption, then the dialog with the server's message. */
    static Dialog confirm(ReadRecordActivity page, String minutes, String caption) {
        ((EditText) page.findViewById(R.id.etCompanyMinutes)).setText(minutes);
        ((EditText) page.findViewById(R.id.etPhotoDesc)).setText(caption);
        click(page, R.id.btnConfirmRead);
        // The dialog appears only after the server answers, so it is awaited first and then looked
        // up again for the return value.
        waitUntil(() -> shownDialog(R.id.tvMessage) != null);
        return shownDialog(R.id.tvMessage);
    }

    @Test
    public void recordShowsBookReadingNotesAndComments() {
        ReadRecordActivity page = openRecord("r04");
        assertEquals("阅读记录", text(page, R.id.tvCenterTitle));
        assertEquals("夏洛的网", text(page, R.id.tvBookName));
        assertEquals("E·B·怀特 著", text(page, R.id.tvAuthor));
        // 30 of 180 pages is 16.67 percent, and the screen shows 16, so the percentage is cut off
        // rather than rounded.
        assertEquals("16%", text(page, R.id.tvProgress)); // pages 1-30 of 180
        assertEquals("已完成30页/共180页，累计阅读1天/用时25分钟", text(page, R.id.tvReadData));
        assertEquals("分钟 / 第1次阅读", text(page, R.id.tvReadTimes));
        assertEquals("页 / 1-30", text(page, R.id.tvPageData));
        assertEquals("威尔伯是一只小猪，芬救了它。", text(page, R.id.tvNoteContent));
        assertEquals("王老师点评：开头读得很认真！\n", text(page, R.id.tvTeacherComment));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvTestChild).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvRightTxt).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llRecordBottom).getVisibility());
        // An unconfirmed record shows the confirm bar and hides the accompaniment block. The
        // already confirmed r03 below shows the reverse, with its caption.
        assertEquals(View.GONE, page.findViewById(R.id.llAccompany).getVisibility());

        ReadRecordActivity confirmed = openRecord("r03");
        assertEquals(View.GONE, confirmed.findViewById(R.id.llRecordBottom).getVisibility());
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.llAccompany).getVisibility());
        assertEquals("和妈妈一起读完了《小王子》", text(confirmed, R.id.tvAccompanyContent));
    }

    @Test
    public void confirmingWithAPhotoShowsTheMessageAndMarksTheRecordEverywhere() throws Exception {
        ActivityController<HomeReadActivity> home = Robolectric.buildActivity(HomeReadActivity.class).setup();
        RecyclerView rv = home.get().findViewById(R.id.rvHomeRead);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The overview has two rows. Row 0's confirm button opens the record confirmed here, which
        // is the one reopened later as r05.
        waitUntil(() -> rows.getData().size() == 2);
        ReadingListsTest.row(rv, 0).findViewById(R.id.btnConfirm).performClick();
        Intent toRecord = waitForStarted(home.get());
        ReadRecordActivity page = open(ReadRecordActivity.class, toRecord);
        waitUntil(() -> "夏洛的网".equals(text(page, R.id.tvBookName)));

        // One album photo through the picker.
        shadowOf(ParentsApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page, R.id.llTakePhoto);
        Intent picker = waitForStarted(page);
        File png = File.createTempFile("album", ".png");
        // A real 40 by 30 PNG is written so that the picked path points at a file that decodes.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The picker's answer is a "SELECTED_PHOTOS" list of paths, with one entry here; after it
        // the photo row shows and the hint hides.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llReadPhoto).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llHint).getVisibility());

        // Minutes must be a positive whole number.
        ((EditText) page.findViewById(R.id.etCompanyMinutes)).setText("1.5");
        // "1.5" is not a whole number, so a toast is shown and no message dialog opens.
        click(page, R.id.btnConfirmRead);
        waitForToast("请填写正确的陪伴阅读时间哦");
        assertTrue(shownDialog(R.id.tvMessage) == null);

        // Two valid entries give the confirmation message, which names the child and one sun, and
        // the confirm bar disappears.
        Dialog message = confirm(page, "15", "一起读");
        assertEquals("确认成功！林小明获得了1个太阳，快分享给好友，一起见证孩子的成长吧！",
                ((TextView) message.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.llRecordBottom).getVisibility());
        // Cancel on the message closes the record screen.
        message.findViewById(R.id.tvCancel).performClick();
        assertTrue(page.isFinishing());

        // Confirmed on the record screen (with the parent's photo and caption) and on the overview.
        ReadRecordActivity again = openRecord("r05");
        assertEquals(View.GONE, again.findViewById(R.id.llRecordBottom).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llAccompany).getVisibility());
        assertEquals("一起读", text(again, R.id.tvAccompanyContent));
        Map<String, Object> body = new HashMap<>();
        body.put("ReadingRecordId", "r05");
        body.put("Token", user.getToken());
        // The photo is read back through Reading/RecordInfo with the saved user's token; the
        // uploaded file's URL is expected to contain "/files/".
        String photoUrl = post("Reading/RecordInfo", body).getAsJsonObject("Data").getAsJsonObject("FamilyReadingPhoto").get("PhotoUrl").getAsString();
        assertTrue(photoUrl, photoUrl.contains("/files/")); // the uploaded photo
        // Pausing and resuming the overview makes it load again. After that, row 0's confirm
        // button turns invisible and the confirmer's avatar shows.
        home.pause().resume();
        waitUntil(() -> ReadingListsTest.row(rv, 0).findViewById(R.id.btnConfirm).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, ReadingListsTest.row(rv, 0).findViewById(R.id.rlConfirmAvatar).getVisibility());
    }

    @Test
    public void okOnTheMessageSharesTheRecordToWeChat() {
        ReadRecordActivity page = openRecord("r04");
        // The returned dialog is used at once because confirm only returns after the server has
        // answered.
        Dialog message = confirm(page, "", ""); // blank minutes are allowed
        message.findViewById(R.id.tvConfirm).performClick();
        // OK on the message opens the share dialog, which holds the friends and moments choices.
        Dialog share = shownDialog(R.id.tvWXFriends);
        share.findViewById(R.id.tvWXFriends).performClick();
        waitForToast("您未安装微信客户端，无法进行分享");
        // With WeChat absent, choosing friends shows a toast and closes the share dialog.
        assertFalse(share.isShowing());

        // With WeChat present the share reaches the SDK, with the book cover as the thumb.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package makes WeChat appear installed, so the share gets as far as the SDK. The SDK
        // then rejects the signature, and the test ends at that logged failure.
        weChat.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})}; // not WeChat's own
        shadowOf(page.getPackageManager()).installPackage(weChat);
        // Cleared so that weChatLog sees only the lines from this share.
        ShadowLog.clear();
        // The title bar's right text opens the share dialog again without a second confirmation.
        click(page, R.id.tvRightTxt);
        shownDialog(R.id.tvFriendsCircle).findViewById(R.id.tvFriendsCircle).performClick();
        assertEquals("", weChatLog()); // the thumb waits for the cover from the server
        // The failure line is only logged once the cover has arrived, so it is awaited.
        waitUntil(() -> weChatLog().contains("sendReq failed for wechat app signature check failed"));
    }

    /** What the WeChat SDK logged. */
    static String weChatLog() {
        // Collects the messages of every log tag starting with MicroMsg.SDK, one per line; the
        // result is the empty string when the SDK logged nothing.
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.tag.startsWith("MicroMsg.SDK")) out.append(l.msg).append('\n');
        }
        return out.toString();
    }
}
