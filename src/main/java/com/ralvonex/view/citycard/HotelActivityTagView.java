/*
 * Tag row variant for hotel cards that never shows the skip-line text or the server card tags. Its
 * setTag ignores cardTags, shows the discount from the number alone unless the item is sold out,
 * and routes the map through the inherited showTags. An editor_choice entry here hides the
 * property text instead of leaving it as it is.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.util.AttributeSet;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

import java.util.List;
import java.util.Map;

public class HotelActivityTagView extends ActivityTagView{

    public HotelActivityTagView(Context context) {
        super(context);
    }

    public HotelActivityTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelActivityTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showEditorChoice(Map<String, String> tagMap) {
        activityPropertyTv.setVisibility(GONE);
    }

    /**
     * 折扣百分比在0到100之间时显示折扣标签，不检查tagMap
     */
    @Override
    public void showDiscount(Map<String, String> tagMap, String discount) {
        int discountInt = StringUtils.convertToInt(discount, 0);
        if (discountInt <= 0 || discountInt >= 100) {
            discountTagTv.setVisibility(GONE);
            return;
        }
        discountTagTv.setVisibility(VISIBLE);
        discountTagTv.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_discount_info_5_24, "x", discount));
    }

    @Override
    public void setSkipLineTag(Map<String, String> tagMap) {
        skipLineTv.setVisibility(GONE);
    }

    @Override
    public void setTag(boolean isSoldOut, Map<String, String> tagMap, String template_id, String discount, List<GroupItem.CardTag> cardTags) {
        //折扣
        if (!isSoldOut) {
            showDiscount(tagMap, discount);
        } else {
            discountTagTv.setVisibility(GONE);
        }

        //标签
        if (isSoldOut || tagMap == null) {
            activityPropertyTv.setVisibility(GONE);
        } else {
            showTags(tagMap, template_id);
        }
        skipLineTv.setVisibility(GONE);
    }

}
