/*
 * Static helpers for product screens. One fades and recolours a title bar according to how far the
 * first row of a RecyclerView has scrolled. The others build text from string resources through
 * StringUtils.getStringByPlaceHolder: they choose a singular or plural resource by count, split
 * minutes into hours and minutes, or colour a points value. Every method needs a Context to
 * resolve resources.
 */
package com.ralvonex.europe_rail.product.biz;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public class ProductBiz {
    /**
     * 改变标题Title View的样式 通过滑动的距离
     *
     * @param titleView  TitleView
     * @param shadeSize  渐变的距离
     * @param manager    LinearLayoutManager
     */
    public static void changeTitleViewStyleByRecyclerViewScrollY(Context context, DravoroTitleView titleView, int shadeSize, LinearLayoutManager manager) {
        // A first visible position above 0 means row 0 has scrolled out, so the bar is made fully
        // opaque with shadow, dark title and black back icon without measuring any offset. An
        // empty list gives -1 and falls through to the lookup below, which finds no view and
        // returns.
        int firstVisibleItem = manager.findFirstVisibleItemPosition();

        if (firstVisibleItem > 0) {
            titleView.setShadowVisible();
            titleView.setAlpha(1);
            titleView.setTitleColor(ContextCompat.getColor(context, R.color.bt_black_87));
            titleView.setLeftImg(R.drawable.back_black);
            return;
        }

        View firstVisibilityView = manager.findViewByPosition(0);
        if (firstVisibilityView == null) {
            return;
        }
        // Distance row 0 has moved up, in pixels. With shadeSize 200, an offset of 50 gives alpha
        // 0.25 and no shadow, and anything beyond 200 gives full alpha with shadow.
        int offsetY = Math.abs(firstVisibilityView.getTop());

        if (offsetY > shadeSize) {
            titleView.setShadowVisible();
            titleView.setAlpha(1);
        } else {
            titleView.setShadowInvisible();
            titleView.setAlpha((float) offsetY / shadeSize);
        }

        // Colours switch at half the fade distance, halved by the shift. With shadeSize 200,
        // offsets above 100 use the dark title and black back icon, and smaller ones use the white
        // title and the other icon. So at offset 120 the bar is 0.6 opaque with dark text.
        if (offsetY > shadeSize >> 1) {
            titleView.setTitleColor(ContextCompat.getColor(context, R.color.bt_black_87));
            titleView.setLeftImg(R.drawable.back_black);
        } else {

            titleView.setTitleColor(ContextCompat.getColor(context,R.color.white));
            titleView.setLeftImg(R.drawable.back_android);
        }

    }

    /**
     * 将分钟转化成小时分钟形式
     *
     * @param minutes 分钟
     * @return 小时分钟
     */
    public static String formatDuration(Context context, long minutes) {
        StringBuilder builder = new StringBuilder();
        try {
            // Integer division splits the total. 135 gives hour 2 and minute 15 and uses the
            // hours-and-minutes resource; 45 gives hour 0 and uses the minutes-only resource with
            // 45.
            long hour = minutes / 60;
            long minute = minutes % 60;
            if (hour == 0) {
                return StringUtils.getStringByPlaceHolder(context, R.string.pay_rail_time_cost_min,
                        new String[]{"mins"},
                        new String[]{String.valueOf(minute)});
            } else {
                return StringUtils.getStringByPlaceHolder(context, R.string.pay_rail_time_cost_hour_min,
                        new String[]{"hours", "mins"},
                        new String[]{String.valueOf(hour), String.valueOf(minute)});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if building the text throws; the builder is never appended to, so the
        // result is empty.
        return builder.toString();
    }

    public static String getChangeDescriptionWithPlural(Context context, int change) {
        String string;
        // Counts of 1 or less, including 0 and negatives, use the singular resource; the count is
        // passed as its decimal text.
        if (change > 1) {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_solutions_train_changes_plural, new String[] {"number"}, new String[] {change + ""});
        } else {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_solutions_train_changes, new String[] {"number"}, new String[] {change + ""});
        }
        return string;
    }

    public static String getPassengerNumberPromptWithPlural(Context context, int passengerNumber) {
        String string;
        if (passengerNumber > 1) {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_solutions_price_prompt_plural, new String[] {"number"}, new String[] {passengerNumber+""});
        } else {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_solutions_price_prompt, new String[] {"number"}, new String[] {passengerNumber+""});
        }

        return string;
    }

    public static String getAcrossDaysPromptWithPlural(Context context, String accrossDays) {
        String string;
        // The text is parsed only to choose the resource, and unparseable input counts as 0 and so
        // as singular. The original text, not the parsed number, fills the placeholder.
        if (StringUtils.convertToInt(accrossDays, 0) > 1) {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_round_trip_comfirm_accross_day_prompt_plural, new String[]{"numbers"}, new String[]{accrossDays});
        } else {
            string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_round_trip_comfirm_accross_day_prompt, new String[]{"numbers"}, new String[]{accrossDays});
        }
        return string;
    }

    public static CharSequence getCreditsPointsPromptText(Context context, String point) {
        String string = StringUtils.getStringByPlaceHolder(context, R.string.europe_rail_credits_prompt, new String[]{"numbers"}, new String[]{point});
        // Passes the filled prompt, the point text and the hex colour to the app's own
        // getColorString, which belongs to a different StringUtils from the one imported above.
        return com.ralvonex.utils.StringUtils.getColorString(string, point, "#6ac0c8");
    }
}
