package com.almevio.app.Interfaces;

public interface ISelectedAddress {
    /**
     * Passes the chosen address back (its text and id, empty when none), with the locker flag.
     */
    void selectedAddressDetails(String address, String addressId, boolean isLocker);
}
