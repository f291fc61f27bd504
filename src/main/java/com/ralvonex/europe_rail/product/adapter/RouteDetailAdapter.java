/*
 * Builds the route detail list so that everything after the class switch row (mSeatModel) can be
 * replaced. bindModel clears the list and adds the fixed top part, which ends with the switch.
 * showSpecificClassInfo and upgrade each remove every model after the switch and rebuild the fare
 * part from one fare. The three inner models call back into the adapter (upgrade) and into
 * RouteDetailAdapterListener. mDetailPositions links the top train rows to the detail rows and is
 * refilled on each rebuild. showSpecificClassInfo does nothing until bindModel has created the
 * switch.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.model.EuropeRailSegmentDetailModel;
import com.ralvonex.europe_rail.product.model.EuropeRailSegmentTransferItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTitleModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsAcrossDaysModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Route (solution) detail page of one way / round trip: title, the route's trains, the day change, the 1st / 2nd class
 * switch, then for the shown class its first fare: the trains' details, an upgrade offer (when the fare is not fully
 * flexible and a later fare is) and "other options" when the class has several fares.
 */
public class RouteDetailAdapter extends EpoxyAdapter {

    /**
     * Callbacks to the hosting screen, fired from the top train rows, the class switch, the
     * upgrade and "other options" rows, and after each rebuild of the fare part.
     */
    public interface RouteDetailAdapterListener {
        /**
         * Receives the adapter position of the clicked train's detail row, or 0 when no position
         * was recorded for that train index.
         */
        void topTrainDetailItemClicked(int position);

        /**
         * Fired only when the user picks the class that was not already selected.
         */
        void changeSeatType(boolean isSecondClass, ResultBean result);

        /**
         * Receives the fare now shown each time the fare part is rebuilt with at least one fare:
         * the class's first fare, or the upgraded or original fare.
         */
        void updateToOtherPackage(FaresBean fare);

        void showHigherPackageDetails(FaresBean fare);

        /**
         * Fired on every bind of the switch row with the highlighted class.
         */
        void notifyCurrentSeatType(boolean isSecondClass);

        /**
         * Receives a new list holding the class's fares, so adding or removing entries doesn't
         * change the list the adapter's rows share.
         */
        void selectOtherPackage(ArrayList<FaresBean.SegmentBean> topSegments, ArrayList<FaresBean> packages);

        /**
         * Receives the checkbox state after the fare part has been rebuilt.
         */
        void upgradePackageListener(boolean upgraded);
    }

    private final Context mContext;
    private final RouteDetailAdapterListener mListener;
    private final EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mTrainDetailActionListener;
    /** train index -> adapter position of its detail row (for the clicks on the top train rows) */
    private final SparseIntArray mDetailPositions = new SparseIntArray();
    /**
     * The cut point for removeAllAfterModel. It is set by bindModel only once some class is on
     * sale.
     */
    private SeatSwitchModel mSeatModel;

    /** @param isSingleTrip one way (true) or a round trip leg; the rows are the same */
    public RouteDetailAdapter(Context context, RouteDetailAdapterListener listener, boolean isSingleTrip,
                              EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener trainDetailActionListener) {
        mContext = context;
        mListener = listener;
        mTrainDetailActionListener = trainDetailActionListener;
    }

