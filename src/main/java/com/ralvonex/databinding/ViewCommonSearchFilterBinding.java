/*
 * Holds typed references to the clear icon, divider, two lists and sub-list container of
 * view_common_search_filter. Both inflate overloads inflate the layout detached, add it to the
 * parent only on request, and pass the new root to bind. bind finds each required child by id and
 * either builds a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewCommonSearchFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView clear;

    /**
     * This is a nested binding built from the divider child, not the raw view, so the divider's
     * own views are reached through this object.
     */
    @NonNull
    public final ItemDividerHotelVoucherBinding divider;

    @NonNull
    public final RecyclerView searchMainList;

    @NonNull
    public final RecyclerView searchSubList;

    @NonNull
    public final ConstraintLayout subListContainer;

    public ViewCommonSearchFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
            @NonNull ItemDividerHotelVoucherBinding divider, @NonNull RecyclerView searchMainList,
            @NonNull RecyclerView searchSubList, @NonNull ConstraintLayout subListContainer) {
        this.rootView = rootView;
        this.clear = clear;
        this.divider = divider;
        this.searchMainList = searchMainList;
        this.searchSubList = searchSubList;
        this.subListContainer = subListContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when a parent is given, so the
        // parent only supplies layout params and the addView below does the attaching. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_common_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonSearchFilterBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed lookup that breaks out of the block
        // leaves it naming the missing view. For example, if search_sub_list is absent, the first
        // three lookups succeed and the error names search_sub_list.
        int id;
        missingId: {
            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            ItemDividerHotelVoucherBinding binding_divider = ItemDividerHotelVoucherBinding.bind(divider);

            id = R.id.search_main_list;
            RecyclerView searchMainList = ViewBindings.findChildViewById(rootView, id);
            if (searchMainList == null) {
                break missingId;
            }

            id = R.id.search_sub_list;
            RecyclerView searchSubList = ViewBindings.findChildViewById(rootView, id);
            if (searchSubList == null) {
                break missingId;
            }

            id = R.id.sub_list_container;
            ConstraintLayout subListContainer = ViewBindings.findChildViewById(rootView, id);
            if (subListContainer == null) {
                break missingId;
            }

            return new ViewCommonSearchFilterBinding((ConstraintLayout) rootView, clear, binding_divider,
                    searchMainList, searchSubList, subListContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
