// Stand-in for NCalendar 5.x (com.necer.painter.InnerPainter), as the app's calendar module had it: the
// default painter, with three lists of marked days ("yyyy-MM-dd"), each drawn as a dot of its own colour
// under the day: setPointList orange, setPointList2 red, setPointList3 blue. The selected date is a
// filled circle, today's number is blue, days outside the month are grey.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {

    private static final int BLUE = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int ORANGE = Color.rgb(0xFF, 0x98, 0x00);
    private static final int RED = Color.rgb(0xF4, 0x43, 0x36);

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<LocalDate> points = new HashSet<>();
    private final Set<LocalDate> points2 = new HashSet<>();
    private final Set<LocalDate> points3 = new HashSet<>();

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
    }

    public void setPointList(List<String> list) {
        fill(points, list);
    }

    public void setPointList2(List<String> list) {
        fill(points2, list);
    }

    public void setPointList3(List<String> list) {
        fill(points3, list);
    }

    /** Entries that are not dates are skipped. */
    private static void fill(Set<LocalDate> set, List<String> list) {
        set.clear();
        for (String s : list == null ? new ArrayList<String>() : list) {
            try {
                set.add(new LocalDate(s.trim()));
            } catch (RuntimeException e) {
                // not a yyyy-MM-dd date: nothing to mark
            }
        }
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        boolean checked = checkedDateList.contains(localDate);
        if (checked) {
            paint.setColor(BLUE);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.min(rectF.width(), rectF.height()) * 0.4f, paint);
        }
        int color = checked ? Color.WHITE : localDate.equals(new LocalDate()) ? BLUE : Color.BLACK;
        drawDay(canvas, rectF, localDate, color);
        drawPoints(canvas, rectF, localDate, checked);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, Color.LTGRAY);
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate localDate, int color) {
        textPaint.setColor(color);
        float baseline = rectF.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
    }

    private void drawPoints(Canvas canvas, RectF rectF, LocalDate localDate, boolean checked) {
        List<Integer> colors = new ArrayList<>();
        if (points.contains(localDate)) colors.add(ORANGE);
        if (points2.contains(localDate)) colors.add(RED);
        if (points3.contains(localDate)) colors.add(BLUE);
        float r = 2.5f * density;
        float y = rectF.centerY() + 11 * density;
        float x = rectF.centerX() - (colors.size() - 1) * 3 * r / 2;
        for (int color : colors) {
            paint.setColor(checked ? Color.WHITE : color);
            canvas.drawCircle(x, y, r, paint);
            x += 3 * r;
        }
    }
}
