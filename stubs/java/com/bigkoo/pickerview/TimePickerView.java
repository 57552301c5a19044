/*
 * Stand-in for the picker library's date picker, which no package registry here serves. Only what
 * the app calls; it hands on to android.app.DatePickerDialog and gives the picked day at 00:00.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePickerDialog dialog;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored: this stub always shows a date dialog, while the library's type chooses
     * which wheels appear.
     */
    public TimePickerView(Context context, Type type) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    Calendar day = Calendar.getInstance();
                    day.clear();
                    day.set(year, month, dayOfMonth);
                    listener.onTimeSelect(day.getTime());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public void setTime(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    // DatePickerDialog has no such setting.
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
