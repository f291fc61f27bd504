/*
 * Declares an empty abstract type that gives subclasses no fields or methods.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

public abstract class FnbModelBase {
}
