/*
 * Shows a paged, pull-to-refresh list of message center items for the logged-in parent's student,
 * and opens a detail screen when an item is tapped. Refresh and load-more both set pageNum and
 * call loadMessages, which sends one request per page with the stored student id and token. The
 * shared messageCallback then replaces or appends rows, works out lastPage and sends the fetched
 * notify ids to be marked read. pageNum, pageSize and lastPage are the state these paths share,
 * and pageNum must be set before each request since loadMessages reads it.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.StudentPageRequest;
import com.talvolor.goodreadingparents.request.NotifyReadRequest;
import com.talvolor.goodreadingparents.activity.home.TimeBankActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.adapter.ClassBulletinAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.MessageCenterHomeworkEntity;
import com.talvolor.goodreadingparents.entity.MessageCenterTimeBankEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ParentMessageCenterEntity;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 班级公告
 */
public class ClassBulletinActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.srlMessagePull)
    SwipeRefreshLayout srlMessagePull;
    @BindView(R.id.rvClassBulletin)
    RecyclerView rvClassBulletin;

    private ClassBulletinAdapter adapter;

    // 当前页
    private int pageNum;
    /**
     * Number of rows asked for per request; a response with fewer rows than this is taken as the
     * last page.
     */
    private int pageSize;
    // 最后一页
    private boolean lastPage;

    @Override
    protected void initView() {
        // Pages are counted from 1, and page 1 means the list is replaced rather than appended to.
        pageNum = 1;
        pageSize = 20;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_class_bulletin);
        ButterKnife.bind(this);

        tvBack.setText(R.string.back);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.message_center);

        // init refreshLayout
        srlMessagePull.setOnRefreshListener(this);
        // Posting defers the first refresh until the layout is attached and the rest of this
        // method has run, so the spinner can show and adapter already exists when onRefresh starts
        // a request.
        srlMessagePull.post(new Runnable() {
            @Override
            public void run() {
                srlMessagePull.setRefreshing(true);
                onRefresh();
            }
        });

        // init rvClassBulletin
        rvClassBulletin.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; the first response fills it.
        adapter = new ClassBulletinAdapter(null);
        rvClassBulletin.setAdapter(adapter);
        rvClassBulletin.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(13.0F), RecyclerView.VERTICAL, EdgeSpacingDecoration.END));

        // set load more
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a short page has arrived, no further request is made. Otherwise the next
                // page number is requested: for example, after page 1 returned 20 rows, page 2 is
                // fetched.
                if (lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    ++pageNum;
                    loadMessages();
                }
            }
        }, rvClassBulletin);

        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter hides the field, so the field is reached
                // through the outer instance.
                ParentMessageCenterEntity.MessagesBean messagesBean = ClassBulletinActivity.this.adapter.getItem(position);
                if (messagesBean != null) {


                    // Each handled type parses the item's customInfo JSON into an entity and
                    // passes one value to the screen it opens; any other type does nothing on tap.
                    switch (messagesBean.getType()) {
                        case ParentMessageCenterEntity.MessagesBean.READ:
                            Intent intent1 = new Intent(activity,
                                    ReadRecordActivity.class);
                            intent1.putExtra("readingRecordId", new Gson().fromJson(messagesBean.getCustomInfo(), MessageCenterHomeworkEntity.class).getReadingRecordId());
                            startActivity(intent1);
                            break;
                        case ParentMessageCenterEntity.MessagesBean.HOME_WORK:
                            Intent intent = new Intent(activity,
                                    HomeWorkActivity.class);
                            intent.putExtra("homeworkId", new Gson().fromJson(messagesBean.getCustomInfo(), MessageCenterHomeworkEntity.class).getHomeworkId());
                            startActivity(intent);
                            break;
                        case ParentMessageCenterEntity.MessagesBean.CONFIRM_TIME_BANK:
                            Intent intent2 = new Intent(activity,
                                    TimeBankActivity.class);
                            // The time bank screen gets the parsed spec date under the key
                            // chooseTime.
                            intent2.putExtra("chooseTime", new Gson().fromJson(messagesBean.getCustomInfo(), MessageCenterTimeBankEntity.class).getSpecDate());
                            startActivity(intent2);
                            break;
                    }
                }
            }
        });
    }


    @Override
    protected void initListener() {

    }

    /**
     * Shared by refresh and load-more, so it tells them apart only by pageNum.
     */
    private HttpOnNextListener messageCallback = new HttpOnNextListener<ParentMessageCenterEntity>() {

        @Override
        public void onNext(ParentMessageCenterEntity messageCenterEntity) {
            // Both loading indicators are stopped first, before any null check, so neither stays
            // spinning when the response body is null.
            if (srlMessagePull.isRefreshing()) {
                srlMessagePull.setRefreshing(false);
            }
            adapter.loadMoreComplete();

            if (messageCenterEntity != null) {

                List<ParentMessageCenterEntity.MessagesBean> messagesBeans = messageCenterEntity.getMessages();
                // Page 1 replaces the rows even with a null list, which clears old data on
                // refresh; later pages are appended only when a list came back.
                if (pageNum == 1) {
                    adapter.setNewData(messagesBeans);
                } else if (messagesBeans != null) {
                    adapter.addData(messagesBeans);
                }

                // With pageSize 20, a page of 20 rows leaves more to load, while 13 rows or no
                // list marks the last page. If the entity itself is null, lastPage keeps its old
                // value.
                if (messagesBeans != null && messagesBeans.size() >= pageSize) {
                    lastPage = false;
                } else {
                    lastPage = true;
                }


                // Every row just received is reported as read, one notify id per row in list
                // order.
                if (messagesBeans != null) {
                    List<String> notifyIds = new ArrayList<>();
                    for (int i = 0; i < messagesBeans.size(); ++i) {
                        notifyIds.add(messagesBeans.get(i).getNotifyId());
                    }
                    markNotifyRead(notifyIds);
                }
            }


        }


        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlMessagePull.isRefreshing()) {
                srlMessagePull.setRefreshing(false);
            }
            // Undoes the increment made before a load-more request, so the next attempt asks for
            // the same page; page 1 is left as is.
            if (pageNum > 1) {
                --pageNum;
            }
            adapter.loadMoreFail();
        }
    };

    private void loadMessages() {
        // The login entity is read on each call, so the current student id and token go with every
        // page.
        StudentPageRequest messageCenterRequest = new StudentPageRequest(messageCallback, this);

        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getParentLoginEntity();
        messageCenterRequest.setParams(pageSize, pageNum, parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(messageCenterRequest);
    }


    // 标记已读
    private void markNotifyRead(List<String> notifyIds) {
        // The reply to this request is not used.
        HttpOnNextListener httpResultCallback = new HttpOnNextListener<BaseResultEntity>() {

            @Override
            public void onNext(BaseResultEntity baseResultEntity) {

            }
        };
        NotifyReadRequest request = new NotifyReadRequest(httpResultCallback, this);

        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getParentLoginEntity();
        request.setValues(notifyIds, parentLoginEntity.getStudentId(), parentLoginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the list.
        pageNum = 1;
        loadMessages();
    }
}
