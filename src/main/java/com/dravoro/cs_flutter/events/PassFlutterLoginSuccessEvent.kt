/*
 * An empty event type whose class alone carries the meaning.
 */
package com.dravoro.cs_flutter.events

class PassFlutterLoginSuccessEvent {
}
