package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class MaterialCountryCodeEditText extends MaterialEditText {
	public MaterialCountryCodeEditText(Context context) {
		super(context);
	}

	public MaterialCountryCodeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaterialCountryCodeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Returns the text after the first "+", trimmed; text without a "+" is returned as is, for
	 * example "+852" gives "852".
	 */
	public String getCountryCode(){
		String text = getText().toString().trim();
		int isPlusIndex = text.indexOf("+");
		if(isPlusIndex>-1){
			text = text.substring(isPlusIndex+1);
		}
		
		return text;
	}
}
