package com.ralvonex.platform.plan.view

/** Where an upcoming-booking card is shown: on the plan map, or in the explore list. */
enum class OrderCardStyleType {
    Map,
    Explore
}
