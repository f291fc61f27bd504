/*
 * Compound view that shows how a rail ticket is issued: mailed, collected at the departure
 * station, or printed at home. The constructor inflates its layout into itself and caches the
 * child views. A caller then picks one mode with setMailTicket, setPrintDeparture or
 * setPrintAtHome. Each of these toggles the mail block, station block and spacer, sets the option
 * name and points the info icon at the matching dialog. setNormalBackground and
 * setCancelBackground recolour the text independently of the mode.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单出票选项
 */
public class OrderDetailPrintOptionView extends ConstraintLayout {

    /**
     * PrintType values accepted by the colour methods, where only MAIL changes what they do.
     */
    public static final int MAIL = 1;//邮寄取票
    public static final int DEPARTURE = 2;//出发站取票
    public static final int HOME = 3;//在家打印

    @IntDef({MAIL,DEPARTURE,HOME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrintType{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{}

    public OrderDetailPrintOptionView(Context context) {
        this(context, null);
    }

    public OrderDetailPrintOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailPrintOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findView must run after it.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_print_option, this, true);
        // By default the view fills the parent's width and wraps its content's height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findView();
    }

    /**
     * Public child views, null until findView runs in the constructor. Callers may change them
     * directly.
     */
    public LinearLayout mMailTicketLayout, mDepartureTicketLayout;
    public TextView mMailNameTv, mMailPhoneTv, mMailAddressTv, mStationNameTv,mStationTitleTv;
    public TextView mPrintOptionTitleTv, mPrintOptionNameTv;
    public View mPlaceView;
    public ImageView mInfoImage;

    private void findView(){
        mPrintOptionNameTv = findViewById(R.id.print_option_name_tv);
        mInfoImage = findViewById(R.id.info_image);
        mMailNameTv = findViewById(R.id.mail_name_tv);
        mMailPhoneTv = findViewById(R.id.mail_phone_tv);
        mMailAddressTv = findViewById(R.id.mail_address_tv);
        mPrintOptionTitleTv = findViewById(R.id.print_option_title_tv);
        mPlaceView = findViewById(R.id.place_view);
        mMailTicketLayout = findViewById(R.id.mail_ticket_layout);
        mDepartureTicketLayout = findViewById(R.id.departure_ticket_layout);
        mStationNameTv = findViewById(R.id.station_name_tv);
        mStationTitleTv = findViewById(R.id.pick_up_station_title);
    }

    /**
     * Home printing hides both blocks and shows the spacer. Each mode call replaces the info
     * icon's listener, so the last mode set decides which dialog opens.
     */
    public void setPrintAtHome(){
        mPrintOptionNameTv.setText(getContext().getString(R.string.order_rail_ticket_option_print_home));
        mDepartureTicketLayout.setVisibility(GONE);
        mMailTicketLayout.setVisibility(GONE);
        mPlaceView.setVisibility(VISIBLE);
        mInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showPrintAtHomeDialog(getContext());
            }
        });

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setPrintDeparture(String code){
        mPlaceView.setVisibility(GONE);
        mPrintOptionNameTv.setText(getContext().getString(R.string.order_rail_ticket_option_departure_station));
        mDepartureTicketLayout.setVisibility(VISIBLE);
        mMailTicketLayout.setVisibility(GONE);
        // With a station code, the station name and the available-station title appear. With a
        // null or empty code, the name is hidden and the title shows the pickup notice instead.
        if (!TextUtils.isEmpty(code)){
            mStationNameTv.setVisibility(VISIBLE);
            mStationNameTv.setText(code);
            mStationTitleTv.setText(getContext().getString(R.string.order_print_ticket_available_station_desc));
        } else { // 如果code为空，显示取票须知
            mStationNameTv.setVisibility(GONE);
            mStationTitleTv.setText(getContext().getString(R.string.pay_rail_ticket_taking_notice));
        }
        mInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showPrintDeparture(getContext());
            }
        });
    }

    /**
     * Mail texts are recoloured only for MAIL, since the other modes hide them. The title and
     * option name are recoloured for every type, and the address gets the same colour as the
     * title.
     */
    public void setNormalBackground(@PrintType int printType){
        if (printType == MAIL){
            mMailNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
            mMailPhoneTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
            mMailAddressTv.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_mid_38));
        }
        mPrintOptionTitleTv.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_mid_38));
        mPrintOptionNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
    }

    /**
     * The cancelled state paints every affected text in the single activity_origin_price colour.
     */
    public void setCancelBackground(@PrintType int printType){
        if (printType == MAIL){
            mMailNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
            mMailPhoneTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
            mMailAddressTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        }
        mPrintOptionTitleTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mPrintOptionNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
    }

    /**
     * mailInfo must be non-null. The phone is shown as "( +", country code, a space, the number
     * and ")", e.g. code "44" and number "7700" give "( +44 7700)".
     */
    public void setMailTicket(OrderDetailBean.MailInfo mailInfo){
        mDepartureTicketLayout.setVisibility(GONE);
        mMailTicketLayout.setVisibility(VISIBLE);
        mPlaceView.setVisibility(GONE);
        mPrintOptionNameTv.setText(getContext().getString(R.string.order_rail_ticket_option_mail));
        mMailNameTv.setText(mailInfo.username);
        mMailPhoneTv.setText("( +" + mailInfo.country_code + " " + mailInfo.phone_number + ")");
        mMailAddressTv.setText(mailInfo.summary);
        mInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showMailingDialog(getContext());
            }
        });

    }

}
