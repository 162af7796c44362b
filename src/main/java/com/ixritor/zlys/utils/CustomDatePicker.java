/*
 * The constructor loads R.layout.base_date_picker into a Dialog, limits the date wheel to the two
 * moments and wires the two buttons. show loads a moment into the wheels and opens the dialog. The
 * OK button reads the wheels back into a Calendar, keeps the result within the range and passes it
 * to the callback. The time wheel starts hidden, so until setCanShowPreciseTime(true) is called
 * the result is the start of the picked day.
 */
package com.ixritor.zlys.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.ixritor.zlys.R;

import java.util.Calendar;

/**
 * A dialog that picks a date, and the time of day when setCanShowPreciseTime(true), between a
 * first and a last moment; the picked moment goes to Callback.onTimeSelected in milliseconds.
 * Times as text are "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Bounds in milliseconds, used both as the date wheel's limits and to keep the result and the
     * opening moment within range.
     */
    private final long begin;
    private final long end;

    public CustomDatePicker(Context context, final Callback callback, long beginTime, long endTime) {
        begin = beginTime;
        end = endTime;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.base_date_picker);
        datePicker = dialog.findViewById(R.id.base_date_picker_date);
        timePicker = dialog.findViewById(R.id.base_date_picker_time);
        // Shows hours 0 to 23, the same scale as the HOUR_OF_DAY field that the OK button sets.
        timePicker.setIs24HourView(true);
        datePicker.setMinDate(begin);
        datePicker.setMaxDate(end);
        dialog.findViewById(R.id.base_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.base_date_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // Clearing zeroes every field that is not set afterwards, so a date-only pick is
                // 00:00:00.000 of that day instead of carrying the current clock time.
                c.clear();
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (timePicker.getVisibility() == View.VISIBLE) {
                    c.set(Calendar.HOUR_OF_DAY, hour());
                    c.set(Calendar.MINUTE, minute());
                }
                dialog.dismiss();
                // The date wheel keeps the day in range, but the time of day can still fall
                // outside it. With begin at 09:30 of the first allowed day, a date-only pick of
                // that day (midnight) or a pick of 08:00 is raised to begin.
                callback.onTimeSelected(Math.max(begin, Math.min(end, c.getTimeInMillis())));
            }
        });
        // Starts date-only; callers turn the time wheel on afterwards.
        setCanShowPreciseTime(false);
    }

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        // Both texts are read as "yyyy-MM-dd HH:mm"; text that cannot be read becomes 0
        // milliseconds.
        this(context, callback, DateFormatUtils.str2Long(beginTime, true), DateFormatUtils.str2Long(endTime, true));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanShowPreciseTime(boolean show) {
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels wrap from their last value to their first. */
    public void setScrollLoop(boolean loop) {
        setWrap(datePicker, loop);
        setWrap(timePicker, loop);
    }

    public void setCanShowAnim(boolean anim) {
        // Style 0 turns the window animations off.
        dialog.getWindow().setWindowAnimations(anim ? android.R.style.Animation_Dialog : 0);
    }

    /**
     * Opens on the "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" time given, or on the last moment when the
     * text is no time.
     */
    public void show(String time) {
        // Date-and-time text is tried first, then date-only text. Unreadable text gives 0 from
        // both, which lies below begin whenever begin is after 0, so the dialog opens on end.
        long at = DateFormatUtils.str2Long(time, true);
        if (at == 0) {
            at = DateFormatUtils.str2Long(time, false);
        }
        if (at < begin || at > end) {
            at = end;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // setHour and setMinute exist from API 23; older platforms use the setCurrent* setters.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(c.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        }
        dialog.show();
    }

    /**
     * Read only when the time wheel is visible.
     */
    private int hour() {
        return Build.VERSION.SDK_INT >= 23 ? timePicker.getHour() : timePicker.getCurrentHour();
    }

    private int minute() {
        return Build.VERSION.SDK_INT >= 23 ? timePicker.getMinute() : timePicker.getCurrentMinute();
    }

    /**
     * DatePicker and TimePicker offer no wrap setting of their own, so this walks their child
     * views recursively and sets it on each NumberPicker it finds. A picker whose layout holds no
     * NumberPicker is left unchanged.
     */
    private static void setWrap(View view, boolean loop) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(loop);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setWrap(group.getChildAt(i), loop);
            }
        }
    }
}
