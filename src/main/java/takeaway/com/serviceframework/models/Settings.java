package takeaway.com.serviceframework.models;

/**
 * Callback interface for the settings update request; it gets the raw service response as a String.
 */
public class Settings {
    public interface ISettingsModel{
        void onSettingsListner(String Response);
    }
}
