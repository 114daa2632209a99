/*
 * Text view that paints two concentric white circles behind its text, sized to the larger of its
 * width and height, with the inner one shrunk by a stroke width given in dp.
 */
package com.almevio.app.AppFonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.almevio.app.R;

public class CircularTextView extends AppCompatTextView {
    /**
     * Stroke width in pixels; it stays 0 until setStrokeWidth is called, so both circles are then
     * the same size.
     */
    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(getColor(R.color.white));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint strokePaint = new Paint();
        strokePaint.setColor(getColor(R.color.white));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // Make the view square on its larger side so the circle fits
        int diameter = ((h > w) ? h : w);
        // Integer division: a 41 px diameter gives a radius of 20.
        int radius = diameter / 2;

        // setHeight and setWidth fix the view's size in pixels, so a 60 by 40 view is asked to
        // become 60 by 60.
        this.setHeight(diameter);
        this.setWidth(diameter);

        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);

        // The text is drawn after the circles so it appears on top of them.
        super.draw(canvas);
    }


    private int getColor(int id) {
        // getColor with a Theme argument exists from API 23; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getResources().getColor(id, null);
        } else {
            return getContext().getResources().getColor(id);
        }
    }


    public void setStrokeWidth(int dp) {
        // Converts dp to pixels with the display density, e.g. 2 dp at density 3 gives 6 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }
}
