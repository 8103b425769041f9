/*
 * Shows a family ledger summary: a date range, a per-member list, a pie chart of each member's
 * share and a share button. initData inflates the layout, binds views, and sets up the title bar
 * and an empty list adapter; initListener then sends one statistics request for the current user's
 * student id and token. The response callback stores the share info, fills the list and rebuilds
 * memberNames from the member list, and only then draws the chart, because the chart labels are
 * read from memberNames. The share button does nothing until a response carrying share info has
 * arrived.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.http.api.FamilyLedgerStatRequest;
import com.talvolor.goodreadingparents.adapter.FamilyBillStatisticsAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerStatEntity;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.WeChatShare;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class FamilyBillStatisticsActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.pcChart)
    PieChart pcChart;
    @BindView(R.id.rvStatistics)
    RecyclerView rvStatistics;
    private FamilyBillStatisticsAdapter statAdapter;
    /**
     * Member names in the same order as the last response's member list; it is null until the
     * first response, and the chart is only built after it has been filled.
     */
    protected String[] memberNames;
    /**
     * Null until a response arrives; the share button checks it before opening the dialog.
     */
    private FamilyLedgerStatEntity.ShareInfoBean shareInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_family_bill_statistics);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
    }

    /**
     * Draws the chart from the member list and writes the total of all members' points in its
     * centre. With percent values on, each slice shows its ratio divided by the sum of all ratios;
     * for example, ratios 30 and 10 show as 75% and 25%.
     */
    private void showMemberChart(List<FamilyLedgerStatEntity.MembersBean> list) {
        pcChart.setUsePercentValues(true); // 显示成百分比
        pcChart.getDescription().setEnabled(false);//设置描述
        float mult = 100;
        setupPieData(list.size(), mult, list);
        int total = 0;
        for (int index = 0; index < list.size(); index++) {
            total += list.get(index).getPoints();
        }
        // For a total of 120 the text is "120\n总花朵". The bold span covers characters 0 to 2 (the
        // digits), and the 30dp size span runs from index 3 (the newline) to the end, covering the
        // label.
        SpannableString str = new SpannableString(total + "\n总花朵");
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(total).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(30, true), String.valueOf(total).length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        pcChart.setCenterText(str);
        pcChart.setCenterTextSize(20f);
        pcChart.setCenterTextColor(Color.parseColor("#333333"));
        pcChart.animateXY(1000, 1000);
    }

    /**
     * Builds one slice per member, valued by its ratio and labelled with the name at the same
     * index in memberNames.
     */
    private void setupPieData(int orderCount, float range, List<FamilyLedgerStatEntity.MembersBean> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            // memberNames has the list's length, so the modulo leaves the index unchanged; an
            // empty list skips the loop, so the modulo never runs with length zero.
            entries.add(new PieEntry(list.get(index).getRatio(), memberNames[index % memberNames.length]));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        pieDataSet.setSliceSpace(3f);//饼块之间的间距
        pieDataSet.setSelectionShift(5f);//饼块和进入饼状图中心的距离

        // Seven fixed colours come first, then the library's template palettes and holo blue. The
        // data set gives slice i the colour at i modulo the list size, so the first seven members
        // get the fixed colours in order.
        ArrayList<Integer> colors = new ArrayList<>();

        //设置饼块的颜色
        colors.add(Color.parseColor("#54c6ab"));
        colors.add(Color.parseColor("#f07c72"));
        colors.add(Color.parseColor("#728ef0"));
        colors.add(Color.parseColor("#B672F0"));
        colors.add(Color.parseColor("#F09D72"));
        colors.add(Color.parseColor("#F0DC72"));
        colors.add(Color.parseColor("#F072BF"));
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        pieDataSet.setColors(colors);
        // Value labels sit outside the slices and are joined to them by a two-part line that
        // starts at 80% of the slice radius.
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.2F);
        pieDataSet.setValueLinePart2Length(0.4F);
        pieDataSet.setValueLineColor(Color.parseColor("#728ef0"));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.parseColor("#333333"));
        pcChart.setData(pieData);
        // Clears any slice highlighted from a previous data set before redrawing.
        pcChart.highlightValues(null);
        pcChart.invalidate();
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
        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText("分享");
        Drawable drawable = getResources().getDrawable(R.drawable.resource_detail_share_bottom);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Both share targets send the same subject, summary, link and icon; they differ only in
        // the last argument, 0 or 1.
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setListener(new ShareDialog.ShareListener() {
                        @Override
                        public void onWeChatFriends() {
                            WeChatShare.getInstance().shareWebpageWithImage(shareInfo.getSubject(), shareInfo.getSummary(), shareInfo.getShareUrl(), shareInfo.getIconUrl(), 0);
                        }

                        @Override
                        public void onFriendsCircle() {
                            WeChatShare.getInstance().shareWebpageWithImage(shareInfo.getSubject(), shareInfo.getSummary(), shareInfo.getShareUrl(), shareInfo.getIconUrl(), 1);
                        }
                    });
                    shareDialog.show();
                }
            }
        });
    }

    private void initRecyclerView() {
        rvStatistics.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        // Starts with no data; the response replaces it through setNewData.
        statAdapter = new FamilyBillStatisticsAdapter(R.layout.item_bill_statistics, null);
        rvStatistics.setAdapter(statAdapter);
    }

    @Override
    protected void initListener() {
        requestStatistics();
    }

    private void requestStatistics() {
        // A null entity leaves the screen unchanged; otherwise the date range, list and chart are
        // all refreshed from it.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerStatEntity> subscriber = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<FamilyLedgerStatEntity>() {
            @Override
            public void onNext(FamilyLedgerStatEntity familyLedgerStatEntity) {
                if (familyLedgerStatEntity != null) {
                    shareInfo = familyLedgerStatEntity.getShareInfo();
                    // Shows the period as the start date, then 至, then the end date.
                    tvDays.setText(familyLedgerStatEntity.getStartDate() + "至" + familyLedgerStatEntity.getEndDate());
                    List<FamilyLedgerStatEntity.MembersBean> showList = familyLedgerStatEntity.getMembers();
                    statAdapter.setNewData(showList);
                    memberNames = new String[showList.size()];
                    for (int index = 0; index < showList.size(); index++) {
                        memberNames[index] = showList.get(index).getName();
                    }
                    showMemberChart(showList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        FamilyLedgerStatRequest request = new FamilyLedgerStatRequest(subscriber, FamilyBillStatisticsActivity.this);
        // The request is scoped to the student id and token of the user held by the application
        // singleton.
        request.setParams(ParentsApplication.getInstance().getUserInfo().getStudentId(), ParentsApplication.getInstance().getUserInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
