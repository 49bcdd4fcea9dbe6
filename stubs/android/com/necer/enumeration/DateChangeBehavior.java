// Stand-in for NCalendar 5.x (com.necer.enumeration.DateChangeBehavior): what changed the selected date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** The calendar's first showing. */
    INITIALIZE,
    /** A tap on a date of the page shown. */
    CLICK,
    /** Turning to another page. */
    PAGE,
    /** A tap on a date of the previous or next month, which turns to its page. */
    CLICK_PAGE
}
