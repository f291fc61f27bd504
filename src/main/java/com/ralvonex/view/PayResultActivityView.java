/*
 * Renders one recommended activity card on the payment result screen. The constructors inflate the
 * layout into this ConstraintLayout and cache its child views, and bindDataOnView then fills the
 * tags, title, image, prices, video icon and sold-out overlay from a single activity bean. Price
 * display goes through bindPrices, which bindDataOnView may call twice. In the instant-voucher
 * case its output is replaced by spec-price text with a leading inline lightning image. A click
 * anywhere on the card is forwarded, with the image view, to an optional ActivityClickListener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.view.citycard.ActivityTagView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class PayResultActivityView extends ConstraintLayout {



    public RoundedImageView activityImage;
    public TextView activityTitle;
    public ImageView videoImage;
    public ImageView lightningImage;

    public PriceView marketPrice;
    public TextView fromLeftText;
    public TextView fromRightText;
    public PriceView sellPrice;

    public TextView saleOverText;
    public View saleOverView;
    public ActivityClickListener clickListener;
    public ActivityTagView tagView;

    public PayResultActivityView(Context context) {
        this(context,null);
    }

    public PayResultActivityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PayResultActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes this view the layout's parent, so the
        // findViewById lookups in initView only work after this call.
        LayoutInflater.from(context).inflate(R.layout.view_pay_result_activity_pro,this,true);
        setBackgroundResource(R.drawable.activity_info_bg);
        initView();
    }

    private void initView(){
        activityImage = this.findViewById(R.id.activity_view_img);
        activityTitle = this.findViewById(R.id.activity_title_tv);
        videoImage = this.findViewById(R.id.video_img);
        lightningImage = this.findViewById(R.id.lighting_img);

        marketPrice = this.findViewById(R.id.activity_marketprice);
        fromLeftText = this.findViewById(R.id.from_left);
        fromRightText = this.findViewById(R.id.from_right);
        sellPrice = this.findViewById(R.id.activity_sellprice);

        saleOverText = this.findViewById(R.id.saleOverTv);
        saleOverView = findViewById(R.id.saleOverView);

        tagView = this.findViewById(R.id.activity_tag_view);
    }

    public void bindDataOnView(PayResultRecommendBean.ResultBean.ActivitiesBean dataBean, ReferralStat referralStat){
        setTagInfo(dataBean.isSold_out(), dataBean.card_tags, dataBean.groupType, String.valueOf(dataBean.getDiscount()), dataBean.tags);
        activityTitle.setText(dataBean.getTitle());

        // The bean carries only an image name, so it is inserted into a fixed resize-and-crop URL
        // template before loading.
        String imageUrl = String.format("https://res.cdn.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_530/activities/%s", dataBean.getImage_url());
        ImageLoaderWrapper.displayImage(imageUrl, activityImage);

        // An empty market price is hidden here. Whenever the instant-voucher case below does not
        // apply, bindPrices runs again in its else branch, and its visibility choice replaces this
        // one.
        if (TextUtils.isEmpty(dataBean.getMarket_price())) {
            marketPrice.setVisibility(INVISIBLE);
        } else {
            bindPrices(dataBean);
        }
        // When isVoucherOutInstantly is true and the spec price is usable, the market price and
        // the separate lightning icon are hidden, and the sell price shows the spec description
        // behind an inline image.
        if (dataBean.isVoucherOutInstantly() && SpecPrice.isUsableSpecPrice(dataBean.spec_price)) {
            marketPrice.setVisibility(INVISIBLE);
            lightningImage.setVisibility(GONE);
            fromLeftText.setText(null);
            fromRightText.setText(null);
            ImageSpan lighting = new ImageSpan(getContext(), R.drawable.lightning_red);
            SpannableStringBuilder instant = new SpannableStringBuilder("instant").append(dataBean.spec_price.desc);
            // The span covers indices 0 to 7, exactly the seven characters of "instant", so that
            // placeholder word is drawn as the lightning drawable and only the description reads
            // as text.
            instant.setSpan(lighting, 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sellPrice.setText(instant);
        } else {
            lightningImage.setVisibility(dataBean.isVoucherOutInstantly() ? VISIBLE : GONE);
            bindPrices(dataBean);
        }

        boolean isShowVideo = !TextUtils.isEmpty(dataBean.getVideo_url());
        videoImage.setVisibility(isShowVideo ? VISIBLE : GONE);

        if (dataBean.isSold_out()) {
            saleOverText.setVisibility(VISIBLE);
            saleOverView.setVisibility(VISIBLE);
        } else {
            saleOverText.setVisibility(GONE);
            saleOverView.setVisibility(GONE);
        }

        // The listener is replaced on every bind and reads clickListener at click time, so a
        // listener set after binding still receives clicks.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.activityClicked(activityImage);
                }
            }
        });
    }

    /**
     * 处理价格
     */
    public final void bindPrices(PayResultRecommendBean.ResultBean.ActivitiesBean resBean) {
        //setup market price
        if (StringUtils.convertToDouble(resBean.getMarket_price(), 0.0) <= StringUtils.convertToDouble(resBean.getSell_price(), 0.0)) {
            // Both prices are parsed with 0.0 as the fallback, so an unparsable market price
            // counts as 0 and is hidden. For example, market 120 against sell 99 is shown, while
            // 99 against 99 is hidden.
            marketPrice.setVisibility(INVISIBLE);
        } else {
            marketPrice.setVisibility(VISIBLE);
            marketPrice.setPrice(resBean.getMarket_price());
        }

        // A usable spec price hides the market price whatever the comparison above decided.
        if (SpecPrice.isUsableSpecPrice(resBean.spec_price)) {
            marketPrice.setVisibility(INVISIBLE);
        }

        // The range labels are cleared first so a reused view keeps no words from an earlier bind.
        fromLeftText.setText(null);
        fromRightText.setText(null);

        String minPrice = resBean.fromPrice;
        String maxPrice = resBean.toPrice;

        // Unless both ends of the range are present, the plain sell price is shown. With both, the
        // lower bound is shown, and the surrounding words appear only when the two strings differ
        // and there is no spec-price description.
        if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice)) {
            sellPrice.setPrice(resBean.getSell_price(), resBean.spec_price);
        } else {
            sellPrice.setPrice(minPrice, resBean.spec_price);

            if (!minPrice.equals(maxPrice)) {
                if (resBean.spec_price == null || TextUtils.isEmpty(resBean.spec_price.desc)) {
                    String itemFromText = getContext().getString(R.string.activity_detail_from_price);
                    // The localized template is split around its braced placeholder: for "From {0}
                    // up", the left label gets "From " and the right label gets " up". A missing
                    // brace gives an empty label because of the "" fallback.
                    fromLeftText.setText(StringsKt.substringBefore(itemFromText, '{', ""));
                    fromRightText.setText(StringsKt.substringAfterLast(itemFromText, '}',""));
                }
            }

        }
    }

    public final void setTagInfo(boolean isSoldOut, @Nullable Map<String,String> cardTags, String groupType,String discount, @Nullable List<GroupItem.CardTag> tags){
        tagView.setTag(isSoldOut,cardTags,groupType,discount,tags);
    }


    public interface ActivityClickListener{
        void activityClicked(RoundedImageView roundedImageView);
    }

    public void setActivityClickListener(ActivityClickListener listener){
        this.clickListener = listener;
    }

    /**
     * This changes the image's existing layout params in place, which inflation into this layout
     * supplies. The null check only matters if the layout lacks the image id.
     */
    public void setActivityImageWidthHeight(int activityImageWidth,int activityImageHeight){
        if (activityImage != null){
            ViewGroup.LayoutParams resultLps = activityImage.getLayoutParams();
            resultLps.width = activityImageWidth;
            resultLps.height = activityImageHeight;
            activityImage.setLayoutParams(resultLps);
        }
    }
}
