/*
 * Epoxy model whose row is a NotificationSetView built in code from the parent's context instead
 * of inflated from a layout.
 */
package com.ralvonex.modules.snatch.view.widget;

import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;

public class NotificationSetModel extends EpoxyModelWithView<NotificationSetView>{
    @Override
    public NotificationSetView buildView(@NonNull ViewGroup parent) {
        return new NotificationSetView(parent.getContext());
    }

}
