/*
 * Renders the booking options of an activity as stacked attribute groups and lets the user choose
 * one value per group until a single package is pinned down. The selection state lives in a
 * SkuSelectionManager. The view asks it for the status of each value and writes choices back to
 * it, then repaints every group and reports the changes through the optional listeners. Instances
 * come from Builder.build(), and bindData must run before anything is drawn, since it loads the
 * manager and triggers the first refreshAll. Package extra-info rows are appended after the
 * attribute groups. Tapping one slides the list panel out and a detail panel with a RecyclerView
 * in, and picking an item slides back.
 */
package com.ralvonex.modules.booking_module.view.widget.sku;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.widget.PackageOptionItemView;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.view.FlowLayout;

import com.ralvonex.modules.booking_module.view.widget.booking.listener.AttributesValueClickListener;
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuPackageClickListener;
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener;
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuListEntranceClickListener;
import com.ralvonex.modules.booking_module.view.widget.booking.listener.PackagesOfSelectedDateMonitor;
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectedDateResetListener;
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuViewMorePackagesClickedListener;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base.business.promotion.util.PromotionUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.ImageTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SkuView_V2 extends FrameLayout {

    /**
     * 上次选中的属性id为 -1 ,说明sku属性，未选中任何属性
     */
    public static final int EMPTY_SELECTED_ATTR_ID = -1;

    /**
     * Holds one child view per shown attribute group, in group order, followed by any extra-info
     * rows of the chosen package; the child index doubles as the group index in the refresh loops.
     */
    private LinearLayout skuListContent;
    /**
     * Detail panel that slides in from the right over the list when an extra-info row is tapped.
     */
    private LinearLayout detailPanel;
    private RelativeLayout listPanel;
    private TextView detailTitle;
    private RecyclerView detailRecycler;
    private LinearLayout statusDescriptionLayout;

    private NestedScrollView scrollView;

    private LinearLayout viewMoreLayout;
    private TextView viewMoreText;

    private AttributesValueClickListener selectedAttributesListener;
    private SkuListEntranceClickListener listEntranceListener;
    private PackagesOfSelectedDateMonitor viewDetailsListener;
    private SkuSelectedDateResetListener dateResetListener;
    private SkuPackageClickListener selectedPackageListener;
    private SkuItemClickedListener skuItemListener;
    private SkuViewMorePackagesClickedListener viewMoreListener;

    private HashSet<String> otherInfoKeys = new HashSet<>();
    private boolean hasRenderedList = false;
    /**
     * Size in pixels (18dp) applied to the right arrow drawable of every dropdown-style entry.
     */
    private final int iconSize;
    /**
     * Read once at construction and used as the slide distance of both panels, so a later width
     * change does not move the animation bounds.
     */
    private int screenWidth;
    private boolean singleSkuOverflow = false;     // 单人结构，第一个属性超过8个
    /**
     * Set for good by the "view more" tap, so later refreshes no longer cap the first group at 8
     * values.
     */
    private boolean viewMoreClicked = false;

    /**
     * Created on the constructing thread, which binds it to that thread's Looper; it posts the
     * delayed scroll after extra-info rows are added.
     */
    private Handler handler = new Handler();

    /**
     * Created in applyBuilder, so every path that uses it assumes the view came from
     * Builder.build().
     */
    private SkuSelectionManager skuSelectionManager;

    public SkuView_V2(@NonNull Context context) {
        this(context, null);
    }

    private SkuView_V2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the shared layout into this frame, fixes the width to fill the parent and the
     * height to wrap content, then looks up the child views. The listeners and the manager are
     * still null until the Builder applies them.
     */
    private SkuView_V2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_sku, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        iconSize = CommonUtil.dip2px(context, 18);
        screenWidth = ScreenUtil.getScreenWidth(context);
        bindViews();
    }

    private void bindViews() {
        scrollView = (NestedScrollView) findViewById(R.id.sku_sv_list);
        listPanel = (RelativeLayout) findViewById(R.id.sku_rl_list);
        skuListContent = (LinearLayout) findViewById(R.id.sku_ll_sku_list_content);
        detailPanel = (LinearLayout) findViewById(R.id.sku_ll_detail);
        detailTitle = (TextView) findViewById(R.id.sku_tv_detail_title);
        statusDescriptionLayout = (LinearLayout) findViewById(R.id.skuStatusDescriptionLl);
        detailRecycler = (RecyclerView) findViewById(R.id.sku_rv_detail);
        // The detail list is vertical, so each selectable item is one row.
        detailRecycler.setLayoutManager(new LinearLayoutManager(detailRecycler.getContext()));
        viewMoreLayout = (LinearLayout) findViewById(R.id.viewMorePackagesLl);
        viewMoreText = (TextView) findViewById(R.id.viewMorePackagesTv);
        // Hidden until updatePaddingAndViewMore finds the first group overflowing.
        viewMoreLayout.setVisibility(View.GONE);
        viewMoreText.setOnClickListener(this::onViewMoreClick);
    }

    private void initFromBuilder(Builder builder) {
        applyBuilder(builder);
    }

    /**
     * Copies every listener from the builder and builds the selection manager over the specs,
     * levels and stock-filtered packages. The manager also receives the group container.
     */
    private void applyBuilder(Builder builder) {
        selectedAttributesListener = builder.selectedAttributesListener;
        listEntranceListener = builder.listEntranceListener;
        viewDetailsListener = builder.viewDetailsListener;
        dateResetListener = builder.dateResetListener;
        skuItemListener = builder.skuItemListener;
        selectedPackageListener = builder.selectedPackageListener;
        viewMoreListener = builder.viewMoreListener;
        skuSelectionManager = new SkuSelectionManager(
                builder.skuEntities,
                builder.skuLevels,
                builder.packageList,
                skuListContent
        );
    }

    /**
     * Padding and overflow state are set before the views are created, because bindSkuAttrOptions
     * reads singleSkuOverflow to decide whether to stop at 8 values. After adding the next groups,
     * single-value attributes are auto-selected.
     */
    private void addVisibleSkuViews() {
        updatePaddingAndViewMore();

        for (Integer index : skuSelectionManager.getNextShowSkuIndexes()) {
            View skuView = createSkuView(index);
            if (skuView != null) {
                skuListContent.addView(skuView);
            }
        }

        skuSelectionManager.autoSelectSingleAttrs();
    }

    /**
     * Full pass: appends any newly reachable groups, then repaints statuses and the legend.
     */
    private void refreshAll() {
        addVisibleSkuViews();
        refreshSkuItemViews();
        refreshStatusDescription();
    }

    /**
     * Repaints only the groups already on screen; no new groups are added here.
     */
    private void refreshSkuViews() {
        refreshSkuItemViews();
        refreshStatusDescription();
    }

    /**
     * For each tagged child at index i, reads the status of every value of group i from the
     * manager and repaints it. Grid groups (text_type 0) update each option view in place.
     * Dropdown groups (text_type 1) show the name of the selected value, or a hint when none is
     * selected. After that, it may reveal further groups and then reports the selection.
     */
    private void refreshSkuItemViews() {
        int childCount = skuListContent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = skuListContent.getChildAt(i);
            // Extra-info rows are inflated without a tag, so this skips them and keeps only real
            // attribute groups.
            if (child.getTag() == null) {
                continue;
            }
            SkuEntity sku = skuSelectionManager.getSkuInfoByIndex(i);
            if (sku == null || sku.attr == null) {
                continue;
            }
            if (sku.text_type == 0) {
                FlowLayout flAttrs = (FlowLayout) child.findViewById(R.id.sku_fl_words);
                // Loops over the option views actually added, not over all attrs. When the first
                // group is capped at 8, only those 8 are repainted, and attr j lines up with child
                // j because both start from index 0.
                int attrCount = flAttrs.getChildCount();

                for (int j = 0; j < attrCount; j++) {
                    SkuEntity.SkuAttr attr = sku.attr.get(j);
                    int status = skuSelectionManager.getSkuStatus(i, attr.id);

                    PackageOptionItemView optionItemView = (PackageOptionItemView) flAttrs.getChildAt(j);
                    optionItemView.updateStatus(status);
                }
            } else if (sku.text_type == 1) {
                TextImageView tiv = (TextImageView) child.findViewById(R.id.sku_tv_show_list);
                tiv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                String selectedValue = null;
                for (int j = 0; j < sku.attr.size(); j++) {
                    SkuEntity.SkuAttr attr = sku.attr.get(j);
                    int status = skuSelectionManager.getSkuStatus(i, attr.id);
                    // When several values report status 1, the last one in list order is shown.
                    if (status == 1) {
                        selectedValue = attr.name;
                    }
                }
                Drawable rightDrawable;
                if (selectedValue == null) {
                    tiv.setText(tiv.getContext().getResources().getString(R.string.wifi_booking_select_hint));
                    tiv.setBackgroundResource(R.drawable.shape_sku_item_bg_normal_new);
                    tiv.setTextColor(tiv.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
                    rightDrawable = ImageTools.getDrawable(R.drawable.icon_sku_arrowright);
                    // A dropdown with nothing selected is written back as -1
                    // (EMPTY_SELECTED_ATTR_ID), so the manager's array matches what is displayed.
                    skuSelectionManager.updateSelectedAttributesArray(i, -1);
                } else {
                    tiv.setText(selectedValue);
                    tiv.setBackgroundResource(R.drawable.shape_sku_item_bg_selected_new);
                    tiv.setTextColor(tiv.getContext().getResources().getColor(R.color.dialog_choice_icon_color));
                    rightDrawable = ImageTools.getDrawable(R.drawable.icon_arrowright_orange);
                }
                tiv.setCompoundDrawables(null, null, rightDrawable, null);
                tiv.setDrawableBounds(rightDrawable, iconSize, iconSize);
            }
        }

        // Once every shown attribute is selected, show the next sku groups
        if (skuSelectionManager.isCurShowAttrsAllSelected() && !skuSelectionManager.getNextShowSkuIndexes().isEmpty()) {
            // refreshAll calls back into this method, so the nested pass runs fully before the
            // notification below. The package and attribute listeners can therefore be called once
            // per nesting level.
            refreshAll();
        }

        // Notify the package matching the current selection
        notifySelectedPackage();
        if (selectedAttributesListener != null) {
            selectedAttributesListener.currentSelectedAttributesArray(skuSelectionManager.getSelectAttributeArray());
        }
    }

    /**
     * Scans only grid groups for values in status 2 or 3 and shows one legend view per status
     * found. The container is cleared and refilled on every call, so a legend never appears twice.
     * If neither status occurs, the whole block is hidden.
     */
    private void refreshStatusDescription() {
        int childCount = skuListContent.getChildCount();
        boolean showUnshotted = false;
        boolean showDateUnavailable = false;

        for (int i = 0; i < childCount; i++) {
            SkuEntity sku = skuSelectionManager.getSkuInfoByIndex(i);
            if (sku == null || sku.attr == null || sku.text_type != 0) {
                continue;
            }
            for (int j = 0; j < sku.attr.size(); j++) {
                SkuEntity.SkuAttr attr = sku.attr.get(j);
                int status = skuSelectionManager.getSkuStatus(i, attr.id);
                if (status == 2) {
                    showUnshotted = true;
                }
                if (status == 3) {
                    showDateUnavailable = true;
                }
            }
        }

        boolean visible = showUnshotted || showDateUnavailable;
        statusDescriptionLayout.setVisibility(visible ? VISIBLE : GONE);
        statusDescriptionLayout.removeAllViews();
        if (showUnshotted) {
            statusDescriptionLayout.addView(LayoutInflater.from(getContext())
                    .inflate(R.layout.view_sku_status_description_unshotted, statusDescriptionLayout, false));
        }
        if (showDateUnavailable) {
            statusDescriptionLayout.addView(LayoutInflater.from(getContext())
                    .inflate(R.layout.view_sku_status_description_date_unavailable, statusDescriptionLayout, false));
        }
    }

    /**
     * When the activity has a single group with more than 8 values and "view more" has not been
     * tapped, the overflow bar is shown and the list gets 50dp of bottom padding to make room for
     * it. Otherwise the bar is hidden and 20dp is used.
     */
    private void updatePaddingAndViewMore() {
        boolean shouldOverflow = skuSelectionManager.activityIsSingleSkuAndMoreThan8() && !viewMoreClicked;
        if (shouldOverflow) {
            singleSkuOverflow = true;
            viewMoreLayout.setVisibility(VISIBLE);
            skuListContent.setPadding(0, 0, 0, CommonUtil.dip2px(getContext(), 50));
        } else {
            singleSkuOverflow = false;
            viewMoreLayout.setVisibility(GONE);
            skuListContent.setPadding(0, 0, 0, CommonUtil.dip2px(getContext(), 20));
        }
    }

    /**
     * The listener is called even with null, which tells it that no single package matches yet.
     * The extra-info rows are then rebuilt or removed to match.
     */
    private void notifySelectedPackage() {
        ActivityPackagesBean.Package selectedPackage = getSelectPackage();
        if (selectedPackageListener != null) {
            selectedPackageListener.onSelectedPackageChanged(selectedPackage);
        }
        updatePackageSelection(selectedPackage);
    }

    /**
     * With no package or no extra info, any rows after the attribute groups are dropped.
     */
    private void updatePackageSelection(ActivityPackagesBean.Package selectedPackage) {
        if (selectedPackage == null || selectedPackage.extra_info == null || selectedPackage.extra_info.isEmpty()) {
            removeExtraSkuGroups();
        } else {
            bindPackageOptions(selectedPackage);
        }
    }

    /**
     * Seeds the manager's extra-info selection for this package first. If rows beyond the group
     * count already exist, they are removed before new ones are appended, so the rows of an
     * earlier package never pile up.
     */
    private void bindPackageOptions(@NonNull ActivityPackagesBean.Package pkg) {
        if (pkg.extra_info != null) {
            skuSelectionManager.initialSelectedOtherInfo(pkg.package_id, pkg.extra_info);
            int skuGroupCount = skuListContent.getChildCount();
            if (skuSelectionManager.getSkuGroupNumber() != skuGroupCount) {
                removeExtraSkuGroups();
            }
            addOtherInfoItems(pkg.package_id, pkg.extra_info);
        }
    }

    /**
     * Removes from the end down to the group count, so only trailing extra-info rows go. Example:
     * with 3 groups and 2 extra rows, childCount is 5, so indexes 4 and 3 are removed and the loop
     * stops at 3.
     */
    private void removeExtraSkuGroups() {
        int childCount = skuListContent.getChildCount();
        for (int i = childCount - 1; i >= skuSelectionManager.getSkuGroupNumber(); i--) {
            skuListContent.removeViewAt(i);
        }
    }

    /**
     * Returns a package only when every group has a selection and that combination maps to exactly
     * one package. Zero or several matches give null.
     */
    @Nullable
    private ActivityPackagesBean.Package getSelectPackage() {
        if (!skuSelectionManager.isAllAttrsSelected()) {
            return null;
        }

        HashSet<ActivityPackagesBean.Package> matched = skuSelectionManager.getSkuCombinationPackages(
                skuSelectionManager.currentSelectedAttributeCombination()
        );
        if (matched == null || matched.size() != 1) {
            return null;
        }

        return matched.iterator().next();
    }

    /**
     * Used to tag single values with a discount. It matches only a package whose spec_attr_id
     * holds exactly this one attribute. For example, attr 12 ("12") finds a package with
     * spec_attr_id [12], but not one with [12, 30], because its list size is 2.
     */
    @Nullable
    private ActivityPackagesBean.Package findPackageBySpecAttr(String specAttr) {
        HashSet<ActivityPackagesBean.Package> matched = skuSelectionManager.getSkuCombinationPackages(specAttr);
        if (matched == null || matched.size() != 1) {
            return null;
        }
        ActivityPackagesBean.Package pkg = matched.iterator().next();
        if (pkg.spec_attr_id == null || pkg.spec_attr_id.size() != 1) {
            return null;
        }
        if (String.valueOf(pkg.spec_attr_id.get(0)).equals(specAttr)) {
            return pkg;
        }
        return null;
    }

    // Status: 0 normal, 1 selected, 2 unshotted, 3 date unavailable
    private void handleSkuClick(int skuIndex, String skuId, int attrId, String attrName, boolean hasPromotion) {
        // The status is read once, so exactly one of the independent branches below runs for a
        // given click.
        int status = skuSelectionManager.getSkuStatus(skuIndex, attrId);

        if (1 == status) {
            selectAlreadySelectedSku(skuIndex, skuId, attrId, attrName);
        }

        if (0 == status) {
            selectNormalSku(skuIndex, skuId, attrId, attrName, hasPromotion);
        }

        if (2 == status) {
            selectUnshottedSku(skuIndex, skuId, attrId, attrName);
        }

        if (3 == status) {
            // A date-unavailable value is not selected directly: a dialog asks the user to
            // confirm. Only the positive button resets the dates and applies the value, and the
            // negative button closes the dialog with nothing changed.
            new DravoroMaterialDialog.Builder(detailPanel.getContext())
                    .content(R.string.sku_attr_date_unavaliable_content)
                    .positiveButton(getContext().getString(R.string.sku_attr_date_unavaliable_reset), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View which) {
                            selectDateUnavailableAndReset(skuIndex, skuId, attrId, attrName);
                        }
                    })
                    .negativeButton(getContext().getString(R.string.sku_attr_date_unavaliable_cancle), null)
                    .build().show();
        }
    }

    /**
     * The listener is told first and the dates are reset next, so the selection is rebuilt against
     * cleared dates.
     */
    private void selectDateUnavailableAndReset(int skuIndex, String skuId, int attrId, String attrName) {
        if (skuItemListener != null) {
            skuItemListener.selectDateUnavailable(skuIndex, skuId, attrId, attrName);
        }
        resetSelectedDates();
        selectAttributeAndRefresh(skuIndex, attrId);
    }

    /**
     * A normal value is written straight into its group slot, and the other groups are left as
     * they are.
     */
    private void selectNormalSku(int skuIndex, String skuId, int attrId, String attrName, boolean hasPromotion) {
        if (skuItemListener != null) {
            skuItemListener.selectNormal(skuIndex, skuId, attrId, attrName, hasPromotion);
        }
        skuSelectionManager.updateSelectedAttributesArray(skuIndex, attrId);
        refreshSkuViews();
    }

    private void selectAlreadySelectedSku(int skuIndex, String skuId, int attrId, String attrName) {
        if (skuItemListener != null) {
            skuItemListener.selectSelected(skuIndex, skuId, attrId, attrName);
        }
    }

    /**
     * Shows a toast saying the selection will change, because choosing this value drops other
     * choices that cannot go with it.
     */
    private void selectUnshottedSku(int skuIndex, String skuId, int attrId, String attrName) {
        Toast.makeText(detailPanel.getContext(), R.string.sku_attr_update, Toast.LENGTH_SHORT).show();
        if (skuItemListener != null) {
            skuItemListener.selectedUnShotted(skuIndex, skuId, attrId, attrName);
        }
        selectAttributeAndRefresh(skuIndex, attrId);
    }

    /**
     * Rebuilds the selection around the clicked value. It clears everything, restores the group
     * selections the manager reports as compatible with attrId, sets the clicked value,
     * auto-selects groups left with one value, clears the extra-info choices and repaints.
     */
    private void selectAttributeAndRefresh(int skuIndex, int attrId) {
        skuSelectionManager.resetSelectAttrs();
        SparseIntArray shouldSelectedMap = skuSelectionManager.getStatusKeepAttributes(attrId);

        for (int i = 0; i < shouldSelectedMap.size(); i++) {
            int groupIndex = shouldSelectedMap.keyAt(i);
            int selectedAttrId = shouldSelectedMap.get(groupIndex);
            skuSelectionManager.updateSelectedAttributesArray(groupIndex, selectedAttrId);
        }

        // Written after the kept attributes so the clicked value wins even if the kept map holds
        // another value for the same group.
        skuSelectionManager.updateSelectedAttributesArray(skuIndex, attrId);
        skuSelectionManager.autoSelectSingleAttrs();
        skuSelectionManager.clearOtherInfo();
        refreshSkuViews();
    }

    /**
     * Builds the view for group index, or returns null for a missing entry or a text_type other
     * than 0 or 1. Such groups are then not added by addVisibleSkuViews.
     */
    @Nullable
    private View createSkuView(int index) {
        SkuEntity sku = skuSelectionManager.getSkuInfoByIndex(index);
        if (sku == null) {
            return null;
        }

        // Inflated with a null parent, so the root's layout attributes from XML are not applied
        // and the container's defaults are used.
        View skuView = LayoutInflater.from(skuListContent.getContext()).inflate(R.layout.item_sku, null);
        if (index > 0) {
            // Every group after the first gets 28dp of top spacing.
            skuView.setPadding(0, CommonUtil.dip2px(getContext(), 28), 0, 0);
        }
        // A non-null tag marks the view as an attribute group for refreshSkuItemViews and
        // refreshFirstSkuGroup.
        skuView.setTag(sku.id);

        TextView titleView = (TextView) skuView.findViewById(R.id.sku_tv_name);
        TextView detailView = (TextView) skuView.findViewById(R.id.sku_tv_detail);
        TextView listView = (TextView) skuView.findViewById(R.id.sku_tv_show_list);
        FlowLayout flAttrs = (FlowLayout) skuView.findViewById(R.id.sku_fl_words);
        titleView.setText(sku.name);

        if (sku.text_type == 0) {
            bindSkuAttrOptions(listView, detailView, flAttrs, sku, index, 0);
        } else if (sku.text_type == 1) {
            flAttrs.setVisibility(GONE);
            detailView.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            // Dropdown groups open an external list chooser through the listener instead of
            // showing values inline.
            listView.setOnClickListener(v -> onSwitchListClicked(index, v));
        } else {
            skuView = null;
        }

        return skuView;
    }

    /**
     * Appends one option view per attr from startIndex onward. Each option gets a discount tag
     * when a single-attribute package with a positive discount exists, a tracking tag, and a click
     * handler. Passing the current child count as startIndex appends the rest of a capped group
     * after the options already shown.
     */
    private void bindSkuAttrOptions(TextView listView, TextView detailView, FlowLayout flAttrs, SkuEntity sku, int skuIndex, int startIndex) {
        boolean hasTips = false;
        int displayCount = 0;
        listView.setVisibility(GONE);
        if (sku.attr == null) {
            return;
        }

        for (int i = startIndex; i < sku.attr.size(); i++) {
            SkuEntity.SkuAttr attr = sku.attr.get(i);
            if (attr.tips_render_obj != null && !attr.tips_render_obj.isEmpty()) {
                hasTips = true;
            }

            PackageOptionItemView optionView = new PackageOptionItemView(getContext());
            optionView.setOption(attr.name);

            ActivityPackagesBean.Package pkg = findPackageBySpecAttr(String.valueOf(attr.id));
            // The promotion flag is tracked on every option, true or false, so tracked items
            // always carry it.
            if (pkg != null && pkg.promotion != null && pkg.promotion.discount > 0) {
                optionView.setPromotionTag(PromotionUtil.formatDiscount(pkg.promotion.discount));
                KTracker.trackItem(optionView, "TicketType")
                        .addExtraData("PromoTag", true);
            } else {
                KTracker.trackItem(optionView, "TicketType")
                        .addExtraData("PromoTag", false);
            }

            optionView.setTag(attr.id);
            optionView.setOnClickListener(new SkuItemClickListener(
                    skuIndex,
                    String.valueOf(sku.id),
                    attr.id,
                    attr.name,
                    !optionView.getPromotionTag().isEmpty()
            ));
            flAttrs.addView(optionView);

            displayCount++;
            // displayCount counts only options added in this call, so the cap of 8 applies only to
            // the first render of an overflowing group.
            if (singleSkuOverflow && displayCount == 8) {
                break; // 单人：第一个 sku 最多只显示 8 个 attr
            }
        }

        // The details link is shown when at least one rendered value has tips; values past the cap
        // do not count.
        if (hasTips) {
            detailView.setVisibility(VISIBLE);
        } else {
            detailView.setVisibility(GONE);
        }

        detailView.setOnClickListener(v -> onViewDetailsClick(skuIndex, v));
    }

    /**
     * Run after "view more": appends the first group's remaining values from its current child
     * count, then recomputes padding and repaints. Does nothing if the first child is missing or
     * is not an attribute group.
     */
    private void refreshFirstSkuGroup() {
        View skuView = skuListContent.getChildAt(0);
        if (skuView == null || skuView.getTag() == null) {
            return;
        }

        SkuEntity sku = skuSelectionManager.getSkuInfoByIndex(0);
        if (sku != null && sku.text_type == 0 && sku.attr != null) {
            FlowLayout flAttrs = (FlowLayout) skuView.findViewById(R.id.sku_fl_words);
            TextView detailView = (TextView) skuView.findViewById(R.id.sku_tv_detail);
            TextView listView = (TextView) skuView.findViewById(R.id.sku_tv_show_list);
            bindSkuAttrOptions(listView, detailView, flAttrs, sku, 0, flAttrs.getChildCount());
        }

        updatePaddingAndViewMore();
        refreshSkuItemViews();
        refreshStatusDescription();
    }

    private void onSwitchListClicked(int skuIndex, View view) {
        LogUtil.d("SkuView", "切换列表");
        if (listEntranceListener != null) {
            listEntranceListener.onListEntranceClicked(skuIndex);
        }
    }

    private void onViewDetailsClick(int skuIndex, View view) {
        LogUtil.d("SkuView", "点击平铺sku，查看更多");
        if (viewDetailsListener != null) {
            viewDetailsListener.onViewDetailsClicked(skuIndex);
        }
    }

    /**
     * The overflow flag is cleared before refreshFirstSkuGroup runs, so bindSkuAttrOptions does
     * not stop again at the eighth value. viewMoreClicked keeps later padding passes from
     * re-enabling the cap.
     */
    private void onViewMoreClick(View view) {
        singleSkuOverflow = false;
        viewMoreClicked = true;
        viewMoreLayout.setVisibility(GONE);
        refreshFirstSkuGroup();
        if (viewMoreListener != null) {
            viewMoreListener.onViewMorePackagesClicked();
        }
    }

    /**
     * Appends one dropdown-style row per extra-info entry of the package, showing the saved choice
     * or a hint. The rows carry no tag, which keeps them out of the group refresh loops.
     */
    private void addOtherInfoItems(String packageId, List<ActivityPackagesBean.SkuOtherInfo> otherInfo) {
        for (ActivityPackagesBean.SkuOtherInfo info : otherInfo) {
            View skuView = LayoutInflater.from(skuListContent.getContext()).inflate(R.layout.item_sku, null);
            TextView titleView = (TextView) skuView.findViewById(R.id.sku_tv_name);
            TextView detailView = (TextView) skuView.findViewById(R.id.sku_tv_detail);
            TextImageView listView = (TextImageView) skuView.findViewById(R.id.sku_tv_show_list);
            FlowLayout flAttrs = (FlowLayout) skuView.findViewById(R.id.sku_fl_words);
            detailView.setVisibility(GONE);
            flAttrs.setVisibility(GONE);
            titleView.setText(info.name);

            // Selections are keyed by package id and info id joined with a comma, so the same info
            // id under two packages is stored separately.
            Integer selectedIndex = skuSelectionManager.getOtherInfo(packageId + "," + info.id);
            String selectedValue = null;
            if (skuSelectionManager.containsOtherInfo(packageId + "," + info.id)) {
                String hint = info.hint;
                // The saved index is offset by one into the comma-split hint, skipping the first
                // element. For example, with a hint of "a,b,c" (length 3), index 1 passes 1 < 2
                // and shows "c"; index 2 fails the check and the hint text is shown.
                String[] hintArray = hint.split(",");
                if (selectedIndex < hintArray.length - 1) {
                    selectedValue = hintArray[selectedIndex + 1];
                }
            }

            Drawable rightDrawable;
            if (TextUtils.isEmpty(selectedValue)) {
                listView.setText(listView.getContext().getResources().getString(R.string.wifi_booking_select_hint));
                listView.setBackgroundResource(R.drawable.shape_sku_item_bg_normal);
                listView.setTextColor(listView.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
                rightDrawable = ImageTools.getDrawable(R.drawable.icon_sku_arrowright);
            } else {
                listView.setText(selectedValue);
                listView.setBackgroundResource(R.drawable.shape_sku_item_bg_selected);
                listView.setTextColor(listView.getContext().getResources().getColor(R.color.dialog_choice_icon_color));
                rightDrawable = ImageTools.getDrawable(R.drawable.icon_arrowright_orange);
            }

            listView.setCompoundDrawables(null, null, rightDrawable, null);
            listView.setDrawableBounds(rightDrawable, iconSize, iconSize);
            listView.setOnClickListener(v -> onOtherInfoClick(packageId, info, v));
            skuListContent.addView(skuView);
        }

        // The first render leaves the scroll position alone. Later renders scroll to the bottom
        // after 200ms so the new rows come into view once laid out.
        if (hasRenderedList) {
            handler.postDelayed(this::scrollToBottom, 200L);
        } else {
            hasRenderedList = true;
        }
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void onOtherInfoClick(String packageId, ActivityPackagesBean.SkuOtherInfo info, View view) {
        showPackageDetail(packageId, info);
    }

    /**
     * Both panels animate their translationX together over 300ms: the list moves from 0 to one
     * screen width left while the detail moves in from the right. A fresh adapter sharing the
     * manager is bound on every open.
     */
    private void showPackageDetail(String packageId, ActivityPackagesBean.SkuOtherInfo info) {
        ObjectAnimator listExit = ObjectAnimator.ofFloat(listPanel, "translationX", 0, -screenWidth).setDuration(300);
        ObjectAnimator detailEnter = ObjectAnimator.ofFloat(detailPanel, "translationX", screenWidth, 0).setDuration(300);
        listExit.start();
        detailEnter.start();

        detailTitle.setText(info.name);
        SkuPackageAdapter adapter = new SkuPackageAdapter(packageId, info, skuSelectionManager);
        adapter.setOnItemSelectedListener(this::onPackageItemSelected);
        detailRecycler.setAdapter(adapter);
    }

    /**
     * The adapter has already stored the choice in the manager, so this only repaints, which may
     * rebuild the extra-info rows, and slides back.
     */
    private void onPackageItemSelected(int position) {
        refreshSkuItemViews();
        refreshStatusDescription();
        animateToList();
    }

    /**
     * Mirror of showPackageDetail: the list returns from the left and the detail leaves to the
     * right over the same 300ms.
     */
    private void animateToList() {
        ObjectAnimator listEnter = ObjectAnimator.ofFloat(listPanel, "translationX", -screenWidth, 0).setDuration(300);
        ObjectAnimator detailExit = ObjectAnimator.ofFloat(detailPanel, "translationX", 0, screenWidth).setDuration(300);
        listEnter.start();
        detailExit.start();
    }

    // ---- Builder & Listener ----

    public static class Builder {

        /**
         * Only passed to the view constructor in build().
         */
        private Context context;
        private List<List<Integer>> skuLevels;
        private List<SkuEntity> skuEntities;
        private List<ActivityPackagesBean.Package> packageList;

        private AttributesValueClickListener selectedAttributesListener;
        private SkuListEntranceClickListener listEntranceListener;
        private PackagesOfSelectedDateMonitor viewDetailsListener;
        private SkuSelectedDateResetListener dateResetListener;
        private SkuItemClickedListener skuItemListener;
        private SkuPackageClickListener selectedPackageListener;
        private SkuViewMorePackagesClickedListener viewMoreListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Creates the view and applies this builder's data and listeners. The view shows nothing
         * until bindData is called.
         */
        public SkuView_V2 build() {
            SkuView_V2 skuView = new SkuView_V2(context);
            skuView.initFromBuilder(this);
            return skuView;
        }

        public Builder spec(@NonNull List<SkuEntity> spec) {
            this.skuEntities = spec;
            return this;
        }

        public Builder skuLevel(List<List<Integer>> skuLevel) {
            this.skuLevels = skuLevel;
            return this;
        }

        /**
         * Keeps only packages that have at least one spec attribute and are in stock, so sold-out
         * packages never count as a match. A null or empty input gives an empty list, not null.
         */
        public Builder packages(@NonNull List<ActivityPackagesBean.Package> packages) {
            List<ActivityPackagesBean.Package> filtered = new ArrayList<>();
            if (packages != null && !packages.isEmpty()) {
                for (ActivityPackagesBean.Package pkg : packages) {
                    if (pkg.spec_attr_id != null && !pkg.spec_attr_id.isEmpty() && pkg.has_stocks) {
                        filtered.add(pkg);
                    }
                }
            }
            this.packageList = filtered;
            return this;
        }

        public Builder setCurrentSelectedAttributesListener(AttributesValueClickListener listener) {
            this.selectedAttributesListener = listener;
            return this;
        }

        public Builder setSkuListEntranceClickListener(SkuListEntranceClickListener listener) {
            this.listEntranceListener = listener;
            return this;
        }

        public Builder setSkuPlatTypeViewDetailsClickedListener(PackagesOfSelectedDateMonitor listener) {
            this.viewDetailsListener = listener;
            return this;
        }

        public Builder setSkuSelectedDateResetListener(SkuSelectedDateResetListener listener) {
            this.dateResetListener = listener;
            return this;
        }

        public Builder setSelectedPackageChangedListener(SkuPackageClickListener listener) {
            this.selectedPackageListener = listener;
            return this;
        }

        public Builder setSkuItemClickedListener(SkuItemClickedListener listener) {
            this.skuItemListener = listener;
            return this;
        }

        public Builder setViewMorePackagesClickedListener(SkuViewMorePackagesClickedListener listener) {
            this.viewMoreListener = listener;
            return this;
        }
    }

    /**
     * Loads the new selection and tips into the manager, then runs a full refresh that adds the
     * reachable groups and repaints.
     */
    public void bindData(int[] spec, HashSet<String> changedTips) {
        skuSelectionManager.updateData(spec, changedTips);
        refreshAll();
    }

    /**
     * Replaces all seven listeners at once. Any argument passed as null turns that callback off,
     * even if the Builder set it.
     */
    public void bindEvent(
            AttributesValueClickListener selectedAttributesListener,
            SkuListEntranceClickListener listEntranceListener,
            PackagesOfSelectedDateMonitor viewDetailsListener,
            SkuPackageClickListener selectedPackageListener,
            SkuItemClickedListener skuItemListener,
            SkuSelectedDateResetListener dateResetListener,
            SkuViewMorePackagesClickedListener viewMoreListener
    ) {
        this.selectedAttributesListener = selectedAttributesListener;
        this.listEntranceListener = listEntranceListener;
        this.viewDetailsListener = viewDetailsListener;
        this.selectedPackageListener = selectedPackageListener;
        this.skuItemListener = skuItemListener;
        this.dateResetListener = dateResetListener;
        this.viewMoreListener = viewMoreListener;
    }

    /**
     * Notifies the date owner and then clears the local key set.
     */
    private void resetSelectedDates() {
        if (dateResetListener != null) {
            dateResetListener.onSkuSelectedDateReset();
        }
        if (otherInfoKeys != null) {
            otherInfoKeys.clear();
        }
    }

    /**
     * Asks the manager for the names of the groups that still have no selection.
     */
    public List<String> getUnSelectedSkuNames() {
        return skuSelectionManager.getUnSelectedSkuNames();
    }

    /**
     * One instance per option view, holding that option's group and value so the click can be
     * routed to handleSkuClick.
     */
    private class SkuItemClickListener implements View.OnClickListener {
        private int groupIndex;
        private String groupKey;
        private int attrId;
        private String attrName;
        private boolean hasPromotion;

        public SkuItemClickListener(int skuIndex, String skuId, int attrId, String attrName, boolean hasPromotion) {
            this.groupIndex = skuIndex;
            this.groupKey = skuId;
            this.attrId = attrId;
            this.attrName = attrName;
            this.hasPromotion = hasPromotion;
        }

        @Override
        public void onClick(View v) {
            // Tapping the value already stored for this group returns at once, so nothing is
            // re-sent and nothing is repainted.
            int selectedIndex = skuSelectionManager.getSelectAttributeArray()[groupIndex];
            if (selectedIndex == attrId) {
                return;
            }
            handleSkuClick(groupIndex, groupKey, attrId, attrName, hasPromotion);
        }
    }

}
