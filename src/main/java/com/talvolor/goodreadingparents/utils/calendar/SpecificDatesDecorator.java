package com.talvolor.goodreadingparents.utils.calendar;

import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.j;
import com.prolificinteractive.materialcalendarview.k;

import java.util.Date;
import java.util.List;

/**
 * Marks each day whose Date appears in the given list with an EventDotSpan dot.
 */
public class SpecificDatesDecorator  implements j {

    private List<Date> dates;

    /**
     * The list is held as given, not copied, and must not be null.
     */
    public SpecificDatesDecorator(List<Date> dates) {
        this.dates = dates;
    }

    @Override
    public boolean a(b_2 day) {
        // List.contains uses Date.equals, so a day matches only when day.e() equals an entry to
        // the millisecond.
        return dates.contains(day.e());
    }

    @Override
    public void a(k view) {
        view.a(new EventDotSpan());
    }

}
