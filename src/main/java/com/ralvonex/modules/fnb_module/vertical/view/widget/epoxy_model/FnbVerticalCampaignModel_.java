/*
 * Builds on FnbVerticalCampaignModel as a chainable Epoxy model holding a list of articles, an
 * optional city name, an optional click listener and four optional lifecycle listeners. Callers
 * configure it through the builder interface and the controller adds it. Epoxy then drives
 * handlePreBind, bind, handlePostBind, unbind and the visibility callbacks, and each forwards to
 * its listener if one is present. The setters for data and listeners call onMutation first. equals
 * and hashCode cover the three data fields plus listener presence, and debug validation compares
 * that hash against the one recorded when the model was added.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

import java.util.List;

public class FnbVerticalCampaignModel_ extends FnbVerticalCampaignModel
    implements GeneratedModel<FnbVerticalCampaignModel.Holder>, FnbVerticalCampaignModelBuilder {
  /**
   * Stored as raw types, and equals and hashCode only look at whether each one is null.
   */
  public OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FnbVerticalCampaignModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent registration runs first, then the debug validation setup that records the state
    // the later checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final Holder holder,
      final int position) {
    // Reports this message if the articles, city name, click listener or listener presence changed
    // after addTo, because the hash no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs first and the check second, so an edit made inside the bound listener is
      // reported as a change during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbVerticalCampaignModel_ articles(@NonNull List<FnbVerticalPageBean.Result.Articles> articles) {
    onMutation();
    // Writes the inherited field directly and keeps the caller's list object. Mutating that list
    // later therefore also changes this model's equals and hash.
    this.articles = articles;
    return this;
  }

  @NonNull
  public List<FnbVerticalPageBean.Result.Articles> articles() {
    return articles;
  }

  @Override
  public FnbVerticalCampaignModel_ cityName(@Nullable String cityName) {
    onMutation();
    // The city name goes through the parent setter. Null is allowed here, and reset also sets it
    // to null.
    super.setCityName(cityName);
    return this;
  }

  @Nullable
  public String cityName() {
    return super.getCityName();
  }

  @Override
  public FnbVerticalCampaignModel_ listener(@Nullable OnModelClickListener<FnbVerticalCampaignModel_, Holder> listener) {
    onMutation();
    // A null model-aware listener clears the click listener. A non-null one is wrapped into a
    // View.OnClickListener, so the parent stores a single type.
    if (listener == null) {
      super.setListener(null);
    } else {
      super.setListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ listener(@Nullable View.OnClickListener listener) {
    onMutation();
    // This plain form stores the listener as given. The getter below returns whichever form was
    // set last, either the wrapped or the plain one.
    super.setListener(listener);
    return this;
  }

  @Nullable
  public View.OnClickListener listener() {
    return super.getListener();
  }

  @Override
  public FnbVerticalCampaignModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new holder each time, and the parent view is not used.
    return new FnbVerticalCampaignModel.Holder();
  }

  @Override
  public FnbVerticalCampaignModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ onBind(
      OnModelBoundListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ onUnbind(
      OnModelUnboundListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVerticalCampaignModel_, FnbVerticalCampaignModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FnbVerticalCampaignModel.Holder holder) {
    // The parent unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // The listener runs before the parent's handling, both here and in onVisibilityStateChanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FnbVerticalCampaignModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbVerticalCampaignModel_ reset() {
    // Sets all four listeners, the articles, the city name and the click listener to null before
    // the parent resets its own state. None of these writes call onMutation, and after this
    // articles() returns null.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    articles = null;
    super.setCityName(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Checks in this order: identity, type, the parent's equals, listener presence, then articles,
    // city name and click listener, each with a null-safe equals. Two models with equal article
    // lists and the same city but different bound listener objects still compare equal.
    if (!(o instanceof FnbVerticalCampaignModel_)) return false;
    if (!super.equals(o)) return false;
    FnbVerticalCampaignModel_ that = (FnbVerticalCampaignModel_) o;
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
    if (articles != null ? !articles.equals(that.articles) : that.articles != null) {
      return false;
    }
    if (getCityName() != null ? !getCityName().equals(that.getCityName()) : that.getCityName() != null) {
      return false;
    }
    // Unlike the lifecycle listeners, the click listener is compared with its own equals. Two
    // distinct listener objects therefore count as different unless their equals says otherwise.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same order as equals, with 1 or 0 for each listener. If the parent hash is 0 and
    // every listener and field is null, each step adds 0 and the result stays 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (articles != null ? articles.hashCode() : 0);
    result = 31 * result + (getCityName() != null ? getCityName().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the articles, city name and listener, then appends the parent's string, and the
    // article list prints through its own toString.
    return "FnbVerticalCampaignModel_{"
        + "articles=" + articles
        + ", cityName=" + getCityName()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }
}
