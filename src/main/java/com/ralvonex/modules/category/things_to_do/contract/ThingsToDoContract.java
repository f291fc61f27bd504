/*
 * Declares empty presenter, view and model interfaces for the things-to-do screen.
 */
package com.ralvonex.modules.category.things_to_do.contract;

public interface ThingsToDoContract {
    interface IPresenter {
    }

    interface IView {
    }

    interface IModel {
    }

}
