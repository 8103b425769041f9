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
import com.prolificinteractive.materialcalendarview.a.g;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.j;
import com.prolificinteractive.materialcalendarview.p;
import com.prolificinteractive.materialcalendarview.q;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a month calendar as a full-width, top-anchored dialog and reports the chosen date or the
 * visible month to one DateSelectListener.
 */
public class CalendarDialog {

    private MaterialCalendarView calendarView;
    private Dialog dialog;
    private DateSelectListener listener;

    public CalendarDialog(Context context) {
        // Inflating with a null parent drops the root layout's own size attributes, so the size is
        // set explicitly on setContentView below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_calendar, null);
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = dialog.getWindow();
        win.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        lp.dimAmount = 0f;
        // Pushes the edited attributes to the window; changing lp alone does not apply them.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        initCalendar(contentView);
    }

    private void initCalendar(View contentView) {
        calendarView = (MaterialCalendarView) contentView.findViewById(R.id.calendarView);
        calendarView.i().a().a(new Date()).a();
        calendarView.setTitleFormatter(new g() {
            @Override
            public CharSequence a(b_2 day) {
                StringBuffer buffer = new StringBuffer();
                int year = day.b();
                // c() is compared with Calendar.MONTH in TodayDecorator, which counts from 0, so 1
                // is added: a value of 0 gives the title "1月".
                int month = day.c() + 1;
                buffer.append(year)
                        .append("年")
                        .append(month)
                        .append("月");
                return buffer;
            }
        });
        calendarView.setOnDateChangedListener(new p() {
            @Override
            public void a(@NonNull MaterialCalendarView widget,
                          @NonNull b_2 date,
                          boolean selected) {
                // The dialog closes first, then the listener is told. The selected flag is
                // ignored, so every date change is reported.
                dismiss();
                if (listener != null) {
                    // The listener receives zero-padded text such as "2-digit month and day" in
                    // yyyy-MM-dd order, in the device's default locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String selectDate = DateUtils.format(date.e(), format);
                    listener.onDateSelected(selectDate);
                }
            }
        });
        calendarView.setOnMonthChangedListener(new q() {
            @Override
            public void a(MaterialCalendarView widget, b_2 date) {
                if (listener != null) {
                    // Year and month are sent as decimal strings, with the month shifted to 1–12
                    // as in the title.
                    listener.onMonthSelected(String.valueOf(date.b()), String.valueOf(date.c() + 1));
                }
            }
        });
        // The today marker is always installed; addDecorators adds more on top of it.
        calendarView.a(new j[]{new TodayDecorator()});
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the button never calls the listener.
                dismiss();
            }
        });
    }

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
     * The field is read when each event fires, so a listener set after show() still receives later
     * events.
     */
    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onDateSelected gets a yyyy-MM-dd string; onMonthSelected gets year and a 1–12 month as
     * strings.
     */
    public interface DateSelectListener {
        void onDateSelected(String date);

        void onMonthSelected(String year, String month);
    }

    public void addDecorators(j... decorators) {
        if (calendarView != null) {
            calendarView.a(decorators);
        }
    }

}
