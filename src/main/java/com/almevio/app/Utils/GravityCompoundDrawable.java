package com.almevio.app.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almevio.app.AppFonts.TopGravityDrawable;

/**
 * A compound drawable pinned to the top of its view: TopGravityDrawable built from any Drawable,
 * which is first drawn into a bitmap of its intrinsic size.
 */
public class GravityCompoundDrawable extends TopGravityDrawable {

    public GravityCompoundDrawable(Drawable drawable) {
        super(Resources.getSystem(), toBitmap(drawable));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Shapes without a size report -1; they become a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
