package com.almevio.app.Interfaces;

public interface IDestroyFragment {
    /**
     * Tells the screen underneath that the screen it opened has closed.
     */
    void destroyPreviewsFragment();
}
