/*
 * Fades a DravoroTitleView in as content scrolls, and swaps its icons, title and share controls by
 * scroll percent. Alpha follows the percent directly, and above 0.5 the back and cart icons turn
 * red. At 1 or more the title, the shadow and, when enabled, the title-bar share icon appear,
 * while the ISetShareBtn callback hides the page's own share button; below 1 both are reversed.
 * The share-icon flag is read on every callback, so setTitleNeedShowShareIcon takes effect at the
 * next one.
 */
package com.ralvonex.modules.activity_detail.common.listener;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.ralvonex.view.ShoppingCartView;

public class ActivityTitleScroll implements DravoroTitleView.OnContentScrollPercent {

    public String mTitle;
    private static final String TAG = "ActivityTitleScroll";
    private ShoppingCartView mShoppingCartView;
    private boolean mIsTitleNeedShowShareIcon = true;
    public ISetShareBtn mSetShareBtnItf;
    private FragmentActivity mFragmentActivity;

    public ActivityTitleScroll(FragmentActivity fragmentActivity, String title, ISetShareBtn iSetShareBtn){
        mFragmentActivity = fragmentActivity;
        mTitle = title;
        mSetShareBtnItf = iSetShareBtn;
    }

    @Override
    public void onContentScrollPercent(DravoroTitleView mDravoroTitleView, float percent, int position) {
        LogUtil.e(TAG, "percent----" + percent);
        try {
            // The cart view is fetched from the title view once and cached; the cast assumes it is
            // a ShoppingCartView.
            if (mShoppingCartView == null) {
                mShoppingCartView = (ShoppingCartView) mDravoroTitleView.getShoppingcartView();
            }
            mDravoroTitleView.setAlpha(percent);
            // Example: percent 0.6 gives red icons at alpha 0.6, but the title stays hidden until
            // percent reaches 1.
            if (percent > 0.5) {
                mDravoroTitleView.setLeftImg(R.drawable.back_red);
                mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_red);
            } else {
                mDravoroTitleView.setLeftImg(R.drawable.back_android);
                mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
            }
            if (percent >= 1f) {
                mDravoroTitleView.setTitleName(mTitle);
                mDravoroTitleView.setShadowVisible();
                if (mIsTitleNeedShowShareIcon) {
                    mDravoroTitleView.setRightImg2(R.drawable.icon_activity_share);
                }
                if (mSetShareBtnItf != null) {
                    mSetShareBtnItf.setShareBtnShow(false);
                }
            } else {
                mDravoroTitleView.hidenTitle();
                mDravoroTitleView.setShadowGone();
                //do not show the share icon
                mDravoroTitleView.setRightImg2(0);
                if (mSetShareBtnItf != null) {
                    mSetShareBtnItf.setShareBtnShow(true);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bad cast or a null cart view, is logged and not rethrown.
            LogUtil.e(TAG, e);
        }
    }

    /**
     *
     * @param needShareIconFlag true: need <br/> false: no need.<br/>
     *            default flag is "true".
     */
    public void setTitleNeedShowShareIcon(boolean needShareIconFlag) {
        mIsTitleNeedShowShareIcon = needShareIconFlag;
    }

}
