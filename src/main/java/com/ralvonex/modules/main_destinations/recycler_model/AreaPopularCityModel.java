/*
 * Epoxy list model that shows one country's cities as a wrapping row of clickable labels across
 * the full grid width. The constructor captures the country, the context and one click listener
 * shared by all labels. bind rebuilds the labels from the country's cities each time.
 */
package com.ralvonex.modules.main_destinations.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.view.FlowLayout;

public class AreaPopularCityModel extends EpoxyModelWithHolder<AreaPopularCityModel.ViewHolder> {

    private MainDestinationsBean.ResultBean.RangesBean.CountriesBean mCountry;

    private Context mContext;

    private View.OnClickListener mOnClickListener;


    public AreaPopularCityModel(Context context,
                                MainDestinationsBean.ResultBean.RangesBean.CountriesBean country,
                                View.OnClickListener onClickListener) {
        mContext = context;
        mCountry = country;
        mOnClickListener = onClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(AreaPopularCityModel.ViewHolder holder) {
        super.bind(holder);

        // Holders are reused between models, so labels from an earlier bind are removed before new
        // ones are added.
        holder.flowLayout.removeAllViews();

        for (MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean city : mCountry.cities) {
            // Cities with a null or empty name get no label.
            if (!TextUtils.isEmpty(city.city_name)) {
                View cityView = generateCityView(city);
                holder.flowLayout.addView(cityView);
            }
        }

    }

    private View generateCityView(MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean city) {
        KTextView textView = new KTextView(mContext);
        textView.setText(city.city_name);
        textView.setBackgroundResource(R.drawable.bg_main_destinations_city_label);
        textView.setSingleLine(true);
        textView.setTextColor(ContextCompat.getColorStateList(mContext,
                R.color.color_main_destinations_continent_label_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setPadding(
                CommonUtil.dip2px(mContext, 12)
                , CommonUtil.dip2px(mContext, 10)
                , CommonUtil.dip2px(mContext, 12)
                , CommonUtil.dip2px(mContext, 10)
                );

        textView.setOnClickListener(mOnClickListener);
        // The tag carries the city bean, so the shared listener can read which city was tapped
        // from the clicked view.
        textView.setTag(city);
        return textView;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_main_destinations_area_popular_cities;
    }


    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Returns the whole span count, so the model always fills a full row.
        return totalSpanSize;
    }

    public class ViewHolder extends EpoxyHolder {

        private FlowLayout flowLayout;

        @Override
        protected void bindView(View itemView) {
            flowLayout = itemView.findViewById(R.id.flowLayout);
        }
    }
}
