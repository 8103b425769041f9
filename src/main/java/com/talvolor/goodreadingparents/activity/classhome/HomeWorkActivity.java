/*
 * Shows a parent one student's homework. Without a "homeworkId" extra it shows today's homework;
 * with one it shows that specific homework. On start it fetches the homework with the logged-in
 * token and student id. The response either shows an empty panel, which may open the input screen
 * to publish homework, or a list with a summary header, one section per subject and a footer whose
 * content depends on the homework type. Tapping a row's child view opens a dialog whose text is
 * stored on that row's item. The footer's submit button sends all items plus the footer message,
 * and a successful submit or a successful return from the input screen fetches again to redraw
 * everything.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.HomeworkDetailRequest;
import com.talvolor.goodreadingparents.request.HomeworkSubmitRequest;
import com.talvolor.goodreadingparents.adapter.HomeWorkAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.ui.InstructionsDialog;
import com.talvolor.goodreadingparents.ui.ShadowLayout;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; only a RESULT_OK return for this code triggers a
     * refetch.
     */
    private static final int REQUEST_INPUT_HOMEWORK = 1;

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvDisplayMessage)
    TextView tvDisplayMessage;
    @BindView(R.id.rvHomeWork)
    RecyclerView rvHomeWork;

    private HomeWorkAdapter adapter;
    private InstructionsDialog inputDialog;
    private TextView tvCheckinTime, tvCompletionRate, tvType;

    private View footView;

    private TextView tvMessage;
    private ShadowLayout slMessage, slSubmit;
    private EditText etMessage;
    private Button btnSubmit;

    /**
     * Data position of the row whose child view was last tapped; the dialog's submit writes into
     * the item at this position, so it must be set before the dialog is shown.
     */
    private int clickedPosition;
    /**
     * homeworkId starts from the launching intent (null for today's view) and is replaced by the
     * id in each response, so later refreshes and the submit use the id the server returned; the
     * other two are only forwarded to the input screen.
     */
    private String homeworkId, demoContent, lastContent;

    @Override
    protected void initView() {
        // Must be stored before initTitleBar runs, because the title bar hides the history link
        // when an id was passed.
        homeworkId = getIntent().getStringExtra("homeworkId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_home_work);
        ButterKnife.bind(this);
        // Both panes start hidden and the response decides which one appears; if the response
        // entity is null, neither is ever shown.
        llEmpty.setVisibility(View.GONE);
        rvHomeWork.setVisibility(View.GONE);

        //无作业
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the values from the last response; before any response arrives they are
                // null.
                Intent intent = new Intent(activity, HomeWorkInputActivity.class);
                intent.putExtra("demoContent", demoContent);
                intent.putExtra("lastContent", lastContent);
                startActivityForResult(intent, REQUEST_INPUT_HOMEWORK);
            }
        });
        initTitleBar();
        initInputDialog();
        initRecyclerView();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getUserLoginEntity();
        // The title is the student's name followed by a fixed suffix; this assumes a login entity
        // is present.
        tvCenterTitle.setText(new StringBuffer().append
                (loginEntity.getStudentName()).append("的作业"));
        // The history link is offered only on the default view; a screen opened from the history
        // list, which passes "homeworkId", hides it but keeps its space. This is not recomputed
        // when a response later sets homeworkId.
        if (TextUtils.isEmpty(homeworkId)) {
            tvRightTxt.setVisibility(View.VISIBLE);
        } else {
            tvRightTxt.setVisibility(View.INVISIBLE);
        }
        tvRightTxt.setText(R.string.homeword_history);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, HomeWorkHistoryActivity.class));
            }
        });
    }

    private void initInputDialog() {
        inputDialog = new InstructionsDialog(activity);
        inputDialog.setListener(new InstructionsDialog.InstructionsListener() {
            @Override
            public void onSubmit(String instructions) {
                // Only the local item changes here; the text reaches the server later, when
                // submitHomework collects every item. If getItem yields null for the stored
                // position, the text is dropped.
                HomeworkTodayEntity.HomeworksBean.SectionItemsBean itemsBean =
                        adapter.getItem(clickedPosition);
                if (null != itemsBean) {
                    HomeworkTodayEntity.HomeworksBean.ItemsBean item = itemsBean.t;
                    item.setParentContent(instructions);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        rvHomeWork.setLayoutManager(new LinearLayoutManager
                (activity, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; setAdapterData fills it after each response, using the first layout
        // for item rows and the second for section headers.
        adapter = new HomeWorkAdapter(R.layout.item_home_work, R.layout.item_home_work_head, null);
        rvHomeWork.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                inputDialog.showAndClear();
            }
        });

        // 初始化头部总结数据
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The header and footer are added once and reused; bindSummary and bindFooter only change
        // the text and visibility of the views kept in fields here.
        View headView = inflater.inflate(R.layout.head_home_work, rvHomeWork, false);
        adapter.addHeaderView(headView);
        tvCheckinTime = (TextView) headView.findViewById(R.id.tvCheckintime);
        tvCompletionRate = (TextView) headView.findViewById(R.id.tvCompletionRate);
        tvType = (TextView) headView.findViewById(R.id.tvType);

        // 初始化尾部留言
        footView = inflater.inflate(R.layout.foot_home_work, rvHomeWork, false);
        adapter.addFooterView(footView);
        tvMessage = (TextView) footView.findViewById(R.id.tvMessage);
        slMessage = (ShadowLayout) footView.findViewById(R.id.slMessage);
        etMessage = (EditText) footView.findViewById(R.id.etMessage);
        slSubmit = (ShadowLayout) footView.findViewById(R.id.slSubmit);
        btnSubmit = (Button) footView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is the only path that sends the homework confirmation.
                submitHomework();
            }
        });
    }

    @Override
    protected void initListener() {
        // The first fetch starts from this hook; later fetches come only from a successful input
        // screen return or a successful submit.
        requestTodayHomework();
    }

    /**
     * 查询学生的作业任务
     */
    private void requestTodayHomework() {
        HomeworkDetailRequest request = new HomeworkDetailRequest(todayCallback, HomeWorkActivity.this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getUserLoginEntity();
        // homeworkId may be null on the first request, in which case the server picks the homework
        // and its id is kept from the response.
        request.setParams(loginEntity.getToken(), loginEntity.getStudentId(), homeworkId);
        HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<HomeworkTodayEntity> todayCallback =
            new HttpOnNextListener<HomeworkTodayEntity>() {

                @Override
                public void onNext(HomeworkTodayEntity entity) {
                    // A null entity changes nothing, leaving the panes as they were.
                    if (null != entity) {
                        // Stored before the branch so that both the empty-panel click and a later
                        // submit use values from this response.
                        homeworkId = entity.getHomeworkId();
                        demoContent = entity.getDemoContent();
                        lastContent = entity.getLastContent();
                        List<HomeworkTodayEntity.HomeworksBean> beanList = entity.getHomeworks();
                        if (null != beanList && beanList.size() > 0) {
                            // 有作业,绑定作业头部总结
                            llEmpty.setVisibility(View.GONE);
                            rvHomeWork.setVisibility(View.VISIBLE);
                            // Summary and footer are bound first, then setAdapterData loads the
                            // rows and sets the adapter mode from the same type.
                            bindSummary(entity);
                            bindFooter(entity);
                            setAdapterData(entity.getType(), beanList);
                        } else {
                            // 没有作业,显示留言信息
                            llEmpty.setVisibility(View.VISIBLE);
                            // setOnClickListener earlier made the panel clickable; this turns
                            // clicks back off when publishing is not allowed, so the input screen
                            // cannot be opened.
                            llEmpty.setClickable(entity.isAllowPublishHomework());
                            rvHomeWork.setVisibility(View.GONE);
                            tvDisplayMessage.setText(entity.getDisplayMessage());
                        }
                    }
                }
            };

    // 绑定作业头部总结
    private void bindSummary(HomeworkTodayEntity entity) {
        tvCheckinTime.setText(entity.getCheckintime());
        // For example, a completion rate of 75 is shown as "75%".
        tvCompletionRate.setText(new StringBuffer()
                .append(entity.getCompletionRate()).append("%"));
        // Only types 0, 1 and 2 are styled; any other value leaves the header styling from the
        // previous bind.
        switch (entity.getType()) {
            case 0:
                // 未完成未确定
                tvCompletionRate.setTextColor(Color.parseColor("#999999"));
                Drawable draw_preview = getResources().getDrawable
                        (R.drawable.preview_workcomplete_icon);
                tvCompletionRate.setCompoundDrawablesWithIntrinsicBounds(draw_preview, null, null, null);
                tvType.setText(R.string.wait_complete);
                tvType.setTextColor(Color.parseColor("#30d143"));
                break;
            case 1:
                // 已完成未确定
                tvCompletionRate.setTextColor(Color.parseColor("#fcbd12"));
                Drawable draw_un_confirmed = getResources().getDrawable
                        (R.drawable.affirm_read_percentage);
                tvCompletionRate.setCompoundDrawablesWithIntrinsicBounds(draw_un_confirmed, null, null, null);
                tvType.setText(R.string.un_confirmed);
                tvType.setTextColor(Color.parseColor("#30d143"));
                break;
            case 2:
                // 已确定
                tvCompletionRate.setTextColor(Color.parseColor("#fcbd12"));
                Drawable draw_complete = getResources().getDrawable
                        (R.drawable.affirm_read_percentage);
                tvCompletionRate.setCompoundDrawablesWithIntrinsicBounds(draw_complete, null, null, null);
                tvType.setText(R.string.confirmed);
                tvType.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    // 绑定作业尾部留言
    private void bindFooter(HomeworkTodayEntity entity) {
        // Type 0 hides the footer, type 1 shows the message box and submit button, and type 2
        // shows the stored message read-only; any other value leaves the footer as it was.
        switch (entity.getType()) {
            case 0:
                // 未完成未确定
                footView.setVisibility(View.GONE);
                break;
            case 1:
                // 已完成未确定
                footView.setVisibility(View.VISIBLE);
                slMessage.setVisibility(View.VISIBLE);
                slSubmit.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.GONE);
                break;
            case 2:
                // 已确定
                String message = entity.getMessage();
                // Type 2 with no message hides the footer entirely.
                if (StringUtils.isEmpty(message)) {
                    footView.setVisibility(View.GONE);
                } else {
                    footView.setVisibility(View.VISIBLE);
                    slMessage.setVisibility(View.GONE);
                    slSubmit.setVisibility(View.GONE);
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(message);
                }
                break;
        }
    }

    private void setAdapterData(int type, List<HomeworkTodayEntity.HomeworksBean> beanList) {
        // Flattens the subjects into one list: a header row per subject followed by its items,
        // skipping null subjects and null items. For example, subject A with 2 items and subject B
        // with 1 item give 5 rows: A, a1, a2, B, b1. A subject whose item list is null still gets
        // its header row.
        List<HomeworkTodayEntity.HomeworksBean.SectionItemsBean> data = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            HomeworkTodayEntity.HomeworksBean bean = beanList.get(i);
            if (null != bean) {
                data.add(new HomeworkTodayEntity.HomeworksBean.SectionItemsBean
                        (true, bean.getSubject(), true));
                List<HomeworkTodayEntity.HomeworksBean.ItemsBean> items = bean.getItems();
                if (null != items) {
                    for (int j = 0; j < items.size(); j++) {
                        HomeworkTodayEntity.HomeworksBean.ItemsBean item = items.get(j);
                        if (null != item) {
                            data.add(new HomeworkTodayEntity.HomeworksBean.SectionItemsBean(item));
                        }
                    }
                }
            }
        }
        // The mode is set before the data so that the rows bind with the new type.
        adapter.setMode(type);
        adapter.setNewData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return from the input screen leaves this screen unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_INPUT_HOMEWORK:
                    // 刷新数据
                    requestTodayHomework();
                    break;
            }
        }
    }

    private HttpOnNextListener<ParentLoginEntity> submitCallback =
            new HttpOnNextListener<ParentLoginEntity>() {

                @Override
                public void onNext(ParentLoginEntity entity) {
                    // 作业确认成功，更新数据
                    ToastUtils.showToast("作业确认成功！");
                    // The response entity is not read; each success is followed by a fresh fetch
                    // that rebinds the header, footer and rows for the new type.
                    requestTodayHomework();
                }
            };

    private void submitHomework() {
        // The message is sent as typed, even when it is empty.
        String message = etMessage.getText().toString();
        List<HomeworkTodayEntity.HomeworksBean.ItemsBean> itemList = new ArrayList<>();
        // getItemCount also counts the header and footer views. Indices where getItem yields null,
        // and rows whose t is null, are skipped, so only item rows are sent, carrying any text the
        // dialog wrote into them.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HomeworkTodayEntity.HomeworksBean.SectionItemsBean itemsBean =
                    adapter.getItem(i);
            if (null != itemsBean) {
                HomeworkTodayEntity.HomeworksBean.ItemsBean item = itemsBean.t;
                if (null != item) {
                    itemList.add(item);
                }
            }
        }
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getUserLoginEntity();
        HomeworkSubmitRequest request = new HomeworkSubmitRequest(submitCallback, HomeWorkActivity.this);
        // Sends the homework id from the last response together with the collected items.
        request.setParams(homeworkId, message, itemList,
                loginEntity.getStudentId(), loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }
}
