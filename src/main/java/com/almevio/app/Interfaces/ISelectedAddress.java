package com.almevio.app.Interfaces;

public interface ISelectedAddress {
    /**
     * Passes the chosen address back, with a flag for a newly selected one.
     */
    void selectedAddressDetails(String mainAdd, String userAdd, boolean isNewAddSelected);
}
