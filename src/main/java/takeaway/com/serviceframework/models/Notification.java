package takeaway.com.serviceframework.models;

/**
 * Callback interface for the push message list request; it gets the raw service response as a String.
 */
public class Notification {
    public interface INotificationResponse{
        void onNotificationSuccess(String Response);
    }
}
