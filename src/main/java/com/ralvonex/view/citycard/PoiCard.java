/*
 * Fixed-size card for one point of interest. It inflates view_poi_card into itself, rounds its
 * corners and binds a CityBean.PoiItemBean onto an image, a city label with a cover, a distance
 * badge, a title, a subtitle, a visitor count, a type and up to three avatars. Each text field is
 * shown only when its value is non-empty and is set to GONE otherwise. The card's size ignores the
 * parent and is computed from the screen width, with a shorter height and a single-line title when
 * the current language is Chinese, ja_JP or ko_KR. Clicks go to a listener that can be set before
 * or after binding.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.view.rangeseekbar.Utils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.base_library.utils.ScreenUtil;
import java.util.List;

public class PoiCard extends CardView {

    protected KImageView headImage;
    protected KImageView destinationIcon;
    protected KTextView destinationText;
    protected CardView distanceCard;
    protected KTextView distanceText;
    protected KTextView typeText;
    protected KTextView titleText;
    protected KTextView descText;
    protected KTextView visitorText;
    protected KImageView avatar1;
    protected KImageView avatar2;
    protected KImageView avatar3;
    protected View coverView;
    /**
     * This field is read when the click happens, not when bindPoiData runs, so a listener set
     * after binding still receives the item.
     */
    protected OnItemClickedListener itemClickedListener;

    public PoiCard(@NonNull Context context) {
        this(context, null);
    }

    public PoiCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_poi_card, this,true);
        // The 6dp radius is converted to pixels. Zero elevation means CardView draws no shadow.
        setRadius(CommonUtil.dip2px(context,6.0F));
        this.setElevation(0.0f);
        initViews();
    }

    /**
     * True for any symbol LanguageUtils counts as Chinese, or exactly ja_JP or ko_KR. It is
     * checked once in initViews and again on every measure, so the title's line count is fixed at
     * construction while the height follows whatever language is current.
     */
    private boolean isCjkLanguage(){
        String currentLanguage = LanguageUtils.languageService().getCurrentLanguageSymbol();
        if (LanguageUtils.isZhLanguage(currentLanguage) ||
                TextUtils.equals(currentLanguage, "ja_JP") ||
                TextUtils.equals(currentLanguage, "ko_KR")){
            return true;
        }else {
            return false;
        }
    }

    protected void initViews() {
        headImage = findViewById(R.id.poi_image_head_kiv);
        destinationIcon = findViewById(R.id.poi_destination_icon_kiv);
        destinationText = findViewById(R.id.poi_destination_ktv);
        coverView = findViewById(R.id.poi_cover_view);
        distanceText = findViewById(R.id.poi_distance_ktv);
        distanceCard = findViewById(R.id.poi_distance_card);
        typeText = findViewById(R.id.poi_type_ktv);
        titleText = findViewById(R.id.poi_title_ktv);
        descText = findViewById(R.id.poi_desc_ktv);
        visitorText = findViewById(R.id.poi_visitor_ktv);
        avatar1 = findViewById(R.id.poi_avatar_1_ktv);
        avatar2 = findViewById(R.id.poi_avatar_2_ktv);
        avatar3 = findViewById(R.id.poi_avatar_3_ktv);
        // One title line in these languages and two otherwise, which matches the 20dp shorter
        // height onMeasure gives them (122dp against 142dp).
        if(isCjkLanguage()){
            titleText.setMaxLines(1);
        }else {
            titleText.setMaxLines(2);
        }
        // Fake bold thickens the glyphs through the paint, so no bold typeface is needed.
        titleText.getPaint().setFakeBoldText(true);
    }

    /**
     * A null item returns without touching any view, so the card keeps its previous binding. Every
     * branch below sets both the shown and hidden state, which lets the same card be rebound with
     * different data.
     */
    public void bindPoiData(final CityBean.PoiItemBean poiItem){
        if (poiItem == null){
            return;
        }
        headImage.load(poiItem.banner_url);
        if (!TextUtils.isEmpty(poiItem.city_name)){
            destinationIcon.setVisibility(VISIBLE);
            destinationText.setText(poiItem.city_name);
            // The cover follows the city label: it appears only when city_name is non-empty.
            coverView.setVisibility(VISIBLE);
        }else {
            destinationIcon.setVisibility(GONE);
            destinationText.setText("");
            coverView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(poiItem.distance)){
            distanceCard.setVisibility(VISIBLE);
            distanceText.setText(poiItem.distance);
        }else {
            distanceCard.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(poiItem.title)){
            titleText.setText(poiItem.title);
            titleText.setVisibility(VISIBLE);
        }else {
            titleText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(poiItem.sub_title)){
            descText.setText(poiItem.sub_title);
            descText.setVisibility(VISIBLE);
        }else {
            descText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(poiItem.visitors)){
            visitorText.setText(poiItem.visitors);
            visitorText.setVisibility(VISIBLE);
        }else {
            visitorText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(poiItem.poi_type)){
            typeText.setText(poiItem.poi_type);
            typeText.setVisibility(VISIBLE);
        }else {
            typeText.setVisibility(GONE);
        }
        List<String> avatarList = poiItem.avatars;
        // A null list skips the loop, and entries past the third are ignored. All avatars are
        // hidden first, so a shorter list on rebind shows only its own avatars.
        avatar1.setVisibility(GONE);
        avatar2.setVisibility(GONE);
        avatar3.setVisibility(GONE);
        if (avatarList != null && avatarList.size()>= 0){
            // Each index maps to one avatar view by position. Index 3 and above match no case and
            // do nothing.
            for (int i=0;i<poiItem.avatars.size();i++){
                switch (i){
                    case 0:
                        avatar1.setVisibility(VISIBLE);
                        avatar1.load(poiItem.avatars.get(0));
                        break;
                    case 1:
                        avatar2.setVisibility(VISIBLE);
                        avatar2.load(poiItem.avatars.get(1));
                        break;
                    case 2:
                        avatar3.setVisibility(VISIBLE);
                        avatar3.load(poiItem.avatars.get(2));
                        break;
                }
            }
        }
        // A new listener is installed on each bind and captures this poiItem, so a click always
        // reports the item bound last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickedListener listener = itemClickedListener;
                if (listener != null){
                    listener.itemClickedListener(poiItem);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is half of the screen after 80dp is removed. For example, on a 1080px screen where
        // both helpers convert dp at a factor of 3: 80dp is 240px, itemWidth is (1080-240)/2 =
        // 420, picHeight is 420*3/4 = 315, and the height is 315 + 426 = 741px, or 315 + 366 =
        // 681px in the CJK languages.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int itemWidth = (screenWidth - CommonUtil.dip2px(getContext(),80.0F)) / 2;
        int itemHeight;
        int picHeight = itemWidth * 3 / 4;
        itemHeight = picHeight + Utils.dp2px(getContext(),142.0F);
        if (isCjkLanguage()){
            itemHeight = picHeight + Utils.dp2px(getContext(),122.0F);
        }
        // Both specs are EXACTLY, so the parent's specs and layout params have no effect on the
        // card's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    public void setOnItemClickedListener(OnItemClickedListener listener){
        itemClickedListener = listener;
    }

    /**
     * Single callback that receives the item captured at the last bind.
     */
    public interface OnItemClickedListener{
        void itemClickedListener(CityBean.PoiItemBean bean);
    }
}
