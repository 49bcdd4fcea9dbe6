// Stand-in for NCalendar 5.x (com.necer.calendar.EmuiCalendar): a calendar that folds between a month
// and a week page; paging, the painter and the change listener are the stand-in BaseCalendar's.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

public class EmuiCalendar extends BaseCalendar {

    public EmuiCalendar(Context context) {
        super(context);
    }

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalendarState getCalendarState() {
        return isWeekMode() ? CalendarState.WEEK : CalendarState.MONTH;
    }

    /** Unfolds to the month of the selected date. */
    public void toMonth() {
        // In this stub the view switches at once, while NCalendar's EmuiCalendar animates the fold
        // between month and week.
        setWeekMode(false);
    }

    /** Folds to the week of the selected date. */
    public void toWeek() {
        setWeekMode(true);
    }
}
