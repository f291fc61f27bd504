/*
 * Binds the model_activity_common_introduce layout: a LinearLayout root with six required
 * children. They are a KImageView share button, a LinearLayout info block, two PriceView price
 * views and two KTextView name views. inflate creates the tree and calls bind, which looks the
 * children up one by one in the order the constructor takes them and stops at the first absent
 * one. A binding from bind therefore refers only to views inside its own root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelActivityCommonIntroduceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final KImageView activityIbtnShare;

    @NonNull
    public final LinearLayout activityLlIntentInfo;

    @NonNull
    public final PriceView activityMarketprice;

    @NonNull
    public final PriceView activitySellprice;

    @NonNull
    public final KTextView activityTvName;

    @NonNull
    public final KTextView activityTvSubname;

    public ModelActivityCommonIntroduceBinding(@NonNull LinearLayout rootView,
            @NonNull KImageView activityIbtnShare, @NonNull LinearLayout activityLlIntentInfo,
            @NonNull PriceView activityMarketprice, @NonNull PriceView activitySellprice,
            @NonNull KTextView activityTvName, @NonNull KTextView activityTvSubname) {
        this.rootView = rootView;
        this.activityIbtnShare = activityIbtnShare;
        this.activityLlIntentInfo = activityLlIntentInfo;
        this.activityMarketprice = activityMarketprice;
        this.activitySellprice = activitySellprice;
        this.activityTvName = activityTvName;
        this.activityTvSubname = activityTvSubname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelActivityCommonIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent, so its XML layout attributes yield no layout
        // parameters until a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelActivityCommonIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. The root is attached, if at all, by the
        // addView below, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.model_activity_common_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelActivityCommonIntroduceBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.activity_ibtn_share;
            KImageView activityIbtnShare = ViewBindings.findChildViewById(rootView, id);
            if (activityIbtnShare == null) {
                break missingId;
            }

            id = R.id.activity_ll_intent_info;
            LinearLayout activityLlIntentInfo = ViewBindings.findChildViewById(rootView, id);
            if (activityLlIntentInfo == null) {
                break missingId;
            }

            // Both prices use the PriceView class. activity_marketprice is checked before
            // activity_sellprice, so if both are absent the message names activity_marketprice.
            id = R.id.activity_marketprice;
            PriceView activityMarketprice = ViewBindings.findChildViewById(rootView, id);
            if (activityMarketprice == null) {
                break missingId;
            }

            id = R.id.activity_sellprice;
            PriceView activitySellprice = ViewBindings.findChildViewById(rootView, id);
            if (activitySellprice == null) {
                break missingId;
            }

            // activity_tv_name and activity_tv_subname are the last two lookups. The root is cast
            // only after all six succeed.
            id = R.id.activity_tv_name;
            KTextView activityTvName = ViewBindings.findChildViewById(rootView, id);
            if (activityTvName == null) {
                break missingId;
            }

            id = R.id.activity_tv_subname;
            KTextView activityTvSubname = ViewBindings.findChildViewById(rootView, id);
            if (activityTvSubname == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root is another class, but
            // only after every child was found.
            return new ModelActivityCommonIntroduceBinding((LinearLayout) rootView,
                    activityIbtnShare, activityLlIntentInfo, activityMarketprice, activitySellprice,
                    activityTvName, activityTvSubname);
        }
        // id still holds the first missing child's id. For example, with activity_ll_intent_info
        // absent, the first lookup succeeds, the second breaks out, and the message names
        // activity_ll_intent_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
