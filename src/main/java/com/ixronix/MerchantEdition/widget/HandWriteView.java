/*
 * Lets the user draw freehand strokes onto an offscreen bitmap with a white background. A touch
 * gesture builds a Path that is drawn live on top of the bitmap; on finger-up the path is written
 * into the bitmap and reset.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HandWriteView extends View {

    private Paint paint;
    /**
     * Public; it holds everything drawn so far, but strokes are only added to it when the finger
     * lifts.
     */
    public Bitmap bitmap;
    private Canvas mCanvas;
    private Path mPath;
    public float mLastX;
    public float mLastY;
    private boolean mDrawing = false;


    public HandWriteView(Context context) {
        this(context,null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        mPath = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint bmpP = new Paint();
        // Needs a bitmap, which only exists after the first measure pass.
        canvas.drawBitmap(bitmap, 0, 0, bmpP);
        canvas.drawPath(mPath, paint);

    }

    public void clear() {
        // Paints white over the whole bitmap; a stroke still in progress stays in mPath.
        mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_OVER);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recreate a white backing bitmap at the measured size
        Bitmap oldBitmap = bitmap;
        bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        mCanvas.drawColor(Color.WHITE);
        // The old contents are copied into the top-left corner, so strokes survive a re-measure;
        // any part that no longer fits is cut off.
        if (oldBitmap != null) {
            mCanvas.drawBitmap(oldBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mPath.moveTo(mLastX, mLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move draws a quadratic curve from the previous point to the new one,
                // smoothing the stroke between touch samples.
                mPath.quadTo(mLastX, mLastY, x, y);
                mLastX = x;
                mLastY = y;
                break;

            case MotionEvent.ACTION_UP:
                mCanvas.drawPath(mPath, paint);
                mPath.reset();
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }
}
