/*
 * Renders the car-rental terms row as an Epoxy model with two tappable areas. Tapping the
 * important-info area opens the given url through the router's webview route, and does nothing
 * when the url is empty. Tapping the notice area shows a CarRentalNoticeBootomSheetFragment on the
 * context's activity. The listeners are reattached on every bind, so a recycled holder always acts
 * on the current model's url and context.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * FUNCTION: 租车详情页--重要协议和协议须知
 */
public class CarRentalTermsModel extends EpoxyModelWithHolder<CarRentalTermsModel.ViewHolder> {
    /**
     * Used both to build the router request and, in the notice listener, cast to BaseActivity. It
     * must therefore be a BaseActivity, or a notice tap throws ClassCastException.
     */
    public Context context;
    public String url;

    public CarRentalTermsModel(Context context, String url) {
        this.context = context;
        this.url = url;
    }




    public final void bindListeners(ViewHolder holder) {
        holder.importantInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the tap a no-op.
                if(!TextUtils.isEmpty(url)){
                    RouterRequest.Builder builder = new RouterRequest.Builder(context, "dravoro-h5://webview");
                    Map<String, Object> params = new HashMap<>();
                    // The target page receives the terms url through the "url" extra param.
                    params.put("url", url);
                    builder.extraParams(params);
                    Cable.get().openInternal(builder.build());
                }
            }
        });
        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity  = (BaseActivity) context;
                // Shown with an empty tag on the activity's fragment manager, not on a child
                // manager.
                CarRentalNoticeBootomSheetFragment.newInstance().show(activity.getSupportFragmentManager(),"");
            }
        });
    }


    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        // The holder's views are filled in by bindView.
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_terms_conditions;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
      // Setting the listeners on every bind replaces the ones a recycled holder kept from another
      // model.
      bindListeners(holder);

    }

    public static class ViewHolder extends EpoxyHolder {
        public TextView importantText;
        public TextView noticeText;
        public RelativeLayout importantInfoLayout;
        public RelativeLayout noticeLayout;

        @Override
        public void bindView(View itemView) {
            // importantText and noticeText are looked up here, but nothing in this model sets
            // their text.
            importantInfoLayout=itemView.findViewById(R.id.important_info_rl);
            noticeLayout=itemView.findViewById(R.id.notice_rl);
            importantText=itemView.findViewById(R.id.car_rental_important_tv);
            noticeText=itemView.findViewById(R.id.car_rental_notice_tv);

        }


    }

}
