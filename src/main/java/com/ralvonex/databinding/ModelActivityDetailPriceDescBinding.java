/*
 * Binds the model_activity_detail_price_desc layout: a LinearLayout root holding one platform
 * TextView with id price_describe_tv. inflate builds the tree and passes it to bind. bind finds
 * that child, casts the root and returns the binding, or throws with the child's resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelActivityDetailPriceDescBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The text view found by id price_describe_tv among the root's descendants when bind runs.
     */
    @NonNull
    public final TextView priceDescribeTv;

    public ModelActivityDetailPriceDescBinding(@NonNull LinearLayout rootView,
            @NonNull TextView priceDescribeTv) {
        this.rootView = rootView;
        this.priceDescribeTv = priceDescribeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelActivityDetailPriceDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelActivityDetailPriceDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater never attaches the root. Only the
        // addView below does, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.model_activity_detail_price_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelActivityDetailPriceDescBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.price_describe_tv;
            TextView priceDescribeTv = ViewBindings.findChildViewById(rootView, id);
            if (priceDescribeTv == null) {
                break missingId;
            }

            return new ModelActivityDetailPriceDescBinding((LinearLayout) rootView,
                    priceDescribeTv);
        }
        // Turns the numeric id into its full resource name, ending in id/price_describe_tv, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
