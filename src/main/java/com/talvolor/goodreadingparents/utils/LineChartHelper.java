/*
 * Turns lists of numbers into an MPAndroidChart LineChart. setData builds one LineDataSet per
 * list, labels the x axis by index and hands the data to the chart given to the constructor. Each
 * call replaces the chart's data and redraws it with invalidate; setDescription only changes the
 * corner text.
 */
package com.talvolor.goodreadingparents.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a line chart with one line per series, e.g. one per family member over the days of the
 * family ledger.
 */
public class LineChartHelper {

    /**
     * The chart this helper configures on every call; setData also resets its x-axis position and
     * formatter.
     */
    private final LineChart chart;

    public LineChartHelper(LineChart chart) {
        this.chart = chart;
    }

    /**
     * values.get(i) is line i, named legends.get(i) and drawn in colors.get(i) (the colours are
     * used again from the start when the lines outnumber them); its j-th value sits at x = j,
     * which the x axis labels with xVals.get(j).
     */
    public void setData(ArrayList<String> xVals, List<List<Float>> values, List<String> legends, List<Integer> colors) {
        List<LineDataSet> dataSets = new ArrayList<>();
        // legends must hold at least values.size() entries, and colors at least one entry, or the
        // get and the modulo below throw.
        for (int i = 0; i < values.size(); i++) {
            List<Float> line = values.get(i);
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < line.size(); j++) {
                entries.add(new Entry(j, line.get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, legends.get(i));
            int color = colors.get(i % colors.size());
            dataSet.setColor(color);
            // The circle that marks each point takes the line's colour.
            dataSet.setCircleColor(color);
            dataSets.add(dataSet);
        }
        XAxis xAxis = chart.getXAxis();
        // Puts the labels below the plot.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per day, never between two days.
        xAxis.setGranularity(1f);
        // IndexAxisValueFormatter shows xVals at each x value's index.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(new LineData(dataSets.toArray(new LineDataSet[dataSets.size()])));
        // Without invalidate, the chart keeps its old drawing.
        chart.invalidate();
    }

    /**
     * The text in the chart's corner; "" shows none.
     */
    public void setDescription(String text) {
        chart.getDescription().setText(text);
        chart.invalidate();
    }
}
