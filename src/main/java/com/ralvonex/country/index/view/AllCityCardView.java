/*
 * A rounded city card shows one hot city's name and image and reports clicks on its shadow area to
 * an OnItemClickedListener. bindDataOnView fills the card and installs the click handler, while
 * setOnItemClickedListener supplies the receiver.
 */
package com.ralvonex.country.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.view.citycard.BaseCityCard;

public class AllCityCardView extends BaseCityCard {

    public AllCityCardView.OnItemClickedListener oniItemClickedListener;

    public AllCityCardView(Context context) {
        this(context, null);
    }

    public AllCityCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the shorter ones pass a null attribute set and style 0, and the
     * background drawable is applied in all cases.
     */
    public AllCityCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_rectangle_corner_8dp);

    }

    public void bindDataOnView(CountryBean.ResultBean.HotCitiesBean city) {
        setCityName(city.getName());
        loadCityImage(city.getCard_url());
        // The handler captures this city, so rebinding replaces it. A listener must be set before
        // any click, because onClick calls it without a null check.
        setShadowClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                oniItemClickedListener.itemClickedListener(city);
            }
        });
    }
    public void setOnItemClickedListener(AllCityCardView.OnItemClickedListener oniItemClickedListener) {
        this.oniItemClickedListener = oniItemClickedListener;
    }
    public interface OnItemClickedListener {
        void itemClickedListener(CountryBean.ResultBean.HotCitiesBean city);
    }
}
