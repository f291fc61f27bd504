package com.dravoro.cashier_implementation.ui.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Passes a back press down to the fragments on screen: the topmost visible fragment that
 * implements {@link IFragmentBackHandler} and consumes it wins.
 */
public class FragmentBackHandlerHelper {

    public interface IFragmentBackHandler {
        /**
         * @return true when the fragment handled the back press itself.
         */
        boolean onBackPressed();
    }

    private FragmentBackHandlerHelper() {
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (isFragmentBackHandled(child)) {
                return true;
            }
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return fragment != null && fragment.isAdded() && handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return activity != null && handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof IFragmentBackHandler
                && ((IFragmentBackHandler) fragment).onBackPressed();
    }
}
