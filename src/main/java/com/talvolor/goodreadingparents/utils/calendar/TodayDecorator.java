package com.talvolor.goodreadingparents.utils.calendar;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.j;
import com.prolificinteractive.materialcalendarview.k;

import java.util.Calendar;

/**
 * Gives the current day the calendar_today_bg background.
 */
public class TodayDecorator implements j {

    @Override
    public boolean a(b_2 day) {
        // The clock is read on every call, in the default time zone, so "today" is never cached.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so it is compared with c() without adding 1.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return day.b() == year && day.c() == month && day.d() == dayOfMonth;
    }

    @Override
    public void a(k view) {
        view.a(ParentsApplication.getInstance().getResources().getDrawable(R.drawable.calendar_today_bg));
    }
}
