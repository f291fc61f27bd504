/*
 * Binds the item_sku_detail layout to typed fields under a RelativeLayout root: two linear
 * layouts, a name text, an AppCompatRadioButton and a second text view. inflate builds the tree
 * and passes it to bind. bind finds the five children by id and throws on the first that is
 * missing. The root is exposed twice, as root and as itemSkuDetailRoot, and both refer to the same
 * view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * SKU Detail Item
 * <p>
 * Layout: item_sku_detail.xml
 */
public final class ItemSkuDetailBinding implements ViewBinding {

    /**
     * The same object as itemSkuDetailRoot; both are set from the one cast in bind.
     */
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout itemSkuDetailMarkdownContent;

    @NonNull
    public final TextView itemSkuDetailName;

    /**
     * Never looked up by id. It is the root itself, because findChildViewById searches only the
     * root's descendants.
     */
    @NonNull
    public final RelativeLayout itemSkuDetailRoot;

    @NonNull
    public final LinearLayout itemSkuLlContent;

    @NonNull
    public final AppCompatRadioButton itemSkuRbtnSelect;

    @NonNull
    public final TextView itemSkuUnavaliableDesc;

    public ItemSkuDetailBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout itemSkuDetailMarkdownContent,
            @NonNull TextView itemSkuDetailName,
            @NonNull RelativeLayout itemSkuDetailRoot,
            @NonNull LinearLayout itemSkuLlContent,
            @NonNull AppCompatRadioButton itemSkuRbtnSelect,
            @NonNull TextView itemSkuUnavaliableDesc
    ) {
        this.root = root;
        this.itemSkuDetailMarkdownContent = itemSkuDetailMarkdownContent;
        this.itemSkuDetailName = itemSkuDetailName;
        this.itemSkuDetailRoot = itemSkuDetailRoot;
        this.itemSkuLlContent = itemSkuLlContent;
        this.itemSkuRbtnSelect = itemSkuRbtnSelect;
        this.itemSkuUnavaliableDesc = itemSkuUnavaliableDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSkuDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkuDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates unattached, then adds the root to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sku_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkuDetailBinding bind(@NonNull View rootView) {
        // Children are resolved in this order. If item_sku_detail_name and item_sku_ll_content are
        // both missing, the message names item_sku_detail_name.
        int id = R.id.item_sku_detail_markdown_content;
        LinearLayout itemSkuDetailMarkdownContent = ViewBindings.findChildViewById(rootView, id);
        if (itemSkuDetailMarkdownContent == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.item_sku_detail_name;
        TextView itemSkuDetailName = ViewBindings.findChildViewById(rootView, id);
        if (itemSkuDetailName == null) {
            throw missingIdException(rootView, id);
        }

        // The cast sits between lookups, so a root that is not a RelativeLayout fails here with a
        // ClassCastException only after the first two children were found, and before the
        // remaining lookups run.
        RelativeLayout itemSkuDetailRoot = (RelativeLayout) rootView;

        id = R.id.item_sku_ll_content;
        LinearLayout itemSkuLlContent = ViewBindings.findChildViewById(rootView, id);
        if (itemSkuLlContent == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.item_sku_rbtn_select;
        // Assigned through the generic lookup's implicit cast, so the view under this id must be
        // an AppCompatRadioButton or a subclass.
        AppCompatRadioButton itemSkuRbtnSelect = ViewBindings.findChildViewById(rootView, id);
        if (itemSkuRbtnSelect == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.item_sku_unavaliable_desc;
        TextView itemSkuUnavaliableDesc = ViewBindings.findChildViewById(rootView, id);
        if (itemSkuUnavaliableDesc == null) {
            throw missingIdException(rootView, id);
        }

        // itemSkuDetailRoot fills both the root and the itemSkuDetailRoot parameters.
        return new ItemSkuDetailBinding(
                itemSkuDetailRoot,
                itemSkuDetailMarkdownContent,
                itemSkuDetailName,
                itemSkuDetailRoot,
                itemSkuLlContent,
                itemSkuRbtnSelect,
                itemSkuUnavaliableDesc
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // Resolves the numeric id to its resource name, so the message ends in, for example,
        // id/item_sku_rbtn_select.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
