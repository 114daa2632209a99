/*
 * Check box whose constructors all call init, which re-applies the current text size in sp and
 * sets the OpenSans Semibold font from the assets root.
 */
package com.almevio.app.AppFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxCalgiri extends AppCompatCheckBox {
    public CheckBoxCalgiri(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CheckBoxCalgiri(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckBoxCalgiri(Context context) {
        super(context);
        init();
    }

    public void init() {
        // Pixels divided by scaledDensity give sp, which setTextSize(float) converts back: 42 px
        // at 2.625 is 16 sp, shown again as 42 px.
        super.setTextSize(getTextSize() / getResources().getDisplayMetrics().scaledDensity);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans_Semibold.ttf");
        setTypeface(font);
    }
}
