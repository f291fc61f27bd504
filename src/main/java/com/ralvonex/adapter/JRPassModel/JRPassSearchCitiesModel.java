/*
 * Epoxy model for one selectable city chip that turns itself off when tapped and turns back on
 * when a matching Node event arrives through the default EventBus. bind shows the text, registers
 * for events and keeps the view in textView so the subscriber can reach it; unbind unregisters.
 */
package com.ralvonex.adapter.JRPassModel;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassSuggestionAdapter;
import com.ralvonex.fragment.JRPassSearchFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JRPassSearchCitiesModel extends SimpleEpoxyModel {

    public JRPassSuggestionAdapter.JRPassSuggestionAdapterCallbacks callbacks;
    public boolean disabled;
    public String text;
    /**
     * Holds the last bound view; onClearEnabled uses it, so events must only arrive after bind.
     */
    public KTextView textView;
    public int position;

    public JRPassSearchCitiesModel(int position, String text, JRPassSuggestionAdapter.JRPassSuggestionAdapterCallbacks callbacks, boolean disabled) {
        super(R.layout.view_jrpass_suggest_cities);
        this.position = position;
        this.text = text;
        this.callbacks = callbacks;
        this.disabled = disabled;
    }

    // Re-enables this city when a matching node (by id, or by name if it has no id) is posted
    @Subscribe
    public void onClearEnabled(Node node){
        // A result of -1 means the node carries no usable id, so the name is matched instead. If
        // node.bean converts to 3 and position is 3, the chip turns back on.
        int convertToInt = StringUtils.convertToInt(node.bean, -1);
        if (convertToInt == -1){
            if (TextUtils.equals(text, node.getName())){
                textView.setEnabled(true);
            }
        } else {
            if (convertToInt == this.position){
                textView.setEnabled(true);
            }
        }
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        textView = (KTextView) view;
        textView.setText(text);
        textView.setEnabled(!disabled);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip turns off before the callback runs and stays off until a matching Node
                // event turns it back on.
                textView.setEnabled(false);
                if(callbacks != null) {
                    callbacks.onCitiesClicked(position, text);
                }
            }
        });
        // Keeps the left drawable, puts the resized right drawable in place, and clears top and
        // bottom.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(compoundDrawables[0],null, JRPassSearchFragment.zoomCitieRightDrawable(textView), null);
        // bind can run more than once for the same model, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
        // Stops events from reaching a view that is no longer bound.
        EventBus.getDefault().unregister(this);
    }

}
