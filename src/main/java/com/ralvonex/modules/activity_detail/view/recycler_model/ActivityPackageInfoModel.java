/*
 * Shows a list of bookable packages as rows in a nested vertical RecyclerView inside one Epoxy
 * item. The model owns the package list, and each bind installs a new PackageInfoAdapter whose
 * rows read that list by position. Each row shows the name, prices and stock styling. A row whose
 * package has option markdown can be tapped once to expand it into markdown views built on the
 * spot, and binding the row again collapses it.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPackageInfoModel extends EpoxyModelWithHolder<ActivityPackageInfoModel.ViewHolder> implements INavigationModel{
    /**
     * Not null after construction, since the constructor swaps null for an empty list; the inner
     * adapter reads item count and items straight from this field.
     */
    private List<ActivityPackagesBean.Package> mResultBean;
    /**
     * Used only to pick the analytics category for the view-more click event.
     */
    private int mTemplateId;
    public ActivityPackageInfoModel(List<ActivityPackagesBean.Package> resultBean, int mTemplateId) {
        this.mResultBean = resultBean;
        this.mTemplateId = mTemplateId;
        if(mResultBean == null){
            mResultBean = new ArrayList<>();
        }
    }
    /**
     * Replaces the list without notifying the current adapter; rows show the new list after the
     * next bind, which installs a fresh adapter.
     */
    public void update(List<ActivityPackagesBean.Package> mResultBean){
        this.mResultBean = mResultBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The adapter is an inner class, so a new one is set on each bind to read mResultBean from
        // the model now bound and not from the model that created the holder.
        holder.mAdapter = new PackageInfoAdapter();
        holder.mRecyclerView.setAdapter(holder.mAdapter);
    }

    /**
     * Holds the outer layout's views; bindView sets a vertical LinearLayoutManager once per
     * inflated view, while bind replaces the adapter each time.
     */
    class ViewHolder extends EpoxyHolder {
        PackageInfoAdapter mAdapter;
        RecyclerView mRecyclerView;

        @Override
        protected void bindView(View itemView) {
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.activity_recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            mAdapter = new PackageInfoAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Keeps no data of its own: one row per package, with the item count equal to the size of the
     * enclosing model's list.
     */
    class PackageInfoAdapter extends RecyclerView.Adapter<PackageInfoAdapter.PackInfoItemViewHolder> {

        @Override
        public PackInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackInfoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specific_activity_each_package_info, parent, false));
        }

        @Override
        public void onBindViewHolder(PackInfoItemViewHolder holder, int position) {
            // position comes from RecyclerView and stays below getItemCount, so it indexes
            // mResultBean directly.
            ActivityPackagesBean.Package item = mResultBean.get(position);
            holder.name.setText(item.package_name);
            // Parsed only for the zero test below.
            double sellPrice = StringUtils.convertToDouble(item.sell_price,-1);

            holder.sellPrice.setPrice(item.sell_price,item.spec_price);
            // The market price is hidden in three cases, tested in this order: the spec price has
            // a description, the sell price parses to 0, or the sell price is not below the market
            // price. For example, sell "80" and market "100" with no spec description shows the
            // formatted "100".
            if(item.spec_price != null&&!TextUtils.isEmpty(item.spec_price.desc)) {
                holder.marketPrice.setVisibility(View.INVISIBLE);
            }else if(sellPrice==0||isMarketPriceLowerSellPrice(item)) {
                holder.marketPrice.setVisibility(View.INVISIBLE);
            }else {
                holder.marketPrice.setVisibility(View.VISIBLE);
                holder.marketPrice.setText(StringUtils.formateThousandth(item.market_price));
            }

            // Each stock branch sets the sold-out label, name color, both price colors and row
            // background, since a recycled row still has the styling of the package it showed
            // before.
            Context context = holder.soldOut.getContext();
            if (item.has_stocks){
                holder.soldOut.setVisibility(View.GONE);
                holder.name.setTextColor(context.getResources().getColor(R.color.activity_title));
                holder.sellPrice.setNumberTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                holder.sellPrice.setCurrencyTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                holder.rootView.setBackgroundResource(R.drawable.activity_page_package_bg);
            }else {
                holder.soldOut.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.sellPrice.setNumberTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.sellPrice.setCurrencyTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.rootView.setBackgroundResource(R.drawable.activity_page_package_sold_out_bg);
            }

            // The view-more label appears only for packages with option markdown; otherwise the
            // spacer view is shown in its place.
            if (item.package_option_render_obj == null||item.package_option_render_obj.isEmpty()) {
                holder.spaceHolder.setVisibility(View.VISIBLE);
                holder.viewMore.setVisibility(View.GONE);
            }else {
                holder.viewMore.setVisibility(View.VISIBLE);
                holder.spaceHolder.setVisibility(View.GONE);
            }

            // Undoes any expansion from onClick, so a rebound or recycled row starts collapsed
            // with its markdown container hidden.
            holder.content.setVisibility(View.GONE);
            holder.itemView.setPadding(0, CommonUtil.dip2px(holder.itemView.getContext(),16), 0, CommonUtil.dip2px(holder.itemView.getContext(),4));
        }

        @Override
        public int getItemCount() {
            return mResultBean.size();
        }

        /**
         * Row holder that is also the row's click listener, so a tap anywhere on the row can
         * expand it.
         */
        class PackInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View mItemView;
            TextView name;
            PriceView sellPrice;
            PriceView marketPrice;
            TextView soldOut;
            LinearLayout rootView;
            LinearLayout content;
            View viewMore;
            View spaceHolder;

            public PackInfoItemViewHolder(View itemView) {
                super(itemView);
                this.mItemView = itemView;
                name = (TextView) itemView.findViewById(R.id.item_activity_tv_package_name);
                sellPrice = (PriceView) itemView.findViewById(R.id.item_activity_package_sell_price);
                marketPrice = (PriceView) itemView.findViewById(R.id.item_activity_package_market_price);
                soldOut = (TextView) itemView.findViewById(R.id.item_activity_tv_sold_out);
                viewMore = itemView.findViewById(R.id.item_activity_tv_view_more);
                rootView = (LinearLayout) itemView.findViewById(R.id.root_view_layout);
                content = (LinearLayout) itemView.findViewById(R.id.item_activity_ll_markdown);
                spaceHolder = itemView.findViewById(R.id.item_activity_tv_spaceholder);
                itemView.setOnClickListener(this);
                // The bottom padding is 4dp while collapsed. Expanding raises it to 16dp, and
                // onBindViewHolder sets it back to 4dp.
                itemView.setPadding(0,CommonUtil.dip2px(itemView.getContext(),16),0,CommonUtil.dip2px(itemView.getContext(),4));
            }

            @Override
            public void onClick(View v) {
                // Acts only while view-more is visible: rows without option markdown have it GONE,
                // and an expanded row has it INVISIBLE, so a second tap does nothing until the row
                // is bound again.
                if (viewMore.getVisibility() != View.VISIBLE) {
                    return;
                }
                int position = getAdapterPosition();
                // NO_POSITION is returned while the row has no current adapter position, and
                // calling get(-1) on the list would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                viewMore.setVisibility(View.INVISIBLE);
                itemView.setPadding(0, CommonUtil.dip2px(itemView.getContext(),16), 0, CommonUtil.dip2px(itemView.getContext(),16));

                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId),
                        "Activity Screen Package View More Clicked");

                // Reads the package again by adapter position instead of keeping one in the
                // holder, so the markdown matches the row's current item.
                ActivityPackagesBean.Package item = mResultBean.get(position);
                if(item.package_option_render_obj != null && !item.package_option_render_obj.isEmpty()) {
                    content.setVisibility(View.VISIBLE);
                    // Clears views from any earlier expansion, then adds one full-width,
                    // wrap-height DravoroMarkdownView per MarkdownBean.
                    content.removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int i = 0;
                    for (MarkdownBean data : item.package_option_render_obj) {
                        // Only the first block with props gets margin_top 0, so the content starts
                        // flush at the top; this writes into the bean in the list, so the change
                        // stays for later expansions.
                        if(i == 0 && data.props != null){
                            data.props.margin_top = 0;
                        }
                        i++;
                        DravoroMarkdownView markdownView = new DravoroMarkdownView(content.getContext());
                        markdownView.bindDataOnView(data);
                        markdownView.setAllTextColor(R.color.activity_price_guarantee);
                        content.addView(markdownView,layoutParams);
                    }
                }

            }
        }
    }

    /**
     * True when the parsed sell price is at least the market price, with 0 passed for both
     * conversions; equal prices count, e.g. sell "100" and market "100" gives true and hides the
     * market price.
     */
    private boolean isMarketPriceLowerSellPrice(ActivityPackagesBean.Package item) {
       double sell =  StringUtils.convertToDouble(item.sell_price,0);
       double market =  StringUtils.convertToDouble(item.market_price,0);
       return sell>=market;
    }

    /**
     * The outer layout must contain the RecyclerView with id activity_recyclerview that ViewHolder
     * looks up.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_info;
    }

    /**
     * Navigation title resource; ActivityPackageOptionsModel returns the same string.
     */
    @Override
    public int getNavigationTitleTextResId() {
        return R.string.speact_title_package_info;
    }
}
