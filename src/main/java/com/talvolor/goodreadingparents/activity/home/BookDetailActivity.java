/*
 * Book detail screen. It is a single RecyclerView whose header holds the book card, a horizontal
 * strip of weekly reading bars and a nested list of classmate groups, and whose rows are the
 * reading notes. initView reads the ids and the unshelve type. initData builds the title bar, then
 * the list, then the header. initListener sends one request, and its answer fills all three.
 * Liking a note and unshelving the book each send their own request: a like updates only its row,
 * and a successful unshelve closes the screen.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.BookDetailAvatarGroupAdapter;
import com.talvolor.goodreadingparents.adapter.BookDetailReadNotesAdapter;
import com.talvolor.goodreadingparents.adapter.HomepageReadDataAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.AvatarEntity;
import com.talvolor.goodreadingparents.entity.BookInfoEntity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ReadingLikeReadingNoteEntity;
import com.talvolor.goodreadingparents.request.BookMyBookRequest;
import com.talvolor.goodreadingparents.request.BookTypeRequest;
import com.talvolor.goodreadingparents.request.ReadingNoteLikeRequest;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情: the book card, this week's reading bars, the classmates who are reading, have read or
 * own the book, and the reading notes with likes. Opened from the family shelf with an
 * "unShelveType", the title bar also offers taking the book off the shelf.
 */
