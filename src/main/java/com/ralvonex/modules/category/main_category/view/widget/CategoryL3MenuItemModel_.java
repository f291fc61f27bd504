/*
 * Epoxy-generated subclass of CategoryL3MenuItemModel. It adds chainable setters, optional bind,
 * unbind and visibility listeners, and value equality. Every field setter calls onMutation first
 * so Epoxy can flag changes made after the model was added. equals and hashCode compare the same
 * fields, which is how Epoxy decides whether a row needs rebinding, and reset returns them all to
 * defaults.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

public class CategoryL3MenuItemModel_ extends CategoryL3MenuItemModel implements GeneratedModel<CategoryL3MenuItemModel.ViewHolder>, CategoryL3MenuItemModelBuilder {
  /**
   * Optional listeners; only their presence, not their identity, counts in equals and hashCode.
   */
  private OnModelBoundListener<CategoryL3MenuItemModel_, ViewHolder> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CategoryL3MenuItemModel_, ViewHolder> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CategoryL3MenuItemModel_, ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CategoryL3MenuItemModel_, ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public CategoryL3MenuItemModel_() {
    super();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ViewHolder object, final int position) {
    // Fails if a field changed between adding the model and binding it, which would make diffing
    // unreliable.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final ViewHolder holder, final int position) {
    // The user listener runs after bind, then the check confirms neither bind nor the listener
    // mutated the model.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewHolder viewHolder) {
    // The base unbind runs before the user's unbind listener.
    super.unbind(viewHolder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, viewHolder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewHolder viewHolder) {
    // The user listener is notified before the base implementation.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, viewHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewHolder viewHolder) {
    // Forwards all four measurements to the listener, in the listener's argument order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, viewHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
  }

  /**
   * The id overloads delegate to the base class and return this so they can be chained.
   */
  @Override
  public CategoryL3MenuItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key1,
      long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ mOnClickListener(IMenuClickListener menuClickListener) {
    // onMutation runs before the assignment so a change to an already-added model is caught.
    onMutation();
    this.menuClickListener = menuClickListener;
    return this;
  }

  /**
   * Each getter returns its field without side effects.
   */
  public IMenuClickListener mOnClickListener() {
    return menuClickListener;
  }

  @Override
  public CategoryL3MenuItemModel_ mContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public Context mContext() {
    return context;
  }

  @Override
  public CategoryL3MenuItemModel_ mMenuItemBean(MenuItemBean menuItemBean) {
    onMutation();
    this.menuItemBean = menuItemBean;
    return this;
  }

  public MenuItemBean mMenuItemBean() {
    return menuItemBean;
  }

  @Override
  public CategoryL3MenuItemModel_ mPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public int mPosition() {
    return position;
  }

  @Override
  public CategoryL3MenuItemModel_ isOpenDialog(boolean openDialog) {
    onMutation();
    this.openDialog = openDialog;
    return this;
  }

  public boolean isOpenDialog() {
    return openDialog;
  }

  /**
   * Delegates to the base class and returns the concrete type for chaining.
   */
  @Override
  public CategoryL3MenuItemModel_ spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ onBind(
      OnModelBoundListener<CategoryL3MenuItemModel_, ViewHolder> onBind) {
    // Listener setters also call onMutation, since the presence of a listener changes equality.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBind;
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ onUnbind(
      OnModelUnboundListener<CategoryL3MenuItemModel_, ViewHolder> onUnbind) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryL3MenuItemModel_, ViewHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryL3MenuItemModel_, ViewHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  /**
   * Adds the model to an EpoxyController, then runs the debug checks that detect later mutation.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * show and hide toggle visibility in the base model and return this for chaining.
   */
  @Override
  public CategoryL3MenuItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryL3MenuItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Overrides the default layout resource.
   */
  @Override
  public CategoryL3MenuItemModel_ layout(
      @androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // Lists the field values followed by the base model's description, for debugging.
    return "CategoryL3MenuItemModel_{"
        + "mOnClickListener=" + menuClickListener
        + ", mContext=" + context
        + ", mMenuItemBean=" + menuItemBean
        + ", mPosition=" + position
        + ", isOpenDialog=" + openDialog
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryL3MenuItemModel_)) return false;
    // Base model state, such as the id and layout, must match before fields are compared.
    if (!super.equals(o)) return false;
    CategoryL3MenuItemModel_ that = (CategoryL3MenuItemModel_) o;
    // Listeners only need to be present or absent together, so a fresh lambda on each build does
    // not force a rebind.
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
    // Field values are compared with equals and treat two nulls as equal; a new listener or bean
    // object that is not equal to the old one makes the models differ.
    if (menuClickListener != null ? !menuClickListener.equals(that.menuClickListener) : that.menuClickListener != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (menuItemBean != null ? !menuItemBean.equals(that.menuItemBean) : that.menuItemBean != null) {
      return false;
    }
    // Primitives are compared directly; the same position with a different openDialog still counts
    // as a change.
    if (position != that.position) {
      return false;
    }
    if (openDialog != that.openDialog) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field into the base hash with the usual 31 multiplier. Two models that differ
    // only in position, 2 versus 3, end up 31 apart, because position is folded in once more, with
    // openDialog, after being added.
    int result = super.hashCode();
    // Listeners add 1 if set and 0 if not, matching equals, which checks only their presence.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (menuClickListener != null ? menuClickListener.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (menuItemBean != null ? menuItemBean.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (openDialog ? 1 : 0);
    return result;
  }

  /**
   * Clears every generated and model field to its default before the base reset, so the instance
   * can be reused as if new.
   */
  @Override
  public CategoryL3MenuItemModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    menuClickListener = null;
    context = null;
    menuItemBean = null;
    position = 0;
    openDialog = false;
    super.reset();
    return this;
  }
}
