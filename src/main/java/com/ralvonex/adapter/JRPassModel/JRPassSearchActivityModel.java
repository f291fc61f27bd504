/*
 * Epoxy model for one suggested JR pass in the view_jrpass_suggest_jr_passes layout. It shows the
 * bean's name and reports the bean's activity_id through the callbacks when tapped.
 */
package com.ralvonex.adapter.JRPassModel;

import android.view.View;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassSuggestionAdapter;
import com.ralvonex.net.netbeans.JRPassSuggestionBean;

public class JRPassSearchActivityModel extends SimpleEpoxyModel {

    public JRPassSuggestionAdapter.JRPassSuggestionAdapterCallbacks callbacks;
    public JRPassSuggestionBean.ResultBean.JrPassesBean bean;

    public JRPassSearchActivityModel(
            JRPassSuggestionAdapter.JRPassSuggestionAdapterCallbacks callbacks,
            JRPassSuggestionBean.ResultBean.JrPassesBean jrPassesDataBean) {
        super(R.layout.view_jrpass_suggest_jr_passes);
        this.callbacks = callbacks;
        this.bean = jrPassesDataBean;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        // The cast needs the layout's root view to be a KTextView.
        KTextView ktv = (KTextView) view;
        ktv.setText(bean.name);
        ktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When callbacks is null, a tap does nothing; the id is read from bean at click
                // time.
                if(callbacks != null) {
                    callbacks.onActivityClicked(bean.activity_id);
                }
            }
        });
    }
}
