package com.dravoro.base_library.views.headerscroll;

/**
 * Which view a {@link HeaderScrollListener} moves as its list scrolls.
 */
public enum HeaderScrollType {
    /** A view above the list that slides up on scroll-down and comes back on scroll-up. */
    HEADER
}
