package com.almevio.payment;

/** Scratch (h7): sets the processor to answer paid, or back to its default. */
public class H7PaidSeam {
    public static void paid(String id) {
        CardPaymentProcessor.answerer = (n, c, m, y, a) -> new CardPaymentProcessor.Answer(true, id, null);
    }

    public static void reset() {
        CardPaymentProcessor.answerer = CardPaymentProcessor::decline;
    }
}
