/*
 * Page target wrapping a possibly null Fragment for the registry to look up.
 */
package com.dravoro.galileo.page_tracker

import androidx.fragment.app.Fragment

class FragmentTarget(fragment: Fragment?) : PageTarget<Fragment>(fragment)
