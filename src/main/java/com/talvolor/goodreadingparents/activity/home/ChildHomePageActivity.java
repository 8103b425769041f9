/*
 * Shows a parent the child's home page as one vertical list whose content depends on which header
 * tab is selected: reading records with statistics and book grids, paged homework, or paged
 * writings. initData binds the views, builds the headers and footer through initHeaderViews, wires
 * the tab clicks in bindTabClicks and posts the first refresh. onRefresh resets the page index and
 * dispatches on currentTab to loadStudentHome, loadHistoryHomework or loadWritings. Each loader
 * sends the logged-in parent's student id and token through HttpManager, and its callback stops
 * the pull-to-refresh spinner and fills the matching adapter. One profile header view is moved
 * between the three list adapters on every tab switch, and pageIndex and pageSize are shared by
 * both paged tabs.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.PagedListRequest;
import com.talvolor.goodreadingparents.request.PagedRequest;
import com.talvolor.goodreadingparents.request.StudentTokenRequest3;
import com.talvolor.goodreadingparents.request.WritingLikeRequest;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.read.ReadDynamicActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.ReadedBooksActivity;
import com.talvolor.goodreadingparents.activity.read.ReadingBooksActivity;
import com.talvolor.goodreadingparents.adapter.ChildCompositionAdapter;
import com.talvolor.goodreadingparents.adapter.HistoryJobAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;
import com.talvolor.goodreadingparents.adapter.HomepageReadDataAdapter;
import com.talvolor.goodreadingparents.adapter.HomepageReadUnitAdapter;
import com.talvolor.goodreadingparents.adapter.TodayJobAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.entity.StudentHomeWorkPageEntity;
import com.talvolor.goodreadingparents.entity.StudentStudentHomeEntity;
import com.talvolor.goodreadingparents.entity.StudentWritingPageEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.talvolor.goodreadingparents.ui.MyLinearLayoutManager;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the swipe-refresh listener itself, so the pull gesture, the posted first load and
 * every tab click all go through the same onRefresh dispatch.
 */
