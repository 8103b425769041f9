/*
 * Exercises the family reading album with parent p01 logged in. The setup routes the READ_PHOTO
 * menu entry from a bare activity, opens ReadPhotoActivity with the intent that was started, and
 * waits for the first page of photos. Child screens are opened by hand from the intents the grid
 * records with startActivityForResult: 101 for a photo's detail and 102 for publishing. Their
 * results are handed back with receiveResult. detailRequest carries the detail's request intent
 * from openDetail to returnToGrid, so the two must be called in that order for the same detail.
 * Grid checks read the adapter's PhotosBean list and rows laid out at 1080 by 1920.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoListEntity.PhotosBean;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The family reading album opened from the home menu (2005), publishing a photo,
 * a photo's detail, like/unlike, comments and deleting one's own photo. Parent p01 is logged in;
 * in the seed ph01 is p01's photo, ph02/ph04 are other parents'.
 */
public class ReadPhotoTest extends AppTestCase {

    /**
     * Opened afresh in the setup before each test.
     */
    private ReadPhotoActivity grid;
    /** The intent of the grid's latest request 101. */
    private Intent detailRequest;

    @Before
    public void openAlbum() {
        loginAs(PARENT_PHONE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity entry = new MenuEntity();
        entry.setFunctionNo(MenuEntity.READ_PHOTO);
        MenuRouter.openMenuEntity(home, entry);
        // The intent is read at once, without waiting, so the router must start the activity
        // synchronously for it to be non-null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadPhotoActivity.class.getName(), intent.getComponent().getClassName());
        grid = open(ReadPhotoActivity.class, intent);
        // Waits for the first page of photos, so every test starts with the grid already filled.
        waitUntil(() -> !photos().isEmpty());
    }

    private RecyclerView gridView() {
        return grid.findViewById(R.id.rvReadPhoto);
    }

    @SuppressWarnings("unchecked")
    private List<PhotosBean> photos() {
        // Reads the adapter's live list on each call, so the result reflects the latest load or
        // result handled.
        return ((BaseQuickAdapter<PhotosBean, ?>) gridView().getAdapter()).getData();
    }

    /**
     * A linear scan by photo id; it returns -1 when the id is absent, which the delete test uses
     * as proof.
     */
    private int indexOf(String photoId) {
        for (int i = 0; i < photos().size(); i++) {
            if (photos().get(i).getFamilyReadingPhotoId().equals(photoId)) return i;
        }
        return -1;
    }

    /** Lays the list out and returns the row of a data position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adding the header count turns a data position into an adapter position.
        return list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the photo in the grid and opens the detail it starts (request 101). */
    private ReadPhotoDetailNewActivity openDetail(String photoId) {
        int position = indexOf(photoId);
        row(gridView(), position).performClick();
        // Only the latest start-for-result is taken, so the click must have started the detail and
        // nothing after it.
        ShadowActivity.IntentForResult started = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        detailRequest = started.intent;
        assertEquals(photoId, started.intent.getStringExtra("photoId"));
        // The position extra must equal the photo's index in the grid, with -1 as the value when
        // it is missing.
        assertEquals(position, started.intent.getIntExtra("position", -1));
        ReadPhotoDetailNewActivity detail = open(ReadPhotoDetailNewActivity.class, started.intent);
        // The detail counts as loaded once the author block is visible.
        waitUntil(() -> detail.findViewById(R.id.llAuthorMsg).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Hands the detail's result back to the grid, as the system does when it finishes. */
    private void returnToGrid(Activity detail) {
        // The detail must have finished itself, by back or by deleting, before its result is
        // delivered.
        assertTrue(detail.isFinishing());
        // The grid receives the result code and intent the detail set, under the request intent
        // saved by openDetail.
        shadowOf(grid).receiveResult(detailRequest, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void albumShowsTheClassPhotosInThreeColumns() {
        assertEquals("阅读相册", text(grid, R.id.tvCenterTitle));
        assertEquals("上传照片", text(grid, R.id.tvRightTxt));
        // The photos are shown three per row.
        assertEquals(3, ((GridLayoutManager) gridView().getLayoutManager()).getSpanCount());
        assertEquals(4, photos().size()); // ph01..ph04 of class c301, newest first
        View first = row(gridView(), 0);
        assertEquals("张子涵", text(first, R.id.tvName));
        assertEquals("1", text(first, R.id.tvLikeNum));
        assertEquals(0xfff5512e, ((TextView) first.findViewById(R.id.tvLikeNum)).getCurrentTextColor()); // p01 likes ph02
    }

    @Test
    public void gridLoadsTheNextPageOf21() throws Exception {
        ParentLoginEntity user = ParentsApplication.getInstance().getLoginEntity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int i = 0; i < 20; i++) { // 24 photos in the class: pages of 21 and 3
            // Each upload is a multipart form with a JSON Data part carrying the student id and
            // token, plus one 4x4 PNG under images.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Data", "{\"StudentId\":\"" + user.getStudentId() + "\",\"Token\":\"" + user.getToken() + "\"}")
                    .addFormDataPart("images", "p.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                    .build();
            new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "FamilyReadingPhoto/Upload").post(body).build())
                    .execute().close();
        }
        // After the direct uploads the grid still shows the old list until it is refreshed.
        grid.onRefresh(); // pull to refresh
        waitUntil(() -> photos().size() == 21);
        gridView().scrollToPosition(21); // to the end: the load-more row after the page asks for page 2
        // The second page of 3 is appended to the first 21, giving 24.
        waitUntil(() -> photos().size() == 24);
    }

    @Test
    public void publishedPhotoAppearsInTheGrid() throws Exception {
        click(grid, R.id.tvRightTxt);
        ShadowActivity.IntentForResult started = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        ReadPhotoPublishActivity publish = open(ReadPhotoPublishActivity.class, started.intent);
        // Publishing stays unclickable until a photo has been picked.
        assertFalse(publish.findViewById(R.id.tvRightTxt).isClickable());

        shadowOf(ParentsApplication.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Creates the parent directory of AppConfig.rootDir before the picking flow runs.
        new File(AppConfig.rootDir).getParentFile().mkdirs();
        row(publish.findViewById(R.id.rvPhoto), 0).performClick(); // the add tile
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        // The add tile starts the picker for a result with request 233; the code below answers it
        // with a list of paths under SELECTED_PHOTOS.
        assertEquals(233, picker.requestCode);
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertTrue(publish.findViewById(R.id.tvRightTxt).isClickable());

        ((EditText) publish.findViewById(R.id.etPhotoDesc)).setText("我们一起读绘本");
        click(publish, R.id.tvRightTxt);
        waitForToast("发布阅读相册成功!");
        assertTrue(publish.isFinishing());
        // A null data intent is passed; the grid's reload shows as the count going from 4 to 5
        // with the new photo first.
        shadowOf(grid).receiveResult(started.intent, shadowOf(publish).getResultCode(), null);
        waitUntil(() -> photos().size() == 5);
        assertEquals("我们一起读绘本", photos().get(0).getContent());
        // The new photo is listed under the child's name, 林小明.
        assertEquals("林小明", text(row(gridView(), 0), R.id.tvName));
    }

    @Test
    public void detailOfAnotherParentsPhoto() {
        ReadPhotoDetailNewActivity detail = openDetail("ph02");
        assertEquals("张子涵", text(detail, R.id.tvName));
        assertEquals("睡前阅读时间", text(detail, R.id.tvPhotoDesc));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tvRightTxt).getVisibility()); // no delete
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvLike).getVisibility());
        // The like button already shows the cancel label, because p01 likes ph02 in the seed.
        assertEquals("取消", text(detail, R.id.tvLike));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llLikeAvatar).getVisibility());
        RecyclerView likers = detail.findViewById(R.id.rvPhotoLikers);
        // The first liker is the logged-in parent, shown by the parent name.
        assertEquals("林小明妈妈", text(row(likers, 0), R.id.tvName));
    }

    @Test
    public void likeAndUnlikeGoBackToTheGrid() {
        // The index is taken before opening the detail, so the same row can be checked after
        // returning.
        int position = indexOf("ph04");
        ReadPhotoDetailNewActivity detail = openDetail("ph04");
        assertEquals("赞", text(detail, R.id.tvLike));
        click(detail, R.id.tvLike);
        waitUntil(() -> "取消".equals(text(detail, R.id.tvLike)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llLikeAvatar).getVisibility());
        click(detail, R.id.tvBack);
        returnToGrid(detail);
        // The grid applies the detail's result to the row at that position: now liked, with the
        // count going from 0 to 1.
        assertTrue(photos().get(position).isIsLike());
        assertEquals("1", text(row(gridView(), position), R.id.tvLikeNum));

        ReadPhotoDetailNewActivity again = openDetail("ph04");
        click(again, R.id.tvLike);
        waitUntil(() -> "赞".equals(text(again, R.id.tvLike)));
        click(again, R.id.tvBack);
        returnToGrid(again);
        // Unliking reverses it: not liked, and the count is back to 0.
        assertFalse(photos().get(position).isIsLike());
        assertEquals("0", text(row(gridView(), position), R.id.tvLikeNum));
    }

    @Test
    public void commentIsAddedAndAnEmptyOneIsRefused() {
        ReadPhotoDetailNewActivity detail = openDetail("ph04");
        RecyclerView comments = detail.findViewById(R.id.rvPhotoComment);
        // ph04 starts with one comment in the seed.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size());
        click(detail, R.id.tvComment);
        PopupWindow popup = shadowOf(ParentsApplication.getInstance()).getLatestPopupWindow();
        View input = popup.getContentView();
        input.findViewById(R.id.tvSendComment).performClick();
        waitForToast("评论内容不能为空");
        // An empty comment is refused with a toast, and the input popup stays open.
        assertTrue(popup.isShowing());

        ((EditText) input.findViewById(R.id.etComment)).setText("拍得真好");
        input.findViewById(R.id.tvSendComment).performClick();
        // The popup closes as soon as the comment is sent; the list reaching 2 is waited for
        // separately.
        assertFalse(popup.isShowing());
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 2);
        View added = row(comments, 1);
        assertEquals("林小明妈妈", text(added, R.id.tvName));
        assertEquals("拍得真好", text(added, R.id.tvContent));
    }

    @Test
    public void ownPhotoHasNoLikeAndIsDeleted() {
        ReadPhotoDetailNewActivity detail = openDetail("ph01");
        // The author's own photo has no like button, only a delete action in the title bar.
        assertEquals(View.GONE, detail.findViewById(R.id.tvLike).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRightTxt).getVisibility());
        assertEquals("删除", text(detail, R.id.tvRightTxt));
        click(detail, R.id.tvRightTxt);
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此阅读相册吗?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除相册成功!");
        returnToGrid(detail);
        // Four seed photos minus ph01 leaves 3.
        assertEquals(3, photos().size());
        assertEquals(-1, indexOf("ph01"));
    }
}
