/*
 * Shows the first banner of a ticket's banner list as an Epoxy row: image, title, optional
 * description, exposure and click tracking, and a tap that opens the banner's deep link. Epoxy
 * makes the holder, bindView finds the four views, and bind reads ticket.banner_info each time it
 * runs. When the list is null or empty, bind changes nothing, so that pass sets no texts, tracking
 * or click listener.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.dravoro.order_external.order_detail.bean.BannerInfoBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BannerInfoModel extends EpoxyModelWithHolder<BannerInfoModel.ViewHolder> {

    /**
     * Read on every bind; banner_info may be null, and bind checks for that.
     */
    public OrderDetailBean.Ticket ticket;
    public Context context;

    public BannerInfoModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_banner_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if (ticket.banner_info != null && ticket.banner_info.getBanners() != null) {
            List<BannerInfoBean.Result.Banner> banners = ticket.banner_info.getBanners();
            int size = banners.size();
            if (size > 0) {
                // Only the first banner is used; any others in the list are ignored.
                BannerInfoBean.Result.Banner banner = banners.get(0);

                // A null title clears the previous text.
                if (banner.getTitle() != null) {
                    holder.title.setText(banner.getTitle());
                } else {
                    holder.title.setText("");
                }

                // A null or empty description hides the view rather than leaving a blank line.
                if (banner.getDescription() != null && banner.getDescription().length() > 0) {
                    holder.description.setText(banner.getDescription());
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }

                // Clearing the image when there is no URL cancels any pending load into this view
                // and drops the picture left from an earlier bind.
                if (banner.getBannerUrl() != null) {
                    Glide.with(context).load(banner.getBannerUrl()).into(holder.bannerImage);
                } else {
                    Glide.with(context).clear(holder.bannerImage);
                }

                // Tracking is attached only when the banner has track info; without it the content
                // view gets no tracking on this bind.
                if (banner.getTrackInfo() != null) {
                    String trackObjectId = banner.getTrackInfo().getObjectId();
                    // Takes the part after the first '_': "12_345_6" gives "345". No '_', or a
                    // null id, gives "". A string ending in its only '_', such as "12_", gives "",
                    // since split keeps trailing empty strings with a negative limit.
                    String creativityId = (trackObjectId !=null && trackObjectId.contains("_"))?trackObjectId.split("_", -1)[1]:"";
                    // The tracker is attached to the content frame under the module name
                    // "RecommendCreativity". The id is stored under the custom key "creativity",
                    // and both exposure and click tracking are turned on.
                    KTracker.trackModule(holder.content,"RecommendCreativity").setObjectId(KTracker.ObjectType.withCustomKey("creativity"),creativityId).trackExposure().trackClick();
                }

                // The lambda captures this banner, so a tap opens the deep link of the banner
                // shown at bind time. A null link is passed on as an empty string.
                holder.content.setOnClickListener(v -> {
                    String deeplink = banner.getDeepLink() != null? banner.getDeepLink() : "";
                    DeepLinkManager.newInstance(context).linkTo(deeplink);
                });

            }
        }
    }

    /**
     * Filled by bindView. bind writes to these fields directly, so bindView must run first.
     */
    public class ViewHolder extends EpoxyHolder {
        public RoundedImageView  bannerImage;
        public FrameLayout content;
        public TextView title;
        public TextView description;

        @Override
        public void bindView(View itemView) {
            bannerImage = itemView.findViewById(R.id.img_banner);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_description);
            content = itemView.findViewById(R.id.content);
        }

    }
}
