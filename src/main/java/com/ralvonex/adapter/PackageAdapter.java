/*
 * Renders a booking list of packages in a RecyclerView where adapter position 0 is a title row and
 * each later position p shows packages.get(p - 1). Each package row shows its name, sell and
 * market price, and a select or reselect action driven by the selectedDates map of package id to
 * chosen date. It can also show a "view more" block of markdown options, whose expanded state is
 * kept in expandedIds so it survives holder recycling. The updateBySelectDate overloads replace
 * the date map and can copy fresh prices; they then recompute each package's packageState, re-sort
 * the list and refresh every row. Taps on the action are passed to the OnPackageSelect listener,
 * with the stored date when one exists.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.fragment.SelectPackageAndDateFragment;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PackageAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with the caller; refreshPackageStates sorts this same list in place, so
     * the caller's list order changes too.
     */
    public List<ActivityPackagesBean.Package> packages;
    /**
     * Package id to chosen date. A package counts as selected only when its key is present and the
     * value is non-empty; onBindViewHolder, its click handler and refreshPackageStates all use
     * this same test.
     */
    public Map<String, String> selectedDates;
    public SelectPackageAndDateFragment.OnPackageSelect listener;
    public Context context;

    /**
     * Package ids whose option block the user has expanded. This class only adds to the set, so an
     * expanded package stays expanded on every later bind.
     */
    public HashSet<String> expandedIds;

    public PackageAdapter(List<ActivityPackagesBean.Package> packages, Context context, SelectPackageAndDateFragment.OnPackageSelect listener, Map<String, String> selectedDates) {
        this.packages = packages;
        expandedIds = new HashSet<>();
        this.context = context;
        this.listener = listener;
        this.selectedDates = selectedDates;
    }

    /**
     * Rebuilds the expanded option block and does nothing when the package has no beans. It hides
     * the "view more" link with INVISIBLE, which keeps its space, then clears the container before
     * adding one markdown view per bean, so rebinding a recycled holder never stacks duplicate
     * views. Called from the view-more click and from onBindViewHolder when the id is in
     * expandedIds.
     */
    public final void renderOptions(MyViewHolder holder, int position) {
        ActivityPackagesBean.Package aPackage = packages.get(position);
        List<MarkdownBean> markdownBeans = aPackage.package_option_render_obj;
        if (markdownBeans == null || markdownBeans.size() < 1) {
            return;
        }

        MyViewHolder.getViewMoreView(holder).setVisibility(View.INVISIBLE);
        MyViewHolder.getMarkdownContainer(holder).setVisibility(View.VISIBLE);
        MyViewHolder.getMarkdownContainer(holder).removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int index = 0;
        for (MarkdownBean markdownBean : aPackage.package_option_render_obj) {
            // Zeroes the top margin of the first bean only. This writes into the package's own
            // data, so the change persists for every later bind.
            if (index == 0 && markdownBean.props != null) {
                markdownBean.props.margin_top = 0;
            }
            index += 1;
            DravoroMarkdownView markdownView = new DravoroMarkdownView(context);
            markdownView.bindDataOnView(markdownBean);
            markdownView.setLinkClickableSpanClickedListener(new CommonLinkClickableSpanClickedListener());
            markdownView.setAllTextColor(R.color.activity_price_guarantee);
            MyViewHolder.getMarkdownContainer(holder).addView(markdownView, layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the title at position 0. For example, 3 packages give 4 rows, an empty
        // list still shows the title alone, and a null list shows nothing.
        return packages == null ? 0 : packages.size() + 1;//多了一个描述
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The title row has nothing to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        // Shifts past the title row, so adapter position 3 maps to packages index 2.
        final int mPosition = position - 1;
        final MyViewHolder viewHolder = (MyViewHolder) holder1;
        final ActivityPackagesBean.Package pkg = packages.get(position - 1);
        MyViewHolder.getPackageNameView(viewHolder).setText(pkg.package_name);

        // Parsed only to decide whether the market price is visible; it passes -1 as the fallback,
        // unlike the 0 used in isNotDiscounted.
        double sellPrice = StringUtils.convertToDouble(pkg.sell_price, -1);
        MyViewHolder.getSellPriceView(viewHolder).setPrice(pkg.sell_price, pkg.spec_price);

        // The market price is hidden when a special-price description exists, when the sell price
        // is zero, or when there is no discount. For example, sell 80 with market 100 shows the
        // market price, while sell 100 with market 100 hides it.
        if (pkg.spec_price != null && !TextUtils.isEmpty(pkg.spec_price.desc)) {
            MyViewHolder.getMarketPriceView(viewHolder).setVisibility(View.GONE);
        } else if (sellPrice == 0 || isNotDiscounted(pkg)) {
            MyViewHolder.getMarketPriceView(viewHolder).setVisibility(View.GONE);
        } else {
            MyViewHolder.getMarketPriceView(viewHolder).setVisibility(View.VISIBLE);
            MyViewHolder.getMarketPriceView(viewHolder).setText(StringUtils.formateThousandth(pkg.market_price));
        }


        // In stock: the action is enabled and its label depends on whether a date is already
        // chosen. Every branch sets all the text colors again, because a recycled holder keeps the
        // colors of the package it showed before.
        if (pkg.has_stocks) {
            MyViewHolder.getOperateContainer(viewHolder).setEnabled(true);
            MyViewHolder.getOperateView(viewHolder).setEnabled(true);
            MyViewHolder.getOperateView(viewHolder).setClickable(true);

            if (selectedDates.containsKey(pkg.package_id) && !TextUtils.isEmpty(selectedDates.get(pkg.package_id))) {
                // With a chosen date, the label switches to reselect, the date is shown in
                // year-month-day form, and the name and price take the origin_price color.
                MyViewHolder.getOperateView(viewHolder).setText(R.string.order_3_reselect_date);
                MyViewHolder.getEarliestAvailableView(viewHolder).setVisibility(View.VISIBLE);
                MyViewHolder.getEarliestAvailableView(viewHolder).setText(context.getResources().getString(R.string.order_3_earliest_avaliable, CommonUtil.formatTimeYMD(selectedDates.get(pkg.package_id), context)));
                MyViewHolder.getOperateView(viewHolder).setTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                MyViewHolder.getPackageNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.activity_origin_price));
                MyViewHolder.getSellPriceView(viewHolder).setNumberTextColor(context.getResources().getColor(R.color.activity_origin_price));
                MyViewHolder.getSellPriceView(viewHolder).setCurrencyTextColor(context.getResources().getColor(R.color.activity_origin_price));
            } else {
                MyViewHolder.getOperateView(viewHolder).setText(R.string.order_3_select_package);
                MyViewHolder.getOperateView(viewHolder).setTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
                MyViewHolder.getPackageNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.activity_title));
                MyViewHolder.getSellPriceView(viewHolder).setNumberTextColor(context.getResources().getColor(R.color.activity_title));
                MyViewHolder.getSellPriceView(viewHolder).setCurrencyTextColor(context.getResources().getColor(R.color.activity_title));
                MyViewHolder.getEarliestAvailableView(viewHolder).setVisibility(View.GONE);
            }
        } else {
            // Sold out: the action is disabled on both the container and the text, the
            // earliest-available line is hidden, and all text uses the origin_price color.
            MyViewHolder.getOperateView(viewHolder).setText(R.string.order_3_sold_out);
            MyViewHolder.getEarliestAvailableView(viewHolder).setVisibility(View.GONE);
            MyViewHolder.getOperateContainer(viewHolder).setEnabled(false);
            MyViewHolder.getOperateView(viewHolder).setEnabled(false);
            MyViewHolder.getOperateView(viewHolder).setClickable(false);
            MyViewHolder.getOperateView(viewHolder).setTextColor(context.getResources().getColor(R.color.activity_origin_price));
            MyViewHolder.getPackageNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.activity_origin_price));
            MyViewHolder.getSellPriceView(viewHolder).setNumberTextColor(context.getResources().getColor(R.color.activity_origin_price));
            MyViewHolder.getSellPriceView(viewHolder).setCurrencyTextColor(context.getResources().getColor(R.color.activity_origin_price));
        }

        // Each bind starts collapsed, with the link shown and the container hidden; the
        // expandedIds check below then re-expands it.
        List<MarkdownBean> markdownBeans = pkg.package_option_render_obj;
        if (markdownBeans != null && markdownBeans.size() >= 1) {
            MyViewHolder.getSpaceView(viewHolder).setVisibility(View.GONE);
            MyViewHolder.getViewMoreView(viewHolder).setVisibility(View.VISIBLE);
            MyViewHolder.getMarkdownContainer(viewHolder).setVisibility(View.GONE);
            MyViewHolder.getViewMoreView(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id is recorded before rendering so the block stays open when this holder
                    // is rebound later.
                    expandedIds.add(pkg.package_id);
                    // position was captured when this listener was set, so position - 1 is the
                    // package index of that bind.
                    renderOptions(viewHolder, position - 1);

                    //GTM for expand button clicked
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Booking Options Screen Package View More Clicked");
                }
            });

            if (expandedIds.contains(pkg.package_id)) {
                renderOptions(viewHolder, mPosition);
            }
        } else {
            // With no options, the space view takes the place of the link and the container.
            MyViewHolder.getViewMoreView(viewHolder).setVisibility(View.GONE);
            MyViewHolder.getMarkdownContainer(viewHolder).setVisibility(View.GONE);
            MyViewHolder.getSpaceView(viewHolder).setVisibility(View.VISIBLE);
        }

        // The handler reads the selectedDates field at click time, not bind time, so a map
        // replaced by updateBySelectDate after binding is still used.
        MyViewHolder.getOperateView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDates.containsKey(pkg.package_id) && !TextUtils.isEmpty(selectedDates.get(pkg.package_id))) {
                    listener.onPackageSelected(pkg, true, selectedDates.get(pkg.package_id));
                } else {
                    listener.onPackageSelected(pkg, false, null);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0, which gets the title layout; every other
        // position gets a package row.
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_package_title, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_package, parent, false));
        }
    }


    /**
     * Replaces the date map, recomputes states and re-sorts, then refreshes every row, since
     * sorting can move any package.
     */
    public void updateBySelectDate(Map<String, String> selectedDates) {
        this.selectedDates = selectedDates;
        refreshPackageStates();
        notifyDataSetChanged();
    }

    /**
     * Works like the single-argument overload but first copies market and selling prices from each
     * PackagePrice whose sub_id equals a package_id; if several entries match one package, the
     * last one wins. packageDatePriceBean itself must not be null.
     */
    public void updateBySelectDate(Map<String, String> selectedDates, PackageDatePriceBean packageDatePriceBean) {
        this.selectedDates = selectedDates;
        if (packageDatePriceBean.result != null && packages != null) {
            for (ActivityPackagesBean.Package aPackage : packages) {
                for (PackageDatePriceBean.PackagePrice packagePrice : packageDatePriceBean.result) {
                    if (TextUtils.equals(aPackage.package_id, packagePrice.sub_id)) {
                        aPackage.market_price = packagePrice.market_price;
                        aPackage.sell_price = packagePrice.selling_price;
                    }
                }
            }
        }
        refreshPackageStates();
        notifyDataSetChanged();
    }

    /**
     * Both prices are converted with 0 as the fallback. For example, sell 90 with market 120 gives
     * false (discounted), and sell 120 with market 120 gives true.
     */
    public final boolean isNotDiscounted(ActivityPackagesBean.Package pkg) {
        double sellPrice = StringUtils.convertToDouble(pkg.sell_price, 0);
        double markPrice = StringUtils.convertToDouble(pkg.market_price, 0);
        return sellPrice >= markPrice;
    }

    /**
     * Sets packageState to 0 (in stock, no date), 1 (in stock with a chosen date) or 2 (sold out),
     * using the same selected test as the rows. It then sorts the list by the packages' natural
     * ordering, so callers must notify the adapter afterwards because positions may have changed.
     */
    public final void refreshPackageStates() {
        for (ActivityPackagesBean.Package aPackage : this.packages) {
            if (aPackage.has_stocks) {
                if (selectedDates.containsKey(aPackage.package_id) && !TextUtils.isEmpty(selectedDates.get(aPackage.package_id))) {
                    aPackage.packageState = 1;
                } else {
                    aPackage.packageState = 0;
                }
            } else {
                aPackage.packageState = 2;
            }
        }
        Collections.sort(this.packages);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Every row view is looked up once at creation; the static getters just return these fields,
     * and the adapter uses them for all row updates.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public KTextView packageNameView;
        public KTextView earliestAvailableView;
        public PriceView sellPriceView;
        public PriceView marketPriceView;
        public KTextView viewMoreView;
        public LinearLayout markdownContainer;

        public KTextView operateView;
        public FrameLayout operateContainer;

        public View spaceView;

        public MyViewHolder(View view) {
            super(view);

            packageNameView = (KTextView) view.findViewById(R.id.item_order_tv_package_name);
            sellPriceView = (PriceView) view.findViewById(R.id.item_order_package_sell_price);
            marketPriceView = (PriceView) view.findViewById(R.id.item_order_package_market_price);
            viewMoreView = (KTextView) view.findViewById(R.id.item_order_package_tv_view_more);
            markdownContainer = (LinearLayout) view.findViewById(R.id.item_order_package_ll_markdown);

            operateView = (KTextView) view.findViewById(R.id.item_order_tv_operate);
            earliestAvailableView = (KTextView) view.findViewById(R.id.item_order_tv_earliest_avaliable);
            operateContainer = (FrameLayout) view.findViewById(R.id.item_order_fl_operate);
            spaceView = view.findViewById(R.id.item_order_package_space);
        }

        public static FrameLayout getOperateContainer(MyViewHolder holder) {
            return holder.operateContainer;
        }

        public static LinearLayout getMarkdownContainer(MyViewHolder holder) {
            return holder.markdownContainer;
        }

        public static PriceView getMarketPriceView(MyViewHolder holder) {
            return holder.marketPriceView;
        }

        public static PriceView getSellPriceView(MyViewHolder holder) {
            return holder.sellPriceView;
        }

        public static View getSpaceView(MyViewHolder holder) {
            return holder.spaceView;
        }

        public static KTextView getEarliestAvailableView(MyViewHolder holder) {
            return holder.earliestAvailableView;
        }

        public static KTextView getPackageNameView(MyViewHolder holder) {
            return holder.packageNameView;
        }

        public static KTextView getOperateView(MyViewHolder holder) {
            return holder.operateView;
        }

        public static KTextView getViewMoreView(MyViewHolder holder) {
            return holder.viewMoreView;
        }
    }

    /**
     * Holds the inflated title row; nothing is bound to it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
        }
    }
}
