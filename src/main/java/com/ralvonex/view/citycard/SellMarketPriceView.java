/*
 * Price row with a sell price, a market price shown only as a higher reference price, and an
 * instant-confirmation badge. setPriceAndInstant is the main entry. It fills the sell price and
 * decides through updateMarketPrice whether the market price is visible. It shows the badge only
 * when a sell price exists. Layout attributes set the starting visibility of the badge and the
 * market price.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.widget.price.PriceView;

import com.dravoro.base_library.utils.StringUtils;

/**
 * 价格显示布局
 */
public class SellMarketPriceView extends ConstraintLayout {

	private ImageView instantImage; //秒确认
	public static final double ZERO_PRICE = 0;
	//市场价， 售价
	private PriceView marketPriceView;
	public PriceView mSellPriceView;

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

		// Attribute 0 controls the badge and attribute 1 the market price, both defaulting to
		// true. INVISIBLE keeps the market price's space, while GONE removes the badge's space.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SellMarketPriceView);
			boolean showInstant = typedArray.getBoolean(0, true);
			boolean showMarket = typedArray.getBoolean(1, true);

			//价格样式以及秒确认显示
			marketPriceView.setVisibility(showMarket ? View.VISIBLE : View.INVISIBLE);
			instantImage.setVisibility(showInstant ? VISIBLE : GONE);
			typedArray.recycle();
		}
	}

	/**
	 * 优惠价格显示
	 * @param salesPrice
	 * @param marketPrice
	 */
	private void updateMarketPrice(String salesPrice, String marketPrice)
	{
		//避免市场价等于或者小于售价的情况出现
		if(StringUtils.convertToDouble(marketPrice, ZERO_PRICE) <= StringUtils.convertToDouble(salesPrice, ZERO_PRICE))
		{
			// Unparseable prices count as 0, so the market price shows only when it is strictly
			// higher. Sales "80" with market "100" shows it; market "80" or "" hides it.
			marketPriceView.setVisibility(INVISIBLE);
		} else
		{
			marketPriceView.setVisibility(VISIBLE);
			marketPriceView.setPrice(marketPrice);
		}
	}



	private void findView() {
		marketPriceView = findViewById(R.id.market_price_view);
		mSellPriceView = findViewById(R.id.sell_price_view);
		instantImage = findViewById(R.id.instant_image);
	}

	/*
	 * 设置售价数值显示的颜色
	 *
	 * @param color
	 */
	public void setSellPriceNumberColor(@ColorInt int color) {
		mSellPriceView.setNumberTextColor(color);
	}

	/**
	 * 设置售价货币显示的颜色
	 *
	 * @param color
	 */
	public void setSellPriceCurrencyColor(@ColorInt int color) {
		mSellPriceView.setCurrencyTextColor(color);
	}

	/**
	 * 设置市场价格数值显示颜色
	 *
	 * @param color
	 */
	public void setMarketPriceNumberColor(@ColorInt int color) {
		marketPriceView.setNumberTextColor(color);
	}

	/**
	 * 设置市场货币显示的颜色
	 *
	 * @param color
	 */
	public void setMarketPriceCurrencyColor(@ColorInt int color) {
		marketPriceView.setCurrencyTextColor(color);
	}

	/**
	 *
	 * @param salesPrice 售价
	 * @param marketPrice 市场价
	 * @param consumptionInstant 秒确认标识
	 * @param specPrice 价格title
	 */
	public void setPriceAndInstant(String salesPrice, String marketPrice, boolean consumptionInstant, SpecPrice specPrice) {
		//设置售价显示的价格, 以及由spec price 返回的标题， 标题优先级要高于原有的价格显示
		if(TextUtils.isEmpty(salesPrice))
		{
			marketPriceView.setVisibility(INVISIBLE);
			mSellPriceView.setVisibility(INVISIBLE);
		} else
		{
			mSellPriceView.setVisibility(VISIBLE); //售价显示
			mSellPriceView.setPrice(salesPrice, specPrice);
			
			//解析售价
			double sellPrice = StringUtils.convertToDouble(salesPrice, -1);
			// A non-empty spec price description always hides the market price. Otherwise the sell
			// price, parsed with a -1 fallback, decides. Exactly 0 hides the market price, while
			// an unparseable value (-1) still goes through updateMarketPrice, where it counts as
			// 0.
			if(specPrice == null || TextUtils.isEmpty(specPrice.desc))
			{
				if(sellPrice == 0)
				{
					marketPriceView.setVisibility(INVISIBLE);
				} else
				{
					updateMarketPrice(salesPrice, marketPrice);
				}
			} else
			{
				marketPriceView.setVisibility(INVISIBLE);
			}
		}

		// The badge needs both a non-empty sell price and the instant flag.
		if (TextUtils.isEmpty(salesPrice)) {
			instantImage.setVisibility(GONE);
		} else {
			//秒确认处理
			instantImage.setVisibility(consumptionInstant ? VISIBLE : GONE);
		}
	}


	public PriceView getMarketPriceView()
	{
		return marketPriceView;
	}

	/**
	 * 只设置售价
	 * @param sellPrice
	 */
	public void setSellPriceView(String sellPrice, SpecPrice specPrice)
    {
        // Changes only the sell price; the market price and badge keep their current state.
        mSellPriceView.setPrice(sellPrice, specPrice);
    }

}
