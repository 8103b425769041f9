/*
 * Shelves a book scanned by its ISBN, letting the user choose or add tags first. The isbn extra
 * feeds loadBookInfo, whose callback fills in the book details, records bookId and appends the
 * server's tags to the shared tags list that backs the TagFlowLayout adapter. Taps flip each tag's
 * checked flag, and custom tags come back from TagPagedRequest already checked. upShelve sends
 * bookId and the ids of the checked tags through BookTagsRequest, and on success closes this
 * screen and the capture screen. bindBookInfo relies on initTags having created tags and
 * tagAdapter, and upShelve sends null for bookId until book information has arrived.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.AppManager;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.BookTagAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.BookScanBookEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.request.BookTagsRequest;
import com.talvolor.goodreadingparents.request.IsbnTypeRequest;
import com.talvolor.goodreadingparents.request.TagPagedRequest;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BookUpShelveActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.tvBookTitle)
    TextView tvBookTitle;
    @BindView(R.id.tvOwnerNum)
    TextView tvOwnerNum;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.ivBook)
    ImageView ivBook;
    @BindView(R.id.llTagTitle)
    LinearLayout llTagTitle;
    @BindView(R.id.tflTag)
    TagFlowLayout tflTag;
    @BindView(R.id.etEditTag)
    EditText etEditTag;
    @BindView(R.id.flAddTag)
    FrameLayout flAddTag;
    @BindView(R.id.tvUpBook)
    TextView tvUpBook;

    /**
     * Set to 0 in initView and not changed here; it is sent as the type argument of all three
     * requests.
     */
    private int type;
    private String isbn;
    /**
     * Holds null until bindBookInfo receives a BookInformation object; upShelve sends whatever
     * value it holds at click time.
     */
    private String bookId;
    /**
     * The one list the adapter wraps: it is changed in place with add and addAll and then
     * notifyDataChanged, so assigning a new list would leave the adapter showing the old one.
     */
    private List<BookScanBookEntity.TagsBean> tags;
    private BookTagAdapter tagAdapter;

    @Override
    protected void initView() {
        // CaptureActivity puts this extra when it was opened with type 0.
        isbn = getIntent().getStringExtra("isbn");
        type = 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views must be bound before initTitleBar and initTags use the annotated fields.
        setContentView(R.layout.act_book_up_shelve);
        ButterKnife.bind(this);
        initTitleBar();
        initTags();
        tvUpBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shared list, so the checked flags are read when the button is
                // pressed, not when the listener is set.
                upShelve(tags);
            }
        });
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.up_book);
        // The icon is drawn on the left of the right-hand title text, which gets no text here.
        Drawable drawable = getResources().getDrawable(R.drawable.book_putaway_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 初始化标签信息
     */
    private void initTags() {
        // The tag section stays hidden until a tag list arrives or the first custom tag is added.
        llTagTitle.setVisibility(View.GONE);
        tflTag.setVisibility(View.GONE);
        tags = new ArrayList<>();
        tagAdapter = new BookTagAdapter(tags, activity);
        tflTag.setAdapter(tagAdapter);
        tflTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The checked state lives in the bean itself, which is what upShelve reads;
                // returning true marks the tap as handled.
                BookScanBookEntity.TagsBean tag = tagAdapter.getItem(position);
                if (tag != null) {
                    tag.setChecked(!tag.isChecked());
                    tagAdapter.notifyDataChanged();
                }
                return true;
            }
        });
        flAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strTag = etEditTag.getText().toString();
                addTag(strTag);
            }
        });
        // The edit box starts empty, so the add button starts disabled; the watcher below enables
        // it.
        flAddTag.setClickable(false);
        etEditTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text made only of spaces keeps the button gray and unclickable.
                String strTag = etEditTag.getText().toString().trim();
                if (StringUtils.isEmpty(strTag)) {
                    flAddTag.setBackgroundResource(R.drawable.book_upshelve_add_gray_shap);
                    flAddTag.setClickable(false);
                } else {
                    flAddTag.setBackgroundResource(R.drawable.book_upshelve_add_green_shap);
                    flAddTag.setClickable(true);
                }
            }
        });
    }

    /**
     * 增加自定义的图书标签
     *
     * @param strTag 标签内容
     */
    private void addTag(String strTag) {
        // The server returns the created tag; marking it checked means it is included in the next
        // upShelve without a tap. Clearing the input fires the watcher, which disables the add
        // button again.
        HttpOnNextListener tagCallback = new HttpOnNextListener<BookScanBookEntity.TagsBean>() {
            @Override
            public void onNext(BookScanBookEntity.TagsBean tagsBean) {
                if (tagsBean != null) {
                    tagsBean.setChecked(true);
                    tags.add(tagsBean);
                    tagAdapter.notifyDataChanged();
                    etEditTag.setText("");
                    if (llTagTitle.getVisibility() == View.GONE) {
                        llTagTitle.setVisibility(View.VISIBLE);
                        tflTag.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        TagPagedRequest tagRequest = new TagPagedRequest(tagCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // Parameters are the tag text, type, the logged-in student's id and the login token, in
        // that order.
        tagRequest.setParams(strTag, type, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(tagRequest);
    }


    /**
     * 调用接口提交bookId和tagId进行上架
     */
    private void upShelve(List<BookScanBookEntity.TagsBean> tags) {
        // Collects bookTagId from each checked tag in list order; for tags A checked, B unchecked,
        // C checked the result is [A, C]. An empty result shows a toast and sends no request.
        List<String> bookTagIds = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            BookScanBookEntity.TagsBean tag = tags.get(i);
            if (tag.isChecked()) {
                bookTagIds.add(tag.getBookTagId());
            }
        }
        if (bookTagIds.size() == 0) {
            ToastUtils.showToast("请选择图书标签！");
        } else {
            HttpOnNextListener upShelveCallback = new HttpOnNextListener<BaseResultEntity>() {
                @Override
                public void onNext(BaseResultEntity baseResultEntity) {
                    ToastUtils.showToast("上架成功");
                    // Finishes this screen, then asks AppManager to finish the capture screen by
                    // its simple class name, so the user does not return to the scanner.
                    finish();
                    AppManager.getInstance().finishActivity(CaptureActivity.class.getSimpleName(), false);
                }
            };
            BookTagsRequest bookTagsRequest = new BookTagsRequest(upShelveCallback, this);
            ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
            bookTagsRequest.setParams(bookId, bookTagIds, type, loginEntity.getStudentId(), loginEntity.getToken());
            HttpManager.getInstance().doHttpDeal(bookTagsRequest);
        }
    }

    @Override
    protected void initListener() {
        // The book lookup is started from initListener, so bookInfoCallback must already be
        // assigned, which its field initializer ensures.
        loadBookInfo();
    }

    /**
     * 获取isbn对应的图书信息等
     */
    private void loadBookInfo() {
        IsbnTypeRequest isbnTypeRequest = new IsbnTypeRequest(bookInfoCallback, this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        isbnTypeRequest.setParams(isbn, type, loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(isbnTypeRequest);
    }

    /**
     * A null response is ignored, leaving the page empty and bookId null.
     */
    private HttpOnNextListener bookInfoCallback = new HttpOnNextListener<BookScanBookEntity>() {
        @Override
        public void onNext(BookScanBookEntity bookScanBookEntity) {
            if (bookScanBookEntity != null) {
                bindBookInfo(bookScanBookEntity);
            }
        }
    };

    /**
     * 显示图书信息，根据扫码得到的isbn调用获取到的图书信息
     */
    private void bindBookInfo(BookScanBookEntity scanBookEntity) {
        // Without book information, bookId and the header views keep their previous values, but
        // the tags are still processed.
        BookScanBookEntity.BookInformationBean bookInfo = scanBookEntity.getBookInformation();
        if (bookInfo != null) {
            bookId = bookInfo.getBookId();
            ImageLoader.loadImage(activity, bookInfo.getIconUrl(), ivBook);
            tvBookTitle.setText(bookInfo.getTitle());
            // Joins the count with the suffix, for example 12 gives "12位同学拥有本书".
            tvOwnerNum.setText(new StringBuffer().append(bookInfo.getHaveStudentNum()).append("位同学拥有本书"));
            tvAuthor.setText(StringUtils.appendAuthorMark(bookInfo.getAuthor()));
            tvPublisher.setText(bookInfo.getPublisher());
        }
        List<BookScanBookEntity.TagsBean> tagBeans = scanBookEntity.getTags();
        if (tagBeans == null || tagBeans.size() == 0) {
            llTagTitle.setVisibility(View.GONE);
            tflTag.setVisibility(View.GONE);
        } else {
            llTagTitle.setVisibility(View.VISIBLE);
            tflTag.setVisibility(View.VISIBLE);
            //默认选中(isSelected = true)的就是checked=true
            for (int index = 0; index < tagBeans.size(); index++) {
                // Tags not preselected by the server keep whatever checked value they arrived
                // with.
                if (tagBeans.get(index).isIsSelected()) {
                    tagBeans.get(index).setChecked(true);
                }
            }
        }
        // The tags are appended, not swapped in, so a second response would add its tags after the
        // first set.
        if (tagBeans != null) {
            tags.addAll(tagBeans);
        }
        // Notified in every case so the adapter redraws after the list changes or the visibility
        // is reset.
        tagAdapter.notifyDataChanged();
    }
}
