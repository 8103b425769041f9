/*
 * Shows the child found by an activation code, lets the parent pick a role on a three-page avatar
 * pager, and links parent and child on confirm. The choice lives in appellationType and gender,
 * set by onPageSelected, and in the tvParentName label, which affirmRelevance reads. Confirming
 * starts a chain. StudentProfileRequest answers to relateCallback, which sends
 * StudentTokenRequest2. Its callback saves the new student into the stored login entity, finishes,
 * and sends StudentTokenRequest4, whose callback stores the chat token and connects chat.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.AvatarPagerAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ChatTokenEntity;
import com.talvolor.goodreadingparents.entity.ParentAvatarEntity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.VerifyActiveCodeEntity;
import com.talvolor.goodreadingparents.request.StudentProfileRequest;
import com.talvolor.goodreadingparents.request.StudentTokenRequest2;
import com.talvolor.goodreadingparents.request.StudentTokenRequest4;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.ScalePageTransformer;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联身份：孩子身份信息
 */
public class RelativeStudentActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvTopStudentName)
    TextView tvTopStudentName;
    @BindView(R.id.ivStudentAvatar)
    ImageView ivStudentAvatar;
    @BindView(R.id.tvStudentSchool)
    TextView tvStudentSchool;
    @BindView(R.id.vpParent)
    ViewPager vpParent;
    @BindView(R.id.flParent)
    FrameLayout flParent;
    @BindView(R.id.tvParentName)
    TextView tvParentName;
    @BindView(R.id.ivAffirmRelevance)
    ImageView ivAffirmRelevance;
    @BindView(R.id.tvBottomStudentName)
    TextView tvBottomStudentName;

    /**
     * Comes from the caller under the extra "verifyActiveCodeEntity". Every student field shown
     * and sent is read from it without a null check.
     */
    private VerifyActiveCodeEntity verifyEntity;
    /**
     * The page order fixes the role mapping in onPageSelected: 0 dad, 1 mom, 2 other.
     */
    private List<ParentAvatarEntity> avatars;
    private AvatarPagerAdapter avatarPagerAdapter;
    /**
     * 称谓：1父亲，2母亲，3其他，默认 2
     */
    private int appellationType = 2;
    /**
     * 家长性别：0女性，1男性，默认 0
     */
    private int gender = 0;

    /**
     * 家长与孩子关联成功回调
     */
    private HttpOnNextListener relateCallback = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity parentLoginEntity) {
            // Only starts the next request. The screen stays open until homeCallback finishes it.
            saveStudent();

            // Set now so the result is already in place when homeCallback calls finish.
            setResult(RESULT_OK);
        }
    };

    /**
     * 家长绑定成功，保存孩子信息
     */
    private HttpOnNextListener homeCallback = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity parentLoginEntity) {
            // Changes the application's shared login entity in place, then saves it as JSON under
            // "user" in the "config" preferences.
            ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
            loginEntity.setStudentId(verifyEntity.getStudentId());
            loginEntity.setStudentName(verifyEntity.getName());
            SharedPrefs.getInstance("config").putString("user", new Gson().toJson(loginEntity));

            finish();

            // Reads studentId from the login entity, so it must come after the update above.
            // finish() does not stop this call from running, but its answer is lost once the screen
            // is destroyed, so home loads the chat token again on its 1006 result.
            loadChatToken();
        }
    };

    /**
     * 加载聊天token回调
     */
    private HttpOnNextListener chatTokenCallback = new HttpOnNextListener<ChatTokenEntity>() {
        @Override
        public void onNext(ChatTokenEntity chatTokenEntity) {
            // A null entity leaves the stored chat data and the connection unchanged.
            if (chatTokenEntity != null) {
                SharedPrefs.getInstance("config").putString("chatData", new Gson().toJson(chatTokenEntity));

                MenuRouter.connectRongIM(chatTokenEntity.getChatToken());
            }
        }
    };

    @Override
    protected void initView() {
        // Read in initView, before initData uses it in bindStudentInfo.
        verifyEntity = (VerifyActiveCodeEntity) getIntent().getSerializableExtra("verifyActiveCodeEntity");

        avatars = new ArrayList<>();
        avatars.add(new ParentAvatarEntity("爸爸", R.drawable.info_dad_active));
        avatars.add(new ParentAvatarEntity("妈妈", R.drawable.info_mom_active));
        avatars.add(new ParentAvatarEntity("其他家长", R.drawable.info_rest_patriarch_active));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_relative_student);
        ButterKnife.bind(this);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("关联身份");

        bindStudentInfo();

        setupViewPager();

        ivAffirmRelevance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                affirmRelevance();
            }
        });
    }

    private void setupViewPager() {
        avatarPagerAdapter = new AvatarPagerAdapter(avatars);
        vpParent.setAdapter(avatarPagerAdapter);
        // A limit of 3 exceeds the two neighbours any page has, so all three avatar pages stay
        // alive.
        vpParent.setOffscreenPageLimit(3);
        vpParent.setPageMargin(10);
        vpParent.setPageTransformer(false, new ScalePageTransformer());
        // Registered before setCurrentItem(1), so that call fires onPageSelected(1). It sets the
        // mom label and matches the field defaults 2 and 0.
        vpParent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvParentName.setText(avatars.get(position).getName());

                if (position == 0) { // 称谓：爸爸
                    appellationType = 1;
                    gender = 1;
                } else if (position == 1) { // 称谓：妈妈
                    appellationType = 2;
                    gender = 0;
                } else if (position == 2) { // 称谓：其他
                    appellationType = 3;
                    // The other role is sent with gender 1 and the short label 其他 instead of the
                    // avatar name.
                    gender = 1;
                    tvParentName.setText("其他");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpParent.setCurrentItem(1);

        flParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands touches on the frame to the pager, so swipes there also turn pages. The
                // pager's return value decides whether the touch counts as consumed.
                return vpParent.dispatchTouchEvent(event);
            }
        });
    }

    private void bindStudentInfo() {
        ImageLoader.loadImage(activity, verifyEntity.getAvatar(), ivStudentAvatar);
        tvTopStudentName.setText(verifyEntity.getName());
        tvStudentSchool.setText(verifyEntity.getSchoolGradeClass());
        tvBottomStudentName.setText(verifyEntity.getName());
    }

    @Override
    protected void initListener() {

    }

    private void affirmRelevance() {
        // The current page's label also serves as the parent name. For example, the mom page sends
        // the child's name followed by 妈妈 as the combined name.
        String parentName = tvParentName.getText().toString();
        StudentProfileRequest request = new StudentProfileRequest(relateCallback, this);
        request.setParams(verifyEntity.getStudentId(), verifyEntity.getName() + parentName, gender, parentName, appellationType, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void saveStudent() {
        StudentTokenRequest2 request = new StudentTokenRequest2(homeCallback, this);
        // Uses the verified child's student id with the token of the current login.
        request.setValues(verifyEntity.getStudentId(), ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    // 加载聊天token数据
    private void loadChatToken() {
        // The reply goes to chatTokenCallback.
        StudentTokenRequest4 request = new StudentTokenRequest4(chatTokenCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(loginEntity.getToken(), loginEntity.getStudentId());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
