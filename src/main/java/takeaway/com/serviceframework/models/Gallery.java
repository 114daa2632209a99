package takeaway.com.serviceframework.models;

/**
 * Callback interface for the gallery request; it gets the raw service response as a String.
 */
public class Gallery {
    public interface IGalleryListner{
        void onGalleryCallListener(String Response);
    }
}
