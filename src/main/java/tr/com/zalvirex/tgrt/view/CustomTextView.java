/*
 * TextView that sets a font from the assets fonts folder through the shared typeface cache. The
 * file name comes from its first custom styleable attribute and defaults to Roboto-Regular.ttf. It
 * can also grow or shrink its text by a step in scaled pixels.
 */
package tr.com.zalvirex.tgrt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import tr.com.zalvirex.tgrt.StyleableAttrs;
import tr.com.zalvirex.tgrt.utils.TypefaceCache;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Skipped in the layout editor preview, so no asset fonts are loaded there.
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.customTextViewAttrs, defStyleAttr, 0);
            String customTypeFace = array.getString(0);

            if (TextUtils.isEmpty(customTypeFace)) {
                customTypeFace = "Roboto-Regular.ttf";
            }

            this.setTypeface(TypefaceCache.getTypeface(context, customTypeFace));
            array.recycle();
        }
    }

    public final void adjustTextSize(int progress) {
        // Adds to the current size instead of replacing it. For example, a step of 2 on 16sp text
        // at scaled density 2 goes from 32px to 36px, and a negative step shrinks the text.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, progress, getResources().getDisplayMetrics());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + px);
    }

}
