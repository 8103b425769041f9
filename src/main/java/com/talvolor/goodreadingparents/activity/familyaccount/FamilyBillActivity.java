/*
 * Shows the family ledger for one date: a horizontal row of members and a vertical list of bills,
 * both filled by one ledger-index request keyed by selectedDate, the logged-in student id and the
 * token. selectedDate starts from the launching intent, and the calendar dialog can replace it,
 * which triggers a reload. The dialog is built on first use; each month it is shown for asks the
 * server which days have entries, and those days are marked in the dialog. Coming back from the
 * add screen with RESULT_OK, or any child started for a result, also reloads the index.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.http.api.FamilyLedgerIndexRequest;
import com.talvolor.goodreadingparents.http.api.FamilyLedgerMonthRequest;
import com.talvolor.goodreadingparents.adapter.FamilyBillAdapter;
import com.talvolor.goodreadingparents.adapter.FamilyMembersAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerIndexEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerMonthDataDaysEntity;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.calendar.SpecificDatesDecorator;
import com.talvolor.goodreadingparents.utils.calendar.CalendarDialog;
import com.talvolor.goodreadingparents.utils.decoration.PaddingDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FamilyBillActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.llStatistics)
    LinearLayout llStatistics;
    @BindView(R.id.rvFamilyMember)
    RecyclerView rvFamilyMember;
    @BindView(R.id.rvBill)
    RecyclerView rvBill;
    @BindView(R.id.llMembers)
    LinearLayout llMembers;
    @BindView(R.id.vEmpty)
    View vEmpty;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private FamilyMembersAdapter memberAdapter;
    private FamilyBillAdapter billAdapter;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private DateFormat dateFormat;
    private String selectedDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    private CalendarDialog datePicker;


    @Override
    protected void initView() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Intent intent = getIntent();
        if (intent != null) {
            // The "specdate" query parameter of a data URI overrides the "chooseTime" extra; a URI
            // without that parameter leaves selectedDate null.
            selectedDate = intent.getStringExtra("chooseTime");
            Uri uri = intent.getData();
            if (uri != null) {
                selectedDate = uri.getQueryParameter("specdate");
            }

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks views up in it,
        // and the three init helpers all use bound fields.
        setContentView(R.layout.act_family_bill);
        ButterKnife.bind(this);
        initHeader();
        initLists();
        initActions();
    }

    private void initHeader() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("家庭账本");
        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("日历");
        Drawable drawable = getResources().getDrawable(R.drawable.account_book_icon_record_events);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its listener are created once and reused, so the current-month
                // load below runs only on the first tap.
                if (datePicker == null) {
                    datePicker = new CalendarDialog(activity);
                    datePicker.setListener(new CalendarDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            // Picking a day replaces the date used by loadLedgerIndex and reloads
                            // both lists for it.
                            selectedDate = date;
                            loadLedgerIndex();
                        }

                        @Override
                        public void onMonthSelected(String year, String month) {
                            // Paging the calendar to another month fetches that month's marked
                            // days.
                            loadMonthDays(year, month);
                        }

                    });
                    Calendar now = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, hence the +1; for March, get returns 2 and "3"
                    // is sent, with no leading zero.
                    loadMonthDays(String.valueOf(now.get(Calendar.YEAR)), String.valueOf(now.get(Calendar.MONTH) + 1));
                }
                datePicker.show();
            }
        });
    }


    private void initLists() {
        llMembers.setVisibility(View.GONE);
        vEmpty.setVisibility(View.GONE);
        rvFamilyMember.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvFamilyMember.addItemDecoration(new PaddingDecoration(0, 0, 0, DimenUtils.dpToPx(60.0F)));
        // Starts with no data; loadLedgerIndex fills it.
        memberAdapter = new FamilyMembersAdapter(R.layout.item_family_members, null);
        rvFamilyMember.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FamilyBillActivity.this,FamilyAccountMessageActivity.class);
                // The tapped member's family member id goes to the message screen as
                // "targetMemberId".
                intent.putExtra("targetMemberId",memberAdapter.getItem(position).getFamilyMemberId());
                startActivity(intent);
            }
        });


        rvBill.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        billAdapter = new FamilyBillAdapter(R.layout.item_bill, null);
        // Binding the adapter to the RecyclerView lets BaseQuickAdapter inflate the layout-id
        // empty view that loadLedgerIndex sets when there are no ledgers.
        billAdapter.bindToRecyclerView(rvBill);
        billAdapter.disableLoadMoreIfNotFullPage();
        billAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyLedgerIndexEntity.LedgersBean ledgersBean = billAdapter.getItem(position);
                Intent intent = new Intent(FamilyBillActivity.this, FamilyBillDetailActivity.class);
                // Only the ledger id is passed; the detail screen works from that id.
                intent.putExtra("id", ledgersBean.getId());
                startActivity(intent);
            }
        });
    }

    private void initActions() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code is not checked in onActivityResult; only RESULT_OK matters
                // there.
                startActivityForResult(new Intent(FamilyBillActivity.this, FamilyBillAddActivity.class), 10001);
            }
        });
        llStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FamilyBillActivity.this, FamilyBillStatisticsActivity.class));
            }
        });
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same message screen as a member tap, but without a "targetMemberId"
                // extra.
                startActivity(new Intent(FamilyBillActivity.this, FamilyAccountMessageActivity.class));
            }
        });
    }

    @Override
    protected void initListener() {
        // First load of the index, using whatever selectedDate initView set, possibly null.
        loadLedgerIndex();
    }


    private void loadLedgerIndex() {
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerIndexEntity> subscriber = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerIndexEntity>() {
            @Override
            public void onNext(FamilyLedgerIndexEntity entity) {
                // A null entity leaves every view as it was.
                if (entity != null) {

                    // The header shows the date the server returns, not selectedDate itself.
                    tvDate.setText(entity.getSpecDate());
                    List<FamilyLedgerIndexEntity.MembersBean> membersBeanList = entity.getMembers();
                    List<FamilyLedgerIndexEntity.LedgersBean> ledgersBeanList = entity.getLedgers();

                    // Only a null member list counts as empty here; an empty non-null list still
                    // shows the members row, with no items.
                    if (membersBeanList == null) {

                        vEmpty.setVisibility(View.VISIBLE);
                        llMembers.setVisibility(View.GONE);

                    } else {
                        vEmpty.setVisibility(View.GONE);
                        llMembers.setVisibility(View.VISIBLE);
                        memberAdapter.setNewData(membersBeanList);
                    }
                    if (ledgersBeanList == null) {

                        // Clearing the rows and setting layout_empty shows the empty layout in the
                        // bill list in place of the old bills.
                        billAdapter.setNewData(null);
                        billAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        billAdapter.setNewData(ledgersBeanList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the empty view is shown; the members row and the bill list keep
                // their previous contents.
                vEmpty.setVisibility(View.VISIBLE);
            }
        };
        FamilyLedgerIndexRequest request = new FamilyLedgerIndexRequest(subscriber, this);
        // Both the student id and the token come from the login entity held by the application, so
        // a user must be logged in.
        request.setParams(selectedDate, ParentsApplication.getInstance().getLoginEntity().getStudentId(),
                ParentsApplication.getInstance().getLoginEntity().getToken());
        // Sends the request; onNext or onError above runs with the result.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void loadMonthDays(final String year, final String month) {

        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerMonthDataDaysEntity> subscriber = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerMonthDataDaysEntity>() {
            @Override
            public void onNext(FamilyLedgerMonthDataDaysEntity entity) {
                if (entity != null) {
                    List<Integer> monthDaysList = entity.getMonthDays();
                    // Dates to mark for this month, one per day number returned.
                    List<Date> dates = new ArrayList<>();
                    // A null day list adds an empty decorator, which marks nothing; marks added
                    // for earlier months stay on their own dates.
                    if (monthDaysList != null) {
                        for (int i = 0; i < monthDaysList.size(); i++) {
                            // Month and day go in unpadded, so month "3" with day 5 becomes
                            // "year-3-5" and is parsed with the yyyy-MM-dd pattern.
                            Date date = DateUtils.parse(year + "-" + month + "-" + monthDaysList.get(i), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                            dates.add(date);
                        }
                    }
                    // datePicker is assigned before the first loadMonthDays call, so it is set by
                    // the time any response arrives.
                    datePicker.addDecorators(new SpecificDatesDecorator(dates));

                }
            }
        };
        FamilyLedgerMonthRequest request = new FamilyLedgerMonthRequest(subscriber, this);
        request.setParams("", year, month, true, ParentsApplication.getInstance().getLoginEntity().getStudentId(),
                ParentsApplication.getInstance().getLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity finishing with RESULT_OK refreshes the index for the current
        // selectedDate.
        if (resultCode == RESULT_OK) {
            loadLedgerIndex();
        }
    }
}
