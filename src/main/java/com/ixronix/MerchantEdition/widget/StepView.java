/*
 * Draws a horizontal progress indicator: numbered circles joined by bars, with a text label under
 * each circle. setTitles sets the labels and the step count, and setCurrentStep marks how far
 * progress has reached; both request a redraw. onMeasure records the width and insets that onDraw
 * uses to place every circle, so positions depend on a prior measure pass. Steps up to and
 * including the current one use the active colors.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;

import com.blankj.utilcode.util.ConvertUtils;

public class StepView extends View {
    /**
     * Minimum left and right inset in pixels; larger view padding is kept, and smaller padding is
     * raised to this value.
     */
    private static final int MIN_PADDING = 150;
    private final int circleRadius = ConvertUtils.dp2px(12);
    private int stepNum, currentStep, activeLineColor, inactiveLineColor, activeCircleColor, inactiveCircleColor, activeTextColor, inactiveTextColor, activeLabelColor, inactiveLabelColor;
    private int leftPadding, rightPadding, viewWidth, topPadding, bottomPadding;
    private Paint linePaint, circlePaint, textPaint;
    private String[] titles;
    /**
     * Scales the current step's circle radius and also the row's vertical offset and the measured
     * height.
     */
    private float currentScale = 1.0f;

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepNum() {
        return stepNum;
    }

    public StepView(Context context) {
        super(context);
        initPaints();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        stepNum = 0;
        currentStep = 0;
        activeLineColor = ContextCompat.getColor(MyApp.appContext, R.color.main_color);
        inactiveLineColor = ContextCompat.getColor(MyApp.appContext, R.color.text_color_d8);
        activeCircleColor = ContextCompat.getColor(MyApp.appContext, R.color.main_color);
        inactiveCircleColor = ContextCompat.getColor(MyApp.appContext, R.color.text_color_d8);
        inactiveTextColor = ContextCompat.getColor(MyApp.appContext, R.color.white);
        activeTextColor = ContextCompat.getColor(MyApp.appContext, R.color.white);
        activeLabelColor = ContextCompat.getColor(MyApp.appContext, R.color.main_color);
        inactiveLabelColor = ContextCompat.getColor(MyApp.appContext, R.color.text_color_999);

        circlePaint = new Paint();
        circlePaint.setColor(inactiveCircleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(activeTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setColor(inactiveLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (titles == null || titles.length == 0) {
            return;
        }
        int width = viewWidth;
        // A single title has no gap, so space is 0. Example: width
        // 1080, insets 150 each, radius 36 and 4 steps give 1080 - 300 - 288 = 492, so 492 / 3 =
        // 164 px per gap.
        int tmpWidth = width - leftPadding - rightPadding - (stepNum * circleRadius * 2);
        int space = stepNum > 1 ? tmpWidth / (stepNum - 1) : 0;
        float y = circleRadius * currentScale + topPadding;
        for (int i = 0; i < stepNum; i++) {
            linePaint.setColor(i <= currentStep ? activeLineColor : inactiveLineColor);
            // Bar i runs from the right edge of circle i-1 to the left edge of circle i. For i = 0
            // both ends equal 2 * radius + leftPadding, so that bar has zero width. Each visible
            // bar turns active once the step it leads into is reached.
            float x1 = circleRadius * Math.max(i, 1) * 2 + space * Math.max(i - 1, 0) + leftPadding;
            float x2 = circleRadius * Math.max(i, 1) * 2 + space * i + leftPadding;
            canvas.drawRect(new RectF(x1, y - 4, x2, y + 4), linePaint);
        }
        for (int i = 0; i < stepNum; i++) {
            circlePaint.setColor(i <= currentStep ? activeCircleColor : inactiveCircleColor);
            // Circle i is centred i diameters plus one radius plus i gaps from the left inset.
            // Example with radius 36, gap 164 and inset 150: step 2 sits at 180 + 328 + 150 = 658.
            float x = circleRadius * (i * 2 + 1) + space * i + leftPadding;
            float radius = i == currentStep ? circleRadius * currentScale : circleRadius;
            canvas.drawCircle(x, y, radius, circlePaint);
        }
        for (int i = 0; i < stepNum; i++) {
            // Both text colors come from the same color resource, so the step numbers look alike
            // on every circle.
            textPaint.setColor(i == currentStep ? activeTextColor : inactiveTextColor);
            textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
            float tx = circleRadius * (i * 2 + 1) + space * i + leftPadding;
            // The 13 px offset moves the centre-aligned baseline below the circle centre.
            canvas.drawText((i + 1) + "", tx, y + 13, textPaint);
        }
        float ty = y + circleRadius * currentScale + 70;
        for (int i = 0; i < stepNum; i++) {
            textPaint.setColor(i <= currentStep ? activeLabelColor : inactiveLabelColor);
            textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_14));
            float tx = circleRadius * (i * 2 + 1) + space * i + leftPadding;
            canvas.drawText(titles[i], tx, ty, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        leftPadding = Math.max(getPaddingLeft(), MIN_PADDING);
        rightPadding = Math.max(getPaddingRight(), MIN_PADDING);
        bottomPadding = getPaddingBottom();
        topPadding = getPaddingTop();
        viewWidth = width;
        // Takes the smaller of the offered height and the diameter plus 90 px, then adds padding.
        // Example: radius 36 at scale 1.0 under a 500 px spec gives min(500, 162) = 162 plus top
        // and bottom padding.
        height = Math.min(height, (int) (circleRadius * 2 * currentScale + 90)) + bottomPadding + topPadding;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setCurrentStep(int currentStep) {
        // There is no range check: a value below 0 leaves every step inactive, and a value at or
        // past the last index makes every step active.
        this.currentStep = currentStep;
        postInvalidate();
    }

    public void setTitles(String[] stepTitles) {
        titles = stepTitles;
        // The step count is taken from the array so that onDraw can index titles for every step; a
        // null array throws here.
        stepNum = stepTitles.length;
        postInvalidate();
    }
}
