/*
 * Draws a gray ring, a cyan arc that sweeps clockwise from the top in proportion to the progress,
 * and the percentage in white at the centre. setProgress clamps the value and requests a redraw
 * through postInvalidate, so it can be called off the UI thread.
 */
package com.test.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// 缓冲进度：圆环加百分比
public class RoundProgressBar extends View {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	private int mProgress = 0;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0.
		mProgress = Math.max(0, Math.min(progress, 100));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ring thickness follows the width only, and the radius takes one full thickness off half
		// the shorter side. For a 200×200 view the ring is 20 and the radius is 80, so the stroke
		// spans 70 to 90 from the centre.
		float ringWidth = getWidth() / 10f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ringWidth);
		mPaint.setColor(Color.GRAY);
		canvas.drawCircle(cx, cy, radius, mPaint);
		mPaint.setColor(Color.CYAN);
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at -90 degrees, which is 12 o'clock, and 40 percent sweeps 144 degrees.
		canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(0);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(radius / 2);
		String text = mProgress + "%";
		// The text is centred horizontally by its measured width. Shifting the baseline down by a
		// third of the text size roughly centres it vertically.
		canvas.drawText(text, cx - mPaint.measureText(text) / 2, cy + mPaint.getTextSize() / 3, mPaint);
	}
}
