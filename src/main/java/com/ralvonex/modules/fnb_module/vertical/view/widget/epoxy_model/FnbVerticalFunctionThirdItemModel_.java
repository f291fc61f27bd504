/*
 * Binds the third function item into an Epoxy list. The caller fills in the icon, title, tag and
 * click listener through chainable setters, a controller adds the model, and Epoxy then creates a
 * holder, binds, unbinds and reports visibility. Each setter calls onMutation first so Epoxy can
 * reject changes once the model belongs to a controller, and addTo records the model's hash so the
 * pre-bind and post-bind checks can catch any later change. equals and hashCode cover each field
 * Epoxy must diff, with listeners judged only by whether they are set, and reset returns
 * everything to defaults for reuse.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class FnbVerticalFunctionThirdItemModel_ extends FnbVerticalFunctionThirdItemModel
    implements GeneratedModel<FnbVerticalFunctionFirstItemModel.Holder>, FnbVerticalFunctionThirdItemModelBuilder {
  /**
   * The four public listener fields stay null until their builder methods set them, and only
   * whether each is null feeds equals and hashCode.
   */
  public OnModelBoundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> boundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> unboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public FnbVerticalFunctionFirstItemModel.Holder createNewHolder(ViewParent parent) {
    return new FnbVerticalFunctionFirstItemModel.Holder();
  }

   @Override
  @SuppressWarnings({"unchecked", "MixedMutableAndImmutable"})
  public void addTo(EpoxyController epoxyController) {
    // super.addTo hands the model to the controller first. addWithDebugValidation then stores the
    // current hashCode as the baseline that the validate calls below compare against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      FnbVerticalFunctionFirstItemModel.Holder object, int position) {
    // Compares the current hashCode with the baseline stored when the model was added. Any setter
    // call made in between changes the hash, so the check fails with this message and the
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbVerticalFunctionFirstItemModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // bind is caught as well.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FnbVerticalFunctionFirstItemModel.Holder object) {
    // The base unbind runs before the unbound listener, so the listener sees the holder after the
    // item's own unbind work.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbVerticalFunctionFirstItemModel.Holder object) {
    // The listener hears about the change before the base class handles the new visibility state,
    // and onVisibilityChanged below follows the same order.
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx, int visibleWidthPx, FnbVerticalFunctionFirstItemModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ icon(
      @androidx.annotation.DrawableRes int icon) {
    // onMutation comes before the write so that Epoxy can refuse the change to an added model
    // before any state is touched.
    onMutation();
    super.setIcon(icon);
    return this;
  }

  /**
   * Getters skip onMutation because reading a value leaves the hash unchanged.
   */
  @androidx.annotation.DrawableRes
  public int icon() {
    return super.getIcon();
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ title(
      @androidx.annotation.Nullable java.lang.String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @androidx.annotation.Nullable
  public java.lang.String title() {
    return super.getTitle();
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ tag(@androidx.annotation.Nullable java.lang.String tag) {
    onMutation();
    super.setTag(tag);
    return this;
  }

  @androidx.annotation.Nullable
  public java.lang.String tag() {
    return super.getTag();
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ itemClickListener(
      @androidx.annotation.Nullable android.view.View.OnClickListener itemClickListener) {
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalFunctionThirdItemModel_ itemClickListener(
      @androidx.annotation.Nullable OnModelClickListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> itemClickListener) {
    onMutation();
    // A null model-aware listener clears the slot instead of wrapping null. Any other listener is
    // wrapped in WrappedEpoxyModelClickListener, which turns a view click into a call that carries
    // this model and its position. Because the wrapper is stored through setItemClickListener, the
    // plain itemClickListener getter returns the wrapper.
    if (itemClickListener == null) {
      super.setItemClickListener(null);
    } else {
      super.setItemClickListener(new WrappedEpoxyModelClickListener<>(itemClickListener));
    }
    return this;
  }


  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalFunctionThirdItemModel_ onBind(
      OnModelBoundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener) {
    // Swapping one non-null listener for another leaves hashCode unchanged, so only onMutation,
    // and not the hash checks, can notice such a change after the model is added.
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalFunctionThirdItemModel_ onUnbind(
      OnModelUnboundListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalFunctionThirdItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalFunctionThirdItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVerticalFunctionThirdItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ show() {
    // show, hide, spanSizeOverride, layout and the id overloads pass straight through to the base
    // model and only narrow the return type, so chains keep this concrete type.
    super.show();
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ id(CharSequence key, CharSequence... id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public FnbVerticalFunctionThirdItemModel_ reset() {
    // Puts the listeners and fields back to defaults (icon 0, and a null title, tag and click
    // listener) before super.reset clears the base state, leaving the model ready for reuse.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    super.setIcon(0);
    super.setTitle(null);
    super.setTag(null);
    super.setItemClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test on this class means an instance of the parent alone never equals this
    // model, and super.equals then checks the base model state.
    if (!(o instanceof FnbVerticalFunctionThirdItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbVerticalFunctionThirdItemModel_ that = (FnbVerticalFunctionThirdItemModel_) o;
    // Listeners are compared only by whether they are set. Two models that differ only in which
    // non-null listener they hold are therefore equal, and Epoxy's diff will not rebind for that
    // difference alone.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getIcon() != that.getIcon()) {
      return false;
    }
    // Title and tag use null-safe equals: two nulls match, but null against a value does not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
      return false;
    }
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, multiplying by 31 at each step with int
    // arithmetic that wraps on overflow. For example, with base hash h, no listeners, icon 7 and
    // everything else null, four zero listener terms give h*31^4, then the icon step, then three
    // more factors of 31 for title, tag and click, for a result of h*31^8 + 7*31^3.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getIcon();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    result = 31 * result + (getItemClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the icon, title, tag and click listener, then the base model's string, and leaves out
    // the four lifecycle listeners.
    return "FnbVerticalFunctionThirdItemModel_{"
        + "icon=" + getIcon()
        + ", title=" + getTitle()
        + ", tag=" + getTag()
        + ", itemClickListener=" + getItemClickListener()
        + "}"
        + super.toString();
  }
}
