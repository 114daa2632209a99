package com.almevio.app.Models;

/**
 * The card form a card payment reads its values from.
 */
public interface StripePaymentForm {
    String getCardNumber();

    String getCvc();
}
