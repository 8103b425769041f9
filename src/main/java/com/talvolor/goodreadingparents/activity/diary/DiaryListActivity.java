/*
 * Sets up a screen with a title bar. Its left label closes the screen, its center shows a fixed
 * title, and its right label, which carries a calendar icon, opens a calendar dialog. initData
 * inflates and binds the layout, then initViews wires the three labels. The dialog is created on
 * the first tap of the right label and kept in a field for later taps.
 */
package com.talvolor.goodreadingparents.activity.diary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.utils.calendar.CalendarDialog;

import java.util.Calendar;

/**
 * @function 日记列表
 */

public class DiaryListActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;

    private CalendarDialog calendarDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_diary_list);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set. initViews then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initListener() {

    }

    private void initViews() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("所有的");
        Drawable img_on = getResources().getDrawable(R.drawable.time_bank_calendar);
        // Sizes the icon to its minimum width and height before it is placed at the left side of
        // the right label.
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());

        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(img_on, null, null, null);
        tvRightTxt.setText(R.string.calendar);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built and given its listener only on the first tap. Later taps
                // show the same instance instead of creating a new one.
                if (calendarDialog == null) {
                    calendarDialog = new CalendarDialog(activity);
                    calendarDialog.setListener(new CalendarDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String dates) {

                        }

                        @Override
                        public void onMonthSelected(String startDate, String endDate) {

                        }


                    });
                    Calendar calendar = Calendar.getInstance();
                }
                calendarDialog.show();
            }
        });
    }

}
