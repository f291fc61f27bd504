/*
 * Binds the item_sku layout to typed fields under a LinearLayout root: two edit texts, a
 * FlowLayout, two text views and a TextImageView. inflate creates the view tree and passes it to
 * bind. bind resolves each of the six children by id in a fixed order and throws on the first one
 * that is absent. The resulting object holds only final references and does nothing to the views
 * beyond finding them.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

/**
 * SKU Item
 * <p>
 * Layout: item_sku.xml
 */
public final class ItemSkuBinding implements ViewBinding {

    /**
     * The inflated root; bind casts it to LinearLayout, so another root type fails with a
     * ClassCastException.
     */
    public final LinearLayout root;

    @NonNull
    public final EditText skuEtvFocouseBottom;

    @NonNull
    public final EditText skuEtvFocouseTop;

    @NonNull
    public final FlowLayout skuFlWords;

    @NonNull
    public final TextView skuTvDetail;

    @NonNull
    public final TextView skuTvName;

    @NonNull
    public final TextImageView skuTvShowList;

    public ItemSkuBinding(
            @NonNull LinearLayout root,
            @NonNull EditText skuEtvFocouseBottom,
            @NonNull EditText skuEtvFocouseTop,
            @NonNull FlowLayout skuFlWords,
            @NonNull TextView skuTvDetail,
            @NonNull TextView skuTvName,
            @NonNull TextImageView skuTvShowList
    ) {
        this.root = root;
        this.skuEtvFocouseBottom = skuEtvFocouseBottom;
        this.skuEtvFocouseTop = skuEtvFocouseTop;
        this.skuFlWords = skuFlWords;
        this.skuTvDetail = skuTvDetail;
        this.skuTvName = skuTvName;
        this.skuTvShowList = skuTvShowList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflater from attaching; addView below does it only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkuBinding bind(@NonNull View rootView) {
        // The two edit texts are looked up first, so if sku_etv_focouse_bottom and sku_tv_name are
        // both missing, the exception names sku_etv_focouse_bottom.
        int id = R.id.sku_etv_focouse_bottom;
        EditText skuEtvFocouseBottom = ViewBindings.findChildViewById(rootView, id);
        if (skuEtvFocouseBottom == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.sku_etv_focouse_top;
        EditText skuEtvFocouseTop = ViewBindings.findChildViewById(rootView, id);
        if (skuEtvFocouseTop == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.sku_fl_words;
        // findChildViewById is generic, so its result is assigned as a FlowLayout without a
        // written cast; a view of another type under this id fails with a ClassCastException at
        // this assignment.
        FlowLayout skuFlWords = ViewBindings.findChildViewById(rootView, id);
        if (skuFlWords == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.sku_tv_detail;
        TextView skuTvDetail = ViewBindings.findChildViewById(rootView, id);
        if (skuTvDetail == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.sku_tv_name;
        TextView skuTvName = ViewBindings.findChildViewById(rootView, id);
        if (skuTvName == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.sku_tv_show_list;
        // The same implicit cast applies here: the view under sku_tv_show_list must be a
        // TextImageView.
        TextImageView skuTvShowList = ViewBindings.findChildViewById(rootView, id);
        if (skuTvShowList == null) {
            throw missingIdException(rootView, id);
        }

        // Reached only after all six lookups succeed, so no field of a returned binding is null.
        return new ItemSkuBinding(
                (LinearLayout) rootView,
                skuEtvFocouseBottom,
                skuEtvFocouseTop,
                skuFlWords,
                skuTvDetail,
                skuTvName,
                skuTvShowList
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // Turns the id into its full resource name, so the message ends in, for example,
        // id/sku_fl_words.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
