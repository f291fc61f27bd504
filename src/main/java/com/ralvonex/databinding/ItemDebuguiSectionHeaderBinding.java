/*
 * Wraps item_debugui_section_header, a LinearLayout root holding an icon image and a title text.
 * Both inflate overloads end in bind, which looks up the two children and returns the holder.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_debugui_section_header.xml
 */
public final class ItemDebuguiSectionHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as ImageView, so the layout's view with this ID must be an ImageView or subclass, or
     * bind fails when assigning it.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public ItemDebuguiSectionHeaderBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only provides layout params. attachToParent true with a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_debugui_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiSectionHeaderBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, i);
        // The icon is checked before the title, so a layout missing both reports only the icon's
        // resource name.
        if (icon == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, i);
        if (title == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, unlike the FrameLayout roots of the other debugui rows;
        // another root type throws ClassCastException here.
        return new ItemDebuguiSectionHeaderBinding((LinearLayout) rootView, icon, title);
    }
}
