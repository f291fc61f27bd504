/*
 * Carries a ServiceStaffResult, a language, a shadow flag and a background colour for a staff
 * item, together with up to four lifecycle listeners, through Epoxy's model lifecycle. Each setter
 * calls onMutation, writes its value and returns this for chaining. equals and hashCode fold in
 * every property and whether each listener is set, so the state recorded at addTo lets
 * handlePreBind and handlePostBind tell whether anything changed afterwards. Bind, unbind and
 * visibility events trigger the stored listener when one is present and are also forwarded to
 * ServiceStaffModel.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ServiceStaffResult;

public class ServiceStaffModel_ extends ServiceStaffModel implements GeneratedModel<ServiceStaffModel.ViewHolder>, ServiceStaffModelBuilder {
  /**
   * All four listener fields start as null, and a null field makes the matching callback a no-op.
   * reset clears them again.
   */
  public OnModelBoundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public ServiceStaffModel.ViewHolder createNewHolder(ViewParent parent) {
    // A new empty holder is returned on every call, and the parent argument is not used.
    return new ServiceStaffModel.ViewHolder();
  }

  @Override
  public ServiceStaffModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model must reach the controller before addWithDebugValidation records its state. Later
    // changes are judged against that recorded state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This makes a hard reference to the object passed in, preventing garbage collection of that
   * object, and could cause leaks if the model is kept around.
   */
  public ServiceStaffModel_ serviceStaffResult(@NonNull ServiceStaffResult serviceStaffResult) {
    // The result object is stored as given, without a copy. equals and hashCode then depend on
    // ServiceStaffResult's own equals and hashCode.
    onMutation();
    this.serviceStaffResult = serviceStaffResult;
    return this;
  }

  @NonNull
  public ServiceStaffResult serviceStaffResult() {
    return serviceStaffResult;
  }

  /**
   * This makes a hard reference to the object passed in, preventing garbage collection of that
   * object, and could cause leaks if the model is kept around.
   */
  public ServiceStaffModel_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  public ServiceStaffModel_ hasShadow(boolean hasShadow) {
    onMutation();
    // hasShadow and backgroundColor are held by ServiceStaffModel and are touched only through its
    // setters and getters. serviceStaffResult and language are plain field writes.
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  public ServiceStaffModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public ServiceStaffModel_ layout(@LayoutRes int layoutRes) {
    // This forwards to the base layout and returns this as ServiceStaffModel_. show, hide,
    // spanSizeOverride and the id overloads below do the same.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ServiceStaffModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ServiceStaffModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ServiceStaffModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ServiceStaffModel_ onBind(
      OnModelBoundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onModelBoundListener) {
    // A listener change goes through onMutation like any other setter, because its presence is
    // part of equals and hashCode.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ServiceStaffModel_ onUnbind(
      OnModelUnboundListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ServiceStaffModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ServiceStaffModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ServiceStaffModel_, ServiceStaffModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ServiceStaffModel.ViewHolder viewHolder, final int position) {
    // This is checked before binding, so a setter called after addTo is reported with this
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ServiceStaffModel.ViewHolder object, int position) {
    // The listener fires before the post-bind check, which means any change it makes to the model
    // during binding is detected.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ServiceStaffModel.ViewHolder object) {
    // The base model unbinds the holder before the unbind listener is told.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ServiceStaffModel_ reset() {
    // The strings, the result and the listeners are reset to null, and hasShadow to false, and
    // then the base model resets its own state. Until they are set again, the @NonNull getters
    // return null.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    serviceStaffResult = null;
    language = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ServiceStaffModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears about the state change before ServiceStaffModel does.
      // onVisibilityChanged below uses the same order.
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ServiceStaffModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ServiceStaffModel_ id(long id) {
    // Each id overload forwards its arguments unchanged to the base id method.
    super.id(id);
    return this;
  }

  @Override
  public ServiceStaffModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ServiceStaffModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ServiceStaffModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ServiceStaffModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ServiceStaffModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // An object of any other class, including a plain ServiceStaffModel, is never equal to this
    // one.
    if (!(o instanceof ServiceStaffModel_)) return false;
    if (!super.equals(o)) return false;
    ServiceStaffModel_ that = (ServiceStaffModel_) o;
    // Only whether each listener is null is compared. Two models with different non-null listeners
    // of the same kind are still equal.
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
    // Equality here depends on ServiceStaffResult.equals. Two nulls match, and a null never
    // matches a value.
    if (serviceStaffResult != null ? !serviceStaffResult.equals(that.serviceStaffResult) : that.serviceStaffResult != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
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

  @Override
  public int hashCode() {
    // The eight steps each multiply by 31 and add one property, in the same order as equals. For
    // example, if only the onBind listener is set and everything else is null or false, the result
    // is super.hashCode()·31^8 + 31^7, because the 1 added first is multiplied by 31 in each of
    // the seven later steps.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (serviceStaffResult != null ? serviceStaffResult.hashCode() : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out. The base model's toString is appended after the closing brace.
    return "ServiceStaffModel_{" +
        "serviceStaffResult=" + serviceStaffResult +
        ", language=" + language +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
