/*
 * Shows a dialog anchored to the bottom, with two wheels for picking a year and month within a
 * range. The setters only store values. show() clamps the end and the selection into the range,
 * fills the year wheel and then the month wheel, whose bounds depend on the year shown, and wires
 * the buttons. It reuses the wheel helpers of DateTimePicker, so each wheel's value is a
 * zero-based index and its displayed labels carry the real numbers.
 */
package com.ralronix.qdgj.customView.pickTimeEr;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ralronix.qdgj.R;

/**
 * Bottom dialog with year and month wheels (the callers only use mode 1, year-month). The
 * callers set the range and the selection before show(); the day of the range is not used.
 * 确定 reports the year and the two-digit month.
 */
public class DatePicker {
    private Dialog dialog;
    private int startYear, startMonth, endYear, endMonth;
    private int selYear, selMonth;
    private NumberPicker yearWheel, monthWheel;
    private OnYearMonthPickListener onDatePickListener;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    /**
     * mode is accepted but not read.
     */
    public DatePicker(Activity activity, int mode) {
        dialog = new Dialog(activity, R.style.PickerDialog);
        dialog.setContentView(R.layout.picker_date);
        yearWheel = dialog.findViewById(R.id.picker_year);
        monthWheel = dialog.findViewById(R.id.picker_month);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selYear = year;
        selMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        onDatePickListener = listener;
    }

    public void show() {
        // An end before the start leaves the start month as the only choice.
        if (endYear * 100 + endMonth < startYear * 100 + startMonth) {
            endYear = startYear;
            endMonth = startMonth;
        }
        // Comparing year*100+month orders months across years: 2023-12 gives 202312, which is
        // below 2024-01 at 202401.
        int sel = selYear * 100 + selMonth;
        if (sel < startYear * 100 + startMonth) {
            selYear = startYear;
            selMonth = startMonth;
        } else if (sel > endYear * 100 + endMonth) {
            selYear = endYear;
            selMonth = endMonth;
        }
        DateTimePicker.fill(yearWheel, startYear, endYear, selYear);
        // This must follow the year fill, because fillMonths reads the year wheel to decide
        // whether the start or end month bound applies.
        fillMonths(selMonth);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Rebuilds the month range for the new year and keeps the current month if it
                // still fits, else the nearest bound. Moving to the end year with end month 6
                // while on month 9 selects 6.
                fillMonths(DateTimePicker.value(monthWheel));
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
                onDatePickListener.onDatePicked(String.valueOf(DateTimePicker.value(yearWheel)), DateTimePicker.twoDigits(DateTimePicker.value(monthWheel)));
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is full width along the bottom, and its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void fillMonths(int selected) {
        int year = DateTimePicker.value(yearWheel);
        // Only the start year is cut from startMonth, and only the end year is cut at endMonth;
        // years in between show 1..12. When the start and end year are equal, both bounds apply.
        DateTimePicker.fill(monthWheel, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, selected);
    }
}
