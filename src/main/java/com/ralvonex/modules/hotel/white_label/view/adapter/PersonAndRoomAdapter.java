package com.ralvonex.modules.hotel.white_label.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelSelectCountModel;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelSelectCountModel_;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.ChildAgeModel_;
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.ChildrenDescriptionModel_;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the white-label person-and-room filter: rooms, adults and children counters, then (with
 * at least one child) a description row and one age row per child. The counts are kept here until
 * the fragment reads them on confirm.
 */
public class PersonAndRoomAdapter extends EpoxyAdapter {

    public interface ChildAgeClickListener {
        /**
         * @param index    0-based position of the child
         * @param childAge the child's current age
         */
        void onChildAgeModelClick(int index, int childAge);
    }

    /**
     * Age given to a newly added child, as in the hotel API person-and-room filter.
     */
    private static final int DEFAULT_CHILD_AGE = 12;

    private final ChildAgeClickListener childAgeClickListener;
    private final HotelSelectCountModel.Entity entity = new HotelSelectCountModel.Entity();

    private int roomCounts;
    private int adultCounts;
    private final List<Integer> children = new ArrayList<>();

    private HotelSelectCountModel_ roomsCountModel;
    private HotelSelectCountModel_ adultsCountModel;
    private HotelSelectCountModel_ childrenCountModel;
    private final List<ChildAgeModel_> childAgeModels = new ArrayList<>();

    public PersonAndRoomAdapter(@NonNull ChildAgeClickListener childAgeClickListener) {
        this.childAgeClickListener = childAgeClickListener;
    }

    public void initModels(WhiteLabelFilterBean filterBean) {
        updateModels(filterBean);
    }

    /**
     * Rebuilds every row from the given filter.
     */
    public void updateModels(WhiteLabelFilterBean filterBean) {
        roomCounts = filterBean.roomsCount;
        adultCounts = filterBean.adultsCount;
        children.clear();
        if (filterBean.children != null) {
            children.addAll(filterBean.children);
        }

        removeAllModels();
        roomsCountModel = new HotelSelectCountModel_()
                .id("rooms")
                .type(HotelSelectCountModel.TYPE_ROOMS)
                .count(roomCounts)
                .entity(entity)
                .listener(new HotelSelectCountModel.CountsChangedListener() {
                    @Override
                    public void onCountsChanged(int oldCounts, int newCounts) {
                        roomCounts = newCounts;
                        // The counter view already shows the new count; the model keeps it for
                        // later binds.
                        roomsCountModel.count(newCounts);
                    }
                });
        addModel(roomsCountModel);
        adultsCountModel = new HotelSelectCountModel_()
                .id("adults")
                .type(HotelSelectCountModel.TYPE_ADULTS)
                .count(adultCounts)
                .entity(entity)
                .listener(new HotelSelectCountModel.CountsChangedListener() {
                    @Override
                    public void onCountsChanged(int oldCounts, int newCounts) {
                        adultCounts = newCounts;
                        adultsCountModel.count(newCounts);
                    }
                });
        addModel(adultsCountModel);
        childrenCountModel = new HotelSelectCountModel_()
                .id("children")
                .type(HotelSelectCountModel.TYPE_CHILDREN)
                .count(children.size())
                .entity(entity)
                .listener(new HotelSelectCountModel.CountsChangedListener() {
                    @Override
                    public void onCountsChanged(int oldCounts, int newCounts) {
                        // Each added child gets the default age at the end of the list; a removal
                        // drops the last age.
                        while (children.size() < newCounts) {
                            children.add(DEFAULT_CHILD_AGE);
                        }
                        while (children.size() > newCounts) {
                            children.remove(children.size() - 1);
                        }
                        childrenCountModel.count(newCounts);
                        showChildAgeModels();
                    }
                });
        addModel(childrenCountModel);
        showChildAgeModels();
    }

    private void showChildAgeModels() {
        removeAllAfterModel(childrenCountModel);
        childAgeModels.clear();
        if (children.isEmpty()) {
            return;
        }
        addModel(new ChildrenDescriptionModel_().id("children_description"));
        for (int i = 0; i < children.size(); i++) {
            final int index = i;
            ChildAgeModel_ model = new ChildAgeModel_()
                    .id("child_age_" + index)
                    .index(index + 1)
                    .age(children.get(index))
                    .listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            childAgeClickListener.onChildAgeModelClick(index, children.get(index));
                        }
                    });
            childAgeModels.add(model);
            addModel(model);
        }
    }

    /**
     * Sets the age picked in the child age sheet; an index past the list (a child removed
     * meanwhile) is ignored.
     */
    public void updateChildAgeModel(int index, int age) {
        if (index < 0 || index >= children.size()) {
            return;
        }
        children.set(index, age);
        ChildAgeModel_ model = childAgeModels.get(index);
        model.age(age);
        notifyModelChanged(model);
    }

    public int getAdultCounts() {
        return adultCounts;
    }

    public List<Integer> getChildrenList() {
        return new ArrayList<>(children);
    }

    public int getRoomCounts() {
        return roomCounts;
    }
}
