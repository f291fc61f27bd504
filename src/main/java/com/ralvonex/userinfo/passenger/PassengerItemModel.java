/*
 * Binds one saved passenger to a row of the traveler layout in management mode. The row shows the
 * name, a delete control and an edit control, and hides the checkbox and the ticket type. It shows
 * an ID line only for a nonzero ID type. Taps on delete or edit hand the bound passenger back
 * through the OnPassengerItemClick callback that the adapter supplies, and the last-row flag only
 * decides whether the divider shows.
 */
package com.ralvonex.userinfo.passenger;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.book.model.PassengerContactsBean;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

public class PassengerItemModel extends EpoxyModelWithHolder<PassengerItemModel.ViewHolder> {

    /**
     * Taken from the holder's view on each bind and reused by setCompleteInformationStyle for the
     * colour and the ID type text.
     */
    private Context mContext;

    private PassengerContactsBean.PassengerBean mPassenger;
    private boolean mIsLastOne;

    private OnPassengerItemClick mOnPassengerItemClick;

    public PassengerItemModel(PassengerContactsBean.PassengerBean passenger, OnPassengerItemClick onPassengerItemClick, boolean isLastOne) {
        this.mPassenger = passenger;
        this.mIsLastOne = isLastOne;
        this.mOnPassengerItemClick = onPassengerItemClick;
    }

    @Override
    protected PassengerItemModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(PassengerItemModel.ViewHolder holder) {
        super.bind(holder);
        // This must run before setCompleteInformationStyle, because that method reads mContext.
        mContext = holder.mName.getContext();
        if (mPassenger != null) holder.mName.setText(mPassenger.name);

        // Background, divider and visibilities are set on every bind, because Epoxy can reuse a
        // holder and values from a previously bound row would otherwise remain.
        holder.mitemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // INVISIBLE rather than GONE keeps the divider's space on the last row.
        holder.mBottomLine.setVisibility(mIsLastOne ? View.INVISIBLE : View.VISIBLE);

        holder.mDelete.setVisibility(View.VISIBLE);
        holder.mCheck.setVisibility(View.GONE);
        holder.mTicketType.setVisibility(View.GONE);

        setCompleteInformationStyle(holder);
        // Both listeners capture this model's passenger, and a null callback makes both taps do
        // nothing.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnPassengerItemClick)
                    mOnPassengerItemClick.onDetelClick(mPassenger);
            }
        });
        holder.mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnPassengerItemClick)
                    mOnPassengerItemClick.onEditClick(mPassenger);
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_traveler_item;
    }


    /**
     * Caches the row's subviews once per holder; mitemView is the root of the inflated row.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mName;
        TextView mTicketType;
        TextView mIdMessage;
        ImageView mDelete;
        ImageView mModify;
        CheckBox mCheck;
        View mitemView;

        View mBottomLine;

        @Override
        protected void bindView(View itemView) {
            mitemView = itemView;
            mName = itemView.findViewById(R.id.china_rail_traveler_name);
            mTicketType = itemView.findViewById(R.id.china_rail_traveler_ticket_type);
            mIdMessage = itemView.findViewById(R.id.china_rail_traveler_msg);
            mDelete = itemView.findViewById(R.id.china_rail_traveler_delete);
            mModify = itemView.findViewById(R.id.china_rail_traveler_modify);
            mCheck = itemView.findViewById(R.id.china_rail_traveler_check);
            mBottomLine = itemView.findViewById(R.id.bottomLineView);
        }
    }

    /**
     * An id_type of 0 hides the ID line. Any other value shows it in grey as the type text, a
     * colon and the number, so type text T with number 123 gives "T:123".
     */
    private void setCompleteInformationStyle(PassengerItemModel.ViewHolder holder) {
        if (0 == mPassenger.id_type) {
            holder.mIdMessage.setVisibility(View.GONE);
        } else {
            holder.mIdMessage.setVisibility(View.VISIBLE);
            holder.mIdMessage.setTextColor(ContextCompat.getColor(mContext,R.color.gray_mid_38));
            String typeText = RailChinaPassengeBiz.getIdTypeText(mContext, mPassenger.id_type);
            String idNumStr = mPassenger.id_number;
            holder.mIdMessage.setText(typeText + ":" + idNumStr);
        }
        holder.mCheck.setEnabled(true);
    }

    /**
     * The adapter passes this callback into every row, and each method receives the passenger of
     * the tapped row.
     */
    interface OnPassengerItemClick {
        void onDetelClick(PassengerContactsBean.PassengerBean passenger);

        void onEditClick(PassengerContactsBean.PassengerBean passenger);
    }
}
