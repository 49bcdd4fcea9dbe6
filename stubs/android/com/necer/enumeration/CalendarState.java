// Stand-in for NCalendar 5.x (com.necer.enumeration.CalendarState): whether the calendar shows a week or a month.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
