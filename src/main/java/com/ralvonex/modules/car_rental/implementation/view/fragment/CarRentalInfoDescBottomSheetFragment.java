/*
 * Shows a title and a content text in a bottom sheet. newInstance stores both in the fragment
 * arguments under "title" and "content". onCreate copies them into fields and sets the
 * bottom-sheet theme, and onCreateView inflates the layout and initView writes the fields into the
 * two TextViews. Because the text lives in the arguments, it is restored when the fragment is
 * recreated.
 */
package com.ralvonex.modules.car_rental.implementation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralvonex.R;

public class CarRentalInfoDescBottomSheetFragment extends BottomSheetDialogFragment {
    public String title;
    public String content;

    public TextView titleView;
    public TextView contentView;

    /**
     * Runs from onCreateView, which comes after onCreate, so title and content are already read
     * from the arguments when they are set here.
     */
    private void initView(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.car_rental_package_dialog_title);
        contentView = (TextView) rootView.findViewById(R.id.car_rental_package_dialog_content);

        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * 传值初始化
     */
    public static CarRentalInfoDescBottomSheetFragment newInstance(String title, String desc) {
        // Stores the strings in the arguments, not in fields, so they survive when the system
        // recreates the fragment.
        CarRentalInfoDescBottomSheetFragment carRentalInfoDescBottomSheetFragment = new CarRentalInfoDescBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", desc);
        carRentalInfoDescBottomSheetFragment.setArguments(args);
        return carRentalInfoDescBottomSheetFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the sheet uses the
        // AppBottomSheetDialogTheme style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance and not with its plain constructor.
        title = getArguments().getString("title");
        content = getArguments().getString("content");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_car_rental_info_desc_bottom_dialog, container, false);
        initView(view);
        return view;
    }
}
