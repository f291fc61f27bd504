/*
 * Renders a two-option seat-class switch in an Epoxy list, with second class on one side and first
 * class on the other. The model reports the shown class and each switch to the adapter callback.
 * The constructor fixes the package prices, the callback and the starting class. bind styles both
 * labels, installs click listeners and picks the container background from
 * mIsSecondClassSeatSelected. The click listeners flip that flag, call changeSeatType and restyle
 * both labels in place, so the flag and the two sold-out flags are state shared by bind, the style
 * helpers and the listeners.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailTrainDetailAdapter;

public class EuropeRailChangeSeatModel extends EpoxyModelWithHolder<EuropeRailChangeSeatModel.ViewHolder>{
    private Context mContext;
    /**
     * Which class is highlighted. It starts from the constructor argument and is flipped by the
     * click listeners, so a later bind of the same model shows the last click rather than the
     * original argument.
     */
    private boolean mIsSecondClassSeatSelected = false;
    /**
     * Set by the style helpers when that class's price list is null or empty. The other class's
     * click listener reads it, so the label it demotes keeps its sold-out line.
     */
    private boolean mSecondClassSoldOut;
    private boolean mFirstClassSoldOut;
    private final EuropeRailTrainDetailAdapter.CallBack mCallBack;
    private final EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean mPackagePrices;

    public EuropeRailChangeSeatModel(Context context,
                                     EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean packagePrices,
                                     boolean isSecondClassSeatSelected,
                                     EuropeRailTrainDetailAdapter.CallBack callBack) {
        this.mContext=context;
        this.mPackagePrices=packagePrices;
        this.mIsSecondClassSeatSelected=isSecondClassSeatSelected;
        this.mCallBack=callBack;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(EuropeRailChangeSeatModel.ViewHolder holder) {
        super.bind(holder);
        // Only the unselected class is checked against its prices. The selected class has its
        // sold-out flag cleared and is drawn highlighted without a price check. Its listener does
        // nothing until a click on the other class has flipped the flag; after that, a click here
        // switches back.
        if (this.mIsSecondClassSeatSelected) {
            this.mSecondClassSoldOut=false;
            holder.mSecondClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat)));
            // click
            holder.mSecondClassSeatsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsSecondClassSeatSelected) {
                        mIsSecondClassSeatSelected = true;
                        mCallBack.changeSeatType(true, mPackagePrices);
                        holder.mContainerCL.setBackgroundResource(R.drawable.traintype_left);
                        holder.mSecondClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat)));
                        holder.mFirstClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat),mFirstClassSoldOut));
                    }
                }
            });
            // Styles the unselected first-class label. It is drawn greyed, or greyed with a
            // sold-out line and no listener when first_class_prices is null or empty.
            setFirstClassTextStyle(holder);
        } else {
            // Mirror of the branch above, for a model that starts with first class selected.
            this.mFirstClassSoldOut=false;
            holder.mFirstClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat)));
            holder.mFirstClassSeatsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsSecondClassSeatSelected) {
                        mIsSecondClassSeatSelected = false;
                        mCallBack.changeSeatType(false, mPackagePrices);
                        holder.mContainerCL.setBackgroundResource(R.drawable.traintype_right);
                        holder.mFirstClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat)));
                        holder.mSecondClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat),mSecondClassSoldOut));
                    }
                }
            });
            // Styles the unselected second-class label. A sold-out second class loses its listener
            // here.
            setSecondClassTextStyle(holder);
        }

        // The background follows the flag after the labels are styled. traintype_left goes with
        // second class selected and traintype_right with first class, the same pairing the click
        // listeners use.
        if (mIsSecondClassSeatSelected) {
            holder.mContainerCL.setBackgroundResource(R.drawable.traintype_left);
        } else {
            holder.mContainerCL.setBackgroundResource(R.drawable.traintype_right);
        }
        // 当前显示的是一等座还是二等座
        mCallBack.notifyCurrentSeatType(mIsSecondClassSeatSelected);
    }

    // 二等座
    private void setSecondClassTextStyle(ViewHolder holder) {
        // Null and an empty list both count as sold out. The listener is cleared so that one left
        // by an earlier bind of the same view cannot fire.
        if (mPackagePrices.second_class_prices == null || mPackagePrices.second_class_prices.size() == 0) { // 二等座售罄
            this.mSecondClassSoldOut=true;
            holder.mSecondClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat),true));
            holder.mSecondClassSeatsTv.setOnClickListener(null);
            return;
        }
        this.mSecondClassSoldOut=false;
        if (mIsSecondClassSeatSelected) { // 如果之前选择的就是二等座
            holder.mSecondClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat)));
        } else {
            holder.mSecondClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat),false));
        }
        // click
        holder.mSecondClassSeatsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a click on the already-selected class a no-op, so changeSeatType
                // fires only on a real switch. The order is flag, callback, background, then both
                // labels; the demoted label keeps its sold-out line through mFirstClassSoldOut.
                if (!mIsSecondClassSeatSelected) {
                    mIsSecondClassSeatSelected = true;
                    mCallBack.changeSeatType(true, mPackagePrices);
                    holder.mContainerCL.setBackgroundResource(R.drawable.traintype_left);
                    holder.mSecondClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat)));
                    holder.mFirstClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat),mFirstClassSoldOut));
                }
            }
        });
    }

    // 一等座
    private void setFirstClassTextStyle(ViewHolder holder) {
        // Same check as the second-class helper, made against first_class_prices.
        if (mPackagePrices.first_class_prices == null || mPackagePrices.first_class_prices.size() == 0) { // 一等座售罄
            this.mFirstClassSoldOut=true;
            holder.mFirstClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat),true));
            holder.mFirstClassSeatsTv.setOnClickListener(null);
            return;
        }
        this.mFirstClassSoldOut=false;
        if (!mIsSecondClassSeatSelected) {  // 如果之前选择的就是一等座
            holder.mFirstClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat)));
        } else {
            holder.mFirstClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat),false));
        }
        // click
        holder.mFirstClassSeatsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to first class only while second class is selected, then restyles both
                // labels. The second-class label gets its sold-out line back if
                // mSecondClassSoldOut is set.
                if (mIsSecondClassSeatSelected) {
                    mIsSecondClassSeatSelected = false;
                    mCallBack.changeSeatType(false, mPackagePrices);
                    holder.mContainerCL.setBackgroundResource(R.drawable.traintype_right);
                    holder.mFirstClassSeatsTv.setText(getSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_first_seat)));
                    holder.mSecondClassSeatsTv.setText(getUnSelectedStyleStr(mContext.getString(R.string.europe_rail_solutions_detail_second_seat),mSecondClassSoldOut));
                }
            }
        });
    }

    /**
     * Highlighted style: the whole text gets one fixed color and a 14dp size. The true argument
     * makes AbsoluteSizeSpan treat the size as density-independent pixels.
     */
    private SpannableString getSelectedStyleStr(String msg){
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff793a")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Greyed style with an optional sold-out line. Example: for a name of length 5, the text
     * becomes the name, a newline and the suffix. The 10dp span starts at index 6, just past the
     * newline, and runs to the end.
     */
    private SpannableStringBuilder getUnSelectedStyleStr(String msg,boolean isSoldOut){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        if(isSoldOut){
            spannableString.append("\n").append(mContext.getString(R.string.europe_rail_solutions_sold_out));
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), msg.length()+1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The grey color covers the whole text, suffix included. The 14dp size covers only indices
        // 0 to msg.length() (end exclusive), so a sold-out suffix keeps its 10dp size.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3d000000")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy inflates this layout. ViewHolder.bindView then looks up the views by id before
        // bind runs.
        return R.layout.model_europe_rail_seat_change;
    }

    /**
     * Caches the views of one inflated row. The click listeners capture this holder, so their
     * updates go to the row it was bound to.
     */
    class ViewHolder extends EpoxyHolder {
        private ConstraintLayout mContainerCL;
        private TextView mSecondClassSeatsTv;
        private TextView mFirstClassSeatsTv;
        private View mShadowLineView;

        @Override
        protected void bindView(View itemView) {
            this.mContainerCL=itemView.findViewById(R.id.containerCL);
            this.mSecondClassSeatsTv=itemView.findViewById(R.id.secondClassSeatsTv);
            this.mFirstClassSeatsTv=itemView.findViewById(R.id.firstClassSeatsTv);
            this.mShadowLineView=itemView.findViewById(R.id.shadowLineView);
        }
    }
}
