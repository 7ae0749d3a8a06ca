/*
 * Stand-in for the Android-PickerView library (3.x API): a date picker built with TimePickerView.Builder.
 * show() opens a DatePickerDialog (year, month, day within the range, starting at the set date); its
 * submit button hands the chosen day, with the time of day of the set date, to the OnTimeSelectListener.
 * Colours, sizes, labels and cycling are taken and not applied.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText;
        private boolean outSideCancelable = true;
        private int startYear;
        private int endYear;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setContentSize(int size) { return this; }

        public Builder setTitleSize(int size) { return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder isCyclic(boolean cyclic) { return this; }

        public Builder setTitleColor(int color) { return this; }

        public Builder setSubmitColor(int color) { return this; }

        public Builder setCancelColor(int color) { return this; }

        public Builder setTitleBgColor(int color) { return this; }

        public Builder setBgColor(int color) { return this; }

        public Builder setTextColorCenter(int color) { return this; }

        public Builder setTextColorOut(int color) { return this; }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar start = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = (Calendar) start.clone();
                picked.set(year, month, dayOfMonth);
                builder.listener.onTimeSelect(picked.getTime(), view);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // If setRange was not called, both years stay 0 and no bounds are set, so the system
        // picker's own limits apply; the library falls back to 1900 to 2100 instead. No bounds are
        // set either when the end year is before the start year.
        if (builder.endYear >= builder.startYear && builder.endYear > 0) {
            Calendar bound = Calendar.getInstance();
            bound.clear();
            bound.set(builder.endYear, Calendar.DECEMBER, 31);
            dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
            bound.set(builder.startYear, Calendar.JANUARY, 1);
            dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        }
        if (builder.titleText != null) {
            dialog.setTitle(builder.titleText);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, dialog);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }
}
