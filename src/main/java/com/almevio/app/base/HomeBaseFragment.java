package com.almevio.app.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the screens shown in HomeActivity: gives them the host as a HomeFragmentListener and
 * lets the host ask them about back presses and cart count changes.
 */
public abstract class HomeBaseFragment extends BaseFragment {
    private HomeFragmentListener fragmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof HomeFragmentListener)
            fragmentListener = (HomeFragmentListener) context;
    }

    /**
     * The hosting activity, or null when it is no HomeFragmentListener. It stays set after
     * detach, so late server replies can still reach it.
     */
    public HomeFragmentListener getFragmentListener() {
        return fragmentListener;
    }

    /**
     * Asked by the host on a back press; true means the screen handled it and nothing is popped.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called by the host when the number of items in the cart changed.
     */
    public void onCartCountsUpdated() {
    }
}
