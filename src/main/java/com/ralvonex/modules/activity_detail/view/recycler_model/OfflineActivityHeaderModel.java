/*
 * Renders the header row shown above offline activity content: a description line and a tappable
 * text. The template id picks one of two cases, and the same test decides both the texts and what
 * a tap does. Wi-Fi or SIM-card templates show fixed strings and open the Wi-Fi page. Every other
 * template shows a city search hint filled with the city name and starts the intent that JRPassBiz
 * builds for the city id. All four fields are set once in the constructor and read again on each
 * bind and each tap.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.wifi.view.WifiPageActivity;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;

public class OfflineActivityHeaderModel extends EpoxyModelWithHolder<OfflineActivityHeaderModel.ViewHolder> {
    private final String mCityName;
    private final Context mContext;
    private final int mCityId;
    private final int mTemplateId;

    public OfflineActivityHeaderModel(Context context, String cityName, int cityId, int templateId) {
        mCityName = cityName;
        mContext = context;
        mCityId = cityId;
        mTemplateId = templateId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new listener is attached on every bind, replacing the one left by any earlier model
        // bound to this recycled holder; it reads this model's template and city id when tapped.
        holder.mFindThingsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityTemplateIdConstants.isWifi(mTemplateId) || ActivityTemplateIdConstants.isSimCard(mTemplateId)) {
                    WifiPageActivity.goWifiPageActivity(mContext);
                } else {
                    // The numeric city id is passed as its decimal string, so 12 becomes "12".
                    Intent intent = JRPassBiz.jumpCityViewOrJRPass(mContext, String.valueOf(mCityId));
                    mContext.startActivity(intent);
                }
            }
        });

        if (ActivityTemplateIdConstants.isWifi(mTemplateId) || ActivityTemplateIdConstants.isSimCard(mTemplateId)) {
            holder.mOfflineDescTv.setText(mContext.getString(R.string.partial_refund_actual_amount_title));
            holder.mFindThingsClick.setText(mContext.getString(R.string.wif_simcard_offline_activity_btn_text));
        } else {
            holder.mOfflineDescTv.setText(mContext.getString(R.string.activity_detail_offline_header_title));
            // The key array and the value array are matched by index, so the single key "0" is
            // filled with mCityName.
            holder.mFindThingsClick.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.city2_search_hint,
                    new String[]{"0"}, new String[]{mCityName}));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_offline_header;
    }


    class ViewHolder extends EpoxyHolder {

        /**
         * Both views are looked up once per inflated layout and reused across binds.
         */
        TextView mFindThingsClick;
        TextView mOfflineDescTv;

        @Override
        protected void bindView(View view) {
            // Text and click target are set in the model's bind(), so they follow whichever
            // model is bound to this holder.
            mFindThingsClick = (TextView) view.findViewById(R.id.find_things_click);
            mOfflineDescTv = (TextView) view.findViewById(R.id.offline_desc_tv);
        }
    }
}
