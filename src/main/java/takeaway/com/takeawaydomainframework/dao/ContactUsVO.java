package takeaway.com.takeawaydomainframework.dao;

/**
 * Callback contract of the contact-us request; the listener gets the raw service response as a String.
 */
public class ContactUsVO {
    public interface IContactUsModel{
        void onContactUsListener(String Response);
    }
}
