/*
 * Collects a member's profile (avatar, name, gender, province and city, school and grade) and
 * submits it, then on success stores the returned login entity and opens the home page. Province
 * and city choices come from an asset JSON file parsed into two parallel lists that feed a
 * two-level picker, and grades come from a fixed nine-item array that feeds a one-level picker.
 * The avatar comes from a chain of activity results: a permission grant starts the photo picker or
 * the camera, that result goes to a crop step which writes avatarFile, and the cropped image is
 * then shown and later uploaded. The memberId arrives through the start intent.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.AppManager;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.request.ProfileRegisterRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ProvinceEntity;
import com.talvolor.goodreadingparents.ui.AvatarDialog;
import com.talvolor.goodreadingparents.utils.DeviceUtils;
import com.talvolor.goodreadingparents.utils.ImageFileUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the click listener for the back, city, grade, avatar and next views and as the gender
 * radio group's listener, so both callbacks below dispatch on view or button id.
 */
public class PerfectInformationIndividualActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.ivNext)
    ImageView ivNext;

    private AvatarDialog avatarDialog;
    /**
     * Fixed output path of the crop step; submit treats the existence of this file as "an avatar
     * was chosen" and uploads it as is.
     */
    private File avatarFile =new File(AppConfig.rootDir, "avatar" + ImageFileUtils.getFileSuffix());
    /**
     * Fixed path the camera writes its photo to, which the camera result then hands to the crop
     * step.
     */
    private File cameraFile =new File(AppConfig.rootDir, "camera" + ImageFileUtils.getFileSuffix());
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    private com.bigkoo.pickerview.OptionsPickerView cityPicker;
    private ArrayList<ProvinceEntity> provinces =new ArrayList<>();
    /**
     * Parallel to provinces: entry i holds the city names of province i, so a picker pair
     * (options1, option2) indexes both lists consistently.
     */
    private ArrayList<ArrayList<String>> cities =new ArrayList<>();
    private com.bigkoo.pickerview.OptionsPickerView gradePicker;
    private String[] gradeStrings ={"一年级" ,"二年级" ,"三年级" ,"四年级" ,"五年级" ,"六年级" ,"初一" ,"初二" ,"初三"};
    private ArrayList<String> grades =new ArrayList<>();
    private String provinceName;
    private String cityName;
    private String memberId;
    /**
     * 1 for the man button and 0 for the woman button; it starts at 1, so a user who never touches
     * the group submits 1.
     */
    private int gender =1;
    /**
     * One-based grade number as text, set only by the grade picker; null until a grade is picked,
     * which blocks submit.
     */
    private String gradeValue;

    /**
     * Launches this screen with the member id that initView reads back under the same "memberId"
     * key.
     */
    public static void start(Context context, String memberId) {
        Intent starter =new Intent(context, PerfectInformationIndividualActivity.class);
        starter.putExtra("memberId", memberId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        memberId =getIntent().getStringExtra("memberId");
        for (int i =0; i < gradeStrings.length; i++) {
            grades.add(gradeStrings[i]);
        }
        // Fills provinces and cities from the asset file; the city picker shows whatever those two
        // lists hold when initCityPicker hands them over.
        loadProvinces();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Layout and view binding must come first, because the title, listeners and pickers below
        // all touch the bound views or the activity.
        setContentView(R.layout.act_perfect_information_individual);
        ButterKnife.bind(this);
        tvCenterTitle.setText("资料完善");
        tvBack.setOnClickListener(this);
        initAvatarDialog();
        initCityPicker();
        initGradePicker();

        ivAvatar.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
        tvCity.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvGrade.setOnClickListener(this);
        ivNext.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the two gender buttons leave gender unchanged.
        switch (i){
            case R.id.rbMan:
                gender =1;
                break;
            case R.id.rbWoman:
                gender =0;
                break;
        }
    }

    /**
     * Both dialog choices ask for permissions through the same permissionCallback and tell the
     * cases apart only by request code: 101 for the camera (storage and camera), 100 for the album
     * (storage only).
     */
    private void initAvatarDialog(){
        avatarDialog = new AvatarDialog(activity);
        avatarDialog.setListener(new AvatarDialog.AvatarDialogListener() {
            @Override
            public void onCamera() {
                // 相机：请求码 101，需要存储和相机权限
                com.yanzhenjie.permission.AndPermission.with(PerfectInformationIndividualActivity.this).requestCode(101).permission(Permission.STORAGE, Permission.CAMERA).rationale(new RationaleListener() {
                    @Override public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }).callback(permissionCallback).start();
            }

            @Override
            public void onAlbum() {
                // 相册：请求码 100，需要存储权限
                com.yanzhenjie.permission.AndPermission.with(PerfectInformationIndividualActivity.this).requestCode(100).permission(Permission.STORAGE).rationale(new RationaleListener() {
                    @Override public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }).callback(permissionCallback).start();
            }
        });
    }
    /**
     * Both outcomes re-check the permissions actually held instead of trusting the granted or
     * denied lists, then start the album picker (result code 233) or the camera (result code 2).
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case 100:
                    // 相册。
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        // The root directory is created before picking, so that the crop output
                        // avatarFile, which lives in it, can be written later.
                        File directoryAvatar =new File(AppConfig.rootDir);
                        if (!directoryAvatar.exists()) {
                            directoryAvatar.mkdir();
                        }
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false) .start(PerfectInformationIndividualActivity.this, 233);
                    } else {
                        // Reached when the callback reports success but storage is still not held;
                        // the library's settings dialog is shown instead of the picker.
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(PerfectInformationIndividualActivity.this, 300).show();
                    }
                    break;
                case 101:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE) && com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        // 相机。
                        File directoryCamera =new File(AppConfig.rootDir);
                        if (!directoryCamera.exists()) {
                            directoryCamera.mkdir();
                        }
                        // The camera is told to write into cameraFile through a content URI, which
                        // is why result case 2 reads that file rather than the returned intent.
                        Intent cameraIntent =ImageFileUtils.getCameraIntent(ImageFileUtils.getUriForFile(cameraFile));
                        startActivityForResult(cameraIntent, 2);
                    } else {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(PerfectInformationIndividualActivity.this, 300).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Even on a reported failure the picker or camera still starts if the needed
            // permissions turn out to be held; separately, the settings dialog appears when any
            // denied permission is marked as always denied.
            switch (requestCode) {
                case 100:
                    // 相册。
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        File directoryAvatar =new File(AppConfig.rootDir);
                        if (!directoryAvatar.exists()) {
                            directoryAvatar.mkdir();
                        }
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false) .start(PerfectInformationIndividualActivity.this, 233);
                    }
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                    if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(PerfectInformationIndividualActivity.this, deniedPermissions)) {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(PerfectInformationIndividualActivity.this, 300).show();
                    }
                    break;
                case 101:
                    // 相机。
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE) && com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        File directoryCamera =new File(AppConfig.rootDir);
                        if (!directoryCamera.exists()) {
                            directoryCamera.mkdir();
                        }

                        Intent cameraIntent = ImageFileUtils.getCameraIntent(ImageFileUtils.getUriForFile(cameraFile));
                        startActivityForResult(cameraIntent, 2);
                    }
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                    if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(PerfectInformationIndividualActivity.this, deniedPermissions)) {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(PerfectInformationIndividualActivity.this, 300).show();
                    }
                    break;
            }
        }
    };
    /**
     * Only RESULT_OK results are handled, so cancelling the picker, camera or crop leaves the
     * previous avatar state untouched. Codes 233 and 2 both feed the crop step with result code 1,
     * whose output is avatarFile.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    // 相册选择完成，进行裁剪
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected path is used; the picker was started with a
                        // photo count of 1.
                        File mFile =new File(photos.get(0));
                        startActivityForResult(ImageFileUtils.getCropIntent
                                (1, 1, 180, 180, true, ImageFileUtils.getUriForFile(mFile), Uri.fromFile(avatarFile)) ,1);

                    }
                    break;
                case 2:
                    // 拍照完成，进行裁剪
                    startActivityForResult(ImageFileUtils.getCropIntent
                            (1, 1, 180, 180, true, ImageFileUtils.getUriForFile(cameraFile), Uri.fromFile(avatarFile)) ,1);
                    break;
                case 1:
                    // 裁剪完成，显示头像
                    com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform()
                            ;
                    // Glide's cache key includes this signature together with the file, so the
                    // cached image of the same avatarFile path is reused only while getFileSuffix
                    // returns the same value.
                    ImageLoader.with(activity).load(avatarFile)
                            .signature(new com.bumptech.glide.signature.ObjectKey(ImageFileUtils.getFileSuffix()))
                            .apply(options)
                            .into(ivAvatar);
                    // Hides the placeholder text once a cropped avatar is displayed.
                    tvAvatar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Selecting, say, options1 = 2 and option2 = 0 stores the third province's name and the first
     * city name in its cities entry, and shows the two joined without a separator.
     */
    private void initCityPicker(){
            cityPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(activity, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    provinceName = provinces.get(options1).getPickerViewText();
                    cityName = cities.get(options1).get(option2);

                    tvCity.setText(new StringBuffer().append(provinceName).append(cityName));
                }
            }).setTitleText("城市选择")
                    .setDividerColor(0xFF000000)
                    .setTextColorCenter(0xFF000000)
                    .setContentTextSize(20).build();
        // The picker receives the list objects current at this call; loadProvinces assigns a new
        // list to provinces while cities is filled in place, so the province list given here
        // reflects the asset only if loadProvinces ran first.
        cityPicker.setPicker(provinces, cities);
    }
    /**
     * Builds one list of city names per province, in province order, keeping cities index-aligned
     * with provinces.
     */
    private void loadProvinces(){
        ArrayList<ProvinceEntity> provincesTemp = parseProvinces(readAsset("province.json"));
        provinces = provincesTemp;
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> tempCities =new ArrayList<>();
            for (int j =0; j < provinces.get(i).getCityList().size(); j++) {
                tempCities.add(provinces.get(i).getCityList().get(j).getName());
            }
            cities.add(tempCities);
        }
    }

    /**
     * Lines are joined without separators, which keeps JSON valid since line breaks carry no
     * meaning there. On an IOException the text read up to that point is returned.
     */
    private String readAsset(String assetsFileName) {
        StringBuilder stringBuilder =new StringBuilder();
        try {
            AssetManager assetManager =activity.getAssets();
            BufferedReader bf =new BufferedReader(new InputStreamReader(
                    assetManager.open(assetsFileName)));
            String line;
            while ((line =bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Each array element is turned back into text and mapped by Gson into a ProvinceEntity; if any
     * step throws, the provinces parsed before that point are returned.
     */
    private ArrayList<ProvinceEntity> parseProvinces(String content) {
        ArrayList<ProvinceEntity> result =new ArrayList<ProvinceEntity>();
        try {
            JSONArray prov_array =new JSONArray(content);
            Gson gson =new Gson();
            for (int i = 0; i < prov_array.length(); i++) {
                ProvinceEntity temp =gson.fromJson(prov_array.optJSONObject(i).toString(),ProvinceEntity.class);
                result.add(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initGradePicker(){
        gradePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(activity, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker indices are zero-based, so the sixth item (index 5) yields "6" and the
                // last of the nine items yields "9".
                gradeValue = String.valueOf(options1+1);
                tvGrade.setText(grades.get(options1));
            }
        }).setTitleText("年级选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        // The display list grades was filled from gradeStrings in initView, so labels and the
        // number sent in gradeValue share the same order.
        gradePicker.setPicker(grades);
    }
    @Override
    public void onClick(View v) {
        // Ids without a case here are ignored.
        switch (v.getId()){
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvCity:
                cityPicker.show();
                break;
            case R.id.tvGrade:
                gradePicker.show();
                break;
            case R.id.ivAvatar:
                avatarDialog.show();
                break;
            case R.id.ivNext:
                submit();
                break;
        }
    }

    private void submit(){
        String name =etName.getText().toString().trim();
        String school =etSchool.getText().toString().trim();
        // The avatar check comes first, so a missing avatar produces its own message even when the
        // other fields are also empty.
        if(avatarFile.exists()){
            // cityName is not checked on its own because the city picker always sets it together
            // with provinceName.
            if(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(school)&& !StringUtils.isEmpty(gradeValue)){
                ProfileRegisterRequest request =new ProfileRegisterRequest(loginCallback, this);
                // The request carries device info, the member id from the start intent, the
                // trimmed text fields, the gender and grade codes, and avatarFile as the avatar.
                request.setParams(DeviceUtils.getDeviceInfo(activity), memberId, name, gender, provinceName, cityName, school, gradeValue, avatarFile);
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
            }else {
                ToastUtils.showToast("请完善信息!");
            }
        }else{
            ToastUtils.showToast("请选择头像！");
        }

    }
    /**
     * Runs only when the request delivers an entity; a null entity leaves the user on this screen
     * with nothing shown.
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity> loginCallback =new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity entity) {
            if(entity !=null){

                // The entity is kept in memory and also saved as JSON under "user" in the "config"
                // preferences.
                ParentsApplication.getInstance().setLoginEntity(entity);
                SharedPrefs.getInstance("config").putString("user", new Gson().toJson(entity));
                // Existing activities are finished before the home page is started from this
                // activity's context.
                AppManager.getInstance().finishAllActivities();
                startActivity(new Intent(activity, NewHomePageActivity.class));
            }
        }
    };
}
