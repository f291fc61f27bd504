/*
 * Implements the navigation builder as a concrete Epoxy model bound directly to a Space view. It
 * carries an anchor, a language string, a container index and optional lifecycle listeners. Anchor
 * and index live in the parent and are reached through its getters and setters, while language is
 * a field written directly. Each setter calls onMutation first and returns this. equals and
 * hashCode combine the three values with whether each listener is set, giving the state that the
 * pre-bind and post-bind checks compare against. No holder is created, so callbacks see the Space
 * itself.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer;

public class VoucherNavigationModel_ extends VoucherNavigationModel
        implements GeneratedModel<Space>, VoucherNavigationModelBuilder {

    /**
     * Listeners stay null until set. equals and hashCode look only at whether each one is set, so
     * swapping one non-null listener for another leaves the model equal.
     */
    public OnModelBoundListener<VoucherNavigationModel_, Space> onBindListener;
    public OnModelUnboundListener<VoucherNavigationModel_, Space> onUnbindListener;
    public OnModelVisibilityStateChangedListener<VoucherNavigationModel_, Space> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<VoucherNavigationModel_, Space> onVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VoucherNavigationModel_)) return false;
        if (!super.equals(o)) return false;
        VoucherNavigationModel_ that = (VoucherNavigationModel_) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        // The anchor is read through the parent getter and compared with equals, so distinct
        // anchors that are equal by value match. Language is compared the same way, and null
        // equals null.
        if (getAnchor() != null ? !getAnchor().equals(that.getAnchor()) : that.getAnchor() != null) return false;
        if (language != null ? !language.equals(that.language) : that.language != null) return false;
        // The index compares as a plain int, so models that differ only in index, for example 2
        // and 3, are not equal.
        if ((getContainerIndex() != that.getContainerIndex())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (getAnchor() != null ? getAnchor().hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        // The raw index is added last, so with everything else equal, indexes 2 and 3 give hashes
        // that differ by exactly 1.
        result = 31 * result + getContainerIndex();
        return result;
    }

    @Override
    public String toString() {
        // Reports the three values, then appends the parent's own string.
        return "VoucherNavigationModel_{" +
                "anchor=" + getAnchor() +
                ", language=" + language +
                ", containerIndex=" + getContainerIndex() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(final Space object, int position) {
        // Calls the bind listener before validating, so a listener that changes the model during
        // its callback is caught by the check that follows.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Space object, int position) {
        // Checks that nothing changed between adding the model to the controller and binding it,
        // passing the position along with the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public VoucherNavigationModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public VoucherNavigationModel_ onBind(OnModelBoundListener<VoucherNavigationModel_, Space> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public VoucherNavigationModel_ onUnbind(OnModelUnboundListener<VoucherNavigationModel_, Space> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public VoucherNavigationModel_ reset() {
        // Restores defaults before the parent reset: null listeners, null anchor, null language
        // and index 0. language() then returns null until it is set again.
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        this.setAnchor(null);
        this.language = null;
        this.setContainerIndex(0);
        super.reset();
        return this;
    }

    @Nullable
    public VoucherContainer.ContainerAnchor anchor() {
        // Reads through the parent getter; the value may be null.
        return super.getAnchor();
    }

    @Override
    public VoucherNavigationModel_ anchor(@Nullable VoucherContainer.ContainerAnchor anchor) {
        // Registers the mutation before handing the write to the parent setter, so a change after
        // the model was added is flagged by Epoxy.
        onMutation();
        super.setAnchor(anchor);
        return this;
    }

    @NonNull
    public String language() {
        return language;
    }

    @Override
    public VoucherNavigationModel_ language(@NonNull String language) {
        // Unlike anchor and index, language is written to the field directly, but still after
        // onMutation.
        onMutation();
        this.language = language;
        return this;
    }

    public int containerIndex() {
        return super.getContainerIndex();
    }

    @Override
    public VoucherNavigationModel_ containerIndex(int containerIndex) {
        // No bounds check is made; any int, including a negative one, is stored as given.
        onMutation();
        super.setContainerIndex(containerIndex);
        return this;
    }

    @Override
    public VoucherNavigationModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void unbind(Space object) {
        // The parent's unbind runs first, then the listener. This is the reverse of the visibility
        // hooks, which call the listener before the parent.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Space object) {
        // The listener gets the model and view first, then the height and width percentages and
        // pixel sizes, before the parent sees them.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Space object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public VoucherNavigationModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VoucherNavigationModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public VoucherNavigationModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VoucherNavigationModel_, Space> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public VoucherNavigationModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherNavigationModel_, Space> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public VoucherNavigationModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The id overloads only delegate to the parent and narrow the return type so chaining keeps
     * the generated type.
     */
    @Override
    public VoucherNavigationModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VoucherNavigationModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public VoucherNavigationModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public VoucherNavigationModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VoucherNavigationModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public VoucherNavigationModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
