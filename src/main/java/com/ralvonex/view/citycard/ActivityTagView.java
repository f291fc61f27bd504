/*
 * Shows the tag row of an activity card in one of two modes. When server-built card tags arrive,
 * setTag fills the flow layout with gradient chips from createTagView and hides the older layout.
 * Otherwise it uses the older layout, where the skip-line text, the discount text and one property
 * text are each shown or hidden from the string map. showTags picks which property tag wins, and
 * its show methods all write to the one shared activityPropertyTv, so only one property tag is
 * visible at a time. Subclasses change behaviour by overriding the show and set methods that
 * setTag calls.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

import java.util.List;
import java.util.Map;

/**
 * 活动模板属性标签View
 */
public class ActivityTagView extends LinearLayout {
    public TextView activityPropertyTv;
    public TextView skipLineTv;
    //折扣标签，showDiscount方法中做了是否显示的判断
    public TextView discountTagTv;
    public FlowLayout flowLayout;
    //老标签布局
    public LinearLayout oldTagLayout;

    public ActivityTagView(Context context) {
        this(context, null);
    }


    public ActivityTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view (attachToRoot true) before initViews looks up the
     * children, because the lookups need the inflated children.
     */
    public ActivityTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_activity_property_tag, this, true);
        initViews();
    }

    public final void initViews() {
        activityPropertyTv = (TextView) findViewById(R.id.activity_property_tv);
        skipLineTv = (TextView) findViewById(R.id.skip_line_tv);
        discountTagTv = (TextView) findViewById(R.id.discount_tag_tv_1);
        oldTagLayout = findViewById(R.id.old_tag_layout);
        flowLayout = findViewById(R.id.flow_layout);
    }

    /**
     * Builds one chip from a card tag: a left-to-right linear gradient between the two background
     * colours, 2dp corners and coloured text. Colour strings go through Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot read. Inflating with a null root
     * drops the root layout parameters of the chip layout, so the flow layout supplies its own
     * when the chip is added.
     */
    public final View createTagView(GroupItem.CardTag cardTag) {
        TextView retView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_activity_card_tag, null);
        int[] colors = new int[]{Color.parseColor(cardTag.background_color_left), Color.parseColor(cardTag.background_color_right)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        retView.setBackground(drawable);
        // The radius is set after setBackground and still takes effect, because the view keeps
        // this same drawable object.
        drawable.setCornerRadius(CommonUtil.dip2px(getContext(), 2));
        retView.setText(cardTag.text);
        retView.setTextColor(Color.parseColor(cardTag.text_color));
        return retView;
    }

    /**
     * showTags calls this hook when the map has editor_choice. Here it leaves the property text as
     * it is; HotelActivityTagView overrides it to hide the text.
     */
    public void showEditorChoice(Map<String, String> tagMap) {
    }

    /**
     * 热销标签：在MainActivity中 template_id == 5 时隐藏，其余情况显示
     */
    public final void showBestseller(Map<String, String> tagMap, String template_id) {
        boolean isTemplateOfSpcialOffer = TextUtils.equals(template_id, "3");
        boolean isTemplateOfDaikou = TextUtils.equals(template_id, "5");

        // Outside MainActivity the bestseller text shows for every template id.
        if (!(getContext() instanceof MainActivity)) {
            activityPropertyTv.setVisibility(VISIBLE);
            activityPropertyTv.setText(tagMap.get("bestseller"));
            return;
        }

        if (isTemplateOfDaikou) {
            activityPropertyTv.setVisibility(GONE);
            return;
        }

        //剩下的条件为：MainActivity && template_id != 5
        activityPropertyTv.setVisibility(VISIBLE);
        activityPropertyTv.setText(tagMap.get("bestseller"));
    }

    public final void showNewActivity(Map<String, String> tagMap, String template_id) {
        activityPropertyTv.setVisibility(VISIBLE);
        activityPropertyTv.setText(tagMap.get("new_activity"));
    }

    /**
     * The discount chip shows only when the map has a percentage_off key and the parsed discount
     * is 1 to 99. For example "30" shows the text with "30" filled in for the placeholder x, while
     * "0", "100" or a null map hides it. The raw string, not the parsed int, is what gets
     * displayed.
     */
    public void showDiscount(Map<String, String> tagMap, String discount) {
        int discountInt = StringUtils.convertToInt(discount, 0);
        if (tagMap == null || !tagMap.containsKey("percentage_off") || discountInt <= 0 || discountInt >= 100) {
            discountTagTv.setVisibility(GONE);
            return;
        }
        discountTagTv.setVisibility(VISIBLE);
        discountTagTv.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_discount_info_5_24, "x", discount));
    }


    /**
     * Applies one property tag in fixed priority: editor_choice, then bestseller, then
     * new_activity. A map holding both bestseller and new_activity shows only the bestseller text.
     * With none of these keys, or with a null map, the text is hidden.
     */
    public void showTags(Map<String, String> tagMap, String template_id) {
        if (tagMap != null) {
            if (tagMap.containsKey("editor_choice")) {
                showEditorChoice(tagMap);
            } else if (tagMap.containsKey("bestseller")) {
                showBestseller(tagMap, template_id);
            } else if (tagMap.containsKey("new_activity")) {
                showNewActivity(tagMap, template_id);
            } else {
                activityPropertyTv.setVisibility(GONE);
            }
        } else {
            activityPropertyTv.setVisibility(GONE);
        }
    }


    public void setSkipLineTag(@Nullable Map<String, String> tagMap) {
        if (tagMap != null && tagMap.containsKey("skip_the_line")) {
            skipLineTv.setVisibility(VISIBLE);
            skipLineTv.setText(tagMap.get("skip_the_line"));
        } else {
            skipLineTv.setVisibility(GONE);
        }
    }

    /**
     * Overloads View.setTag rather than overriding it. A non-empty cardTags list wins over tagMap
     * entirely, and the flow layout is cleared first so a rebound card does not keep its previous
     * chips. In the older mode, a sold-out item or an empty or null map hides all three texts;
     * otherwise the skip-line, discount and property tags are applied in that order.
     */
    public void setTag(boolean isSoldOut, @Nullable Map<String, String> tagMap, String template_id, String discount, @Nullable List<GroupItem.CardTag> cardTags) {
        if (cardTags != null && !cardTags.isEmpty()) {
            oldTagLayout.setVisibility(GONE);
            flowLayout.setVisibility(VISIBLE);
            flowLayout.removeAllViews();
            for (GroupItem.CardTag tag : cardTags) {
                flowLayout.addView(createTagView(tag));
            }
        } else {
            oldTagLayout.setVisibility(VISIBLE);
            flowLayout.setVisibility(GONE);
            if (isSoldOut || tagMap == null || tagMap.size() == 0) {
                discountTagTv.setVisibility(GONE);
                activityPropertyTv.setVisibility(GONE);
                skipLineTv.setVisibility(GONE);
                return;
            }
            setSkipLineTag(tagMap);
            showDiscount(tagMap, discount);
            showTags(tagMap, template_id);
        }
    }

}
