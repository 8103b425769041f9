package com.talvolor.goodreadingparents.utils.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;
import java.util.List;

/**
 * Marks each day whose Date appears in the given list with an EventDotSpan dot.
 */
public class SpecificDatesDecorator  implements DayViewDecorator {

    private List<Date> dates;

    /**
     * The list is held as given, not copied, and must not be null.
     */
    public SpecificDatesDecorator(List<Date> dates) {
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // List.contains uses Date.equals, so a day matches only when day.getDate() equals an entry to
        // the millisecond.
        return dates.contains(day.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new EventDotSpan());
    }

}
