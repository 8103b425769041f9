/*
 * Plays audio from a URL in a background service built around one MediaPlayer, and mirrors the
 * player state in a floating window. Playback starts either from a start intent, which also fills
 * the window's title, icon and author text, or through the PlayerBinder returned on bind. Both
 * paths share currentUrl, status and the player: a new URL resets the player and prepares it
 * asynchronously, and the prepared, completion and error callbacks move status on. Each status
 * assignment is followed by notifyStatusChanged, which refreshes the window's buttons and informs
 * at most one listener, set by playUrl. Tapping close stops the service, and teardown releases the
 * player and removes the window.
 */
package com.talvolor.goodreadingparents.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.MusicPlayActivity;
import com.talvolor.goodreadingparents.ui.floatwindow.FloatWindow;
import com.talvolor.goodreadingparents.ui.floatwindow.ScreenUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.io.IOException;

public class MusicPlayService extends Service {
    public static final String TAG = MusicPlayService.class.getSimpleName();

    private MediaPlayer mediaPlayer;
    private String currentUrl;
    /**
     * Starts idle; only the player callbacks, the window's play button, the start intent and the
     * binder methods change it.
     */
    private PlayStatus status = PlayStatus.STATUS_IDLE;
    /**
     * Single listener slot, set only by PlayerBinder.playUrl; a later call replaces the earlier
     * listener, and until one is set a change only updates the window.
     */
    private StatusListener statusListener;

    private ImageView closeButton;
    private ImageView avatarView;
    private TextView titleView;
    private TextView timeAuthorView;
    private ImageView playButton;

    /**
     * Metadata of the current item, copied from the start intent and handed back unchanged to
     * MusicPlayActivity when the window's open button is tapped; isDefault falls back to false if
     * the extra is absent.
     */
    private String voiceId;
    private String voiceUrl;
    private String title;
    private String icon;
    private boolean isDefault;
    private String minutes;
    private String authorName;

