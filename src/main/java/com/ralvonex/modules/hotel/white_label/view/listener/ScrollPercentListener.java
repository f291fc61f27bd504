package com.ralvonex.modules.hotel.white_label.view.listener;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;

/**
 * Title bar of the white-label hotel page over its header image: it fades in with the scroll
 * percent (0 to 1), switches the back, cart and more icons from white to coloured past half, and
 * shows the title and shadow once fully in.
 */
public class ScrollPercentListener implements DravoroTitleView.OnContentScrollPercent {

    private static final String TAG = "ScrollPercentListener";

    @Override
    public void onContentScrollPercent(DravoroTitleView titleView, float percent, int mDy) {
        try {
            ShoppingCartView cartView = (ShoppingCartView) titleView.getShoppingcartView();
            titleView.setAlpha(percent);
            if (percent > .5) {
                titleView.setLeftImg(R.drawable.back_red);
                cartView.changIcon(R.drawable.icon_shopping_cart_red);
                titleView.getRight3ImageBtn().setImageResource(R.drawable.title_icon_more_orange);
            } else {
                titleView.setLeftImg(R.drawable.back_android);
                cartView.changIcon(R.drawable.icon_shopping_cart_white);
                titleView.getRight3ImageBtn().setImageResource(R.drawable.title_icon_more_white);
            }
            if (percent >= 1) {
                titleView.setTitleName(R.string.hotel_white_label_entrance_hotel);
                titleView.setShadowVisible();
            } else {
                titleView.hidenTitle();
                titleView.setShadowGone();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }
}
