package com.ralvonex.modules.fnb_module.constants

/**
 * The page a "food-and-dining" deep link opens: the segment after the host in
 * /food-and-dining/{type}/... (the same names as the food-and-dining/entrance, /package and /discount
 * router nodes).
 */
enum class FoodAndDiningHostDeepLinkPageType(val type: String) {
    ENTRANCE("entrance"),
    DISCOUNT("discount"),
    PACKAGE_PAGE("package")
}
