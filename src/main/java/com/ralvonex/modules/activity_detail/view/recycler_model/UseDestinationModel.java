/*
 * Fills one Epoxy list row from an activity detail result bean with three things: a price-unit
 * label chosen by template, the comma-joined destination names, and either pickup or mailing
 * cities. bind reads only mResultBean and writes into the ViewHolder's views, which bindView looks
 * up once per holder. Every branch sets both text and visibility, so a recycled row carries
 * nothing over. Ellipsis checks on the two long texts decide whether their "more" links show, and
 * those links open a dialog listing the full names.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.view.WifiActivityView;

import java.util.ArrayList;
import java.util.List;

/***
 * 根据一个activity详情bean里面的use destination值
 * 创建UseDestination这个Model
 */
public class UseDestinationModel extends EpoxyModelWithHolder<UseDestinationModel.ViewHolder> {

    /**
     * Bean supplied at construction. bind and both click listeners read it at the moment they run,
     * so it is the row's only source of data.
     */
    private SpecifcActivityBean2.ResultBean mResultBean;
    /**
     * Overwritten from the holder's view on every bind, so it belongs to the view last bound. It
     * stays null until the first bind.
     */
    public Context mContext;

    public UseDestinationModel(SpecifcActivityBean2.ResultBean resultBean) {
        mResultBean = resultBean;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mContext = holder.mPriceDescribeTv.getContext();
        // Wifi is tested before SIM card, so a template id that both checks accept gets the wifi
        // price unit. Any other template hides the label.
        if (ActivityTemplateIdConstants.isWifi(mResultBean.template_id)) {
            holder.mPriceDescribeTv.setVisibility(View.VISIBLE);
            holder.mPriceDescribeTv.setText(mContext.getString(R.string.wifi_activity_price_unit));
        } else if (ActivityTemplateIdConstants.isSimCard(mResultBean.template_id)) {
            holder.mPriceDescribeTv.setVisibility(View.VISIBLE);
            holder.mPriceDescribeTv.setText(mContext.getString(R.string.simcard_activity_price_unit));
        } else {
            holder.mPriceDescribeTv.setVisibility(View.GONE);
        }
        // When destinations is null, the destination text is cleared and its "more" link hidden,
        // so a recycled holder keeps nothing from a previous bind.
        if (mResultBean.destinations != null) {
            StringBuilder stringBuilder = new StringBuilder();
            List<SpecifcActivityBean2.Destination> destinations = mResultBean.destinations;
            // Joins non-empty names with commas, e.g. ["Tokyo", "", "Osaka"] gives "Tokyo,Osaka".
            // A comma goes only between names that are shown, so ["Tokyo", ""] gives "Tokyo".
            for (int i = 0; i < destinations.size(); i++) {
                if (!TextUtils.isEmpty(destinations.get(i).name)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(destinations.get(i).name);
                }
            }
            // An empty but non-null destination list still reaches here, sets empty text and then
            // runs the ellipsis check on it.
            holder.mUseDestinationTv.setText(stringBuilder.toString());
            // The callback's isEllipsize flag alone decides whether the destination "more" link
            // shows.
            StringUtils.isEllipSizeEnd(holder.mUseDestinationTv, stringBuilder.toString(), new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mDestinationInformationClickTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            holder.mUseDestinationTv.setText("");
            holder.mDestinationInformationClickTv.setVisibility(View.GONE);
        }
        // Pickup cities win over mailing cities: when both lists are non-empty, only pickup cities
        // are shown, under the pickup label. Both branches share mPickUpLocationTv and
        // mInformationTv and differ only in label and list.
        if (mResultBean.pickup_cities != null && mResultBean.pickup_cities.size() > 0) {
            holder.mPickupMailLayout.setVisibility(View.VISIBLE);
            holder.mPickupMailTv.setText(mContext.getString(R.string.wifi_activity_pick_ip_location));
            String spanCity = getSpanCity(mResultBean.pickup_cities);
            holder.mPickUpLocationTv.setText(spanCity);
            StringUtils.isEllipSizeEnd(holder.mPickUpLocationTv, spanCity, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mInformationTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });
        } else if (mResultBean.mailing_cities != null && mResultBean.mailing_cities.size() > 0) {
            holder.mPickupMailLayout.setVisibility(View.VISIBLE);
            holder.mPickupMailTv.setText(mContext.getString(R.string.wifi_activity_mail_to_city));
            String spanCity = getSpanCity(mResultBean.mailing_cities);
            holder.mPickUpLocationTv.setText(spanCity);
            StringUtils.isEllipSizeEnd(holder.mPickUpLocationTv, spanCity, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mInformationTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // With neither list, no ellipsis callback runs, so the "more" link is hidden here
            // along with the whole block.
            holder.mPickupMailLayout.setVisibility(View.GONE);
            holder.mInformationTv.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind, so a recycled view acts on this model's bean and
        // not a previous one's.
        holder.mDestinationInformationClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBean.destinations != null) {
                    // Unlike the joined text, this list skips only null entries, so empty names
                    // still reach the dialog: [Tokyo, "", Osaka] gives three rows.
                    ArrayList<String> list = new ArrayList<>();
                    for (SpecifcActivityBean2.Destination city : mResultBean.destinations) {
                        if (city != null) {
                            list.add(city.name);
                        }
                    }
                    WifiActivityView.showPickDialog(holder.mDestinationInformationClickTv.getContext(), list, "use_destination");
                }
            }
        });

        holder.mInformationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the display rule of bind: non-empty pickup cities come first. Otherwise
                // mailing cities are passed whenever they are non-null, even if empty.
                if (mResultBean.pickup_cities != null && mResultBean.pickup_cities.size() > 0) {
                    WifiActivityView.showPickDialog(holder.mInformationTv.getContext(), mResultBean.pickup_cities, "pick_up_city");
                } else if (mResultBean.mailing_cities != null) {
                    WifiActivityView.showPickDialog(holder.mInformationTv.getContext(), mResultBean.mailing_cities, "mail_city");
                }
            }
        });
    }

    /**
     * Applies the same comma-join rule as the destination names: empty entries are dropped, with a
     * comma only between the entries shown.
     */
    private String getSpanCity(List<String> cityList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cityList.size(); i++) {
            if (!TextUtils.isEmpty(cityList.get(i))) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(cityList.get(i));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_use_destination;
    }

    /**
     * Caches the row's views. bind then only sets text, visibility and listeners on these
     * references.
     */
    class ViewHolder extends EpoxyHolder {

        TextView mUseDestinationTv;
        TextView mPriceDescribeTv;
        TextView mInformationTv;
        TextView mPickUpLocationTv;
        TextView mDestinationInformationClickTv;
        TextView mPickupMailTv;
        ConstraintLayout mPickupMailLayout;

        @Override
        protected void bindView(View itemView) {
            mUseDestinationTv = itemView.findViewById(R.id.use_destination_tv);
            mDestinationInformationClickTv = itemView.findViewById(R.id.destination_information_click_tv);
            mPickUpLocationTv = itemView.findViewById(R.id.pick_up_location_tv);
            mPriceDescribeTv = itemView.findViewById(R.id.price_describe_tv);
            mInformationTv = itemView.findViewById(R.id.information_click_tv);
            mPickupMailTv = itemView.findViewById(R.id.pickup_mail_tv);
            mPickupMailLayout = itemView.findViewById(R.id.pickup_mail_layout);
        }
    }
}
