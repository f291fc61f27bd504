/*
 * Wraps JRPassGroupTitleModel as an Epoxy model that is set up by chained setters, each returning
 * this, and that adds optional bind, unbind and visibility listeners. A caller builds it with a
 * title and padding, sets listeners or ids, then calls addTo on a controller. After that, Epoxy
 * calls handlePreBind, the parent's bind, handlePostBind and later unbind, and both bind hooks
 * check that the model was not changed after it was added. The four listener fields and the
 * inherited title field are the state that reset clears and that equals and hashCode compare.
 */
package com.ralvonex.adapter.JRPassModel;

import android.view.View;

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

/**
 * Generated file. Do not modify! 
 */
public class JRPassGroupTitleModel_ extends JRPassGroupTitleModel
    implements GeneratedModel<View>, JRPassGroupTitleModelBuilder {
  /**
   * Each listener stays null until its setter is called, and a null listener is skipped. equals
   * and hashCode only look at whether each one is set.
   */
  public OnModelBoundListener<JRPassGroupTitleModel_, View> bindListener;
  public OnModelUnboundListener<JRPassGroupTitleModel_, View> unbindListener;
  public OnModelVisibilityStateChangedListener<JRPassGroupTitleModel_, View> visibilityStateListener;
  public OnModelVisibilityChangedListener<JRPassGroupTitleModel_, View> visibilityListener;

  /**
   * Both constructors pass title and padding to the parent unchanged, and all listeners start
   * null.
   */
  public JRPassGroupTitleModel_(String mTitle, int paddingLeftDp) {
    super(mTitle, paddingLeftDp);
  }

  public JRPassGroupTitleModel_(String mTitle, int paddingLeftDp, int paddingRightDp) {
    super(mTitle, paddingLeftDp, paddingRightDp);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, then addWithDebugValidation lets Epoxy check for changes
    // made to the model after this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final View object, int position) {
    // The bind listener runs after the view is bound, and the check that follows fails if the
    // listener or the bind step changed the model.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final View object, final int position) {
    // Nothing is drawn here; Epoxy checks that no setter changed the model between addTo and this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public JRPassGroupTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ mTitle(String mTitle) {
    // onMutation runs before the write so Epoxy can refuse the change if the model is already in a
    // controller. The value is stored in the parent's title field.
    onMutation();
    super.title = mTitle;
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ onBind(
      OnModelBoundListener<JRPassGroupTitleModel_, View> listener) {
    // Setting any listener goes through onMutation, just as mTitle does, because listener presence
    // counts in equals.
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ onUnbind(
      OnModelUnboundListener<JRPassGroupTitleModel_, View> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ reset() {
    // Clears this class's listeners and title, then lets the parent reset its own state.
    bindListener = null;
    unbindListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.title = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(View object) {
    // The parent unbinds first, so the unbind listener sees the view after that step.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public JRPassGroupTitleModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ onClick(android.view.View.OnClickListener arg0) {
    super.onClick(arg0);
    return this;
  }

  @Override
  public void onVisibilityChanged(float arg0, float arg1, int arg2, int arg3, View arg4) {
    // The listener runs before the parent. It gets this model and the view first, then the four
    // measures in the order they came in.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, arg4, arg0, arg1, arg2, arg3);
    }
    super.onVisibilityChanged(arg0, arg1, arg2, arg3, arg4);
  }

  @Override
  public void onVisibilityStateChanged(int arg0, View arg1) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, arg1, arg0);
    }
    super.onVisibilityStateChanged(arg0, arg1);
  }

  @Override
  public JRPassGroupTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ span(int arg0) {
    super.span(arg0);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  /**
   * Reads the same inherited title field that mTitle(String) writes.
   */
  public String mTitle() {
    return super.title;
  }

  @Override
  public JRPassGroupTitleModel_ show(boolean arg0) {
    super.show(arg0);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<JRPassGroupTitleModel_, View> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JRPassGroupTitleModel_, View> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public JRPassGroupTitleModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Equality first requires the parent's fields to match, then listener presence, then equal
    // titles, where two null titles count as equal.
    if (this == o) return true;
    if (!(o instanceof JRPassGroupTitleModel_)) return false;
    if (!super.equals(o)) return false;

    JRPassGroupTitleModel_ that = (JRPassGroupTitleModel_) o;
    // Two models whose bind listeners are different objects still compare equal, so replacing one
    // set listener with another does not show up as a change.
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each set listener adds 1 and each unset one adds 0 to the 31-step hash. For example, with
    // only bindListener set and a null title, the parent hash h becomes (h*31+1)*31^4.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the title as mTitle, then appends the parent's own string.
    return "JRPassGroupTitleModel_{" +
        "mTitle=" + title +
        "}" + super.toString();
  }
}
