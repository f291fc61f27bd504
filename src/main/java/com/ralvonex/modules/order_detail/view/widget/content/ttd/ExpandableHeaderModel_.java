/*
 * Holds the expandable header's state for Epoxy: chainable setters for title, expand and
 * expandEvent that record each mutation, four optional lifecycle listeners, and equality that
 * decides whether a rebuilt row counts as changed. Epoxy drives the order: addTo, then
 * handlePreBind and handlePostBind around the bind, visibility callbacks while shown, and finally
 * unbind. Both bind hooks check that state has not changed since addTo, so all setters must run
 * before the model is added.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ExpandableHeaderModel_ extends ExpandableHeaderModel implements GeneratedModel<ExpandableHeaderModel.ViewHolder>, ExpandableHeaderModelBuilder {
    /**
     * Each listener is only invoked from the matching hook below. equals and hashCode look only at
     * whether a listener is set, never at which object it is.
     */
    public OnModelBoundListener<ExpandableHeaderModel_, ViewHolder> boundListener;
    public OnModelUnboundListener<ExpandableHeaderModel_, ViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<ExpandableHeaderModel_, ViewHolder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<ExpandableHeaderModel_, ViewHolder> visibilityChangedListener;

    public ExpandableHeaderModel_() {
    }


    /**
     * The superclass adds the model first, then debug validation is armed so later checks compare
     * against the state at add time.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * Callbacks count only by whether they are null. Example: A has title "Itinerary", expand true
     * and callback f; B has the same title and flag with callback g. equals returns true and the
     * bound view is kept. If B's callback were null instead, the result would be false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ExpandableHeaderModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ExpandableHeaderModel_ that = (ExpandableHeaderModel_)o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                // Two null titles match; a null title and a non-null title do not.
                if (this.getTitle() != null) {
                    if (!this.getTitle().equals(that.getTitle())) {
                        return false;
                    }
                } else if (that.getTitle() != null) {
                    return false;
                }

                if ((this.getExpandEvent() == null) != (that.getExpandEvent() == null)) {
                    return false;
                } else {
                    return this.getExpand() == that.getExpand();
                }
            }
        }
    }

    public ExpandableHeaderModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ExpandableHeaderModel.ViewHolder();
    }

    /**
     * Mirrors equals term for term, so equal models always hash equal. Each listener and
     * expandEvent adds 1 if set and 0 if null, and int overflow simply wraps.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + (this.getExpandEvent() != null ? 1 : 0);
        result = 31 * result + (this.getExpand() ? 1 : 0);
        return result;
    }

    public String toString() {
        return "ExpandableHeaderModel_{title=" + this.getTitle() + ", expand=" + this.getExpand() + "}" + super.toString();
    }

    /**
     * Reading the title does not call onMutation, so it may be called after the model is added.
     */
    @NonNull
    public String title() {
        return super.getTitle();
    }

    /**
     * onMutation runs before the write so a change made after addTo can be flagged. Every setter
     * below keeps the same order.
     */
    public ExpandableHeaderModel_ title(@NonNull String title) {
        this.onMutation();
        super.setTitle(title);
        return this;
    }

    public boolean expand() {
        return super.getExpand();
    }

    public ExpandableHeaderModel_ expand(boolean expand) {
        this.onMutation();
        super.setExpand(expand);
        return this;
    }

    @Nullable
    public Function1<? super EpoxyModel<?>, Unit> expandEvent() {
        return super.getExpandEvent();
    }

    public ExpandableHeaderModel_ expandEvent(@Nullable Function1<? super EpoxyModel<?>, Unit> expandEvent) {
        this.onMutation();
        super.setExpandEvent(expandEvent);
        return this;
    }

    /**
     * layout, show, hide, spanSizeOverride and the id overloads pass straight to the superclass.
     * They only narrow the return type so the chain keeps this class.
     */
    public ExpandableHeaderModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public ExpandableHeaderModel_ show() {
        super.show();
        return this;
    }

    public ExpandableHeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public ExpandableHeaderModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Going from null to a listener changes hashCode and is caught by validation. Swapping one
     * non-null listener for another changes neither hashCode nor equals.
     */
    public ExpandableHeaderModel_ onBind(OnModelBoundListener<ExpandableHeaderModel_, ViewHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    public ExpandableHeaderModel_ onUnbind(OnModelUnboundListener<ExpandableHeaderModel_, ViewHolder> listener) {
        this.onMutation();
        this.unboundListener = listener;
        return this;
    }

    public ExpandableHeaderModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExpandableHeaderModel_, ViewHolder> listener) {
        this.onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    public ExpandableHeaderModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ExpandableHeaderModel_, ViewHolder> listener) {
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    public ExpandableHeaderModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ExpandableHeaderModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public ExpandableHeaderModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public ExpandableHeaderModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public ExpandableHeaderModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public ExpandableHeaderModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * The bound listener runs first, then validation. A listener that changes title or expand
     * during bind is therefore reported with this position.
     */
    public void handlePostBind(ViewHolder object, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches any change made between addTo and the start of this bind.
     */
    public void handlePreBind(EpoxyViewHolder holder, ViewHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public ExpandableHeaderModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Returns the model to defaults: listeners and expandEvent null, title empty, expand false.
     */
    public ExpandableHeaderModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        // The title goes back to an empty string, not null, so title() stays non-null.
        // super.reset() runs only after this class's fields are cleared.
        super.setTitle("");
        super.setExpandEvent((Function1) null);
        super.setExpand(false);
        super.reset();
        return this;
    }

    /**
     * The custom listener is called before the superclass handler, and it receives the state
     * argument after the holder.
     */
    public void onVisibilityStateChanged(int visibilityState, ViewHolder object) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder object) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Unlike the bound listener, the unbound listener runs only after the superclass unbind
     * finishes.
     */
    public void unbind(ViewHolder object) {
        super.unbind(object);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, object);
        }

    }
}