public class BookDetailActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.rvBookDetail)
    RecyclerView rvBookDetail;

    /**
     * Sent first in both the detail request and the unshelve request.
     */
    private String bookId;
    /**
     * Null when the caller did not send it; the request then goes out by BookId alone.
     */
    private String myBookId;
    /**
     * 0 is a real type, so -1 marks "no unshelve".
     */
    private int unShelveType;

    private BookDetailReadNotesAdapter notesAdapter;
    private HomepageReadDataAdapter readDataAdapter;
    private BookDetailAvatarGroupAdapter avatarGroupAdapter;

    private ImageView ivBook;
    private TextView tvBookName;
    private TextView tvAuthor;
    private TextView tvTranslator;
    private TextView tvPublisher;
    private TextView tvTotalPages;
    private TextView tvWordNum;
    private TextView tvRank;
    private TextView tvIsOwn;
    private TextView tvReadPercent;
    private LinearLayout llReadData;
    private TextView tvNotesTitle;

    @Override
    protected void initView() {
        bookId = getIntent().getStringExtra("bookId");
        myBookId = getIntent().getStringExtra("myBookId");
        unShelveType = getIntent().getIntExtra("unShelveType", -1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_book_detail);
        ButterKnife.bind(this);
        // initList has to come first, because initHeader adds the header to notesAdapter, which
        // initList creates.
        initTitleBar();
        initList();
        initHeader();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("书籍详情");
        if (unShelveType == -1) {
            tvRightTxt.setVisibility(View.GONE);
        } else {
            tvRightTxt.setVisibility(View.VISIBLE);
            tvRightTxt.setText("下架");
            tvRightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unShelveBook();
                }
            });
        }
    }

    private void initList() {
        rvBookDetail.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // No footer and no load-more view: the adapter hides the divider of the row whose position
        // is the last of the item count.
        notesAdapter = new BookDetailReadNotesAdapter(R.layout.item_book_detail_note, null);
        notesAdapter.bindToRecyclerView(rvBookDetail);
        notesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookInfoEntity.NotesBean note = notesAdapter.getItem(position);
                if (note != null) {
                    // The request asks for the opposite of the row's current state. The row itself
                    // changes only when the answer arrives.
                    likeNote(!note.isIsLike(), position, note.getNoteId());
                }
            }
        });
    }

    private void initHeader() {
        // Inflated without a parent and placed above the note rows by addHeaderView. Its child
        // views are looked up right away, so the callbacks can fill them later.
        View header = LayoutInflater.from(activity).inflate(R.layout.head_book_detail, null);
        notesAdapter.addHeaderView(header);
        ivBook = header.findViewById(R.id.ivBook);
        tvBookName = header.findViewById(R.id.tvBookName);
        tvAuthor = header.findViewById(R.id.tvAuthor);
        tvTranslator = header.findViewById(R.id.tvTranslator);
        tvPublisher = header.findViewById(R.id.tvPublisher);
        tvTotalPages = header.findViewById(R.id.tvTotalPages);
        tvWordNum = header.findViewById(R.id.tvWordNum);
        tvRank = header.findViewById(R.id.tvRank);
        tvIsOwn = header.findViewById(R.id.tvIsOwn);
        tvReadPercent = header.findViewById(R.id.tvReadPercent);
        llReadData = header.findViewById(R.id.llReadData);
        tvNotesTitle = header.findViewById(R.id.tvNotesTitle);

        RecyclerView rvReadData = header.findViewById(R.id.rvReadData);
        rvReadData.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Reuses the home page's row layout and adapter for the daily reading bars.
        readDataAdapter = new HomepageReadDataAdapter(R.layout.item_homepage_read_data, null);
        rvReadData.setAdapter(readDataAdapter);

        RecyclerView rvAvatarGroup = header.findViewById(R.id.rvAvatarGroup);
        rvAvatarGroup.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the classmate groups scroll with the outer list instead of
        // on their own.
        rvAvatarGroup.setNestedScrollingEnabled(false);
        avatarGroupAdapter = new BookDetailAvatarGroupAdapter(R.layout.item_book_detail_avatar_group, null);
        rvAvatarGroup.setAdapter(avatarGroupAdapter);
    }

    @Override
    protected void initListener() {
        // This must run after initData, because the callback writes into the header views and
        // adapters built there.
        loadBookInfo();
    }

    private void loadBookInfo() {
        // bookInfoCallback is a field that is initialised when the screen object is constructed,
        // so it is ready before this call.
        BookMyBookRequest request = new BookMyBookRequest(bookInfoCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // myBookId may be null here. The student id and token come from the cached session.
        request.setParams(bookId, myBookId, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<BookInfoEntity> bookInfoCallback = new HttpOnNextListener<BookInfoEntity>() {
        @Override
        public void onNext(BookInfoEntity entity) {
            // A null response leaves the empty screen as it is.
            if (entity != null) {
                bindBookInfo(entity.getBookInfo());
                bindReadData(entity.getReadDatas());
                bindClassmates(entity);
                List<BookInfoEntity.NotesBean> notes = entity.getNotes();
                // The notes heading shows only when at least one note came back. A null list
                // passed to setNewData empties the rows.
                tvNotesTitle.setVisibility(notes != null && notes.size() != 0 ? View.VISIBLE : View.GONE);
                notesAdapter.setNewData(notes);
            }
        }
    };

    private void bindBookInfo(BookInfoEntity.BookInfoBean bookInfo) {
        if (bookInfo != null) {
            ImageLoader.loadBookCover(activity, bookInfo.getIconUrl(), ivBook);
            tvBookName.setText(bookInfo.getTitle());
            tvAuthor.setText(StringUtils.appendAuthorMark(bookInfo.getAuthor()));
            // The translator line is shown only for a translated book.
            if (StringUtils.isEmpty(bookInfo.getTranslator())) {
                tvTranslator.setVisibility(View.GONE);
            } else {
                tvTranslator.setVisibility(View.VISIBLE);
                tvTranslator.setText(new StringBuffer().append(bookInfo.getTranslator()).append(" 译"));
            }
            tvPublisher.setText(bookInfo.getPublisher());
            // Numbers are appended as they arrive, so 180 pages shows as 180页 and 35000 words as
            // 35000字.
            tvTotalPages.setText(new StringBuffer().append(bookInfo.getTotalPages()).append("页"));
            tvWordNum.setText(new StringBuffer().append(bookInfo.getWordNum()).append("字"));
            tvRank.setText(new StringBuffer().append("难度：").append(bookInfo.getRank()));
            tvIsOwn.setVisibility(bookInfo.isIsOwn() ? View.VISIBLE : View.GONE);
            // A value of 40 reads "40%的同学读过".
            tvReadPercent.setText(new StringBuffer().append(bookInfo.getClassmatesReadPercent()).append("%的同学读过"));
        }
    }

    private void bindReadData(List<ParentHomeEntity.WeekReadingDataBean> readDatas) {
        if (readDatas != null && readDatas.size() != 0) {
            llReadData.setVisibility(View.VISIBLE);
            // The bars are scaled against the longest day, as on the home page.
            int maxMinutes = 0;
            // The maximum starts at 0. For minutes 10, 30 and 20 it ends at 30, and when no day
            // has minutes it stays 0. It is passed to the adapter before setNewData, so the new
            // rows bind against it.
            for (int i = 0; i < readDatas.size(); i++) {
                maxMinutes = Math.max(maxMinutes, readDatas.get(i).getMinutes());
            }
            readDataAdapter.setMaxMinutes(maxMinutes);
        } else {
            llReadData.setVisibility(View.GONE);
        }
        // This runs in both branches, so a null or empty answer also clears the old bars.
        readDataAdapter.setNewData(readDatas);
    }

    /**
     * One titled group per classmate list; empty lists get no group.
     */
    private void bindClassmates(BookInfoEntity entity) {
        // The groups keep a fixed order: reading, read, own. With nobody reading or having read
        // the book and two classmates owning it, only 拥有的同学 appears.
        List<AvatarEntity> groups = new ArrayList<>();
        addGroup(groups, "在读的同学", entity.getReadingClassmates());
        addGroup(groups, "读过的同学", entity.getReadClassmates());
        addGroup(groups, "拥有的同学", entity.getOwnClassmates());
        avatarGroupAdapter.setNewData(groups);
    }

    private void addGroup(List<AvatarEntity> groups, String title, List<BookInfoEntity.ReadClassmatesBean> classmates) {
        if (classmates != null && classmates.size() != 0) {
            groups.add(new AvatarEntity(title, classmates));
        }
    }

    /**
     * isLike is the requested state; the row takes the state and count the server returns.
     */
    private void likeNote(boolean isLike, final int position, String noteId) {
        HttpOnNextListener<ReadingLikeReadingNoteEntity> callback = new HttpOnNextListener<ReadingLikeReadingNoteEntity>() {
            @Override
            public void onNext(ReadingLikeReadingNoteEntity entity) {
                // The server's like state and count are written into the row's own note object, so
                // the stored data matches what the row shows.
                if (entity != null) {
                    BookInfoEntity.NotesBean note = notesAdapter.getItem(position);
                    if (note != null) {
                        note.setIsLike(entity.isIsLike());
                        note.setLikeNum(entity.getLikeNum());
                        // notifyItemChanged takes the adapter position, so the header count is
                        // added back. With one header, note 0 sits at row 1.
                        notesAdapter.notifyItemChanged(position + notesAdapter.getHeaderLayoutCount());
                    }
                }
            }
        };
        ReadingNoteLikeRequest request = new ReadingNoteLikeRequest(callback, this);
        // The request carries the note id and the token; no student id is sent for a like.
        request.setValues(isLike, noteId, ParentsApplication.getInstance().getLoginEntity().getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    private void unShelveBook() {
        HttpOnNextListener<BaseResultEntity> callback = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity baseResultEntity) {
                // The toast and finish are reached only through onNext.
                ToastUtils.showToast("下架成功");
                finish();
            }
        };
        BookTypeRequest request = new BookTypeRequest(callback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // unShelveType is sent as received. It is never -1 here, because the button is hidden in
        // that case.
        request.setParams(bookId, unShelveType, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }
}
