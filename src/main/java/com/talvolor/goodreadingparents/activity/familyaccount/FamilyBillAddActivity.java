/*
 * Lets a parent add a family ledger entry, or edit one passed in under the "familyLedgerEntity"
 * extra, by picking a family member, one of seven categories, a score, a subject, a remark and a
 * date. initView sets the defaults: points 0 and today's date. initData then builds the layout,
 * listeners and both lists, and copies an edited entry's values over those defaults. The member
 * list arrives later from loadFamilyMembers, which also reselects the edited entry's member. On
 * save, the selected member id, category, points, yyyy-MM-dd date and ledgerId go to the server,
 * and on success the screen returns RESULT_OK and closes.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.net.api.FamilyBillAddRequest;
import com.talvolor.goodreadingparents.net.api.FamilyMembersRequest;
import com.talvolor.goodreadingparents.adapter.FamilyBillAddAdapter;
import com.talvolor.goodreadingparents.adapter.FamilyBillAddMembersAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.BillAddTypeEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerLedgerEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerMembersEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FamilyBillAddActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvFollowNum)
    TextView tvFollowNum;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rvBillType)
    RecyclerView rvBillType;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    @BindView(R.id.tvSave)
    TextView tvSave;

    private FamilyBillAddAdapter billTypeAdapter;
    private FamilyBillAddMembersAdapter memberAdapter;
    /**
     * Score sent with the bill. It changes by one per tap of ivPlus or ivMinus, or is copied from
     * the edited entry, and each change is written to tvNumber.
     */
    private int points;
    /**
     * Bill date in yyyy-MM-dd form for the request, kept separate from the yyyy年MM月dd日 text shown
     * in tvData; both are updated together whenever the date changes.
     */
    private String date;
    /**
     * Entry being edited, or null when a new bill is being added.
     */
    private FamilyLedgerLedgerEntity ledgerEntity;
    /**
     * Id of the edited entry. It stays at the int default 0 when adding, and is sent unchanged in
     * the save request either way.
     */
    private int ledgerId;

    @Override
    protected void initView() {
        // Null when the caller passed no entry, which puts the rest of the screen in add mode.
        ledgerEntity = (FamilyLedgerLedgerEntity) getIntent().getSerializableExtra("familyLedgerEntity");
        points = 0;
        String datePattern = "yyyy-MM-dd"; // 日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
        date = DateUtils.date2String(DateUtils.getNowDate(), dateFormat);
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.act_add_family_bill);
        ButterKnife.bind(this);

        //设置标题
        initTitleBar();
        //设置监听
        initListeners();
        //init rv
        initRecyclerViews();

        String datePattern = "yyyy'年'MM'月'dd'日'"; // 日期比配字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
        // The label starts at today to match the date set in initView.
        tvData.setText(DateUtils.date2String(DateUtils.getNowDate(), dateFormat));

        // Must run after initRecyclerViews, because fillLedgerData selects a position in
        // billTypeAdapter; its values then replace the today defaults set just above.
        if (ledgerEntity != null) {
            ledgerId = ledgerEntity.getId();
            fillLedgerData();
        }
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("记账");
        tvRightTxt.setVisibility(View.GONE);
    }

    private void initRecyclerViews() {
        rvMember.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvMember.addItemDecoration(new PaddingDecoration(0, 0, 0, DimenUtils.dpToPx(15.0F)));
        // Starts with no data; loadFamilyMembers fills it once the server replies, so saveBill
        // checks for an empty list.
        memberAdapter = new FamilyBillAddMembersAdapter(R.layout.item_family_add_members, null);
        rvMember.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // saveBill later reads the member id from whichever position was tapped last.
                memberAdapter.setSelectedPosition(position);
            }
        });

        // Four columns, so the seven categories take two rows.
        rvBillType.setLayoutManager(new GridLayoutManager(activity, 4));
        rvBillType.addItemDecoration(new PaddingDecoration(DimenUtils.dpToPx(20.0F), 0, 0, 0));
        List<BillAddTypeEntity> addTypeEntities = new ArrayList<>();
        // Builds categories 1 to 7, and type i sits at list position i - 1. fillLedgerData (type -
        // 1) and saveBill (position + 1) rely on that offset.
        for (int i = 1; i <= 7; i++) {
            BillAddTypeEntity typeEntity = new BillAddTypeEntity();
            switch (i) {
                case 1:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_study_big_active);
                    typeEntity.setTitle("学习");
                    break;
                case 2:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_exercise_big_active);
                    typeEntity.setTitle("锻炼");
                    break;
                case 3:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_diet_big_active);
                    typeEntity.setTitle("饮食");
                    break;
                case 4:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_house_work_big_active);
                    typeEntity.setTitle("家务");
                    break;
                case 5:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_time_table_big_active);
                    typeEntity.setTitle("作息");
                    break;
                case 6:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_daily_big_active);
                    typeEntity.setTitle("日常");
                    break;
                case 7:
                    typeEntity.setDrawableUrl(R.drawable.account_book_icon_other_big_active);
                    typeEntity.setTitle("其他");
                    break;
            }
            typeEntity.setType(i);
            addTypeEntities.add(typeEntity);
        }
        billTypeAdapter = new FamilyBillAddAdapter(R.layout.item_bill_type, addTypeEntities);
        rvBillType.setAdapter(billTypeAdapter);
        billTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the header icon and title in step with the tapped category.
                billTypeAdapter.setSelectedPosition(position);
                ivType.setImageResource(billTypeAdapter.getItem(position).getDrawableUrl());
                tvTitleName.setText(billTypeAdapter.getItem(position).getTitle());
            }
        });
        // Default selection is position 2, which is type 3 (饮食), with the header set to match;
        // fillLedgerData may replace it when editing.
        billTypeAdapter.setSelectedPosition(2);
        ivType.setImageResource(billTypeAdapter.getItem(2).getDrawableUrl());
        tvTitleName.setText(billTypeAdapter.getItem(2).getTitle());
    }

    private void initListeners() {
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bound check is needed here because the TextWatcher disables ivMinus once
                // tvNumber reads -5 or less, and a disabled view gets no clicks.
                points = points - 1;
                tvNumber.setText(String.valueOf(points));
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                points = points + 1;
                tvNumber.setText(String.valueOf(points));
            }
        });

        // On every change to tvNumber, sets both buttons by the new value and copies it to
        // tvFollowNum. For example, going from 4 to 5 disables ivPlus, reaching -5 disables
        // ivMinus, and any value from -4 to 4 enables both. The text must parse as an int.
        tvNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Integer.parseInt(s.toString()) >= 5) {
                    ivPlus.setEnabled(false);
                    ivMinus.setEnabled(true);
                } else if (Integer.parseInt(s.toString()) <= -5) {
                    ivMinus.setEnabled(false);
                    ivPlus.setEnabled(true);
                } else {
                    ivMinus.setEnabled(true);
                    ivPlus.setEnabled(true);
                }
                tvFollowNum.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // The earliest day that can be picked is two days before now; the latest, and the
                // starting selection, is now.
                startDate.add(Calendar.DAY_OF_MONTH, -2);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(new Date());//设置初始日期
                TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String datePattern = "yyyy'年'MM'月'dd'日'"; // 日期比配字符串
                        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
                        tvData.setText(dateFormat.format(date));
                        // Keeps the request date in step with the label. The field is qualified
                        // because the callback's parameter is also called date.
                        FamilyBillAddActivity.this.date = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    }
                })
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setRangDate(startDate, selectedDate)
                        .setDate(selectedDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();

                pvTime.show();
            }
        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBill();
            }
        });
    }

    private void fillLedgerData() {
        // Converts the stored type (1 to 7) to its list position.
        billTypeAdapter.setSelectedPosition(ledgerEntity.getType() - 1);
        etRemark.setText(ledgerEntity.getComment());
        etSubject.setText(ledgerEntity.getSubject());
        tvData.setText(ledgerEntity.getSpecDate());
        // specDate arrives in the yyyy年MM月dd日 display form, so it is shown as-is and reparsed into
        // yyyy-MM-dd for the request.
        date = DateUtils.date2String(DateUtils.parse(ledgerEntity.getSpecDate(), new SimpleDateFormat("yyyy'年'MM'月'dd'日'")), new SimpleDateFormat("yyyy-MM-dd"));

        points = ledgerEntity.getPoints();
        tvNumber.setText(String.valueOf(points));
        tvFollowNum.setText(String.valueOf(points));

        // Same type-to-icon and type-to-title mapping as the list built in initRecyclerViews,
        // applied directly to the header.
        switch (ledgerEntity.getType()) {
            case 1:
                ivType.setImageResource(R.drawable.account_book_icon_study_big_active);
                tvTitleName.setText("学习");
                break;
            case 2:
                ivType.setImageResource(R.drawable.account_book_icon_exercise_big_active);
                tvTitleName.setText("锻炼");
                break;
            case 3:
                ivType.setImageResource(R.drawable.account_book_icon_diet_big_active);
                tvTitleName.setText("饮食");
                break;
            case 4:
                ivType.setImageResource(R.drawable.account_book_icon_house_work_big_active);
                tvTitleName.setText("家务");
                break;
            case 5:
                ivType.setImageResource(R.drawable.account_book_icon_time_table_big_active);
                tvTitleName.setText("作息");
                break;
            case 6:
                ivType.setImageResource(R.drawable.account_book_icon_daily_big_active);
                tvTitleName.setText("日常");
                break;
            case 7:
                ivType.setImageResource(R.drawable.account_book_icon_other_big_active);
                tvTitleName.setText("其它");
                break;

        }
    }

    @Override
    protected void initListener() {
        // Starts the member fetch; the list stays empty until its callback runs.
        loadFamilyMembers();
    }

    private void loadFamilyMembers() {
        HttpOnNextListener<FamilyLedgerMembersEntity> callback = new HttpOnNextListener<FamilyLedgerMembersEntity>() {
            @Override
            public void onNext(FamilyLedgerMembersEntity entity) {
                if (entity != null) {
                    // Replaces any earlier member list with the server's one.
                    memberAdapter.setNewData(entity.getMembers());

                    if (ledgerEntity != null) {
                        for (int i = 0; i < memberAdapter.getItemCount(); i++) {
                            FamilyLedgerMembersEntity.MembersBean membersBean = memberAdapter.getItem(i);
                            // When editing, selects the member whose familyMemberId equals the
                            // entry's whoId; if several match, the last one stays selected.
                            if (ledgerEntity.getWhoId().equals(membersBean.getFamilyMemberId())) {
                                memberAdapter.setSelectedPosition(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        FamilyMembersRequest request = new FamilyMembersRequest(callback, this);
        request.setParams(ParentsApplication.getInstance().getLoginInfo().getStudentId(), ParentsApplication.getInstance().getLoginInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void saveBill() {
        String remark = etRemark.getText().toString();
        String subject = etSubject.getText().toString();
        // Blocks saving until the member list has loaded and the selected position holds an item,
        // since the member id is read from that item on the next line.
        if (memberAdapter.getItemCount() == 0 || memberAdapter.getItem(memberAdapter.getSelectedPosition()) == null) {
            ToastUtils.showToast("家庭成员加载失败,请检查网络再重新进入");
            return;
        }
        String familyMemberId = memberAdapter.getItem(memberAdapter.getSelectedPosition()).getFamilyMemberId();

        // Subject is required; remark may be empty.
        if (StringUtils.isEmpty(subject)) {
            ToastUtils.showToast("事件描述不能为空");
            return;
        }
        HttpOnNextListener<ParentLoginEntity> callback = new HttpOnNextListener<ParentLoginEntity>() {
            @Override
            public void onNext(ParentLoginEntity entity) {
                ToastUtils.showToast("保存成功");
                // RESULT_OK tells a caller such as FamilyBillDetailActivity to reload the entry.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        FamilyBillAddRequest request = new FamilyBillAddRequest(callback, this);
        // Category is sent as selected position + 1, so the default position 2 is sent as type 3.
        request.setParams(familyMemberId, billTypeAdapter.getSelectedPosition() + 1, subject, remark, points, date, ledgerId, ParentsApplication.getInstance().getLoginInfo().getStudentId(), ParentsApplication.getInstance().getLoginInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
