// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a month grid (weeks from
// Sunday, range 1971-01 to 2055-12) with one selected day, today at first. A tap selects a day
// (onCalendarSelect with isClick true; a day of the month before or after turns to it); turning the
// page selects the new month's 1st, or today in the current month (isClick false) and reports a new
// year. A tap outside the range gets onCalendarOutOfRange.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends View and reads none of the library's XML attributes (range, week start,
 * colours); the library's CalendarView is a FrameLayout configured from them.
 */
public class CalendarView extends View {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final int BLUE = Color.rgb(0x1E, 0x88, 0xE5);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today;
    private Calendar selected;
    private int pageYear;
    private int pageMonth;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        pageYear = today.getYear();
        pageMonth = today.getMonth();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().density);
        paint.setColor(BLUE);
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void scrollToPre() {
        if (pageYear == MIN_YEAR && pageMonth == 1) return;
        turnTo(pageMonth == 1 ? pageYear - 1 : pageYear, pageMonth == 1 ? 12 : pageMonth - 1);
    }

    public void scrollToNext() {
        if (pageYear == MAX_YEAR && pageMonth == 12) return;
        turnTo(pageMonth == 12 ? pageYear + 1 : pageYear, pageMonth == 12 ? 1 : pageMonth + 1);
    }

    private void turnTo(int year, int month) {
        boolean newYear = year != pageYear;
        pageYear = year;
        pageMonth = month;
        selected = year == today.getYear() && month == today.getMonth() ? today : new Calendar(year, month, 1);
        requestLayout();
        invalidate();
        if (newYear && yearChangeListener != null) yearChangeListener.onYearChange(year);
        if (calendarSelectListener != null) calendarSelectListener.onCalendarSelect(selected, false);
    }

    /** The days of the shown month's grid, from the Sunday before its 1st to the Saturday after its end. */
    private List<Calendar> pageDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(pageYear, pageMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (int) Math.ceil((lead + days) / 7.0) * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            list.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private float rowHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(pageDays().size() / 7 * rowHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float rowH = rowHeight();
        List<Calendar> days = pageDays();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            float cx = cellW * (i % 7) + cellW / 2;
            float cy = rowH * (i / 7) + rowH / 2;
            boolean inMonth = day.getMonth() == pageMonth;
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, rowH) * 0.4f, paint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : !inMonth ? Color.LTGRAY
                    : day.equals(today) ? BLUE : Color.BLACK);
            canvas.drawText(String.valueOf(day.getDay()), cx,
                    cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || getWidth() == 0) return super.onTouchEvent(event);
        List<Calendar> days = pageDays();
        int index = (int) (event.getY() / rowHeight()) * 7 + Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        if (event.getY() < 0 || index < 0 || index >= days.size()) return true;
        performClick();
        Calendar day = days.get(index);
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (calendarSelectListener != null) calendarSelectListener.onCalendarOutOfRange(day);
            return true;
        }
        boolean newYear = day.getYear() != pageYear;
        pageYear = day.getYear();
        pageMonth = day.getMonth();
        selected = day;
        requestLayout();
        invalidate();
        if (newYear && yearChangeListener != null) yearChangeListener.onYearChange(pageYear);
        if (calendarSelectListener != null) calendarSelectListener.onCalendarSelect(day, true);
        return true;
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
