/*
 * Fills one list row that shows where a product can be used, a price-unit note and either pickup
 * or mailing cities. Epoxy creates the ViewHolder, whose bindView finds the views, and then calls
 * bind, which reads the ResultBean given to the constructor. bind sets every view each time,
 * either to a value or to hidden or empty. This matters because holders are reused across rows.
 * When the joined city text is ellipsized, a "more" link appears, and its click handler opens a
 * dialog listing the full city list.
 */
package com.ralvonex.adapter.wifiDetailActivity;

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

/**
 * 使用内容
 */

public class UseDestinationModel extends EpoxyModelWithHolder<UseDestinationModel.ViewHolder> {

    /**
     * Holds template_id, destinations, pickup_cities and mailing_cities. bind reads it, and the
     * click listeners read it again when they are clicked.
     */
    private SpecifcActivityBean2.ResultBean mResultBean;
    /**
     * Reassigned on every bind from a holder view, so it holds the context of the holder that was
     * bound last.
     */
    public Context mContext;

    public UseDestinationModel(SpecifcActivityBean2.ResultBean resultBean) {
        this.mResultBean = resultBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        // The holder starts with no views; Epoxy fills them through bindView before bind runs.
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Takes the context from a bound view, so the holder's views must already be found when
        // this line runs.
        mContext = holder.mPriceDescribeTv.getContext();
        // The wifi check runs before the SIM check, so a template id that passes both gets the
        // wifi price unit. A template id that passes neither hides the note.
        if (ActivityTemplateIdConstants.isWifi(mResultBean.template_id)) {
            holder.mPriceDescribeTv.setVisibility(View.VISIBLE);
            holder.mPriceDescribeTv.setText(mContext.getString(R.string.wifi_activity_price_unit));
        } else if (ActivityTemplateIdConstants.isSimCard(mResultBean.template_id)) {
            holder.mPriceDescribeTv.setVisibility(View.VISIBLE);
            holder.mPriceDescribeTv.setText(mContext.getString(R.string.simcard_activity_price_unit));
        } else {
            holder.mPriceDescribeTv.setVisibility(View.GONE);
        }



        // With null destinations the text is cleared and the "more" link hidden, so a recycled
        // holder keeps no values from an earlier bind.
        if (mResultBean.destinations != null) {
            // For destination names "Paris", "", "Rome" the text becomes "Paris,Rome".
            StringBuilder formatCity = new StringBuilder();
            List<SpecifcActivityBean2.Destination> citest = mResultBean.destinations;
            // Empty names are skipped, and a comma goes only between names that are shown.
            for (int i = 0; i < citest.size(); i++) {
                if (!TextUtils.isEmpty(citest.get(i).name)) {
                    if (formatCity.length() > 0) {
                        formatCity.append(",");
                    }
                    formatCity.append(citest.get(i).name);
                }
            }
            holder.mUseDestinationTv.setText(formatCity.toString());
            // The callback shows the "more" link only when the text is ellipsized and hides it
            // otherwise, so a reused holder drops a stale link.
            StringUtils.isEllipSizeEnd(holder.mUseDestinationTv, formatCity.toString(), new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mDestinationInformationClickTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            holder.mUseDestinationTv.setText("");
            holder.mDestinationInformationClickTv.setVisibility(View.GONE);
        }


        // Pickup cities win: mailing cities are shown only when the pickup list is null or empty.
        if (mResultBean.pickup_cities != null && mResultBean.pickup_cities.size() > 0) {
            holder.mPickupMailLayout.setVisibility(View.VISIBLE);
            // The label text tells the two cases apart, since both cases reuse the same layout and
            // city view.
            holder.mPickupMailTv.setText(mContext.getString(R.string.wifi_activity_pick_ip_location));
            String cities = getSpanCity(mResultBean.pickup_cities);
            holder.mPickUpLocationTv.setText(cities);

            StringUtils.isEllipSizeEnd(holder.mPickUpLocationTv, cities, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mInformationTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });

        } else if (mResultBean.mailing_cities != null && mResultBean.mailing_cities.size() > 0) {
            holder.mPickupMailLayout.setVisibility(View.VISIBLE);
            String cities = getSpanCity(mResultBean.mailing_cities);
            holder.mPickupMailTv.setText(mContext.getString(R.string.wifi_activity_mail_to_city));
            holder.mPickUpLocationTv.setText(cities);
            StringUtils.isEllipSizeEnd(holder.mPickUpLocationTv, cities, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    holder.mInformationTv.setVisibility(isEllipsize ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Hides the "more" link too, because neither ellipsis callback runs in this branch to
            // reset it.
            holder.mPickupMailLayout.setVisibility(View.GONE);
            holder.mInformationTv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the one from the row this holder showed
        // before.
        holder.mDestinationInformationClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBean.destinations != null) {
                    ArrayList<String> destinationCities = new ArrayList<>();
                    // The dialog gets the name of every non-null destination, empty names
                    // included, while the joined text skips empty names.
                    for (SpecifcActivityBean2.Destination destination : mResultBean.destinations) {
                        if (destination != null) {
                            destinationCities.add(destination.name);
                        }
                    }
                    WifiActivityView.showPickDialog(holder.mDestinationInformationClickTv.getContext(), destinationCities, "use_destination");
                }
            }
        });

        holder.mInformationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same pickup-before-mailing order as bind, so the dialog matches the
                // cities the row shows.
                if (mResultBean.pickup_cities != null && mResultBean.pickup_cities.size() > 0) {
                    WifiActivityView.showPickDialog(holder.mInformationTv.getContext(), mResultBean.pickup_cities, "pick_up_city");
                } else if (mResultBean.mailing_cities != null) {
                    WifiActivityView.showPickDialog(holder.mInformationTv.getContext(), mResultBean.mailing_cities, "mail_city");
                }
            }
        });

    }

    /**
     * 拼接所有的城市。城市之间用逗号分开。
     */
    private String getSpanCity(List<String> cities) {
        // Null and empty entries are skipped. For example, ["Tokyo", null, "Osaka"] gives
        // "Tokyo,Osaka", and an empty list gives "".
        StringBuilder formatCity = new StringBuilder();
        for (int i = 0; i < cities.size(); i++) {
            if (!TextUtils.isEmpty(cities.get(i))) {
                if (formatCity.length() > 0) {
                    formatCity.append(",");
                }
                formatCity.append(cities.get(i));
            }
        }
        return formatCity.toString();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_use_destination;
    }

    /**
     * bindView fills the fields once for each inflated item view, and every bind then reuses them.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mUseDestinationTv;
        TextView mDestinationInformationClickTv;
        TextView mPickUpLocationTv;
        TextView mPriceDescribeTv;
        TextView mInformationTv;
        TextView mPickupMailTv;
        ConstraintLayout mPickupMailLayout;

        @Override
        protected void bindView(View itemView) {
            mUseDestinationTv = (TextView) itemView.findViewById(R.id.use_destination_tv);
            mDestinationInformationClickTv = (TextView) itemView.findViewById(R.id.destination_information_click_tv);
            mPickUpLocationTv = (TextView) itemView.findViewById(R.id.pick_up_location_tv);
            mPriceDescribeTv = (TextView) itemView.findViewById(R.id.price_describe_tv);
            mInformationTv = (TextView) itemView.findViewById(R.id.information_click_tv);
            mPickupMailTv = (TextView) itemView.findViewById(R.id.pickup_mail_tv);
            mPickupMailLayout = (ConstraintLayout) itemView.findViewById(R.id.pickup_mail_layout);
        }
    }
}
