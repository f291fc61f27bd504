package com.dravoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;

import kotlin.text.StringsKt;

/**
 * Shows sell price, optional crossed market price, an instant badge and "from ... " texts around a
 * price range.
 */
public class SellMarketPriceView extends ConstraintLayout {

    private PriceView mMarketPriceView; //原价
    private PriceView mSellPriceView; //售价
    private ImageView mInstantImage;

    /**
     * 设置字体大小的单位
     */
    private static final String SIZE_SP = "sp";
    public static final double ZERO_PRICE = 0;

    private TextView mFromLeft, mFromRight;

    public SellMarketPriceView(Context context) {
        this(context, null);
    }

    public SellMarketPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellMarketPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.inclue_common_price, this, true);
        findView();

        // With no attrs, text sizes keep the layout defaults and both market price and badge keep
        // layout visibility.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SellMarketPriceView);
            boolean showInstant = typedArray.getBoolean(R.styleable.SellMarketPriceView_showInstant, true);
            boolean showMarketPrice = typedArray.getBoolean(R.styleable.SellMarketPriceView_showMarketPrice, true);
            String unit = typedArray.getString(R.styleable.SellMarketPriceView_textSize_unit);
            // Any unit other than "sp", including none, uses dp sizes.
            if (SIZE_SP.equalsIgnoreCase(unit)) {
                mMarketPriceView.setTextSizeSP(12);
                mSellPriceView.setTextSizeSP(16);
            } else {
                mMarketPriceView.setTextSizeDP(12);
                mSellPriceView.setTextSizeDP(16);
            }
            // INVISIBLE rather than GONE keeps the space so the sell price does not shift.
            mMarketPriceView.setVisibility(showMarketPrice ? VISIBLE : INVISIBLE);
            mInstantImage.setVisibility(showInstant ? VISIBLE : GONE);
            typedArray.recycle();
        }
    }

    private void findView() {
        mMarketPriceView = findViewById(R.id.market_price_view);
        mFromLeft = findViewById(R.id.from_left);
        mFromRight = findViewById(R.id.from_right);
        mSellPriceView = findViewById(R.id.sell_price_view);
        mInstantImage = findViewById(R.id.instant_image);
    }

    /**
     * 原价不高于售价时，不展现原价
     */
    private void dealWithMarketPrice(String sellPrice, String mMarketPrice) {
        double marketPrice = StringUtils.convertToDouble(mMarketPrice, ZERO_PRICE);
        double sell = StringUtils.convertToDouble(sellPrice, ZERO_PRICE);
        // Unparseable prices become 0; a market price not above the sell price is hidden, e.g. 100
        // vs 100.
        if (marketPrice <= sell) {
            mMarketPriceView.setVisibility(INVISIBLE);
        } else {
            mMarketPriceView.setVisibility(VISIBLE);
            mMarketPriceView.setPrice(mMarketPrice);
        }
    }

    public PriceView getMarketPriceView() {
        return mMarketPriceView;
    }

    public void setMarketPriceNumberColor(@ColorInt int color) {
        mMarketPriceView.setNumberTextColor(color);
    }

    public void setMarketPriceCurrencyColor(@ColorInt int color) {
        mMarketPriceView.setCurrencyTextColor(color);
    }

    public void setSellPriceNumberColor(@ColorInt int color) {
        mSellPriceView.setNumberTextColor(color);
    }

    public void setSellPriceCurrencyColor(@ColorInt int color) {
        mSellPriceView.setCurrencyTextColor(color);
    }

    public void setSellPriceView(String sellPrice, SpecPrice specPrice) {
        mSellPriceView.setPrice(sellPrice, specPrice);
    }

    public void setPriceAndInstant(String sellPrice, String marketPrice, boolean isInstant, SpecPrice specPrice) {
        if (TextUtils.isEmpty(sellPrice)) {
            mMarketPriceView.setVisibility(INVISIBLE);
            mSellPriceView.setVisibility(INVISIBLE);
        } else {
            mSellPriceView.setVisibility(VISIBLE);
            mSellPriceView.setPrice(sellPrice, specPrice);
            //售价为0，不显示原价
            double selPriceD = StringUtils.convertToDouble(sellPrice, -1);
            if (specPrice == null || TextUtils.isEmpty(specPrice.desc)) {
                if (selPriceD == ZERO_PRICE) {
                    mMarketPriceView.setVisibility(INVISIBLE);
                } else {
                    dealWithMarketPrice(sellPrice, marketPrice);
                }
            } else {
                //当有SpecPrice的时候，不显示Market Price
                mMarketPriceView.setVisibility(INVISIBLE);
            }
        }

        // The instant badge only shows alongside a sell price.
        if (TextUtils.isEmpty(sellPrice)) {
            mInstantImage.setVisibility(GONE);
        } else {
            mInstantImage.setVisibility(isInstant ? VISIBLE : GONE);
        }
    }



    /**
     * Instant if either the flag or the numeric field equal to 1 says so.
     */
    public void setFromPriceAndInstant(GroupItem product) {
        setFromPriceAndInstant(product.sell_price, product.market_price,
                product.instant || product.instance == 1,
                product.fromPrice, product.toPrice, product.spec_price);
    }

    public void setFromPriceAndInstant(String sellPrice, String marketPrice, boolean isInstant, String fromPrice, String toPrice, SpecPrice specPrice) {
        // Cleared first because views may be reused; a single price or spec price must leave no
        // stale "from" text.
        mFromLeft.setText(null);
        mFromRight.setText(null);
        if (TextUtils.isEmpty(fromPrice)) {
            setPriceAndInstant(sellPrice, marketPrice, isInstant, specPrice);
            return;
        }
        // With a range, the lower bound is displayed as the sell price.
        setPriceAndInstant(fromPrice, marketPrice, isInstant, specPrice);
        if (specPrice == null || TextUtils.isEmpty(specPrice.desc)) {
            if (!TextUtils.isEmpty(toPrice) && !fromPrice.equals(toPrice)) {
                String aroundPrice = getContext().getString(R.string.activity_detail_from_price);

                // Splits the localized string around its placeholder: text before '{' goes left,
                // after the last '}' goes right; missing braces give empty strings.
                String leftStr = StringsKt.substringBefore(aroundPrice, '{', "");
                String rightStr = StringsKt.substringAfterLast(aroundPrice, '}', "");

                mFromLeft.setText(leftStr);
                mFromRight.setText(rightStr);
            }
        }
    }
}
