/*
 * Shows a loading placeholder in an Epoxy list. bind loads an animated GIF from the app's assets
 * into the image view with Glide, then applies a fixed top margin and any text given to
 * setContext. Text set after bind only appears on the next bind.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class ChinaRailProductLoadingModel extends EpoxyModelWithHolder<ChinaRailProductLoadingModel.ViewHolder> {
    private Context mContext;
    /**
     * Last holder passed to bind; setImageViewLayoutParams reaches the views through it, so it
     * only works after bind.
     */
    private ViewHolder mHolder;
    private String mContent;
    public ChinaRailProductLoadingModel(Context context){
        this.mContext = context;
    }
    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_product_loading;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        Glide.with(mContext).asGif().load(Uri.parse("file:///android_asset/europe_rail_products_loading.gif")).into(holder.mLoadingIv);
        setImageViewLayoutParams();
    }

    /**
     * Only stores the text; bind applies it through setImageViewLayoutParams.
     */
    public void setContext(String content){
        this.mContent = content;
    }

    private void setImageViewLayoutParams(){
        // The cast needs the image's layout params to be MarginLayoutParams. The top margin is
        // CommonUtil.dip2px(mContext, 80), and the params are set again so the view lays out with
        // it.
        ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) mHolder.mLoadingIv.getLayoutParams();
        linearLayoutParams.topMargin = CommonUtil.dip2px(mContext,80);
        mHolder.mLoadingIv.setLayoutParams(linearLayoutParams);
        // Empty or null content leaves whatever text the view already has from the layout or an
        // earlier binding.
        if (!TextUtils.isEmpty(mContent)) {
            mHolder.mLoadingTv.setText(mContent);
        }
    }


    class ViewHolder extends EpoxyHolder {
        private ImageView mLoadingIv;
        private TextView mLoadingTv;

        @Override
        protected void bindView(View itemView) {
            mLoadingIv = (ImageView) itemView.findViewById(R.id.loadingIv);
            mLoadingTv = (TextView)itemView.findViewById(R.id.loadingTv);
        }
    }
}
