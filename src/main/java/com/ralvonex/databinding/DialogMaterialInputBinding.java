/*
 * Binds the dialog_material_input layout, a LinearLayout holding a single EditText that is exposed
 * as inputEt.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogMaterialInputBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    @NonNull
    public final EditText inputEt;

    public DialogMaterialInputBinding(LinearLayout rootLayout,
                                      @NonNull EditText inputEt) {
        this.rootLayout = rootLayout;
        this.inputEt = inputEt;
    }

    /**
     * With one required child the chain has a single step: if inputEt is found under rootView the
     * binding is returned; otherwise id still equals R.id.inputEt and the exception names it. The
     * root is cast to LinearLayout, so a layout with another root type throws ClassCastException.
     */
    @NonNull
    public static DialogMaterialInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inputEt;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt != null) {
                return new DialogMaterialInputBinding((LinearLayout) rootView, inputEt);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogMaterialInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null container the inflater has no parent to build layout params from, so the
        // root's layout_ attributes are not turned into params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaterialInputBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_material_input, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
