/*
 * Builds the bottom action bar of a reservation screen: a wish button, a reserve area, a packages
 * area, a sold-out area and a shadow above them. It inflates its layout into itself and caches the
 * child views once. Callers choose which areas show, either by passing an IBottomOperationStatus
 * to setOperationStatus or by calling showNormal or showSoldOut, and attach click handlers through
 * the setters. Each state call sets the visibility of all three areas together.
 */
package com.ralvonex.modules.fnb_module.reserve.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dravoro.R;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;

public class FnbBottomOperationView extends LinearLayout {

    private ImageButton addWishButton;

    private FrameLayout reserveFrame;
    private TextView reserveText;

    private FrameLayout packagesFrame;

    private TextView packagesText;

    private FrameLayout soldOutFrame;

    private TextView soldOutText;

    private View shadowView;

    public FnbBottomOperationView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FnbBottomOperationView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors end here. The ids looked up below must exist in the inflated layout;
     * otherwise the fields stay null and later setters throw NullPointerException.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the layout's views become children of this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_fnb_event_detail_bottom_reserve_booking, this, true);

        shadowView = findViewById(R.id.shadowView);

        addWishButton = findViewById(R.id.addWishIb);

        reserveFrame = findViewById(R.id.reserve_fl);
        reserveText = findViewById(R.id.reserve_tv);

        packagesFrame = findViewById(R.id.packages_fl);
        packagesText = findViewById(R.id.packages_tv);

        soldOutFrame = findViewById(R.id.soldOutFl);
        soldOutText = findViewById(R.id.soldOutTv);
    }

    public ImageButton getAddWishIb() {
        return addWishButton;
    }

    public TextView getPackagesTv() {
        return packagesText;
    }

    public TextView getReserveTv() {
        return reserveText;
    }

    public TextView getSoldOutTv() {
        return soldOutText;
    }

    public void setAddReserveClickListener(OnClickListener onClickListener) {
        reserveText.setOnClickListener(onClickListener);
    }

    public void setAddWishClickListener(OnClickListener onClickListener) {
        addWishButton.setOnClickListener(onClickListener);
    }

    /**
     * Maps the status code to a layout. Code 1 shows only reserve, 3 shows reserve and packages,
     * and 4 shows only sold out. Code 2 or any other value shows only packages, through
     * showBookingState. Each branch reads from the status only the text it displays.
     */
    public void setOperationStatus(IBottomOperationStatus reserveStatus) {
        int viewStatus = reserveStatus.getViewStatus();

        if (viewStatus == 1) {
            reserveFrame.setVisibility(VISIBLE);
            packagesFrame.setVisibility(GONE);
            soldOutFrame.setVisibility(GONE);
            reserveText.setText(reserveStatus.getAddCartText());
        } else if (viewStatus == 2) {
            showBookingState(reserveStatus);
        } else if (viewStatus == 3) {
            reserveFrame.setVisibility(VISIBLE);
            packagesFrame.setVisibility(VISIBLE);
            soldOutFrame.setVisibility(GONE);
            reserveText.setText(reserveStatus.getAddCartText());
            packagesText.setText(reserveStatus.getBookText());
        } else if (viewStatus == 4) {
            reserveFrame.setVisibility(GONE);
            packagesFrame.setVisibility(GONE);
            soldOutFrame.setVisibility(VISIBLE);
            soldOutText.setText(reserveStatus.getUnableText());
        } else {
            showBookingState(reserveStatus);
        }
    }

    /**
     * Code 2 and the fallback branch both use this, so an unknown status code still leaves the
     * packages button showing.
     */
    private void showBookingState(IBottomOperationStatus reserveStatus) {
        reserveFrame.setVisibility(GONE);
        packagesFrame.setVisibility(VISIBLE);
        soldOutFrame.setVisibility(GONE);
        packagesText.setText(reserveStatus.getBookText());
    }

    public void setPackageClickListener(OnClickListener onClickListener) {
        packagesText.setOnClickListener(onClickListener);
    }

    public void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSoldOutClickListener(OnClickListener onClickListener) {
        soldOutText.setOnClickListener(onClickListener);
    }

    /**
     * Unlike status 3, this keeps the current texts and changes only visibility.
     */
    public void showNormal() {
        soldOutFrame.setVisibility(GONE);
        packagesFrame.setVisibility(VISIBLE);
        reserveFrame.setVisibility(VISIBLE);
    }

    /**
     * Takes a string resource id rather than text. getString throws if the id is not a string
     * resource.
     */
    public void showSoldOut(@StringRes int soldStringRes) {
        soldOutFrame.setVisibility(VISIBLE);
        packagesFrame.setVisibility(GONE);
        reserveFrame.setVisibility(GONE);
        soldOutText.setText(getResources().getString(soldStringRes));
    }
}
