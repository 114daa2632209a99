package takeaway.com.takeawaydomainframework.dao;

/**
 * One cart line: the menu item with the choices made for it, its price record and its quantity.
 * menuItem is public because screens read it directly.
 */
public class SelectedMenuItemVO {

    public MenuCategoryListItemsVO menuItem;
    CalCVO calCVO;
    int quanitity;

    public MenuCategoryListItemsVO getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuCategoryListItemsVO menuItem) {
        this.menuItem = menuItem;
    }

    public CalCVO getCalCVO() {
        return calCVO;
    }

    public void setCalCVO(CalCVO calCVO) {
        this.calCVO = calCVO;
    }

    public int getQuanitity() {
        return quanitity;
    }

    public void setQuanitity(int quanitity) {
        this.quanitity = quanitity;
    }
}