    @Override
    public void onCreate() {
        super.onCreate();

        mediaPlayer = new MediaPlayer();
        // Returning true marks the error as handled, so the player does not also fire the
        // completion callback.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                status = PlayStatus.STATUS_ERROR;
                notifyStatusChanged();
                return true;
            }
        });
        // Playback begins by itself once asynchronous preparation ends; this is the only step that
        // moves STATUS_PREPARING to STATUS_PLAYING without a user action.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                status = PlayStatus.STATUS_PLAYING;
                notifyStatusChanged();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                status = PlayStatus.STATUS_COMPLETE;
                notifyStatusChanged();
            }
        });
        // The window and its views are built here, before any start intent arrives, so the fields
        // that onStartCommand fills already exist.
        showFloatWindow();
    }

    private void showFloatWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_music_play, null);
        bindViews(view);
        // Measuring with unspecified specs gives the view its natural height, which the Y position
        // below needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Y places the window's bottom edge at the bottom of the screen: screen height minus view
        // height minus status bar height, e.g. 1920 - 200 - 60 = 1660 px.
        FloatWindow
                .with(getApplicationContext())
                .setView(view)
                .setWidth(0, 1.0F)
                .setX(0)
                .setY(ScreenUtils.getScreenHeight(ParentsApplication.getInstance()) - view.getMeasuredHeight() - getStatusBarHeight())
                .setDesktopShow(true)
                .setFilter(false, MusicPlayActivity.class)
                .build();
        FloatWindow.get().show();
    }

    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.ivClose);
        avatarView = view.findViewById(R.id.ivAvatar);
        titleView = view.findViewById(R.id.tvTitle);
        timeAuthorView = view.findViewById(R.id.tvTimeAuthor);
        // The open button is needed only for its listener, so it stays a local variable.
        ImageView musicPlayButton = view.findViewById(R.id.ivOpen);
        playButton = view.findViewById(R.id.ivPlayOrPause);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once no client is still bound, stopping leads to onDestroy, which releases the
                // player and removes the window.
                stopSelf();
            }
        });
        musicPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentsApplication.getInstance(), MusicPlayActivity.class);
                intent.putExtra("voiceId", voiceId);
                intent.putExtra("voiceUrl", voiceUrl);
                intent.putExtra("title", title);
                intent.putExtra("icon", icon);
                intent.putExtra("isDefault", isDefault);
                intent.putExtra("minutes", minutes);
                intent.putExtra("name", authorName);
                // The start comes from the application context, not an activity, and Android
                // requires NEW_TASK in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ParentsApplication.getInstance().startActivity(intent);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While preparing, isPlaying is still false, so a tap does nothing until the
                // prepared callback has started playback; STATUS_IDLE and STATUS_ERROR match no
                // case.
                switch (status) {
                    case STATUS_PREPARING:
                    case STATUS_PLAYING:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            status = PlayStatus.STATUS_PAUSE;
                            notifyStatusChanged();
                        }
                        break;
                    case STATUS_PAUSE:
                        mediaPlayer.start();
                        status = PlayStatus.STATUS_PLAYING;
                        notifyStatusChanged();
                        break;
                    case STATUS_COMPLETE:
                        // After completion the position sits at the end, so it is rewound to 0
                        // before starting again.
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        status = PlayStatus.STATUS_PLAYING;
                        notifyStatusChanged();
                        break;
                }
            }
        });
    }

    /**
     * Looks up the platform dimension by name at runtime and returns its size in pixels.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        //获取status_bar_height资源的ID
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of the service can deliver a null intent; then metadata, views and playback
        // are left as they were.
        if (intent != null) {
            voiceId = intent.getStringExtra("voiceId");
            voiceUrl = intent.getStringExtra("voiceUrl");
            title = intent.getStringExtra("title");
            icon = intent.getStringExtra("icon");
            isDefault = intent.getBooleanExtra("isDefault", false);
            minutes = intent.getStringExtra("minutes");
            authorName = intent.getStringExtra("name");
            ImageLoader.loadImage(this, icon, avatarView);
            titleView.setText(title);
            // e.g. minutes "5" and name "Reader" show as "5 - Reader"; an absent extra shows as
            // the text null.
            timeAuthorView.setText(minutes + " - " + authorName);
            // Reset and prepare only when the URL differs from the loaded one, so a repeat start
            // with the same URL keeps current playback and position.
            if (!voiceUrl.equals(currentUrl)) {
                currentUrl = voiceUrl;
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(currentUrl);
                    mediaPlayer.prepareAsync();
                    // Set after prepareAsync returns; if setDataSource throws an IOException,
                    // status keeps its previous value.
                    status = PlayStatus.STATUS_PREPARING;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "播放失败！");
                }
            }
            // Runs even when the URL is unchanged, so the buttons match the current status after
            // new metadata is shown.
            notifyStatusChanged();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The close button is hidden only while playing; in every other status, including preparing,
     * the window can be closed.
     */
    private void updateCloseButton() {
        if (status == PlayStatus.STATUS_PLAYING) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Preparing and playing share one icon; pause, complete and error share the other. STATUS_IDLE
     * matches no case, so the layout's own icon stays.
     */
    private void updatePlayButton() {
        switch (status) {
            case STATUS_PREPARING:
                playButton.setImageResource(R.drawable.video_play);
                break;
            case STATUS_PLAYING:
                playButton.setImageResource(R.drawable.video_play);
                break;
            case STATUS_PAUSE:
                playButton.setImageResource(R.drawable.video_pause);
                break;
            case STATUS_COMPLETE:
                playButton.setImageResource(R.drawable.video_pause);
                break;
            case STATUS_ERROR:
                playButton.setImageResource(R.drawable.video_pause);
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder acts on this service's single player,
        // status and listener slot.
        return new PlayerBinder();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player's native resources, then drops the reference before the
        // window is hidden and destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        FloatWindow.get().hide();
        FloatWindow.destroy();
        super.onDestroy();
    }

    /**
     * The window is updated before the listener is called, so the listener sees buttons that
     * already match status.
     */
    private void notifyStatusChanged() {
        updateCloseButton();
        updatePlayButton();
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
    }

    /**
     * Usual flow: IDLE to PREPARING on a new URL, PREPARING to PLAYING when prepared, PLAYING and
     * PAUSE toggle, PLAYING to COMPLETE at the end, and ERROR from the player's error callback.
     */
    public enum PlayStatus {
        STATUS_IDLE,      //空闲
        STATUS_PREPARING, //准备中
        STATUS_PLAYING,   //播放中
        STATUS_PAUSE,     //暂停
        STATUS_COMPLETE,   //播放完成
        STATUS_ERROR;      //播放错误
    }

    public interface StatusListener {
        void onStatusChanged(PlayStatus status);
    }

    public class PlayerBinder extends Binder {

        public PlayStatus getStatus() {
            return status;
        }

        /**
         * Same URL check as onStartCommand; it also stores the listener, which then gets this and
         * every later change.
         */
        public void playUrl(String url, StatusListener listener) {
            statusListener = listener;
            if (!url.equals(currentUrl)) {
                currentUrl = url;
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(currentUrl);
                    mediaPlayer.prepareAsync();
                    status = PlayStatus.STATUS_PREPARING;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "播放失败！");
                }
            }
            notifyStatusChanged();
        }

        /**
         * Does nothing unless the player is actually playing, so calling it while preparing or
         * paused leaves status unchanged.
         */
        public void pause() {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                status = PlayStatus.STATUS_PAUSE;
                notifyStatusChanged();
            }
        }

        /**
         * Sets STATUS_PLAYING whatever the previous status was.
         */
        public void resume() {
            mediaPlayer.start();
            status = PlayStatus.STATUS_PLAYING;
            notifyStatusChanged();
        }

        /**
         * Rewinds to 0 and then starts, the same steps the window's play button takes after
         * completion.
         */
        public void replay() {
            seekTo(0);
            resume();
        }

        /**
         * Reports 0 unless the player is playing, paused or complete, the states reached only
         * after preparation; idle, preparing and error all give 0.
         */
        public int getDuration() {
            if (status == PlayStatus.STATUS_PLAYING || status == PlayStatus.STATUS_PAUSE || status == PlayStatus.STATUS_COMPLETE) {
                return mediaPlayer.getDuration();
            }
            return 0;
        }

        /**
         * Milliseconds, passed straight from the player with no status check.
         */
        public int getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        /**
         * Target in milliseconds; replay relies on it to rewind to 0.
         */
        public void seekTo(int msec) {
            mediaPlayer.seekTo(msec);
        }
    }
}