    /**
     * Rebuilds the whole list; a null result leaves it empty. The click lambda for the top rows
     * reads mDetailPositions at click time, so it finds the detail rows of whichever fare is shown
     * then.
     */
    public void bindModel(ResultBean result) {
        removeAllModels();
        if (result == null) {
            return;
        }
        addModel(new EuropeRailTitleModel());
        for (EuropeRailSegmentTransferItemModel model : EuropeRailSegmentTransferItemModel.build(mContext, result.segment,
                index -> mListener.topTrainDetailItemClicked(mDetailPositions.get(index, 0)))) {
            addModel(model);
        }
        // Each route-days segment with a positive day count adds one day-change row; e.g. nday 1
        // is shown as "1". Segments with nday 0 or no body add nothing.
        if (result.segment != null) {
            for (FaresBean.SegmentBean segment : result.segment) {
                if (FaresBean.SegmentBean.TYPE_ROUTE_DAYS.equals(segment.view_type) && segment.body != null && segment.body.nday > 0) {
                    addModel(new EuropeRailTrainDetailsAcrossDaysModel(mContext, String.valueOf(segment.body.nday)));
                }
            }
        }
        // second class first, unless first class is cheaper (or the only one on sale)
        boolean secondClass = result.isSecondClassSeatOnSale()
                && !(result.isFirstClassSeatOnSale() && result.isFirstClassSeatMoreCheap());
        // Worked cases: only second on sale gives second; both on sale with first cheaper gives
        // first; only first on sale gives first; neither on sale stops here, leaving no switch and
        // no fare part.
        if (!secondClass && !result.isFirstClassSeatOnSale()) {
            return;
        }
        // Created before showSpecificClassInfo runs, because that method does nothing without it
        // and cuts the list after it.
        mSeatModel = new SeatSwitchModel(result, secondClass);
        addModel(mSeatModel);
        showSpecificClassInfo(result.segment, secondClass ? result.getSecondClassSeatFares() : result.getFirstClassSeatFares());
    }

    /** Shows the given class below the class switch, with its first fare selected. */
    public void showSpecificClassInfo(ArrayList<FaresBean.SegmentBean> topSegments, SeatClassBean seatClass) {
        // Needs bindModel to have added the switch first.
        if (mSeatModel == null) {
            return;
        }
        // Drops the previous class's fare part, so a class change replaces it rather than
        // appending below it.
        removeAllAfterModel(mSeatModel);
        // A class with no fares leaves only the rows up to the switch, and the host gets no
        // updateToOtherPackage call.
        if (seatClass == null || seatClass.fares == null || seatClass.fares.isEmpty()) {
            return;
        }
        // Only the first fare is shown here; later fares are reached through the upgrade offer or
        // "other options".
        FaresBean fare = seatClass.fares.get(0);
        addFareDetails(fare);
        // The offer appears only when the shown fare can't update, and it points to the first
        // later fare that can. E.g. with fares [A no, B no, C yes, D yes] the offer targets C. If
        // A can update, or no later fare can, no offer row is added.
        if (!fare.canUpdate()) {
            for (int i = 1; i < seatClass.fares.size(); i++) {
                if (seatClass.fares.get(i).canUpdate()) {
                    addModel(new UpgradeModel(topSegments, fare, seatClass.fares.get(i), seatClass.fares, false));
                    break;
                }
            }
        }
        // Added after the optional offer, so the order below the switch is details, offer, then
        // other options.
        addSelectOther(topSegments, fare, seatClass.fares);
    }

    /**
     * Clears the position map first, so it only holds the rows of the fare being added. With k
     * models up to and including the switch, train 0 lands at position k+1 and train 1 at k+3,
     * with one divider between them.
     */
    private void addFareDetails(FaresBean fare) {
        List<FaresBean.SegmentBean.BodyBean> trains = EuropeRailDepartureOptionAdapter.trainsOf(fare.segments);
        mDetailPositions.clear();
        addModel(new Divider16DpModel());
        for (int i = 0; i < trains.size(); i++) {
            EuropeRailSegmentDetailModel model = new EuropeRailSegmentDetailModel(mContext, trains.get(i), i + 1, trains.size(), mTrainDetailActionListener);
            addModel(model);
            addModel(new Divider16DpModel());
            // Read after the row is added, so getModelPosition finds it among all models.
            mDetailPositions.put(i, getModelPosition(model));
        }
    }

    /**
     * "Other options" needs two or more fares, but the host is told about the shown fare either
     * way.
     */
    private void addSelectOther(ArrayList<FaresBean.SegmentBean> topSegments, FaresBean current, List<FaresBean> fares) {
        if (fares.size() > 1) {
            addModel(new SelectOtherModel(topSegments, fares));
        }
        mListener.updateToOtherPackage(current);
    }

