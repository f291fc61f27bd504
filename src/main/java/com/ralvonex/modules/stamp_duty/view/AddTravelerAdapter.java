/*
 * Epoxy adapter that lays out the traveler form: a reminder row, then for each ticket a divider
 * (except before the first), the ticket's name row, its traveler name rows and an add button.
 * travelerMap groups each ticket's TravelerNameModel rows in display order. Add, delete,
 * validation and count lookups all go through it, so a traveler row must be registered there as
 * well as added as a model. Row numbering and delete buttons are refreshed shortly after each
 * change through the handler passed to bindData.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;
import com.ralvonex.modules.stamp_duty.model.bean.TravelNameBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddTravelerAdapter extends EpoxyAdapter {
    /**
     * Null until bindData meets a non-empty ticket list; getTicketLimited treats null as no
     * tickets.
     */
    public List<TicketTravelerBean.TravelerTicket> tickets;
    //TicketGuid, List<TravelerNameModel> 关联起来的
    public Map<String, List<TravelerNameModel>> travelerMap = new HashMap<>();
    /**
     * Null until bindData runs, and while it is null refreshTravelerIndexes does nothing.
     */
    public Handler handler;

    public interface AdapterListener {
        void onAddTraveler(String ticketGuid);

        void onDeleteTraveler(TravelerNameModel model, String ticketGuid);

        void onNameChange(TravelNameBean travelNameBean, TravelerNameModel model, String ticketGuid);
    }


    /**
     * Only acts for a ticket already registered by bindData. The new empty row goes right after
     * that ticket's last traveler row, so it stays above the add button. Numbering and the delete
     * button are set by the delayed refresh, not here.
     */
    public void addTraveler(Context context, AdapterListener listener, String ticketGuid) {
        List<TravelerNameModel> list = travelerMap.get(ticketGuid);
        if (list != null) {
            TravelerNameModel addTravelerModel = new TravelerNameModel(context, listener, ticketGuid, new TravelNameBean("", ""));
            insertModelAfter(addTravelerModel, (EpoxyModel) list.get(list.size() - 1));
            registerTravelerModel(ticketGuid, addTravelerModel);

            refreshTravelerIndexes(ticketGuid);
        }
    }

    public void bindData(Context context, AdapterListener listener, Handler handler, TicketTravelerBean bean) {
        this.handler = handler;
        // Rebinding clears both the models and travelerMap, so only rows from this bind are
        // registered.
        removeAllModels();
        travelerMap.clear();

        // The reminder row is added even when there are no tickets, so it is always model 0.
        SubmitReminderModel reminderModel = new SubmitReminderModel(bean.getResult(), context);
        addModel(reminderModel);

        if (bean.getResult() == null || bean.getResult().getTickets() == null || bean.getResult().getTickets().size() <= 0) {
            return;
        }
        tickets = bean.getResult().getTickets();
        for (int i = 0; i < getTickets().size(); i++) {
            // Dividers separate tickets, so none comes before the first one.
            if (i > 0) {
                SectionModel sectionModel = new SectionModel();
                addModel(sectionModel);
            }
            TicketActivityNameModel ticketActivityNameModel = new TicketActivityNameModel(context, getTickets().get(i));
            addModel(ticketActivityNameModel);

            String ticketGuid = getTickets().get(i).getTicketGuid();
            // Each ticket starts with one row, unnumbered (-1) and without a delete button, which
            // matches how refreshTravelerIndexes shows a single row.
            TravelerNameModel travelerNameModel = createTravelerModel(context, listener, ticketGuid, -1, false);
            addModel(travelerNameModel);

            registerTravelerModel(getTickets().get(i).getTicketGuid(), travelerNameModel);

            AddTravelerButtonModel addTravelerButtonModel = new AddTravelerButtonModel(context, listener, getTickets().get(i));
            addModel(addTravelerButtonModel);
        }
    }

    /**
     * Asks each registered row whether its input is invalid and keeps the smallest adapter
     * position among the invalid ones, because HashMap order says nothing about display order.
     * Example: invalid rows at positions 5 and 3 give 3. Returns -1 when every row passes or
     * nothing is registered.
     */
    public int checkInputIfEmptyForNext() {
        List<Boolean> illegalResultList = new ArrayList<>();
        int indexIllegal = -1;

        Iterator iterator = travelerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<TravelerNameModel>> entry = (Map.Entry) iterator.next();
            List<TravelerNameModel> list = entry.getValue();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    TravelerNameModel model = list.get(i);
                    boolean illegal = model.checkInputNotLegal();
                    illegalResultList.add(illegal);
                    if (illegal) {
                        int position = getModelPosition(model);
                        if (indexIllegal != -1) {
                            position = Math.min(indexIllegal, position);
                        }
                        indexIllegal = position;
                    }
                }
            }
        }
        // indexIllegal only changes when a row is invalid, so this loop returns it exactly when
        // one was flagged.
        for (int i = 0; i < illegalResultList.size(); i++) {
            if (illegalResultList.get(i)) {
                return indexIllegal;
            }
        }
        return -1;
    }

    /**
     * Removes the row from the display and from its ticket's group, then renumbers the rows that
     * remain.
     */
    public void deleteTraveler(TravelerNameModel model, String ticketGuid) {
        removeModel(model);
        List<TravelerNameModel> list = travelerMap.get(ticketGuid);
        if (list != null) {
            list.remove(model);
        }

        refreshTravelerIndexes(ticketGuid);
    }

    /**
     * Creates the ticket's list on first use and appends to it, so list order follows the order in
     * which rows are added; addTraveler relies on the last entry being the bottom row.
     */
    public final void registerTravelerModel(String ticketGuid, TravelerNameModel model) {
        List<TravelerNameModel> list = travelerMap.get(ticketGuid);

        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(model);
        travelerMap.put(ticketGuid, list);
    }

    public final TravelerNameModel createTravelerModel(Context context, AdapterListener listener, String ticketGuid, int travelerIndex, boolean showDeleteButton) {
        TravelerNameModel travelerNameModel = new TravelerNameModel(context, listener, ticketGuid, new TravelNameBean("", ""));
        travelerNameModel.setTravelerIndex(travelerIndex);
        travelerNameModel.showDeleteButton(showDeleteButton);
        return travelerNameModel;
    }

    public final List<TicketTravelerBean.TravelerTicket> getTickets() {
        return tickets;
    }

    /**
     * Works like a lookup by key, with TextUtils.equals also matching null keys. Returns 0 when
     * the ticket has no group.
     */
    public int getAddedTravelersCount(String ticketGuid) {
        Iterator iterator = travelerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<TravelerNameModel>> entry = (Map.Entry) iterator.next();
            if (!TextUtils.equals(entry.getKey(), ticketGuid)) {
                continue;
            }
            if (entry.getValue() != null) {
                return entry.getValue().size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when tickets are not bound or the guid is unknown, which makes onAddTraveler
     * refuse every add.
     */
    public int getTicketLimited(String ticketGuid) {
        if (getTickets() != null) {
            for (TicketTravelerBean.TravelerTicket ticket : getTickets()) {
                if (TextUtils.equals(ticketGuid, ticket.getTicketGuid())) {
                    return ticket.getTravelerLimit();
                }
            }
        }
        return 0;
    }

    /**
     * Runs 50 ms later on the handler and reads the group at that moment, so it always sees the
     * current list. Example: two rows become 1 and 2 with delete buttons; after one is deleted,
     * the remaining row goes back to -1 with no delete button.
     */
    public final void refreshTravelerIndexes(String ticketGuid) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<TravelerNameModel> list = travelerMap.get(ticketGuid);

                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            TravelerNameModel travelerNameModel = list.get(i);
                            travelerNameModel.setTravelerIndex(list.size() > 1 ? i + 1 : -1);
                            travelerNameModel.showDeleteButton(list.size() > 1 ? true : false);
                        }
                    }
                }
            }, 50);
        }
    }

    /**
     * Public pass-through to Epoxy's removeAllModels; it leaves travelerMap as it is.
     */
    public void removeAllModel() {
        removeAllModels();
    }
}
