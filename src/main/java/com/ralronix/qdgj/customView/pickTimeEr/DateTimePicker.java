/*
 * Shows a dialog anchored to the bottom, with five wheels: a date within a date range and a time
 * within an hour-minute range. The setters only store values. show() clamps the end and the
 * selected date into range, fills the wheels from year down to day, then hour and minute, and
 * hooks change listeners so that a higher wheel rebuilds the wheels below it. Each wheel's value
 * is an index from zero, and its displayed labels hold the zero-padded numbers, which value()
 * parses back. The static fill, value and twoDigits helpers are shared with DatePicker.
 */
package com.ralronix.qdgj.customView.pickTimeEr;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralronix.qdgj.R;

import java.util.Calendar;

/**
 * Bottom dialog with year, month, day, hour and minute wheels (24-hour clock; the callers only
 * use mode 3). The callers set both ranges and the selection before show(). Dates stay within
 * the date range, times within the time range; 确定 reports the year and two-digit month, day,
 * hour and minute.
 */
public class DateTimePicker {
    private Dialog dialog;
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    private int startHour, startMinute, endHour, endMinute;
    private int selYear, selMonth, selDay, selHour, selMinute;
    /**
     * Dialog window height, in pixels or as a LayoutParams constant; it is applied in show().
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * mode is accepted but not read.
     */
    public DateTimePicker(Activity activity, int mode) {
        dialog = new Dialog(activity, R.style.PickerDialog);
        dialog.setContentView(R.layout.picker_date_time);
        yearWheel = dialog.findViewById(R.id.picker_year);
        monthWheel = dialog.findViewById(R.id.picker_month);
        dayWheel = dialog.findViewById(R.id.picker_day);
        hourWheel = dialog.findViewById(R.id.picker_hour);
        minuteWheel = dialog.findViewById(R.id.picker_minute);
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selYear = year;
        selMonth = month;
        selDay = day;
        selHour = hour;
        selMinute = minute;
    }

    public void setTopLineColor(int color) {
        dialog.findViewById(R.id.picker_top_line).setBackgroundColor(color);
    }

    public void setLabelTextColor(int color) {
        int[] ids = {R.id.picker_label_year, R.id.picker_label_month, R.id.picker_label_day,
                R.id.picker_label_hour, R.id.picker_label_minute};
        for (int id : ids) {
            ((TextView) dialog.findViewById(id)).setTextColor(color);
        }
    }

    public void setDividerColor(int color) {
        dialog.findViewById(R.id.picker_divider).setBackgroundColor(color);
    }

    /**
     * Takes effect at the next show().
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void show() {
        // An end before the start leaves the start date as the only choice.
        if (key(endYear, endMonth, endDay) < key(startYear, startMonth, startDay)) {
            endYear = startYear;
            endMonth = startMonth;
            endDay = startDay;
        }
        // Only the date is clamped here; the selected hour and minute are clamped later, when fill
        // fits them into the time range.
        int sel = key(selYear, selMonth, selDay);
        if (sel < key(startYear, startMonth, startDay)) {
            selYear = startYear;
            selMonth = startMonth;
            selDay = startDay;
        } else if (sel > key(endYear, endMonth, endDay)) {
            selYear = endYear;
            selMonth = endMonth;
            selDay = endDay;
        }
        // Order matters because each fill reads the wheels above it: years before months, months
        // before days, and hours before minutes.
        fill(yearWheel, startYear, endYear, selYear);
        fillMonths(selMonth);
        fillDays(selDay);
        fill(hourWheel, startHour, endHour, selHour);
        fillMinutes(selMinute);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Months are rebuilt first, so the day range is computed from the month that is
                // finally shown.
                fillMonths(value(monthWheel));
                fillDays(value(dayWheel));
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(value(dayWheel));
            }
        });
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Minutes depend only on the hour, because the time range is the same for every
                // date.
                fillMinutes(value(minuteWheel));
            }
        });
        dialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDateTimePickListener.onDateTimePicked(String.valueOf(value(yearWheel)),
                        twoDigits(value(monthWheel)), twoDigits(value(dayWheel)),
                        twoDigits(value(hourWheel)), twoDigits(value(minuteWheel)));
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private void fillMonths(int selected) {
        int year = value(yearWheel);
        fill(monthWheel, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, selected);
    }

    private void fillDays(int selected) {
        int year = value(yearWheel);
        int month = value(monthWheel);
        // clear() drops the current time fields, so the calendar holds exactly the first of the
        // chosen month. Calendar months count from 0, hence month - 1.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Number of days in the month, leap years included: February 2024 gives 29, February 2023
        // gives 28.
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = year == startYear && month == startMonth ? startDay : 1;
        // min(endDay, last) keeps an end day such as 31 from overrunning a 30-day month.
        int to = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        fill(dayWheel, from, to, selected);
    }

    private void fillMinutes(int selected) {
        int hour = value(hourWheel);
        // As with months, the start and end minutes bound only the start and end hours, and hours
        // in between show 0..59. The date is not considered, so the same minute bounds apply on
        // every day.
        fill(minuteWheel, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59, selected);
    }

    private static int key(int year, int month, int day) {
        // Packs a date into one sortable number: 2024-03-05 gives 20240305.
        return year * 10000 + month * 100 + day;
    }

    /** Shows the numbers from..to on the wheel and selects the one nearest to selected (DatePicker too). */
    static void fill(NumberPicker wheel, int from, int to, int selected) {
        // The labels cover from..to inclusive: from 3 to 7 gives five labels, 03 to 07.
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = twoDigits(from + i);
        }
        // The old labels are cleared before the range changes, so the wheel never pairs the new
        // range with a label array of the old length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // Clamps selected into from..to and turns it into an index: from 8, to 20 and selected 25
        // give index 12, which shows label 20.
        wheel.setValue(Math.max(from, Math.min(selected, to)) - from);
    }

    static int value(NumberPicker wheel) {
        // Returns the number under the current index, not the index itself: a wheel filled from 8
        // and sitting at index 2 returns 10.
        return Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue()]);
    }

    static String twoDigits(int n) {
        // Pads 0..9 with a leading zero: 7 gives "07", 12 gives "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
