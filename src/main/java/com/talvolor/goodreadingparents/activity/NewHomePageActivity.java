/*
 * Drives the parent home screen: a pull-to-refresh list of the current child's reading records,
 * wrapped by a header (banner, menu, stats, weekly chart, tasks, teacher actions, news and class
 * activities) and a footer of recommended books. onRefresh sends the home-data and news requests,
 * and their callbacks fill the adapters and show or hide each section. A side drawer binds,
 * switches or unbinds children, and changes the avatar through permission, picker or camera, crop
 * and upload steps chained by request codes. Every request reads the token and student id from the
 * shared login entity, so switching student changes what all later loads return.
 */
package com.talvolor.goodreadingparents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.ActiveCodeRequest;
import com.talvolor.goodreadingparents.request.AdvertisementRecordRequest;
import com.talvolor.goodreadingparents.request.DeviceTokenRequest;
import com.talvolor.goodreadingparents.request.LogoutRequest;
import com.talvolor.goodreadingparents.request.StudentInfoRequest;
import com.talvolor.goodreadingparents.request.StudentLoginRequest;
import com.talvolor.goodreadingparents.request.StudentTokenRequest;
import com.talvolor.goodreadingparents.request.StudentTokenRequest2;
import com.talvolor.goodreadingparents.request.StudentTokenRequest4;
import com.talvolor.goodreadingparents.request.TargetMemberRequest;
import com.talvolor.goodreadingparents.request.TokenRequest;
import com.talvolor.goodreadingparents.request.UploadAvatarRequest;
import com.talvolor.goodreadingparents.activity.classhome.ClassBulletinActivity;
import com.talvolor.goodreadingparents.activity.classhome.ClassDynamicListActivity;
import com.talvolor.goodreadingparents.activity.classhome.DolphinActivity;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.home.AdWebActivity;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.activity.home.ChildHomePageActivity;
import com.talvolor.goodreadingparents.activity.home.NotCompleteTaskActivity;
import com.talvolor.goodreadingparents.activity.home.RecommendYueZanActivity;
import com.talvolor.goodreadingparents.activity.home.RelativeStudentActivity;
import com.talvolor.goodreadingparents.activity.home.SettingActivity;
import com.talvolor.goodreadingparents.activity.home.SystemDetectionActivity;
import com.talvolor.goodreadingparents.activity.home.TeacherCommentActivity;
import com.talvolor.goodreadingparents.activity.home.WebPageActivity;
import com.talvolor.goodreadingparents.activity.read.ReadDynamicActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.adapter.BannerAdapter;
import com.talvolor.goodreadingparents.adapter.HomeClassDynamicAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeTaskAdapter;
import com.talvolor.goodreadingparents.adapter.HomeTeacherActionsAdapter;
import com.talvolor.goodreadingparents.adapter.HomepageReadDataAdapter;
import com.talvolor.goodreadingparents.adapter.HomepageReadUnitAdapter;
import com.talvolor.goodreadingparents.adapter.MenuAdapter;
import com.talvolor.goodreadingparents.adapter.NewsListAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.AdvertisementHomeAdvertisementEntity;
import com.talvolor.goodreadingparents.entity.ChatTokenEntity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.entity.NewsReadingMoreHealthEntity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentListStudentEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.VerifyActiveCodeEntity;
import com.talvolor.goodreadingparents.ui.AdvertisementDialog;
import com.talvolor.goodreadingparents.ui.AvatarDialog;
import com.talvolor.goodreadingparents.ui.CutIdentityDialog;
import com.talvolor.goodreadingparents.ui.RelevanceChildDialog;
import com.talvolor.goodreadingparents.ui.ShadowLayout;
import com.talvolor.goodreadingparents.utils.ImageFileUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.MenuRouter;
import com.talvolor.goodreadingparents.utils.PhoneUtils;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements OnRefreshListener so the swipe layout, the startup post and several success callbacks
 * can all reload the screen through the same onRefresh method.
 */
