/*
 * View contract for the voucher screens that exposes the hosting FragmentActivity.
 */
package com.ralvonex.modules.hotel_voucher.base;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.base_library.base.IBaseView;

public interface IBaseHotelVoucherView extends IBaseView {
    FragmentActivity getActivity();
}
