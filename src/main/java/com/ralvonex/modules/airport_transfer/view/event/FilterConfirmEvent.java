package com.ralvonex.modules.airport_transfer.view.event;

/** Posted when the user confirms the filter: the result screen then shows the filtered result. */
public class FilterConfirmEvent {
}
