/*
 * Fills the six view fields of FamilyBillStatisticsActivity, including the pie chart and the list,
 * from a source view by resource id, and clears them again on unbind. Each lookup throws if the
 * view is missing or of another type. unbind works once: it nulls the kept target first, so a
 * second call throws.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;
import com.github.mikephil.charting.charts.PieChart;

public class FamilyBillStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what marks the bindings as cleared.
   */
  private FamilyBillStatisticsActivity target;

  @UiThread
  public FamilyBillStatisticsActivity_ViewBinding(FamilyBillStatisticsActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.pcChart = Utils.findRequiredViewAsType(source, R.id.pcChart, "field 'pcChart'", PieChart.class);
    target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rvStatistics, "field 'rvStatistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyBillStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.tvDays = null;
    target.pcChart = null;
    target.rvStatistics = null;
  }
}
