package takeaway.com.takeawaydomainframework.dao;

/**
 * About-us page of the company; content is HTML.
 */
public class About {

    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
