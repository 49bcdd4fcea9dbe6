// Stand-in for NCalendar 5.x (com.necer.calendar.BaseCalendar): one page of a calendar (a month grid,
// weeks starting on Sunday, or one week) drawn by its CalendarPainter, with one selected date. Paging,
// taps and the first showing change the selected date and tell the OnCalendarChangedListener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseCalendar extends View {

    private static final String[] WEEK_HEADER = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate selected = new LocalDate();
    private boolean weekMode;
    private boolean initialized;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendarPainter = new InnerPainter(context);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(Color.GRAY);
        headerPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    /** Redraws, e.g. after the painter's marks changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        // In this stub the page changes at once, while NCalendar's BaseCalendar is a ViewPager
        // that scrolls to the new page.
        turnTo(weekMode ? selected.minusWeeks(1) : selected.minusMonths(1), DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        turnTo(weekMode ? selected.plusWeeks(1) : selected.plusMonths(1), DateChangeBehavior.PAGE);
    }

    /** The dates of the page shown, first to last. */
    public List<LocalDate> getCurrPagerDateList() {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate first;
        LocalDate last;
        if (weekMode) {
            first = sundayOnOrBefore(selected);
            last = first.plusDays(6);
        } else {
            first = sundayOnOrBefore(selected.withDayOfMonth(1));
            last = sundayOnOrBefore(selected.dayOfMonth().withMaximumValue()).plusDays(6);
        }
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    void setWeekMode(boolean weekMode) {
        if (this.weekMode == weekMode) return;
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    private static LocalDate sundayOnOrBefore(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private void turnTo(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        invalidate();
        requestLayout();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(),
                    selected, behavior);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            post(() -> turnTo(selected, DateChangeBehavior.INITIALIZE));
        }
    }

    private float headerHeight() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    private float rowHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = getCurrPagerDateList().size() / 7;
        int height = Math.round(headerHeight() + rows * rowHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float header = headerHeight();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_HEADER[i], cellW * i + cellW / 2, header * 0.7f, headerPaint);
        }
        List<LocalDate> dates = getCurrPagerDateList();
        List<LocalDate> checked = Collections.singletonList(selected);
        for (int i = 0; i < dates.size(); i++) {
            LocalDate d = dates.get(i);
            float left = cellW * (i % 7);
            float top = header + rowHeight() * (i / 7);
            RectF cell = new RectF(left, top, left + cellW, top + rowHeight());
            if (weekMode || d.getMonthOfYear() == selected.getMonthOfYear()) {
                calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, d, checked);
            } else {
                calendarPainter.onDrawLastOrNextMonth(canvas, cell, d, checked);
            }
        }
    }

    /** A tap selects the date under it; a date of the month before or after turns to that month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub handles only taps, while NCalendar's pages also turn when swiped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float y = event.getY() - headerHeight();
        if (y < 0 || getWidth() == 0) return true;
        int index = (int) (y / rowHeight()) * 7 + Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        List<LocalDate> dates = getCurrPagerDateList();
        if (index < 0 || index >= dates.size()) return true;
        performClick();
        LocalDate date = dates.get(index);
        boolean samePage = weekMode || date.getMonthOfYear() == selected.getMonthOfYear();
        turnTo(date, samePage ? DateChangeBehavior.CLICK : DateChangeBehavior.CLICK_PAGE);
        return true;
    }
}
