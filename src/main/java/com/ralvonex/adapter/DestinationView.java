/*
 * Compound RelativeLayout card that shows a destination city's image and name. The three-argument
 * constructor inflates the layout into this view, sets the background and then looks up the child
 * views in initViews, so the other methods can rely on those fields being set. Clicks on the
 * shadow text view are forwarded to the optional ClickListener given through setClickListener.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.bean.CityCardBean;
import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public class DestinationView extends RelativeLayout {
    public TextView shadowText;
    public RoundedImageView cityImage;
    public RoundedImageView allDestinationImage;
    public AutofitTextView cityNameText;
    public ClickListener mClickListener;
    public View coverView;

    /**
     * Has to run after inflation. The click handler reads mClickListener at click time, so a
     * listener set later is still used and a null one is skipped.
     */
    public final void initViews() {
        cityImage = (RoundedImageView)findViewById(R.id.city_image_bg);
        allDestinationImage = (RoundedImageView)findViewById(R.id.all_destination_bg);
        cityNameText = (AutofitTextView)findViewById(R.id.city_name_tv);
        shadowText = ((TextView) findViewById(R.id.cityview_tx_shadow));
        coverView = findViewById(R.id.cover_view);
        shadowText.setOnClickListener(new OnClickListener() {
            public void onClick(View paramView) {
                if (DestinationView.this.mClickListener != null)
                    DestinationView.this.mClickListener.onClick(paramView);
            }
        });
    }

      public void bindDataOnView(CityCardBean cityCardBean) {

            // Hides the all-destinations image and shows the cover view before filling in the city
            // name, image and white text color.
            allDestinationImage.setVisibility(View.GONE);

            coverView.setVisibility(View.VISIBLE);

            cityNameText.setText(cityCardBean.cityName);
            ImageLoaderWrapper.displayImageDirectly(cityCardBean.imageUrl, cityImage);
            cityNameText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));

    }


    public void setClickListener(ClickListener clickListener)
    {
        mClickListener = clickListener;
    }



    /**
     * Sizes the view passed in, not necessarily this one, so 2.5 cards fit across the screen width
     * minus dip2px of 26, at a 3:4 width-to-height ratio. With a screen width of 1080 and dip2px
     * returning 78: width = 1002 / 2.5 = 400.8, stored as 400; height = 400.8 / 0.75 = 534.4,
     * stored as 534.
     */
    public void setNormalHeight(DestinationView destinationView) {

        double width = (ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 26))/ 2.5;
        RelativeLayout.LayoutParams tmpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tmpParams.height = (int) (width / 0.75);
        tmpParams.width = (int) width;
        destinationView.setLayoutParams(tmpParams);

    }

    public static abstract interface ClickListener
    {
        public abstract void onClick(View paramView);
    }
    public DestinationView(Context context) {
        this(context,null);
    }

    public DestinationView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public View inflatedView;
    public DestinationView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become part of this view and findViewById
        // in initViews can find them.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_hot_destination,this,true);
        setBackgroundResource(R.drawable.destination_bg);
        initViews();
    }

}
