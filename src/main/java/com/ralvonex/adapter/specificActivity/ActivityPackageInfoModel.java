/*
 * Lists an activity's packages as one Epoxy card holding a vertical RecyclerView. Each row shows
 * the name, the sell price, an optional market price and sold-out styling, plus a tappable "view
 * more" that expands the package's markdown options. The outer model owns the package list, and
 * the inner PackageInfoAdapter and its row holders read it directly through the enclosing
 * instance. bind installs a fresh adapter every time, so rows are rebuilt collapsed from whatever
 * list the model holds at that moment.
 */
package com.ralvonex.adapter.specificActivity;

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
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPackageInfoModel extends EpoxyModelWithHolder<ActivityPackageInfoModel.ViewHolder> {

    private List<ActivityPackagesBean.Package> mResultBean;
    private int mTemplateId;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
     */
    public ActivityPackageInfoModel(List<ActivityPackagesBean.Package> result, int templateId) {
        mResultBean = result;
        mTemplateId = templateId;
        if (mResultBean == null) {
            mResultBean = new ArrayList<>();
        }
    }

    /**
     * Only swaps the reference and notifies no adapter, so the new list is shown once bind runs
     * again and installs a new adapter.
     */
    public void update(List<ActivityPackagesBean.Package> resultBean) {
        mResultBean = resultBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter on each bind drops any rows that were expanded under the previous binding.
        holder.mAdapter = new PackageInfoAdapter();
        holder.mRecyclerView.setAdapter(holder.mAdapter);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_info;
    }

    class PackageInfoAdapter extends RecyclerView.Adapter<PackageInfoAdapter.PackInfoItemViewHolder> {
        @Override
        public PackageInfoAdapter.PackInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_specific_activity_each_package_info, parent, false);
            return new PackInfoItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PackageInfoAdapter.PackInfoItemViewHolder holder, int position) {
            ActivityPackagesBean.Package item = mResultBean.get(position);
            holder.name.setText(item.package_name);

            // Parsed with -1 as the fallback, so an unreadable sell_price is not taken as the zero
            // case below.
            double sellPrice = StringUtils.convertToDouble(item.sell_price, -1);
            holder.sellPrice.setPrice(item.sell_price, item.spec_price);

            //1.处理价格--如果没有价格的一些处理
            if(item.spec_price!=null && !TextUtils.isEmpty(item.spec_price.desc)){//如果是specialprice 的情下不展示marketprice
                // A special price with a description hides the market price without any
                // comparison. INVISIBLE rather than GONE keeps the row's layout the same in every
                // case.
                holder.marketPrice.setVisibility(View.INVISIBLE);
            }else if(sellPrice == 0 || isMarketPriceLowerSellPrice(item)){ // 如果是sellprice == 0
                // With no special-price text, a sell price of exactly 0, or a market price not
                // above the sell price, hides it. For example, sell "120" with market "100" hides
                // it, while sell "80" with market "1000" shows it through formateThousandth.
                holder.marketPrice.setVisibility(View.INVISIBLE);
            }else{
                holder.marketPrice.setVisibility(View.VISIBLE);
                holder.marketPrice.setText(StringUtils.formateThousandth(item.market_price));
            }

            Context context = holder.soldOut.getContext();
            //2.处理售罄状态的样式
            if (item.has_stocks == false) {//售罄状态的样式
                // Every style set here is also set in the else branch, because a recycled row may
                // still carry the colours and background of the other state.
                holder.soldOut.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.sellPrice.setNumberTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.sellPrice.setCurrencyTextColor(context.getResources().getColor(R.color.activity_origin_price));
                holder.rootView.setBackgroundResource(R.drawable.activity_page_package_sold_out_bg);
            } else {
                holder.soldOut.setVisibility(View.GONE);
                holder.name.setTextColor(context.getResources().getColor(R.color.activity_title));
                holder.sellPrice.setNumberTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                holder.sellPrice.setCurrencyTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                holder.rootView.setBackgroundResource(R.drawable.activity_page_package_bg);
            }

            //3.处理展示更多的样式
            if (item.package_option_render_obj == null || item.package_option_render_obj.isEmpty()) {
                // Without options the spacer takes the place of "view more", and onClick ignores
                // rows where "view more" is not visible.
                holder.spaceHolder.setVisibility(View.VISIBLE);
                holder.viewMore.setVisibility(View.GONE);
            } else {
                holder.viewMore.setVisibility(View.VISIBLE);
                holder.spaceHolder.setVisibility(View.GONE);
            }
            // Resets what onClick expands: the markdown container is hidden and the bottom padding
            // goes back from 16dp to 4dp, since a recycled row may have been expanded.
            holder.content.setVisibility(View.GONE);
            holder.itemView.setPadding(0, CommonUtil.dip2px(holder.itemView.getContext(), 16), 0, CommonUtil.dip2px(holder.itemView.getContext(), 4));

        }

        @Override
        public int getItemCount() {
            return mResultBean.size();
        }

        class PackInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View mItemView;
            TextView name, soldOut;
            PriceView sellPrice, marketPrice;
            View viewMore;

            LinearLayout content,rootView;
            View spaceHolder;

            public PackInfoItemViewHolder(View itemView) {
                super(itemView);
                mItemView = itemView;
                name = (TextView) itemView.findViewById(R.id.item_activity_tv_package_name);
                sellPrice = (PriceView) itemView.findViewById(R.id.item_activity_package_sell_price);
                marketPrice = (PriceView) itemView.findViewById(R.id.item_activity_package_market_price);

                soldOut = (TextView) itemView.findViewById(R.id.item_activity_tv_sold_out);
                viewMore = itemView.findViewById(R.id.item_activity_tv_view_more);
                rootView = (LinearLayout) itemView.findViewById(R.id.root_view_layout);
                content = (LinearLayout) itemView.findViewById(R.id.item_activity_ll_markdown);
                spaceHolder = itemView.findViewById(R.id.item_activity_tv_spaceholder);
                itemView.setOnClickListener(this);
                // Uses the same padding as the collapsed state that onBindViewHolder restores.
                itemView.setPadding(0, CommonUtil.dip2px(itemView.getContext(), 16), 0, CommonUtil.dip2px(itemView.getContext(), 4));
            }

            @Override
            public void onClick(View v) {
                // Only a row whose "view more" is visible reacts, and that view becomes INVISIBLE
                // below, so each row expands at most once until it is bound again.
                if (viewMore.getVisibility() != View.VISIBLE) {
                    return;
                }
                int position = getAdapterPosition();
                // A row can have no adapter position while the adapter is changing, and it is then
                // left untouched.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                } else {
                    viewMore.setVisibility(View.INVISIBLE);
                    itemView.setPadding(0, CommonUtil.dip2px(itemView.getContext(), 16), 0, CommonUtil.dip2px(itemView.getContext(), 16));
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId),"Activity Screen Package View More Clicked");
                    ActivityPackagesBean.Package item = mResultBean.get(position);

                    if (item.package_option_render_obj == null || item.package_option_render_obj.isEmpty()) {
                        return;
                    }
                    content.setVisibility(View.VISIBLE);
                    // Cleared first so the option views are never added twice to the same
                    // container.
                    content.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    int i=0;

                    for (MarkdownBean bean : item.package_option_render_obj) {
                        // The first option's top margin is zeroed in the bean itself, so the bean
                        // stays changed for later expansions.
                        if (i == 0 && bean.props != null) {
                            bean.props.margin_top = 0;
                        }
                        i++;
                        DravoroMarkdownView markdownView = new DravoroMarkdownView(content.getContext());
                        markdownView.bindDataOnView(bean);
                        markdownView.setAllTextColor(R.color.activity_price_guarantee);
                        content.addView(markdownView,params);
                    }
                }
            }
        }
    }


    /**
     * Returns true when the sell price is greater than or equal to the market price, both parsed
     * with 0 as the fallback. An unreadable market_price therefore counts as 0 and hides the
     * market price for any sell price of 0 or more.
     */
    private boolean isMarketPriceLowerSellPrice(ActivityPackagesBean.Package item) {

        //1.先开始处理商店价格不能低于售价.
        double sellPrice = StringUtils.convertToDouble(item.sell_price, 0);
        double marketPrice = StringUtils.convertToDouble(item.market_price, 0);

        if (sellPrice >= marketPrice) {
            return true;
        } else {
            return false;
        }
    }

    class ViewHolder extends EpoxyHolder {
        PackageInfoAdapter mAdapter;
        RecyclerView mRecyclerView;

        @Override
        protected void bindView(View itemView) {
            RecyclerView future = (RecyclerView) itemView.findViewById(R.id.activity_recyclerview);
            // LinearLayoutManager uses its default vertical orientation. The adapter created here
            // is replaced on every bind by ActivityPackageInfoModel.bind.
            future.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            mAdapter = new PackageInfoAdapter();
            future.setAdapter(mAdapter);
            mRecyclerView = future;
        }
    }
}