public class ChildHomePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rvChildHomePage)
    RecyclerView rvChildHomePage;

    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    //列表头部View
    private View headerView;
    //阅读头部View
    private View readHeaderView;
    /**
     * Footer holding the reading-books and finished-books grids; it is added only to readAdapter,
     * so it appears on the reading tab alone.
     */
    private View footerView;
    /**
     * Header with today's homework list and the history title. It is inflated in initHeaderViews
     * but attached to historyJobAdapter, below headerView, only when the homework tab is clicked.
     */
    private View jobHeaderView;


    /**
     * Profile labels inside headerView, filled by showStudentInfo from the student part of the
     * home response; they keep their inflated content until the first reading-tab response
     * arrives.
     */
    private TextView nameText;
    private TextView classRankingText;
    private TextView parentNameText;
    private TextView moonNumText;
    private TextView starNumText;
    private TextView sunNumText;

    /**
     * Per-category counts shown above the tabs; they are written only by showStudentInfo, so they
     * change only when the reading tab loads.
     */
    private TextView readNumText;
    private TextView jobNumText;
    private TextView diaryNumText;
    private TextView compositionNumText;

    /**
     * Tab containers inside headerView; bindTabClicks attaches click listeners to readLayout,
     * jobLayout and compositionLayout.
     */
    private LinearLayout readLayout;
    private LinearLayout jobLayout;
    private LinearLayout diaryLayout;
    private LinearLayout compositionLayout;
    /**
     * Tab labels styled by updateTabStyle: the selected one gets a coloured dot drawable and an
     * accent colour, and the rest are reset to grey with no drawable.
     */
    private TextView readTypeText;
    private TextView jobTypeText;
    private TextView diaryTypeText;
    private TextView compositionTypeText;


    /**
     * Adapter for the reading tab. initData creates it before initHeaderViews runs, because that
     * method attaches headerView, readHeaderView and footerView to it.
     */
    private HomeReadAdapter readAdapter;
    /**
     * Three-column grid adapter for books being read, shown inside footerView.
     */
    private HomeReadingAdapter homeReadingAdapter;
    /**
     * Adapter for today's homework inside jobHeaderView; it is created up front in
     * initHeaderViews, so the homework tab click can set its listener right away.
     */
    private TodayJobAdapter todayJobAdapter;
    /**
     * Created lazily on the first homework tab click and null until then, which is why tab
     * switches go through removeHeader's null check.
     */
    private HistoryJobAdapter historyJobAdapter;
    /**
     * Three-column grid adapter for finished books, shown inside footerView.
     */
    private HomeReadedBookAdapter homeReadedBookAdapter;

    private ImageView avatarImage;
    private ImageView parentAvatarImage;

    /**
     * Selected tab: 0 reading, 1 homework, 3 composition. onRefresh sends no request for any other
     * value.
     */
    private int currentTab;

    /**
     * Reading statistics in readHeaderView, written as plain numbers by showReadStats.
     */
    private TextView classicRatioText;
    private TextView confirmRatioText;
    private TextView averageDayMinutesText;
    private TextView avgDayReadWordText;

    /**
     * readDataAdapter receives the week's reading entries and the scale maximum, and
     * readUnitAdapter receives the six scale values; both are filled in showReadStats.
     */
    private HomepageReadDataAdapter readDataAdapter;
    private HomepageReadUnitAdapter readUnitAdapter;


    /**
     * Container for the weekly chart; it stays hidden until a response carries at least one day of
     * reading data.
     */
    private RelativeLayout readDataLayout;
    private RecyclerView readDataList;
    private RecyclerView readUnitList;


    /**
     * Reading-record section title and its more link in readHeaderView; the section shows only
     * when records exist, the link only when there are more than three.
     */
    private TextView readRecordStall;
    private LinearLayout readRecordTitleLayout;
    private TextView readDynamicMore;


    /**
     * Reading-books section in footerView; hidden until showBooks receives a non-empty list.
     */
    private RecyclerView homeReadingList;
    private TextView readingBookTitle;
    private TextView readingBooksMore;

    private LinearLayout readingBookTitleLayout;
    private LinearLayout readingStallLayout;


    /**
     * Today-homework widgets in jobHeaderView; todayJobTitleLayout and todayJobList become visible
     * only when today's homework has entries, and historyTitle only when a history page is
     * non-empty.
     */
    private RecyclerView todayJobList;
    private TextView todayJobTitle;
    private LinearLayout todayJobTitleLayout;
    private TextView jobStall;
    private TextView historyTitle;

    /**
     * Finished-books section in footerView, handled by showBooks the same way as the reading-books
     * section.
     */
    private TextView readedBooksMore;
    private LinearLayout readedBookStallLayout;
    private RecyclerView homeReadedList;
    private TextView readedBookTitle;
    private LinearLayout readedBookTitleLayout;


    /**
     * Adapter for the composition tab, created lazily on its first click, so it is null before
     * that.
     */
    private ChildCompositionAdapter compositionAdapter;

    /**
     * Current page for whichever paged tab is active. onRefresh resets it to 1, load-more
     * increments it before requesting, and a failed request decrements it again but never below 1.
     */
    private int pageIndex;
    /**
     * Page size sent with each paged request, and the threshold for deciding whether another page
     * may exist.
     */
    private int pageSize;
    /**
     * True once the last history or writing page came back with fewer than pageSize items, so
     * load-more stops requesting for that tab.
     */
    private boolean historyLoadEnd;
    private boolean writingLoadEnd;

    /**
     * Sets the starting tab and paging values; onRefresh and bindTabClicks read them, so they must
     * hold these values before the first refresh runs.
     */
    @Override
    protected void initView() {

        currentTab = 0;
        pageIndex = 1;
        pageSize = 10;

    }

    /**
     * Builds the screen in a fixed order: content view and binding, title bar, refresh listener
     * and posted first load, the outer list with readAdapter, then the headers and the tab
     * listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and bound before any bound view field below is touched.
        setContentView(R.layout.act_child_home_page);
        ButterKnife.bind(this);
        initTitleBar();

        srlPull.setOnRefreshListener(this);
        // Posting delays the first refresh until initData has finished and the layout has run. By
        // then initHeaderViews has set up every field the response handler writes to, and the
        // spinner is visible while the request is pending.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                // setRefreshing only shows the spinner and does not call the listener, so
                // onRefresh is called directly on the next line to start the load.
                srlPull.setRefreshing(true);
                onRefresh();
            }
        });

        rvChildHomePage.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Created with no data; initHeaderViews below attaches the headers and footer to this
        // instance, so it has to exist first.
        readAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvChildHomePage.setAdapter(readAdapter);
        initHeaderViews();
        // The tab listeners use the layouts that initHeaderViews looked up, so this call must come
        // after it.
        bindTabClicks();
    }

    /**
     * Back closes the activity; the title starts generic and showStudentInfo replaces it with the
     * child's name once data arrives.
     */
    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCenterTitle.setText("孩子主页");

    }

    private void bindTabClicks() {
        // Styles the initial tab, currentTab 0 from initView, before any click happens.
        updateTabStyle(currentTab);
        // Switching to reading: headerView is first taken off the other adapters, because a view
        // can have only one parent at a time.
        readLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 0;
                onRefresh();
                updateTabStyle(currentTab);
                // removeHeader tolerates the homework and composition adapters not having been
                // created yet.
                removeHeader(historyJobAdapter, headerView);
                removeHeader(compositionAdapter, headerView);
                if (readAdapter != null) {
                    readAdapter.removeHeaderView(headerView);
                } else {
                    readAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
                }
                // Both headers are removed and re-added in this order so headerView always sits
                // above readHeaderView, whether or not they were attached before.
                readAdapter.removeHeaderView(readHeaderView);
                readAdapter.addHeaderView(headerView);
                readAdapter.addHeaderView(readHeaderView);
                rvChildHomePage.setAdapter(readAdapter);
            }
        });
        // Switching to homework mirrors the reading case with jobHeaderView as the second header;
        // the adapter is created on first use and all its listeners are set again on every click.
        jobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 1;
                onRefresh();
                updateTabStyle(currentTab);
                removeHeader(readAdapter, headerView);
                removeHeader(compositionAdapter, headerView);
                if (historyJobAdapter != null) {
                    historyJobAdapter.removeHeaderView(headerView);
                } else {
                    historyJobAdapter = new HistoryJobAdapter(R.layout.item_today_job, null);
                }
                historyJobAdapter.removeHeaderView(jobHeaderView);
                historyJobAdapter.addHeaderView(headerView);
                historyJobAdapter.addHeaderView(jobHeaderView);
                rvChildHomePage.setAdapter(historyJobAdapter);
                // Once the last page came back short, the adapter is told there is nothing more;
                // otherwise the next page is requested. Example: with pageSize 10, a first page of
                // 10 items leaves historyLoadEnd false, so the next scroll to the end asks for
                // page 2.
                historyJobAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {

                        if (historyLoadEnd) {
                            historyJobAdapter.loadMoreEnd();
                        } else {
                            pageIndex++;
                            loadHistoryHomework();
                        }
                    }
                }, rvChildHomePage);

                // Tapping a child view in today's homework opens HomeWorkActivity with the item's
                // homeworkId; items without an id are ignored.
                todayJobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        StudentHomeWorkPageEntity.TodayHomeworkBean item = todayJobAdapter.getItem(position);
                        if (item != null) {
                            String homeworkId = item.getHomeworkId();
                            if (homeworkId != null) {
                                Intent intent = new Intent(activity, HomeWorkActivity.class);
                                intent.putExtra("homeworkId", homeworkId);
                                startActivity(intent);
                            }
                        }
                    }
                });

                // History items open the same screen with their own homeworkId, again skipping
                // items without one.
                historyJobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        StudentHomeWorkPageEntity.HistoryHomeworkBean item = historyJobAdapter.getItem(position);
                        if (item != null) {
                            String homeworkId = item.getHomeworkId();
                            if (homeworkId != null) {
                                Intent intent = new Intent(activity, HomeWorkActivity.class);
                                intent.putExtra("homeworkId", homeworkId);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

        });
        // The composition tab uses only headerView as a header, so only that view is removed and
        // re-added before the adapter is installed.
        compositionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 3;
                onRefresh();
                updateTabStyle(currentTab);
                removeHeader(readAdapter, headerView);
                removeHeader(historyJobAdapter, headerView);

                if (compositionAdapter != null) {
                    compositionAdapter.removeHeaderView(headerView);
                } else {
                    compositionAdapter = new ChildCompositionAdapter(R.layout.item_child_home_composition_task, null);
                }
                compositionAdapter.addHeaderView(headerView);
                rvChildHomePage.setAdapter(compositionAdapter);
                // Same paging rule as the homework tab, using writingLoadEnd and loadWritings;
                // pageIndex is shared, and onRefresh reset it to 1 when this tab was selected.
                compositionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (writingLoadEnd) {
                            compositionAdapter.loadMoreEnd();
                        } else {
                            pageIndex++;
                            loadWritings();
                        }
                    }
                }, rvChildHomePage);
                // A row click opens CompositionTaskDetailActivity, passing the student writing id
                // under the WritingTaskId extra.
                compositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        StudentWritingPageEntity.WritingsBean item = compositionAdapter.getItem(position);
                        if (item != null) {
                            String studentWritingId = item.getStudentWritingId();
                            if (studentWritingId != null) {
                                Intent intent = new Intent(activity, CompositionTaskDetailActivity.class);
                                intent.putExtra("WritingTaskId", studentWritingId);
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Any child click the adapter reports toggles the like: the request asks for the
                // opposite of the item's current isLike state.
                compositionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        StudentWritingPageEntity.WritingsBean item = compositionAdapter.getItem(position);
                        if (item != null) {
                            toggleLike(!item.isIsLike(), position, item.getStudentWritingId());
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends a like or unlike for one writing. On success the item at position is looked up again
     * and gets the server's like state and count, then the list is redrawn; nothing changes if the
     * entity or the item is null.
     */
    private void toggleLike(boolean isLike, final int position, String studentWritingId) {

        HttpOnNextListener callback = new HttpOnNextListener<WritingLikeStudentWritingEntity>() {

            @Override
            public void onNext(WritingLikeStudentWritingEntity entity) {
                if (entity != null) {
                    StudentWritingPageEntity.WritingsBean item = compositionAdapter.getItem(position);
                    if (item != null) {
                        item.setIsLike(entity.isIsLike());
                        item.setLikeNum(entity.getLikeNum());
                        // notifyDataSetChanged rebinds all rows, not only the one whose like
                        // changed.
                        compositionAdapter.notifyDataSetChanged();
                    }
                }
            }

        };

        WritingLikeRequest request = new WritingLikeRequest(callback, this);
        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        // Student id and token come from the login entity held by the application, the same pair
        // every request in this screen sends.
        request.setParams(studentWritingId, isLike, parent.getStudentId(), parent.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);

    }


    /**
     * Inflates headerView, readHeaderView, footerView and jobHeaderView with no parent and looks
     * each child view up once into a field. The first three are attached to readAdapter. Sections
     * that depend on data start hidden and are revealed by the show methods.
     */
    private void initHeaderViews() {

        headerView = LayoutInflater.from(activity).inflate(R.layout.head_child_home_page, null);
        // Added first, so it sits above readHeaderView in the reading list.
        readAdapter.addHeaderView(headerView);
        //姓名
        nameText = headerView.findViewById(R.id.tvName);
        //班级排名
        classRankingText = headerView.findViewById(R.id.tvClassRanking);
        //父母姓名
        parentNameText = headerView.findViewById(R.id.tvParentName);
        //月亮数
        moonNumText = headerView.findViewById(R.id.tvMoonNum);
        //太阳数
        sunNumText = headerView.findViewById(R.id.tvSunNum);
        //星星数
        starNumText = headerView.findViewById(R.id.tvStarNum);

        //阅读数量
        readNumText = headerView.findViewById(R.id.tvReadNumber);
        //作业数量
        jobNumText = headerView.findViewById(R.id.tvJobNumber);
        //日记数量
        diaryNumText = headerView.findViewById(R.id.tvDiaryNumber);
        //写作
        compositionNumText = headerView.findViewById(R.id.tvCompositionNumber);

        avatarImage = headerView.findViewById(R.id.ivAvatar);
        parentAvatarImage = headerView.findViewById(R.id.ivParentAvatar);

        readLayout = headerView.findViewById(R.id.llRead);
        jobLayout = headerView.findViewById(R.id.llJob);
        diaryLayout = headerView.findViewById(R.id.llDiary);
        compositionLayout = headerView.findViewById(R.id.llComposition);

        readTypeText = headerView.findViewById(R.id.tvReadType);
        jobTypeText = headerView.findViewById(R.id.tvJobType);
        diaryTypeText = headerView.findViewById(R.id.tvDiaryType);
        compositionTypeText = headerView.findViewById(R.id.tvCompositionType);


        // Added second, so it renders below the profile header.
        readHeaderView = LayoutInflater.from(activity).inflate(R.layout.head_child_home_read, null);
        readAdapter.addHeaderView(readHeaderView);

        //经典书目占比
        classicRatioText = readHeaderView.findViewById(R.id.tvClassicRatio);
        //确认率
        confirmRatioText = readHeaderView.findViewById(R.id.tvConfirmRatio);
        //平均每天阅读时长
        averageDayMinutesText = readHeaderView.findViewById(R.id.tvAverageDayMinutes);
        //日均阅读字数
        avgDayReadWordText = readHeaderView.findViewById(R.id.tvAvgDayReadWord);

        readDataLayout = readHeaderView.findViewById(R.id.rlReaData);
        readUnitList = readHeaderView.findViewById(R.id.rvReadUnit);
        readDataList = readHeaderView.findViewById(R.id.rvReadData);
        // The statistics block uses a shared title layout; its own more link is hidden because
        // there is no page behind it.
        TextView title = readHeaderView.findViewById(R.id.tvTitle);
        title.setText("阅读统计(分钟)");

        TextView readStatisticsMore = readHeaderView.findViewById(R.id.tvMore);
        readStatisticsMore.setVisibility(View.GONE);

        // Days scroll horizontally; the scale list below is vertical with nested scrolling off, so
        // it moves with the outer list.
        readDataList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        readDataAdapter = new HomepageReadDataAdapter(R.layout.item_homepage_read_data, null);
        readDataList.setAdapter(readDataAdapter);

        readUnitList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        readUnitAdapter = new HomepageReadUnitAdapter(R.layout.item_homepage_read_unit, null);
        readUnitList.setAdapter(readUnitAdapter);
        readUnitList.setNestedScrollingEnabled(false);
        // The chart stays hidden until showReadStats finds weekly data.
        readDataLayout.setVisibility(View.GONE);

        //在读与已读书目
        footerView = LayoutInflater.from(activity).inflate(R.layout.foot_home_read, null);
        readAdapter.addFooterView(footerView);
        //正在阅读书目摊位
        readingStallLayout = footerView.findViewById(R.id.llReadingStall);
        readingBookTitleLayout = footerView.findViewById(R.id.llReadingBookTitle);
        readingBookTitle = footerView.findViewById(R.id.tvReadingBookTitle);
        readingBooksMore = footerView.findViewById(R.id.tvReadingBooksMore);
        readingStallLayout.setVisibility(View.GONE);
        readingBookTitleLayout.setVisibility(View.GONE);
        homeReadingList = footerView.findViewById(R.id.rvHomeReading);
        // Three columns; showBooks pads lists of one or two books with placeholder items so the
        // row is filled.
        homeReadingList.setLayoutManager(new GridLayoutManager(activity, 3));
        homeReadingAdapter = new HomeReadingAdapter(R.layout.item_home_book, null);
        homeReadingList.setAdapter(homeReadingAdapter);
        //正在阅读的书目更多
        readingBooksMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReadingBooksActivity.class);
                startActivity(intent);
            }
        });
        //阅读过书目摊位
        readedBookStallLayout = footerView.findViewById(R.id.llReadedBookStall);
        readedBookTitleLayout = footerView.findViewById(R.id.llReadedBookTitle);
        readedBookStallLayout.setVisibility(View.GONE);
        readedBookTitleLayout.setVisibility(View.GONE);
        readedBookTitle = footerView.findViewById(R.id.tvReadedBookTitle);
        readedBooksMore = footerView.findViewById(R.id.tvReadedBooksMore);
        homeReadedList = footerView.findViewById(R.id.rvHomeReaded);

        homeReadedList.setLayoutManager(new GridLayoutManager(activity, 3));
        homeReadedBookAdapter = new HomeReadedBookAdapter(R.layout.item_readed_books, null, 2);
        homeReadedList.setAdapter(homeReadedBookAdapter);
        //已经阅读过的书目更多
        readedBooksMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReadedBooksActivity.class);
                startActivity(intent);
            }
        });

        // These views live in readHeaderView, not in the footer, and are revealed by
        // showReadingRecords.
        readRecordStall = readHeaderView.findViewById(R.id.tvReadRecordStall);
        readRecordTitleLayout = readHeaderView.findViewById(R.id.llReadRecordTitle);
        readRecordStall.setVisibility(View.GONE);
        readRecordTitleLayout.setVisibility(View.GONE);

        readDynamicMore = readHeaderView.findViewById(R.id.tvReadDynamicMore);
        readDynamicMore.setVisibility(View.GONE);
        readDynamicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReadDynamicActivity.class);
                startActivity(intent);
            }
        });

        // Not attached here; the homework tab click adds it to historyJobAdapter below headerView.
        jobHeaderView = LayoutInflater.from(activity).inflate(R.layout.head_childhome_job, null);
        todayJobTitleLayout = jobHeaderView.findViewById(R.id.llTodayJobTitle);
        todayJobTitle = jobHeaderView.findViewById(R.id.tvTodayJobTitle);
        jobStall = jobHeaderView.findViewById(R.id.tvJobStall);
        jobStall.setVisibility(View.GONE);
        todayJobTitleLayout.setVisibility(View.GONE);
        todayJobList = jobHeaderView.findViewById(R.id.rvTodayJob);
        todayJobList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        todayJobAdapter = new TodayJobAdapter(R.layout.item_today_job, null);
        todayJobList.setAdapter(todayJobAdapter);
        //历史标题
        historyTitle = jobHeaderView.findViewById(R.id.tvHistoryTitle);
        historyTitle.setText("历史作业");
        historyTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Fetches the student home data for the reading tab. On success it stops the spinner and
     * passes the entity to the four show methods in turn; on error it runs the base handling and
     * only stops the spinner.
     */
    private void loadStudentHome() {
        HttpOnNextListener callback = new HttpOnNextListener<StudentStudentHomeEntity>() {

            @Override
            public void onNext(StudentStudentHomeEntity entity) {
                // The spinner is stopped before the null check, so a null response still ends the
                // refresh.
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
                if (entity != null) {
                    showStudentInfo(entity);
                    showReadStats(entity);
                    showReadingRecords(entity);
                    showBooks(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path leaves the previous content on screen.
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
            }
        };

        StudentTokenRequest3 req = new StudentTokenRequest3(callback, this);
        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        req.setParams(parent.getStudentId(), parent.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(req);
    }

    /**
     * Fills the title and profile header from the student bean; nothing changes if the bean is
     * null.
     */
    private void showStudentInfo(StudentStudentHomeEntity entity) {
        StudentStudentHomeEntity.StudentBean student = entity.getStudent();
        if (student != null) {
            if (student.getName() != null) {
                // The title becomes the name followed by a fixed suffix, or falls back to the
                // default title when the name is null.
                tvCenterTitle.setText(new StringBuffer().append(student.getName()).append("的主页").toString());
            } else {
                tvCenterTitle.setText("孩子主页");
            }
            ImageLoader.loadImage(activity, student.getAvatar(), avatarImage);
            nameText.setText(student.getName());
            classRankingText.setText(new StringBuffer().append("班级排名 ").append(student.getClassRankNo()).toString());
            // Builds the participation line from the name, the appellation and a fixed suffix; the
            // StringBuffer is passed directly as a CharSequence.
            parentNameText.setText(new StringBuffer().append(student.getName())
                    .append(student.getAppellation()).append("一直参与"));
            ImageLoader.loadImage(activity, student.getParentAvatar(), parentAvatarImage);

            sunNumText.setText(String.valueOf(student.getSunNum()));
            moonNumText.setText(String.valueOf(student.getMoonNum()));
            starNumText.setText(String.valueOf(student.getStarNum()));

            readNumText.setText(String.valueOf(student.getReadBooksNum()));
            jobNumText.setText(String.valueOf(student.getHomeworkNum()));
            diaryNumText.setText(String.valueOf(student.getDiaryNum()));
            compositionNumText.setText(String.valueOf(student.getWriteNum()));
        }
    }

    private void showReadStats(StudentStudentHomeEntity entity) {
        StudentStudentHomeEntity.StudentBean student = entity.getStudent();
        if (student != null) {
            //经典书目占比
            classicRatioText.setText(String.valueOf(student.getClassicRatio()));
            //确认率
            confirmRatioText.setText(String.valueOf(student.getConfirmRatio()));
            //平均每天阅读时长
            averageDayMinutesText.setText(String.valueOf(student.getAverageDayMinutes()));
            //日均阅读字数
            avgDayReadWordText.setText(String.valueOf(student.getAvgDayReadWord()));
        }

        // The chart scale tops out at the week's largest minute count rounded up to a multiple of
        // 5, split into five equal steps.
        List<ParentHomeEntity.WeekReadingDataBean> weekReadingData = entity.getWeekReadingData();
        if (weekReadingData != null && weekReadingData.size() != 0) {

            readDataLayout.setVisibility(View.VISIBLE);
            List<Integer> minutesList = new ArrayList<>();
            for (int i = 0; i < weekReadingData.size(); i++) {
                minutesList.add(weekReadingData.get(i).getMinutes());
            }
            // Collections.max needs a non-empty list, which the check above ensures.
            int maxMinutes = Collections.max(minutesList);
            // round the maximum up to the next multiple of 5 for the scale
            maxMinutes = maxMinutes + 5 - maxMinutes % 5;
            // The scale runs from top to bottom; for 25 it is 25, 20, 15, 10, 5, 0. maxMinutes is
            // a multiple of 5, so the integer division is exact.
            List<Integer> unitList = new ArrayList<>();
            unitList.add(maxMinutes);
            for (int i = 4; i > 0; i--) {
                unitList.add(maxMinutes / 5 * i);
            }
            unitList.add(0);
            readDataAdapter.setMaxMinutes(maxMinutes);
            readUnitAdapter.setNewData(unitList);
        } else {
            readDataLayout.setVisibility(View.GONE);
        }

        // This runs in both branches, so an empty or null week also clears the bars.
        readDataAdapter.setNewData(weekReadingData);
    }

    private void showReadingRecords(StudentStudentHomeEntity entity) {
        List<ParentHomeEntity.ReadingRecordsBean> readingRecords = entity.getReadingRecords();
        if (readingRecords != null && readingRecords.size() != 0) {
            readRecordStall.setVisibility(View.VISIBLE);
            readRecordTitleLayout.setVisibility(View.VISIBLE);
            // At most three records are shown. For example, 5 records show the first 3 and reveal
            // the more link, while exactly 3 show all of them and hide it.
            if (readingRecords.size() > 3) {
                readDynamicMore.setVisibility(View.VISIBLE);
                List<ParentHomeEntity.ReadingRecordsBean> records = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    records.add(readingRecords.get(i));
                }
                readAdapter.setNewData(records);

            } else {
                readDynamicMore.setVisibility(View.GONE);
                readAdapter.setNewData(readingRecords);
            }
        } else {
            readRecordStall.setVisibility(View.GONE);
            readRecordTitleLayout.setVisibility(View.GONE);
            // Null clears the list when there are no records.
            readAdapter.setNewData(null);
        }
        // Listeners are set again on every reading response and look the item up by position at
        // click time.
        readAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.ReadingRecordsBean item = readAdapter.getItem(position);
                if (item != null) {
                    String readingRecordId = null;
                    String bookId = null;
                    // The cover opens book details with bookId and myBookId, and the confirm
                    // button opens the reading record; other child views do nothing.
                    switch (view.getId()) {
                        case R.id.ivBookIcon:
                            bookId = item.getBookId();
                            if (bookId != null) {
                                Intent intent = new Intent(activity, BookDetailActivity.class);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("myBookId",item.getMyBookId());
                                activity.startActivity(intent);
                            }
                            break;
                        case R.id.btnConfirm:
                            readingRecordId = item.getReadingRecordId();
                            if (readingRecordId != null) {
                                Intent intent = new Intent(activity, ReadRecordActivity.class);
                                intent.putExtra("readingRecordId", readingRecordId);
                                activity.startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Tapping the row itself also opens the reading record.
        readAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.ReadingRecordsBean item = readAdapter.getItem(position);
                if (item != null) {
                    String readingRecordId = item.getReadingRecordId();
                    if (readingRecordId != null) {
                        Intent intent = new Intent(activity, ReadRecordActivity.class);
                        intent.putExtra("readingRecordId", readingRecordId);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    private void showBooks(StudentStudentHomeEntity parentHome) {

        List<ReadingSharedReadingEntity.ReadingBooksBean> readingBooks = parentHome.getReadingBooks();
        if (readingBooks != null && readingBooks.size() != 0) {
            readingStallLayout.setVisibility(View.VISIBLE);
            readingBookTitleLayout.setVisibility(View.VISIBLE);
            // Only lists of one or two books are padded, so the single row shows three cells.
            if (readingBooks.size() < 3) {
                // pad the grid row with placeholder books
                int count = readingBooks.size() % 3;
                // Example: 1 book gives count 1 and two placeholders, 2 books give one.
                // Placeholders carry bookId "empty" and are appended to the response's own list.
                if (count != 0) {
                    for (int i = 0; i < 3 - count; i++) {
                        ReadingSharedReadingEntity.ReadingBooksBean book = new ReadingSharedReadingEntity.ReadingBooksBean();
                        book.setBookId("empty");
                        readingBooks.add(book);
                    }
                }
            }
        } else {
            readingStallLayout.setVisibility(View.GONE);
            readingBookTitleLayout.setVisibility(View.GONE);
        }
        // The title uses the server's reading count, not the list size, so placeholders never
        // change it.
        readingBookTitle.setText(new StringBuffer().append("阅读中的书(").append(parentHome.getReadingNum()).append(")").toString());

        // Set even when the list is null or empty, which clears the grid.
        homeReadingAdapter.setNewData(readingBooks);
        homeReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingSharedReadingEntity.ReadingBooksBean item = homeReadingAdapter.getItem(position);
                if (item != null) {
                    String bookId = item.getBookId();
                    // Placeholder cells are recognised by their "empty" id and do nothing when
                    // tapped.
                    if (bookId != null && !bookId.equals("empty")) {
                        Intent intent = new Intent(activity, BookDetailActivity.class);
                        intent.putExtra("bookId", bookId);
                        intent.putExtra("myBookId", item.getMyBookId());
                        startActivity(intent);
                    }
                }
            }
        });

        // Finished books follow the same pattern: short lists are padded, the title comes from
        // getReadNum and placeholders are not clickable.
        List<ParentHomeEntity.RecommendBooksBean> readBooks = parentHome.getReadBooks();
        if (readBooks != null && readBooks.size() != 0) {
            readedBookStallLayout.setVisibility(View.VISIBLE);
            readedBookTitleLayout.setVisibility(View.VISIBLE);
            if (readBooks.size() < 3) {
                int count = readBooks.size() % 3;
                if (count != 0) {
                    for (int i = 0; i < 3 - count; i++) {
                        ParentHomeEntity.RecommendBooksBean book = new ParentHomeEntity.RecommendBooksBean();
                        book.setBookId("empty");
                        readBooks.add(book);
                    }
                }
            }
        } else {
            readedBookStallLayout.setVisibility(View.GONE);
            readedBookTitleLayout.setVisibility(View.GONE);
        }

        readedBookTitle.setText(new StringBuffer().append("已读完的书(").append(parentHome.getReadNum()).append(")").toString());
        homeReadedBookAdapter.setNewData(readBooks);
        homeReadedBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.RecommendBooksBean item = homeReadedBookAdapter.getItem(position);
                if (item != null) {
                    String bookId = item.getBookId();
                    if (bookId != null && !bookId.equals("empty")) {
                        Intent intent = new Intent(activity, BookDetailActivity.class);
                        intent.putExtra("bookId", bookId);
                        intent.putExtra("myBookId", item.getMyBookId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requests one homework page with pageSize and pageIndex. The response also carries today's
     * homework and the unfinished count, and these refresh jobHeaderView on every page, not only
     * the first.
     */
    private void loadHistoryHomework() {
        HttpOnNextListener callback = new HttpOnNextListener<StudentHomeWorkPageEntity>() {
            @Override
            public void onNext(StudentHomeWorkPageEntity entity) {
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
                // Ends the load-more indicator before the data is examined, so a null entity still
                // releases it.
                historyJobAdapter.loadMoreComplete();
                if (entity != null) {
                    List<StudentHomeWorkPageEntity.HistoryHomeworkBean> historyHomeworkList = entity.getHistoryHomework();
                    // A full page means more may follow; a short, empty or null page ends paging.
                    // Example: with pageSize 10, 10 items keep load-more going and 7 stop it.
                    if (historyHomeworkList != null && historyHomeworkList.size() >= pageSize) {
                        historyLoadEnd = false;
                    } else {
                        historyLoadEnd = true;
                    }
                    // Page 1 replaces the list, and a null list clears it; later pages append and
                    // skip null.
                    if (pageIndex == 1) {
                        historyJobAdapter.setNewData(historyHomeworkList);
                    } else if (historyHomeworkList != null) {
                        historyJobAdapter.addData(historyHomeworkList);
                    }
                    // The history title follows the list in this response alone.
                    if (historyHomeworkList != null && historyHomeworkList.size() != 0) {
                        historyTitle.setVisibility(View.VISIBLE);
                    } else {
                        historyTitle.setVisibility(View.GONE);
                    }
                    int unFinishNum = entity.getUnFinishNum();
                    // The title shows the server's count of unfinished homework.
                    todayJobTitle.setText(new StringBuffer().append("今日作业(").append(unFinishNum).append("条未完成)").toString());
                    StudentHomeWorkPageEntity.TodayHomeworkBean todayHomework = entity.getTodayHomework();
                    if (todayHomework != null) {
                        // Today's homework arrives as one bean and is wrapped in a one-element
                        // list for the adapter.
                        List<StudentHomeWorkPageEntity.TodayHomeworkBean> list = new ArrayList<>();
                        list.add(todayHomework);
                        todayJobAdapter.setNewData(list);
                        List<StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean> homeWorks = todayHomework.getHomeworks();
                        if (homeWorks != null && homeWorks.size() != 0) {
                            todayJobTitleLayout.setVisibility(View.VISIBLE);
                            todayJobList.setVisibility(View.VISIBLE);
                        } else {
                            todayJobTitleLayout.setVisibility(View.GONE);
                            todayJobList.setVisibility(View.GONE);
                        }
                    } else {
                        todayJobAdapter.setNewData(null);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
                // Marks load-more as failed and steps pageIndex back, so a retry asks for the same
                // page; page 1 is never decremented.
                historyJobAdapter.loadMoreFail();
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        };

        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        PagedRequest request = new PagedRequest(callback, this);
        request.setParams(pageSize, pageIndex, parent.getStudentId(), parent.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Same paging pattern as loadHistoryHomework for the composition tab, driving writingLoadEnd
     * and compositionAdapter; page 1 replaces the list and later pages append.
     */
    private void loadWritings() {
        HttpOnNextListener callback = new HttpOnNextListener<StudentWritingPageEntity>() {
            @Override
            public void onNext(StudentWritingPageEntity entity) {
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
                // Releases the load-more indicator first, even if the entity is null.
                compositionAdapter.loadMoreComplete();
                if (entity != null) {
                    List<StudentWritingPageEntity.WritingsBean> writings = entity.getWritings();
                    if (writings != null && writings.size() >= pageSize) {
                        writingLoadEnd = false;
                    } else {
                        writingLoadEnd = true;
                    }
                    if (pageIndex == 1) {
                        compositionAdapter.setNewData(writings);
                    } else if (writings != null) {
                        compositionAdapter.addData(writings);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (srlPull.isRefreshing()) {
                    srlPull.setRefreshing(false);
                }
                // Like the homework error path, this rolls pageIndex back so the failed page is
                // requested again.
                compositionAdapter.loadMoreFail();
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        };

        ParentLoginEntity parent = ParentsApplication.getInstance().getLoginEntity();
        PagedListRequest request = new PagedListRequest(callback, this);
        request.setParams(pageSize, pageIndex, parent.getStudentId(), parent.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }


    @Override
    public void onRefresh() {

        // Every refresh restarts at page 1, which makes the paged loaders replace their list
        // instead of appending.
        pageIndex = 1;
        switch (currentTab) {
            case 0:
                loadStudentHome();
                break;
            case 1:
                loadHistoryHomework();
                break;
            // Values other than 0, 1 and 3 fall through to default and send no request.
            case 3:
                loadWritings();
                break;
            default:
                break;
        }


    }

    /**
     * Each of the four labels is either highlighted or reset, so exactly one is highlighted for
     * type 0 to 3 and none for any other value.
     */
    private void updateTabStyle(int type) {
        if (type == 0) {
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // set to its minimum size first; with empty bounds the dot would not appear.
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_read_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            readTypeText.setCompoundDrawables(drawable, null, null, null);
            readTypeText.setTextColor(Color.parseColor("#ff8331"));
        } else {
            readTypeText.setCompoundDrawables(null, null, null, null);
            readTypeText.setTextColor(Color.parseColor("#666666"));
        }

        if (type == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_job_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            jobTypeText.setCompoundDrawables(drawable, null, null, null);
            jobTypeText.setTextColor(Color.parseColor("#2bacfb"));
        } else {
            jobTypeText.setCompoundDrawables(null, null, null, null);
            jobTypeText.setTextColor(Color.parseColor("#666666"));
        }

        if (type == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_diary_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            diaryTypeText.setCompoundDrawables(drawable, null, null, null);
            diaryTypeText.setTextColor(Color.parseColor("#30d145"));
        } else {
            diaryTypeText.setCompoundDrawables(null, null, null, null);
            diaryTypeText.setTextColor(Color.parseColor("#666666"));
        }

        if (type == 3) {
            Drawable drawable = getResources().getDrawable(R.drawable.child_home_composition_circle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            compositionTypeText.setCompoundDrawables(drawable, null, null, null);
            compositionTypeText.setTextColor(Color.parseColor("#fb5053"));
        } else {
            compositionTypeText.setCompoundDrawables(null, null, null, null);
            compositionTypeText.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Detaches view from adapter only when the adapter exists, because the homework and
     * composition adapters stay null until their tab is first clicked.
     */
    private void removeHeader(BaseQuickAdapter adapter, View view) {
        if (adapter != null) {
            adapter.removeHeaderView(view);
        }
    }
}
