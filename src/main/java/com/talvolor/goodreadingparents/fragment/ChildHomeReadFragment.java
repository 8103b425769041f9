/*
 * Shows a student's reading overview in one list, rvReadContent. A header holds four statistics
 * and the reading-record title, up to three reading records appear as items, and a footer holds
 * two three-column grids, one for books being read and one for finished books. initData creates
 * the adapter, then the header and footer, and caches their inner views in fields. The fragment
 * sends no request itself: a caller passes a StudentStudentHomeEntity to bindStudentData, which
 * fills the statistics and then runs one binder per section. Each binder sets visibility, replaces
 * its adapter's data and registers click listeners that open record or book screens.
 */
package com.talvolor.goodreadingparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.BookDetailActivity;
import com.talvolor.goodreadingparents.activity.read.ReadDynamicActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.ReadedBooksActivity;
import com.talvolor.goodreadingparents.activity.read.ReadingBooksActivity;
import com.talvolor.goodreadingparents.adapter.HomeReadAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadedBookAdapter;
import com.talvolor.goodreadingparents.adapter.HomeReadingAdapter;
import com.talvolor.goodreadingparents.base.BaseFragment;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.entity.StudentStudentHomeEntity;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeReadFragment extends BaseFragment {
    public static final String TAG = ChildHomeReadFragment.class.getSimpleName();
    @BindView(R.id.rvReadContent)
    RecyclerView rvReadContent;
    /**
     * Adapter for the reading-record rows; the header and footer hang off it as well, so it must
     * exist before setupHeader and setupFooter run.
     */
    private HomeReadAdapter readContentAdapter;
    private TextView classicRatioText;
    private TextView confirmRatioText;
    private TextView averageDayMinutesText;
    private TextView avgDayWordText;
    private TextView readRecordEmptyText;
    private TextView readDynamicMoreText;
    private LinearLayout readingStall;
    private TextView readingBookTitleText;
    private TextView readingBooksMoreText;
    private RecyclerView homeReadingRecycler;
    private HomeReadingAdapter homeReadingAdapter;
    private LinearLayout readedBookStall;
    private TextView readedBookTitleText;
    private TextView readedBooksMoreText;
    private RecyclerView homeReadedRecycler;
    private HomeReadedBookAdapter homeReadedAdapter;
    /**
     * Title rows of the three sections; each binder shows or hides its row depending on whether
     * its list has data.
     */
    private LinearLayout readRecordTitleLayout, readingBookTitleLayout, readedBookTitleLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_childhome_read, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty; all view setup happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvReadContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Created with no data; rows arrive only through bindStudentData.
        readContentAdapter = new HomeReadAdapter(R.layout.item_home_read, null);
        rvReadContent.setAdapter(readContentAdapter);
        // The header and footer are attached after the adapter is set, so all their views exist
        // once initData returns.
        rvReadContent.setNestedScrollingEnabled(false);
        // Both calls add views to readContentAdapter, so they must come after it is created above.
        setupHeader();
        setupFooter();
    }

    private void setupHeader() {
        // Inflated with no parent and added as the adapter's header row, so the statistics sit
        // above the record rows in the same list.
        View header = LayoutInflater.from(context).inflate(R.layout.head_child_home_read, null);
        readContentAdapter.addHeaderView(header);
        classicRatioText = header.findViewById(R.id.tvClassicRatio);
        confirmRatioText = header.findViewById(R.id.tvConfirmRatio);
        averageDayMinutesText = header.findViewById(R.id.tvAverageDayMinutes);
        avgDayWordText = header.findViewById(R.id.tvAvgDayReadWord);
        TextView title = header.findViewById(R.id.tvTitle);
        // The shared title view in the header gets a fixed caption, and its more link is hidden,
        // so the statistics offer no more link.
        title.setText("阅读统计");
        TextView more = header.findViewById(R.id.tvMore);
        more.setVisibility(View.GONE);
        readRecordEmptyText = header.findViewById(R.id.tvReadRecordStall);
        readRecordTitleLayout = header.findViewById(R.id.llReadRecordTitle);
        readDynamicMoreText = header.findViewById(R.id.tvReadDynamicMore);
        // Stays hidden until bindReadingRecords finds more than three records.
        readDynamicMoreText.setVisibility(View.GONE);
        readDynamicMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReadDynamicActivity with no extras.
                startActivity(new Intent(context, ReadDynamicActivity.class));
            }
        });
    }

    private void setupFooter() {
        View footer = LayoutInflater.from(context).inflate(R.layout.foot_home_read, null);
        readContentAdapter.addFooterView(footer);
        readingStall = footer.findViewById(R.id.llReadingStall);
        readingBookTitleLayout = footer.findViewById(R.id.llReadingBookTitle);
        readingBookTitleText = footer.findViewById(R.id.tvReadingBookTitle);
        readingBooksMoreText = footer.findViewById(R.id.tvReadingBooksMore);
        // Both reading-book views start hidden, so this footer section shows nothing until data is
        // bound.
        readingStall.setVisibility(View.GONE);
        readingBookTitleLayout.setVisibility(View.GONE);
        homeReadingRecycler = footer.findViewById(R.id.rvHomeReading);
        // Three columns; the binders pad lists of one or two books so the row is full.
        homeReadingRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        homeReadingAdapter = new HomeReadingAdapter(R.layout.item_home_book, null);
        homeReadingRecycler.setAdapter(homeReadingAdapter);
        readingBooksMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full reading-books list with no extras.
                startActivity(new Intent(context, ReadingBooksActivity.class));
            }
        });
        // The finished-books views are not hidden here, so they keep their layout's initial
        // visibility until bindReadBooks runs.
        readedBookStall = footer.findViewById(R.id.llReadedBookStall);
        readedBookTitleLayout = footer.findViewById(R.id.llReadedBookTitle);
        readedBookTitleText = footer.findViewById(R.id.tvReadedBookTitle);
        readedBooksMoreText = footer.findViewById(R.id.tvReadedBooksMore);
        homeReadedRecycler = footer.findViewById(R.id.rvHomeReaded);
        homeReadedRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        homeReadedAdapter = new HomeReadedBookAdapter(R.layout.item_readed_books, null, 2);
        homeReadedRecycler.setAdapter(homeReadedAdapter);
        readedBooksMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ReadedBooksActivity.class));
            }
        });
    }

    /**
     * The entity must be non-null. This method also needs initData to have run, because it writes
     * into views created in setupHeader and setupFooter. A null student leaves the previous
     * statistics on screen while the lists are still rebound.
     */
    public void bindStudentData(StudentStudentHomeEntity entity) {
        StudentStudentHomeEntity.StudentBean student = entity.getStudent();
        if (student != null) {
            classicRatioText.setText(String.valueOf(student.getClassicRatio()));
            confirmRatioText.setText(String.valueOf(student.getConfirmRatio()));
            averageDayMinutesText.setText(String.valueOf(student.getAverageDayMinutes()));
            avgDayWordText.setText(String.valueOf(student.getAvgDayReadWord()));
        }
        // Each binder runs even when the student is null, and each one replaces its section's
        // data.
        bindReadingRecords(entity);
        bindReadingBooks(entity);
        bindReadBooks(entity);
    }

    private void bindReadingRecords(StudentStudentHomeEntity entity) {
        List readingRecords = entity.getReadingRecords();
        // With no records, the record stall and title are hidden and the rows are cleared.
        if (readingRecords == null || readingRecords.size() == 0) {
            readRecordEmptyText.setVisibility(View.GONE);
            readRecordTitleLayout.setVisibility(View.GONE);
            readContentAdapter.setNewData(null);
        } else {
            readRecordEmptyText.setVisibility(View.VISIBLE);
            readRecordTitleLayout.setVisibility(View.VISIBLE);
            int size = readingRecords.size();
            // With more than three records, five for example, a new list holds the first three and
            // the more link appears; three or fewer are passed to the adapter as they are, without
            // copying.
            if (size > 3) {
                readDynamicMoreText.setVisibility(View.VISIBLE);
                List data = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    data.add(readingRecords.get(i));
                }
                readContentAdapter.setNewData(data);
            } else {
                readDynamicMoreText.setVisibility(View.GONE);
                readContentAdapter.setNewData(readingRecords);
            }
        }
        // The listeners are set again on every bind, which replaces the previous ones. Every item
        // is a ParentHomeEntity.ReadingRecordsBean.
        readContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Child clicks are routed by the id of the clicked view; any other id is ignored.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id;
                switch (view.getId()) {
                    case R.id.btnConfirm:
                        //有点击确认按钮就跳转到读书记录详情界面
                        id = readContentAdapter.getItem(position).getReadingRecordId();
                        // A null record id opens nothing.
                        if (id != null) {
                            Intent intent = new Intent(context, ReadRecordActivity.class);
                            intent.putExtra("readingRecordId", id);
                            // The record's confirmed flag is sent as the boolean extra "type".
                            intent.putExtra("type", readContentAdapter.getItem(position).isIsConfirm());
                            context.startActivity(intent);
                        }
                        break;
                    // Tapping the book cover opens that book's detail screen by its id.
                    case R.id.ivBookIcon:
                        id = readContentAdapter.getItem(position).getBookId();
                        if (id != null) {
                            Intent intent = new Intent(context, BookDetailActivity.class);
                            intent.putExtra("bookId", id);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
        // A row tap opens the same record screen as the confirm button, with the same extras.
        readContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item条目就跳转到读书记录详情界面
                String id = readContentAdapter.getItem(position).getReadingRecordId();
                if (id != null) {
                    Intent intent = new Intent(context, ReadRecordActivity.class);
                    intent.putExtra("readingRecordId", id);
                    intent.putExtra("type", readContentAdapter.getItem(position).isIsConfirm());
                    context.startActivity(intent);
                }
            }
        });
    }

    private void bindReadingBooks(StudentStudentHomeEntity entity) {
        List<ReadingSharedReadingEntity.ReadingBooksBean> readingList = entity.getReadingBooks();
        // A null or empty list hides this section, but the list is still passed to setNewData
        // below, which replaces the earlier books.
        if (readingList == null || readingList.size() == 0) {
            readingStall.setVisibility(View.GONE);
            readingBookTitleLayout.setVisibility(View.GONE);
        } else {
            readingStall.setVisibility(View.VISIBLE);
            readingBookTitleLayout.setVisibility(View.VISIBLE);
            // Only one or two books get padding, so in this branch remain equals the size. Two
            // books give remain 2 and one placeholder, one book gives two placeholders, and each
            // placeholder has bookId "empty". Three or more books are left unchanged.
            if (readingList.size() < 3) {
                int remain = readingList.size() % 3;
                if (remain != 0) {
                    int add = 3 - remain;
                    for (int i = 0; i < add; i++) {
                        ReadingSharedReadingEntity.ReadingBooksBean empty = new ReadingSharedReadingEntity.ReadingBooksBean();
                        empty.setBookId("empty");
                        // Placeholders are appended to the list returned by getReadingBooks, not
                        // to a copy of it.
                        readingList.add(empty);
                    }
                }
            }
        }
        StringBuffer readingTitle = new StringBuffer();
        // The count in the title comes from getReadingNum, not from the list size, so the
        // placeholders do not change it.
        readingTitle.append("阅读中的书(").append(entity.getReadingNum()).append(")");
        readingBookTitleText.setText(readingTitle.toString());
        homeReadingAdapter.setNewData(readingList);
        homeReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = homeReadingAdapter.getItem(position).getBookId();
                // Placeholder cells and books with no id do nothing on tap.
                if (id != null && !"empty".equals(id)) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Works the same way as bindReadingBooks, but for finished books: it uses its own adapter,
     * takes the title count from getReadNum, and its more link opens ReadedBooksActivity.
     */
    private void bindReadBooks(StudentStudentHomeEntity entity) {
        List<ParentHomeEntity.RecommendBooksBean> readList = entity.getReadBooks();
        if (readList == null || readList.size() == 0) {
            readedBookStall.setVisibility(View.GONE);
            readedBookTitleLayout.setVisibility(View.GONE);
        } else {
            readedBookStall.setVisibility(View.VISIBLE);
            readedBookTitleLayout.setVisibility(View.VISIBLE);
            // For example, one finished book becomes one real cell and two "empty" placeholders,
            // which fills the three-column row.
            if (readList.size() < 3) {
                int remain = readList.size() % 3;
                if (remain != 0) {
                    int add = 3 - remain;
                    for (int i = 0; i < add; i++) {
                        ParentHomeEntity.RecommendBooksBean empty = new ParentHomeEntity.RecommendBooksBean();
                        empty.setBookId("empty");
                        readList.add(empty);
                    }
                }
            }
        }
        StringBuffer readedTitle = new StringBuffer();
        readedTitle.append("已读完的书(").append(entity.getReadNum()).append(")");
        readedBookTitleText.setText(readedTitle.toString());
        homeReadedAdapter.setNewData(readList);
        homeReadedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = homeReadedAdapter.getItem(position).getBookId();
                // Placeholder cells do nothing on tap.
                if (id != null && !"empty".equals(id)) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Nothing is registered here; every listener is set in setupHeader, in setupFooter or by the
     * binders.
     */
    @Override
    protected void initListener() {
    }
}
