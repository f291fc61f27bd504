/*
 * Shows a bottom sheet with two tabs, pick-up and drop-off, and backs each tab with a
 * CarRentalPickDialogFragment page built from the ShopCollection passed to newInstance. initView
 * wires up the tab labels, recovers any pages the child fragment manager already holds, selects
 * the pick-up tab and shows its page. Each tab switch restyles the labels, then hides the other
 * page and shows or lazily creates the chosen one within a single child transaction. A fresh
 * transaction must be stored in the shared field before hideFragment runs, because hideFragment
 * queues its work on that field while showFragment queues on and commits the object it is given.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

public class CarRentalPickBottomSheetFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Bundle key for the serialized ShopCollection; newInstance writes it and initView reads it
     * back.
     */
    public static final String CONTENT_DATA = "content_data";
    /**
     * The two tags let initView find pages already added to the child fragment manager, for
     * example after the sheet is re-created, so it reuses them instead of adding duplicates.
     */
    private static final String TAG_PICK_UP = "car_rental_pick_up";
    private static final String TAG_DROP_OFF = "car_rental_drop_off";
    public TextView dropOffText;
    public TextView pickUpText;
    public CarRentalPickDialogFragment pickUpFragment;
    public CarRentalPickDialogFragment dropOffFragment;
    public LinearLayout tabLayout;

    public CarRentalBean.ShopCollection mShopCollection;
    public FragmentManager childFragmentManager;
    /**
     * Shared between hideFragment and showFragment. Callers assign a newly begun transaction here
     * and pass that same object to showFragment, so the hide and the show are committed together.
     */
    public FragmentTransaction transaction;

    public static CarRentalPickBottomSheetFragment newInstance(CarRentalBean.ShopCollection contentData) {
        Bundle args = new Bundle();
        args.putSerializable(CONTENT_DATA, contentData);
        CarRentalPickBottomSheetFragment fragment = new CarRentalPickBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Hides the page of the other tab before the selected one is shown.
    public final void hideFragment(boolean isPickUp) {
        // Only queues a hide. Nothing takes effect until showFragment commits the same
        // transaction. A page that was never created is skipped.
        if (isPickUp) {
            if (dropOffFragment != null) {
                transaction.hide(dropOffFragment);
            }
        } else {
            if (pickUpFragment != null) {
                transaction.hide(pickUpFragment);
            }
        }
    }

    /**
     * The first show of a tab creates its page from the matching shop and info list and adds it to
     * the ll_pick_drop_add container under its tag. Later shows only unhide the existing page.
     */
    public final void showFragment(boolean isPickUp, FragmentTransaction transaction) {
        if (isPickUp) {
            if (pickUpFragment == null) {
                // Assumes mShopCollection is not null; initView and onClick only call this when
                // it is.
                pickUpFragment = CarRentalPickDialogFragment.newInstance(mShopCollection.pickup_shop, mShopCollection.pickup_info_list);
                transaction.add(R.id.ll_pick_drop_add, pickUpFragment, TAG_PICK_UP);
            } else {
                transaction.show(pickUpFragment);
            }
        } else {
            if (dropOffFragment == null) {
                dropOffFragment = CarRentalPickDialogFragment.newInstance(mShopCollection.return_shop, mShopCollection.dropoff_info_list);
                transaction.add(R.id.ll_pick_drop_add, dropOffFragment, TAG_DROP_OFF);
            } else {
                transaction.show(dropOffFragment);
            }
        }
        // The commit ends this transaction. Committing a transaction twice throws
        // IllegalStateException, which is why onClick begins a new one for every tab switch.
        transaction.commit();
    }

    @Override
    public int getDialogHeight(Context context) {
        // Takes 70% of the screen height, truncated by the int cast. For example, 2001 px gives
        // 1400.7, which becomes 1400. The height is read through getContext(), so the context
        // argument is not used.
        return (int) (ScreenUtil.getScreenHeight(getContext()) * 0.7);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_car_rental_pick_drop_bottom_sheet, container);
    }

    @Override
    public void initView(View rootView) {
        pickUpText = (TextView) rootView.findViewById(R.id.tv_pick_up);
        dropOffText = (TextView) rootView.findViewById(R.id.tv_drop_off);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.car_rental_ll_tab);
        pickUpText.setOnClickListener(this);
        dropOffText.setOnClickListener(this);

        childFragmentManager = getChildFragmentManager();
        // findFragmentByTag returns null when no page exists yet. A null page makes showFragment
        // create and add one on first use.
        pickUpFragment = (CarRentalPickDialogFragment) childFragmentManager.findFragmentByTag(TAG_PICK_UP);
        dropOffFragment = (CarRentalPickDialogFragment) childFragmentManager.findFragmentByTag(TAG_DROP_OFF);
        transaction = childFragmentManager.beginTransaction();
        // The pick-up tab starts out selected, matching the page shown just below.
        setStyleText(true);
        mShopCollection = (CarRentalBean.ShopCollection) getArguments().getSerializable(CONTENT_DATA);
        // With no shop data, no page is added and the tab area stays empty.
        if (mShopCollection != null) {
            hideFragment(true);
            showFragment(true, transaction);
        }
    }

    @Override
    public void onClick(View v) {
        if (mShopCollection == null) {
            return;
        }
        // Begins a new transaction because the one used for the previous switch has already been
        // committed.
        transaction = childFragmentManager.beginTransaction();
        // Only the two tab labels have this listener. Any other id falls through and does nothing.
        if (v.getId() == R.id.tv_pick_up) {
            setStyleText(true);
            hideFragment(true);
            showFragment(true, transaction);
        } else if (v.getId() == R.id.tv_drop_off) {
            setStyleText(false);
            hideFragment(false);
            showFragment(false, transaction);
        }
    }

    /**
     * Gives the selected label the orange_1 colour and the other label activity_title, and swaps
     * the tab strip background to match.
     */
    public void setStyleText(boolean isPickUp) {
        if (isPickUp) {
            tabLayout.setBackground(getContext().getResources().getDrawable(R.drawable.android_car_rental_drop));
            pickUpText.setTextColor(getContext().getResources().getColor(R.color.orange_1));
            dropOffText.setTextColor(getContext().getResources().getColor(R.color.activity_title));
        } else {
            tabLayout.setBackground(getContext().getResources().getDrawable(R.drawable.android_car_rental_pick));
            dropOffText.setTextColor(getContext().getResources().getColor(R.color.orange_1));
            pickUpText.setTextColor(getContext().getResources().getColor(R.color.activity_title));
        }
    }
}
