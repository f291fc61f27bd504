/*
 * Renders a news card with a title, an optional image and an optional view-more link. bind stores
 * the link URL as the view-more view's tag and copies fromCountry into the holder. The single
 * click listener set in bindView reads both at click time, so a recycled holder always acts for
 * the model last bound to it. A tap opens the URL through the router's internal web-view route and
 * pushes an analytics event.
 */
package com.selrorex.city_introduce.recycler_model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;

import java.util.HashMap;
import java.util.Map;

public class CityIntroduceNewsModel extends EpoxyModelWithHolder<CityIntroduceNewsModel.ViewHolder> {

    public String newsTitle;
    public String imageUrl;
    public String moreUrl;
    public boolean fromCountry = false;


    public CityIntroduceNewsModel(String newsTitle, String imageUrl, String moreUrl) {
        this.newsTitle = newsTitle;
        this.imageUrl = imageUrl;
        this.moreUrl = moreUrl;
    }

    /**
     * A chainable setter. It must run before bind, since bind copies the value into the holder.
     */
    public CityIntroduceNewsModel isFromCountry(boolean fromCountry) {
        this.fromCountry = fromCountry;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_news;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.mNewsTitleTv.setText(newsTitle);
        holder.fromCountry = fromCountry;
        // An empty or null imageUrl hides the image instead of loading it, so a recycled holder
        // does not keep showing the previous picture.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.mNewsIv.setVisibility(View.GONE);
        } else {
            holder.mNewsIv.setVisibility(View.VISIBLE);
            ImageLoaderWrapper.displayImage(imageUrl, holder.mNewsIv);
        }

        // When moreUrl is empty the link is only hidden and its old tag stays, but a GONE view
        // receives no taps.
        if (TextUtils.isEmpty(moreUrl)) {
            holder.mViewMoreTv.setVisibility(View.GONE);
        } else {
            holder.mViewMoreTv.setVisibility(View.VISIBLE);
            holder.mViewMoreTv.setTag(moreUrl);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mNewsTitleTv;
        public ImageView mNewsIv;
        public TextView mViewMoreTv;
        /**
         * A copy of the model's fromCountry, set in bind so that the listener created in bindView
         * uses the current model's value.
         */
        public boolean fromCountry;

        @Override
        public void bindView(View itemView) {
            mNewsTitleTv = itemView.findViewById(R.id.newsTitleTv);
            mNewsIv = itemView.findViewById(R.id.newsIv);
            mViewMoreTv = itemView.findViewById(R.id.viewMoreTv);
            mViewMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing or non-String tag makes the tap do nothing: it neither navigates
                    // nor logs.
                    if (v.getTag() != null && v.getTag() instanceof String) {
                        String h5Url = (String) v.getTag();
                        RouterRequest.Builder builder = new RouterRequest.Builder(v.getContext(), "dravoro-h5://webview");
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", h5Url);
                        builder.extraParams(params);
                        Cable.get().openInternal(builder.build());
                        // The event label is the same in both branches; only the screen constant
                        // differs.
                        if (fromCountry){
                            GTMUtils.pushEvent(ScreenConstant.PACKAGE_PAGE, "What's Hot News View More Button Clicked");
                        }else {
                            GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"What's Hot News View More Button Clicked");
                        }
                    }
                }
            });
        }
    }
}
