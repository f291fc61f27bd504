/*
 * Gives typed, non-null handles to the views of the activity_internaltesting layout, so callers
 * reach each widget through a field instead of repeated lookups. Callers start with one of the
 * inflate overloads, which inflate the layout and pass the new root to bind, or they call bind
 * directly on a view tree they already have. bind looks up every required child id in a fixed
 * sequence and stops at the first one it cannot find, throwing a NullPointerException that names
 * that resource. When every lookup succeeds, bind passes all the found views, with the root cast
 * to LinearLayout, to the constructor. The resulting object never changes: every reference is
 * final and assigned once.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Implements ViewBinding, whose contract is a single getRoot method; everything else here is
 * fields plus static factories. One instance belongs to one view tree, and its final fields keep
 * every listed view strongly reachable for as long as the binding itself is held.
 */
public final class ActivityInternaltestingBinding implements ViewBinding {
  /**
   * Top view of the layout, and the value getRoot returns. bind obtains it by casting the view it
   * is given, so the layout's root element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText activityId;

  /**
   * A LinearLayout inside the tree, bound separately from rootView even though both share a type.
   * Each is reached by a different route: rootView is cast from bind's argument, and this field
   * comes from the lookup of R.id.api_setting_container.
   */
  @NonNull
  public final LinearLayout apiSettingContainer;

  /**
   * Typed as AppCompatButton rather than Button, so the layout element must itself be an
   * AppCompatButton or a subclass, and a plain Button there makes bind throw ClassCastException.
   * The reverse is looser: AppCompatButton extends Button, so Button-typed fields would also
   * accept one.
   */
  @NonNull
  public final AppCompatButton apkInstall;

  /**
   * EditText extends TextView, so this field accepts any EditText subclass. A plain TextView
   * carrying the apk_url id fails the cast during bind.
   */
  @NonNull
  public final EditText apkUrl;

  /**
   * The layout id is appInfoTv, already in camel case, so the field name and the id name coincide.
   * Ids written with underscores, such as app_version_name, are the ones that change form in the
   * field name.
   */
  @NonNull
  public final TextView appInfoTv;

  @NonNull
  public final EditText appVersionName;

  @NonNull
  public final Button barcodeScanningPage;

  @NonNull
  public final Button btnAffiliate;

  @NonNull
  public final Button btnApiAdd;

  @NonNull
  public final Button btnApiDelete;

  @NonNull
  public final Button btnApiSelect;

  /**
   * ToggleButton is a CompoundButton, so callers can read and set its checked state. The layout
   * element must be a ToggleButton for the cast in bind to succeed.
   */
  @NonNull
  public final ToggleButton btnChromeInspect;

  @NonNull
  public final Button btnCountryClear;

  @NonNull
  public final Button btnCountrySelect;

  @NonNull
  public final ToggleButton btnCrash;

  /**
   * Maps to id btn_Experiment. The capital E stays in the R.id name but is lost in the camel-cased
   * field name. Resource names are case-sensitive, so a lowercase btn_experiment id would be a
   * different resource and would leave this lookup failing.
   */
  @NonNull
  public final Button btnExperiment;

  @NonNull
  public final Button btnKtracker;

  @NonNull
  public final ToggleButton btnLeak;

  @NonNull
  public final ToggleButton btnLog;

  @NonNull
  public final Button btnOpenCrossSiteWeb;

  @NonNull
  public final AppCompatButton btnOpenExternal;

  @NonNull
  public final AppCompatButton btnOpenInternal;

  @NonNull
  public final Button btnOpenTestUrl;

  @NonNull
  public final Button btnPayTest;

  @NonNull
  public final ToggleButton btnSentryReplay;

  @NonNull
  public final Button btnSetApi;

  @NonNull
  public final Button buttonPathOpen;

  @NonNull
  public final Button chatServiceWebPageBtn;

  @NonNull
  public final EditText cityIdEt;

  /**
   * Declared as the framework Switch, while fields such as mainlandChinaPrivacy use SwitchCompat.
   * SwitchCompat is not a subclass of Switch. Moving an element between the two kinds in the
   * layout therefore means changing the field, the constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final Switch cleanTextRegion;

  @NonNull
  public final AppCompatButton clearDatadomeCache;

  @NonNull
  public final Button crashTestBtn;

  @NonNull
  public final TextView curXDravoroHostTv;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final EditText editInputPath;

  @NonNull
  public final EditText etvDeeplinkTest;

  @NonNull
  public final EditText etvUrlTest;

  @NonNull
  public final Button exportLocalLogBtn;

  @NonNull
  public final Button exportNewestLogBtn;

  @NonNull
  public final Button flightHome;

  @NonNull
  public final TextView flutterAarVersionTv;

  @NonNull
  public final Button flutterAllCategory;

  @NonNull
  public final Button flutterBiz;

  @NonNull
  public final Button flutterCar;

  @NonNull
  public final Button flutterCarSourceCountry;

  @NonNull
  public final Button flutterCityBus;

  @NonNull
  public final Button flutterDebugPage;

  @NonNull
  public final Button flutterDebugUserProfile;

  @NonNull
  public final Button flutterEvent;

  @NonNull
  public final Button flutterExperienceEntrancePage;

  @NonNull
  public final Button flutterExperienceVerticalPage;

  @NonNull
  public final Button flutterHome;

  @NonNull
  public final Button flutterJrpass;

  @NonNull
  public final Button flutterJrptp;

  @NonNull
  public final Button flutterPayment;

  @NonNull
  public final ToggleButton fnbForceUseMapBoxBtn;

  @NonNull
  public final ToggleButton fnbHongKongNearBySwitcherBtn;

  @NonNull
  public final EditText fnbRestaurantIdEt;

  @NonNull
  public final EditText fnbVoucherActivityIdEt;

  @NonNull
  public final Switch galileoDebugMode;

  @NonNull
  public final Button goActivityClick;

  @NonNull
  public final Button goAltronTestPage;

  @NonNull
  public final Button goCityBtn;

  @NonNull
  public final Button goCmsTestPage;

  @NonNull
  public final Button goFnbRestaurantPageClick;

  @NonNull
  public final Button goFnbVoucherSelectStoreActivityClick;

  @NonNull
  public final Button goMpClick;

  @NonNull
  public final Button goUserCenterTestPage;

  @NonNull
  public final Button hotelsTestPage;

  @NonNull
  public final Button jsBridgeTestBtn;

  @NonNull
  public final Button kMapTestBtn;

  @NonNull
  public final Button locale;

  /**
   * SwitchCompat from AppCompat. It shares only CompoundButton with the framework Switch used by
   * other fields, so code that must handle every switch on this screen the same way has to work
   * through CompoundButton.
   */
  @NonNull
  public final SwitchCompat mainlandChinaPrivacy;

