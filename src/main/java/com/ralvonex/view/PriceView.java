/*
 * Shows a price as two text views side by side, a currency symbol and a number. XML attributes
 * read in the constructor set each part's size, colour, weight and strike-through, and public
 * setters can change these later. Each price setter stores the raw price in mOriginalPrice. It
 * then shows either a SpecPrice description alone, or the CurrencyBiz symbol with the number, with
 * or without thousands separators. getPriceBeforeFormat reads the stored value back as a plain
 * number string.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.biz.CurrencyBiz;
import com.ralvonex.data.LocalCacheCenter;

import java.text.MessageFormat;

public class PriceView extends LinearLayout {

    private TextView mTvCurrency;
    private TextView mTvNumber;

    private int mCurrencyFondType;
    private int mNumberFondType;
    /**
     * Raw price from the last price setter. It is empty until one runs, and then
     * getPriceBeforeFormat falls back to the shown number text; setText leaves it unchanged.
     */
    private String mOriginalPrice = "";

    /**
     * Separator that getPriceBeforeFormat strips from prices.
     */
    public static final String Thousandth = ",";

    public PriceView(Context context) {
        this(context,  null);
    }

    public PriceView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_price, this, true);
        setOrientation(HORIZONTAL);
        // In the layout editor preview the constructor stops before finding the children, so the
        // fields stay null there.
        if (isInEditMode()) {
            return;
        }

        mTvCurrency = (TextView) findViewById(R.id.price_tv_currency);
        mTvNumber = (TextView) findViewById(R.id.price_tv_nmumber);

        // Without attributes the inflated layout keeps its own sizes, colours and typefaces, and
        // initPriceTextView is not called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceView);

            // Attributes are read by position in the R.styleable.PriceView array; sizes default to
            // 10 and colours to black, and sizes are applied in pixels as getDimension returns
            // them.
            float textSizeCurrency = typedArray.getDimension(3, 10.0f);
            int textColorCurrency = typedArray.getColor(1, Color.rgb(0, 0, 0));

            float textSizeNumber = typedArray.getDimension(7, 10.0f);
            int textColorNumber = typedArray.getColor(6, Color.rgb(0, 0, 0));

            mTvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCurrency);
            mTvCurrency.setTextColor(textColorCurrency);

            mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNumber);
            mTvNumber.setTextColor(textColorNumber);

            // A weight value of 0 means normal; initPriceTextView treats any other value as bold.
            mCurrencyFondType = typedArray.getInt(0, 0);
            mNumberFondType = typedArray.getInt(4, 0);

            initPriceTextView();


            // One flag strikes both parts and the other strikes only the number; either can be
            // set.
            if (typedArray.getBoolean(8, false)) {

                mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }

            if (typedArray.getBoolean(5, false)) {
                mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The currency view gets wrap width and full height, with the integer at index 2 as
            // its top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            int bottomMargin = typedArray.getInteger(2, 0);
            params.setMargins(0, bottomMargin, 0, 0);
            mTvCurrency.setLayoutParams(params);
            typedArray.recycle();

        }
    }

    private void initPriceTextView() {

        if (mNumberFondType == 0) {
            mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (mCurrencyFondType == 0) {
            mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    public void setBoldFontStyle() {
        mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setNormalFontStyle() {
        mTvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvCurrency.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void setTextSizeSP(int sp) {
        // Applies the same size to both parts, overriding the pixel sizes from XML.
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        mTvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextColor(@ColorRes int color) {
        // Takes a colour resource id, not a colour value; setNumberTextColor and
        // setCurrencyTextColor take resolved colours.
        mTvNumber.setTextColor(ContextCompat.getColor(getContext(), color));
        mTvCurrency.setTextColor(ContextCompat.getColor(getContext(), color));
    }


    /**
     * 添加删除线
     */
    public void setPriceStrike() {
        // The flag is added with OR, so other paint flags stay and a second call changes nothing.
        mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 移除删除线
     */
    public void setPriceUnStrike() {

        // Clears only the strike-through flag; other paint flags stay.
        mTvCurrency.setPaintFlags(mTvCurrency.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * number添加删除线
     */
    public void setNumberStrike() {
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * number移除删除线
     */
    public void setNumberUnStrike() {
        mTvNumber.setPaintFlags(mTvNumber.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void hidenNumber() {
        // GONE removes the number from layout, so only the currency symbol takes space.
        mTvNumber.setVisibility(GONE);
    }

    public void showNumber() {
        mTvNumber.setVisibility(VISIBLE);
    }

    public void setNumberTextColor(int color) {
        mTvNumber.setTextColor(color);
    }

    public void setNumberTextColorRes(@ColorRes int color){
        mTvNumber.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setCurrencyTextColor(int color) {
        mTvCurrency.setTextColor(color);
    }
    public void setCurrencyTextColorRes(int color) {
        mTvCurrency.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * 设置单个文本
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // The currency is cleared so the given text appears alone; this is how a SpecPrice
        // description is shown.
        mTvCurrency.setText("");
        mTvNumber.setText(text);
    }

    /**
     * 这个方法没有格式化数字
     * @param priceOriginal
     */
    public void setPriceNoFormat(String priceOriginal) {
        // Uses the currency cached in LocalCacheCenter when the caller gives none.
        setPriceNoFormat(LocalCacheCenter.getInstance().getCurrency(), priceOriginal, null);
    }

    /***
     * 这个方法没有格式化数字
     * @param priceOriginal
     * @param specPrice
     */
    public void setPriceNoFormat(String priceOriginal, SpecPrice specPrice) {
        setPriceNoFormat(LocalCacheCenter.getInstance().getCurrency(), priceOriginal, specPrice);
    }

    /**
     * 这个方法没有格式化数字
     *
     * @param currency
     * @param priceOriginal
     */
    public void setPriceNoFormat(String currency, String priceOriginal) {
        setPriceNoFormat(currency, priceOriginal, null);
    }


    /**
     * 这个方法不格式化数字
     *
     * @param currency
     * @param priceOriginal
     */
    public void setPriceNoFormat(String currency, final String priceOriginal, SpecPrice specPrice) {

        mOriginalPrice = priceOriginal;

        // A SpecPrice with a non-empty desc replaces the price entirely; otherwise the price shows
        // as given, with the currency symbol and a trailing space.
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
        } else {
            mTvNumber.setText(priceOriginal);
            mTvCurrency.setText(CurrencyBiz.getCurrencySymbol(currency) + " ");
        }
    }

    /**
     * 例：1,000 的格式
     * @param priceOriginal
     */
    public void setPrice(String priceOriginal) {
        setPrice(priceOriginal, LocalCacheCenter.getInstance().getCurrency(), null);
    }

    /**
     * 例：1,000 的格式
     * @param priceOriginal
     * @param specPrice
     */
    public void setPrice(String priceOriginal, SpecPrice specPrice) {
        setPrice(priceOriginal, LocalCacheCenter.getInstance().getCurrency(), specPrice);
    }


    /**
     * 例：1,000 的格式，指定币种
     */
    public void setPrice(String priceOriginal, String currency) {
        setPrice(priceOriginal, currency, null);
    }

    /**
     * 例：1,000 的格式
     * @param priceOriginal
     * @param specPrice
     * @param currency
     */
    public void setPrice(String priceOriginal, String currency, SpecPrice specPrice) {
        mOriginalPrice = priceOriginal;
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
        } else {
            // For example, symbol S and price "1000" show "S " and, going by the documented
            // format, "1,000".
            mTvCurrency.setText(MessageFormat.format("{0} ", CurrencyBiz.getCurrencySymbol(currency)));
            mTvNumber.setText(StringUtils.formateThousandth(priceOriginal));
        }
    }

    /**
     * 例：1,000 的格式
     * @param priceOriginal
     */
    public void setSubPrice(String priceOriginal) {
        setSubPrice(LocalCacheCenter.getInstance().getCurrency(), priceOriginal, null);
    }


    public void setSubPrice(String currency, final String priceOriginal) {
        setSubPrice(currency, priceOriginal, null);
    }

    public void setSubPrice(String currency, final String priceOriginal, SpecPrice specPrice) {
        mOriginalPrice = priceOriginal;
        if (specPrice != null && !TextUtils.isEmpty(specPrice.desc)) {
            setText(specPrice.desc);
        } else {
            // The currency text starts with " - ", and if formatting yields an empty string the
            // number shows "0" instead of nothing.
            mTvCurrency.setText(" - " + CurrencyBiz.getCurrencySymbol(currency) + " ");
            String priceFormat = StringUtils.formateThousandth(priceOriginal);
            if (TextUtils.isEmpty(priceFormat)) {
                priceFormat = "0";
            }
            mTvNumber.setText(priceFormat);

        }
    }

    public String getPriceBeforeFormat() {
        // Prefers the stored raw price, since the shown text may be formatted or a SpecPrice
        // description.
        String text = TextUtils.isEmpty(mOriginalPrice) ? mTvNumber.getText().toString() : mOriginalPrice;
        if (TextUtils.isEmpty(text)) {
            return "0";
        } else {
            // Commas are removed and the result must parse as a double, or "0" is returned:
            // "1,250" gives "1250" and "Free" gives "0". Only the parse check trims, so any
            // surrounding spaces stay in the returned string.
            String price = text.replace(Thousandth, "");
            try {
                Double.valueOf(price.trim());
            } catch (Exception e) {
                price = "0";
            }

            return price;
        }
    }

    public String getPriceWithCurrencyAfterFormat() {
        // The currency text already ends in a space from the setters, so none is added here.
        return mTvCurrency.getText().toString() + mTvNumber.getText().toString();
    }




}
