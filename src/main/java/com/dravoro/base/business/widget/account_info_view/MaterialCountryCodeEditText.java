/*
 * An edit text for a phone calling code that can return the code with the surrounding text
 * stripped.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class MaterialCountryCodeEditText extends MaterialEditText{
    public MaterialCountryCodeEditText(Context context) {
        super(context);
    }

    /**
     * Trims the text and drops everything up to and including the first "+". For example, " +86 "
     * becomes "86" and "CN+86" becomes "86". Text without "+" is returned trimmed but otherwise
     * unchanged.
     */
    public String getCountryCode(){
        String countryCode = getText().toString().trim();
        int i = countryCode.indexOf("+");
        if (i>-1){
            countryCode = countryCode.substring(i+1);
        }
        return countryCode;
    }

    public MaterialCountryCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialCountryCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
