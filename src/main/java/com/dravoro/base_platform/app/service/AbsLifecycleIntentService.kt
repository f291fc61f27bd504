/*
 * Declares an empty class with no members, state or behavior.
 */
package com.dravoro.base_platform.app.service

class AbsLifecycleIntentService {
}
