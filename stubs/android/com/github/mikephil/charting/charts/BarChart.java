// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarChart): a plain view that
// keeps its data and axis settings and draws the bars, axes, grid, labels, values, legend and
// description from them. animateXY grows the bars in. No touch highlighting or dragging.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    /**
     * The grid background is on by default in this stub; MPAndroidChart starts with it off.
     */
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean fitBars;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /** Grows the bars in: x (how many bars) over durationMillisX, y (heights) over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // These animators use ValueAnimator's default accelerate-decelerate timing, while
        // MPAndroidChart's animateXY grows both phases linearly.
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisX);
        x.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisY);
        y.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        x.start();
        y.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || entryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // This text is dark gray here and also shows when the data has no entries;
            // MPAndroidChart draws it in orange and only when no data is set.
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        // minY and maxY start at 0, so the y range always takes in zero here; MPAndroidChart
        // starts from the data's own minimum less 10% of the range unless a minimum is set.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float half = data.getBarWidth() / 2f;
        if (fitBars) {
            minX -= half;
            maxX += half;
        }
        if (maxX <= minX) maxX = minX + 1f;
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : minY;
        // A maximum set on the axis is never used in this stub, unlike MPAndroidChart.
        float yMax = maxY + (maxY - yMin) * 0.1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float textH = textPaint.getTextSize();
        RectF content = new RectF(
                axisLeft.isEnabled() ? dp(36) : dp(8), dp(8) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textH + dp(4) : 0),
                getWidth() - (axisRight.isEnabled() ? dp(36) : dp(8)),
                getHeight() - dp(8) - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textH + dp(4) : 0)
                        - (legend.isEnabled() ? textH + dp(6) : 0));
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Y axes: labels at a rounded interval, with grid lines.
        float exact = (yMax - yMin) / Math.max(1, axisLeft.getLabelCount() - 1);
        boolean force = axisLeft.isForceLabelsEnabled();
        float interval = force ? exact : niceInterval(exact);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1f);
        float first = force ? yMin : (float) Math.ceil(yMin / interval) * interval;
        for (float v = first; v <= yMax + interval * 1e-3f; v += interval) {
            float y = content.bottom - (v - yMin) / (yMax - yMin) * content.height();
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), content.left - dp(4), y + textH / 3, textPaint);
            }
            // The right axis reuses the left axis's range and label steps here, while
            // MPAndroidChart works out each axis on its own.
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(v), content.right + dp(4), y + textH / 3, textPaint);
            }
        }

        // X axis: a label at each whole x value, thinned out when they would overlap.
        if (xAxis.isEnabled()) {
            float perUnit = content.width() / (maxX - minX);
            int every = Math.max(1, (int) Math.ceil(dp(40) / perUnit));
            boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
            float labelY = bottom ? content.bottom + textH + dp(2) : content.top - dp(4);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int x = (int) Math.ceil(minX); x <= maxX; x += every) {
                float px = content.left + (x - minX) * perUnit;
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, content.top, px, content.bottom, paint);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, labelY, textPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                float ly = bottom ? content.bottom : content.top;
                canvas.drawLine(content.left, ly, content.right, ly, paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        // Bars, clipped to the content area, growing with the animation phases.
        canvas.save();
        canvas.clipRect(content);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float zeroY = content.bottom - (Math.max(0f, yMin) - yMin) / (yMax - yMin) * content.height();
        for (IBarDataSet set : data.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = content.left + (e.getX() - half - minX) / (maxX - minX) * content.width();
                float right = content.left + (e.getX() + half - minX) / (maxX - minX) * content.width();
                float top = content.bottom - (e.getY() * phaseY - yMin) / (yMax - yMin) * content.height();
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), paint);
                if (set.isDrawValuesEnabled()) {
                    // Values go through formatValue here rather than the data set's value
                    // formatter that MPAndroidChart uses.
                    canvas.drawText(formatValue(e.getY()),
                            (left + right) / 2, Math.min(top, zeroY) - dp(2), textPaint);
                }
            }
        }
        canvas.restore();

        if (legend.isEnabled()) {
            float lx = content.left;
            float ly = getHeight() - dp(4);
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor(0));
                canvas.drawRect(lx, ly - textH * 0.8f, lx + textH * 0.8f, ly, paint);
                lx += textH;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx, ly, textPaint);
                lx += textPaint.measureText(label) + dp(8);
            }
        }
        if (description.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(8), getHeight() - dp(4), textPaint);
        }
    }

    private int entryCount() {
        int n = 0;
        for (IBarDataSet set : data.getDataSets()) n += set.getEntryCount();
        return n;
    }

    private static String formatValue(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceInterval(float raw) {
        if (raw <= 0) return 1f;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        double n = r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10;
        return (float) (n * mag);
    }
}
