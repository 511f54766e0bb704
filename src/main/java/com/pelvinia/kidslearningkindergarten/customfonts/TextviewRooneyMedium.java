/*
 * Text view whose two constructors both replace the typeface with a font file loaded from the
 * app's assets, in bold style.
 */
package com.pelvinia.kidslearningkindergarten.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewRooneyMedium extends AppCompatTextView
{
    private void applyTypeface ()
    {
        // createFromAsset reads the font file again for every view built. Passing BOLD makes the
        // view synthesize bold when the loaded font has no bold face.
        setTypeface (Typeface.createFromAsset (getContext().getAssets(), "fonts/rooney.otf"), Typeface.BOLD);
    }

    public TextviewRooneyMedium (Context context, AttributeSet attributeSet, int defStyle) {
        super (context, attributeSet, defStyle);
        applyTypeface();
    }

    public TextviewRooneyMedium (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTypeface();
    }
}
