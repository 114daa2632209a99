package takeaway.com.serviceframework.models;

/**
 * Callback interfaces for menu requests; each gets the raw service response as a String.
 */
public class MenuCategory {
    public interface IMenuCategoryListModel{
        void onMenuCategoryListListener(String Response);
    }
    public interface IMenuCategoryItemListModel{
        void onMenuCategoryItemListListener(String Response);
    }
    public interface ISearchItemListModel{
        void onSearchItemListListener(String Response);
    }
}
