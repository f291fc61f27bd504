/*
 * Builds the continent label views used by the destination lists and checks whether a loaded
 * destinations bean has a result to show; both are static helpers with no state.
 */
package com.ralvonex.modules.main_destinations.biz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;

public class MainDestinationsBiz {

    public static View generateContinentLabelView(Context context, ViewGroup container, String text, View.OnClickListener onClickListener) {
        // Inflated against the container to get its layout params but not attached, so the caller
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.model_main_destinations_continent_category_label, container,false);
        TextView labelTv = view.findViewById(R.id.labelTv);
        labelTv.setOnClickListener(onClickListener);
        labelTv.setText(text);
        // The tag repeats the label text so a click listener shared by several labels can tell
        // which one was tapped.
        labelTv.setTag(text);
        return view;
    }


    public static boolean isResultBeanUsable(MainDestinationsBean mainDestinationsBean) {
        return mainDestinationsBean != null && mainDestinationsBean.result != null;
    }
}
