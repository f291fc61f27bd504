/*
 * Runnable that closes the assigned popup directly, skipping its exit animation.
 */
package com.ralvonex.view;

class DismissSuperRunnable implements Runnable {
    public NativationListPopuView popup;
    @Override
    public void run() {
        popup.dismissSuper();
    }
}
