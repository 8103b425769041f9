/*
 * Shows the homework returned by the update request as a sectioned list, and publishes the typed
 * text once the parent confirms. The launching intent supplies the raw text and a
 * HomeworkTodayEntity. bindHomeworkItems flattens the entity's subjects and items into one list
 * for HomeWorkAdapter, and a header with today's date and a footer with publish and back buttons
 * are added around that list. Both publish controls call publishHomework. A non-null response
 * shows a success dialog whose confirm sets RESULT_OK and finishes, and the input screen then
 * closes itself as well.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.HomeWorkAdapter;
import com.talvolor.goodreadingparents.request.ContentPostRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.HomeworkAddEntity;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity.HomeworksBean;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.ui.MessageDialog;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeWorkPreviewActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.rvHomeWork)
    RecyclerView rvHomeWork;

    /**
     * The raw homework text as typed on the input screen; publishing sends this text, not the
     * previewed entity.
     */
    private String content;
    private HomeworkTodayEntity homework;
    private HomeWorkAdapter adapter;

    /**
     * A null response shows no dialog. Cancel does nothing, so the parent stays on the preview and
     * can publish again or leave.
     */
    private HttpOnNextListener<HomeworkAddEntity> publishCallback = new HttpOnNextListener<HomeworkAddEntity>() {
        @Override
        public void onNext(HomeworkAddEntity entity) {
            if (entity != null) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setMessage("作业录入成功！");
                dialog.setListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
        }
    };

    @Override
    protected void initView() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        // Read as a Serializable; it is null if the extra is missing, and bindHomeworkItems then
        // shows nothing.
        homework = (HomeworkTodayEntity) intent.getSerializableExtra("homework");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_home_work_preview);
        ButterKnife.bind(this);
        setupTitleBar();
        setupRecyclerView();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化标题
     */
    private void setupTitleBar() {
        tvCenterTitle.setText(R.string.preview_homework);
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });

        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText(R.string.publish);
        Drawable drawable = getResources().getDrawable(R.drawable.preview_work_publish_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//发布
                publishHomework();
            }
        });
    }

    /**
     * 初始化RecyclerView，添加头尾
     */
    private void setupRecyclerView() {
        rvHomeWork.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives an item layout, a head layout and no initial data;
        // bindHomeworkItems supplies the list.
        adapter = new HomeWorkAdapter(R.layout.item_home_work, R.layout.item_home_work_head, null);
        rvHomeWork.setAdapter(adapter);
        bindHomeworkItems();//头尾之前添加数据

        LayoutInflater inflater = LayoutInflater.from(activity);

        //头部
        View headView = inflater.inflate(R.layout.head_home_work, rvHomeWork, false);
        adapter.addHeaderView(headView);
        TextView tvCheckintime = headView.findViewById(R.id.tvCheckintime);
        TextView tvCompletionRate = headView.findViewById(R.id.tvCompletionRate);
        TextView tvType = headView.findViewById(R.id.tvType);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.getDefault());
        tvCheckintime.setText(DateUtils.formatDate(new Date(), sdf));

        // The completion rate is fixed at 0% in grey (#999999) and the type label is hidden;
        // neither reads anything from the entity.
        tvCompletionRate.setText("0%");
        tvCompletionRate.setTextColor(Color.parseColor("#999999"));
        Drawable iconCompletion = getResources().getDrawable(R.drawable.preview_workcomplete_icon);
        tvCompletionRate.setCompoundDrawablesWithIntrinsicBounds(iconCompletion, null, null, null);

        tvType.setVisibility(View.GONE);

        //尾部
        View footView = inflater.inflate(R.layout.foot_home_work_preview, rvHomeWork, false);
        // The footer buttons repeat the title-bar actions: publish sends the same request, and
        // back finishes without setting a result, so the input screen stays open.
        adapter.addFooterView(footView);
        Button btnPublish = footView.findViewById(R.id.btnPublish);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishHomework();
            }
        });
        Button btnBack = footView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 解析
     */
    private void bindHomeworkItems() {
        // Flattens the subjects into one list. Each non-null subject adds a head entry built from
        // its subject name, followed by one entry for each non-null item. For example, Math with
        // items a and b, then a null subject, then English with a null item list, gives Math head,
        // a, b, English head; a subject with no item list still keeps its head.
        if (homework == null) return;
        List<HomeworksBean> homeworks = homework.getHomeworks();
        // With a null subject list, setMode and setNewData are never called and the adapter keeps
        // its empty data.
        if (homeworks != null) {
            List<HomeworksBean.SectionItemsBean> SectionItemsBeans = new ArrayList<>();
            for (int i = 0; i < homeworks.size(); i++) {
                HomeworksBean homeworkBean = homeworks.get(i);
                if (homeworkBean == null) continue;
                //添加标题
                HomeworksBean.SectionItemsBean headItems = new HomeworksBean.SectionItemsBean(
                        true, homeworkBean.getSubject(), true);
                SectionItemsBeans.add(headItems);
                List<HomeworksBean.ItemsBean> items = homeworkBean.getItems();
                if (items == null) continue;
                for (int j = 0; j < items.size(); j++) {
                    //解析数据
                    HomeworksBean.ItemsBean itemsBean = items.get(j);
                    if (itemsBean != null) {
                        HomeworksBean.SectionItemsBean sectionItemsBean = new HomeworksBean.SectionItemsBean(itemsBean);
                        SectionItemsBeans.add(sectionItemsBean);
                    }
                }
            }
            adapter.setMode(0);
            adapter.setNewData(SectionItemsBeans);
        }
    }

    /**
     * 发布作业
     */
    private void publishHomework() {
        // Posts the original text with the logged-in student's id and token. Each tap sends a new
        // request, and publishCallback handles the response.
        ContentPostRequest request = new ContentPostRequest(publishCallback, this);
        ParentLoginEntity login = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(content, login.getStudentId(), login.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

}