public class NewHomePageActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srlHomePagePull)
    SwipeRefreshLayout srlHomePagePull;
    @BindView(R.id.viewBottomLine)
    View viewBottomLine;
    @BindView(R.id.rvHomePage)
    RecyclerView rvHomePage;
    @BindView(R.id.ivParentAvatar)
    ImageView ivParentAvatar;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ivDlAvatar)
    ImageView ivDlAvatar;
    @BindView(R.id.tvParentName)
    TextView tvParentName;
    @BindView(R.id.tvDlName)
    TextView tvDlName;
    @BindView(R.id.tvDlSchoolName)
    TextView tvDlSchoolName;
    @BindView(R.id.slRelevanceChild)
    ShadowLayout slRelevanceChild;
    @BindView(R.id.slSystemDetection)
    ShadowLayout slSystemDetection;
    @BindView(R.id.slSetting)
    ShadowLayout slSetting;
    @BindView(R.id.slCutIdentity)
    ShadowLayout slCutIdentity;
    @BindView(R.id.slRecommendYueZan)
    ShadowLayout slRecommendYueZan;
    @BindView(R.id.srlMyYueZan)
    ShadowLayout srlMyYueZan;
    @BindView(R.id.srlChildHome)
    ShadowLayout srlChildHome;

    /**
     * Lets onResume skip its refresh on the first resume, because setupReadingRecords already
     * posts one; every later resume, such as returning from a detail screen, reloads home data and
     * news.
     */
    private boolean isFirstResume = true;
    /**
     * Decides whether studentListCallback opens the switch dialog. It starts false, so a load
     * triggered from the drawer shows the dialog; result 1006 sets it true, so the reload after
     * binding only refills the dialog's list.
     */
    private boolean isStudentBound;

    /**
     * Both dialogs are created once in initDialogs and reused; the switch dialog keeps the fetched
     * student list between openings, which is what its student count checks.
     */
    private RelevanceChildDialog relateChildDialog;
    private CutIdentityDialog studentSwitchDialog;

    private AvatarDialog photoPickDialog;
    /**
     * Crop output and upload source: the album path and the camera path both crop into this file,
     * and uploadAvatar sends it.
     */
    private File avatarFile = new File(AppConfig.rootDir, "avatar" + ImageFileUtils.getFileSuffix());
    /**
     * Full-size camera capture target; its URI goes into the camera intent and is later the crop
     * input for request 2.
     */
    private File cameraFile = new File(AppConfig.rootDir, "camera" + ImageFileUtils.getFileSuffix());

    private RecyclerView readDataList;
    private HomepageReadDataAdapter readDataAdapter;
    private RecyclerView readUnitList;
    private HomepageReadUnitAdapter readUnitAdapter;
    private HomeTaskAdapter taskAdapter;
    private RecyclerView newsList;
    private NewsListAdapter newsAdapter;
    private HomeTeacherActionsAdapter teacherActionsAdapter;
    private HomeReadAdapter readingRecordAdapter;
    private HomeReadedBookAdapter readedBookAdapter;
    private HomeClassDynamicAdapter classDynamicAdapter;

    private View headerView;
    private ImageView childAvatar;
    private TextView childName;
    private TextView childSchool;
    private TextView readBooksNum;
    private TextView averageDayHour;
    private TextView classRankNo;
    private TextView countryPosition;
    private TextView displayComment;
    private RollPagerView bannerView;
    private TextView newsMore;
    private RecyclerView commentList;
    private TextView teacherCommentMore;
    private RecyclerView recommendList;
    private TextView notCompleteTaskMore;
    private RecyclerView menuList;
    private MenuAdapter menuAdapter;
    private RecyclerView taskList;
    private RecyclerView classDynamicList;
    private TextView classDynamicMore;
    private TextView readDynamicMore;
    private ImageView dolphinIcon;
    private LinearLayout teacherActionsTitle;
    private LinearLayout recommendTitleLayout;
    private LinearLayout classDynamicTitle;
    private LinearLayout readDynamicTitleLayout;
    private LinearLayout readDataTitleLayout;
    private LinearLayout taskTitleLayout;
    private TextView readDynamicTitle;
    private TextView readDataTitle;
    private TextView taskTitle;
    private TextView readDynamicLine;
    private TextView classDynamicStall;
    private LinearLayout taskStall;
    private TextView readDataStall;
    private LinearLayout readDataLayout;
    private TextView recommendLine;
    TextView teacherActionsLine;
    private LinearLayout newsLayout;
    /**
     * Target of the news "more" link. loadNews assigns it only when the server value is non-empty
     * and passes PhoneUtils.isValidUrl; otherwise the old value stays and the link is hidden.
     */
    private String moreLinkUrl;

    /**
     * Running sum of vertical scroll deltas; dy is positive when scrolling down, so the sum tracks
     * how far the list has moved from its top.
     */
    private int scrollOffset;
    /**
     * Copied from each home-data response and passed to SettingActivity as the isBind extra; it is
     * false until the first response arrives.
     */
    private boolean isBindWeChat;


    /**
     * Left empty: all view setup happens in initData after setContentView, since the bound views
     * exist only once the layout is set.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every view field stays null until ButterKnife.bind runs on this layout, so all the init
        // calls below must come after these two lines.
        setContentView(R.layout.frag_home_page);
        ButterKnife.bind(this);
        isStudentBound = false;

        // Order matters: setupReadingRecords creates readingRecordAdapter, which initHeaderViews
        // and initFooterViews attach to, and initHeaderViews inflates headerView and the banner
        // that the scroll listener, menu, task and teacher-action setup all read from.
        initDrawerListeners();
        initDialogs();
        setupClickListeners();
        setupReadingRecords();
        initHeaderViews();
        // The banner is measured here, so the header has to be inflated first
        setupScrollListener();
        initMenu();
        initTasks();
        initTeacherActions();
        initFooterViews();

        // The JPush registration id is sent to the server with the login token, and separately
        // queued as the push alias through messageHandler.
        uploadRegistrationId();

        pushRegistrationId();

        // Fetches the chat token for the current student and connects RongIM; the same call
        // repeats after a child is bound or a student is switched.
        loadChatToken();

        // The provider starts a network lookup for the id and returns null at once; the name and
        // avatar reach RongIM later, when refreshRongUserInfo's callback refreshes its caches.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                refreshRongUserInfo(userId);
                return null;
            }
        }, true);

    }

    /**
     * Wires the two top-bar icons: the parent avatar opens the left drawer unless it is already
     * open, and the message icon opens the class bulletin.
     */
    private void setupClickListeners() {
        ivParentAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the drawer is open does nothing here; the drawer closes through the
                // drawer item handlers or its own gestures.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }

            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ClassBulletinActivity.class));
            }
        });
    }

    private void setupScrollListener() {

        // Measuring with UNSPECIFIED specs gives the banner's natural height before any layout
        // pass, so the threshold is fixed once at setup rather than read from the laid-out view.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        bannerView.measure(w, h);
        final int height = bannerView.getMeasuredHeight();
        // Shows the bottom line once the list has scrolled past the banner
        rvHomePage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a banner 400 px tall, scrolling down 450 gives an offset of 450
                // and the line shows; scrolling back 100 gives 350 and it hides again.
                scrollOffset += dy;
                if (scrollOffset > height) {
                    viewBottomLine.setVisibility(View.VISIBLE);
                } else {
                    viewBottomLine.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets up the main list: the refresh listener, the first automatic refresh, and the
     * reading-record adapter that the header and footer init methods attach to.
     */
    private void setupReadingRecords() {
        srlHomePagePull.setOnRefreshListener(this);
        // Posting delays the first refresh until the message queue runs it, after initData has
        // finished, so every adapter the callbacks touch exists; setRefreshing(true) shows the
        // spinner the callbacks later turn off.
        srlHomePagePull.post(new Runnable() {
            @Override
            public void run() {
                srlHomePagePull.setRefreshing(true);
                onRefresh();
            }
        });
        rvHomePage.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Starts with no rows; showReadingRecords later supplies at most three records.
        readingRecordAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvHomePage.setAdapter(readingRecordAdapter);

        readingRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are split by view: the confirm button opens the reading record, and
                // the book cover opens the book detail with both the book id and the user's own
                // book id.
                switch (view.getId()) {
                    case R.id.btnConfirm:
                        String readingRecordId = readingRecordAdapter.getItem(position).getReadingRecordId();
                        Intent intent = new Intent(activity, ReadRecordActivity.class);
                        intent.putExtra("readingRecordId", readingRecordId);
                        activity.startActivity(intent);
                        break;
                    case R.id.ivBookIcon:
                        String bookId = readingRecordAdapter.getItem(position).getBookId();
                        Intent bookIntent = new Intent(activity, BookDetailActivity.class);
                        bookIntent.putExtra("bookId", bookId);
                        bookIntent.putExtra("myBookId",readingRecordAdapter.getItem(position).getMyBookId());
                        activity.startActivity(bookIntent);
                        break;
                }
            }
        });
        // A tap anywhere else on the row opens the same reading record as the confirm button.
        readingRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String readingRecordId = readingRecordAdapter.getItem(position).getReadingRecordId();
                Intent intent = new Intent(activity, ReadRecordActivity.class);
                intent.putExtra("readingRecordId", readingRecordId);
                activity.startActivity(intent);
            }
        });
    }

    private void initHeaderViews() {
        // Inflated without a parent so it can be handed to addHeaderView at the end of this
        // method; the views found here are later read by initMenu, initTasks, initTeacherActions
        // and the show methods.
        headerView = LayoutInflater.from(activity).inflate(R.layout.head_home_page, null);
        bannerView = headerView.findViewById(R.id.rpvBanner);
        childName = headerView.findViewById(R.id.tvName);
        childSchool = headerView.findViewById(R.id.tvSchoolName);
        readBooksNum = headerView.findViewById(R.id.tvReadBooksNum);
        averageDayHour = headerView.findViewById(R.id.tvAverageDayHour);
        classRankNo = headerView.findViewById(R.id.tvClassRankNo);
        countryPosition = headerView.findViewById(R.id.tvCountryPosition);
        displayComment = headerView.findViewById(R.id.tvDisplayComment);
        childAvatar = headerView.findViewById(R.id.ivAvatar);
        taskStall = headerView.findViewById(R.id.llTaskStall);
        taskTitleLayout = headerView.findViewById(R.id.llTaskTitle);
        taskTitle = headerView.findViewById(R.id.tvTaskTitle);
        classDynamicStall = headerView.findViewById(R.id.tvClassDynamicStall);

        dolphinIcon = headerView.findViewById(R.id.ivDolphin);
        dolphinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, DolphinActivity.class));
            }
        });

        // These sections start hidden and appear only through callbacks: homeDataCallback shows
        // the dolphin icon and the class-activity stall, and loadNews shows the news block when it
        // has items.
        classDynamicStall.setVisibility(View.GONE);
        dolphinIcon.setVisibility(View.GONE);
        newsLayout = (LinearLayout) headerView.findViewById(R.id.llNews);
        newsLayout.setVisibility(View.GONE);
        newsMore = (TextView) headerView.findViewById(R.id.tvNewsMore);
        newsList = (RecyclerView) headerView.findViewById(R.id.rvHomeNews);
        newsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        newsAdapter = new NewsListAdapter(R.layout.item_news, null);
        newsList.setAdapter(newsAdapter);


        // Opens whatever moreLinkUrl holds at tap time; the button is visible only after loadNews
        // stored a valid URL.
        newsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebPageActivity.class);
                intent.putExtra("linkUrl", moreLinkUrl);
                startActivity(intent);
            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing item, or a link that is empty or fails PhoneUtils.isValidUrl, shows a
                // toast instead of opening WebPageActivity; the two cases use different toast
                // texts.
                NewsReadingMoreHealthEntity.NewsInfosBean newsInfosBean = newsAdapter.getItem
                        (position);
                if (newsInfosBean == null) {
                    ToastUtils.showToast("\u65b0\u95fb\u6570\u636e\u6709\u8bef\uff0c\u5237\u65b0\u8bd5\u8bd5\uff01");
                } else {
                    String linkUrl = newsInfosBean.getLinkUrl();
                    if (!StringUtils.isEmpty(linkUrl) && PhoneUtils.isValidUrl(linkUrl)) {
                        Intent intent = new Intent(activity, WebPageActivity.class);
                        intent.putExtra("linkUrl", linkUrl);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("\u65b0\u95fb\u6570\u636e\u6709\u8bef\uff01");
                    }
                }
            }
        });

        classDynamicTitle = (LinearLayout) headerView.findViewById(R.id.llClassDynamicTitle);
        classDynamicMore = (TextView) headerView.findViewById(R.id.tvClassDynamicMore);
        classDynamicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ClassDynamicListActivity.class));
            }
        });
        classDynamicList = (RecyclerView) headerView.findViewById(R.id.rvClassDynamic);
        classDynamicList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        classDynamicAdapter = new HomeClassDynamicAdapter(R.layout.item_home_class_dynamic, null);
        classDynamicList.setAdapter(classDynamicAdapter);
        // The class-activity and reading-record title rows stay hidden until showReadingActivities
        // and showReadingRecords find data.
        classDynamicTitle.setVisibility(View.GONE);
        readDynamicLine = headerView.findViewById(R.id.tvReadDynamicLine);
        readDynamicTitleLayout = headerView.findViewById(R.id.llReadDynamicTitle);
        readDynamicTitle = headerView.findViewById(R.id.tvReadDynamicTitle);
        readDynamicMore = headerView.findViewById(R.id.tvReadDynamicMore);
        readDynamicTitleLayout.setVisibility(View.GONE);

        readDataStall = headerView.findViewById(R.id.tvReadDataStall);
        readDataTitleLayout = headerView.findViewById(R.id.llReadDataTitle);
        readDataTitle = headerView.findViewById(R.id.tvReadDataTitle);

        readDataLayout = headerView.findViewById(R.id.llReadData);

        // Vertical list of axis labels for the weekly chart, filled by showReadingData; nested
        // scrolling is off so it does not scroll on its own inside the outer list.
        readUnitList = headerView.findViewById(R.id.rvReadUnit);
        readUnitList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        readUnitAdapter = new HomepageReadUnitAdapter(R.layout.item_homepage_read_unit, null);
        readUnitList.setAdapter(readUnitAdapter);
        readUnitList.setNestedScrollingEnabled(false);


        // Horizontal chart items for each entry of weekly reading data; the adapter receives the
        // axis top through setMaxMinutes before its data.
        readDataList = headerView.findViewById(R.id.rvReadData);
        readDataList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        readDataAdapter = new HomepageReadDataAdapter(R.layout.item_homepage_read_data, null);
        readDataList.setAdapter(readDataAdapter);

        childAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ChildHomePageActivity.class));
            }
        });

        // The weekly chart and reading-record sections start hidden until showReadingData and
        // showReadingRecords decide from the response.
        readDynamicLine.setVisibility(View.GONE);
        readDynamicTitleLayout.setVisibility(View.GONE);
        readDataStall.setVisibility(View.GONE);
        readDataTitleLayout.setVisibility(View.GONE);
        readDataLayout.setVisibility(View.GONE);

        // The header becomes the first item of the main list, so it scrolls together with the
        // reading records; this needs readingRecordAdapter from setupReadingRecords.
        readingRecordAdapter.addHeaderView(headerView);
        readDynamicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ReadDynamicActivity.class));
            }
        });
    }

    private void initFooterViews() {
        // The footer holds the recommended-books grid; its views are looked up after
        // addFooterView, which works because the view is already inflated.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.foot_home_page, null);

        readingRecordAdapter.addFooterView(footerView);
        TextView title = footerView.findViewById(R.id.tvTitle);
        title.setText("\u63a8\u8350\u56fe\u4e66");
        TextView tvMore = footerView.findViewById(R.id.tvMore);
        tvMore.setText("\u67e5\u770b\u66f4\u591a");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, RecommendBookActivity.class));
            }
        });

        recommendLine = (TextView) footerView.findViewById(R.id.tvRecommendLine);
        recommendTitleLayout = (LinearLayout) footerView.findViewById(R.id.llRecommendBookTitle);
        recommendList = (RecyclerView) footerView.findViewById(R.id.rvRecommend);
        recommendLine.setVisibility(View.GONE);
        recommendTitleLayout.setVisibility(View.GONE);
        // Three columns, matching the padding to multiples of three in showRecommendBooks.
        recommendList.setLayoutManager(new GridLayoutManager(activity, 3));
        readedBookAdapter = new HomeReadedBookAdapter(R.layout.item_readed_books, null, 2);
        recommendList.setAdapter(readedBookAdapter);
        readedBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder books carry the id "empty" and are ignored, as are null items and
                // null ids; only real books open BookDetailActivity.
                ParentHomeEntity.RecommendBooksBean recommendBooksBean = readedBookAdapter.getItem
                        (position);
                if (recommendBooksBean != null) {
                    String bookId = recommendBooksBean.getBookId();
                    if (bookId != null) {
                        if (!bookId.equals("empty")) {
                            Intent intent = new Intent(activity, BookDetailActivity.class);
                            intent.putExtra("bookId", bookId);
                            intent.putExtra("myBookId",recommendBooksBean.getMyBookId());
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the three drawer dialogs once and routes their callbacks: a bind code goes to
     * bindChildByCode, a chosen student to switchStudent, a delete to unbindStudent, and camera or
     * album choices to permission requests answered in permissionListener.
     */
    private void initDialogs() {
        relateChildDialog = new RelevanceChildDialog(activity);
        relateChildDialog.setListener(new RelevanceChildDialog.RelevanceListener() {
            @Override
            public void onNextStep(String bindCode) {
                bindChildByCode(bindCode);
            }

            @Override
            public void onClose() {
            }
        });

        studentSwitchDialog = new CutIdentityDialog(activity);
        studentSwitchDialog.setListener(new CutIdentityDialog.CutIdentityListener() {
            @Override
            public void onConfirmCut(String studentId, String studentName) {
                // Null ids from the dialog are ignored, so no request is sent.
                if (studentId != null) {
                    switchStudent(studentId, studentName);
                }
            }

            @Override
            public void onDeleteStudent(String studentId, int position) {
                if (studentId != null) {
                    unbindStudent(studentId, position);
                }
            }

            @Override
            public void onClose() {
            }
        });

        photoPickDialog = new AvatarDialog(activity);
        photoPickDialog.setListener(new AvatarDialog.AvatarDialogListener() {
            @Override
            public void onCamera() {
                // The camera needs storage and camera permissions; request code 101 selects the
                // camera branch in permissionListener, and when a rationale is due the library's
                // own rationale dialog is shown.
                com.yanzhenjie.permission.AndPermission.with(NewHomePageActivity.this)
                        .requestCode(101)
                        .permission(Permission.STORAGE, Permission.CAMERA)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
                                com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionListener)
                        .start();
            }

            @Override
            public void onAlbum() {
                // The album needs storage only; request code 100 selects the picker branch in
                // permissionListener.
                com.yanzhenjie.permission.AndPermission.with(NewHomePageActivity.this)
                        .requestCode(100)
                        .permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
                                com.yanzhenjie.permission.AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(permissionListener)
                        .start();
            }
        });
    }

    // Request 100 picks a photo from the album, request 101 takes one with the camera
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        // The root directory must exist before picking or capturing, since
                        // avatarFile and cameraFile both live in it; mkdir creates only that last
                        // directory.
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // One photo, a camera tile and GIFs allowed, no preview; the result comes
                        // back to onActivityResult as request 233.
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled
                                (false).start(NewHomePageActivity.this, 233);
                    } else {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(NewHomePageActivity.this, 300).show();

                    }
                    break;
                case 101:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)
                            && com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The camera writes the full image to cameraFile; request 2 then crops it
                        // in onActivityResult.
                        Intent intent = ImageFileUtils.cameraIntent(ImageFileUtils.fileToUri(cameraFile));
                        startActivityForResult(intent, 2);
                    } else {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(NewHomePageActivity.this, 300).show();

                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled
                                (false).start(NewHomePageActivity.this, 233);
                    }
                    if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(NewHomePageActivity.this, deniedPermissions)) {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(NewHomePageActivity.this, 300).show();
                    }
                    break;
                case 101:
                    if (com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.STORAGE)
                            && com.yanzhenjie.permission.AndPermission.hasPermission(activity, Permission.CAMERA)) {
                        File file = new File(AppConfig.rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        Intent intent = ImageFileUtils.cameraIntent(ImageFileUtils.fileToUri(cameraFile));
                        startActivityForResult(intent, 2);
                    }
                    if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(NewHomePageActivity.this, deniedPermissions)) {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog(NewHomePageActivity.this, 300).show();
                    }
                    break;

            }


        }
    };

    private void initDrawerListeners() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            // 1 - (1 - slideOffset) equals slideOffset, so the content moves by drawer width times
            // open fraction: a 300 px drawer half open (0.5) shifts it 150 px, keeping its edge
            // against the drawer.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the content along with the opening drawer
                drawerLayout.getChildAt(0).setTranslationX(drawerView.getMeasuredWidth() * (1 -
                        (1 - slideOffset)));
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Relating a child starts the bind chain: code entry in the dialog, then bindChildByCode,
        // then RelativeStudentActivity for result 1006.
        slRelevanceChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                relateChildDialog.showAndClear();
            }
        });

        slCutIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                // The student list is fetched lazily: while the dialog holds no students,
                // loadStudents fetches and shows them; once filled, the held list is shown
                // directly.
                if (studentSwitchDialog.getStudentCount() == 0) {
                    loadStudents();
                } else {
                    studentSwitchDialog.show();
                }
            }
        });

        srlChildHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(activity, ChildHomePageActivity.class));
            }
        });

        slRecommendYueZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(activity, RecommendYueZanActivity.class));
            }
        });

        // Unlike the other drawer items, this one leaves the drawer open when starting the next
        // screen.
        slSystemDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SystemDetectionActivity.class));
            }
        });

        slSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity, SettingActivity.class);
                // Passes the bind flag from the latest home data; before any response it is false.
                intent.putExtra("isBind", isBindWeChat);
                startActivity(intent);
            }
        });

        // The drawer avatar starts the avatar chain: dialog, permission, picker or camera, crop,
        // then upload.
        ivDlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                photoPickDialog.show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    uploadAvatar();
                    break;

                case 2:
                    // Crops the camera file into avatarFile with the same arguments as the album
                    // case, so both paths produce the same avatar file.
                    Intent cropIntent = ImageFileUtils.cropIntent(1, 1, 180, 180, true, ImageFileUtils
                            .fileToUri(cameraFile), Uri.fromFile(avatarFile));
                    startActivityForResult(cropIntent, 1);
                    break;
                case 233:
                    if (data != null) {
                        // The picker was limited to one photo, so the first path is the chosen
                        // one.
                        List<String> stringList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        String s = stringList.get(0);
                        Intent corpIntent = ImageFileUtils.cropIntent(1, 1, 180, 180, true, ImageFileUtils
                                .fileToUri(new File(s)), Uri.fromFile(avatarFile));
                        startActivityForResult(corpIntent, 1);
                    }
                    break;
                case 1006:
                    // A child was just bound: the student list reloads into the dialog without
                    // opening it, and the chat token is fetched again.
                    isStudentBound = true;
                    loadStudents();
                    loadChatToken();
                    break;
            }
        }

    }

    /**
     * Sends avatarFile with the login token; avatarChangeCallback then updates both avatar images
     * and refreshes the screen.
     */
    private void uploadAvatar() {
        UploadAvatarRequest uploadAvatarRequest = new UploadAvatarRequest(avatarChangeCallback, this);
        uploadAvatarRequest.setValues(avatarFile, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(uploadAvatarRequest);
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener avatarChangeCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity object) {
            // Loads the local file, so the new avatar shows before the next home data; the
            // ObjectKey adds ImageFileUtils.getFileSuffix() to Glide's cache key, so a cached
            // image of the same path is reused only while that value is unchanged.
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();

            ImageLoader.with(activity).load(avatarFile).signature(new com.bumptech.glide.signature.ObjectKey
                    (ImageFileUtils.getFileSuffix())).apply(options).into(ivDlAvatar);

            ImageLoader.with(activity).load(avatarFile).signature(new com.bumptech.glide.signature.ObjectKey
                    (ImageFileUtils.getFileSuffix())).apply(options).into(ivParentAvatar);
            // The refresh's showParentInfo later loads the server avatar into both image views
            // again.
            onRefresh();
            ToastUtils.showToast("\u4fee\u6539\u5934\u50cf\u6210\u529f!");
        }
    };

    /**
     * Four-column grid of menu entries from the home response; MenuRouter.openMenuEntity decides
     * where each tapped entry leads.
     */
    private void initMenu() {
        menuList = (RecyclerView) headerView.findViewById(R.id.rvHomeMenu);
        menuList.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter = new MenuAdapter(R.layout.item_home_menu, null, 1);
        menuList.setAdapter(menuAdapter);
        menuList.addItemDecoration(new PaddingDecoration(0, DimenUtils.dpToPx(15.0F), 15, 10));
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuEntity item = menuAdapter.getItem(position);
                MenuRouter.openMenuEntity(activity, item);
            }
        });
    }

    /**
     * Task rows open a reading record or a homework by type; the section and its more link stay
     * hidden until showTasksAndTeacherActions receives tasks.
     */
    private void initTasks() {
        taskList = (RecyclerView) headerView.findViewById(R.id.rvHomeTask);
        notCompleteTaskMore = (TextView) headerView.findViewById(R.id.tvNotCompleteTaskMore);
        taskStall.setVisibility(View.GONE);
        taskTitleLayout.setVisibility(View.GONE);
        taskList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        taskAdapter = new HomeTaskAdapter(R.layout.item_home_task, null);
        taskList.setAdapter(taskAdapter);
        notCompleteTaskMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, NotCompleteTaskActivity.class));
            }
        });

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Null items and any type other than 1 or 2 do nothing on click.
                ParentHomeEntity.TasksBean tasksBean = taskAdapter.getItem(position);
                if (tasksBean != null) {
                    int type = tasksBean.getType();
                    // 1: reading record, 2: homework
                    if (type == 1) {
                        Intent intent = new Intent(activity, ReadRecordActivity.class);
                        intent.putExtra("readingRecordId", tasksBean.getReadingRecordId());
                        activity.startActivity(intent);
                    } else if (type == 2) {
                        Intent intent = new Intent(activity, HomeWorkActivity.class);
                        intent.putExtra("homeworkId", tasksBean.getHomeworkId());
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Teacher-action list whose separator, title and more link stay hidden until
     * showTasksAndTeacherActions finds entries.
     */
    private void initTeacherActions() {
        teacherActionsLine = (TextView) headerView.findViewById(R.id.tvTeacherActionsLine);
        teacherActionsTitle = (LinearLayout) headerView.findViewById(R.id.llTeacherActionsTitle);
        commentList = (RecyclerView) headerView.findViewById(R.id.rvHomeComment);
        teacherActionsLine.setVisibility(View.GONE);
        teacherActionsTitle.setVisibility(View.GONE);
        commentList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        teacherActionsAdapter = new HomeTeacherActionsAdapter(R.layout.item_home_comment, null);
        commentList.setAdapter(teacherActionsAdapter);
        teacherCommentMore = (TextView) headerView.findViewById(R.id.tvTeacherCommentMore);
        teacherCommentMore.setVisibility(View.GONE);
        teacherCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, TeacherCommentActivity.class));
            }
        });
    }

    @Override
    protected void initListener() {
        loadAdvertisement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load is started by the pull-to-refresh layout
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            onRefresh();
        }

    }

    /**
     * Verifies the bind code with the login token; a non-null result makes verifyCodeCallback open
     * RelativeStudentActivity with the verified entity for result 1006.
     */
    private void bindChildByCode(String bindCode) {
        ActiveCodeRequest activeCodeRequest = new ActiveCodeRequest(verifyCodeCallback,
                this);
        activeCodeRequest.setValues(bindCode, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(activeCodeRequest);
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener verifyCodeCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<VerifyActiveCodeEntity>() {
        @Override
        public void onNext(VerifyActiveCodeEntity verifyActiveCodeEntity) {
            if (verifyActiveCodeEntity != null) {
                Intent intent = new Intent(activity, RelativeStudentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("verifyActiveCodeEntity", verifyActiveCodeEntity);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1006);
            }
        }
    };

    /**
     * Requests the parent's student list with the login token; studentListCallback hands it to the
     * switch dialog.
     */
    private void loadStudents() {
        LogoutRequest logoutRequest = new LogoutRequest(studentListCallback, this);
        logoutRequest.setToken(ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(logoutRequest);
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener studentListCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentListStudentEntity>() {
        @Override
        public void onNext(ParentListStudentEntity parentListStudentsEntity) {
            // The dialog opens only while isStudentBound is false; the list is loaded into it
            // either way.
            if (parentListStudentsEntity != null) {
                if (!isStudentBound) {
                    studentSwitchDialog.show();
                }
                studentSwitchDialog.loadStudents(parentListStudentsEntity);
            }
        }
    };


    /**
     * On success the chosen student becomes current in the in-memory login entity and in the
     * "user" JSON of the "config" prefs; the dialog then moves that student to the top and hides,
     * home data reloads and the chat token is renewed for that student.
     */
    private void switchStudent(final String studentId, final String studentName) {
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity>() {
            @Override
            public void onNext(ParentLoginEntity object) {
                ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
                loginEntity.setStudentId(studentId);
                loginEntity.setStudentName(studentName);
                SharedPrefs.getInstance("config").putString("user", new Gson().toJson(loginEntity));
                studentSwitchDialog.moveCurrentStudentToTop();
                studentSwitchDialog.hide();
                onRefresh();
                loadChatToken();
            }
        };
        StudentTokenRequest2 studentTokenRequest = new StudentTokenRequest2(callback, this);
        studentTokenRequest.setValues(studentId, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentTokenRequest);
    }


    /**
     * Removes the dialog row at the given position only after the server confirms; a failed
     * request leaves the list unchanged.
     */
    private void unbindStudent(String studentId, final int position) {
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentLoginEntity>() {
            @Override
            public void onNext(ParentLoginEntity object) {
                studentSwitchDialog.removeStudent(position);
                ToastUtils.showToast("\u89e3\u7ed1\u5b69\u5b50\u6210\u529f\uff01");
            }
        };
        StudentLoginRequest studentLoginRequest = new StudentLoginRequest(callback, this);
        studentLoginRequest.setValues(studentId, ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentLoginRequest);
    }

    /**
     * Every success or error stops the spinner, whether the refresh came from a pull, the startup
     * post or code.
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener homeDataCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ParentHomeEntity>() {
        @Override
        public void onNext(final ParentHomeEntity entity) {
            if (srlHomePagePull.isRefreshing()) {
                srlHomePagePull.setRefreshing(false);
            }
            if (entity != null) {
                // Each section is reset from this response, so a section the server no longer
                // fills disappears on the next refresh.
                menuAdapter.setNewData(entity.getMenus());

                dolphinIcon.setVisibility(View.VISIBLE);

                classDynamicStall.setVisibility(View.VISIBLE);

                isBindWeChat = entity.isBindWeChat();
                List<ParentHomeEntity.BannersBean> banners = entity.getBanners();
                // A new banner adapter per response; the click listener captures this response, so
                // click positions index into its banner list, and banners with an empty URL do
                // nothing.
                BannerAdapter bannerAdapter = new BannerAdapter(bannerView, activity, banners);
                bannerView.setAdapter(bannerAdapter);
                bannerView.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ParentHomeEntity.BannersBean bannersBean = entity.getBanners().get(position);
                        if (!StringUtils.isEmpty(bannersBean.getUrl())) {
                            Intent intent = new Intent(activity, WebPageActivity.class);
                            intent.putExtra("linkUrl", bannersBean.getUrl());
                            startActivity(intent);
                        }
                    }
                });

                // Switching is offered only with more than one linked student: 2 shows the drawer
                // item, 1 hides it.
                if (entity.getStudentsNum() > 1) {
                    slCutIdentity.setVisibility(View

                            .VISIBLE);
                } else {
                    slCutIdentity.setVisibility(View
                            .GONE);
                }

                // The message icon shows its hint variant while the notification count is above 0.
                if (entity.getNotifyNum() > 0) {
                    ivMessage.setImageResource(R.drawable.home_message_hint);
                } else {
                    ivMessage.setImageResource(R.drawable.home_message);
                }

                // Both info methods read the same response; showParentInfo also uses the student's
                // name, school and class.
                showStudentInfo(entity);

                showParentInfo(entity);

                showReadingData(entity);

                showReadingRecords(entity);

                showTasksAndTeacherActions(entity);

                showRecommendBooks(entity);

                showReadingActivities(entity);

                // The drawer share entry shows only with a share URL; its listener is set again on
                // each response, so it opens the latest shareInfo.
                final AdvertisementHomeAdvertisementEntity.ShareInfoBean shareInfo =
                        entity.getShareInfo();
                if (shareInfo != null && !StringUtils.isEmpty(shareInfo.getShareUrl())) {
                    srlMyYueZan.setVisibility(View.VISIBLE);
                    srlMyYueZan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawerLayout.closeDrawer(Gravity.START);
                            Intent intent = new Intent(activity, AdWebActivity.class);
                            intent.putExtra("shareInfo",shareInfo);
                            startActivity(intent);
                        }
                    });
                } else {
                    srlMyYueZan.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlHomePagePull.isRefreshing()) {
                srlHomePagePull.setRefreshing(false);
            }
        }
    };

    /**
     * Uses the current student id and token, so after switchStudent it loads the new student's
     * data.
     */
    private void loadHomeData() {
        StudentInfoRequest studentInfoRequest = new StudentInfoRequest(homeDataCallback, this);
        studentInfoRequest.setParams(ParentsApplication.getInstance().getLoginEntity().getStudentId(), ParentsApplication.getInstance()
                .getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentInfoRequest);
    }

    /**
     * News loads independently of home data; the two callbacks touch different views, so either
     * may arrive first.
     */
    private void loadNews() {
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener newsCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<NewsReadingMoreHealthEntity>() {
            @Override
            public void onNext(NewsReadingMoreHealthEntity newsReadingMoreHealthEntity) {
                if (newsReadingMoreHealthEntity != null) {
                    String moreLinkUrl = newsReadingMoreHealthEntity.getMoreLinkUrl();
                    if (!StringUtils.isEmpty(moreLinkUrl) && PhoneUtils.isValidUrl
                            (moreLinkUrl)) {
                        newsMore.setVisibility(View.VISIBLE);
                        // The local variable shadows the field, so the outer reference is needed
                        // to store it.
                        NewHomePageActivity.this.moreLinkUrl = moreLinkUrl;
                    } else {
                        newsMore.setVisibility(View.GONE);
                    }
                    List<NewsReadingMoreHealthEntity.NewsInfosBean> newsInfos =
                            newsReadingMoreHealthEntity.getNewsInfos();
                    // Null or empty news hides the whole block; the adapter still receives the
                    // list.
                    if (newsInfos == null || newsInfos.size() <= 0) {
                        newsLayout.setVisibility(View.GONE);
                    } else {
                        newsLayout.setVisibility(View.VISIBLE);
                    }
                    newsAdapter.setNewData(newsInfos);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        TokenRequest tokenRequest = new TokenRequest(newsCallback, this);
        tokenRequest.setToken(ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tokenRequest);
    }


    /**
     * The top bar and drawer both show the student's name followed by the parent's appellation;
     * the school line adds grade, class and a fixed suffix, and both avatars load the parent's
     * avatar URL.
     */
    private void showParentInfo(ParentHomeEntity entity) {
        ParentHomeEntity.ParentBean parent = entity.getParent();
        if (parent != null) {
            ImageLoader.loadImage(activity, parent.getAvatar(), ivParentAvatar);
            String studentName = entity.getStudent().getName();
            String schoolName = entity.getStudent().getSchool();
            String gradeClass = entity.getStudent().getGradeClass();
            tvParentName.setText(new StringBuffer().append(studentName).append(parent.getAppellation()).toString());
            tvDlName.setText(new StringBuffer().append(studentName).append(parent.getAppellation()).toString());
            tvDlSchoolName.setText(new StringBuffer().append(schoolName).append("  ").append
                    (gradeClass).append("  \u5bb6\u957f").toString());
            ImageLoader.loadImage(activity, parent.getAvatar(), ivDlAvatar);
        }
    }

    /**
     * Fills the child stats in the header; nothing changes when the response has no student.
     */
    private void showStudentInfo(ParentHomeEntity entity) {
        ParentHomeEntity.StudentBean student = entity.getStudent();
        if (student != null) {
            ImageLoader.loadImage(activity, student.getAvatar(), childAvatar);
            // String.valueOf prints "null" for a null name rather than throwing.
            childName.setText(String.valueOf(student.getName()));
            childSchool.setText(new StringBuffer().append(student.getSchool()).append("  ").append
                    (student.getGradeClass()).toString());
            readBooksNum.setText(String.valueOf(student.getReadBooksNum()));
            // Minutes become hours with at most one decimal in the default locale: 95 minutes
            // gives 1.583, shown as 1.6, and 120 gives 2.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String formatFloat = numberFormat.format(student.getAverageDayMinutes() / 60.0);
            averageDayHour.setText(formatFloat);
            classRankNo.setText(String.valueOf(student.getClassRankNo()));
            // The percentage comes straight from the server and sits between two fixed text
            // pieces.
            countryPosition.setText(new StringBuffer().append("\u6253\u8d25\u4e86").append
                    (student.getCountryPosition()).append("%\u7684\u676d\u5dde\u540c\u9f84\u5c0f\u5b66\u751f").toString());
            displayComment.setText(student.getDisplayComment());
        }
    }

    /**
     * Shows the weekly chart only when there is at least one day of data; the title uses the
     * student's name.
     */
    private void showReadingData(ParentHomeEntity homeEntity) {
        List<ParentHomeEntity.WeekReadingDataBean> weekReadingData = homeEntity.getWeekReadingData();
        if (weekReadingData == null || weekReadingData.size() == 0) {
            readDataStall.setVisibility(View.GONE);
            readDataTitleLayout.setVisibility(View.GONE);
            readDataLayout.setVisibility(View.GONE);
        } else {
            readDataStall.setVisibility(View.VISIBLE);
            readDataTitleLayout.setVisibility(View.VISIBLE);
            readDataLayout.setVisibility(View.VISIBLE);
            readDataTitle.setText(new StringBuffer().append(homeEntity.getStudent().getName()).append("\u8fd1\u671f\u9605\u8bfb\u6570\u636e(\u5206\u949f)"));
            List<Integer> mins = new ArrayList<>();
            for (int i = 0; i < weekReadingData.size(); i++) {
                mins.add(weekReadingData.get(i).getMinutes());
            }


            // Y-axis labels: the maximum rounded up to the next multiple of 5, four even steps, then 0
            List<Integer> yData = new ArrayList<>();
            int max = Collections.max(mins);
            // The remainder step always adds at least 1, so an exact multiple still moves up: 23
            // gives 25, 25 gives 30, 0 gives 5. For 25 the labels read 25, 20, 15, 10, 5, 0, with
            // exact division since maxNum is a multiple of 5.
            int maxNum = max + 5 - max % 5;
            yData.add(maxNum);
            for (int i = 4; i > 0; i--) {
                yData.add(maxNum / 5 * i);
            }
            yData.add(0);

            // The chart adapter gets the same top value the labels start with, before its data
            // arrives at the end of the method.
            readDataAdapter.setMaxMinutes(maxNum);

            readUnitAdapter.setNewData(yData);
        }
        // Runs for null or empty data too, clearing the chart items while the section is hidden.
        readDataAdapter.setNewData(weekReadingData);
    }

    /**
     * At most three records become rows of the main list; from four on the more link appears, so 5
     * records show the first 3.
     */
    private void showReadingRecords(ParentHomeEntity homeEntity) {
        List<ParentHomeEntity.ReadingRecordsBean> readingRecords = homeEntity.getReadingRecords();
        if (readingRecords == null || readingRecords.size() == 0) {
            readDynamicLine.setVisibility(View.GONE);
            readDynamicTitleLayout.setVisibility(View.GONE);
            // Clears the rows; the header and footer stay, since they were added to the adapter
            // separately.
            readingRecordAdapter.setNewData(null);
        } else {

            if (readingRecords.size() > 3) {
                readDynamicMore.setVisibility(View.VISIBLE);
                List<ParentHomeEntity.ReadingRecordsBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(readingRecords.get(i));
                }
                readingRecordAdapter.setNewData(list);
            } else {
                readDynamicMore.setVisibility(View.GONE);
                readingRecordAdapter.setNewData(readingRecords);
            }
            readDynamicLine.setVisibility(View.VISIBLE);
            readDynamicTitleLayout.setVisibility(View.VISIBLE);
            readDynamicTitle.setText(new StringBuffer().append(homeEntity.getStudent().getName()).append("\u9605\u8bfb\u52a8\u6001"));
        }

    }

    private void showTasksAndTeacherActions(ParentHomeEntity homeEntity) {
        List<ParentHomeEntity.TasksBean> tasks = homeEntity.getTasks();
        if (tasks == null || tasks.size() == 0) {
            taskStall.setVisibility(View.GONE);
            taskTitleLayout.setVisibility(View.GONE);
            taskAdapter.setNewData(null);
        } else {
            // The threshold is more than two and three items are copied, so 3 tasks show all three
            // with the more link visible, while 2 show both without it.
            if (homeEntity.getTasks().size() > 2) {
                List<ParentHomeEntity.TasksBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(tasks.get(i));
                }
                taskAdapter.setNewData(list);
                notCompleteTaskMore.setVisibility(View.VISIBLE);
            } else {
                taskAdapter.setNewData(tasks);
                notCompleteTaskMore.setVisibility(View.GONE);

            }
            taskStall.setVisibility(View.VISIBLE);
            taskTitleLayout.setVisibility(View.VISIBLE);
            // The count in the title comes from getTaskNum, not from the list, so it can exceed
            // the three rows shown.
            taskTitle.setText(new StringBuffer().append("\u5f85\u5b8c\u6210\u4efb\u52a1").append("(").append
                    (homeEntity.getTaskNum()).append(")").toString());
        }

        List<ParentHomeEntity.TeacherActionsBean> teacherActions = homeEntity.getTeacherActions();
        if (teacherActions == null || teacherActions.size() == 0) {
            teacherActionsLine.setVisibility(View.GONE);
            teacherActionsTitle.setVisibility(View.GONE);
            teacherActionsAdapter.setNewData(null);
        } else {
            teacherActionsLine.setVisibility(View.VISIBLE);
            teacherActionsTitle.setVisibility(View.VISIBLE);
            // Teacher actions use the same cap of three rows, with the more link from four on.
            if (teacherActions.size() > 3) {
                List<ParentHomeEntity.TeacherActionsBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(teacherActions.get(i));
                }
                teacherActionsAdapter.setNewData(list);
                teacherCommentMore.setVisibility(View.VISIBLE);
            } else {
                teacherActionsAdapter.setNewData(teacherActions);
                teacherCommentMore.setVisibility(View.GONE);

            }
        }
    }

    private void showRecommendBooks(ParentHomeEntity homeEntity) {
        List<ParentHomeEntity.RecommendBooksBean> recommendBooks = homeEntity.getRecommendBooks();
        if (recommendBooks == null || recommendBooks.size() == 0) {
            recommendLine.setVisibility(View.GONE);
            recommendTitleLayout.setVisibility(View.GONE);
            readedBookAdapter.setNewData(null);
        } else {
            recommendLine.setVisibility(View.VISIBLE);
            recommendTitleLayout.setVisibility(View.VISIBLE);
            // Pads the grid to a full row with "empty" placeholder books
            if (recommendBooks.size() % 3 != 0) {
                // Padding changes the response's own list: 4 books get 2 placeholders to reach 6,
                // 2 books get 1 to reach 3. Only the first three are shown, so placeholders appear
                // only when fewer than three real books exist.
                int cha = 3 - (recommendBooks.size() % 3);
                for (int i = 0; i < cha; i++) {
                    ParentHomeEntity.RecommendBooksBean bean = new ParentHomeEntity
                            .RecommendBooksBean();
                    bean.setBookId("empty");
                    recommendBooks.add(bean);
                }
            }
            if (recommendBooks.size() > 3) {
                List<ParentHomeEntity.RecommendBooksBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    // getRecommendBooks returns the same list that was padded above.
                    list.add(homeEntity.getRecommendBooks().get(i));

                }
                readedBookAdapter.setNewData(list);
            } else {
                readedBookAdapter.setNewData(homeEntity.getRecommendBooks());
            }
        }
    }

    /**
     * Class activities follow the same cap of three rows with the more link from four on; no data
     * hides the title and clears the list.
     */
    private void showReadingActivities(ParentHomeEntity homeEntity) {
        List<ParentHomeEntity.ReadingActivitiesBean> readingActivities = homeEntity
                .getReadingActivities();
        if (readingActivities == null || readingActivities.size() == 0) {
            classDynamicTitle.setVisibility(View.GONE);
            classDynamicAdapter.setNewData(null);
        } else {
            classDynamicTitle.setVisibility(View.VISIBLE);
            if (readingActivities.size() > 3) {
                classDynamicMore.setVisibility(View.VISIBLE);
                List<ParentHomeEntity.ReadingActivitiesBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(readingActivities.get(i));
                }
                classDynamicAdapter.setNewData(list);
            } else {
                classDynamicMore.setVisibility(View.GONE);
                classDynamicAdapter.setNewData(readingActivities);
            }
        }
    }

    private void uploadRegistrationId() {
        // The null listener means the response is not handled here; the server just receives the
        // registration id.
        DeviceTokenRequest tokenRequest = new DeviceTokenRequest(null, this);
        tokenRequest.setParams(JPushInterface.getRegistrationID(activity), ParentsApplication.getInstance().getLoginEntity()
                .getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tokenRequest);
    }

    private void pushRegistrationId() {
        // Goes through messageHandler message 1001, the same path tagAliasCallback uses to retry.
        String rid = JPushInterface.getRegistrationID(activity);
        Log.i("registrationID", rid + "**");
        messageHandler.sendMessage(messageHandler.obtainMessage(1001, rid));
    }

    @Override
    public void onRefresh() {
        loadHomeData();
        loadNews();
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener chatTokenCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ChatTokenEntity>() {
        // Stores the whole entity as JSON under "chatData" in the "config" prefs, then connects
        // RongIM with its token through MenuRouter.
        @Override
        public void onNext(ChatTokenEntity chatTokenEntity) {
            if (chatTokenEntity != null) {
                SharedPrefs.getInstance("config").putString("chatData", new Gson().toJson(chatTokenEntity));
                MenuRouter.connectRongIM(chatTokenEntity.getChatToken());
            }
        }
    };

    /**
     * Sends both the token and the student id, so the chat connection follows the current student.
     */
    private void loadChatToken() {
        StudentTokenRequest4 studentTokenRequest4 = new StudentTokenRequest4(chatTokenCallback, this);
        ParentLoginEntity user = ParentsApplication.getInstance().getLoginEntity();
        studentTokenRequest4.setParams(user.getToken(), user.getStudentId());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentTokenRequest4);
    }

    /**
     * Writes one name and avatar under the same id into RongIM's user, group and discussion
     * caches, so that id gets a name in any of those conversation kinds; the lookup is scoped by
     * the current student id.
     */
    private void refreshRongUserInfo(final String rongId) {
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ChatTokenEntity>() {
            @Override
            public void onNext(ChatTokenEntity chatTokenEntity) {
                if (chatTokenEntity != null) {
                    UserInfo userInfo = new UserInfo(rongId, chatTokenEntity.getName(), Uri
                            .parse(chatTokenEntity.getAvatar()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    Group group = new Group(rongId, chatTokenEntity.getName(), Uri.parse(chatTokenEntity
                            .getAvatar()));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    Discussion discussion = new Discussion(rongId, chatTokenEntity.getName());
                    RongIM.getInstance().refreshDiscussionCache(discussion);
                }
            }
        };

        TargetMemberRequest targetMemberRequest = new TargetMemberRequest(httpResultCallback, this);
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        targetMemberRequest.setParams(parentLoginEntity.getToken(), parentLoginEntity.getStudentId
                (), rongId);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(targetMemberRequest);
    }

    private void loadAdvertisement() {
        final ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<AdvertisementHomeAdvertisementEntity>() {
            @Override
            public void onNext(final AdvertisementHomeAdvertisementEntity advertisementHomeAdvertisementEntity) {
                // Nothing is shown for a null response or one whose id equals the fixed constant
                // id; otherwise the dialog reports which button was tapped.
                if (advertisementHomeAdvertisementEntity != null && !advertisementHomeAdvertisementEntity.getAdvertisementId().equals("00000000-0000-0000-0000-000000000000")) {
                    AdvertisementDialog dialog = new AdvertisementDialog(activity,
                            advertisementHomeAdvertisementEntity);
                    dialog.setListener(new AdvertisementDialog.AdvertisementListener() {
                        @Override
                        public void onPrimaryClick() {
                            // Click types 1 and 2 tell the two dialog buttons apart in the record
                            // sent by recordAdvertisementClick.
                            recordAdvertisementClick(advertisementHomeAdvertisementEntity
                                    .getAdvertisementId(), 1);
                        }

                        @Override
                        public void onSecondaryClick() {
                            recordAdvertisementClick(advertisementHomeAdvertisementEntity
                                    .getAdvertisementId(), 2);
                        }
                    });
                    dialog.show();
                }
            }
        };
        StudentTokenRequest studentTokenRequest = new StudentTokenRequest(callback, this);
        studentTokenRequest.setTokenAndStudentId(parentLoginEntity.getToken(),
                parentLoginEntity.getStudentId());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentTokenRequest);
    }

    /**
     * Sends token, advertisement id and click type with no listener, so the result is ignored.
     */
    private void recordAdvertisementClick(String advertisementId, int clickType) {
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        AdvertisementRecordRequest recordRequest = new AdvertisementRecordRequest(null, this);
        recordRequest.setValues(parentLoginEntity.getToken(), advertisementId, clickType);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(recordRequest);
    }

    // Sets the JPush alias carried by message 1001
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("TAG", "Set tag and alias success");
                    break;
                case 6002:
                    Log.e("TAG", "Set tag and alias fail");
                    // Retries after one minute
                    messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1001, alias),
                            1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Set tag and alias fail");
                    break;
            }
        }
    };

}
