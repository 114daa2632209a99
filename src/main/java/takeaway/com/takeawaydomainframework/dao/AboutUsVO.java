package takeaway.com.takeawaydomainframework.dao;

/**
 * Callback contract of the about-us request; the listener gets the raw service response as a String.
 */
public class AboutUsVO {
    public interface IAboutUsModel{
        void onAboutUsListener(String Response);
    }
}
