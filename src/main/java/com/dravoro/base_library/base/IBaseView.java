/*
 * Combines the snack bar, context, lifecycle owner, progress view, network error view and
 * activity-closing contracts into one view interface.
 */
package com.dravoro.base_library.base;

public interface IBaseView extends ISnackBarShower,
        IContextGetter,
        ILifecycleOwnerGetter,
        ILoadProgressViewGetter,
        INetworkErrorViewGetter,
        IClosableActivity {
}
