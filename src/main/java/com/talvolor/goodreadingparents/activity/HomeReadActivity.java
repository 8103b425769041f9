/*
 * Shows a child's reading summary as a pull-to-refresh list with three parts. A header holds the
 * student's stats and the recommended and family book counts, rows list today's reading records,
 * and a footer shows up to three reading books and three finished books in grids. initData builds
 * these views and posts the first refresh. onRefresh calls requestData, which sends a student info
 * request with the logged-in parent's student id and token, and readingCallback fills the header,
 * rows and footer from the response. Later resumes repeat the request, so the page reflects
 * changes made in screens opened from here.
 */
package com.talvolor.goodreadingparents.activity;

import android.content.Intent;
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
import com.talvolor.goodreadingparents.request.StudentInfoRequest2;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.activity.home.ChildHomePageActivity;
import com.talvolor.goodreadingparents.activity.home.LibraryActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.ReadedBooksActivity;
import com.talvolor.goodreadingparents.activity.read.ReadingBooksActivity;
import com.talvolor.goodreadingparents.activity.read.RecommendBookActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 亲子阅读
 */
public class HomeReadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.srlHomeReadPull)
    SwipeRefreshLayout srlHomeReadPull;
    @BindView(R.id.rvHomeRead)
    RecyclerView rvHomeRead;

    private HomeReadAdapter adapter;

    /**
     * Header views found once in initHeaderView; showStudent and readingCallback rewrite their
     * contents on each response.
     */
    private ImageView avatarImage;
    private TextView nameText;
    private TextView schoolNameText;
    private TextView readBooksNumText;
    private TextView averageDayHourText;
    private TextView classRankNoText;
    private TextView countryPositionText;
    private TextView displayCommentText;
    private TextView schoolRecommendNumText;
    private TextView recommendFinishNumText;
    private TextView recommendTotalNumText;
    private TextView familyBookNumText;
    private TextView familyFinishNumText;
    private TextView familyTotalNumText;
    /**
     * Footer views and grid adapters found or created once in initFooterView and updated by
     * showReadingBooks and showReadBooks.
     */
    private LinearLayout readingBooksStall;
    private LinearLayout readingBookTitleStall;
    private TextView readingBookTitleText;
    private RecyclerView homeReadingRecyclerView;
    private HomeReadingAdapter readingAdapter;
    private RecyclerView homeReadedRecyclerView;
    private HomeReadedBookAdapter readedBookAdapter;
    private TextView readedBookTitleText;
    private LinearLayout readedBooksStall;
    private LinearLayout readedBookTitleStall;
    /**
     * Student name from the latest response, passed to the reading-books and read-books screens;
     * it is null until the first response arrives.
     */
    private String studentName;
    private TextView readRecordTitleText;
    private LinearLayout readRecordStall;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_home_read);
        ButterKnife.bind(this);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.parent_child_reading);

        // The activity itself is the refresh listener, so a pull gesture calls onRefresh.
        srlHomeReadPull.setOnRefreshListener(this);
        rvHomeRead.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // The adapter starts with no data; its rows are set by showReadingRecords.
        adapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvHomeRead.setAdapter(adapter);

        // A click on btnConfirm opens the reading record screen, and a click on the book cover
        // opens book details with both book ids. When the needed id is null, the click does
        // nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id;
                switch (view.getId()) {
                    case R.id.btnConfirm:
                        // The activity's adapter field is named explicitly because the callback's
                        // adapter parameter shadows it.
                        id = HomeReadActivity.this.adapter.getItem(position).getReadingRecordId();
                        if(id != null){
                            Intent intent = new Intent(activity, ReadRecordActivity.class);
                            intent.putExtra("readingRecordId", id);
                            activity.startActivity(intent);
                        }
                        break;
                    case R.id.ivBookIcon://书籍点击事件
                        id = HomeReadActivity.this.adapter.getItem(position).getBookId();
                        if(id != null){
                            Intent intent = new Intent(activity, BookDetailActivity.class);
                            intent.putExtra("bookId", id);
                            intent.putExtra("myBookId", HomeReadActivity.this.adapter.getItem(position).getMyBookId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });


        // A click elsewhere in a row always opens the reading record screen, even when the record
        // id is null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentHomeEntity.ReadingRecordsBean bean = HomeReadActivity.this.adapter.getItem(position);
                String readingRecordId = bean.getReadingRecordId();

                Intent intent = new Intent(activity, ReadRecordActivity.class);
                intent.putExtra("readingRecordId", readingRecordId);
                activity.startActivity(intent);
            }
        });

        // The header and footer must exist before the first response, because readingCallback
        // writes straight into their views.
        initHeaderView();
        initFooterView();
        // Posting waits until the layout is attached so the spinner can show. onRefresh is called
        // directly because setRefreshing(true) does not notify the refresh listener.
        srlHomeReadPull.post(new Runnable() {
            @Override
            public void run() {
                srlHomeReadPull.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initHeaderView(){
        // addHeaderView places this view above the record rows of the list.
        View view = LayoutInflater.from(activity).inflate(R.layout.head_home_read, null);
        adapter.addHeaderView(view);

        avatarImage = view.findViewById(R.id.ivAvatar);
        nameText = view.findViewById(R.id.tvName);
        schoolNameText = view.findViewById(R.id.tvSchoolName);
        readBooksNumText = view.findViewById(R.id.tvReadBooksNum);
        averageDayHourText = view.findViewById(R.id.tvAverageDayHour);
        classRankNoText = view.findViewById(R.id.tvClassRankNo);
        countryPositionText = view.findViewById(R.id.tvCountryPosition);
        displayCommentText = view.findViewById(R.id.tvDisplayComment);
        schoolRecommendNumText = view.findViewById(R.id.tvSchoolRecommendNum);
        recommendFinishNumText = view.findViewById(R.id.tvRecommendFinishNum);
        recommendTotalNumText = view.findViewById(R.id.tvRecommendTotalNum);
        familyBookNumText = view.findViewById(R.id.tvFamilyBookNum);
        familyFinishNumText = view.findViewById(R.id.tvFamilyFinishNum);
        familyTotalNumText = view.findViewById(R.id.tvFamilyTotalNum);



        readRecordTitleText = view.findViewById(R.id.tvReadRecordTitle);
        readRecordStall = view.findViewById(R.id.llReadRecordStall);
        // The record title and section stay hidden until showReadingRecords finds at least one
        // record.
        readRecordTitleText.setVisibility(View.GONE);
        readRecordStall.setVisibility(View.GONE);




        // The same local variable is reused below for the family books entry.
        RelativeLayout layout = view.findViewById(R.id.rlRecommendBook);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecommendBookActivity.class);
                startActivity(intent);
            }
        });

        layout = view.findViewById(R.id.rlFamilyBooks);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LibraryActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initFooterView(){
        // addFooterView places this view below the record rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.foot_home_read, null);
        adapter.addFooterView(view);

        readingBooksStall = view.findViewById(R.id.llReadingStall);
        readingBookTitleStall = view.findViewById(R.id.llReadingBookTitle);
        readingBookTitleText = view.findViewById(R.id.tvReadingBookTitle);
        readedBooksStall = view.findViewById(R.id.llReadedBookStall);
        readedBookTitleStall = view.findViewById(R.id.llReadedBookTitle);
        readedBookTitleText = view.findViewById(R.id.tvReadedBookTitle);

        homeReadingRecyclerView = view.findViewById(R.id.rvHomeReading);
        // Three columns match the three cells per row that showReadingBooks produces.
        homeReadingRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        readingAdapter = new HomeReadingAdapter(R.layout.item_home_book, null);
        homeReadingRecyclerView.setAdapter(readingAdapter);
        readingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = readingAdapter.getItem(position).getBookId();
                // The id "empty" marks padding cells added by showReadingBooks, so they open
                // nothing.
                if(id != null && !id.equals("empty")){
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    intent.putExtra("myBookId", readingAdapter.getItem(position).getMyBookId());
                    startActivity(intent);
                }
            }
        });
        // The reading section stays hidden until a response has at least one reading book.
        readingBooksStall.setVisibility(View.GONE);
        readingBookTitleStall.setVisibility(View.GONE);
        view.findViewById(R.id.tvReadingBooksMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReadingBooksActivity.class);
                intent.putExtra("studentName", studentName);
                startActivity(intent);
            }
        });

        homeReadedRecyclerView = view.findViewById(R.id.rvHomeReaded);
        homeReadedRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        readedBookAdapter = new HomeReadedBookAdapter(R.layout.item_readed_books, null, 2);
        homeReadedRecyclerView.setAdapter(readedBookAdapter);
        readedBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As for the reading grid, padding cells with the id "empty" are ignored.
                String id = readedBookAdapter.getItem(position).getBookId();
                if(id != null && !id.equals("empty")){
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    intent.putExtra("myBookId", readedBookAdapter.getItem(position).getMyBookId());
                    startActivity(intent);
                }
            }
        });
        readedBooksStall.setVisibility(View.GONE);
        readedBookTitleStall.setVisibility(View.GONE);
        view.findViewById(R.id.tvReadedBooksMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReadedBooksActivity.class);
                intent.putExtra("studentName", studentName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {


    }

    private void requestData(){
        // Requires a stored login entity, whose student id and token identify the request.
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        StudentInfoRequest2 request = new StudentInfoRequest2(readingCallback, this);
        request.setValues(parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        // HttpManager runs the request and reports the result to readingCallback.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Handles the student info response. A null entity leaves the page as it was.
     */
    private HttpOnNextListener<ReadingSharedReadingEntity> readingCallback = new HttpOnNextListener<ReadingSharedReadingEntity>() {
        @Override
        public void onNext(ReadingSharedReadingEntity entity) {
            if(entity != null){
                if (srlHomeReadPull.isRefreshing()) {
                    srlHomeReadPull.setRefreshing(false);
                }
                adapter.loadMoreComplete();
                // showReadingRecords runs before the footer methods and sets studentName, which
                // the footer's more links send on.
                showStudent(entity);
                int recommandMustNum = entity.getRecommandMustNum();
                int recommandFinishNum = entity.getRecommandFinishNum();
                int recommandTotalNum = entity.getRecommandTotalNum();
                // For example, with recommandMustNum 5 the label reads "学校推荐 5本(必读)". The finished
                // count and " 本/共N本" are set in separate views that follow it.
                schoolRecommendNumText.setText(new StringBuffer().append("学校推荐 ").append(recommandMustNum).append("本(必读)").toString());
                recommendFinishNumText.setText(String.valueOf(recommandFinishNum));
                recommendTotalNumText.setText(new StringBuffer().append(" 本/共").append(recommandTotalNum).append("本").toString());
                int collectionNum = entity.getCollectionNum();
                int collectionReadNum = entity.getCollectionReadNum();
                int collectionTotalNum = entity.getCollectionTotalNum();
                familyBookNumText.setText(new StringBuffer().append("家庭藏书 ").append("共").append(collectionNum).append("本").toString());
                familyFinishNumText.setText(String.valueOf(collectionReadNum));
                familyTotalNumText.setText(new StringBuffer().append(" 本/共").append(collectionTotalNum).append("本").toString());
                showReadingRecords(entity);
                showReadingBooks(entity);
                showReadBooks(entity);
            }
        }

        // On failure only the spinner stops; the content from the previous load stays on screen.
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlHomeReadPull.isRefreshing()) {
                srlHomeReadPull.setRefreshing(false);
            }
        }
    };


    /**
     * Shows at most three books in one grid row. The title count comes from getReadingNum, not
     * from the list size.
     */
    private void showReadingBooks(ReadingSharedReadingEntity entity){
        List<ReadingSharedReadingEntity.ReadingBooksBean> beanList = entity.getReadingBooks();
        if(beanList != null && beanList.size() > 0){
            readingBooksStall.setVisibility(View.VISIBLE);
            readingBookTitleStall.setVisibility(View.VISIBLE);
            readingBookTitleText.setText(new StringBuffer().append("阅读中的书(").append(entity.getReadingNum()).append(")").toString());
            // For more than three books, only the first three are copied into a new list.
            if(beanList.size() > 3){
                List<ReadingSharedReadingEntity.ReadingBooksBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(entity.getReadingBooks().get(i));
                }
                readingAdapter.setNewData(list);
            }else{
                // pad the row to a full grid line with "empty" placeholders
                int count = beanList.size() % 3;
                // For example, 2 books give 2 % 3 = 2, so one placeholder is appended and the row
                // has 3 cells; 3 books give 0 and no padding. The placeholders are appended to the
                // list returned by the entity.
                if(count != 0){
                    count = 3 - count;
                    for (int i = 0; i < count; i++) {
                        ReadingSharedReadingEntity.ReadingBooksBean empty = new ReadingSharedReadingEntity.ReadingBooksBean();
                        empty.setBookId("empty");
                        beanList.add(empty);
                    }
                }
                readingAdapter.setNewData(beanList);
            }
        }else{
            readingBooksStall.setVisibility(View.GONE);
            readingBookTitleStall.setVisibility(View.GONE);
            // With no books, the grid is cleared and both parts of the section are hidden.
            readingAdapter.setNewData(null);
        }
    }

    /**
     * Mirrors showReadingBooks for finished books: the first three when there are more, otherwise
     * padding to a full row, and the title count from getReadNum.
     */
    private void showReadBooks(ReadingSharedReadingEntity entity){
        List<ParentHomeEntity.RecommendBooksBean> list = entity.getReadBooks();
        if(list != null && list.size() > 0){
            readedBooksStall.setVisibility(View.VISIBLE);
            readedBookTitleStall.setVisibility(View.VISIBLE);
            readedBookTitleText.setText(new StringBuffer().append("已读完的书(").append(entity.getReadNum()).append(")").toString());

            if(list.size() > 3){
                List<ParentHomeEntity.RecommendBooksBean> listNew = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    listNew.add(list.get(i));
                }
                readedBookAdapter.setNewData(listNew);
            }else{
                // pad the row to a full grid line with "empty" placeholders
                int count = list.size() % 3;
                // For example, 1 book gives 1 % 3 = 1, so two placeholders are appended.
                if(count != 0){
                    count = 3 - count;
                    for (int i = 0; i < count; i++) {
                        ParentHomeEntity.RecommendBooksBean empty = new ParentHomeEntity.RecommendBooksBean();
                        empty.setBookId("empty");
                        list.add(empty);
                    }
                }
                readedBookAdapter.setNewData(list);
            }
        }else{
            readedBooksStall.setVisibility(View.GONE);
            readedBookTitleStall.setVisibility(View.GONE);
            readedBookAdapter.setNewData(null);
        }
    }

    /**
     * Fills the header's student part.
     */
    private void showStudent(ReadingSharedReadingEntity entity){
        ReadingSharedReadingEntity.StudentBean bean = entity.getStudent();
        ImageLoader.loadImage(activity, bean.getAvatar(), avatarImage);
        // The avatar listener is set again on every response and replaces the previous one.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChildHomePageActivity.class);
                startActivity(intent);
            }
        });
        nameText.setText(bean.getName());
        // School and grade/class are joined without a separator.
        schoolNameText.setText(new StringBuffer().append(bean.getSchool()).append(bean.getGradeClass()).toString());
        readBooksNumText.setText(String.valueOf(bean.getReadBooksNum()));

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        // The minutes are converted to hours with at most one decimal in the default locale; for
        // example, 95 minutes gives 1.583, shown as "1.6".
        String hour = nf.format((double)bean.getAverageDayMinutes()/60);
        averageDayHourText.setText(hour);
        classRankNoText.setText(String.valueOf(bean.getClassRankNo()));
        countryPositionText.setText(new StringBuffer().append("打败了")
                .append(bean.getCountryPosition()).append("%的杭州同龄小学生").toString());
        displayCommentText.setText(bean.getDisplayComment());
    }

    private void showReadingRecords(ReadingSharedReadingEntity entity){
        List<ParentHomeEntity.ReadingRecordsBean> readings = entity.getReadingRecords();
        // This sets studentName for the footer links whether or not there are records.
        studentName = entity.getStudent().getName();
        if(readings != null && readings.size() > 0){
            readRecordTitleText.setVisibility(View.VISIBLE);
            readRecordTitleText.setText(new StringBuffer().append(studentName).append("今日阅读").toString());
            readRecordStall.setVisibility(View.VISIBLE);
        }else{
            readRecordTitleText.setVisibility(View.GONE);
            readRecordStall.setVisibility(View.GONE);
        }
        // Every response replaces the rows; a null or empty list clears them.
        adapter.setNewData(readings);
    }

    /**
     * Stays true until the first onResume, which skips reloading because initData has already
     * posted the first refresh.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads, so a record confirmed meanwhile shows as confirmed.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
