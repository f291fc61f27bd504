/*
 * Caches the child views of one cart row so an adapter can bind them directly: the constructor
 * resolves every view by id once when the row is created, and the binding code then reads and
 * writes the public fields for each item shown in that row. The name text view also serves as the
 * anchor for the long-press menu.
 */
package com.ralvonex.modules.shopping_cart.implementation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.views.KTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvonex.R;
import com.ralvonex.view.KButton;
import com.ralvonex.view.PriceView;

/**
 * Row of a normal (non WiFi/SIM) cart item, layout item_shopping_cart.
 */
public class ShoppingCartItemHolder extends RecyclerView.ViewHolder {
    /**
     * Section header views: the label, the operate button and their container; which rows show
     * them is decided by the binding code, not here.
     */
    public KTextView mTvSectionLable;
    public KButton mBtnSectionOperate;
    public LinearLayout mLlSection;

    public RoundedImageView mImvIcon;
    public KTextView mTvName;
    public KTextView mTvTime;
    public KTextView mTvAmount;
    public AppCompatCheckBox mCheckBox;
    public KButton mBtnEdite;
    public KButton mBtnDelete;
    public PriceView mPriceView;
    public KTextView mTvPackage;

    public KTextView mTvExpireDesc;
    public LinearLayout mLlContent;
    public ImageView mImvIconCover;
    public View mVerticalDivider;

    /**
     * Each lookup runs once per created row, and a recycled row keeps these references, so binding
     * must reset every view it changes. An id missing from the inflated layout leaves its field
     * null.
     */
    public ShoppingCartItemHolder(View view) {
        super(view);
        mLlSection = view.findViewById(R.id.item_shop_ll_section);
        mBtnSectionOperate = view.findViewById(R.id.item_shop_btn_section_operate);
        mTvSectionLable = view.findViewById(R.id.item_shop_tv_section_lable);
        mImvIcon = view.findViewById(R.id.item_shop_imv_icon);
        mTvName = view.findViewById(R.id.item_shop_tv_name);
        mTvTime = view.findViewById(R.id.item_shop_tv_time);
        mTvAmount = view.findViewById(R.id.item_shop_tv_amount);
        mCheckBox = view.findViewById(R.id.item_shop_checkbox);
        mBtnEdite = view.findViewById(R.id.item_shop_btn_edite);
        mBtnDelete = view.findViewById(R.id.item_shop_btn_delete);
        mPriceView = view.findViewById(R.id.item_shop_price);
        mTvPackage = view.findViewById(R.id.item_shop_tv_package);
        mLlContent = view.findViewById(R.id.item_shop_ll_content);
        mImvIconCover = view.findViewById(R.id.item_shop_imv_icon_cover);
        mTvExpireDesc = view.findViewById(R.id.item_shop_tv_expire);
        mVerticalDivider = view.findViewById(R.id.item_shop_vertical_divider);
    }

    /**
     * The view a long-press menu is anchored to; null for rows without an activity name.
     */
    public View getActivityNameTv() {
        return mTvName;
    }
}
