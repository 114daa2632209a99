package takeaway.com.serviceframework.models;

/**
 * Callback interface for the table booking request; it gets the raw service response as a String.
 */
public class TableBooking {
    public interface IBookATableModel{
        void onTabbleBookingListner(String Response);
    }
}
