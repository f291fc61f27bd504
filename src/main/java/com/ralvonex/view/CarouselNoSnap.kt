/*
 * Epoxy carousel with snapping turned off: returning null from getSnapHelperFactory lets the list
 * scroll freely instead of settling on an item.
 */
package com.ralvonex.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, saveViewState = true)
class CarouselNoSnap @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : Carousel(context, attrs, defStyle){

    override fun getSnapHelperFactory(): Nothing? = null
}
