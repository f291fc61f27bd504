/*
 * Implements the usage-terms builder as a concrete Epoxy model that holds one text value and
 * optional bind, unbind and visibility listeners. Each setter calls onMutation before writing a
 * field and returns this, so calls chain and Epoxy can catch changes made after the model was
 * handed to a controller. equals and hashCode combine the text with whether each listener is set.
 * The pre-bind and post-bind checks compare against that state.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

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

public class UsageTermsModel_ extends UsageTermsModel
        implements GeneratedModel<UsageTermsModel.ViewHolder>, UsageTermsModelBuilder {

    /**
     * Listeners stay null unless set through the builder. Only their presence, not their identity,
     * counts in equals and hashCode, so replacing one set listener with another does not make the
     * model differ.
     */
    public OnModelBoundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> onBindListener;
    public OnModelUnboundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> onUnbindListener;
    public OnModelVisibilityStateChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> onVisibilityChangedListener;

    /**
     * Adds through the parent first, then lets Epoxy's debug validation note the model so later
     * changes to it can be detected.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Ignores the parent view and returns a fresh holder on each call; the holder type is nested
     * in the parent model.
     */
    @Override
    public UsageTermsModel.ViewHolder createNewHolder(ViewParent parent) {
        return new UsageTermsModel.ViewHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UsageTermsModel_)) return false;
        if (!super.equals(o)) return false;
        UsageTermsModel_ that = (UsageTermsModel_) o;
        // The listener checks compare only null-ness, so two models with different non-null
        // listeners are still equal. The text is compared by content, and two nulls count as
        // equal.
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if (textOfTerm != null ? !textOfTerm.equals(that.textOfTerm) : that.textOfTerm != null) return false;
        return true;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not, and the text adds its hash. For
     * example, with no listeners and no text the result is the parent hash multiplied by 31 five
     * times, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (textOfTerm != null ? textOfTerm.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UsageTermsModel_{" +
                "textOfTerm=" + textOfTerm +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(final UsageTermsModel.ViewHolder object, int position) {
        // The bind listener runs before validation, so a listener that changes the model during
        // its callback is caught by the check that follows.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UsageTermsModel.ViewHolder object, int position) {
        // Checks that no field changed between adding the model to the controller and binding it,
        // passing the position along with the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public UsageTermsModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public UsageTermsModel_ onBind(OnModelBoundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public UsageTermsModel_ onUnbind(OnModelUnboundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    /**
     * Clears every listener and the text before the parent reset, so after reset textOfTerm()
     * returns null until the text is set again.
     */
    @Override
    public UsageTermsModel_ reset() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        this.textOfTerm = null;
        super.reset();
        return this;
    }

    @NonNull
    public String textOfTerm() {
        return textOfTerm;
    }

    @Override
    public UsageTermsModel_ textOfTerm(@NonNull String textOfTerm) {
        // Registers the change before storing it, so setting the text after the model is added is
        // flagged by Epoxy.
        onMutation();
        this.textOfTerm = textOfTerm;
        return this;
    }

    @Override
    public UsageTermsModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public UsageTermsModel_ show() {
        super.show();
        return this;
    }

    @Override
    public UsageTermsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(UsageTermsModel.ViewHolder object) {
        // The parent's unbind runs first and the unbind listener afterwards. This is the reverse
        // of the visibility hooks, which call the listener before the parent.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, UsageTermsModel.ViewHolder object) {
        // The listener receives the model and holder first, then the visible percentages and pixel
        // sizes, before the parent handles them.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UsageTermsModel.ViewHolder object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public UsageTermsModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UsageTermsModel_ onVisibilityChanged(OnModelVisibilityChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public UsageTermsModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * The id overloads only delegate to the parent and narrow the return type so chained calls
     * keep the generated type.
     */
    @Override
    public UsageTermsModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UsageTermsModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UsageTermsModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UsageTermsModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UsageTermsModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UsageTermsModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
