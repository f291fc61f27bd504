// Stand-in for the Flutter embedding (not on Maven Central): told when a Flutter UI is first shown
// and when it is no longer shown. FlutterFragment calls it on a host activity that implements it.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {

    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
