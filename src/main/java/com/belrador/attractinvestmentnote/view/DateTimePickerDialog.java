/*
 * Shows an AlertDialog holding a date picker and a 24-hour time picker, seeded from a TextView's
 * text and writing the choice back to it on OK. The instance is both pickers' change listener, so
 * the title follows every edit. picked() is the one place that merges the two pickers into a
 * Calendar, and it serves the first title, the live title and the final text. The pickers and
 * dialog are fields replaced on each call, so one instance serves one open dialog at a time.
 */
package com.belrador.attractinvestmentnote.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belrador.attractinvestmentnote.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框（布局 datetime：datepicker + timepicker）。初值取自目标 TextView 的
 * "yyyy-MM-dd HH:mm:ss" 文本（解析不了则为当前时间），确定后以同一格式（秒为 00）写回。
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {

    private final Activity activity;
    /**
     * The same pattern parses the seed and formats the result, so a written value reads back as
     * itself when the dialog is opened again.
     */
    private final SimpleDateFormat textFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog ad;

    public DateTimePickerDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 弹出对话框，确定后把所选时间写入 inputDate。
     *
     * @param inputDate 显示时间的控件
     * @param type      调用方都传 0：选择日期和时间
     */
    public AlertDialog dateTimePicKDialog(final TextView inputDate, int type) {
        View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        try {
            // parse reads from the start and ignores trailing text, so extra text after a full
            // date and time is accepted; empty text throws and the current time stays.
            calendar.setTime(textFormat.parse(inputDate.getText().toString().trim()));
        } catch (ParseException e) {
            // 文本不是完整的日期时间，用当前时间
        }
        // Calendar and DatePicker both count months from 0, so no conversion is needed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setIs24HourView(true);
        // Seeding happens before the listener is set, so onTimeChanged cannot run while ad is
        // still null.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(this);

        ad = new AlertDialog.Builder(activity)
                .setTitle(titleFormat.format(picked().getTime()))
                .setView(dateTimeLayout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Seconds are always written as 00, so a time ending in :45 comes back
                        // ending in :00 even if the user changes nothing.
                        inputDate.setText(textFormat.format(picked().getTime()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return ad;
    }

    /** 两个选择器当前所选的时间，秒为 0。 */
    private Calendar picked() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // clear() drops the milliseconds and other fields that getInstance took from the current
        // time.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        return calendar;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Relies on ad being set: the pickers get their listeners only during setup, and ad is
        // assigned as soon as show() returns.
        ad.setTitle(titleFormat.format(picked().getTime()));
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        ad.setTitle(titleFormat.format(picked().getTime()));
    }
}
