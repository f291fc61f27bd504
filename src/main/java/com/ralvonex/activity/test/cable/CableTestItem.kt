package com.ralvonex.activity.test.cable

/**
 * One entry of the cable test list that EpoxyRecyclerViewController is built from; the controller
 * reads nothing from it yet.
 */
class CableTestItem
