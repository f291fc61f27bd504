/*
 * Epoxy model for a card that promotes credits and opens a credits web page. bind connects the
 * close button to an optional Listener. The holder connects the clickable area to the page and
 * fills in a fixed text. getCreditIntent builds the page intent and is public and static, so it
 * can be used without the model.
 */
package com.ralvonex.adapter;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.data.LocalCacheCenter;
import com.dravoro.base.business.util.UrlUtils;

public class HomeGetCreditModel extends EpoxyModelWithHolder<HomeGetCreditModel.ViewHolder> {

    /**
     * Set once in the constructor and may be null, so bind checks it before each call.
     */
    private Listener mListener;

    public interface Listener {
        void onClose();
    }

    public HomeGetCreditModel(Listener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Set on every bind, replacing the listener of the previous bind of this holder.
        holder.close.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClose();
            }
        });
    }


    class ViewHolder extends EpoxyHolder {
        RelativeLayout getCreditLayout;
        TextView cashRebatePoint;
        ImageButton close;
        View mClick;

        /**
         * The click target and the text depend on no model field, so they are set up here with the
         * views rather than in bind.
         */
        @Override
        protected void bindView(View itemView) {
            getCreditLayout = (RelativeLayout) itemView.findViewById(R.id.get_credit_layout);
            close = (ImageButton) itemView.findViewById(R.id.close_btn);
            cashRebatePoint = (TextView) itemView.findViewById(R.id.cash_rebate_point);
            mClick = itemView.findViewById(R.id.view_click);
            mClick.setOnClickListener(
                v -> {
                    // Uses the item view's own context to start the web page, so the holder needs
                    // no reference to the model.
                    itemView.getContext().startActivity(getCreditIntent(itemView.getContext()));
                });
            cashRebatePoint.setText(itemView.getContext().getString(R.string.credit_an_experience));
        }
    }

    /**
     * The URL is the mobile web base, then the landing path with app_platform=android and the
     * cached currency symbol appended unescaped. The two extras pass a reset flag of true and that
     * URL to WebViewActivity.
     */
    public static Intent getCreditIntent(Context context) {
        String url = UrlUtils.getMobileWebBaseUrl() + "credits/landing?app_platform=android&currency=" + LocalCacheCenter.getInstance().getCurrencySymbol();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intent_data_reset_url", true);
        intent.putExtra("intent_data_weblink", url);
        return intent;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_get_credit;
    }
}
