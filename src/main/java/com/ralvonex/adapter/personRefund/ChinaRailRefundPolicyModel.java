/*
 * Supplies a list entry whose label is a localized cancellation-policy string and whose click
 * opens a refund policy web page. On click it logs an analytics event, builds the page URL, and
 * passes it to the router as the "url" extra of a webview route request.
 */
package com.ralvonex.adapter.personRefund;

import android.content.Context;
import android.view.View;

import com.dravoro.base.business.recycle_model.EntranceModel;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;

import java.util.HashMap;
import java.util.Map;

public class ChinaRailRefundPolicyModel extends EntranceModel {
    /**
     * Kept so the label can be resolved and the router request built when the click happens.
     */
    public Context context;

    public ChinaRailRefundPolicyModel(Context context){
        this.context = context;
    }

    @Override
    public String getEntranceName() {
        return context.getString(R.string.china_rail_cancelation_policy);
    }

    @Override
    public InvalidClickListener getClickListener() {
        return new InvalidClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Policy Button Clicked");
                // The refund path is appended to the mobile web base URL first, and only then is
                // the full URL passed through the current-language conversion.
                String url = UrlUtils.changeUrl2CurLanguage(context, UrlUtils.getMobileWebBaseUrl() + "china-train-ticket/refund/");
                RouterRequest.Builder builder = new RouterRequest.Builder(context, "dravoro-h5://webview");
                Map<String, Object> params = new HashMap<>();
                params.put("url", url);
                builder.extraParams(params);
                Cable.get().openInternal(builder.build());
            }
        };
    }


}
