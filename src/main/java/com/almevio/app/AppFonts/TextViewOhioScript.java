/*
 * Text view that sets the OHIO_SCR typeface from the assets fonts folder in every constructor,
 * keeping the text size from its attributes.
 */
package com.almevio.app.AppFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOhioScript extends AppCompatTextView {

    public TextViewOhioScript(Context context) {
        super(context);
        init();
    }

    public TextViewOhioScript(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOhioScript(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Unlike the OpenSans views, the path includes the fonts/ subfolder and the text size is
        // not reapplied.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OHIO_SCR.TTF");
        setTypeface(font);
    }
}
