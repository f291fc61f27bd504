/*
 * Turns TitleTextModel into a fluent Epoxy model whose row data is a language string, a
 * TitleTextResult, a shadow flag and an optional background color. Data and listener setters call
 * onMutation before storing. addTo snapshots the model's hash once it is in a controller, and the
 * pre- and post-bind hooks compare against that snapshot so late changes surface as errors. equals
 * and hashCode weigh the four data values and only whether each of the four listeners is set,
 * which decides whether Epoxy rebinds a row. The bind, unbind and visibility hooks forward to
 * those listeners, and reset clears everything back to defaults.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TitleTextResult;

/**
 * Overrides return TitleTextModel_ rather than the base type, which also satisfies
 * TitleTextModelBuilder and keeps chained calls on this class.
 */
public class TitleTextModel_ extends TitleTextModel implements GeneratedModel<TitleTextModel.ViewHolder>, TitleTextModelBuilder {
  /**
   * Called with the model, holder and position after each bind; when null the bind proceeds
   * without a callback.
   */
  public OnModelBoundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * The visibility listeners run before the matching base methods, and only their presence affects
   * equality.
   */
  public OnModelVisibilityStateChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the hash it stores reflects the model exactly as it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public TitleTextModel.ViewHolder createNewHolder(ViewParent parent) {
    // A new holder is returned for every call, and the ViewParent argument is ignored.
    return new TitleTextModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Rejects null and any object that is not a TitleTextModel_, including a plain TitleTextModel.
    if (!(o instanceof TitleTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // The cast is safe here because the instanceof test above has already passed.
    TitleTextModel_ that = (TitleTextModel_) o;
    // Listeners are compared only by whether they are set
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
    // Null on both sides counts as equal, and null on one side only counts as different.
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // Equality of the result object is delegated to TitleTextResult.equals, which falls back to
    // identity if that class does not override it.
    if (titleTextResult != null ? !titleTextResult.equals(that.titleTextResult) : that.titleTextResult != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    // The color string is compared by value, so two separately built but equal strings match.
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in the same eight terms equals checks, in the same
    // order.
    int result = super.hashCode();
    // Listener terms are 1 when set and 0 when not, so swapping one non-null listener for another
    // leaves the hash unchanged.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (titleTextResult != null ? titleTextResult.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    // Last term: a null color contributes 0, so a null color and one whose hash is 0 give the same
    // result.
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);

    return result;
  }

  @Override
  public String toString() {
    // Lists the four data values and then the base class's own text after the closing brace.
    return "TitleTextModel_{" +
        "language=" + language +
        ", titleTextResult=" + titleTextResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final TitleTextModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs before the check below, so a listener that edits the model makes the bind fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Compares the current hash with the one stored at addTo and reports a mismatch for this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TitleTextModel.ViewHolder object, final int position) {
    // Guards the window between addTo and binding; nothing else happens before the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TitleTextModel.ViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives this model and holder along with the visibility values, before the
      // base handling.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TitleTextModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is told about the state change first, and the base method runs after it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TitleTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TitleTextModel_ id(long id) {
    // The id overloads delegate to the base model and only narrow the return type to
    // TitleTextModel_.
    super.id(id);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleTextModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TitleTextModel_ onBind(
      OnModelBoundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelBoundListener) {
    // onMutation runs before the listener is stored, as in every other setter of this class.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TitleTextModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TitleTextModel_ onUnbind(
      OnModelUnboundListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public TitleTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TitleTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public TitleTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleTextModel_, TitleTextModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TitleTextModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TitleTextModel_ language(@NonNull String language) {
    onMutation();
    // Written straight to the inherited field, which equals, hashCode and toString read directly.
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    // Returns null after reset until a language is set again.
    return this.language;
  }

  @Override
  public TitleTextModel_ titleTextResult(@NonNull TitleTextResult titleTextResult) {
    onMutation();
    // The same instance is stored; equals later compares it through TitleTextResult.equals.
    this.titleTextResult = titleTextResult;
    return this;
  }

  @NonNull
  public TitleTextResult titleTextResult() {
    return this.titleTextResult;
  }

  @Override
  public TitleTextModel_ hasShadow(boolean hasShadow) {
    onMutation();
    // Stored through the base setter rather than a field of this class.
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public TitleTextModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    // null clears the color and counts as equal to another null color.
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public void unbind(TitleTextModel.ViewHolder holder) {
    // The base unbind finishes before the unbound listener is told about the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TitleTextModel_ reset() {
    // Clearing all four listeners sets every presence term in equals and hashCode back to 0.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.language = null;
    this.titleTextResult = null;
    // Shadow and color go back to false and null through the same base setters the fluent methods
    // use.
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    // The base reset runs last, and this is returned so the model can be reconfigured in the same
    // chain.
    super.reset();
    return this;
  }
}
