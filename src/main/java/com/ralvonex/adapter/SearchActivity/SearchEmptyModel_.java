/*
 * Concrete item model for the empty search result that adds chainable setters, listener slots and
 * change checks on top of SearchEmptyModel. Each setter calls onMutation before writing a field,
 * and equals and hashCode cover every field the setters write, so the base model's checks can tell
 * when state changes after addTo registers the model with a controller. Binding runs in this
 * order: handlePreBind validates, bind runs, then handlePostBind calls the bound listener and
 * validates again. Unbind and the two visibility callbacks forward to the matching listener when
 * one is set.
 */
package com.ralvonex.adapter.SearchActivity;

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

public class SearchEmptyModel_ extends com.ralvonex.adapter.SearchActivity.SearchEmptyModel implements GeneratedModel<SearchEmptyModel.EmptyHolder>, SearchEmptyModelBuilder {
    /**
     * Listener slots are public and raw-typed; equals and hashCode look only at whether each one
     * is null, never at which object it holds.
     */
    public OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after super.addTo and records the added state that the later
        // validateStateHasNotChangedSinceAdded calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchEmptyModel_)) return false;
        if (!super.equals(o)) return false;
        SearchEmptyModel_ that = (SearchEmptyModel_) o;
        // Only presence matters here: two models holding different non-null bound listeners
        // compare equal, so passing a fresh lambda on each rebuild does not count as a change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Compares the keyword text null-safely, so null matches only null.
        if (mResult() != null ? !mResult().equals(that.mResult()) : that.mResult() != null) {
            return false;
        }
        if (type() != that.type()) {
            return false;
        }
        if (isFromCity() != that.isFromCity()) {
            return false;
        }
        return isFilterEmpty() == that.isFilterEmpty();
    }

    @Override
    public int hashCode() {
        // Folds each field in with factor 31, covering the same fields equals compares. For
        // example, with super hash h, no listeners, keyword null, type 0 and both flags false, the
        // result is h·31^8, and setting only isFilterEmpty makes it h·31^8 + 1.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (mResult() != null ? mResult().hashCode() : 0);
        result = 31 * result + type();
        result = 31 * result + (isFromCity() ? 1 : 0);
        result = 31 * result + (isFilterEmpty() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listener slots are left out, and the base model's own string is appended after the
        // closing brace.
        return "SearchEmptyModel_{" +
            "mResult=" + mResult() +
            ", type=" + type() +
            ", isFromCity=" + isFromCity() +
            ", isFilterEmpty=" + isFilterEmpty() +
            "}" + super.toString();
    }

    @Override
    public void handlePostBind(SearchEmptyModel.EmptyHolder object, int position) {
        // The bound listener runs before the check, so a listener that changes the model during
        // bind is caught by the validation that follows.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SearchEmptyModel.EmptyHolder object, final int position) {
        // Runs before bind and checks that the model was not changed between addTo and binding;
        // the holder arguments are not used.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchEmptyModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchEmptyModel_ isFilterEmpty(boolean isFilterEmpty) {
        // Each setter calls onMutation before writing, so the base model's mutation handling runs
        // first; the value is then stored and this is returned for chaining.
        onMutation();
        this.isFilterEmpty = isFilterEmpty;
        return this;
    }

    public boolean isFilterEmpty() {
        return isFilterEmpty;
    }

    @Override
    public SearchEmptyModel_ isFromCity(boolean isFromCity) {
        onMutation();
        this.isFromCity = isFromCity;
        return this;
    }

    public boolean isFromCity() {
        return isFromCity;
    }

    @Override
    public SearchEmptyModel_ mResult(String mResult) {
        onMutation();
        // The text lives in the superclass field keyword; mResult names only this setter and its
        // getter.
        this.keyword = mResult;
        return this;
    }

    public String mResult() {
        return keyword;
    }

    @Override
    public SearchEmptyModel_ onBind(OnModelBoundListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener
          ) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SearchEmptyModel_ onUnbind(OnModelUnboundListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener
          ) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SearchEmptyModel_ reset() {
        // Clears every field the setters write, including keyword and resultType held by the
        // superclass, back to null, 0 or false before the base reset runs.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.keyword = null;
        this.resultType = 0;
        this.isFromCity = false;
        this.isFilterEmpty = false;
        super.reset();
        return this;
    }

    @Override
    public SearchEmptyModel_ type(int type) {
        onMutation();
        this.resultType = type;
        return this;
    }

    public int type() {
        return resultType;
    }

    @Override
    public SearchEmptyModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SearchEmptyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SearchEmptyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchEmptyModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(SearchEmptyModel.EmptyHolder object) {
        // Base unbind runs first and the listener second; the two visibility callbacks below use
        // the opposite order, listener first and then base.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchEmptyModel.EmptyHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The listener receives the model and holder first, then the same four measurements in
            // the order they arrived.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchEmptyModel.EmptyHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SearchEmptyModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener
          ) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SearchEmptyModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener
          ) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SearchEmptyModel_ id(long id) {
        // Each id overload delegates to the base id handling, and the overload chosen decides how
        // the stable id is formed from the given numbers or keys.
        super.id(id);
        return this;
    }

    @Override
    public SearchEmptyModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SearchEmptyModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchEmptyModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchEmptyModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchEmptyModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
