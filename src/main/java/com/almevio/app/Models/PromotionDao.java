package com.almevio.app.Models;

/**
 * One offer or news message from the notifications service; Gson fills the fields by name.
 */
public class PromotionDao {

    private String title;
    private String message;
    /**
     * "YYYY-MM-DD", as ShowOffersAdapter reads it.
     */
    private String send_date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSend_date() {
        return send_date;
    }
}
