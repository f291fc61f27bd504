/*
 * An Epoxy model that builds HorizontalTagView in code instead of inflating a layout. It stores a
 * tag list, a tag click callback and four lifecycle listeners, and copies the list and callback
 * onto the view when bound. Every setter calls onMutation before writing, so Epoxy can notice
 * changes made after the model is added. addTo then requires that the tag list was set, tracked in
 * assignedFlags. equals and hashCode compare the list by value but each listener only by whether
 * it is present, and the bind against a previous model uses the same tests to decide what to copy.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import android.view.ViewGroup;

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

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for {@link HorizontalTagView}.
 */
public class HorizontalTagViewModel_ extends EpoxyModel<HorizontalTagView> implements GeneratedModel<HorizontalTagView>, HorizontalTagViewModelBuilder {
    /**
     * Bit 0 records that tagList(...) was called; only that bit is written or read here, and reset
     * clears it.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public OnModelBoundListener<HorizontalTagViewModel_, HorizontalTagView> boundListener;
    public OnModelUnboundListener<HorizontalTagViewModel_, HorizontalTagView> unboundListener;
    public OnModelVisibilityStateChangedListener<HorizontalTagViewModel_, HorizontalTagView> visibilityStateListener;
    public OnModelVisibilityChangedListener<HorizontalTagViewModel_, HorizontalTagView> visibilityListener;
    public List<TagItem> tagList;
    /**
     * Null means no tag callback; unbind also clears the view's copy.
     */
    public Function1<? super TagItem, Unit> tagClickListener = null;

    public HorizontalTagViewModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for tagList");
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public HorizontalTagViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public HorizontalTagViewModel_ onBind(OnModelBoundListener<HorizontalTagViewModel_, HorizontalTagView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public HorizontalTagViewModel_ onUnbind(OnModelUnboundListener<HorizontalTagViewModel_, HorizontalTagView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public HorizontalTagViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HorizontalTagViewModel_, HorizontalTagView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public HorizontalTagViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HorizontalTagViewModel_, HorizontalTagView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, HorizontalTagView object, int position) {
        // Compares the model's current state with the state recorded when it was added; position
        // only goes into the error message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(HorizontalTagView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.showTagView();
    }

    @Override
    public void unbind(HorizontalTagView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setOnTagClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull HorizontalTagView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, @NonNull HorizontalTagView object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void bind(HorizontalTagView object) {
        // The list is only stored on the view here; it is drawn when handlePostBind calls
        // showTagView.
        super.bind(object);
        object.tagList = tagList;
        object.setOnTagClickListener(tagClickListener);
    }

    @Override
    public void bind(HorizontalTagView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof HorizontalTagViewModel_)) {
            bind(object);
            return;
        }
        HorizontalTagViewModel_ that = (HorizontalTagViewModel_) previousModel;
        super.bind(object);
        if ((tagList != null ? !tagList.equals(that.tagList) : that.tagList != null)) {
            object.tagList = tagList;
        }
        if (((tagClickListener == null) != (that.tagClickListener == null))) {
            object.setOnTagClickListener(tagClickListener);
        }
    }

    @Override
    public HorizontalTagView buildView(ViewGroup parent) {
        HorizontalTagView v = new HorizontalTagView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public HorizontalTagViewModel_ tagList(@NonNull List<TagItem> tagList) {
        // The @NonNull annotation is not checked at runtime, so null is rejected here before the
        // flag is set.
        if (tagList == null) {
            throw new IllegalArgumentException("tagList cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.tagList = tagList;
        return this;
    }

    @NonNull
    public List<TagItem> tagList() {
        return tagList;
    }

    @Override
    public HorizontalTagViewModel_ onTagClickListener(@Nullable Function1<? super TagItem, Unit> tagClickListener) {
        onMutation();
        this.tagClickListener = tagClickListener;
        return this;
    }

    @Nullable
    public Function1<? super TagItem, Unit> onTagClickListener() {
        return tagClickListener;
    }

    @Override
    public HorizontalTagViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HorizontalTagViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public HorizontalTagViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        assignedFlags.clear();
        tagList = null;
        tagClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HorizontalTagViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HorizontalTagViewModel_ that = (HorizontalTagViewModel_) o;
        if (((boundListener == null) != (that.boundListener == null))) {
            return false;
        }
        if (((unboundListener == null) != (that.unboundListener == null))) {
            return false;
        }
        if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
            return false;
        }
        if (((visibilityListener == null) != (that.visibilityListener == null))) {
            return false;
        }
        if ((tagList != null ? !tagList.equals(that.tagList) : that.tagList != null)) {
            return false;
        }
        return (tagClickListener == null) == (that.tagClickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (tagList != null ? tagList.hashCode() : 0);
        result = 31 * result + (tagClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HorizontalTagViewModel_{"
                + "tagList_List=" + tagList
                + "}"
                + super.toString();
    }

    @Override
    public HorizontalTagViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HorizontalTagViewModel_ id(@Nullable Number... otherKeysValues) {
        super.id(otherKeysValues);
        return this;
    }
}
