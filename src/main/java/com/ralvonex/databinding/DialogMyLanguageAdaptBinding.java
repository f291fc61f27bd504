/*
 * Gives typed access to the language-selection dialog: an indication text, three buttons whose ids
 * contain zh_CN, en_my and ms_my, and a select_later text. Callers get an instance from inflate,
 * or from bind on an existing tree. bind succeeds only when all five children are found, so every
 * field is set for the life of the object.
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

import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binding for R.layout.dialog_my_language_adapt: two custom TextViews and three custom Buttons
 * from com.dravoro.ui, all required.
 */
public final class DialogMyLanguageAdaptBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    @NonNull
    public final TextView indication;

    @NonNull
    public final Button selectEnMy;

    @NonNull
    public final TextView selectLater;

    @NonNull
    public final Button selectMsMy;

    @NonNull
    public final Button selectZhCN;

    public DialogMyLanguageAdaptBinding(LinearLayout rootLayout,
                                         @NonNull TextView indication,
                                         @NonNull Button selectEnMy,
                                         @NonNull TextView selectLater,
                                         @NonNull Button selectMsMy,
                                         @NonNull Button selectZhCN) {
        this.rootLayout = rootLayout;
        this.indication = indication;
        this.selectEnMy = selectEnMy;
        this.selectLater = selectLater;
        this.selectMsMy = selectMsMy;
        this.selectZhCN = selectZhCN;
    }

    /**
     * Checks the five ids in alphabetical order of their field names: indication, select_en_my,
     * select_later, select_ms_my, select_zh_CN. A null at any step skips the rest and falls to the
     * break. Example: a layout lacking select_ms_my passes three lookups and then leaves with id
     * set to R.id.select_ms_my, so the message reports that entry even if select_zh_CN is missing
     * too.
     */
    @NonNull
    public static DialogMyLanguageAdaptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indication;
            TextView indication = ViewBindings.findChildViewById(rootView, id);
            if (indication != null) {
                id = R.id.select_en_my;
                Button selectEnMy = ViewBindings.findChildViewById(rootView, id);
                if (selectEnMy != null) {
                    id = R.id.select_later;
                    TextView selectLater = ViewBindings.findChildViewById(rootView, id);
                    if (selectLater != null) {
                        id = R.id.select_ms_my;
                        Button selectMsMy = ViewBindings.findChildViewById(rootView, id);
                        if (selectMsMy != null) {
                            id = R.id.select_zh_CN;
                            Button selectZhCN = ViewBindings.findChildViewById(rootView, id);
                            if (selectZhCN != null) {
                                return new DialogMyLanguageAdaptBinding((LinearLayout) rootView,
                                        indication,
                                        selectEnMy,
                                        selectLater,
                                        selectMsMy,
                                        selectZhCN);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogMyLanguageAdaptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyLanguageAdaptBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true the root is
        // added to container afterwards, before bind runs, so container already holds the view
        // when bind is called, including when bind then throws.
        View root = inflater.inflate(R.layout.dialog_my_language_adapt, container, false);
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
