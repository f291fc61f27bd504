/*
 * Declares the chainable setters that configure an UpdateMessageViewModel_, which implements this
 * interface. They cover ids, the required type, display language and content item, the optional
 * shadow and background color, the four lifecycle listeners and the span override. Every method
 * returns the builder, so all settings can be chained in one expression.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.UpdateMessageResult;

/**
 * A builder interface to use {@link UpdateMessageViewModel_} directly.
 */
@EpoxyBuildScope
public interface UpdateMessageViewModelBuilder {

  /**
   * Each id overload sets the id that Epoxy uses to match this row between builds, and a later
   * call replaces an earlier one.
   */
  UpdateMessageViewModelBuilder id(long id);

  UpdateMessageViewModelBuilder id(long id1, long id2);

  UpdateMessageViewModelBuilder id(@Nullable CharSequence key);

  UpdateMessageViewModelBuilder id(@Nullable CharSequence key, long value);

  UpdateMessageViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  UpdateMessageViewModelBuilder id(@Nullable Number... ids);

  /**
   * This value is required. UpdateMessageViewModel_ throws IllegalArgumentException when it is
   * given null, and addTo throws IllegalStateException if it was never set.
   */
  UpdateMessageViewModelBuilder type(@NonNull String arg);

  /**
   * The four displayLanguage forms fill one required value, so whichever form is called last wins.
   */
  UpdateMessageViewModelBuilder displayLanguage(@StringRes int stringRes);

  UpdateMessageViewModelBuilder displayLanguage(@StringRes int stringRes,
      Object... formatArgs);

  UpdateMessageViewModelBuilder displayLanguage(@NonNull CharSequence charSequence);

  /**
   * The plural form: quantity selects the plural string, and formatArgs fill it in when the view
   * binds.
   */
  UpdateMessageViewModelBuilder displayLanguageQuantityRes(
      @PluralsRes int pluralRes, int quantity, Object... formatArgs);

  /**
   * Also required, and also rejected when null, the same as type.
   */
  UpdateMessageViewModelBuilder contentItem(@NonNull UpdateMessageResult.ContentList arg);

  UpdateMessageViewModelBuilder hasShadow(boolean hasShadow);

  UpdateMessageViewModelBuilder backgroundColor(@Nullable String backgroundColor);

  /**
   * Listeners are typed on UpdateMessageView, the view itself, rather than on a holder.
   */
  UpdateMessageViewModelBuilder onBind(
      OnModelBoundListener<UpdateMessageViewModel_, UpdateMessageView> listener
  );

  UpdateMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<UpdateMessageViewModel_, UpdateMessageView> listener
  );

  UpdateMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UpdateMessageViewModel_, UpdateMessageView> listener
  );

  UpdateMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UpdateMessageViewModel_, UpdateMessageView> listener
  );

  /**
   * Override the amount of spans that this model will take up in a grid layout.
   */
  UpdateMessageViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
