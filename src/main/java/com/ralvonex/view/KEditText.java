/*
 * Sets the EditText's typeface from a custom attribute: 0 or an absent value picks the 45S face,
 * and any other value picks the 65S face.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;

public class KEditText extends EditText {

    public KEditText(Context context) {
        this(context, null);
    }

    public KEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the platform's standard EditText
        // styling when the view is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public KEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KEditText);

        int fontStyle = typedArray.getInt(R.styleable.KEditText_etFondStyle, 0);
        if (fontStyle == 0) {
            setTypeface(FontFacade.get45STypeface());
        } else {
            setTypeface(FontFacade.get65STypeface());
        }
        typedArray.recycle();
    }

}