  @NonNull
  public final SwitchCompat mapForceUseMapboxSwitch;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn widget. Changing its visibility
   * applies to the views it references, and those references are listed in the layout, not in this
   * class.
   */
  @NonNull
  public final Group mockDeviceIdActions;

  @NonNull
  public final Button mockDeviceIdCreate;

  @NonNull
  public final Button mockDeviceIdCreateWithCustom;

  @NonNull
  public final Switch mockDeviceIdTrigger;

  @NonNull
  public final EditText mpId;

  @NonNull
  public final ToggleButton networkLogSwitcherBtn;

  @NonNull
  public final Button nonFatalTestBtn;

  @NonNull
  public final TextView nonOrganicStatusDescTv;

  @NonNull
  public final Button noticeWebPageBtn;

  @NonNull
  public final AppCompatButton oaidTest;

  @NonNull
  public final Button openSurvey;

  @NonNull
  public final Button planMapBtn;

  @NonNull
  public final Button push;

  @NonNull
  public final EditText pushEdit;

  @NonNull
  public final TextView pushTokenTv;

  @NonNull
  public final Button save;

  @NonNull
  public final Switch sentryDebug;

  @NonNull
  public final Button setXDravoroHostBtn;

  @NonNull
  public final Button stringDbTestPage;

  @NonNull
  public final Switch stringI18nConfigSwitcher;

  @NonNull
  public final ToggleButton tbCloseAllLanguage;

  @NonNull
  public final Button testChatServiceClick;

  @NonNull
  public final Button textRegion;

  @NonNull
  public final TextView title;

  /**
   * Maps to layout id title_2. The underscore before the digit is dropped when the camel-case name
   * is formed, as the lookup of R.id.title_2 in bind shows.
   */
  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleFinalIdContent;

  @NonNull
  public final EditText titleFinalIid;

  @NonNull
  public final Button titleFinalIidSave;

  @NonNull
  public final AppCompatButton triggerDatadome;

  @NonNull
  public final TextView tvCommitHash;

  @NonNull
  public final TextView tvConfigSurfix;

  @NonNull
  public final TextView tvCurApi;

