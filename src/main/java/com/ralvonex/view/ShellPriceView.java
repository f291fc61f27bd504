/*
 * Shows a struck-through market price, a sell price and the app's currency symbol inside one
 * padded layout inflated from view_shellprice. The three-argument constructor binds the three text
 * views, so setPrice can be called any time after construction. Each call compares the two prices
 * as numbers, hides the market price unless it exceeds the sell price, writes both prices with
 * thousands formatting, and looks up the current currency symbol through the router's currency
 * service.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.ralvonex.R;

public class ShellPriceView extends RelativeLayout {

    public KTextView marketPriceTv;
    public KTextView sellPriceTv;
    public KTextView  currencyTv;

    public ShellPriceView(Context context){
        this(context , null);
    }

    public ShellPriceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShellPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_shellprice,this,true);

        setBackgroundResource(R.drawable.shape_priceview_bg);
        // Padding is 10dp on the left and right, 4dp on top and 3dp at the bottom, each converted
        // to pixels for the screen density.
        setPadding(CommonUtil.dip2px(context,10f),CommonUtil.dip2px(context,4f),CommonUtil.dip2px(context,10f),CommonUtil.dip2px(context,3f));
        currencyTv = (KTextView) findViewById(R.id.shellprice_tv_currency);
        marketPriceTv = (KTextView) findViewById(R.id.shellprice_tv_market);
        sellPriceTv = (KTextView) findViewById(R.id.shellprice_tv_sell);

        // OR-ing the strike-through flag into the existing paint flags keeps the view's other
        // flags while drawing a line through the market price.
        marketPriceTv.setPaintFlags(marketPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        currencyTv.setTypeface(FontFacade.get45STypeface());
    }

    public void setPrice(String marketPrice ,  String sellPrice){
        // The parsed values are used only for the visibility check. The displayed text comes from
        // the original strings. For example, market "120" and sell "99" give 120 > 99, so the
        // market price shows, while "99" and "99" hide it.
        double mp = StringUtils.convertToDouble(marketPrice,0.0);
        double sp = StringUtils.convertToDouble(sellPrice,0.0);

        // the market price is only shown when it is higher than the sell price
        if (mp <= sp){
            marketPriceTv.setVisibility(View.GONE);
        } else {
            marketPriceTv.setVisibility(View.VISIBLE);
        }

        marketPriceTv.setText(StringUtils.formateThousandth(marketPrice));
        sellPriceTv.setText(StringUtils.formateThousandth(sellPrice));

        // The service is fetched on every call, so the symbol follows whatever currency key the
        // app holds when setPrice runs.
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class
                , "KCurrencyService");
        String symbol = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey());

        currencyTv.setText(symbol);
    }
}
