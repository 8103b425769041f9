/*
 * Shows a month calendar in a dialog that is pinned to the top of the screen, spans the full
 * width, leaves the screen behind undimmed and closes on an outside touch. The constructor
 * inflates the layout and sets up the window, then initCalendar wires the title format, the two
 * listeners, the today highlight and the close button. Picking a day closes the dialog and then
 * reports that day as a "yyyy-MM-dd" string. Paging to another month reports the year and a
 * 1-based month. Both reports go to whatever DateSelectListener setListener last stored, and
 * nothing is reported while it is null.
 */
package com.talvolor.goodreadingparents.utils.calendar;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.utils.DateUtils;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarDialog {

    private MaterialCalendarView calendarView;
    private Dialog dialog;
    private DateSelectListener listener;

    public CalendarDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_calendar, null);
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = dialog.getWindow();
        // Top gravity with x and y at 0 puts the window flush against the top edge, and a
        // dimAmount of 0 keeps the content behind it fully visible.
        win.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0f;
        // Hands the edited attributes back to the dialog so the new position, size and dim take
        // effect.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        initCalendar(contentView);
    }

    private void initCalendar(View contentView) {
        calendarView = (MaterialCalendarView) contentView.findViewById(R.id.calendarView);
        // Setting the maximum date to the current moment keeps future days out of reach, so a
        // selection is never later than today.
        calendarView.state().edit().setMaximumDate(new Date()).commit();
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // The StringBuffer itself is returned as the CharSequence. For example, getMonth()
                // of 11 gives a title ending in "12月".
                StringBuffer buffer = new StringBuffer();
                int year = day.getYear();
                // getMonth() is compared with Calendar.MONTH in TodayDecorator, which counts from 0, so 1
                // is added: a value of 0 gives the title "1月".
                int month = day.getMonth() + 1;
                buffer.append(year)
                        .append("年")
                        .append(month)
                        .append("月");
                return buffer;
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget,
                          @NonNull CalendarDay date,
                          boolean selected) {
                // The dialog closes before the listener check, so any selection closes it even
                // when no listener is set.
                dismiss();
                if (listener != null) {
                    // The pattern zero-pads month and day, so the listener always receives the
                    // fixed form yyyy-MM-dd.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String selectDate = DateUtils.format(date.getDate(), format);
                    listener.onDateSelected(selectDate);
                }
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (listener != null) {
                    // Adding 1 matches the title, so the month arrives as 1 to 12 and is not
                    // zero-padded. Unlike a day selection, paging leaves the dialog open.
                    listener.onMonthSelected(String.valueOf(date.getYear()), String.valueOf(date.getMonth() + 1));
                }
            }
        });
        // The today highlight is installed here, and decorators passed to addDecorators later are
        // added alongside it.
        calendarView.addDecorators(new DayViewDecorator[]{new TodayDecorator()});
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The dialog is created in the constructor, so the check only matters if that field is ever
     * cleared.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Can be called at any time, including after show(). Passing null silences both callbacks.
     */
    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onDateSelected receives "yyyy-MM-dd". onMonthSelected receives the year and the 1-based
     * month as plain decimal strings.
     */
    public interface DateSelectListener {
        void onDateSelected(String date);

        void onMonthSelected(String year, String month);
    }

    /**
     * Skips the call when the layout lookup in initCalendar found no calendar view.
     */
    public void addDecorators(DayViewDecorator... decorators) {
        if (calendarView != null) {
            calendarView.addDecorators(decorators);
        }
    }

}
