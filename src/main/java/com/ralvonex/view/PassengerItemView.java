/*
 * Renders one traveler row: an add-traveler prompt when the traveler has no name yet, or the name
 * under a numbered label with the traveler type. bindDataOnView must run before taps do anything,
 * because the click handler exits while travelerInfo is null. It stores the host activity, the
 * traveler and a 1-based tag, which the handler passes to the traveler editing screen along with
 * the frozen flag. checkInfos lets the host validate rows and highlights an unnamed one; froze
 * gives the row a read-only look and makes later taps open the editor in frozen mode.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.ralvonex.modules.pay.model.RailTravelerInfo;
import com.ralvonex.modules.pay.view.RailTravelerAddActivity;

import com.dravoro.base_library.utils.StringUtils;

public class PassengerItemView extends LinearLayout {

    private TextView nameText;
    private TextView labelText;
    private LinearLayout contentLayout;
    private ImageView iconImage;
    private View dividerView;

    private String travelerTag;
    private Activity hostActivity;
    private RailTravelerInfo travelerInfo;

    /**
     * Passed to the editing screen on each tap, and it decides which colour the name gets after
     * that tap.
     */
    private boolean frozen = false;

    public PassengerItemView(Context context) {
        this(context, null);
    }

    public PassengerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassengerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_passenger_item, this, true);

        nameText = (TextView) findViewById(R.id.passenger_tv_name);
        labelText = (TextView) findViewById(R.id.passenger_tv_lable);
        contentLayout = (LinearLayout) findViewById(R.id.passenger_ll_content);
        iconImage = (ImageView) findViewById(R.id.passenger_imv_icon);
        dividerView = findViewById(R.id.passenger_divider);

        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a successful bindDataOnView are ignored.
                if (travelerInfo == null)
                    return;

                RailTravelerAddActivity.goRailTraveler(hostActivity,
                        travelerInfo,
                        travelerTag,
                        frozen);
                // Resetting the colour after opening the editor also clears the highlight that
                // checkInfos puts on an unnamed row.
                if (frozen) {
                    nameText.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
                } else {
                    nameText.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                }
            }
        });

        this.setOrientation(VERTICAL);
    }

    public void bindDataOnView(Activity hostActivity,
                               RailTravelerInfo travelerInfo,
                               int index,
                               boolean isLast) {
        if (travelerInfo == null) {
            return;
        }

        // index is 0-based, so index 0 gives 1; this number appears in the prompt or label and
        // becomes the traveler tag.
        int num = index + 1;

        String name = travelerInfo.getName();

        // A null or empty name means the traveler is still to be filled in: the label is hidden,
        // the add icon is shown and the prompt is filled with the number and type text.
        if (TextUtils.isEmpty(name)) {
            labelText.setVisibility(GONE);
            iconImage.setImageResource(R.drawable.icon_add_black);
            String s = StringUtils.getStringByPlaceHolder(getContext(), R.string.pay_rail_passenger_add_notice,
                    new String[]{"Number", "Unit Type"},
                    new String[]{String.valueOf(num), getTypeStr(getContext(), travelerInfo.type)});
            nameText.setText(s);
        } else {
            labelText.setVisibility(VISIBLE);
            iconImage.setImageResource(R.drawable.icon_edit_black);
            nameText.setText(name);

            String title = getContext().getResources().getString(R.string.order_rail_euiope_passenger_title);
            // For index 1 and type "adult" this gives the title resource, then " 2(", the adult
            // type text and ")".
            labelText.setText(title + " " + num + "(" + getTypeStr(getContext(), travelerInfo.type) + ")");
        }

        // These are stored only after a non-null traveler; a null one returns earlier and leaves
        // the previous binding in place.
        this.hostActivity = hostActivity;
        this.travelerInfo = travelerInfo;
        this.travelerTag = String.valueOf(num);

        // The divider is hidden for the last row and shown for every other row.
        if (isLast) {
            dividerView.setVisibility(INVISIBLE);
        } else {
            dividerView.setVisibility(VISIBLE);
        }
    }

    /**
     * type must not be null, since switching on a null String throws NullPointerException; any
     * other unlisted value falls through to the passholder text.
     */
    public static String getTypeStr(Context context, String type) {
        switch (type) {
            case "adult":
                return context.getString(R.string.order_rail_passenger_type_adult);
            case "child":
                return context.getString(R.string.order_rail_passenger_type_child);
            case "senior":
                return context.getString(R.string.order_rail_passenger_type_senior);
            case "youth":
                return context.getString(R.string.order_rail_passenger_type_youth);
        }

        return context.getString(R.string.order_rail_passenger_type_passholder);
    }

    /**
     * Returns true when nothing is bound or the name is filled; returns false and colours the name
     * with the highlight colour when the name is empty.
     */
    public boolean checkInfos() {
        if (travelerInfo == null)
            return true;

        if (TextUtils.isEmpty(travelerInfo.getName())) {
            nameText.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
            return false;
        }

        return true;
    }

    /**
     * Hides the add/edit icon and greys both texts; taps still open the editor, but with frozen
     * passed as true.
     */
    public void froze() {
        frozen = true;
        iconImage.setVisibility(GONE);
        nameText.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
        labelText.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
    }

    public RailTravelerInfo getRailTravelerInfo() {
        return travelerInfo;
    }

    public String getTravelerTag() {
        return travelerTag;
    }

}
