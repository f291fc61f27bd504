package com.ralvonex.modules.hotel.api.implementation.ui.widget.load_more

/**
 * Callers are expected to check hasMoreToLoad before calling fetchNextPage.
 */
interface LoadMoreListener{

    /*
    * Whether loading more is necessary
    * @return true then load more, after conditions and false then don't load  more
    * */
    fun hasMoreToLoad():Boolean
    /*
     Called when we should fetch next page
      */
    fun fetchNextPage()

}
