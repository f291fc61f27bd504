/*
 * Fills the rows of a ListView with reviews: a star rating, the review text, the reviewer's name
 * and a date cut down to its day part and then reformatted. getView reuses a recycled row when one
 * is passed in and otherwise inflates the item layout. It then rebinds every field from the list
 * entry at that position, so nothing from an earlier review stays on a reused row.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ReviewsBean;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.base_library.views.MyRatingBar;
import com.ralvonex.R;
import com.ralvonex.myApp;

import java.util.List;

public class ReviewsrefreshListViewAdapter extends MyBaseAdapter<ReviewsBean.mReviews, ListView> {
    public Context context;
    public Typeface typeface;
    public Typeface typeface2;

    public ReviewsrefreshListViewAdapter(Context context, List<ReviewsBean.mReviews> lists, Typeface mainTypeface, Typeface secondTypeface) {
        super(context, lists);
        this.context = context;
        this.typeface = mainTypeface;
        this.typeface2 = secondTypeface;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflate only when no recycled row is offered; a reused row already holds this
            // layout's views.
            convertView = View.inflate(context, R.layout.layout_reviewsfreshlv_item, null);
        }
        MyRatingBar ratingBar = (MyRatingBar) convertView.findViewById(R.id.layreviews_rb);
        TextView content = (TextView) convertView.findViewById(R.id.layreviews_tv0);
        TextView name = (TextView) convertView.findViewById(R.id.layreviews_tv1);
        TextView data = (TextView) convertView.findViewById(R.id.layreviews_tv2);

        // All three text fields get the main typeface on every bind.
        content.setTypeface(typeface);
        name.setTypeface(typeface);
        data.setTypeface(typeface);

        // A null rating clears the bar, so a recycled row does not keep the previous review's
        // stars.
        if (lists.get(position).rating != null) {
            ratingBar.setRating(Float.valueOf(lists.get(position).rating));
        } else {
            ratingBar.setRating(0f);
        }

        // Keeps only the part before the first "T", so a timestamp shaped like yyyy-MM-ddTHH:mm:ss
        // becomes yyyy-MM-dd before it is formatted with the application context.
        String s = lists.get(position).date.split("T")[0];
        String s1 = CommonUtil.formatTimeYMD(s, myApp.getApplication());


        com.ralvonex.utils.CommonUtil.setByTextView(content, lists.get(position).content);
        com.ralvonex.utils.CommonUtil.setByTextView(name, lists.get(position).name);
        com.ralvonex.utils.CommonUtil.setByTextView(data, s1);

        return convertView;
    }

}
