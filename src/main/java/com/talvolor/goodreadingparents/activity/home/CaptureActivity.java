/*
 * Scans a code with the camera or decodes a picture from the album, then hands the text on
 * according to the type extra. Type 0 opens BookUpShelveActivity with the code as isbn, type 1
 * returns it as ResultCode, and any other type returns it as isbn. The camera path starts from the
 * surface callbacks: initCamera opens CameraManager's driver and creates a CaptureActivityHandler,
 * and decoded results arrive in handleDecodeResult. The album path resolves a file path in
 * onActivityResult, decodes it on a worker thread with decodeBitmap and posts the outcome to
 * resultHandler, which calls the same deliver method. onResume reopens the camera if the surface
 * still exists, and onPause stops the handler and closes the driver.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.BitmapLuminanceSource;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Scans barcodes and QR codes with the camera, or decodes a picture chosen from the album.
 */
public class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.btnCancelScan)
    ImageView btnCancelScan;
    @BindView(R.id.llScanBookBottom)
    LinearLayout llScanBookBottom;
    @BindView(R.id.tvScanCodeBottom)
    TextView tvScanCodeBottom;
    @BindView(R.id.tvScanBookHint)
    TextView tvScanBookHint;
    @BindView(R.id.openLight)
    ImageView openLight;
    /**
     * Counts flash taps: an odd count means the light was just turned on, an even count means it
     * was turned off.
     */
    int lightToggleCount = 0;

    @Override
    protected void initView() {
        // Read before initData, which uses it to pick the layout; a missing extra gives 0, the
        // book-scan mode.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFullScreen();
        setContentView(R.layout.act_capture);
        ButterKnife.bind(this);
        // Types 0 and 2 show the book-scan hint and bottom bar; any other type shows only the
        // plain code text.
        if (type == 0 || type == 2) {
            tvScanCodeBottom.setVisibility(View.GONE);
            tvScanBookHint.setVisibility(View.VISIBLE);
            llScanBookBottom.setVisibility(View.VISIBLE);
        } else {
            tvScanCodeBottom.setVisibility(View.VISIBLE);
            tvScanBookHint.setVisibility(View.GONE);
            llScanBookBottom.setVisibility(View.GONE);
        }

        // Must run before onResume and initCamera call CameraManager.get().
        CameraManager.init(getApplication());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        btnCancelScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLight();
            }
        });

        // Request code 101 is the only case permissionListener acts on.
        AndPermission.with(this).requestCode(101).permission(Permission.CAMERA).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(activity, rationale).show();
            }
        }).callback(permissionListener).start();

    }

    @Override
    protected void initListener() {
    }

    /**
     * 扫描后需要识别的code的类型(默认为扫图书条码的，type=0)
     */
    private int type;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private CaptureActivityHandler captureHandler;
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * 进度对话框
     */
    ProgressDialog progressDialog;
    /**
     * 显示认出来的图片
     */
    Bitmap scannedBitmap;

    /**
     * Success and failure are handled alike: the camera permission is checked again, and if it is
     * still missing the settings dialog opens with request code 300.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int i, List<String> list) {
            switch (i) {
            case 101:
                if (!AndPermission.hasPermission(activity, Permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(CaptureActivity.this, 300).show();
                }
                break;
            default:
                break;
            }
        }

        @Override
        public void onFailed(int i, List<String> list) {
            switch (i) {
            case 101:
                if (!AndPermission.hasPermission(activity, Permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(CaptureActivity.this, 300).show();
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * 隐藏标题栏，并让内容延伸到透明的状态栏下
     */
    private void setFullScreen() {
        // requestFeature has to be called before setContentView, which is why setFullScreen runs
        // first in initData.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On older releases only the title bar is removed and the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 清除半透明状态栏和导航栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 内容布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause with the surface still alive, surfaceCreated will not fire again, so the
        // camera is opened here; otherwise it is opened once surfaceCreated is called.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        
        // Null formats and character set are what initCamera passes to CaptureActivityHandler.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn off the beep; vibration stays on in every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver is closed, and nulled so the next
        // initCamera builds a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * 扫二维码成功后的跳转到指定页面 根据不同的来源跳转到不同界面--直接返回到上一页并传递扫码之后的isbn
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        // Each result resets the inactivity timer before the beep and vibration.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String code = rawResult.getText();
        // An empty result keeps the scanner open and only shows a toast.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("扫描失败");
        } else {
            deliver(code);
        }
    }

    /**
     * Hands a decoded code on by type: a camera scan and a picture from the album alike.
     */
    private void deliver(String code) {
            // Type 0 keeps this screen open beneath the shelving screen, which closes it after a
            // successful upload; the other types return the code to the caller and finish.
            if (type == 0) {
                Intent intent = new Intent(activity, BookUpShelveActivity.class);
                intent.putExtra("isbn", code);
                startActivity(intent);
            } else if (type == 1) {
                Intent data = new Intent();
                data.putExtra("ResultCode", code);
                setResult(RESULT_OK, data);
                finish();
            } else {
                Intent data = new Intent();
                data.putExtra("isbn", code);
                setResult(RESULT_OK, data);
                finish();
            }
    }

    /**
     * 选择相册中的图片
     */
    public void pickPictureFromAblum(View view) {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        // Request code 1 is the only code onActivityResult decodes.
        this.startActivityForResult(wrapperIntent, 1);
    }

    /**
     * 选择相册中的图片后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                try {
                    Uri uri = data.getData();
                    // A URI with an authority is resolved through the content resolver's DATA
                    // column; one without is used as a plain path. Any exception here, such as
                    // missing data, ends in the parse-error toast.
                    if (!StringUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = this.getContentResolver()
                                .query(uri,
                                        new String[] {MediaStore.Images.ImageColumns.DATA},
                                        null, null, null);
                        if (null == cursor) {
                            ToastUtils.showToast("图片没找到");
                            return;
                        }
                        cursor.moveToFirst();
                         imagePath = cursor
                                .getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    } else {
                         imagePath = data.getData().getPath();
                    }
                     // The dialog cannot be cancelled and is dismissed only by resultHandler, so
                     // the worker thread must always post a message.
                     progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在扫描...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Decoding runs off the main thread; the result goes back as message 1 with
                    // the text, and a failure as message 2.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            Result result = decodeBitmap(imagePath);
                            if (result != null) {
                                Message message = resultHandler.obtainMessage();
                                message.what = 1;
                                message.obj = result.getText();
                                resultHandler.sendMessage(message);
                            } else {
                                Message message = resultHandler.obtainMessage();
                                message.what = 2;
                                message.obj = "Scan failed!";
                                resultHandler.sendMessage(message);
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    ToastUtils.showToast("解析错误！");
                }
                break;
            default:
                break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept as a field so the worker thread's Runnable can read the path chosen in
     * onActivityResult.
     */
    String imagePath;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread and can
     * safely touch the dialog and start activities.
     */
    final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                progressDialog.dismiss();
                String data = msg.obj.toString();
                
                
                // Success hands the code on as a camera scan does. Empty text finishes without
                // setting a result.
                if (data.equals("")) {
                    ToastUtils.showToast("扫描失败!");
                    finish();
                } else {
                    deliver(data);
                }
                break;
            case 2:
                // Failure only dismisses the dialog and shows a toast; the scanner stays open.
                progressDialog.dismiss();
                ToastUtils.showToast("解析错误！");
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    public Result decodeBitmap(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        // The only hint given is the character set of the QR content.
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and only fills in the picture's
        // width and height.
        options.inJustDecodeBounds = true; // 先获取原大小
        scannedBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小

        // Scales the picture toward about 100 pixels tall: a height of 1080 gives 10.8, truncated
        // to 10, and BitmapFactory may reduce that to a power of two. Heights under 100 give 0,
        // which is raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 100);

        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scannedBitmap = BitmapFactory.decodeFile(path, options);
        if (scannedBitmap == null) {
            return null;
        }
        BitmapLuminanceSource source = new BitmapLuminanceSource(scannedBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(source));
        Result result = null;
        // The reader is a QRCodeReader, so a picture decodes only when it holds a QR code.
        com.google.zxing.qrcode.QRCodeReader multiFormatReader = new com.google.zxing.qrcode.QRCodeReader();
        // Each decode exception is logged and null is returned, which the worker thread reports as
        // message 2.
        try {
            result = multiFormatReader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void toggleLight() {
        // For example, the first tap makes the count 1 and turns the light on, and the second
        // makes it 2 and turns it off.
        lightToggleCount++;
        int remainder = lightToggleCount % 2;
        switch (remainder) {
        case 0:
            CameraManager.get().offLight();
            openLight.setImageResource(R.drawable.scan_code_no_light_up);
            break;
        case 1:
            CameraManager.get().openLight();
            openLight.setImageResource(R.drawable.scan_code_light_up);
            break;
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera cannot be opened, the method returns without creating a handler, so
        // nothing is scanned and no error is shown.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler is created only when none exists, which is the case after onPause has cleared
        // it.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a dead surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before the camera has been opened and again after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once and kept across resumes; it is not built while playBeep is
        // false.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // The beep plays at one tenth of full volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves the player null, so playBeepAndVibrate plays no sound but
                // still vibrates.
                beepPlayer = null;
            }
        }
    }

    /**
     * The vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}
