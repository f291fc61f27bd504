/*
 * Wraps the view tree inflated from R.layout.item_coupon, a LinearLayout root with sixteen typed
 * child views, so callers reach each child through a final field instead of repeated lookups. Both
 * inflate overloads end in bind, which finds every child id in a fixed order and passes them all
 * to the private constructor. bind can also be called directly on a view tree that already exists.
 * The binding keeps no state beyond these references, which are set once at construction.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemCouponBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. It is typed LinearLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below holds the child that bind found under the matching R.id. None can be
     * null, because bind throws rather than build a binding with a missing view.
     */
    @NonNull
    public final CardView itemContentStacking;

    @NonNull
    public final ImageView itemCouponImvSelect;

    @NonNull
    public final LinearLayout itemCouponLlBottom;

    @NonNull
    public final LinearLayout itemCouponLlContent;

    @NonNull
    public final LinearLayout itemCouponLlDisable;

    @NonNull
    public final LinearLayout itemCouponLlTop;

    /**
     * Fields typed KTextView need the layout to use that view class at their ids; a plain TextView
     * there would make the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final KTextView itemCouponTvCode;

    @NonNull
    public final KTextView itemCouponTvCondition;

    @NonNull
    public final KTextView itemCouponTvDisableReason;

    @NonNull
    public final KTextView itemCouponTvDisableType;

    @NonNull
    public final KTextView itemCouponTvExpire;

    @NonNull
    public final KTextView itemCouponTvName;

    @NonNull
    public final KTextView itemCouponTvOnlyOnWeb;

    @NonNull
    public final KTextView itemCouponTvPrice;

    @NonNull
    public final KTextView itemSrvStacking;

    /**
     * Unlike the fields above it, this one needs only a plain TextView at its id.
     */
    @NonNull
    public final TextView nonApplicableActivityList;

    /**
     * Private, so instances come only from bind. The arguments are stored as given, with no checks
     * of their own.
     */
    private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull CardView itemContentStacking,
            @NonNull ImageView itemCouponImvSelect, @NonNull LinearLayout itemCouponLlBottom,
            @NonNull LinearLayout itemCouponLlContent, @NonNull LinearLayout itemCouponLlDisable,
            @NonNull LinearLayout itemCouponLlTop, @NonNull KTextView itemCouponTvCode,
            @NonNull KTextView itemCouponTvCondition, @NonNull KTextView itemCouponTvDisableReason,
            @NonNull KTextView itemCouponTvDisableType, @NonNull KTextView itemCouponTvExpire,
            @NonNull KTextView itemCouponTvName, @NonNull KTextView itemCouponTvOnlyOnWeb,
            @NonNull KTextView itemCouponTvPrice, @NonNull KTextView itemSrvStacking,
            @NonNull TextView nonApplicableActivityList) {
        this.rootView = rootView;
        this.itemContentStacking = itemContentStacking;
        this.itemCouponImvSelect = itemCouponImvSelect;
        this.itemCouponLlBottom = itemCouponLlBottom;
        this.itemCouponLlContent = itemCouponLlContent;
        this.itemCouponLlDisable = itemCouponLlDisable;
        this.itemCouponLlTop = itemCouponLlTop;
        this.itemCouponTvCode = itemCouponTvCode;
        this.itemCouponTvCondition = itemCouponTvCondition;
        this.itemCouponTvDisableReason = itemCouponTvDisableReason;
        this.itemCouponTvDisableType = itemCouponTvDisableType;
        this.itemCouponTvExpire = itemCouponTvExpire;
        this.itemCouponTvName = itemCouponTvName;
        this.itemCouponTvOnlyOnWeb = itemCouponTvOnlyOnWeb;
        this.itemCouponTvPrice = itemCouponTvPrice;
        this.itemSrvStacking = itemSrvStacking;
        this.nonApplicableActivityList = nonApplicableActivityList;
    }

    /**
     * Returns the LinearLayout the other fields were found under; a caller adds it to a container
     * when inflate was not asked to attach it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root in the XML are not applied
     * and the view is left detached.
     */
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent's type without adding it, and attaching is then done by hand.
        // parent must be non-null when attachToParent is true, or addView is called on null.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new tree goes through the same lookups as any other, so a layout that lacks an
        // expected id fails here.
        return bind(root);
    }

    /**
     * Needs a root that is a LinearLayout, since the success path casts to it. For example, on a
     * tree missing item_coupon_tv_expire, the first ten lookups succeed, the eleventh breaks out,
     * and the exception names that id.
     */
    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then names it in the exception.
        int id;
        // Each break leaves this labelled block with id still set to the lookup that failed, which
        // skips the return.
        missingId: {
            id = R.id.item_content_stacking;
            // The order of lookups only decides which id is reported when several are absent. Only
            // the first missing one is named.
            CardView itemContentStacking = ViewBindings.findChildViewById(rootView, id);
            if (itemContentStacking == null) {
                break missingId;
            }

            id = R.id.item_coupon_imv_select;
            ImageView itemCouponImvSelect = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponImvSelect == null) {
                break missingId;
            }

            id = R.id.item_coupon_ll_bottom;
            LinearLayout itemCouponLlBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponLlBottom == null) {
                break missingId;
            }

            id = R.id.item_coupon_ll_content;
            LinearLayout itemCouponLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponLlContent == null) {
                break missingId;
            }

            id = R.id.item_coupon_ll_disable;
            LinearLayout itemCouponLlDisable = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponLlDisable == null) {
                break missingId;
            }

            id = R.id.item_coupon_ll_top;
            LinearLayout itemCouponLlTop = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponLlTop == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_code;
            KTextView itemCouponTvCode = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvCode == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_condition;
            KTextView itemCouponTvCondition = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvCondition == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_disable_reason;
            KTextView itemCouponTvDisableReason = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvDisableReason == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_disable_type;
            KTextView itemCouponTvDisableType = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvDisableType == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_expire;
            KTextView itemCouponTvExpire = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvExpire == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_name;
            KTextView itemCouponTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvName == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_only_on_web;
            KTextView itemCouponTvOnlyOnWeb = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvOnlyOnWeb == null) {
                break missingId;
            }

            id = R.id.item_coupon_tv_price;
            KTextView itemCouponTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvPrice == null) {
                break missingId;
            }

            id = R.id.item_srv_stacking;
            KTextView itemSrvStacking = ViewBindings.findChildViewById(rootView, id);
            if (itemSrvStacking == null) {
                break missingId;
            }

            id = R.id.non_applicable_activity_list;
            TextView nonApplicableActivityList = ViewBindings.findChildViewById(rootView, id);
            if (nonApplicableActivityList == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view.
            return new ItemCouponBinding((LinearLayout) rootView, itemContentStacking,
                    itemCouponImvSelect, itemCouponLlBottom, itemCouponLlContent, itemCouponLlDisable,
                    itemCouponLlTop, itemCouponTvCode, itemCouponTvCondition, itemCouponTvDisableReason,
                    itemCouponTvDisableType, itemCouponTvExpire, itemCouponTvName, itemCouponTvOnlyOnWeb,
                    itemCouponTvPrice, itemSrvStacking, nonApplicableActivityList);
        }
        // getResourceName turns the int id into its full package, type and entry name, for example
        // one ending in id/item_coupon_tv_expire, so the message shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
