/*
 * Shows a load-failure row in the Epoxy product list. Tapping its text asks the owner to retry
 * through CallBack.reloadClicked. It reuses the no-more-content layout and fills that layout's
 * description view with the failure string on each bind.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailProductLoadErrorModel extends EpoxyModelWithHolder<EuropeRailProductLoadErrorModel.ViewHolder>{

    /**
     * Implemented by the list owner. It is called when the failure text is tapped.
     */
    public interface CallBack{
        void reloadClicked();
    }

    private Context mContext;
    private ViewHolder mViewHolder;
    private final CallBack mCallBack;

    public EuropeRailProductLoadErrorModel(Context context,CallBack callBack){
        this.mContext=context;
        this.mCallBack=callBack;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The holder is kept in a field and the click listener is installed again on every bind.
        this.mViewHolder=holder;
        this.mViewHolder.mDescriptionTv.setText(mContext.getString(R.string.common_loadview_failed));
        this.mViewHolder.mDescriptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, in which case a tap does nothing.
                if (mCallBack!=null){
                    mCallBack.reloadClicked();
                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_no_more_content;
    }

    class ViewHolder extends EpoxyHolder {

        private TextView mDescriptionTv;

        @Override
        protected void bindView(View itemView) {
            this.mDescriptionTv=itemView.findViewById(R.id.descriptionTv);
        }
    }
}
