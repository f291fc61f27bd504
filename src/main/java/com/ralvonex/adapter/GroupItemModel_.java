/*
 * Concrete Epoxy model for GroupItemView that adds chained setters, bind and visibility listeners,
 * and value equality on top of GroupItemModel. Each setter calls onMutation before writing its
 * field, and addTo records the model's state through addWithDebugValidation, so handlePreBind and
 * handlePostBind can check that nothing changed after the model was added or while it was bound.
 * equals and hashCode cover every data field, which lets Epoxy's diff decide whether a rebuilt
 * model needs rebinding; the four lifecycle listeners count only by whether they are set. reset
 * returns every field to its default.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.view.GroupItemView;

public class GroupItemModel_ extends GroupItemModel implements GeneratedModel<GroupItemView>, GroupItemModelBuilder {
    /**
     * Run by handlePostBind, after GroupItemModel.bind has finished wiring the view.
     */
    public OnModelBoundListener<GroupItemModel_, GroupItemView> onBindListener_Epoxy_GeneratedModel;

    /**
     * Run by unbind, after the base unbind.
     */
    public OnModelUnboundListener<GroupItemModel_, GroupItemView> onUnbindListener_Epoxy_GeneratedModel;

    /**
     * Each visibility listener is called before the base class handles the same event.
     */
    public OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItemView> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

    public OnModelVisibilityChangedListener<GroupItemModel_, GroupItemView> onVisibilityChangedListener_Epoxy_GeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // Register with the controller first, then record the state that the pre- and post-bind
        // checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // An instanceof test rather than an exact class check, so a subclass of GroupItemModel_
        // can still compare equal.
        if (!(other instanceof GroupItemModel_)) {
            return false;
        }
        // Base equality must also hold before any field of this class is looked at.
        if (!super.equals(other)) {
            return false;
        }
        GroupItemModel_ that = (GroupItemModel_) other;
        // Listeners are compared by presence only: swapping one non-null bind listener for another
        // leaves two models equal, so Epoxy's diff treats that swap alone as no change.
        if ((onBindListener_Epoxy_GeneratedModel == null) != (that.onBindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_Epoxy_GeneratedModel == null) != (that.onUnbindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        // Null-safe comparison used for each object field: two nulls are equal, null against
        // non-null is not, otherwise the field's own equals decides.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) {
            return false;
        }
        if (category != null ? !category.equals(that.category) : that.category != null) {
            return false;
        }
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (groupSize != that.groupSize) {
            return false;
        }
        if (groupType != null ? !groupType.equals(that.groupType) : that.groupType != null) {
            return false;
        }
        if (itemType != that.itemType) {
            return false;
        }
        if (searchKey != null ? !searchKey.equals(that.searchKey) : that.searchKey != null) {
            return false;
        }
        if (referralStat != null ? !referralStat.equals(that.referralStat) : that.referralStat != null) {
            return false;
        }
        // Unlike the four lifecycle listeners, the click listener goes through its own equals, so
        // a different listener object makes models unequal unless its class defines equality
        // otherwise.
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
            return false;
        }
        if (hotelChangeCorner != that.hotelChangeCorner) {
            return false;
        }
        if (multipleTheme != that.multipleTheme) {
            return false;
        }
        if (countryActivityListing != that.countryActivityListing) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field so equal models get equal hashes; each step multiplies by
        // 31 and adds the next field's hash, for example a running result of 7 followed by a set
        // bind listener gives 31 * 7 + 1 = 218.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        // Ints are added as they are and booleans as 1 or 0; int overflow simply wraps around, as
        // Java defines.
        result = 31 * result + index;
        result = 31 * result + groupSize;
        result = 31 * result + (groupType != null ? groupType.hashCode() : 0);
        result = 31 * result + itemType;
        result = 31 * result + (searchKey != null ? searchKey.hashCode() : 0);
        result = 31 * result + (referralStat != null ? referralStat.hashCode() : 0);
        result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        result = 31 * result + (hotelChangeCorner ? 1 : 0);
        result = 31 * result + (multipleTheme ? 1 : 0);
        result = 31 * result + (countryActivityListing ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Four fields are labelled with their builder names (mOnItemClickListener and the mIs
        // flags) rather than the field names, and the base description is appended after the
        // closing brace.
        return "GroupItemModel_{" +
                "items=" + items +
                ", cityId=" + cityId +
                ", category=" + category +
                ", action=" + action +
                ", index=" + index +
                ", groupSize=" + groupSize +
                ", groupType=" + groupType +
                ", itemType=" + itemType +
                ", searchKey=" + searchKey +
                ", referralStat=" + referralStat +
                ", mOnItemClickListener=" + onItemClickListener +
                ", mIsHotelChangeCorner=" + hotelChangeCorner +
                ", mIsMultipleTheme=" + multipleTheme +
                ", mIsCountryActivityListing=" + countryActivityListing +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final GroupItemView object, final int position) {
        // Under Epoxy's debug validation this fails when the model's state differs from what addTo
        // recorded, meaning a field was set after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final GroupItemView object, int position) {
        // The listener runs before the check below, so a listener that changes this model is
        // caught as well.
        if (onBindListener_Epoxy_GeneratedModel != null) {
            onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GroupItemView object) {
        // Base unbind runs first, then the listener.
        super.unbind(object);
        if (onUnbindListener_Epoxy_GeneratedModel != null) {
            onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Getter and setter pairs share a name: the no-argument form reads the field, the one-argument
     * form writes it and returns this for chaining.
     */
    public String action() {
        return action;
    }

    /**
     * onMutation comes before the write so Epoxy's debug validation can flag a change to a model
     * already added to a controller; every setter in this class keeps that order.
     */
    public GroupItemModel_ action(String action) {
        onMutation();
        this.action = action;
        return this;
    }

    public String category() {
        return category;
    }

    public GroupItemModel_ category(String category) {
        onMutation();
        this.category = category;
        return this;
    }

    public String cityId() {
        return cityId;
    }

    public GroupItemModel_ cityId(String cityId) {
        onMutation();
        this.cityId = cityId;
        return this;
    }

    public int groupSize() {
        return groupSize;
    }

    public GroupItemModel_ groupSize(int groupSize) {
        onMutation();
        this.groupSize = groupSize;
        return this;
    }

    public String groupType() {
        return groupType;
    }

    public GroupItemModel_ groupType(String groupType) {
        onMutation();
        this.groupType = groupType;
        return this;
    }

    public int index() {
        return index;
    }

    public GroupItemModel_ index(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    public int itemType() {
        return itemType;
    }

    public GroupItemModel_ itemType(int itemType) {
        onMutation();
        this.itemType = itemType;
        return this;
    }

    public GroupItem items() {
        return items;
    }

    public GroupItemModel_ items(GroupItem items) {
        onMutation();
        this.items = items;
        return this;
    }

    public boolean mIsCountryActivityListing() {
        return countryActivityListing;
    }

    /**
     * Keeps the builder's m-prefixed name but writes the unprefixed field countryActivityListing;
     * the other mIs setters and mOnItemClickListener follow the same pattern.
     */
    public GroupItemModel_ mIsCountryActivityListing(boolean mIsCountryActivityListing) {
        onMutation();
        this.countryActivityListing = mIsCountryActivityListing;
        return this;
    }

    public boolean mIsHotelChangeCorner() {
        return hotelChangeCorner;
    }

    public GroupItemModel_ mIsHotelChangeCorner(boolean mIsHotelChangeCorner) {
        onMutation();
        this.hotelChangeCorner = mIsHotelChangeCorner;
        return this;
    }

    public boolean mIsMultipleTheme() {
        return multipleTheme;
    }

    public GroupItemModel_ mIsMultipleTheme(boolean mIsMultipleTheme) {
        onMutation();
        this.multipleTheme = mIsMultipleTheme;
        return this;
    }

    /**
     * OnItemClickListener here is GroupItemModel.OnItemClickListener, reached as an inherited
     * member type.
     */
    public OnItemClickListener mOnItemClickListener() {
        return onItemClickListener;
    }

    public GroupItemModel_ mOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onMutation();
        this.onItemClickListener = mOnItemClickListener;
        return this;
    }

    public ReferralStat referralStat() {
        return referralStat;
    }

    public GroupItemModel_ referralStat(ReferralStat referralStat) {
        onMutation();
        this.referralStat = referralStat;
        return this;
    }

    public String searchKey() {
        return searchKey;
    }

    public GroupItemModel_ searchKey(String searchKey) {
        onMutation();
        this.searchKey = searchKey;
        return this;
    }

    @Override
    public GroupItemModel_ onBind(OnModelBoundListener<GroupItemModel_, GroupItemView> listener) {
        onMutation();
        this.onBindListener_Epoxy_GeneratedModel = listener;
        return this;
    }

    @Override
    public GroupItemModel_ onUnbind(OnModelUnboundListener<GroupItemModel_, GroupItemView> listener) {
        onMutation();
        this.onUnbindListener_Epoxy_GeneratedModel = listener;
        return this;
    }

    @Override
    public GroupItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GroupItemModel_, GroupItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener_Epoxy_GeneratedModel = listener;
        return this;
    }

    @Override
    public GroupItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupItemView view) {
        if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
            onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GroupItemView view) {
        if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
            onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public GroupItemModel_ reset() {
        onBindListener_Epoxy_GeneratedModel = null;
        onUnbindListener_Epoxy_GeneratedModel = null;
        onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
        onVisibilityChangedListener_Epoxy_GeneratedModel = null;
        this.items = null;
        this.cityId = null;
        this.category = null;
        this.action = null;
        this.index = 0;
        this.groupSize = 0;
        this.groupType = null;
        this.itemType = 0;
        this.searchKey = null;
        this.referralStat = null;
        this.onItemClickListener = null;
        this.hotelChangeCorner = false;
        this.multipleTheme = false;
        this.countryActivityListing = false;
        super.reset();
        return this;
    }

    @Override
    public GroupItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public GroupItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public GroupItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GroupItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GroupItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public GroupItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GroupItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GroupItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GroupItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public GroupItemModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
