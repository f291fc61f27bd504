/*
 * Adds each plugin to the engine's plugin registry inside its own try block, in a fixed order,
 * eight in all. A plugin whose constructor or add throws an Exception is logged and skipped while
 * the rest still register. The method returns nothing, so such a failure shows only in the log.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import io.flutter.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file: the registrant the Flutter tool writes for an add-to-app host, listing the app's Flutter plugins
 * (here the plugin classes this tree holds). The engine calls it by name when it is created.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";
  /**
   * Each call constructs fresh plugin instances, so every engine passed in gets its own objects.
   */
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      // Only Exception is caught. An Error such as NoClassDefFoundError leaves registerWith here,
      // and the plugins after it are not added.
      flutterEngine.getPlugins().add(new com.dravoro.dravoro_maps_flutter.DravoroMapsPlugin());
    } catch (Exception e) {
      // The message gives the plugin's short name and class, and the exception goes along as the
      // third argument.
      Log.e(TAG, "Error registering plugin dravoro_maps_flutter, com.dravoro.dravoro_maps_flutter.DravoroMapsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.flutter.astronomia.AstronomiaPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin astronomia, com.dravoro.flutter.astronomia.AstronomiaPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.flutter.cable_flutter.CableFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin cable_flutter, com.dravoro.flutter.cable_flutter.CableFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.galileo.galileo_flutter.GalileoFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin galileo_flutter, com.dravoro.galileo.galileo_flutter.GalileoFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.masking.MaskingPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin masking, com.dravoro.masking.MaskingPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.plugin.esim.EsimPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin esim, com.dravoro.plugin.esim.EsimPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.plugin.marketkit_flutter.MarketkitPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin marketkit_flutter, com.dravoro.plugin.marketkit_flutter.MarketkitPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dravoro.waf_flutter.WafFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin waf_flutter, com.dravoro.waf_flutter.WafFlutterPlugin", e);
    }
  }
}
