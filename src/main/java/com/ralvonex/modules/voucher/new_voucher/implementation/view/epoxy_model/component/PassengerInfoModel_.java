/*
 * Describes one passenger-info row in an Epoxy list. It holds a PassengerInfoResult, a language
 * string, a shadow flag, a background color and four optional lifecycle listeners. Callers chain
 * the setters, each of which returns this model, and then call addTo on a controller. The state
 * recorded at that point is checked again around binding. The bind, unbind and visibility
 * callbacks invoke whichever listeners are set, and equals and hashCode cover every field so that
 * this check can see any change.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.PassengerInfoResult;

public class PassengerInfoModel_ extends PassengerInfoModel implements GeneratedModel<PassengerInfoModel.ViewHolder>, PassengerInfoModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Each stays null until set and is null-checked before every call.
   */
  public OnModelBoundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelBound_epoxyGeneratedModel;
  public OnModelUnboundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelUnbound_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelVisibilityStateChanged_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelVisibilityChanged_epoxyGeneratedModel;

  /**
   * Adds the model and then records its current state, so that handlePreBind and handlePostBind
   * can detect a setter call made after this point.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * onMutation runs before the write so the base model can flag a change made once the model is in
   * use; the value goes straight into the field inherited from PassengerInfoModel.
   */
  @Override
  public PassengerInfoModel_ passengerInfoResult(@NonNull PassengerInfoResult passengerInfoResult) {
    onMutation();
    this.passengerInfoResult = passengerInfoResult;
    return this;
  }

  @NonNull
  public PassengerInfoResult passengerInfoResult() {
    return passengerInfoResult;
  }

  /**
   * Unlike passengerInfoResult and language, the shadow flag and background color are written and
   * read through the parent's setter and getter rather than by direct field access.
   */
  @Override
  public PassengerInfoModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public PassengerInfoModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public PassengerInfoModel_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  /**
   * The parent argument is ignored; each call returns a new, empty holder.
   */
  @Override
  public PassengerInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    return new PassengerInfoModel.ViewHolder();
  }

  /**
   * Before binding, compares the current state with what addTo recorded and reports the given
   * message if a setter ran in between.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, PassengerInfoModel.ViewHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs first and the state is checked afterwards, so a listener that changes
   * this model during binding is caught.
   */
  @Override
  public void handlePostBind(final PassengerInfoModel.ViewHolder object, int position) {
    if (onModelBound_epoxyGeneratedModel != null) {
      onModelBound_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The parent's unbind finishes before the unbound listener is called with the same holder.
   */
  @Override
  public void unbind(final PassengerInfoModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnbound_epoxyGeneratedModel != null) {
      onModelUnbound_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Here, and in onVisibilityStateChanged, the listener runs before the parent's handling, which
   * is the reverse of unbind; all values are passed through unchanged.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final PassengerInfoModel.ViewHolder object) {
    if (onModelVisibilityChanged_epoxyGeneratedModel != null) {
      onModelVisibilityChanged_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final PassengerInfoModel.ViewHolder object) {
    if (onModelVisibilityStateChanged_epoxyGeneratedModel != null) {
      onModelVisibilityStateChanged_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The id, layout, span, show and hide overrides only delegate to the parent and narrow the
   * return type so that chains need no cast; unlike the field setters, they call no onMutation
   * here.
   */
  @Override
  public PassengerInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PassengerInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PassengerInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PassengerInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PassengerInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PassengerInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PassengerInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PassengerInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PassengerInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PassengerInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PassengerInfoModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Setting a listener counts as a mutation because equals and hashCode include whether each
   * listener is present.
   */
  @Override
  public PassengerInfoModel_ onBind(
      OnModelBoundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelBound) {
    onMutation();
    this.onModelBound_epoxyGeneratedModel = onModelBound;
    return this;
  }

  @Override
  public PassengerInfoModel_ onUnbind(
      OnModelUnboundListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelUnbound) {
    onMutation();
    this.onModelUnbound_epoxyGeneratedModel = onModelUnbound;
    return this;
  }

  @Override
  public PassengerInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChanged_epoxyGeneratedModel = onModelVisibilityStateChanged;
    return this;
  }

  @Override
  public PassengerInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PassengerInfoModel_, PassengerInfoModel.ViewHolder> onModelVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChanged_epoxyGeneratedModel = onModelVisibilityChanged;
    return this;
  }

  /**
   * Clears all four listeners, language and passengerInfoResult, sets the shadow flag to false and
   * the color to null, then lets the parent reset its own state.
   */
  @Override
  public PassengerInfoModel_ reset() {
    onModelBound_epoxyGeneratedModel = null;
    onModelUnbound_epoxyGeneratedModel = null;
    onModelVisibilityStateChanged_epoxyGeneratedModel = null;
    onModelVisibilityChanged_epoxyGeneratedModel = null;
    this.language = null;
    this.passengerInfoResult = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  /**
   * Checks identity, then type, then the parent's state, then each field in turn, and returns
   * false at the first difference.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PassengerInfoModel_)) return false;
    if (!super.equals(o)) return false;
    PassengerInfoModel_ that = (PassengerInfoModel_) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // listener objects are still equal when both have one.
    if ((onModelBound_epoxyGeneratedModel == null) != (that.onModelBound_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnbound_epoxyGeneratedModel == null) != (that.onModelUnbound_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChanged_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChanged_epoxyGeneratedModel == null) != (that.onModelVisibilityChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (passengerInfoResult != null ? !passengerInfoResult.equals(that.passengerInfoResult) : that.passengerInfoResult != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds each field into the parent's hash with factor 31, using 1 or 0 for listener presence and
   * for the shadow flag. With parent hash h and every field null or false, the result is h times
   * 31 to the eighth power, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBound_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnbound_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (passengerInfoResult != null ? passengerInfoResult.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  /**
   * Prints the data fields but not the listeners, followed by the parent's own text.
   */
  @Override
  public String toString() {
    return "PassengerInfoModel_{" +
        "language=" + language +
        ", passengerInfoResult=" + passengerInfoResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
