/*
 * Plays one audio item through a bound service and shows its cover, title, progress and play
 * state. initView copies the item's extras from the launching intent. initData then sets up the
 * window, layout, listeners and cover, and starts and binds the playback service with the same
 * extras. Once the service connects, the binder is stored, playback of the URL starts with a
 * listener that updates the play button, and a runnable begins polling the position every 500 ms.
 * The seek bar and play button check the binder for null, since taps can arrive before the
 * connection.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.service.MusicPlayService;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.BitmapBlurUtils;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.WeChatShare;
import com.talvolor.goodreadingparents.utils.TimeFormatter;

public class MusicPlayActivity extends BaseActivity {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.sbProgress)
    SeekBar sbProgress;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.ivStartOrPause)
    ImageView ivStartOrPause;
    private PlayerServiceConnection connection;
    /**
     * Null until onServiceConnected; the seek bar, the play button and onDestroy check it before
     * use.
     */
    private MusicPlayService.PlayerBinder playerBinder;
    private Handler progressHandler = new Handler();
    /**
     * Reposts itself every 500 ms, so once started it runs until onDestroy removes the handler's
     * callbacks. It is first posted only after the binder is set, so refreshProgress can use the
     * binder.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            progressHandler.postDelayed(progressUpdater, 500);
        }
    };
    private String voiceId;
    private String voiceUrl;
    private String title;
    private String icon;
    /**
     * When true, the share button is hidden.
     */
    private boolean isDefault;
    private String minutes;
    private String name;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            voiceId = intent.getStringExtra("voiceId");
            voiceUrl = intent.getStringExtra("voiceUrl");
            title = intent.getStringExtra("title");
            icon = intent.getStringExtra("icon");
            isDefault = intent.getBooleanExtra("isDefault", false);
            minutes = intent.getStringExtra("minutes");
            name = intent.getStringExtra("name");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initWindow();
        setContentView(R.layout.act_music_play);
        ButterKnife.bind(this);
        initListeners();
        showVoiceInfo();
        startPlayService();
    }

    private void initWindow() {
        // Must come before setContentView, since window features cannot be requested once content
        // has been added; this is why initWindow runs first in initData.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, the status bar is made transparent and the layout extends beneath
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onWeChatFriends() {
                        // The share link is built from voiceId and the message from title; the two
                        // targets differ only in the last argument, 0 or 1.
                        WeChatShare.getInstance().shareWebpageWithImage("我发现《" + title + "》挺不错的，你也来听听！", "",
                                "https://audio-share.example/sm/Share/Audio?id=" + voiceId, icon, 0);
                    }

                    @Override
                    public void onFriendsCircle() {
                        WeChatShare.getInstance().shareWebpageWithImage("我发现《" + title + "》挺不错的，你也来听听！", "",
                                "https://audio-share.example/sm/Share/Audio?id=" + voiceId, icon, 1);
                    }
                });
                shareDialog.show();
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the fromUser check stops the setProgress calls in
                // refreshProgress from seeking the player to where it already is.
                if (fromUser && playerBinder != null) {
                    // Seek bar units equal the binder's duration units, because refreshProgress
                    // sets the maximum to getDuration.
                    playerBinder.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ivStartOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerBinder != null) {
                    // Preparing or playing pauses, paused resumes and complete replays; any other
                    // status, such as error, does nothing.
                    switch (playerBinder.getStatus()) {
                        case STATUS_PREPARING:
                            playerBinder.pause();
                            break;
                        case STATUS_PLAYING:
                            playerBinder.pause();
                            break;
                        case STATUS_PAUSE:
                            playerBinder.resume();
                            break;
                        case STATUS_COMPLETE:
                            playerBinder.replay();
                            break;
                    }
                }
            }
        });
    }

    private void showVoiceInfo() {
        if (isDefault) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
        // The cover is loaded twice: once as a bitmap that is blurred for the background, and once
        // as a rounded image with 3dp corners for the icon.
        Glide.with(activity).asBitmap().load(icon).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bluredBitmap = BitmapBlurUtils.blur(resource, 10, 5);
                ivBg.setImageBitmap(bluredBitmap);
            }
        });
        ImageLoader.loadRoundedImage(activity, icon, ivIcon, DimenUtils.dpToPx(3.0F));
        tvTitle.setText(title);
    }

    private void startPlayService() {
        Intent intent = new Intent(activity, MusicPlayService.class);
        intent.putExtra("voiceId", voiceId);
        intent.putExtra("voiceUrl", voiceUrl);
        intent.putExtra("title", title);
        intent.putExtra("icon", icon);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("minutes", minutes);
        intent.putExtra("name", name);
        connection = new PlayerServiceConnection();
        // Starting before binding keeps the service running after this activity unbinds in
        // onDestroy, since unbinding does not stop a started service.
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * Maps the player status to the button image: preparing and playing show video_present_play,
     * and the other listed statuses show video_present_pause.
     */
    private void updatePlayButton(MusicPlayService.PlayStatus status) {
        switch (status) {
            case STATUS_PREPARING:
                ivStartOrPause.setImageResource(R.drawable.video_present_play);
                break;
            case STATUS_PLAYING:
                ivStartOrPause.setImageResource(R.drawable.video_present_play);
                break;
            case STATUS_PAUSE:
                ivStartOrPause.setImageResource(R.drawable.video_present_pause);
                break;
            case STATUS_COMPLETE:
                ivStartOrPause.setImageResource(R.drawable.video_present_pause);
                break;
            case STATUS_ERROR:
                ivStartOrPause.setImageResource(R.drawable.video_present_pause);
                break;
        }
    }

    /**
     * Reads the duration and position from the binder, shows both through TimeFormatter, and sizes
     * the seek bar to the duration so its position tracks playback.
     */
    private void refreshProgress() {
        int duration = playerBinder.getDuration();
        int progress = playerBinder.getCurrentPosition();
        tvDuration.setText(TimeFormatter.format(duration));
        tvProgress.setText(TimeFormatter.format(progress));
        sbProgress.setMax(duration);
        sbProgress.setProgress(progress);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops the 500 ms polling loop before the views are torn down; the
        // handler is nulled afterwards.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        // the service may not be connected yet
        if (playerBinder != null) {
            playerBinder.playUrl(voiceUrl, null);
        }
        // connection is set in startPlayService, which initData always calls.
        unbindService(connection);
        super.onDestroy();
    }

    private class PlayerServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playerBinder = (MusicPlayService.PlayerBinder) service;
            // Playback starts here, once the binder exists; from then on, status changes from the
            // service drive the play button image.
            playerBinder.playUrl(voiceUrl, new MusicPlayService.StatusListener() {
                @Override
                public void onStatusChanged(MusicPlayService.PlayStatus status) {
                    updatePlayButton(status);
                }
            });
            // Polling starts only now, so refreshProgress never runs with a null binder.
            progressHandler.post(progressUpdater);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
