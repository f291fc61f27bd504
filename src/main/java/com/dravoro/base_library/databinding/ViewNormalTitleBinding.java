/*
 * Binds the view_normal_title layout, a title bar of buttons, text views and containers, into
 * seventeen typed fields. Unlike the single-root layouts, its root is the caller's parent. inflate
 * adds the layout's views straight into parent and then binds parent itself, so getRoot returns a
 * view this class did not create. bind checks the seventeen ids in a fixed order and throws on the
 * first one not found, so every field is non-null once construction succeeds.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;
import com.dravoro.base_library.views.DravoroTitleButton;

public final class ViewNormalTitleBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the parent ViewGroup, not a view
   * from the layout, which is why it is typed as plain View with no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as a plain View, so callers get only View methods and must cast for anything more
   * specific.
   */
  @NonNull
  public final View activityShoppingCart;

  @NonNull
  public final ImageButton pageCloseBtn;

  /**
   * Typed as the library's DravoroTitleButton, so the matching layout element must be that class
   * or a subclass, or the assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final DravoroTitleButton titleBtnLeft;

  @NonNull
  public final ImageButton titleBtnRight;

  @NonNull
  public final ImageButton titleBtnRight2;

  @NonNull
  public final ImageButton titleBtnRight3;

  @NonNull
  public final ImageView titleImvPulldown;

  @NonNull
  public final View titleLeftSpace;

  @NonNull
  public final LinearLayout titleLlContent;

  @NonNull
  public final LinearLayout titleLlNameAndSubname;

  @NonNull
  public final View titleShaodow;

  @NonNull
  public final TableLayout titleTlNameSubname;

  @NonNull
  public final TextView titleTvName;

  @NonNull
  public final TextView titleTvRight;

  @NonNull
  public final TextView titleTvRight2;

  @NonNull
  public final TextView titleTvSearch;

  @NonNull
  public final TextView titleTvSubname;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameter
   * order matches the lookup order in bind.
   */
  private ViewNormalTitleBinding(@NonNull View rootView, @NonNull View activityShoppingCart,
      @NonNull ImageButton pageCloseBtn, @NonNull DravoroTitleButton titleBtnLeft,
      @NonNull ImageButton titleBtnRight, @NonNull ImageButton titleBtnRight2,
      @NonNull ImageButton titleBtnRight3, @NonNull ImageView titleImvPulldown,
      @NonNull View titleLeftSpace, @NonNull LinearLayout titleLlContent,
      @NonNull LinearLayout titleLlNameAndSubname, @NonNull View titleShaodow,
      @NonNull TableLayout titleTlNameSubname, @NonNull TextView titleTvName,
      @NonNull TextView titleTvRight, @NonNull TextView titleTvRight2,
      @NonNull TextView titleTvSearch, @NonNull TextView titleTvSubname) {
    this.rootView = rootView;
    this.activityShoppingCart = activityShoppingCart;
    this.pageCloseBtn = pageCloseBtn;
    this.titleBtnLeft = titleBtnLeft;
    this.titleBtnRight = titleBtnRight;
    this.titleBtnRight2 = titleBtnRight2;
    this.titleBtnRight3 = titleBtnRight3;
    this.titleImvPulldown = titleImvPulldown;
    this.titleLeftSpace = titleLeftSpace;
    this.titleLlContent = titleLlContent;
    this.titleLlNameAndSubname = titleLlNameAndSubname;
    this.titleShaodow = titleShaodow;
    this.titleTlNameSubname = titleTlNameSubname;
    this.titleTvName = titleTvName;
    this.titleTvRight = titleTvRight;
    this.titleTvRight2 = titleTvRight2;
    this.titleTvSearch = titleTvSearch;
    this.titleTvSubname = titleTvSubname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent because the views are placed into parent and parent
   * becomes the root. A null parent is rejected up front with a NullPointerException naming the
   * argument.
   */
  @NonNull
  public static ViewNormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.view_normal_title, parent);
    // Binding parent works because every lookup searches the views below the given root, and those
    // now include the inflated ones.
    return bind(parent);
  }

  @NonNull
  public static ViewNormalTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves it naming the failed view. For
      // example, if the first six views resolve but title_imv_pulldown does not, the exception
      // names that seventh id and the remaining ten are never searched.
      id = R.id.activity_shopping_cart;
      View activityShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (activityShoppingCart == null) {
        break missingId;
      }

      id = R.id.page_close_btn;
      ImageButton pageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseBtn == null) {
        break missingId;
      }

      id = R.id.title_btn_left;
      DravoroTitleButton titleBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnLeft == null) {
        break missingId;
      }

      id = R.id.title_btn_right;
      ImageButton titleBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnRight == null) {
        break missingId;
      }

      id = R.id.title_btn_right2;
      ImageButton titleBtnRight2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnRight2 == null) {
        break missingId;
      }

      id = R.id.title_btn_right3;
      ImageButton titleBtnRight3 = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnRight3 == null) {
        break missingId;
      }

      id = R.id.title_imv_pulldown;
      ImageView titleImvPulldown = ViewBindings.findChildViewById(rootView, id);
      if (titleImvPulldown == null) {
        break missingId;
      }

      id = R.id.title_left_space;
      View titleLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftSpace == null) {
        break missingId;
      }

      id = R.id.title_ll_content;
      LinearLayout titleLlContent = ViewBindings.findChildViewById(rootView, id);
      if (titleLlContent == null) {
        break missingId;
      }

      id = R.id.title_ll_name_and_subname;
      LinearLayout titleLlNameAndSubname = ViewBindings.findChildViewById(rootView, id);
      if (titleLlNameAndSubname == null) {
        break missingId;
      }

      id = R.id.title_shaodow;
      View titleShaodow = ViewBindings.findChildViewById(rootView, id);
      if (titleShaodow == null) {
        break missingId;
      }

      id = R.id.title_tl_name_subname;
      TableLayout titleTlNameSubname = ViewBindings.findChildViewById(rootView, id);
      if (titleTlNameSubname == null) {
        break missingId;
      }

      id = R.id.title_tv_name;
      TextView titleTvName = ViewBindings.findChildViewById(rootView, id);
      if (titleTvName == null) {
        break missingId;
      }

      id = R.id.title_tv_right;
      TextView titleTvRight = ViewBindings.findChildViewById(rootView, id);
      if (titleTvRight == null) {
        break missingId;
      }

      id = R.id.title_tv_right2;
      TextView titleTvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTvRight2 == null) {
        break missingId;
      }

      id = R.id.title_tv_search;
      TextView titleTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleTvSearch == null) {
        break missingId;
      }

      id = R.id.title_tv_subname;
      TextView titleTvSubname = ViewBindings.findChildViewById(rootView, id);
      if (titleTvSubname == null) {
        break missingId;
      }

      // Reaching this return means all seventeen lookups found a view. rootView is passed uncast
      // because the field is typed View.
      return new ViewNormalTitleBinding(rootView, activityShoppingCart, pageCloseBtn,
          titleBtnLeft, titleBtnRight, titleBtnRight2, titleBtnRight3, titleImvPulldown,
          titleLeftSpace, titleLlContent, titleLlNameAndSubname, titleShaodow, titleTlNameSubname,
          titleTvName, titleTvRight, titleTvRight2, titleTvSearch, titleTvSubname);
    }
    // Only the break reaches here. getResourceName turns the failed id into readable text for the
    // message, and the error surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
