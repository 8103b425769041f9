// Stand-in for Android-PickerView 3.x's TimePickerView (com.contrarywind:Android-PickerView, not
// served here): a dialog with a wheel (NumberPicker) for each of year, month, day, hour, minute and
// second that setType turns on, each followed by its setLabel text. The wheels start at setDate
// (else now) and only offer dates inside setRangDate. Confirming calls the OnTimeSelectListener
// with the chosen date; columns that are not shown keep the starting date's values.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Calendar fields of the six columns, in setType / setLabel order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        /**
         * Labels left unset show no text in this stub, unlike the library, which falls back to its
         * own year, month, day, hour, minute and second labels when a label is null.
         */
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    /** The chosen value of each column (month 0-based, as in Calendar). */
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        // This stub always uses a Dialog, unlike the library, which by default lays the picker
        // over the activity's content and uses a Dialog only when its isDialog option is set.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Calendar start = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = start.get(FIELDS[i]);
            wheels[i] = null;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        topBar.setPadding(padding, padding, padding, padding);
        TextView cancelButton = pickerButton(context, "取消");
        topBar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final TextView submitButton = pickerButton(context, "确定");
        submitButton.setGravity(Gravity.END);
        topBar.addView(submitButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(topBar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int column = i;
            // This stub uses platform NumberPicker columns, unlike the library, which draws its
            // own WheelView columns with their own text, colour and divider settings.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[column] = column == 1 ? newVal - 1 : newVal;
                    refresh();
                }
            });
            wheels[i] = wheel;
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(builder.labels != null && i < builder.labels.length ? builder.labels[i] : "");
            label.setTextColor(Color.BLACK);
            columns.addView(label);
        }
        root.addView(columns);
        refresh();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    // This stub always passes the confirm button as the view, unlike the library,
                    // which passes the view given to show(View), or null after plain show().
                    builder.listener.onTimeSelect(selectedDate(), submitButton);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Keeps every column inside the range: a column is bounded by the start (end) date only while
     * all the columns before it equal the start's (end's). The wheels are then set to match.
     */
    private void refresh() {
        int[] startValues = builder.startDate == null ? null : fieldsOf(builder.startDate);
        int[] endValues = builder.endDate == null ? null : fieldsOf(builder.endDate);
        boolean onStart = startValues != null;
        boolean onEnd = endValues != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = naturalMin(i, startValues);
            int max = naturalMax(i, endValues);
            if (onStart) {
                min = Math.max(min, startValues[i]);
            }
            if (onEnd) {
                max = Math.min(max, endValues[i]);
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            onStart = onStart && values[i] == startValues[i];
            onEnd = onEnd && values[i] == endValues[i];
            if (wheels[i] != null) {
                int offset = i == 1 ? 1 : 0;
                wheels[i].setMinValue(0);
                wheels[i].setMaxValue(max + offset);
                wheels[i].setMinValue(min + offset);
                wheels[i].setValue(values[i] + offset);
            }
        }
    }

    private int naturalMin(int column, int[] startValues) {
        switch (column) {
            case 0:
                return startValues != null ? startValues[0] : DEFAULT_START_YEAR;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int naturalMax(int column, int[] endValues) {
        switch (column) {
            case 0:
                return endValues != null ? endValues[0] : DEFAULT_END_YEAR;
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] result = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            result[i] = calendar.get(FIELDS[i]);
        }
        return result;
    }

    private Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    private TextView pickerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }
}
