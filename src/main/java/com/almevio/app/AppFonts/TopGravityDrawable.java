/*
 * Bitmap drawable that moves its drawing toward the top of the canvas before drawing it normally.
 */
package com.almevio.app.AppFonts;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class TopGravityDrawable extends BitmapDrawable {


    public TopGravityDrawable(Resources res, Bitmap bitmap) {

        super(res, bitmap);
    }

    @Override

    public void draw(Canvas canvas) {

        final int ch = canvas.getHeight()/2;

        final int ih = getIntrinsicHeight()/2;


        canvas.save();

        // A 400 px canvas and 100 px bitmap give 50 - 200 = -150, moving the drawing up 150 px;
        // restore then undoes the shift.
        canvas.translate(0, -ch+ih);

        super.draw(canvas);

        canvas.restore();
    }

}
