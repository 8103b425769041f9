/*
 * Shows account entries grouped by day under a line chart of points per member, either for the
 * whole family or for one member. Pulling to refresh, which also runs once when the list is first
 * laid out, resets paging and replaces the list through loadFamilyInfo or loadFamilyMemberInfo.
 * Scrolling to the end calls loadMoreData or loadMoreMemberData, which append items. Whether
 * targetMemberId is empty decides which pair is used. pageIndex, lastDate and noMoreData are
 * shared by these paths: each response records its last day's date in lastDate, and the next
 * load-more request sends it along with pageIndex.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.http.api.FamilyLedgerInfoRequest;
import com.talvolor.goodreadingparents.http.api.FamilyLedgerMoreDaysRequest;
import com.talvolor.goodreadingparents.http.api.FamilyMemberLedgerRequest;
import com.talvolor.goodreadingparents.http.api.FamilyMemberLedgerMoreDaysRequest;
import com.talvolor.goodreadingparents.adapter.FamilyAccountMessageAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyInfoEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyMoreDaysEntity;
import com.talvolor.goodreadingparents.utils.LineChartHelper;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 家庭账本消息
 */
public class FamilyAccountMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.srlMessage)
    SwipeRefreshLayout srlMessage;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;

    /**
     * Holds a flat list in which each day is a header entry carrying its date text, followed by
     * one entry per ledger of that day.
     */
    private FamilyAccountMessageAdapter adapter;
    /**
     * Lives inside the list's header view. It is assigned in addChartHeader and drawn by
     * drawChart.
     */
    private LineChart lineChart;
    /**
     * Page counter. onRefresh resets it to 1, and it rises by one before each load-more request;
     * for example, after two successful load-mores it is 3.
     */
    private int pageIndex;
    /**
     * Date part of the last day in the most recent response, sent with the next load-more request.
     * It stays null until a response with at least one non-null day arrives.
     */
    private String lastDate;
    /**
     * Empty or null selects the family-wide requests; any other value selects the requests for
     * that member.
     */
    private String targetMemberId;
    /**
     * Set when a load-more response has no days. The next load-more call then ends paging instead
     * of sending a request, until onRefresh clears the flag.
     */
    private boolean noMoreData;

    @Override
    protected void initView() {
        // A query parameter on the intent's data URI takes precedence over the extra. When a URI
        // is present its value replaces the extra, even if the parameter is missing and the result
        // is null.
        Intent intent = getIntent();
        if (intent != null) {
            targetMemberId = intent.getStringExtra("targetMemberId");
            Uri data = intent.getData();
            if (data != null) {
                targetMemberId = data.getQueryParameter("targetstudentid");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_family_account_message);
        ButterKnife.bind(this);
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText(R.string.family_account_message);
        tvRightTxt.setVisibility(View.GONE);
    }

    /**
     * Wires pull-to-refresh, the list, paging and item taps, then adds the chart header. The
     * header is synchronously in place before the posted first load can return.
     */
    private void initRecyclerView() {
        // Posted so the refresh indicator is turned on after the layout has been laid out. This
        // also starts the first load, since initListener does nothing.
        srlMessage.post(new Runnable() {
            @Override
            public void run() {
                srlMessage.setRefreshing(true);
                onRefresh();
            }
        });
        srlMessage.setOnRefreshListener(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        adapter = new FamilyAccountMessageAdapter(R.layout.item_bill, R.layout.item_biil_head, null);
        adapter.bindToRecyclerView(rvMessage);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A previous load-more response came back empty, so no further page is requested.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    // The page number rises before the request is sent. The error handlers in the
                    // load-more methods step it back.
                    pageIndex++;
                    if (StringUtils.isEmpty(targetMemberId)) {
                        loadMoreData();
                    } else {
                        loadMoreMemberData();
                    }
                }
            }
        }, rvMessage);
        // Asks the adapter to turn load-more off while the current items do not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean ledger = FamilyAccountMessageActivity.this.adapter.getItem(position).t;
                //除去头部以及t为空的情况
                if (!FamilyAccountMessageActivity.this.adapter.getItem(position).isHeader && ledger != null) {
                    // Opens the detail screen for the tapped ledger, passing its id under the key
                    // "id".
                    Intent intent = new Intent(FamilyAccountMessageActivity.this, FamilyBillDetailActivity.class);
                    intent.putExtra("id", ledger.getId());
                    startActivity(intent);
                }

            }
        });
        addChartHeader();
    }

    private void addChartHeader() {
        View view = LayoutInflater.from(activity).inflate(R.layout.head_family_account_message, null);
        adapter.addHeaderView(view);
        // The chart is looked up inside the header view, so it scrolls together with the list.
        lineChart = (LineChart) view.findViewById(R.id.lineChart);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Requests the family-wide ledger and chart for the first page. On success it stops the
     * refresh indicator, flattens every non-null day into a header entry plus one entry per
     * ledger, replaces the list and redraws the chart. A null body leaves the list and chart
     * unchanged. On error it only stops the indicator.
     */
    private void loadFamilyInfo() {
        HttpOnNextListener<FamilyLedgerFamilyInfoEntity> familyLedgerSubscriber = new HttpOnNextListener<FamilyLedgerFamilyInfoEntity>() {
            @Override
            public void onNext(FamilyLedgerFamilyInfoEntity familyLedgerFamilyInfoEntity) {
                srlMessage.setRefreshing(false);
                if (familyLedgerFamilyInfoEntity != null) {
                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> ledgerDays = familyLedgerFamilyInfoEntity.getLedgerDays();
                    List<FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean> sectionLedgersBeanList = new ArrayList<>();
                    if (ledgerDays != null) {
                        for (int j = 0; j < ledgerDays.size(); j++) {
                            FamilyLedgerFamilyInfoEntity.LedgerDaysBean ledgerDaysBean = ledgerDays.get(j);
                            if (ledgerDaysBean != null) {
                                // Only the final day sets lastDate, keeping the text before the
                                // first space of its spec date; for example, "X Y" leaves "X". If
                                // the final day is null, lastDate keeps its earlier value.
                                if (j == ledgerDays.size() - 1) {
                                    lastDate = ledgerDaysBean.getSpecDate().split(" ")[0];
                                }
                                // Day header entry: the true flag marks it as a header, and its
                                // text is the full spec date.
                                sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(true, ledgerDaysBean.getSpecDate()));
                                List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean> ledgers = ledgerDaysBean.getLedgers();
                                // The ledger list of a non-null day must itself be non-null, since
                                // its size is read directly.
                                for (int i = 0; i < ledgers.size(); i++) {
                                    sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(ledgers.get(i)));
                                }
                            }

                        }
                    }
                    // setNewData replaces all items, including pages loaded before the refresh.
                    adapter.setNewData(sectionLedgersBeanList);
                    showMemberChart(familyLedgerFamilyInfoEntity);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                srlMessage.setRefreshing(false);
            }
        };
        FamilyLedgerInfoRequest infoRequest = new FamilyLedgerInfoRequest(familyLedgerSubscriber, this);
        // Sends the logged-in user's student id and token, so getUserInfo must return a non-null
        // object here.
        infoRequest.setParams(ParentsApplication.getInstance().getUserInfo().getStudentId(), ParentsApplication.getInstance().getUserInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance()
                .doHttpDeal(infoRequest);
    }

    /**
     * Builds chart input from the members list: one legend name and one y series per non-null
     * member, in order. The x labels are cleared for each member, so the labels drawn are those of
     * the last non-null member. For example, member A with 7 days and member B with 5 days give 5
     * labels and series of 7 and 5 values. Nothing is drawn when the list is null or empty.
     */
    private void showMemberChart(FamilyLedgerFamilyInfoEntity data) {
        List<FamilyLedgerFamilyInfoEntity.MembersBean> members = data.getMembers();
        if (members != null && members.size() > 0) {
            List<String> legends = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            List<List<Float>> values = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                FamilyLedgerFamilyInfoEntity.MembersBean membersBean = members.get(i);
                if (membersBean != null) {
                    legends.add(membersBean.getName());
                    List<FamilyLedgerFamilyInfoEntity.MembersBean.DaysPointsBean> daysPoints = membersBean.getDaysPoints();
                    List<Float> yVals = new ArrayList<>();
                    xVals.clear();
                    for (int j = 0; j < daysPoints.size(); j++) {
                        xVals.add(daysPoints.get(j).getDayName());
                        // Points go through their string form to a float; for example, 12 becomes
                        // "12" and then 12.0f. Non-numeric text would throw NumberFormatException.
                        float points = Float.parseFloat(String.valueOf(daysPoints.get(j).getPoints()));
                        yVals.add(points);
                    }
                    values.add(yVals);
                }
            }
            drawChart(xVals, values, legends);
        }
    }

    /**
     * Appends the next page of family-wide days. A non-empty response is flattened like the first
     * page and added after the existing items, while an empty one sets noMoreData. In both cases
     * loadMoreComplete ends the loading state, but a null response body skips that call.
     */
    private void loadMoreData() {
        HttpOnNextListener<FamilyLedgerFamilyMoreDaysEntity> familyMoreDaysSubscriber = new HttpOnNextListener<FamilyLedgerFamilyMoreDaysEntity>() {
            @Override
            public void onNext(FamilyLedgerFamilyMoreDaysEntity familyLedgerFamilyMoreDaysEntity) {
                if (familyLedgerFamilyMoreDaysEntity != null) {
                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> ledgerDays = familyLedgerFamilyMoreDaysEntity.getLedgerDays();

                    if (ledgerDays != null && ledgerDays.size() > 0) {
                        List<FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean> sectionLedgersBeanList = new ArrayList<>();
                        if (ledgerDays != null) {
                            for (int j = 0; j < ledgerDays.size(); j++) {
                                FamilyLedgerFamilyInfoEntity.LedgerDaysBean ledgerDaysBean = ledgerDays.get(j);
                                if (ledgerDaysBean != null) {
                                    if (j == ledgerDays.size() - 1) {
                                        lastDate = ledgerDaysBean.getSpecDate().split(" ")[0];
                                    }
                                    sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(true, ledgerDaysBean.getSpecDate()));
                                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean> ledgers = ledgerDaysBean.getLedgers();
                                    for (int i = 0; i < ledgers.size(); i++) {
                                        sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(ledgers.get(i)));
                                    }
                                }

                            }
                        }
                        adapter.addData(sectionLedgersBeanList);
                        // Cleared again so paging continues after a non-empty page.
                        noMoreData = false;
                    } else {
                        noMoreData = true;
                    }
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made before the request, so a retry asks for the same page;
                // for example, 3 falls back to 2. The value never drops below 1 here.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
            }
        };
        FamilyLedgerMoreDaysRequest moreDaysRequest = new FamilyLedgerMoreDaysRequest(familyMoreDaysSubscriber, this);
        // Parameters are sent in the order last date, page, student id, token.
        moreDaysRequest.setParams(lastDate, pageIndex, ParentsApplication.getInstance().getUserInfo().getStudentId()
                , ParentsApplication.getInstance().getUserInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance()
                .doHttpDeal(moreDaysRequest);
    }


    /**
     * Same flow as loadFamilyInfo, but for targetMemberId. The member id is sent as well, and the
     * chart is built by showFamilyMemberChart.
     */
    private void loadFamilyMemberInfo() {
        HttpOnNextListener<FamilyLedgerFamilyInfoEntity> familyLedgerSubscriber1 = new HttpOnNextListener<FamilyLedgerFamilyInfoEntity>() {
            @Override
            public void onNext(FamilyLedgerFamilyInfoEntity familyLedgerFamilyInfoEntity) {
                srlMessage.setRefreshing(false);
                if (familyLedgerFamilyInfoEntity != null) {
                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> ledgerDays = familyLedgerFamilyInfoEntity.getLedgerDays();
                    List<FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean> sectionLedgersBeanList = new ArrayList<>();
                    if (ledgerDays != null) {
                        for (int j = 0; j < ledgerDays.size(); j++) {
                            FamilyLedgerFamilyInfoEntity.LedgerDaysBean ledgerDaysBean = ledgerDays.get(j);
                            if (ledgerDaysBean != null) {
                                if (j == ledgerDays.size() - 1) {
                                    lastDate = ledgerDaysBean.getSpecDate().split(" ")[0];
                                }
                                sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(true, ledgerDaysBean.getSpecDate()));
                                List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean> ledgers = ledgerDaysBean.getLedgers();
                                for (int i = 0; i < ledgers.size(); i++) {
                                    sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(ledgers.get(i)));
                                }
                            }

                        }
                    }
                    adapter.setNewData(sectionLedgersBeanList);
                    showFamilyMemberChart(familyLedgerFamilyInfoEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                srlMessage.setRefreshing(false);
            }
        };
        FamilyMemberLedgerRequest memberLedgerRequest = new FamilyMemberLedgerRequest(familyLedgerSubscriber1, this);
        // The member id goes first, then the user's student id and token.
        memberLedgerRequest.setParams(targetMemberId, ParentsApplication.getInstance().getUserInfo().getStudentId(), ParentsApplication.getInstance().getUserInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance()
                .doHttpDeal(memberLedgerRequest);
    }

    /**
     * Builds the chart in the same way as showMemberChart, from the members of the member-specific
     * response, with the same last-member x labels and the same empty-list behavior.
     */
    private void showFamilyMemberChart(FamilyLedgerFamilyInfoEntity data) {
        List<FamilyLedgerFamilyInfoEntity.MembersBean> members = data.getMembers();
        if (members != null && members.size() > 0) {
            List<String> legends = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            List<List<Float>> values = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                FamilyLedgerFamilyInfoEntity.MembersBean membersBean = members.get(i);
                if (membersBean != null) {
                    legends.add(membersBean.getName());
                    List<FamilyLedgerFamilyInfoEntity.MembersBean.DaysPointsBean> daysPoints = membersBean.getDaysPoints();
                    List<Float> yVals = new ArrayList<>();
                    xVals.clear();
                    for (int j = 0; j < daysPoints.size(); j++) {
                        xVals.add(daysPoints.get(j).getDayName());
                        float points = Float.parseFloat(String.valueOf(daysPoints.get(j).getPoints()));
                        yVals.add(points);
                    }
                    values.add(yVals);
                }
            }
            drawChart(xVals, values, legends);
        }
    }

    /**
     * Member version of loadMoreData. It handles the response, noMoreData, pageIndex and errors
     * the same way, with targetMemberId added to the request.
     */
    private void loadMoreMemberData() {
        HttpOnNextListener<FamilyLedgerFamilyMoreDaysEntity> familyMoreDaysSubscriber1 = new HttpOnNextListener<FamilyLedgerFamilyMoreDaysEntity>() {
            @Override
            public void onNext(FamilyLedgerFamilyMoreDaysEntity familyLedgerFamilyMoreDaysEntity) {
                if (familyLedgerFamilyMoreDaysEntity != null) {
                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> ledgerDays = familyLedgerFamilyMoreDaysEntity.getLedgerDays();

                    if (ledgerDays != null && ledgerDays.size() > 0) {
                        List<FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean> sectionLedgersBeanList = new ArrayList<>();
                        if (ledgerDays != null) {
                            for (int j = 0; j < ledgerDays.size(); j++) {
                                FamilyLedgerFamilyInfoEntity.LedgerDaysBean ledgerDaysBean = ledgerDays.get(j);
                                if (ledgerDaysBean != null) {
                                    if (j == ledgerDays.size() - 1) {
                                        lastDate = ledgerDaysBean.getSpecDate().split(" ")[0];
                                    }
                                    sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(true, ledgerDaysBean.getSpecDate()));
                                    List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean> ledgers = ledgerDaysBean.getLedgers();
                                    for (int i = 0; i < ledgers.size(); i++) {
                                        sectionLedgersBeanList.add(new FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean(ledgers.get(i)));
                                    }
                                }

                            }
                        }
                        adapter.addData(sectionLedgersBeanList);
                        noMoreData = false;
                    } else {
                        noMoreData = true;
                    }
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
            }
        };
        FamilyMemberLedgerMoreDaysRequest memberMoreDaysRequest = new FamilyMemberLedgerMoreDaysRequest(familyMoreDaysSubscriber1, this);
        // Parameters are sent in the order member id, last date, page, student id, token.
        memberMoreDaysRequest.setParams(targetMemberId, lastDate, pageIndex,
                ParentsApplication.getInstance().getUserInfo().getStudentId()
                , ParentsApplication.getInstance().getUserInfo().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance()
                .doHttpDeal(memberMoreDaysRequest);
    }


    /**
     * Draws onto lineChart, so addChartHeader must have run first. Each call wraps the chart in a
     * new LineChartHelper and passes the x labels, series and legend names together with six fixed
     * colors in the order listed; LineChartHelper decides how these colors are assigned to the
     * series.
     */
    private void drawChart(ArrayList<String> xVals, List<List<Float>> values, List<String> legends) {
        LineChartHelper lineChartHelper = new LineChartHelper(lineChart);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#f07c72"));
        colors.add(Color.parseColor("#728ef0"));
        colors.add(Color.parseColor("#54c6ab"));
        colors.add(Color.parseColor("#de271a"));
        colors.add(Color.parseColor("#e100ff"));
        colors.add(Color.parseColor("#edd30c"));
        lineChartHelper.setData(xVals, values, legends, colors);
        lineChartHelper.setDescription("");
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        noMoreData = false;
        if (StringUtils.isEmpty(targetMemberId)) {
            loadFamilyInfo();
        } else {
            loadFamilyMemberInfo();
        }
    }
}
