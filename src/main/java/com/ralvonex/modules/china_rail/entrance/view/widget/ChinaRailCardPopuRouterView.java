/*
 * Shows one popular-route card: departure and arrival station, duration, and a from-price line
 * whose price part is enlarged, bolded and coloured. Every constructor ends in the three-argument
 * one, which inflates the layout into this view and looks up the children. bindViewData then fills
 * them from one route. The price text is the currency symbol for the route's currency plus the
 * price, inserted into a localized template and styled by highlightText.
 */
package com.ralvonex.modules.china_rail.entrance.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.dravoro.R;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.currency.external.KCurrencyService;

public class ChinaRailCardPopuRouterView extends LinearLayout {


    private TextView fromStationTv;
    private TextView toStationTv;
    private TextView durationTv;

    private PriceView priceView;
    private TextView fromPriceTv;

    public ChinaRailCardPopuRouterView(Context context) {
        this(context, null);
    }

    /**
     * 高亮显示allString中的keyword
     *
     * @param allString 全部字符
     * @param keyword   关键字
     * @return 结果
     */
    private SpannableString highlightText(String allString, String keyword, @ColorInt int
            foregroundCorlor, int textSize, boolean isBold) {
        SpannableString spannableString = new SpannableString(allString);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), allString.indexOf(keyword),
                allString.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), allString.indexOf(keyword),
                    allString.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(foregroundCorlor), allString.indexOf(keyword),
                allString.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void bindViewData(ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean routesBean) {
        fromStationTv.setText(routesBean.from_station);
        toStationTv.setText(routesBean.to_station);
        durationTv.setText(routesBean.duration);
        // Symbol and price are joined by one space; a symbol "¥" with price "81.0" gives "¥ 81.0".
        String price = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol(routesBean.currency) + " " + routesBean.price;// 价格
        String fromPriceString = StringUtils.getStringByPlaceHolder(getContext(), R.string.china_rail_from_price, "price", price);
        // The same price string that filled the template is used as the keyword, so highlightText
        // finds it inside fromPriceString and draws it at 12dp in bold.
        fromPriceTv.setText(highlightText(fromPriceString, price, Color.parseColor("#ff6e2c"), 12, true));
    }

    public ChinaRailCardPopuRouterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChinaRailCardPopuRouterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true puts the layout's children under this LinearLayout,
        // which is why initViews can find them on this view.
        LayoutInflater.from(context).inflate(R.layout.view_china_rail_popu_router, this, true);
        initViews();
    }

    private void initViews() {
        fromStationTv = (TextView) findViewById(R.id.from_station_tv);
        durationTv = (TextView) findViewById(R.id.durtion_time_tv);
        toStationTv = (TextView) findViewById(R.id.to_station_tv);
        priceView = (PriceView) findViewById(R.id.rail_china_train_price_tv);
        fromPriceTv = findViewById(R.id.from_price_tv);
    }

}
