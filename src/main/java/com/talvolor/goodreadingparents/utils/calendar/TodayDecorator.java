/*
 * Highlights the current day's cell by giving it the calendar_today_bg drawable as its background.
 * A day is decorated when its year, month and day-of-month all equal those read from a fresh
 * Calendar.
 */
package com.talvolor.goodreadingparents.utils.calendar;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class TodayDecorator implements DayViewDecorator {

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A new Calendar on each call means "today" follows the device clock and default time zone
        // at the moment the check runs.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so it is compared with getMonth() without adding 1.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return day.getYear() == year && day.getMonth() == month && day.getDay() == dayOfMonth;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The drawable is loaded through the application instance, so decorating does not depend
        // on which activity hosts the calendar.
        view.setBackgroundDrawable(ParentsApplication.getInstance().getResources().getDrawable(R.drawable.calendar_today_bg));
    }
}
