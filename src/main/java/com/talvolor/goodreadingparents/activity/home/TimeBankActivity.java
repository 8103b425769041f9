/*
 * Shows one day of the student's time bank: a list of time types, a list of time blocks with start
 * and end markers, the day's date, a school-day or rest-day label, and a confirm button. The day
 * comes from the "chooseTime" intent extra or from a date picked in a calendar dialog that is
 * created on first use, and each pick triggers requestTimeBlocks. That request stores the
 * timeBankId that confirmTimeBank later sends, and it decides whether the confirm button is shown.
 * The calendar dialog is decorated with the days requestCalendar returns, first for the current
 * month when the dialog is opened and then for each month the user moves to.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.SpecDateRequest;
import com.talvolor.goodreadingparents.request.AccountSessionRequest;
import com.talvolor.goodreadingparents.request.YearMonthRequest;
import com.talvolor.goodreadingparents.request.TimeBankRequest;
import com.talvolor.goodreadingparents.adapter.TimeBankAdapter;
import com.talvolor.goodreadingparents.adapter.TimeBankTypeAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ListTimeBlockEntity;
import com.talvolor.goodreadingparents.entity.TimeBankCalendarEntity;
import com.talvolor.goodreadingparents.entity.TimeBankComfirmEntity;
import com.talvolor.goodreadingparents.entity.TimeBankListTimeTypeEntity;
import com.talvolor.goodreadingparents.ui.RewardTimeBankDialog;
import com.talvolor.goodreadingparents.utils.calendar.CalendarDialog;
import com.talvolor.goodreadingparents.utils.calendar.SpecificDatesDecorator;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间银行
 */
