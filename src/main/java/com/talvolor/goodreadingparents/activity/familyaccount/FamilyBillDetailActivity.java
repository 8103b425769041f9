/*
 * Shows one family ledger entry fetched from the server by id and, when the server marks it
 * modifiable, offers delete and edit. The id comes from the "id" int extra, or from a deep-link
 * URI's "id" query parameter, with 0 meaning no usable id. initData builds the title bar and hides
 * the edit button. initListener starts the fetch, whose callback stores the entry, fills the views
 * and shows or hides both actions. Edit opens FamilyBillAddActivity with the stored entry, and the
 * page reloads when that screen returns RESULT_OK; delete closes the page once the server
 * confirms.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.net.api.FamilyBillDetailRequest;
import com.talvolor.goodreadingparents.net.api.FamilyBillDeleteRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerLedgerEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class FamilyBillDetailActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFollowNum)
    TextView tvFollowNum;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvDayTxt)
    TextView tvDayTxt;

    private int billId;
    /**
     * Last entry loaded, passed to the edit screen; it stays null until a fetch succeeds.
     */
    private FamilyLedgerLedgerEntity ledgerEntity;

    @Override
    protected void initView() {
        //通过intent跳转到此页面有两个情况：一：正常流程页面之间的跳转；二：外部深度链接
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent.
            billId = intent.getIntExtra("id", 0);

            //get url parameters
            Uri uri = intent.getData();
            // A link URI overrides the extra. A missing or non-numeric id parameter makes parseInt
            // throw NumberFormatException, which resets billId to 0.
            if (uri != null) {
                //params of url
                try {
                    billId = Integer.parseInt(uri.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    billId = 0;
                }
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.act_family_bill_detail);
        ButterKnife.bind(this);

        //设置标题
        initTitleBar();
        //设置监听
        initListeners();

        // Stays hidden until a loaded entry reports it may be modified.
        tvUpdate.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("家庭账本");
        // The delete action also stays hidden until the loaded entry allows changes.
        tvRightTxt.setVisibility(View.GONE);
        tvRightTxt.setText("删除");
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                deleteBill();
            }
        });
    }

    private void initListeners() {
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyBillDetailActivity.this, FamilyBillAddActivity.class);
                intent.putExtra("familyLedgerEntity", ledgerEntity);
                // The edited entry is sent back to the add screen; request code 1000 ends in
                // onActivityResult, which reloads on success.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void initListener() {

        loadBillDetail();
    }

    private void loadBillDetail() {
        // 0 means no usable id was found in the intent, so no request is sent.
        if(billId == 0) {
            ToastUtils.showToast("获取账单失败，请重新进入页面");
            return;
        }
        HttpOnNextListener<FamilyLedgerLedgerEntity> callback = new HttpOnNextListener<FamilyLedgerLedgerEntity>() {
            @Override
            public void onNext(FamilyLedgerLedgerEntity entity) {
                if (entity != null) {
                    ledgerEntity = entity;
                    // Both actions follow canModify on every load, including reloads after an
                    // edit.
                    if (entity.isCanModify()) {
                        tvRightTxt.setVisibility(View.VISIBLE);
                        tvUpdate.setVisibility(View.VISIBLE);
                    } else {
                        tvRightTxt.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.GONE);
                    }

                    tvName.setText(entity.getName());
                    tvSubject.setText(entity.getSubject());
                    tvComment.setText(entity.getComment());
                    tvFollowNum.setText(String.valueOf(entity.getPoints()));
                    tvData.setText(entity.getSpecDate());

                    // Types 1 to 7 map to the same icons and labels as the add screen; any other
                    // type leaves the icon and both labels unchanged.
                    switch (entity.getType()) {
                        case 1:
                            ivType.setImageResource(R.drawable.account_book_icon_study_big_active);
                            tvTitle.setText("学习");
                            tvDayTxt.setText("学习");
                            break;
                        case 2:
                            ivType.setImageResource(R.drawable.account_book_icon_exercise_big_active);
                            tvTitle.setText("锻炼");
                            tvDayTxt.setText("锻炼");
                            break;
                        case 3:
                            ivType.setImageResource(R.drawable.account_book_icon_diet_big_active);
                            tvTitle.setText("饮食");
                            tvDayTxt.setText("饮食");
                            break;
                        case 4:
                            ivType.setImageResource(R.drawable.account_book_icon_house_work_big_active);
                            tvTitle.setText("家务");
                            tvDayTxt.setText("家务");
                            break;
                        case 5:
                            ivType.setImageResource(R.drawable.account_book_icon_time_table_big_active);
                            tvTitle.setText("作息");
                            tvDayTxt.setText("作息");
                            break;
                        case 6:
                            ivType.setImageResource(R.drawable.account_book_icon_daily_big_active);
                            tvTitle.setText("日常");
                            tvDayTxt.setText("日常");
                            break;
                        case 7:
                            ivType.setImageResource(R.drawable.account_book_icon_other_big_active);
                            tvTitle.setText("其它");
                            tvDayTxt.setText("其它");
                            break;

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        FamilyBillDetailRequest request = new FamilyBillDetailRequest(callback, this);
        request.setParams(billId, ParentsApplication.getInstance().getLoginInfo().getStudentId(), ParentsApplication.getInstance().getLoginInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void deleteBill() {
        HttpOnNextListener<ParentLoginEntity> callback = new HttpOnNextListener<ParentLoginEntity>() {
            @Override
            public void onNext(ParentLoginEntity enity) {
                ToastUtils.showToast("删除成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        FamilyBillDeleteRequest request = new FamilyBillDeleteRequest(callback, this);
        // Deletes by billId from the intent, not by the loaded entry's id.
        request.setParams(billId, ParentsApplication.getInstance().getLoginInfo().getStudentId(), ParentsApplication.getInstance().getLoginInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the requestCode; the edit screen is the only activity
        // started for a result here.
        if(resultCode == RESULT_OK) {
            loadBillDetail();
        }
    }
}
