/*
 * Concrete Epoxy model for the area weather section: it extends ExploreAreaWeatherModel and
 * implements its builder interface. Setters call onMutation before changing state, so Epoxy can
 * catch edits made after the model was added to a controller. Bind, unbind and visibility
 * callbacks forward to optional listeners held in four fields. equals and hashCode compare the
 * type, the session weather and whether each listener is present, and Epoxy's diffing uses these
 * to decide whether a row needs rebinding. reset sets all six of these back to null.
 */
package com.ralvonex.platform.plan.epoxy_model;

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
import com.ralvonex.platform.plan.bean.SessionWeather;
import com.ralvonex.platform.plan.view.ExploreAreaView;

public class ExploreAreaWeatherModel_ extends ExploreAreaWeatherModel
    implements GeneratedModel<ExploreAreaWeatherModel.ViewHolder>, ExploreAreaWeatherModelBuilder {
  /**
   * Optional listeners, set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Each is null until set and null again after reset.
   */
  public OnModelBoundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onBindListener_Epoxy_GeneratedModel;
  public OnModelUnboundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onUnbindListener_Epoxy_GeneratedModel;
  public OnModelVisibilityStateChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
  public OnModelVisibilityChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  public ExploreAreaWeatherModel_() {
    super();
  }

  @Override
  public ExploreAreaWeatherModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ExploreAreaWeatherModel.ViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final ExploreAreaWeatherModel.ViewHolder object, final int position) {
    if (onBindListener_Epoxy_GeneratedModel != null) {
      onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ExploreAreaWeatherModel.ViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ExploreAreaWeatherModel.ViewHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Epoxy_GeneratedModel != null) {
      onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExploreAreaWeatherModel.ViewHolder holder) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExploreAreaWeatherModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ExploreAreaWeatherModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ onBind(OnModelBoundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onBindListener) {
    onMutation();
    this.onBindListener_Epoxy_GeneratedModel = onBindListener;
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ onUnbind(OnModelUnboundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onUnbindListener) {
    onMutation();
    this.onUnbindListener_Epoxy_GeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ sessionWeather(@NonNull SessionWeather sessionWeather) {
    onMutation();
    this.sessionWeather = sessionWeather;
    return this;
  }

  @NonNull
  public SessionWeather sessionWeather() {
    return sessionWeather;
  }

  @Override
  public ExploreAreaWeatherModel_ type(@NonNull ExploreAreaView.AreaType type) {
    onMutation();
    super.setType(type);
    return this;
  }

  @NonNull
  public ExploreAreaView.AreaType type() {
    return super.getType();
  }

  @Override
  public ExploreAreaWeatherModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ reset() {
    onBindListener_Epoxy_GeneratedModel = null;
    onUnbindListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    super.setType(null);
    this.sessionWeather = null;
    super.reset();
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExploreAreaWeatherModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ExploreAreaWeatherModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExploreAreaWeatherModel_ that = (ExploreAreaWeatherModel_) o;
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
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (sessionWeather != null ? !sessionWeather.equals(that.sessionWeather) : that.sessionWeather != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (sessionWeather != null ? sessionWeather.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExploreAreaWeatherModel_{" +
        "type=" + getType() +
        ", sessionWeather=" + sessionWeather +
        "}" + super.toString();
  }
}
