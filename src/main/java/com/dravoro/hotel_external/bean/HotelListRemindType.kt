package com.dravoro.hotel_external.bean

/** The top tag a hotel card carries in the list: none, the reminder header or the result-count header. */
enum class HotelListRemindType {
    NONE,
    REMIND,
    COUNT
}
