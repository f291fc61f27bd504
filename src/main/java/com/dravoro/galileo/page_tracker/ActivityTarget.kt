/*
 * Page target wrapping a possibly null Activity for the registry to look up.
 */
package com.dravoro.galileo.page_tracker

import android.app.Activity

class ActivityTarget(activity: Activity?) : PageTarget<Activity>(activity)
