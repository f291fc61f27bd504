/*
 * A text view whose typeface is chosen by the tvFondStyle attribute through FontFacade. A value of
 * 0, which is also the default when the attribute is missing, selects get45STypeface. Any other
 * value selects get65STypeface.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base_library.R;
import com.dravoro.base_library.utils.FontFacade;

public class KTextView extends AppCompatTextView {
    private static final String LOG_TAG = KTextView.class.getSimpleName();

    public KTextView(Context context) {
        this(context, null);
    }

    public KTextView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public KTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
        // The one- and two-argument constructors both end here. With null attrs from the
        // one-argument form, the lookup returns defaults, so the style value is 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KTextView);

        int fontStyle = ta.getInt(R.styleable.KTextView_tvFondStyle, 0);
        if (fontStyle == 0) {
            setTypeface(FontFacade.get45STypeface());
        } else {
            setTypeface(FontFacade.get65STypeface());
        }

        // The array is released once the single value has been read.
        ta.recycle();
    }

}