  /**
   * Uses a custom TextView class rather than android.widget.TextView. It is written fully
   * qualified because the import of the framework class already takes the simple name TextView.
   * The view bound here must be that custom class or a subclass.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView userAgent;

  @NonNull
  public final AppCompatButton userResidence;

  @NonNull
  public final Switch verticalPreview;

  @NonNull
  public final EditText xDravoroHostEt;

  /**
   * Only assigns; it validates nothing, so a direct caller could pass null despite the
   * annotations. Parameters follow the field order, and bind passes its locals in that same order.
   * Many neighbouring parameters share a type, such as runs of Buttons, so swapping two arguments
   * still compiles and silently wires a field to the wrong view.
   */
  public ActivityInternaltestingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityId, @NonNull LinearLayout apiSettingContainer,
      @NonNull AppCompatButton apkInstall, @NonNull EditText apkUrl, @NonNull TextView appInfoTv,
      @NonNull EditText appVersionName, @NonNull Button barcodeScanningPage,
      @NonNull Button btnAffiliate, @NonNull Button btnApiAdd, @NonNull Button btnApiDelete,
      @NonNull Button btnApiSelect, @NonNull ToggleButton btnChromeInspect,
      @NonNull Button btnCountryClear, @NonNull Button btnCountrySelect,
      @NonNull ToggleButton btnCrash, @NonNull Button btnExperiment, @NonNull Button btnKtracker,
      @NonNull ToggleButton btnLeak, @NonNull ToggleButton btnLog,
      @NonNull Button btnOpenCrossSiteWeb, @NonNull AppCompatButton btnOpenExternal,
      @NonNull AppCompatButton btnOpenInternal, @NonNull Button btnOpenTestUrl,
      @NonNull Button btnPayTest, @NonNull ToggleButton btnSentryReplay, @NonNull Button btnSetApi,
      @NonNull Button buttonPathOpen, @NonNull Button chatServiceWebPageBtn,
      @NonNull EditText cityIdEt, @NonNull Switch cleanTextRegion,
      @NonNull AppCompatButton clearDatadomeCache, @NonNull Button crashTestBtn,
      @NonNull TextView curXDravoroHostTv, @NonNull TextView deviceId,
      @NonNull EditText editInputPath, @NonNull EditText etvDeeplinkTest,
      @NonNull EditText etvUrlTest, @NonNull Button exportLocalLogBtn,
      @NonNull Button exportNewestLogBtn, @NonNull Button flightHome,
      @NonNull TextView flutterAarVersionTv, @NonNull Button flutterAllCategory,
      @NonNull Button flutterBiz, @NonNull Button flutterCar, @NonNull Button flutterCarSourceCountry,
      @NonNull Button flutterCityBus, @NonNull Button flutterDebugPage,
      @NonNull Button flutterDebugUserProfile, @NonNull Button flutterEvent,
      @NonNull Button flutterExperienceEntrancePage,
      @NonNull Button flutterExperienceVerticalPage, @NonNull Button flutterHome,
      @NonNull Button flutterJrpass, @NonNull Button flutterJrptp, @NonNull Button flutterPayment,
      @NonNull ToggleButton fnbForceUseMapBoxBtn,
      @NonNull ToggleButton fnbHongKongNearBySwitcherBtn, @NonNull EditText fnbRestaurantIdEt,
      @NonNull EditText fnbVoucherActivityIdEt, @NonNull Switch galileoDebugMode,
      @NonNull Button goActivityClick, @NonNull Button goAltronTestPage, @NonNull Button goCityBtn,
      @NonNull Button goCmsTestPage, @NonNull Button goFnbRestaurantPageClick,
      @NonNull Button goFnbVoucherSelectStoreActivityClick, @NonNull Button goMpClick,
      @NonNull Button goUserCenterTestPage, @NonNull Button hotelsTestPage,
      @NonNull Button jsBridgeTestBtn, @NonNull Button kMapTestBtn, @NonNull Button locale,
      @NonNull SwitchCompat mainlandChinaPrivacy, @NonNull SwitchCompat mapForceUseMapboxSwitch,
      @NonNull Group mockDeviceIdActions, @NonNull Button mockDeviceIdCreate,
      @NonNull Button mockDeviceIdCreateWithCustom, @NonNull Switch mockDeviceIdTrigger,
      @NonNull EditText mpId, @NonNull ToggleButton networkLogSwitcherBtn,
      @NonNull Button nonFatalTestBtn, @NonNull TextView nonOrganicStatusDescTv,
      @NonNull Button noticeWebPageBtn, @NonNull AppCompatButton oaidTest,
      @NonNull Button openSurvey, @NonNull Button planMapBtn, @NonNull Button push,
      @NonNull EditText pushEdit, @NonNull TextView pushTokenTv, @NonNull Button save,
      @NonNull Switch sentryDebug, @NonNull Button setXDravoroHostBtn,
      @NonNull Button stringDbTestPage, @NonNull Switch stringI18nConfigSwitcher,
      @NonNull ToggleButton tbCloseAllLanguage, @NonNull Button testChatServiceClick,
      @NonNull Button textRegion, @NonNull TextView title, @NonNull TextView title2,
      @NonNull TextView titleFinalIdContent, @NonNull EditText titleFinalIid,
      @NonNull Button titleFinalIidSave, @NonNull AppCompatButton triggerDatadome,
      @NonNull TextView tvCommitHash, @NonNull TextView tvConfigSurfix, @NonNull TextView tvCurApi,
      @NonNull com.dravoro.ui.textview.TextView userAgent, @NonNull AppCompatButton userResidence,
      @NonNull Switch verticalPreview, @NonNull EditText xDravoroHostEt) {
    // Each field is final, so Java requires it to be assigned exactly once in this constructor.
    // Leaving out any of these lines is a compile error, not a silent null.
    this.rootView = rootView;
    this.activityId = activityId;
    this.apiSettingContainer = apiSettingContainer;
    this.apkInstall = apkInstall;
    this.apkUrl = apkUrl;
    this.appInfoTv = appInfoTv;
    this.appVersionName = appVersionName;
    this.barcodeScanningPage = barcodeScanningPage;
    this.btnAffiliate = btnAffiliate;
    this.btnApiAdd = btnApiAdd;
    this.btnApiDelete = btnApiDelete;
    this.btnApiSelect = btnApiSelect;
    this.btnChromeInspect = btnChromeInspect;
    this.btnCountryClear = btnCountryClear;
    this.btnCountrySelect = btnCountrySelect;
    this.btnCrash = btnCrash;
    this.btnExperiment = btnExperiment;
    this.btnKtracker = btnKtracker;
    this.btnLeak = btnLeak;
    this.btnLog = btnLog;
    this.btnOpenCrossSiteWeb = btnOpenCrossSiteWeb;
    this.btnOpenExternal = btnOpenExternal;
    this.btnOpenInternal = btnOpenInternal;
    this.btnOpenTestUrl = btnOpenTestUrl;
    this.btnPayTest = btnPayTest;
    this.btnSentryReplay = btnSentryReplay;
    this.btnSetApi = btnSetApi;
    this.buttonPathOpen = buttonPathOpen;
    this.chatServiceWebPageBtn = chatServiceWebPageBtn;
    this.cityIdEt = cityIdEt;
    this.cleanTextRegion = cleanTextRegion;
    this.clearDatadomeCache = clearDatadomeCache;
    this.crashTestBtn = crashTestBtn;
    this.curXDravoroHostTv = curXDravoroHostTv;
    this.deviceId = deviceId;
    this.editInputPath = editInputPath;
    this.etvDeeplinkTest = etvDeeplinkTest;
    this.etvUrlTest = etvUrlTest;
    this.exportLocalLogBtn = exportLocalLogBtn;
    this.exportNewestLogBtn = exportNewestLogBtn;
    this.flightHome = flightHome;
    this.flutterAarVersionTv = flutterAarVersionTv;
    this.flutterAllCategory = flutterAllCategory;
    this.flutterBiz = flutterBiz;
    this.flutterCar = flutterCar;
    this.flutterCarSourceCountry = flutterCarSourceCountry;
    this.flutterCityBus = flutterCityBus;
    this.flutterDebugPage = flutterDebugPage;
    this.flutterDebugUserProfile = flutterDebugUserProfile;
    this.flutterEvent = flutterEvent;
    this.flutterExperienceEntrancePage = flutterExperienceEntrancePage;
    this.flutterExperienceVerticalPage = flutterExperienceVerticalPage;
    this.flutterHome = flutterHome;
    this.flutterJrpass = flutterJrpass;
    this.flutterJrptp = flutterJrptp;
    this.flutterPayment = flutterPayment;
    this.fnbForceUseMapBoxBtn = fnbForceUseMapBoxBtn;
    this.fnbHongKongNearBySwitcherBtn = fnbHongKongNearBySwitcherBtn;
    this.fnbRestaurantIdEt = fnbRestaurantIdEt;
    this.fnbVoucherActivityIdEt = fnbVoucherActivityIdEt;
    this.galileoDebugMode = galileoDebugMode;
    this.goActivityClick = goActivityClick;
    this.goAltronTestPage = goAltronTestPage;
    this.goCityBtn = goCityBtn;
    this.goCmsTestPage = goCmsTestPage;
    this.goFnbRestaurantPageClick = goFnbRestaurantPageClick;
    this.goFnbVoucherSelectStoreActivityClick = goFnbVoucherSelectStoreActivityClick;
    this.goMpClick = goMpClick;
    this.goUserCenterTestPage = goUserCenterTestPage;
    this.hotelsTestPage = hotelsTestPage;
    this.jsBridgeTestBtn = jsBridgeTestBtn;
    this.kMapTestBtn = kMapTestBtn;
    this.locale = locale;
    this.mainlandChinaPrivacy = mainlandChinaPrivacy;
    this.mapForceUseMapboxSwitch = mapForceUseMapboxSwitch;
    this.mockDeviceIdActions = mockDeviceIdActions;
    this.mockDeviceIdCreate = mockDeviceIdCreate;
    this.mockDeviceIdCreateWithCustom = mockDeviceIdCreateWithCustom;
    this.mockDeviceIdTrigger = mockDeviceIdTrigger;
    this.mpId = mpId;
    this.networkLogSwitcherBtn = networkLogSwitcherBtn;
    this.nonFatalTestBtn = nonFatalTestBtn;
    this.nonOrganicStatusDescTv = nonOrganicStatusDescTv;
    this.noticeWebPageBtn = noticeWebPageBtn;
    this.oaidTest = oaidTest;
    this.openSurvey = openSurvey;
    this.planMapBtn = planMapBtn;
    this.push = push;
    this.pushEdit = pushEdit;
    this.pushTokenTv = pushTokenTv;
    this.save = save;
    this.sentryDebug = sentryDebug;
    this.setXDravoroHostBtn = setXDravoroHostBtn;
    this.stringDbTestPage = stringDbTestPage;
    this.stringI18nConfigSwitcher = stringI18nConfigSwitcher;
    this.tbCloseAllLanguage = tbCloseAllLanguage;
    this.testChatServiceClick = testChatServiceClick;
    this.textRegion = textRegion;
    this.title = title;
    this.title2 = title2;
    this.titleFinalIdContent = titleFinalIdContent;
    this.titleFinalIid = titleFinalIid;
    this.titleFinalIidSave = titleFinalIidSave;
    this.triggerDatadome = triggerDatadome;
    this.tvCommitHash = tvCommitHash;
    this.tvConfigSurfix = tvConfigSurfix;
    this.tvCurApi = tvCurApi;
    this.userAgent = userAgent;
    this.userResidence = userResidence;
    this.verticalPreview = verticalPreview;
    this.xDravoroHostEt = xDravoroHostEt;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout through a covariant override, so
   * callers get the concrete root type without casting. It returns the same stored object on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view with no parent, such as an activity's content view. Without a
   * parent, LayoutInflater cannot turn the root element's layout_ attributes into layout
   * parameters, because there is no parent type to build them from.
   */
  @NonNull
  public static ActivityInternaltestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the attach branch in the three-argument
    // form is never taken from here and cannot fail on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * The optional parent lets the inflater turn the root's layout_ attributes into parameters of
   * that parent's type. Precondition: parent must be non-null whenever attachToParent is true,
   * because the attach step calls parent.addView directly.
   */
  @NonNull
  public static ActivityInternaltestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachment is wanted. With true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind would then
    // search from the parent and cast the parent to LinearLayout. Attaching by hand keeps root
    // pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.activity_internaltesting, parent, false);
    // Attaching happens before bind runs. If a lookup then fails and bind throws, root has already
    // been added to parent and stays there.
    if (attachToParent) {
      // addView(View) reuses the layout parameters the inflater already set on root for parent's
      // type, and appends root as the last child.
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated layout that lacks a required id fails
    // straight after inflation rather than at the first use of a field.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided rootView is a LinearLayout and every
   * required id exists beneath it. Each lookup walks the view tree, so call bind once and keep the
   * result rather than re-binding on every access.
   */
  @NonNull
  public static ActivityInternaltestingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. Every step writes it before looking up, which is why the error message
    // names the right view.
    int id;
    // Labeled block used as a forward jump: any failed lookup runs break missingId and lands on
    // the error code after the block, while full success leaves through the return at its end. The
    // label and the String local declared later share a name but live in separate Java namespaces,
    // so they do not clash.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. If both
      // activity_id and xDravoroHostEt were absent, the message would name activity_id and say
      // nothing of the other.
      id = R.id.activity_id;
      // findChildViewById is generic, so Java inserts the cast to EditText at this assignment. A
      // view with this id but of an unrelated class throws ClassCastException here; it does not
      // return null or reach the missing-id path.
      EditText activityId = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. Control goes to the
      // error path with id still equal to R.id.activity_id.
      if (activityId == null) {
        break missingId;
      }

      // Every later step repeats the first: set id, look up, break on null. A new view added to
      // the layout needs a step here, a field, a constructor parameter and an argument in the
      // final call, all with the same type and in matching positions.
      id = R.id.api_setting_container;
      LinearLayout apiSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (apiSettingContainer == null) {
        break missingId;
      }

      id = R.id.apk_install;
      AppCompatButton apkInstall = ViewBindings.findChildViewById(rootView, id);
      if (apkInstall == null) {
        break missingId;
      }

      id = R.id.apk_url;
      EditText apkUrl = ViewBindings.findChildViewById(rootView, id);
      if (apkUrl == null) {
        break missingId;
      }

      id = R.id.appInfoTv;
      TextView appInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTv == null) {
        break missingId;
      }

      id = R.id.app_version_name;
      EditText appVersionName = ViewBindings.findChildViewById(rootView, id);
      if (appVersionName == null) {
        break missingId;
      }

      id = R.id.barcode_scanning_page;
      Button barcodeScanningPage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanningPage == null) {
        break missingId;
      }

      id = R.id.btn_affiliate;
      Button btnAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (btnAffiliate == null) {
        break missingId;
      }

      id = R.id.btn_api_add;
      Button btnApiAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnApiAdd == null) {
        break missingId;
      }

      id = R.id.btn_api_delete;
      Button btnApiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnApiDelete == null) {
        break missingId;
      }

      id = R.id.btn_api_select;
      Button btnApiSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnApiSelect == null) {
        break missingId;
      }

      // The local is a ToggleButton, so the element with this id must be a ToggleButton. A plain
      // Button or a Switch would fail the cast at this line.
      id = R.id.btn_chrome_inspect;
      ToggleButton btnChromeInspect = ViewBindings.findChildViewById(rootView, id);
      if (btnChromeInspect == null) {
        break missingId;
      }

      id = R.id.btn_country_clear;
      Button btnCountryClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCountryClear == null) {
        break missingId;
      }

      id = R.id.btn_country_select;
      Button btnCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCountrySelect == null) {
        break missingId;
      }

      id = R.id.btn_crash;
      ToggleButton btnCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.btn_Experiment;
      Button btnExperiment = ViewBindings.findChildViewById(rootView, id);
      if (btnExperiment == null) {
        break missingId;
      }

      id = R.id.btn_ktracker;
      Button btnKtracker = ViewBindings.findChildViewById(rootView, id);
      if (btnKtracker == null) {
        break missingId;
      }

      id = R.id.btn_leak;
      ToggleButton btnLeak = ViewBindings.findChildViewById(rootView, id);
      if (btnLeak == null) {
        break missingId;
      }

      id = R.id.btn_log;
      ToggleButton btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_open_cross_site_web;
      Button btnOpenCrossSiteWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCrossSiteWeb == null) {
        break missingId;
      }

      // A plain Button with id btn_open_external fails this cast, because Button is the superclass
      // of AppCompatButton, not a subclass.
      id = R.id.btn_open_external;
      AppCompatButton btnOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExternal == null) {
        break missingId;
      }

      id = R.id.btn_open_internal;
      AppCompatButton btnOpenInternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInternal == null) {
        break missingId;
      }

      id = R.id.btn_open_test_url;
      Button btnOpenTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTestUrl == null) {
        break missingId;
      }

      id = R.id.btn_pay_test;
      Button btnPayTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPayTest == null) {
        break missingId;
      }

      id = R.id.btn_sentry_replay;
      ToggleButton btnSentryReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnSentryReplay == null) {
        break missingId;
      }

      id = R.id.btn_set_api;
      Button btnSetApi = ViewBindings.findChildViewById(rootView, id);
      if (btnSetApi == null) {
        break missingId;
      }

      id = R.id.button_path_open;
      Button buttonPathOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonPathOpen == null) {
        break missingId;
      }

      id = R.id.chatServiceWebPageBtn;
      Button chatServiceWebPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatServiceWebPageBtn == null) {
        break missingId;
      }

      id = R.id.cityIdEt;
      EditText cityIdEt = ViewBindings.findChildViewById(rootView, id);
      if (cityIdEt == null) {
        break missingId;
      }

      // The cast target is the framework Switch, so an element declared as SwitchCompat in the
      // layout does not pass it.
      id = R.id.clean_text_region;
      Switch cleanTextRegion = ViewBindings.findChildViewById(rootView, id);
      if (cleanTextRegion == null) {
        break missingId;
      }

      id = R.id.clear_datadome_cache;
      AppCompatButton clearDatadomeCache = ViewBindings.findChildViewById(rootView, id);
      if (clearDatadomeCache == null) {
        break missingId;
      }

      id = R.id.crashTestBtn;
      Button crashTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (crashTestBtn == null) {
        break missingId;
      }

      id = R.id.curXDravoroHostTv;
      TextView curXDravoroHostTv = ViewBindings.findChildViewById(rootView, id);
      if (curXDravoroHostTv == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.edit_input_path;
      EditText editInputPath = ViewBindings.findChildViewById(rootView, id);
      if (editInputPath == null) {
        break missingId;
      }

      id = R.id.etv_deeplink_test;
      EditText etvDeeplinkTest = ViewBindings.findChildViewById(rootView, id);
      if (etvDeeplinkTest == null) {
        break missingId;
      }

      id = R.id.etv_url_test;
      EditText etvUrlTest = ViewBindings.findChildViewById(rootView, id);
      if (etvUrlTest == null) {
        break missingId;
      }

      id = R.id.exportLocalLogBtn;
      Button exportLocalLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportLocalLogBtn == null) {
        break missingId;
      }

      id = R.id.exportNewestLogBtn;
      Button exportNewestLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportNewestLogBtn == null) {
        break missingId;
      }

      id = R.id.flight_home;
      Button flightHome = ViewBindings.findChildViewById(rootView, id);
      if (flightHome == null) {
        break missingId;
      }

      id = R.id.flutterAarVersionTv;
      TextView flutterAarVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (flutterAarVersionTv == null) {
        break missingId;
      }

      id = R.id.flutter_all_category;
      Button flutterAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (flutterAllCategory == null) {
        break missingId;
      }

      id = R.id.flutter_biz;
      Button flutterBiz = ViewBindings.findChildViewById(rootView, id);
      if (flutterBiz == null) {
        break missingId;
      }

      id = R.id.flutter_car;
      Button flutterCar = ViewBindings.findChildViewById(rootView, id);
      if (flutterCar == null) {
        break missingId;
      }

      id = R.id.flutter_car_source_country;
      Button flutterCarSourceCountry = ViewBindings.findChildViewById(rootView, id);
      if (flutterCarSourceCountry == null) {
        break missingId;
      }

      id = R.id.flutter_city_bus;
      Button flutterCityBus = ViewBindings.findChildViewById(rootView, id);
      if (flutterCityBus == null) {
        break missingId;
      }

      id = R.id.flutter_debug_page;
      Button flutterDebugPage = ViewBindings.findChildViewById(rootView, id);
      if (flutterDebugPage == null) {
        break missingId;
      }

      id = R.id.flutter_debug_user_profile;
      Button flutterDebugUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (flutterDebugUserProfile == null) {
        break missingId;
      }

      id = R.id.flutter_event;
      Button flutterEvent = ViewBindings.findChildViewById(rootView, id);
      if (flutterEvent == null) {
        break missingId;
      }

      id = R.id.flutter_experience_entrance_page;
      Button flutterExperienceEntrancePage = ViewBindings.findChildViewById(rootView, id);
      if (flutterExperienceEntrancePage == null) {
        break missingId;
      }

      id = R.id.flutter_experience_vertical_page;
      Button flutterExperienceVerticalPage = ViewBindings.findChildViewById(rootView, id);
      if (flutterExperienceVerticalPage == null) {
        break missingId;
      }

      id = R.id.flutter_home;
      Button flutterHome = ViewBindings.findChildViewById(rootView, id);
      if (flutterHome == null) {
        break missingId;
      }

      id = R.id.flutter_jrpass;
      Button flutterJrpass = ViewBindings.findChildViewById(rootView, id);
      if (flutterJrpass == null) {
        break missingId;
      }

      id = R.id.flutter_jrptp;
      Button flutterJrptp = ViewBindings.findChildViewById(rootView, id);
      if (flutterJrptp == null) {
        break missingId;
      }

      id = R.id.flutter_payment;
      Button flutterPayment = ViewBindings.findChildViewById(rootView, id);
      if (flutterPayment == null) {
        break missingId;
      }

      id = R.id.fnbForceUseMapBoxBtn;
      ToggleButton fnbForceUseMapBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (fnbForceUseMapBoxBtn == null) {
        break missingId;
      }

      id = R.id.fnbHongKongNearBySwitcherBtn;
      ToggleButton fnbHongKongNearBySwitcherBtn = ViewBindings.findChildViewById(rootView, id);
      if (fnbHongKongNearBySwitcherBtn == null) {
        break missingId;
      }

      id = R.id.fnbRestaurantIdEt;
      EditText fnbRestaurantIdEt = ViewBindings.findChildViewById(rootView, id);
      if (fnbRestaurantIdEt == null) {
        break missingId;
      }

      id = R.id.fnbVoucherActivityIdEt;
      EditText fnbVoucherActivityIdEt = ViewBindings.findChildViewById(rootView, id);
      if (fnbVoucherActivityIdEt == null) {
        break missingId;
      }

      id = R.id.galileo_debug_mode;
      Switch galileoDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (galileoDebugMode == null) {
        break missingId;
      }

      id = R.id.go_activity_click;
      Button goActivityClick = ViewBindings.findChildViewById(rootView, id);
      if (goActivityClick == null) {
        break missingId;
      }

      id = R.id.goAltronTestPage;
      Button goAltronTestPage = ViewBindings.findChildViewById(rootView, id);
      if (goAltronTestPage == null) {
        break missingId;
      }

      id = R.id.goCityBtn;
      Button goCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (goCityBtn == null) {
        break missingId;
      }

      id = R.id.goCmsTestPage;
      Button goCmsTestPage = ViewBindings.findChildViewById(rootView, id);
      if (goCmsTestPage == null) {
        break missingId;
      }

      id = R.id.goFnbRestaurantPageClick;
      Button goFnbRestaurantPageClick = ViewBindings.findChildViewById(rootView, id);
      if (goFnbRestaurantPageClick == null) {
        break missingId;
      }

      id = R.id.goFnbVoucherSelectStoreActivityClick;
      Button goFnbVoucherSelectStoreActivityClick = ViewBindings.findChildViewById(rootView, id);
      if (goFnbVoucherSelectStoreActivityClick == null) {
        break missingId;
      }

      id = R.id.go_mp_click;
      Button goMpClick = ViewBindings.findChildViewById(rootView, id);
      if (goMpClick == null) {
        break missingId;
      }

      id = R.id.goUserCenterTestPage;
      Button goUserCenterTestPage = ViewBindings.findChildViewById(rootView, id);
      if (goUserCenterTestPage == null) {
        break missingId;
      }

      id = R.id.hotels_test_page;
      Button hotelsTestPage = ViewBindings.findChildViewById(rootView, id);
      if (hotelsTestPage == null) {
        break missingId;
      }

      id = R.id.jsBridgeTestBtn;
      Button jsBridgeTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (jsBridgeTestBtn == null) {
        break missingId;
      }

      id = R.id.kMapTestBtn;
      Button kMapTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (kMapTestBtn == null) {
        break missingId;
      }

      id = R.id.locale;
      Button locale = ViewBindings.findChildViewById(rootView, id);
      if (locale == null) {
        break missingId;
      }

      // The mirror of the Switch lookups: a framework Switch carrying this id fails the cast to
      // SwitchCompat.
      id = R.id.mainland_china_privacy;
      SwitchCompat mainlandChinaPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mainlandChinaPrivacy == null) {
        break missingId;
      }

      id = R.id.mapForceUseMapboxSwitch;
      SwitchCompat mapForceUseMapboxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapForceUseMapboxSwitch == null) {
        break missingId;
      }

      // Only the Group's own id is checked. Whether the views it references exist in the layout is
      // not verified by bind.
      id = R.id.mock_device_id_actions;
      Group mockDeviceIdActions = ViewBindings.findChildViewById(rootView, id);
      if (mockDeviceIdActions == null) {
        break missingId;
      }

      id = R.id.mock_device_id_create;
      Button mockDeviceIdCreate = ViewBindings.findChildViewById(rootView, id);
      if (mockDeviceIdCreate == null) {
        break missingId;
      }

      id = R.id.mock_device_id_create_with_custom;
      Button mockDeviceIdCreateWithCustom = ViewBindings.findChildViewById(rootView, id);
      if (mockDeviceIdCreateWithCustom == null) {
        break missingId;
      }

      id = R.id.mock_device_id_trigger;
      Switch mockDeviceIdTrigger = ViewBindings.findChildViewById(rootView, id);
      if (mockDeviceIdTrigger == null) {
        break missingId;
      }

      id = R.id.mp_id;
      EditText mpId = ViewBindings.findChildViewById(rootView, id);
      if (mpId == null) {
        break missingId;
      }

      id = R.id.network_log_switcher_btn;
      ToggleButton networkLogSwitcherBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkLogSwitcherBtn == null) {
        break missingId;
      }

      id = R.id.nonFatalTestBtn;
      Button nonFatalTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (nonFatalTestBtn == null) {
        break missingId;
      }

      id = R.id.nonOrganicStatusDescTv;
      TextView nonOrganicStatusDescTv = ViewBindings.findChildViewById(rootView, id);
      if (nonOrganicStatusDescTv == null) {
        break missingId;
      }

      id = R.id.noticeWebPageBtn;
      Button noticeWebPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeWebPageBtn == null) {
        break missingId;
      }

      id = R.id.oaid_test;
      AppCompatButton oaidTest = ViewBindings.findChildViewById(rootView, id);
      if (oaidTest == null) {
        break missingId;
      }

      id = R.id.open_survey;
      Button openSurvey = ViewBindings.findChildViewById(rootView, id);
      if (openSurvey == null) {
        break missingId;
      }

      id = R.id.planMapBtn;
      Button planMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (planMapBtn == null) {
        break missingId;
      }

      id = R.id.push;
      Button push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.push_edit;
      EditText pushEdit = ViewBindings.findChildViewById(rootView, id);
      if (pushEdit == null) {
        break missingId;
      }

      id = R.id.pushTokenTv;
      TextView pushTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (pushTokenTv == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sentry_debug;
      Switch sentryDebug = ViewBindings.findChildViewById(rootView, id);
      if (sentryDebug == null) {
        break missingId;
      }

      id = R.id.setXDravoroHostBtn;
      Button setXDravoroHostBtn = ViewBindings.findChildViewById(rootView, id);
      if (setXDravoroHostBtn == null) {
        break missingId;
      }

      id = R.id.stringDbTestPage;
      Button stringDbTestPage = ViewBindings.findChildViewById(rootView, id);
      if (stringDbTestPage == null) {
        break missingId;
      }

      id = R.id.stringI18nConfigSwitcher;
      Switch stringI18nConfigSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (stringI18nConfigSwitcher == null) {
        break missingId;
      }

      id = R.id.tb_close_all_language;
      ToggleButton tbCloseAllLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tbCloseAllLanguage == null) {
        break missingId;
      }

      id = R.id.test_chat_service_click;
      Button testChatServiceClick = ViewBindings.findChildViewById(rootView, id);
      if (testChatServiceClick == null) {
        break missingId;
      }

      id = R.id.text_region;
      Button textRegion = ViewBindings.findChildViewById(rootView, id);
      if (textRegion == null) {
        break missingId;
      }

      // title and title_2 are separate ids with no fallback between them, so each must exist in
      // the layout on its own.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_final_id_content;
      TextView titleFinalIdContent = ViewBindings.findChildViewById(rootView, id);
      if (titleFinalIdContent == null) {
        break missingId;
      }

      id = R.id.title_final_iid;
      EditText titleFinalIid = ViewBindings.findChildViewById(rootView, id);
      if (titleFinalIid == null) {
        break missingId;
      }

      id = R.id.title_final_iid_save;
      Button titleFinalIidSave = ViewBindings.findChildViewById(rootView, id);
      if (titleFinalIidSave == null) {
        break missingId;
      }

      id = R.id.trigger_datadome;
      AppCompatButton triggerDatadome = ViewBindings.findChildViewById(rootView, id);
      if (triggerDatadome == null) {
        break missingId;
      }

      id = R.id.tv_commit_hash;
      TextView tvCommitHash = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitHash == null) {
        break missingId;
      }

      id = R.id.tv_config_surfix;
      TextView tvConfigSurfix = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSurfix == null) {
        break missingId;
      }

      id = R.id.tv_cur_api;
      TextView tvCurApi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurApi == null) {
        break missingId;
      }

      // The local is the custom TextView class, so a framework TextView with id user_agent fails
      // the cast here even though the id matches.
      id = R.id.user_agent;
      com.dravoro.ui.textview.TextView userAgent = ViewBindings.findChildViewById(rootView, id);
      if (userAgent == null) {
        break missingId;
      }

      id = R.id.user_residence;
      AppCompatButton userResidence = ViewBindings.findChildViewById(rootView, id);
      if (userResidence == null) {
        break missingId;
      }

      id = R.id.vertical_preview;
      Switch verticalPreview = ViewBindings.findChildViewById(rootView, id);
      if (verticalPreview == null) {
        break missingId;
      }

      // Final lookup. Once it passes, every local is known to be non-null and control reaches the
      // constructor call.
      id = R.id.xDravoroHostEt;
      EditText xDravoroHostEt = ViewBindings.findChildViewById(rootView, id);
      if (xDravoroHostEt == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast here, after all the lookups, so a
      // layout whose top element is not a LinearLayout still runs every search and only then
      // throws ClassCastException instead of the missing-id error.
      return new ActivityInternaltestingBinding((LinearLayout) rootView, activityId,
          apiSettingContainer, apkInstall, apkUrl, appInfoTv, appVersionName, barcodeScanningPage,
          btnAffiliate, btnApiAdd, btnApiDelete, btnApiSelect, btnChromeInspect, btnCountryClear,
          btnCountrySelect, btnCrash, btnExperiment, btnKtracker, btnLeak, btnLog,
          btnOpenCrossSiteWeb, btnOpenExternal, btnOpenInternal, btnOpenTestUrl, btnPayTest,
          btnSentryReplay, btnSetApi, buttonPathOpen, chatServiceWebPageBtn, cityIdEt,
          cleanTextRegion, clearDatadomeCache, crashTestBtn, curXDravoroHostTv, deviceId,
          editInputPath, etvDeeplinkTest, etvUrlTest, exportLocalLogBtn, exportNewestLogBtn,
          flightHome, flutterAarVersionTv, flutterAllCategory, flutterBiz, flutterCar,
          flutterCarSourceCountry, flutterCityBus, flutterDebugPage, flutterDebugUserProfile,
          flutterEvent, flutterExperienceEntrancePage, flutterExperienceVerticalPage, flutterHome,
          flutterJrpass, flutterJrptp, flutterPayment, fnbForceUseMapBoxBtn,
          fnbHongKongNearBySwitcherBtn, fnbRestaurantIdEt, fnbVoucherActivityIdEt, galileoDebugMode,
          goActivityClick, goAltronTestPage, goCityBtn, goCmsTestPage, goFnbRestaurantPageClick,
          goFnbVoucherSelectStoreActivityClick, goMpClick, goUserCenterTestPage, hotelsTestPage,
          jsBridgeTestBtn, kMapTestBtn, locale, mainlandChinaPrivacy, mapForceUseMapboxSwitch,
          mockDeviceIdActions, mockDeviceIdCreate, mockDeviceIdCreateWithCustom,
          mockDeviceIdTrigger, mpId, networkLogSwitcherBtn, nonFatalTestBtn,
          nonOrganicStatusDescTv, noticeWebPageBtn, oaidTest, openSurvey, planMapBtn, push,
          pushEdit, pushTokenTv, save, sentryDebug, setXDravoroHostBtn, stringDbTestPage,
          stringI18nConfigSwitcher, tbCloseAllLanguage, testChatServiceClick, textRegion, title,
          title2, titleFinalIdContent, titleFinalIid, titleFinalIidSave, triggerDatadome,
          tvCommitHash, tvConfigSurfix, tvCurApi, userAgent, userResidence, verticalPreview,
          xDravoroHostEt);
    }
    // Reached only through a break, with id holding the failed lookup's value. getResourceName
    // returns a string of the form package:type/entry, so a missing apk_install gives a name
    // ending in id/apk_install. An id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with an explicit message rather than leaving a null field to fail later.
    // The message reads Missing required view with ID: followed by the resource name, so the log
    // shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
