package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;

public class KButton extends Button {

    public KButton(Context context) {
        this(context, null);
    }

    public KButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KButton);

        // The value is read through the KButton styleable index from an array obtained with
        // the KButton styleable; 0 or an absent value gives the 45S face, anything else the 65S
        // face.
        int fontStyle = typedArray.getInt(R.styleable.KButton_btnFondStyle, 0);
        if (fontStyle == 0) {
            setTypeface(FontFacade.get45STypeface());
        } else {
            setTypeface(FontFacade.get65STypeface());
        }
        typedArray.recycle();
    }

    /**
     * This always applies the 65S face, whatever font style the XML set.
     */
    public void setBold() {
        setTypeface(FontFacade.get65STypeface());
    }
}
