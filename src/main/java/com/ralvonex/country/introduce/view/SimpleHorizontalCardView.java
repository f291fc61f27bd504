/*
 * A fixed-height horizontal card that inflates its own layout and fills an image, a title and a
 * description from a BaseCardItem. The constructor inflates the children, caches them and sets the
 * elevation. Each call to bindDataView resizes the card to the screen width, loads the content and
 * applies whichever click listener was last passed to setOnItemClick. Because bindDataView reads
 * that listener field, setOnItemClick has to be called first for a listener to reach the layout.
 */
package com.ralvonex.country.introduce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.country.introduce.bean.BaseCardItem;
import com.makeramen.roundedimageview.RoundedImageView;

public class SimpleHorizontalCardView extends CardView {


    public View cardLayout;
    public RoundedImageView cardImageView;
    public TextView titleView;
    public TextView descView;
    public OnClickListener onItemClickListener;


    public SimpleHorizontalCardView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleHorizontalCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHorizontalCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this with attachToRoot true makes the layout's views children of the card
        // itself, and it must run before initViews, whose findViewById calls would otherwise all
        // return null.
        LayoutInflater.from(context).inflate(R.layout.view_common_horizontal_simple_card, this, true);

        initViews();
        // Elevation is set in pixels, so the 3 dp value is converted for the device density first.
        setElevation(CommonUtil.dip2px(getContext(), 3));
    }

    private void initViews() {
        cardLayout = findViewById(R.id.view_common_horizontal_card_lly);
        cardImageView = (RoundedImageView) findViewById(R.id.view_common_horizontal_card_img_iv);
        titleView = (TextView) findViewById(R.id.view_common_horizontal_card_title_tv);
        descView = (TextView) findViewById(R.id.view_common_horizontal_card_desc_tv);
    }

    /**
     * Width is the screen width minus 96 dp and height is a fixed 100 dp; for example, on a
     * 1080-pixel-wide screen where dip2px turns 96 into 288, the card is 792 pixels wide.
     */
    private void applyCardSize() {
        final int screenWidth = ScreenUtil.getScreenWidth(getContext());
        final int cardWidth = screenWidth - CommonUtil.dip2px(getContext(), 96); /// 左右 margins
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, CommonUtil.dip2px(getContext(), 100));
        params.topMargin = CommonUtil.dip2px(getContext(), 3);
        // The new FrameLayout params replace whatever params the parent assigned, so the card
        // keeps this size on every bind, including after it is recycled.
        setLayoutParams(params);
    }


    /**
     * Calls applyCardSize first so that a recycled view is resized to the current screen width
     * before its content changes.
     */
    public void bindDataView(BaseCardItem cardItem) {
        applyCardSize();

        ImageLoaderWrapper.displayImage(cardItem.card_img_url, cardImageView);
        titleView.setText(cardItem.card_title);
        descView.setText(cardItem.card_desc);

        // A null listener clears any earlier listener on the layout, so a recycled view
        // does not keep an old click handler.
        if (onItemClickListener != null) {
            cardLayout.setOnClickListener(onItemClickListener);
        } else {
            cardLayout.setOnClickListener(null);
        }
    }

    /**
     * Only stores the listener and returns this for chaining; nothing changes on screen until the
     * next bindDataView call.
     */
    public SimpleHorizontalCardView setOnItemClick(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