    /**
     * Runs when the upgrade checkbox is tapped, with upgraded being the box's state after the tap.
     * It rebuilds the fare part around the target or the original fare. It re-adds the offer with
     * that state so the box still shows it after rebinding. It shows a toast only when upgrading,
     * then informs the host.
     */
    private void upgrade(ArrayList<FaresBean.SegmentBean> topSegments, boolean upgraded, FaresBean origin, FaresBean target, List<FaresBean> fares) {
        // Reachable only from an offer row, which is always added after the switch, so mSeatModel
        // is set here.
        removeAllAfterModel(mSeatModel);
        FaresBean shown = upgraded ? target : origin;
        addFareDetails(shown);
        // The same origin and target are passed again, so the box can toggle back and forth any
        // number of times.
        addModel(new UpgradeModel(topSegments, origin, target, fares, upgraded));
        if (upgraded) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.europe_rail_solutions_detail_upgrade_success_tips));
        }
        addSelectOther(topSegments, shown, fares);
        mListener.upgradePackageListener(upgraded);
    }

    /** 2nd / 1st class switch; a class without fares shows "sold out" and can't be picked. */
    private class SeatSwitchModel extends EpoxyModelWithHolder<SeatSwitchModel.Holder> {
        private final ResultBean mResult;
        /**
         * The highlighted class. Only select changes it after construction, and bind reports it to
         * the host.
         */
        private boolean mSecondSelected;

        SeatSwitchModel(ResultBean result, boolean secondSelected) {
            mResult = result;
            mSecondSelected = secondSelected;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_europe_rail_seat_change;
        }

        @Override
        protected Holder createNewHolder(ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(Holder holder) {
            super.bind(holder);
            // Styling runs before the listeners are set, so the labels match mSecondSelected on
            // every bind.
            style(holder);
            // A class that is not on sale gets no click listener and so can't be picked.
            holder.second.setOnClickListener(mResult.isSecondClassSeatOnSale() ? v -> select(holder, true) : null);
            holder.first.setOnClickListener(mResult.isFirstClassSeatOnSale() ? v -> select(holder, false) : null);
            mListener.notifyCurrentSeatType(mSecondSelected);
        }

        private void select(Holder holder, boolean second) {
            // Tapping the class already selected does nothing and sends no callback.
            if (mSecondSelected == second) {
                return;
            }
            mSecondSelected = second;
            // Restyles the bound views directly, without rebinding the model.
            style(holder);
            mListener.changeSeatType(second, mResult);
        }

        private void style(Holder holder) {
            holder.container.setBackgroundResource(mSecondSelected ? R.drawable.traintype_left : R.drawable.traintype_right);
            String second = mContext.getString(R.string.europe_rail_solutions_detail_second_seat);
            String first = mContext.getString(R.string.europe_rail_solutions_detail_first_seat);
            // The selected side shows only its label. The other side adds a "sold out" line only
            // when its class is not on sale.
            holder.second.setText(mSecondSelected ? selected(second) : unselected(second, !mResult.isSecondClassSeatOnSale()));
            holder.first.setText(!mSecondSelected ? selected(first) : unselected(first, !mResult.isFirstClassSeatOnSale()));
        }

        private CharSequence selected(String text) {
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            // The whole label gets the highlight colour and 14sp.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff793a")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        /**
         * The label keeps 14sp and the sold-out text after the newline gets 10sp, while the grey
         * colour spans both. E.g. a 3-character label spans 0–3 at 14sp, position 3 is the
         * newline, and 4 to the end is 10sp.
         */
        private CharSequence unselected(String text, boolean soldOut) {
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            if (soldOut) {
                s.append("\n").append(mContext.getString(R.string.europe_rail_solutions_sold_out));
                s.setSpan(new AbsoluteSizeSpan(10, true), text.length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#3d000000")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(14, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        class Holder extends EpoxyHolder {
            View container;
            TextView second;
            TextView first;

            @Override
            protected void bindView(View itemView) {
                container = itemView.findViewById(R.id.containerCL);
                second = itemView.findViewById(R.id.secondClassSeatsTv);
                first = itemView.findViewById(R.id.firstClassSeatsTv);
            }
        }
    }

    /** "Other options": opens the list of the class's fares. */
    private class SelectOtherModel extends EpoxyModelWithHolder<SelectOtherModel.Holder> {
        private final ArrayList<FaresBean.SegmentBean> mTopSegments;
        private final List<FaresBean> mFares;

        SelectOtherModel(ArrayList<FaresBean.SegmentBean> topSegments, List<FaresBean> fares) {
            mTopSegments = topSegments;
            mFares = fares;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_europe_rail_details_select_other_option;
        }

        @Override
        protected Holder createNewHolder(ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(Holder holder) {
            super.bind(holder);
            // The listener is set on each bind and uses the fares and segments given at
            // construction.
            holder.otherOption.setOnClickListener(v -> mListener.selectOtherPackage(mTopSegments, new ArrayList<>(mFares)));
        }

        class Holder extends EpoxyHolder {
            TextView otherOption;

            @Override
            protected void bindView(View itemView) {
                otherOption = itemView.findViewById(R.id.otherOptionTv);
            }
        }
    }

    /** Upgrade offer to the first fully flexible fare: the price difference, its flexibility; checked = upgraded. */
    private class UpgradeModel extends EpoxyModelWithHolder<UpgradeModel.Holder> {
        private final ArrayList<FaresBean.SegmentBean> mTopSegments;
        private final FaresBean mOrigin;
        private final FaresBean mTarget;
        private final List<FaresBean> mFares;
        /**
         * The checkbox state this row was built with. A tap doesn't change it: upgrade() builds a
         * new offer model instead.
         */
        private final boolean mChecked;

        UpgradeModel(ArrayList<FaresBean.SegmentBean> topSegments, FaresBean origin, FaresBean target, List<FaresBean> fares, boolean checked) {
            mTopSegments = topSegments;
            mOrigin = origin;
            mTarget = target;
            mFares = fares;
            mChecked = checked;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_europe_rail_train_detail_update_ticket;
        }

        @Override
        protected Holder createNewHolder(ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(Holder holder) {
            super.bind(holder);
            holder.upgrade.setChecked(mChecked);
            // Passes the box's state after the tap, so unchecking rebuilds the details around
            // mOrigin again.
            holder.upgrade.setOnClickListener(v -> upgrade(mTopSegments, holder.upgrade.isChecked(), mOrigin, mTarget, mFares));
            holder.tips.setText(mTarget.display_flexibility);
            // Tapping elsewhere on the row opens the target fare's details instead of toggling the
            // upgrade.
            holder.itemView.setOnClickListener(v -> mListener.showHigherPackageDetails(mTarget));
            // A missing price is passed as "0". The currency comes only from the origin's price
            // and is null when the origin has none.
            String originPrice = mOrigin.price == null ? "0" : mOrigin.price.amount;
            String targetPrice = mTarget.price == null ? "0" : mTarget.price.amount;
            holder.price.setPriceNoFormat(mOrigin.price == null ? null : mOrigin.price.currency,
                    com.ralvonex.utils.StringUtils.getSubPriceBetween(targetPrice, originPrice));
        }

        class Holder extends EpoxyHolder {
            View itemView;
            PriceView price;
            TextView tips;
            CompoundButton upgrade;

            @Override
            protected void bindView(View itemView) {
                this.itemView = itemView;
                price = itemView.findViewById(R.id.upgradePricePriceView);
                tips = itemView.findViewById(R.id.upgradeTipsTv);
                upgrade = itemView.findViewById(R.id.upgradeCb);
            }
        }
    }
}
