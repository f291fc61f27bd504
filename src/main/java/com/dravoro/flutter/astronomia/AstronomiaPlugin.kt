/*
 * Registers as a Flutter plugin whose attach and detach callbacks have empty bodies, setting
 * nothing up.
 */
package com.dravoro.flutter.astronomia

import io.flutter.embedding.engine.plugins.FlutterPlugin

/** AstronomiaPlugin */
class AstronomiaPlugin: FlutterPlugin {


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    
  }
}
