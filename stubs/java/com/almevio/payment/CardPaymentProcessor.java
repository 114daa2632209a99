/*
 * Stand-in for the card payment processor (a billing service that can't be had here). It takes
 * the card and the amount, checks what it is given, and ALWAYS answers unpaid (declined): no
 * start, setting or data makes it take a payment. Only a test in this package may replace
 * {@link #answerer} with one that answers paid.
 */
package com.almevio.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

public final class CardPaymentProcessor {

    /** Receives the processor's answer on the main thread, after {@link #pay} has returned. */
    public interface Callback {
        void onAnswer(Answer answer);
    }

    /** The processor's answer: paid with a payment id, or unpaid with the reason. */
    public static final class Answer {
        private final boolean paid;
        private final String paymentId;
        private final String message;

        // Package-private: only this package (the stand-in and its tests) can make an answer.
        Answer(boolean paid, String paymentId, String message) {
            this.paid = paid;
            this.paymentId = paymentId;
            this.message = message;
        }

        public boolean isPaid() {
            return paid;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Decides the answer for one card and amount. */
    interface Answerer {
        Answer answer(String cardNumber, String cvc, String expMonth, String expYear, double amount);
    }

    /** The answering strategy. Main code never changes it; a test in this package may. */
    static Answerer answerer = CardPaymentProcessor::decline;

    private CardPaymentProcessor() {
    }

    /**
     * Hands the card and the amount to the processor. The answer comes through the callback on
     * the main thread, never before this method returns.
     */
    public static void pay(String cardNumber, String cvc, String expMonth, String expYear, double amount, Callback callback) {
        final Answer answer = answerer.answer(cardNumber, cvc, expMonth, expYear, amount);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAnswer(answer));
    }

    /** The stand-in's only answer: declined, with the first fault found in the card, if any. */
    static Answer decline(String cardNumber, String cvc, String expMonth, String expYear, double amount) {
        String reason = cardFault(cardNumber, cvc, expMonth, expYear, amount);
        if (reason == null)
            reason = "card payments are not available";
        return new Answer(false, null, "Payment declined: " + reason + ".");
    }

    /** Returns what is wrong with the card or the amount, or null when nothing is. */
    static String cardFault(String cardNumber, String cvc, String expMonth, String expYear, double amount) {
        String number = cardNumber == null ? "" : cardNumber.replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhnValid(number))
            return "the card number is not valid";
        if (cvc == null || !cvc.trim().matches("\\d{3,4}"))
            return "the security code is not valid";
        int month;
        int year;
        try {
            month = Integer.parseInt(expMonth.trim());
            year = Integer.parseInt(expYear.trim());
        } catch (RuntimeException e) {
            return "the expiry date is not valid";
        }
        if (year < 100)
            year += 2000;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12)
            return "the expiry date is not valid";
        if (year < thisYear || (year == thisYear && month < thisMonth))
            return "the card has expired";
        if (!(amount > 0))
            return "the amount is not valid";
        return null;
    }

    /** The Luhn check digit test that card numbers pass. */
    static boolean luhnValid(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9)
                    d -= 9;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
