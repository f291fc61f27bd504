/*
 * Restyles the title bar as content scrolls, based on the visible percentage that DravoroTitleView
 * reports. The title's alpha follows the percentage. At 0.5 the back, shopping-cart and more icons
 * switch from their white versions to the red and orange ones. Only at 1 or above are the title,
 * the subtitle and the shadow shown; the subtitle is the country name read from the
 * activity-scoped HotelVoucherViewModel. Any exception during an update is caught and logged, so a
 * failed cast or a missing view does not break scrolling.
 */
package com.ralvonex.modules.hotel_voucher.view.listener;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.dravoro.widget.ShoppingCartView;

public class HotelVoucherHeaderScrollListener implements DravoroTitleView.OnContentScrollPercent {

    public static final String TAG = "HotelVoucherHeaderScrollListener";

    /**
     * Used as the ViewModelProviders scope, so the HotelVoucherViewModel read here is the same
     * instance the rest of the activity uses.
     */
    private FragmentActivity mActivity;
    private ShoppingCartView mShoppingCartView;

    public HotelVoucherHeaderScrollListener(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onContentScrollPercent(DravoroTitleView titleView, float percent, int scroll) {

        try {
            // The cart view is looked up and cast once, on the first callback, and then cached;
            // this assumes every callback comes from the same title view.
            if (mShoppingCartView == null) {
                mShoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
            }

            //改变alpha，更新title的显示
            titleView.setAlpha(percent);

            // For example, percent 0.4 keeps the white icons and 0.6 switches to red and orange.
            // The icons are set again on every callback, not only when the threshold is crossed.
            if (percent > .5) {
                titleView.setLeftImg(R.drawable.back_red);
                mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_red);
                //  滑动超过一半时，改变右上角更多按钮的图标颜色
                titleView.getRight3ImageBtn().setImageResource(R.drawable.title_icon_more_orange);
            } else {
                titleView.setLeftImg(R.drawable.back_android);
                mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
                titleView.getRight3ImageBtn().setImageResource(R.drawable.title_icon_more_white);
            }


            //在title完全显示的时候，设置title和副title的内容，以及shadow的显示
            if (percent >= 1) {

                //  设置标题
                titleView.setTitleName(R.string.hotel_voucher_title);

                //  设置副标题
                titleView.setSubtitleName(ViewModelProviders.of(mActivity).get(HotelVoucherViewModel.class).getCountryName().getValue());
                //  显示阴影
                titleView.setShadowVisible();
            } else {
                //  隐藏标题
                titleView.hidenTitle();

                //  隐藏阴影
                titleView.setShadowGone();
            }

        } catch (Exception e) {
            // If an exception is thrown, the rest of that callback's updates are skipped; the next
            // scroll callback tries again from the top.
            LogUtil.e(TAG, e);
        }

    }
}
