/*
 * Epoxy header model for an offline activity whose wording and click target depend on the template
 * id. bind makes one test, whether the template is Wi-Fi or SIM card, and applies it twice. Inside
 * the click listener it chooses between opening the Wi-Fi page and starting the Intent that
 * JRPassBiz builds for the city id. Outside the listener it chooses the description and button
 * strings. Both uses read the same final field, so the button text and its destination always
 * match.
 */
package com.ralvonex.adapter.specificActivity;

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

/**
 * 离线活动的模板
 */

public class OfflineActivityHeaderModel extends EpoxyModelWithHolder<OfflineActivityHeaderModel.ViewHolder> {

    private final String  mCityName;
    private final int     mCityId;
    private final int     mTemplateId;
    /**
     * Held for string lookup in bind and for navigation from the click listener.
     */
    private final Context mContext;

    public OfflineActivityHeaderModel(Context context, String cityName, int cityId, int templateId) {
        super();
        mCityName = cityName;
        mContext = context;
        mCityId = cityId;
        mTemplateId = templateId;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_offline_header;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mFindThingsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityTemplateIdConstants.isWifi(mTemplateId) || ActivityTemplateIdConstants.isSimCard(mTemplateId)) {
                    WifiPageActivity.goWifiPageActivity(mContext);
                } else {
                    //JRPass 点击查看跳转到通票页面
                    Intent intent = JRPassBiz.jumpCityViewOrJRPass(mContext, String.valueOf(mCityId));
                    // The city id is passed as a string, and the Intent is started with the stored
                    // context, not the clicked view's context.
                    mContext.startActivity(intent);
                }

            }
        });

        if (ActivityTemplateIdConstants.isWifi(mTemplateId) || ActivityTemplateIdConstants.isSimCard(mTemplateId)) {
            holder.mOfflineDescTv.setText(mContext.getString(R.string.partial_refund_actual_amount_title));
            holder.mFindThingsClick.setText(mContext.getString(R.string.wif_simcard_offline_activity_btn_text));
        } else {
            holder.mOfflineDescTv.setText(mContext.getString(R.string.activity_detail_offline_header_title));
            // The hint resource is filled through StringUtils with the key "0" mapped to
            // mCityName, so the button names the city whose page the click opens.
            String finalHint = StringUtils.getStringByPlaceHolder(mContext, R.string.city2_search_hint, new
                    String[]{"0"}, new String[]{mCityName});
            holder.mFindThingsClick.setText(finalHint);
        }
    }


    /**
     * Text and click target are set in bind from the binding model's fields, so a reused holder
     * follows the current model; bindView only looks up the views.
     */
    class ViewHolder extends EpoxyHolder {

        TextView mFindThingsClick;
        TextView mOfflineDescTv;

        @Override
        protected void bindView(View itemView) {
            mFindThingsClick = itemView.findViewById(R.id.find_things_click);
            mOfflineDescTv = itemView.findViewById(R.id.offline_desc_tv);
        }
    }
}
