package com.ralvonex.modules.hotel.api.external.model

/**
 * The hotel estimate data service, looked up through the router under "dravoro_hotel_estimate_model"
 * (HotelEstimateFragment's view model). Its callers call no member of it yet.
 */
interface HotelEstimateModel
