// Stand-in for the bigkoo pickerview library, which the registry does not serve: a dialog with a
// wheel for each of year, month, day, hour, minute and second that setType turns on, each followed
// by its label, kept within the range date (1900 to 2100 unless set). Submit reports the date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private final Wheel[] wheels = new Wheel[FIELDS.length];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context, builder.cancelText, builder.submitText);
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                final int field = FIELDS[i];
                wheels[i] = addWheel(builder.labels[i], value -> set(field, value));
                if (field == Calendar.MONTH) {
                    wheels[i].setFormatter(value -> String.valueOf(value + 1));
                }
            }
        }
        update();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        update();
    }

    /** Sets FIELD, keeping the day within the new month. */
    private void set(int field, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        current.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        update();
    }

    /** Brings the date into the range and shows on each wheel the values the range allows. */
    private void update() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = current.get(field);
            if (wheels[i] != null) {
                wheels[i].show(atStart ? start.get(field) : current.getActualMinimum(field),
                        atEnd ? end.get(field) : current.getActualMaximum(field), value);
            }
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    @Override
    void onSubmit(View submit) {
        listener.onTimeSelect(current.getTime(), submit);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText;
        private String submitText;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar start = new Calendar.Builder().setDate(1900, Calendar.JANUARY, 1).build();
        private Calendar end = new Calendar.Builder().setDate(2100, Calendar.DECEMBER, 31)
                .setTimeOfDay(23, 59, 59).build();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        /** The labels after the year, month, day, hour, minute and second wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[] {year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
