/*
 * Turns an order's train details into a list of detail rows. bindModels shows nothing without
 * departure trains, and one leg without headers when there are no return trains. Otherwise it
 * shows a header and trains for each leg. Each order bean is copied into the product package's
 * bean type by toRowBean, because the detail row model takes that type; toProductBean exposes the
 * same copy.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.order_external.order_detail.bean.TrainDetailsBean;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.model.EuropeRailOptionsDetailHeaderItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Train details of an ordered rail package (the order's TrainDetailsBean): one leg without headers, or departure and
 * return under their headers; each train a detail row between white dividers.
 */
public class TrainDetailsAdapter extends EpoxyAdapter {
    private final Context mContext;

    public TrainDetailsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without clearing. A null or empty departure list adds nothing, even when return
     * trains exist.
     */
    public void bindModels(List<TrainDetailsBean> departureDetails, List<TrainDetailsBean> returnDetails) {
        if (departureDetails == null || departureDetails.isEmpty()) {
            return;
        }
        if (returnDetails == null || returnDetails.isEmpty()) {
            addTrains(departureDetails);
            return;
        }
        addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_departure)));
        addTrains(departureDetails);
        addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_return)));
        addTrains(returnDetails);
    }

    /**
     * n trains give a white divider before each row and one after the last, 2n+1 models in all.
     * Each row gets its 1-based index, the total count and no action listener.
     */
    private void addTrains(List<TrainDetailsBean> details) {
        for (int i = 0; i < details.size(); i++) {
            addModel(new Divider16DpModel(R.color.white));
            addModel(new EuropeRailTrainDetailsChangeDescModel(mContext, toRowBean(details.get(i)), i + 1, details.size(), null));
        }
        addModel(new Divider16DpModel(R.color.white));
    }

    /** The order's train bean as the product page's copy (for other adapters of the same detail row). */
    public static com.ralvonex.bean.europe_rail.TrainDetailsBean toProductBean(TrainDetailsBean d) {
        return toRowBean(d);
    }

    /** The detail row reads the product page's copy of the train bean; same fields. */
    private static com.ralvonex.bean.europe_rail.TrainDetailsBean toRowBean(TrainDetailsBean d) {
        // Every field is assigned as is, except regression_rules, which is rebuilt as a new list
        // of the product's rule type.
        com.ralvonex.bean.europe_rail.TrainDetailsBean b = new com.ralvonex.bean.europe_rail.TrainDetailsBean();
        b.accommodation_code = d.accommodation_code;
        b.arrival_date_time = d.arrival_date_time;
        b.departure_date_time = d.departure_date_time;
        b.to_city_name = d.to_city_name;
        b.to_station_name = d.to_station_name;
        b.duration_mins = d.duration_mins;
        b.fare_name = d.fare_name;
        b.flexibility = d.flexibility;
        b.flexibility_text = d.flexibility_text;
        b.nstops = d.nstops;
        b.from_city_name = d.from_city_name;
        b.from_station_name = d.from_station_name;
        b.sales_rule = d.sales_rule;
        b.train_logo = d.train_logo;
        b.train_name = d.train_name;
        b.train_number = d.train_number;
        b.family_id = d.family_id;
        b.family_name = d.family_name;
        b.unit_has_change = d.unit_has_change;
        b.reservation_only = d.reservation_only;
        b.seat_class = d.seat_class;
        b.service = d.service;
        // A null rule list stays null in the copy rather than becoming empty.
        if (d.regression_rules != null) {
            b.regression_rules = new ArrayList<>();
            for (TrainDetailsBean.RegressionRulesBean r : d.regression_rules) {
                EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean rule =
                        new EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean();
                // A null source rule still adds an empty rule object, so the copy keeps the
                // source's size and order.
                if (r != null) {
                    rule.fare_name = r.fare_name;
                    // passenger_number is text in the order bean and an int here; convertToInt is
                    // given 0 as its default.
                    rule.passenger_number = StringUtils.convertToInt(r.passenger_number, 0);
                    rule.sale_rules = r.sale_rules;
                    rule.after_sale_rules = r.after_sale_rules;
                }
                b.regression_rules.add(rule);
            }
        }
        return b;
    }
}
