/*
 * Card view that inflates a layout into itself, finds an image, a title, a sold-out label and
 * cover, and a price view, and fills them from the bind methods. Subclasses can pass their own
 * layout through the four-argument constructor and override findView, loadImage, setSoldOutVisible
 * or setSellPrice, but the layout must contain the ids findView looks up. A width cut read from
 * the CityBaseBigCard styleable is subtracted from the width spec on every measure.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.widget.SellMarketPriceView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.dravoro.base_library.image.ImageLoaderWrapper;

public class CityBaseBigCard extends ConstraintLayout {

    public RoundedImageView mActivityImage;
    private TextView titleView;
    private TextView soldOutView;
    private View soldOutCover;
    private SellMarketPriceView sellMarketPriceView;
    /**
     * Pixels taken off the incoming width size in onMeasure. It is read from the styled attribute
     * only when attrs is non-null and otherwise stays 0. The field is public, so it can be changed
     * after construction and takes effect on the next measure.
     */
    public float widthCutDimension;

    public CityBaseBigCard(Context context) {
        this(context, null);
    }

    public CityBaseBigCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void inflateLayout(Context context, @LayoutRes int res){
        LayoutInflater.from(context).inflate(res, this, true);
    }

    /**
     * Chains to the four-argument constructor with view_city_base_card, so the first three
     * constructors differ only in the attrs and style they pass on.
     */
    public CityBaseBigCard(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.view_city_base_card);
    }

    public CityBaseBigCard(Context context, AttributeSet attrs, int defStyleAttr, @LayoutRes int layoutId) {
        // Inflation must come before findView so the ids exist. Both run inside this constructor,
        // so a subclass override of inflateLayout or findView runs before that subclass's own
        // field initializers.
        super(context, attrs, defStyleAttr);
        inflateLayout(context, layoutId);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CityBaseBigCard);
            // Index 0 is the first attribute in R.styleable.CityBaseBigCard; an absent attribute
            // leaves the cut at 0, which makes onMeasure pass the spec through unchanged.
            widthCutDimension = typedArray.getDimension(0, 0.0F);
            typedArray.recycle();
        }
        findView();
    }

    protected void loadImage(String imgUrl){
        ImageLoaderWrapper.displayImage(imgUrl, mActivityImage);
    }

    public void bindDataOnView(String activityImgUrl, String title){
        loadImage(activityImgUrl);
        titleView.setText(title);
    }

    /**
     * Only this overload touches the sold-out views and the price; the two-argument bind leaves
     * them as they were.
     */
    public void bindDataOnView(String activityImgUrl, String title, boolean isSoloOut, String currency, SpecPrice specPrice){
        loadImage(activityImgUrl);
        titleView.setText(title);
        setSoldOutVisible(isSoloOut);
        setSellPrice(currency, specPrice);
    }

    protected void setSellPrice(String currency, SpecPrice specPrice) {
        sellMarketPriceView.setSellPriceView(currency, specPrice);
    }

    /**
     * The cover and the label are always toggled together. GONE, not INVISIBLE, makes them take no
     * space when hidden.
     */
    protected void setSoldOutVisible(boolean isSoloOut) {
        if(isSoloOut){
            soldOutCover.setVisibility(VISIBLE);
            soldOutView.setVisibility(VISIBLE);
        }else{
            soldOutCover.setVisibility(GONE);
            soldOutView.setVisibility(GONE);
        }
    }

    protected void findView() {
        mActivityImage = findViewById(R.id.activity_image);
        titleView = findViewById(R.id.activity_title_tv);
        soldOutView = findViewById(R.id.sold_out_tv);
        sellMarketPriceView = findViewById(R.id.sell_market_price_view);
        soldOutCover = findViewById(R.id.sold_out_cover);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthCutDimension != 0) {
            // Keeps the incoming mode and shrinks only the size. For example, an EXACTLY 400px
            // spec with a cut of 24.5 becomes EXACTLY 376px, because the cut is truncated to an
            // int first.
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - (int) widthCutDimension, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
