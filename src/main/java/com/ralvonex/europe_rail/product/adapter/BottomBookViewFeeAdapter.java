/*
 * Renders fee rows with Epoxy. Each FeeBean carries the text, prices and visibility flags for one
 * row; FeeModel binds a bean to a FeeHolder that looked up the row views once, and the adapter
 * holds the models in order. Callers build the models and pass them to bindModel to append or to
 * updateData to replace.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.widget.price.PriceView;

import java.util.List;

public class BottomBookViewFeeAdapter extends EpoxyAdapter {

    /**
     * Display values for one fee row; prices stay strings and are shown unformatted.
     */
    public static class FeeBean {
        /**
         * 描述
         */
        public String mTypeDesc;

        /**
         * true：图标可见，false：图标不可见
         */
        public boolean mInformationIconVisible;

        /**
         * 底部分割线显示隐藏
         */
        public boolean mBottomLineVisible;

        /**
         * One currency code serves both the current and the original price.
         */
        public String currencyCode;

        public String priceAmount;
        /**
         * 原价
         */
        public String originPriceAmount;
        /**
         * true：显示，false：隐藏
         */
        public boolean originPriceVisible;

    }

    /**
     * 每个费用详情对应的model
     */
    public static class FeeModel extends EpoxyModelWithHolder<FeeModel.FeeHolder> {
        private FeeBean fee;
        private ItemClickListener itemClickListener;

        public interface ItemClickListener {
            void onItemClickedListener();
        }

        public FeeModel(Context context, FeeBean fee, ItemClickListener l) {
            this.fee = fee;
            this.itemClickListener = l;
        }

        @Override
        protected FeeHolder createNewHolder(ViewParent parent) {
            return new FeeHolder();
        }

        @Override
        public void bind(FeeHolder holder) {
            super.bind(holder);
            holder.typeText.setText(fee.mTypeDesc);
            // GONE rather than INVISIBLE, so hidden icons and lines take no space in the row.
            holder.promptInfoIcon.setVisibility(fee.mInformationIconVisible ? View.VISIBLE : View.GONE);
            holder.priceView.setPriceNoFormat(fee.currencyCode, fee.priceAmount);
            holder.originPriceView.setVisibility(fee.originPriceVisible ? View.VISIBLE : View.GONE);
            holder.originPriceView.setPriceNoFormat(fee.currencyCode, fee.originPriceAmount);
            holder.bottomLineView.setVisibility(fee.mBottomLineVisible ? View.VISIBLE : View.GONE);
            // Assigned on every bind because Epoxy reuses holders across models; a null listener
            // makes a click do nothing.
            holder.boundClickListener = itemClickListener;
        }

        @Override
        protected int getDefaultLayout() {
            // This layout must contain every id that FeeHolder.bindView looks up.
            return R.layout.model_europe_rail_book_fee;
        }

        class FeeHolder extends EpoxyHolder {
            private TextView typeText;
            private ImageView promptInfoIcon;
            private PriceView priceView;

            private PriceView originPriceView;
            private View bottomLineView;
            private ItemClickListener boundClickListener;

            @Override
            protected void bindView(View itemView) {
                // Views are found once per holder and reused on each bind, so bind only sets
                // values.
                typeText = (TextView) itemView.findViewById(R.id.typeTv);
                promptInfoIcon = (ImageView) itemView.findViewById(R.id.promptInfoIv);
                priceView = (PriceView) itemView.findViewById(R.id.priceView);
                bottomLineView = itemView.findViewById(R.id.bottomLineView);
                originPriceView = (PriceView) itemView.findViewById(R.id.originPriceView);

                // The click listener is attached once, when the holder is created. It reads
                // the listener of whichever model was bound to the holder last.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (boundClickListener != null) {
                            boundClickListener.onItemClickedListener();
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends after any models already present; calling it twice shows the rows twice.
     */
    public void bindModel(List<EpoxyModel> feeModels) {
        for (EpoxyModel feeModel : feeModels) {
            addModel(feeModel);
        }
    }

    /**
     * Clearing first makes the list show exactly the given models, in order.
     */
    public void updateData(List<EpoxyModel> feeModels) {
        removeAllModels();
        bindModel(feeModels);
    }
}
