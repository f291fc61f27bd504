package com.ralvonex.modules.hotel.api.external.model

/**
 * Outcome of re-checking the chosen rate before the booking goes on to payment (the confirm page's
 * pre-booking check): nothing checked yet, same price, changed price, or no stock.
 */
sealed class PriceCheckState {
    /** No re-check has run (the first load of the page). */
    object PriceCheckIdle : PriceCheckState()

    /** The rate still costs what the page shows. */
    class PriceCheckSame : PriceCheckState()

    /** The total changed; [changedInfo] carries the old and the new total. */
    data class PriceChangedResult(val changedInfo: PriceDiffInfo) : PriceCheckState()

    /** The chosen room ([StockState.CurrNone]) or every room ([StockState.AllNone]) is gone. */
    data class StockStateResult(val state: StockState) : PriceCheckState()
}
