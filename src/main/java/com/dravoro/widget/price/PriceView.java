/*
 * Compound view that shows a price as two text views in a row, a currency symbol and a number.
 * Constructor attributes set their sizes, colors, typefaces, strike-through and the symbol's top
 * margin. The setPrice, setPriceNoFormat and setSubPrice families resolve a currency key, taking
 * the app default from the currency service when none is given. They store the raw price for
 * getPriceBeforeFormat, then either fill both views or, when a SpecPrice carries a description,
 * show only that description.
 */
package com.dravoro.widget.price;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.widget.R;

import java.text.MessageFormat;

public class PriceView extends LinearLayout {

    /**
     * Grouping separator that getPriceBeforeFormat strips back out of a price.
     */
    public static final String Thousandth = ",";
    /**
     * Raw price from the last setPrice, setPriceNoFormat or setSubPrice call, kept even when a
     * SpecPrice description is shown instead.
     */
    private String mOriginalPrice = "";
    private TextView mTvCurrency;
    private TextView mTvNumber;
    /**
     * Typeface choices from attributes: 0 means normal, any other value bold.
     */
    private int mCurrencyFondType;
    private int mNumberFondType;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are attached directly to this LinearLayout and laid out in a row.
        LayoutInflater.from(context).inflate(R.layout.view_price, this, true);
        setOrientation(HORIZONTAL);
        // In the layout editor the child references stay null and no attributes are applied.
        if (isInEditMode()) {
            return;
        }
        mTvCurrency = findViewById(R.id.price_tv_currency);
        mTvNumber = findViewById(R.id.price_tv_nmumber);
        if (attrs != null) {
            TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.PriceView);
            // Sizes are read in pixels with a 10px default; colors default to opaque black.
            mTvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.getDimension(R.styleable.PriceView_currencyTextSize, 10));
            mTvCurrency.setTextColor(attribute.getColor(R.styleable.PriceView_currencyTextColor, Color.rgb(0, 0, 0)));
            mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.getDimension(R.styleable.PriceView_numberTextSize, 10));
            mTvNumber.setTextColor(attribute.getColor(R.styleable.PriceView_numberTextColor, Color.rgb(0, 0, 0)));
            mCurrencyFondType = attribute.getInt(R.styleable.PriceView_currencyFondStyle, 0);
            mNumberFondType = attribute.getInt(R.styleable.PriceView_numberFondStyle, 0);
            // Runs only after both typeface choices above are read, since it applies them.
            initPriceTextView();
            boolean isPriceStrike = attribute.getBoolean(R.styleable.PriceView_priceStrike, false);
            if (isPriceStrike) {
                mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // numberStrike strikes only the number, while priceStrike strikes both; either one can
            // add the flag.
            boolean isNumberStrike = attribute.getBoolean(R.styleable.PriceView_numberStrike, false);
            if (isNumberStrike) {
                mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The top margin attribute is read as a plain integer and applied as pixels, and these
            // new params replace the symbol's inflated ones.
            LayoutParams currencyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            currencyParams.setMargins(0, attribute.getInteger(R.styleable.PriceView_currencyTextMarginTop, 0), 0, 0);
            mTvCurrency.setLayoutParams(currencyParams);
            attribute.recycle();
        }
    }

    private void initPriceTextView() {
        if (mNumberFondType == 0) {//Default,
            mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {//Bold,
            mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (mCurrencyFondType == 0) {//Default
            mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {//Bold,
            mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Returns a numeric string without separators. It uses the stored raw price, or the displayed
     * number if none was stored, with commas removed. Empty or unparsable input gives "0": for
     * example "1,234.50" becomes "1234.50" and "Sold out" becomes "0".
     */
    public String getPriceBeforeFormat() {
        String price = TextUtils.isEmpty(mOriginalPrice) ? mTvNumber.getText().toString() : mOriginalPrice;
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        price = price.replace(Thousandth, "");
        try {
            // Parsed only to validate it; surrounding spaces are ignored here but kept in the
            // returned string.
            Double.valueOf(price.trim());
        } catch (Exception e) {
            return "0";
        }
        return price;
    }

    /**
     * Concatenates what is on screen, so after setPrice it includes the symbol and its trailing
     * space, and after setText it is just that text.
     */
    public String getPriceWithCurrencyAfterFormat() {
        return mTvCurrency.getText().toString() + mTvNumber.getText().toString();
    }

    /**
     * GONE also removes the number's space from the row; showNumber restores it.
     */
    public void hidenNumber() {
        mTvNumber.setVisibility(GONE);
    }

    public void setBoldFontStyle() {
        mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Takes a color int, unlike setTextColor, which takes a color resource id.
     */
    public void setColor(int color) {
        mTvNumber.setTextColor(color);
        mTvCurrency.setTextColor(color);
    }

    public void setCurrencyTextColor(int color) {
        mTvCurrency.setTextColor(color);
    }

    public void setCurrencyTextColorRes(int color) {
        mTvCurrency.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setNormalFontStyle() {
        mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void setNumberStrike() {
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setNumberTextColor(int color) {
        mTvNumber.setTextColor(color);
    }

    public void setNumberTextColorRes(@ColorRes int color) {
        mTvNumber.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setNumberUnStrike() {
        // Clears only the strike-through flag on the number.
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Uses the app's current currency key from the currency service looked up through KRouter.
     */
    public void setPrice(String priceWithUnit) {
        setPrice(priceWithUnit, KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), null);
    }

    public void setPrice(String priceWithUnit, String currencyKey) {
        setPrice(priceWithUnit, currencyKey, null);
    }

    public void setPrice(String priceWithUnit, SpecPrice specPrice) {
        setPrice(priceWithUnit, KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), specPrice);
    }

    /**
     * Stores the raw price before branching, so getPriceBeforeFormat reflects it even when a
     * description is shown. Otherwise the symbol gets a trailing space (if the service returns
     * "$", the currency view shows "$ "). The number goes through StringUtils.formateThousandth.
     */
    public void setPrice(String priceWithUnit, String currencyKey, SpecPrice specPrice) {
        mOriginalPrice = priceWithUnit;
        // A non-empty SpecPrice description replaces the whole price and clears the symbol through
        // setText.
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
            return;
        }
        mTvCurrency.setText(MessageFormat.format("{0} ", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol(currencyKey)));
        mTvNumber.setText(StringUtils.formateThousandth(priceWithUnit));
    }

    public void setPriceNoFormat(String priceNum) {
        setPriceNoFormat(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), priceNum, null);
    }

    public void setPriceNoFormat(String priceNum, SpecPrice specPrice) {
        setPriceNoFormat(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), priceNum, specPrice);
    }

    /**
     * Argument order differs from setPrice: in this two-string overload the currency key comes
     * first.
     */
    public void setPriceNoFormat(String currencyKey, String priceNum) {
        setPriceNoFormat(currencyKey, priceNum, null);
    }

    /**
     * Like setPrice, but shows priceNum exactly as given instead of passing it through
     * formateThousandth.
     */
    public void setPriceNoFormat(String currencyKey, String priceNum, SpecPrice specPrice) {
        mOriginalPrice = priceNum;
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
            return;
        }
        mTvNumber.setText(priceNum);
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        mTvCurrency.setText(currencyService.getCurrencyKeySymbol(currencyKey) + " ");
    }

    public void setPriceStrike() {
        mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPriceUnStrike() {
        mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void setSubPrice(String priceWithUnit) {
        setSubPrice(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), priceWithUnit, null);
    }

    public void setSubPrice(String currencyKey, String priceWithUnit) {
        setSubPrice(currencyKey, priceWithUnit, null);
    }

    /**
     * Formats like setPrice but prefixes the symbol with " - ", so a symbol "$" shows as " - $ ".
     * An empty formatted number is shown as "0".
     */
    public void setSubPrice(String currencyKey, String priceWithUnit, SpecPrice specPrice) {
        mOriginalPrice = priceWithUnit;
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
            return;
        }
        mTvCurrency.setText(MessageFormat.format(" - {0} ", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol(currencyKey)));
        String price = StringUtils.formateThousandth(priceWithUnit);
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        mTvNumber.setText(price);
    }

    /**
     * Clears the symbol so the number view carries the whole text; mOriginalPrice is left
     * unchanged.
     */
    public void setText(CharSequence text) {
        mTvCurrency.setText("");
        mTvNumber.setText(text);
    }

    /**
     * Expects a color resource id and resolves it against this view's context for both views.
     */
    public void setTextColor(@ColorRes int color) {
        mTvNumber.setTextColor(ContextCompat.getColor(getContext(), color));
        mTvCurrency.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Applies one size to both views, overriding the separate sizes from attributes.
     */
    public void setTextSizeDP(int unitDP) {
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unitDP);
        mTvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unitDP);
    }

    public void setTextSizeSP(int unitSP) {
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, unitSP);
        mTvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, unitSP);
    }

    public void showNumber() {
        mTvNumber.setVisibility(VISIBLE);
    }
}
