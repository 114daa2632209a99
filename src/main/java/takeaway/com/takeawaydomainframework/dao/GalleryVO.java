/*
 * Holds one gallery picture as Gson fills it, with each field taking the JSON key that matches its
 * name, including imageUrl in camel case.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * One picture of the branch gallery.
 */
public class GalleryVO {

    String id;
    String title;
    String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
