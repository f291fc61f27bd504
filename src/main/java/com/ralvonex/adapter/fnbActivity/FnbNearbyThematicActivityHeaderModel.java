/*
 * Header row for a thematic nearby-activity page. It shows a banner photo, an optional icon and
 * the theme title, all taken from the result bean passed at construction. The bean must be
 * non-null, because bind reads its fields directly. The holder finds its three views once, when it
 * is bound to the item view.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.ViewParent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.bean.FnbNearbyThematicActivityBean;

public class FnbNearbyThematicActivityHeaderModel extends EpoxyModelWithHolder<FnbNearbyThematicActivityHeaderModel
        .ViewHolder> {
    private FnbNearbyThematicActivityBean.ResultBean mThemesBean;

    public FnbNearbyThematicActivityHeaderModel(FnbNearbyThematicActivityBean.ResultBean themesBean) {
        this.mThemesBean = themesBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The banner is loaded on every bind whatever its URL, while the icon below is loaded only
        // when its URL is non-empty.
        ImageLoaderWrapper.displayImage(mThemesBean.app_and_mobile_web_photo, holder.mBannerIv);
        // A null or empty icon URL hides the icon as INVISIBLE, so it keeps its space and the
        // title does not shift. VISIBLE is set back explicitly because recycled holders may still
        // be hidden from an earlier bind.
        if (TextUtils.isEmpty(mThemesBean.app_and_mobile_web_icon)) {
            holder.mIconIv.setVisibility(View.INVISIBLE);
        } else {
            holder.mIconIv.setVisibility(View.VISIBLE);
            ImageLoaderWrapper.displayImage(mThemesBean.app_and_mobile_web_icon, holder.mIconIv);
        }
        holder.mTitleTv.setText(mThemesBean.theme_title);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_fnb_nearby_thematic_activity_header;
    }

    class ViewHolder extends EpoxyHolder {
        ImageView mBannerIv;
        ImageView mIconIv;
        TextView mTitleTv;
        View mView;

        @Override
        protected void bindView(View itemView) {
            mView = itemView;
            mBannerIv = itemView.findViewById(R.id.bannerIv);
            mIconIv = itemView.findViewById(R.id.iconIv);
            mTitleTv = itemView.findViewById(R.id.titleTv);
        }
    }
}
