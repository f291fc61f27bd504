/*
 * Extends BorderMarkdownModel with the setters, listener hooks, equality and debug checks that
 * Epoxy needs for a bordered markdown row. Each property setter calls onMutation first, stores the
 * value in the field or through the base class's setter, and returns this for chaining. Epoxy
 * compares models with equals and hashCode to decide whether a row needs rebinding. addTo,
 * handlePreBind and handlePostBind use the same state to catch a model that changed after it was
 * added to a controller. The four listener fields hold optional callbacks that the bind, unbind
 * and visibility hooks forward to.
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
import com.dravoro.base.business.common.bean.MarkdownBean;

public class BorderMarkdownModel_ extends BorderMarkdownModel
        implements GeneratedModel<BorderMarkdownModel.ViewHolder>, BorderMarkdownModelBuilder {
    /**
     * Optional callback run after each bind; for equality only whether it is set matters.
     */
    public OnModelBoundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> onBindListener_epoxyGeneratedModel;

    /**
     * Optional callback run after the base class has unbound the view.
     */
    public OnModelUnboundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;

    public OnModelVisibilityStateChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Optional callback that receives visible sizes as percentages and pixels.
     */
    public OnModelVisibilityChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public BorderMarkdownModel.ViewHolder createNewHolder(ViewParent parent) {
        return new BorderMarkdownModel.ViewHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final BorderMarkdownModel.ViewHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BorderMarkdownModel.ViewHolder object, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public BorderMarkdownModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public BorderMarkdownModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BorderMarkdownModel.ViewHolder object) {
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            BorderMarkdownModel.ViewHolder object) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(BorderMarkdownModel.ViewHolder object) {
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public BorderMarkdownModel_ markdownBean(@NonNull MarkdownBean markdownBean) {
        // onMutation runs before the write, so a change made after the model was added is flagged
        // before the field changes.
        onMutation();
        this.markdownBean = markdownBean;
        return this;
    }

    @NonNull
    public MarkdownBean markdownBean() {
        return markdownBean;
    }

    @Override
    public BorderMarkdownModel_ dismissTopMargin(boolean dismissTopMargin) {
        onMutation();
        super.setDismissTopMargin(dismissTopMargin);
        return this;
    }

    /**
     * These getters read the flags through the base class accessors, which are the same values
     * equals and hashCode use.
     */
    public boolean dismissTopMargin() {
        return super.getDismissTopMargin();
    }

    @Override
    public BorderMarkdownModel_ selectable(boolean selectable) {
        onMutation();
        super.setSelectable(selectable);
        return this;
    }

    public boolean selectable() {
        return super.getSelectable();
    }

    @Override
    public BorderMarkdownModel_ dismissBottomMargin(boolean dismissBottomMargin) {
        onMutation();
        super.setDismissBottomMargin(dismissBottomMargin);
        return this;
    }

    public boolean dismissBottomMargin() {
        return super.getDismissBottomMargin();
    }

    @Override
    public BorderMarkdownModel_ showModel(boolean showModel) {
        onMutation();
        super.setShowModel(showModel);
        return this;
    }

    public boolean showModel() {
        return super.getShowModel();
    }

    @Override
    public BorderMarkdownModel_ onBind(
            OnModelBoundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public BorderMarkdownModel_ onUnbind(
            OnModelUnboundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The id, layout and spanSizeOverride overrides only narrow the return type to this class so
     * chaining keeps the concrete type. Here they call the base method without calling onMutation.
     */
    @Override
    public BorderMarkdownModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BorderMarkdownModel_ id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public BorderMarkdownModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BorderMarkdownModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BorderMarkdownModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public BorderMarkdownModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public BorderMarkdownModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public BorderMarkdownModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BorderMarkdownModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BorderMarkdownModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public BorderMarkdownModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public BorderMarkdownModel_ reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        markdownBean = null;
        super.setDismissTopMargin(false);
        super.setSelectable(false);
        super.setDismissBottomMargin(false);
        super.setShowModel(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BorderMarkdownModel_)) return false;
        if (!super.equals(o)) return false;
        BorderMarkdownModel_ that = (BorderMarkdownModel_) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (markdownBean != null ? !markdownBean.equals(that.markdownBean) : that.markdownBean != null) {
            return false;
        }
        if (getDismissTopMargin() != that.getDismissTopMargin()) {
            return false;
        }
        if (getSelectable() != that.getSelectable()) {
            return false;
        }
        if (getDismissBottomMargin() != that.getDismissBottomMargin()) {
            return false;
        }
        if (getShowModel() != that.getShowModel()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (markdownBean != null ? markdownBean.hashCode() : 0);
        result = 31 * result + (getDismissTopMargin() ? 1 : 0);
        result = 31 * result + (getSelectable() ? 1 : 0);
        result = 31 * result + (getDismissBottomMargin() ? 1 : 0);
        result = 31 * result + (getShowModel() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BorderMarkdownModel_{"
                + "markdownBean=" + markdownBean
                + ", dismissTopMargin=" + getDismissTopMargin()
                + ", selectable=" + getSelectable()
                + ", dismissBottomMargin=" + getDismissBottomMargin()
                + ", showModel=" + getShowModel()
                + "}"
                + super.toString();
    }
}
