/*
 * Plays one voice through MusicPlayActivity and MusicPlayService under Robolectric, wiring the
 * service by hand. The test creates the service, registers its binder for bindService, builds the
 * activity, and then delivers the start intent the activity queued. Shadow media info gives the
 * URL a 180-second track so the player can prepare and play, and the overlay permission lets the
 * floating mini-player be shown. Play state is checked on the service's private mediaPlayer, read
 * by reflection. After the activity is destroyed, the mini-player is found among the window
 * manager's views and drives pause, reopen and stop.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.service.MusicPlayService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** Playing a voice with MusicPlayActivity and its service, and the floating mini-player the service keeps. */
public class MusicPlayTest extends AppTestCase {

    /**
     * A renamed or missing field surfaces as an AssertionError that wraps the reflective
     * exception.
     */
    private static MediaPlayer mediaPlayerOf(MusicPlayService service) {
        try {
            java.lang.reflect.Field field = MusicPlayService.class.getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playsPausesSeeksSharesAndKeepsAMiniPlayer() {
        ParentsApplication app = ParentsApplication.getInstance();
        // Swaps the /ParentApi/ segment of the mock server's base URL so the audio URL points at
        // the same host.
        String voiceUrl = server.baseUrl().replace("/ParentApi/", "/audio/v01.mp3");
        // 180000 ms is three minutes, which matches the "03:00" extra and tvDuration; the
        // preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Grants the overlay permission that the mini-player window needs.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(app, MusicPlayActivity.class).putExtra("voiceId", "v01").putExtra("voiceUrl", voiceUrl)
                .putExtra("title", "小王子").putExtra("icon", "").putExtra("isDefault", false)
                .putExtra("minutes", "03:00").putExtra("name", "王老师");
        // the service the screen starts and binds (Robolectric runs neither by itself)
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class, intent).create();
        // The binder is registered before the activity is built, so the activity's bindService
        // receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), service.get().onBind(intent));

        ActivityController<MusicPlayActivity> controller = Robolectric.buildActivity(MusicPlayActivity.class, intent).setup();
        MusicPlayActivity player = controller.get();
        // The activity's startService is only recorded, so its intent is taken here and run
        // through startCommand with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(voiceUrl, started.getStringExtra("voiceUrl"));
        service.withIntent(started).startCommand(0, 1);
        assertEquals("小王子", text(player, R.id.tvTitle));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivShare).getVisibility());

        // Advances five seconds of looper time; depending on when the progress ticks fall, the
        // label reads 00:04 or 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MediaPlayer media = mediaPlayerOf(service.get());
        assertEquals(DataSource.toDataSource(voiceUrl), shadowOf(media).getDataSource());
        assertTrue(media.isPlaying());
        assertEquals("03:00", text(player, R.id.tvDuration));
        assertTrue(text(player, R.id.tvProgress).matches("00:0[45]"));

        click(player, R.id.ivStartOrPause);
        assertFalse(media.isPlaying());
        click(player, R.id.ivStartOrPause);
        assertTrue(media.isPlaying());
        SeekBar seek = player.findViewById(R.id.sbProgress);
        seek.setProgress(90000); // the user's drag moves the thumb and reports it
        // setProgress alone reports fromUser as false, so the listener is called again with
        // fromUser true, as a drag would be. 90000 ms is 01:30, and one more second later the
        // label starts with 01:3.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 90000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(player, R.id.tvProgress).startsWith("01:3"));

        click(player, R.id.ivShare);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tvWXFriends).performClick();
        // No WeChat client is installed under Robolectric, so sharing to friends ends in this
        // toast.
        waitForToast("您未安装微信客户端，无法进行分享");

        // leaving the screen: playback goes on and the mini-player shows over the next screen
        controller.pause().stop().destroy();
        Robolectric.buildActivity(Activity.class).setup();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists every view added to it; the mini-player is the one
        // holding tvTimeAuthor.
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        View mini = windows.stream().filter(w -> w.findViewById(R.id.tvTimeAuthor) != null).findFirst().get();
        assertEquals("小王子", ((TextView) mini.findViewById(R.id.tvTitle)).getText().toString());
        // Duration and narrator are joined with a dash: 03:00 from the extra, 王老师 from name.
        assertEquals("03:00 - 王老师", ((TextView) mini.findViewById(R.id.tvTimeAuthor)).getText().toString());
        assertTrue(media.isPlaying());
        // The close button stays hidden while playing and appears once playback is paused.
        assertEquals(View.GONE, mini.findViewById(R.id.ivClose).getVisibility());
        mini.findViewById(R.id.ivPlayOrPause).performClick();
        assertFalse(media.isPlaying());
        assertEquals(View.VISIBLE, mini.findViewById(R.id.ivClose).getVisibility());
        mini.findViewById(R.id.ivOpen).performClick();
        // Tapping ivOpen brings back the full player screen.
        assertEquals(MusicPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        mini.findViewById(R.id.ivClose).performClick();
        // Closing stops the service through stopSelf, which is what ends playback.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
