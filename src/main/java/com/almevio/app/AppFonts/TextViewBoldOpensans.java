/*
 * Text view whose constructors call init, which re-applies the current text size as sp and sets
 * OpenSans Semibold from the assets root.
 */
package com.almevio.app.AppFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBoldOpensans extends AppCompatTextView {
    public TextViewBoldOpensans(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextViewBoldOpensans(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewBoldOpensans(Context context) {
        super(context);
        init();
    }


    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public void init() {
        // Converting the pixel size to sp before setting it keeps the shown size, e.g. 48 px at
        // scaledDensity 3 becomes 16 sp.
        super.setTextSize(getTextSize() / getResources().getDisplayMetrics().scaledDensity);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans_Semibold.ttf");
        setTypeface(font);
    }
}
