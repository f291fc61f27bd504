/*
 * Turns a DestinationView into the "more destinations" tile. bindDataOnView ignores both
 * arguments: it shows the all-destinations image, hides the cover, sets the white
 * more-destinations label and a fixed background, and installs a click listener. The click opens
 * the all-destinations route and sends a tracking event chosen by the hosting screen.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.bean.CityCardBean;
import com.ralvonex.search.SearchReslutActivity;

import java.util.HashMap;

public class MoreDestinationView extends DestinationView {

    public MoreDestinationView(Context context) {
        super(context);
    }

    public MoreDestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreDestinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindDataOnView(CityCardBean citycard, String text) {
        setNormalHeight(this);
        allDestinationImage.setVisibility(VISIBLE);
        coverView.setVisibility(View.GONE);
        cityNameText.setText(getContext().getResources().getString(R.string.more_destinations));
        cityNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        cityImage.setImageResource(R.drawable.user_fragment_rltitle_bg);

        setClickListener(new DestinationView.ClickListener() {
            @Override
            public void onClick(View view) {
                //router
                Cable.get().openInternal(view.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                    // The route gets show_back as the string "true", passed through an anonymous
                    // HashMap subclass.
                    put("show_back", "true");
                }});

                //Track
                Context context = view.getContext();
                // The event depends on which activity hosts the view; any other context sends no
                // event.
                if (context instanceof MainActivity) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", "all");
                } else if (context instanceof SearchReslutActivity) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT, "Popular Destinations Section All Destination Clicked");
                }
            }
        });

    }
}
