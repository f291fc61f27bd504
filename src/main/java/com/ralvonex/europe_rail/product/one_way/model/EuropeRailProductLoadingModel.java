/*
 * Shows an animated loading row in the Epoxy product list, either for the first page or for
 * loading more. bind loads a GIF from the app assets into the holder's image view with Glide. It
 * then sets the view's top margin from mIsLoadMore, which setModeLoadMore changes.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class EuropeRailProductLoadingModel extends EpoxyModelWithHolder<EuropeRailProductLoadingModel.ViewHolder>{
    private Context mContext;
    private ViewHolder mHolder;
    // 是否正在加载更多内容
    private boolean mIsLoadMore=false;

    public EuropeRailProductLoadingModel(Context context){
        this.mContext=context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // mHolder must be assigned before setImageViewLayoutParams runs, because that method
        // reaches the image view through it.
        this.mHolder=holder;
        Glide.with(mContext).asGif()
                .load(Uri.parse("file:///android_asset/europe_rail_products_loading.gif"))
                .into(mHolder.mLoadingIv);

        setImageViewLayoutParams();
    }

    /**
     * Only records the mode. The margin is applied on the next bind, so the mode must be set
     * before the model is bound.
     */
    public void setModeLoadMore(boolean isLoadMore){
        if (this.mIsLoadMore!=isLoadMore){
            this.mIsLoadMore=isLoadMore;
        }
    }

    private void setImageViewLayoutParams(){
        // The cast requires the image view's parent to supply margin layout params. The top margin
        // is 20 for load-more and 80 for the first page, both passed through CommonUtil.dip2px.
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)mHolder.mLoadingIv.getLayoutParams();
        if (mIsLoadMore){
            layoutParams.topMargin=CommonUtil.dip2px(mContext,20);
        }else {// 加载第一页，loading位置靠下点
            layoutParams.topMargin=CommonUtil.dip2px(mContext,80);
        }
        // The params are set back on the view so that it is laid out with the new margin.
        mHolder.mLoadingIv.setLayoutParams(layoutParams);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_loading;
    }

    class ViewHolder extends EpoxyHolder{
        private ImageView mLoadingIv;
        @Override
        protected void bindView(View itemView) {
            this.mLoadingIv=itemView.findViewById(R.id.loadingIv);
        }
    }
}