public class TimeBankActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.rvTime)
    RecyclerView rvTime;
    @BindView(R.id.rvBankType)
    RecyclerView rvBankType;
    @BindView(R.id.tvSpecDate)
    TextView tvSpecDate;
    @BindView(R.id.ivSchoolDay)
    ImageView ivSchoolDay;
    @BindView(R.id.tvDayType)
    TextView tvDayType;
    @BindView(R.id.ivComfirm)
    ImageView ivComfirm;
    /**
     * The day passed to requestTimeBlocks. It starts as the intent extra, which is null if the
     * caller passed none, and is replaced in dateFormat's pattern whenever a date is picked.
     */
    private String chooseTime;
    private DateFormat dateFormat;
    /**
     * Each successful time-block load writes this and confirmTimeBank reads it, so a confirmation
     * applies to the most recently loaded day.
     */
    private String timeBankId;
    private TimeBankTypeAdapter typeAdapter;
    private TimeBankAdapter timeAdapter;
    private CalendarDialog calendarDialog;
    private RewardTimeBankDialog starDialog;

    @Override
    protected void initView() {
        // Picked calendar dates are rewritten into this pattern before being stored in chooseTime;
        // without an explicit locale, SimpleDateFormat uses the default one.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        chooseTime = getIntent().getStringExtra("chooseTime");
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.act_time_bank);
        // Binding must come before the helper methods below, because each of them uses bound
        // views.
        ButterKnife.bind(this);
        initTitleBar();
        initConfirmButton();
        initRecyclerViews();
    }

    private void initTitleBar() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.time_bank);
        tvBack.setText("返回");
        tvRightTxt.setText("日历");
        tvRightTxt.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.time_bank_calendar);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its listener are built on the first tap only and later taps reuse
                // them, so the current-month calendar request runs once per activity.
                if (calendarDialog == null) {
                    calendarDialog = new CalendarDialog(activity);
                    calendarDialog.setListener(new CalendarDialog.DateSelectListener() {

                        @Override
                        public void onDateSelected(String date) {
                            // The dialog reports a day in yyyy-MM-dd form. It is parsed with that
                            // pattern, reformatted with dateFormat into the date-time form the
                            // time-block request receives, and the screen then reloads for that
                            // day.
                            chooseTime = DateUtils.formatDate(DateUtils.parseDate(date, new SimpleDateFormat("yyyy-MM-dd")), dateFormat);
                            requestTimeBlocks();
                        }

                        @Override
                        public void onMonthSelected(String year, String month) {
                            requestCalendar(year, month);
                        }
                    });
                    // Calendar.MONTH is zero-based, so 1 is added: a MONTH value of 0 gives "1".
                    // The month string is not zero-padded, and requestCalendar uses it as is.
                    // calendarDialog is already assigned at this point, which requestCalendar's
                    // callback relies on.
                    Calendar calendar = Calendar.getInstance();
                    String year = String.valueOf(calendar.get(Calendar.YEAR));
                    String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    requestCalendar(year, month);
                }
                calendarDialog.show();
            }
        });
    }

    private void initConfirmButton() {
        ivComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTimeBank();
            }
        });
    }

    private void initRecyclerViews() {
        rvTime.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvBankType.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        timeAdapter = new TimeBankAdapter(R.layout.item_time_bank, null);
        typeAdapter = new TimeBankTypeAdapter(R.layout.item_time_bank_type, null);
        rvBankType.setAdapter(typeAdapter);
        rvTime.setAdapter(timeAdapter);
    }

    @Override
    protected void initListener() {
        // Both requests start together and fill separate lists; neither depends on the other's
        // result.
        requestTimeTypes();
        requestTimeBlocks();
    }

    private void requestTimeTypes() {
        HttpOnNextListener<TimeBankListTimeTypeEntity> callback = new HttpOnNextListener<TimeBankListTimeTypeEntity>() {
            @Override
            public void onNext(TimeBankListTimeTypeEntity entity) {
                if (entity != null) {
                    typeAdapter.setNewData(entity.getListTimeType());
                }
            }
        };
        AccountSessionRequest timeRequest = new AccountSessionRequest(callback, this);
        timeRequest.setStudentIdAndToken(ParentsApplication.getInstance().getParentLoginEntity().getStudentId(), ParentsApplication.getInstance().getParentLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(timeRequest);
    }

    private void requestTimeBlocks() {
        HttpOnNextListener<ListTimeBlockEntity> callback = new HttpOnNextListener<ListTimeBlockEntity>() {
            @Override
            public void onNext(ListTimeBlockEntity entity) {
                if (entity != null) {
                    // A success after an earlier failure makes the lists visible again, reversing
                    // what onError hid.
                    rvBankType.setVisibility(View.VISIBLE);
                    rvTime.setVisibility(View.VISIBLE);
                    timeBankId = entity.getTimeBankId();
                    // A marker is inserted right after each block whose start time equals the
                    // day's start or end time. For blocks A, B and C with day start A and day end
                    // C, the list becomes A, start marker, B, C, end marker. With no matching
                    // block no marker is added, and a block that matches both gets the start
                    // marker followed by the end marker.
                    List<ListTimeBlockEntity.ListTimeBlockBean> list = new ArrayList<>();
                    for (ListTimeBlockEntity.ListTimeBlockBean block : entity.getListTimeBlock()) {
                        list.add(block);
                        if (entity.getStartTime().equals(block.getStartTime())) {
                            // Synthetic entries differ from server blocks by having draw set to
                            // true and a timeTypeId of "start" or "end".
                            ListTimeBlockEntity.ListTimeBlockBean bean = new ListTimeBlockEntity.ListTimeBlockBean();
                            bean.setDraw(true);
                            bean.setTitle(entity.getStartTimeDesc());
                            bean.setTimeTypeId("start");
                            list.add(bean);
                        }
                        if (entity.getEndTime().equals(block.getStartTime())) {
                            ListTimeBlockEntity.ListTimeBlockBean bean = new ListTimeBlockEntity.ListTimeBlockBean();
                            bean.setDraw(true);
                            bean.setTitle(entity.getEndTimeDesc());
                            bean.setTimeTypeId("end");
                            list.add(bean);
                        }
                    }
                    // An already confirmed day hides the button, so it cannot be confirmed again
                    // from this screen.
                    if (entity.isIsConfirm()) {
                        ivComfirm.setVisibility(View.GONE);
                    } else {
                        ivComfirm.setVisibility(View.VISIBLE);
                    }
                    // School days and rest days differ in icon, label and text colour.
                    if (entity.isIsSchoolDay()) {
                        ivSchoolDay.setImageResource(R.drawable.time_bank_school_day);
                        tvDayType.setText("#上学日#");
                        tvDayType.setTextColor(Color.parseColor("#ff8331"));
                    } else {
                        ivSchoolDay.setImageResource(R.drawable.time_bank_day_off);
                        tvDayType.setText("#休息日#");
                        tvDayType.setTextColor(Color.parseColor("#2bacfb"));
                    }
                    timeAdapter.setNewData(list);
                    tvSpecDate.setText(entity.getSpecDate());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the lists and the confirm button are hidden, so the screen no longer
                // shows or confirms the previous day's data.
                rvBankType.setVisibility(View.GONE);
                rvTime.setVisibility(View.GONE);
                ivComfirm.setVisibility(View.GONE);
            }
        };
        SpecDateRequest request = new SpecDateRequest(callback, this);
        request.setParams(chooseTime, ParentsApplication.getInstance().getParentLoginEntity().getStudentId(), ParentsApplication.getInstance().getParentLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void confirmTimeBank() {
        HttpOnNextListener<TimeBankComfirmEntity> callback = new HttpOnNextListener<TimeBankComfirmEntity>() {
            @Override
            public void onNext(TimeBankComfirmEntity entity) {
                // The button is hidden once the server accepts the confirmation. The reward dialog
                // is created on first use and reused, with its message and star count replaced
                // each time.
                ivComfirm.setVisibility(View.GONE);
                if (starDialog == null) {
                    starDialog = new RewardTimeBankDialog(activity);
                }
                starDialog.setMessage(entity.getDisplayMessage());
                starDialog.setStarCount(entity.getStarNum());
                starDialog.show();
            }
        };
        // Sends the timeBankId stored by the latest successful time-block load.
        TimeBankRequest request = new TimeBankRequest(callback, this);
        request.setParams(timeBankId, ParentsApplication.getInstance().getParentLoginEntity().getStudentId(), ParentsApplication.getInstance().getParentLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * year and month are final because the callback uses them to rebuild full dates.
     */
    private void requestCalendar(final String year, final String month) {
        HttpOnNextListener<TimeBankCalendarEntity> callback = new HttpOnNextListener<TimeBankCalendarEntity>() {
            @Override
            public void onNext(TimeBankCalendarEntity entity) {
                if (entity != null) {
                    List<TimeBankCalendarEntity.TimeBankCalendarListBean> list = entity.getTimeBankCalendarList();
                    List<Date> dateList = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            TimeBankCalendarEntity.TimeBankCalendarListBean listBean = list.get(i);
                            // Each returned day becomes a date built from year, month and the day
                            // value. With month "3" and a day of 7, the string is the year
                            // followed by "-3-7", which is parsed with the yyyy-MM-dd pattern.
                            dateList.add(DateUtils.parseDate(year + "-" + month + "-" + listBean.getDay(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                        }
                    }
                    // calendarDialog is non-null here because every call to requestCalendar comes
                    // from the dialog's setup or its listener.
                    calendarDialog.addDecorators(new SpecificDatesDecorator(dateList));
                }
            }
        };
        YearMonthRequest request = new YearMonthRequest(callback, this);
        request.setParams(year, month, ParentsApplication.getInstance().getParentLoginEntity().getStudentId(), ParentsApplication.getInstance().getParentLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
