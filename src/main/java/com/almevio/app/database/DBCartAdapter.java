/*
 * Keeps a shopping cart in local database tables and rebuilds it into value objects. Each added
 * menu item becomes a MenuItem row, child rows for its attributes, attribute groups, options,
 * option values and toppings, and one MenuCalC price row, all tied together by the item id and a
 * per-line cart id. setMenuItems is the entry point for adding: it reloads any stored line with
 * the same item id, compares selections, then either raises that line's quantity or inserts a new
 * line. Readers load parents before children, because child queries need ids the parent read sets.
 * Methods open the database at their start and close it at their end instead of holding a
 * connection across calls.
 */
package com.almevio.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.CartVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuAttributes;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuToppings;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.Options;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.Options.OptionValues;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Relies on DBHelper from DatabaseConnectivity for opening and closing; the constants below name
 * the tables and columns that every query here is built from.
 */
public class DBCartAdapter extends DatabaseConnectivity {

	/**
	 * Identity of one cart line. It is read from MenuItem and MenuCalC rows and scopes updates and
	 * deletes, so two lines for the same menu item with different selections stay apart.
	 */
	public static final String CART_ID = "cartId";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String DESC = "description";
	public static final String PRICE = "price";
	public static final String QUANTITY = "quantity";
	public static final String IMAGE = "image";

	/**
	 * choice is copied to and from Options.getChoice. isSelected holds the selection flag for
	 * attribute-group entries, toppings and option values.
	 */
	public static final String Choice = "choice";
	public static final String IsSelected = "isSelected";

	/**
	 * MenuItem columns mirrored field by field from MenuCategoryListItemsVO. IMAGE and IMAGEURL
	 * are separate fields, and both are copied.
	 */
	public static final String CATEGORY_ID = "category_id";
	public static final String COMPANY_ID = "company_id";
	public static final String ALLERGY_INFO = "allergy_info";
	public static final String IS_ATTRIBUTE = "is_attribute";
	public static final String APPLY_IMAGE = "apply_image";
	public static final String IMAGEURL = "imageUrl";
	public static final String TABLE_NAME_MENU_ITEM = "MenuItem";

	/**
	 * MenuCalC columns holding one cart line's price parts and total. branchId, BRANCH_NAME,
	 * BRANCH_ADDRESS and TOTAL_ITEM_VALUE sit in the same row, and branchId also scopes MenuItem
	 * queries.
	 */
	public static final String PRICE_ATTRIBUTE = "attributePrice";
	public static final String PRICE_TOPPINGS = "toppingsPrice";
	public static final String PRICE_ITEM = "itemPrice";
	public static final String PRICE_TOTAL = "totalPrice";
	public static final String TABLE_NAME_MENU_CALC = "MenuCalC";
	public static final String branchId = "branchId";
	public static final String BRANCH_NAME = "BRANCH_NAME";
	public static final String BRANCH_ADDRESS = "BRANCH_ADDRESS";
	public static final String TOTAL_ITEM_VALUE = "TOTAL_ITEM_VALUE";

	/**
	 * VALUE is written only for attribute-group entries. STATUS is written for both group entries
	 * and standalone toppings.
	 */
	public static final String STATUS = "status";
	public static final String VALUE = "value";
	/**
	 * ParentId points a child row at its owner's id: the menu item for attributes, options,
	 * toppings and the MenuCalC row, the attribute for group entries, and the option for option
	 * values. ParentCartId adds the cart line, so the same item added twice keeps separate
	 * children.
	 */
	public static final String ParentId = "parentId";
	public static final String ParentCartId = "parentCartId";
	public static final String TABLE_NAME_MENU_ATTRIBUTE = "MenuItemAttributes";
	public static final String TABLE_NAME_MENU_ATTRIBUTE_GROUP = "MenuItemAttributesGroup";
	public static final String TABLE_NAME_MENU_TOPPINGS = "MenuItemToppings";
	public static final String TABLE_NAME_MENU_OPTIONS = "MenuItemOptions";
	public static final String TABLE_NAME_MENU_OPTIONS_VALUE = "MenuItemOptionsValue";
	/**
	 * Unit and limit columns, copied unchanged between MenuItem rows and the item object and
	 * included in the getMenuComparision match.
	 */
	public static final String ISUNIT = "ISUNIT";
	public static final String MAXIMUM_LIMIT = "MAXIMUM_LIMIT";
	public static final String CALCULATION_TYPE = "calculationType";
	public static final String UNIT_QUANTITY = "unitQuantity";
	public static final String MINIMUM_LIMIT = "MINIMUM_LIMIT";

	public DBCartAdapter(Context context) {
		super(context);
	}

	/**
	 * Fetches a writable database from DBHelper; returning this allows chaining. Every method here
	 * calls it again before its own work, because each one ends by calling close.
	 */
	public DBCartAdapter open() throws SQLException {

		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes through DBHelper, so the next database call in this class must be preceded by open.
	 */
	public void close() {
		DBHelper.close();
	}

	/**
	 * Adds one cart line in two phases. First the MenuItem row is inserted with quantity 1 and the
	 * connection is closed. getParentCartId then reads that row's cartId, and the second phase
	 * writes every child row and the MenuCalC row with that value as ParentCartId. The method
	 * returns the row id from the first insert, or 0 if that phase threw before inserting. The
	 * phases run in separate open/close blocks, so a failure in the second one leaves the MenuItem
	 * row in place.
	 */
	public long createNewMenuItemInCart(SelectedMenuItemVO selectedMenuItemVO) {
		long id = 0;

		try {
			open();

			ContentValues MenuValues = new ContentValues();
			MenuValues.put(COMPANY_ID, selectedMenuItemVO.getMenuItem().getCompanyId());
			MenuValues.put(CATEGORY_ID, selectedMenuItemVO.getMenuItem().getCategoryId());
			MenuValues.put(NAME, selectedMenuItemVO.getMenuItem().getName());
			MenuValues.put(DESC, selectedMenuItemVO.getMenuItem().getDescription());
			MenuValues.put(ALLERGY_INFO, selectedMenuItemVO.getMenuItem().getAllergyInfo());
			MenuValues.put(PRICE, selectedMenuItemVO.getMenuItem().getPrice());
			MenuValues.put(IS_ATTRIBUTE, selectedMenuItemVO.getMenuItem().getIsAttribute());
			MenuValues.put(APPLY_IMAGE, selectedMenuItemVO.getMenuItem().getApplyImage());
			MenuValues.put(IMAGE, selectedMenuItemVO.getMenuItem().getImage());
			MenuValues.put(ID, selectedMenuItemVO.getMenuItem().getId());
			MenuValues.put(branchId, selectedMenuItemVO.getMenuItem().getBranchId());
			MenuValues.put(IMAGEURL, selectedMenuItemVO.getMenuItem().getImageUrl());
			MenuValues.put(ISUNIT, selectedMenuItemVO.getMenuItem().getIs_unit());
			MenuValues.put(MAXIMUM_LIMIT, selectedMenuItemVO.getMenuItem().getMax_limit());
			MenuValues.put(CALCULATION_TYPE, selectedMenuItemVO.getMenuItem().getCalculation_type());
			MenuValues.put(UNIT_QUANTITY, selectedMenuItemVO.getMenuItem().getUnitQuantity());
			MenuValues.put(MINIMUM_LIMIT, selectedMenuItemVO.getMenuItem().getMin_limit());
			MenuValues.put(QUANTITY, 1);
			id = db.insert(TABLE_NAME_MENU_ITEM, null, MenuValues);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}

		// Runs between the two blocks because getParentCartId opens and closes the database
		// itself. It looks up by item id, so if the item already has lines, the result is the
		// cartId of the last matching row the cursor visits.
		int cartId_new = getParentCartId(selectedMenuItemVO.getMenuItem().getId());

		try {
			open();

			ContentValues menuAttributeValues = new ContentValues();

			if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
				// index holds the position of the current attribute so that its groups can be
				// fetched with get(index). It rises by one per attribute, which keeps it in step
				// with the loop.
				int index = 0;
				for (MenuCategoryListItemsVO.MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
					ContentValues menuAttributeValue = new ContentValues();
					menuAttributeValue.put(NAME, menuAttributes.getName());
					menuAttributeValue.put(ID, menuAttributes.getId());
					menuAttributeValue.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
					menuAttributeValue.put(ParentCartId, cartId_new);
					db.insert(TABLE_NAME_MENU_ATTRIBUTE, null, menuAttributeValue);

					// Group rows point at the attribute id, not the item id, and carry the cart
					// id; getAttributeGroup queries by exactly that pair.
					if (selectedMenuItemVO.getMenuItem().getAttributes().get(index).getAttributesGroup() != null) {
						for (MenuCategoryListItemsVO.MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getAttributes().get(index)
								.getAttributesGroup()) {
							ContentValues menuAttributesGroupValue = new ContentValues();
							menuAttributesGroupValue.put(VALUE, menuToppings.getValue());
							menuAttributesGroupValue.put(STATUS, menuToppings.getStatus());
							menuAttributesGroupValue.put(ID, menuToppings.getId());
							menuAttributesGroupValue.put(PRICE, menuToppings.getPrice());
							menuAttributesGroupValue.put(IsSelected, menuToppings.isSelected());
							menuAttributesGroupValue.put(CALCULATION_TYPE, menuToppings.getCalculation_type());
							menuAttributesGroupValue.put(ParentId, selectedMenuItemVO.getMenuItem().getAttributes().get(index).getId());
							menuAttributesGroupValue.put(ParentCartId, cartId_new);
							db.insert(TABLE_NAME_MENU_ATTRIBUTE_GROUP, null, menuAttributesGroupValue);
						}
					}
					index += 1;
				}
			}

			// Options have the same shape as attributes: the option row points at the item, each
			// value row points at the option id, and both are tagged with cartId_new.
			if (selectedMenuItemVO.getMenuItem().getOptions() != null) {
				int index = 0;
				for (MenuCategoryListItemsVO.Options menuOptions : selectedMenuItemVO.getMenuItem().getOptions()) {
					ContentValues menuAttributeValue = new ContentValues();
					menuAttributeValue.put(NAME, menuOptions.getTitle());
					menuAttributeValue.put(ID, menuOptions.getId());
					menuAttributeValue.put(Choice, menuOptions.getChoice());
					menuAttributeValue.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
					menuAttributeValue.put(ParentCartId, cartId_new);
					db.insert(TABLE_NAME_MENU_OPTIONS, null, menuAttributeValue);

					if (selectedMenuItemVO.getMenuItem().getOptions().get(index).getOptionValues() != null) {
						for (MenuCategoryListItemsVO.Options.OptionValues menuOptionsValues : selectedMenuItemVO.getMenuItem().getOptions()
								.get(index).getOptionValues()) {
							ContentValues menuOptionsGroupValue = new ContentValues();
							menuOptionsGroupValue.put(ID, menuOptionsValues.getId());
							menuOptionsGroupValue.put(NAME, menuOptionsValues.getTitle());
							menuOptionsGroupValue.put(IsSelected, menuOptionsValues.isSelected());
							menuOptionsGroupValue.put(ParentId, selectedMenuItemVO.getMenuItem().getOptions().get(index).getId());
							menuOptionsGroupValue.put(ParentCartId, cartId_new);
							db.insert(TABLE_NAME_MENU_OPTIONS_VALUE, null, menuOptionsGroupValue);
						}
					}
					index += 1;
				}
			}

			// Standalone toppings point straight at the item id; no VALUE or calculation type is
			// stored for them.
			if (selectedMenuItemVO.getMenuItem().getToppings() != null) {
				for (MenuCategoryListItemsVO.MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getToppings()) {
					ContentValues menuAttributesGroupValue = new ContentValues();
					menuAttributesGroupValue.put(NAME, menuToppings.getName());
					menuAttributesGroupValue.put(STATUS, menuToppings.getStatus());
					menuAttributesGroupValue.put(ID, menuToppings.getId());
					menuAttributesGroupValue.put(PRICE, menuToppings.getPrice());
					menuAttributesGroupValue.put(IsSelected, menuToppings.isSelected());
					menuAttributesGroupValue.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
					menuAttributesGroupValue.put(ParentCartId, cartId_new);
					db.insert(TABLE_NAME_MENU_TOPPINGS, null, menuAttributesGroupValue);
				}
			}

			// The MenuCalC row takes its prices from getCalCVO. A null CalCVO throws here, the
			// catch prints the error, and the child rows already inserted remain. Quantity starts
			// at 1, as in the MenuItem row.
			ContentValues calcPrice = new ContentValues();
			calcPrice.put(PRICE_ATTRIBUTE, selectedMenuItemVO.getCalCVO().getAttributePrice());
			calcPrice.put(PRICE_TOPPINGS, selectedMenuItemVO.getCalCVO().getExtraToppingPrice());
			calcPrice.put(PRICE_ITEM, selectedMenuItemVO.getCalCVO().getItemPrice());
			calcPrice.put(PRICE_TOTAL, selectedMenuItemVO.getCalCVO().getTotalPrice());
			calcPrice.put(branchId, selectedMenuItemVO.getCalCVO().getBranchId());
			calcPrice.put(TOTAL_ITEM_VALUE, selectedMenuItemVO.getCalCVO().getTotalItemValue());
			calcPrice.put(BRANCH_NAME, selectedMenuItemVO.getCalCVO().getBranch_name());
			calcPrice.put(BRANCH_ADDRESS, selectedMenuItemVO.getCalCVO().getBranch_address());
			calcPrice.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
			calcPrice.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
			calcPrice.put(QUANTITY, 1);
			calcPrice.put(ParentCartId, cartId_new);
			db.insert(TABLE_NAME_MENU_CALC, null, calcPrice);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}

		return id;
	}

	/**
	 * Rebuilds every cart line of a branch. getMenuListForAll gives one object per MenuItem row,
	 * and each object is then filled with its attributes and their groups, its toppings, its
	 * options and their values, and its price row. Attributes and options must be loaded before
	 * their groups and values, because those loops walk the lists the first calls set.
	 */
	public ArrayList<SelectedMenuItemVO> getSelectedMenusToCart(String branchid) {

		ArrayList<SelectedMenuItemVO> SelectedMenuItemVOs = new ArrayList<SelectedMenuItemVO>();

		// Replaces the empty list created above. getMenuListForAll creates its list before
		// querying, so it returns an empty list when the branch has no rows.
		SelectedMenuItemVOs = getMenuListForAll(branchid);

		if (SelectedMenuItemVOs != null) {

			for (SelectedMenuItemVO selectedMenuItemVO : SelectedMenuItemVOs) {
				if (selectedMenuItemVO.getMenuItem() != null) {
					getAttribute(selectedMenuItemVO.getMenuItem());
				}

				// getMenuListForAll sets a menu item on every object it adds, so these unguarded
				// reads do not meet a null item.
				if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {

					for (int i = 0; i < selectedMenuItemVO.getMenuItem().getAttributes().size(); i++) {

						getAttributeGroup(selectedMenuItemVO.getMenuItem().getAttributes().get(i), selectedMenuItemVO.getMenuItem().getCartId());

					}

				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getToppings(selectedMenuItemVO.getMenuItem());
				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getOptions(selectedMenuItemVO.getMenuItem());
				}

				if (selectedMenuItemVO.getMenuItem().getOptions() != null) {

					for (int i = 0; i < selectedMenuItemVO.getMenuItem().getOptions().size(); i++) {

						getOptionValues(selectedMenuItemVO.getMenuItem().getOptions().get(i), selectedMenuItemVO.getMenuItem().getCartId());

					}
				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getCalCPrice(selectedMenuItemVO.getMenuItem(), selectedMenuItemVO);
				}

			}
		}

		return SelectedMenuItemVOs;

	}

	/**
	 * Adds selectedMenuItemVO to the cart or merges it into a stored line. Unless is_Hybrid is
	 * set, the stored line for the same item id is rebuilt into a fresh object. If its selections
	 * match the incoming ones, updateMenuItemDetailInCart raises that stored line's quantity by
	 * one; otherwise a new line is inserted. With is_Hybrid set, nothing is looked up, and
	 * updateCompleteObject overwrites the incoming line's stored selections and prices.
	 */
	public void setMenuItems(String Id, SelectedMenuItemVO selectedMenuItemVO, boolean is_Hybrid) {

		SelectedMenuItemVO selectedMenuItemVO_local = new SelectedMenuItemVO();

		if (!is_Hybrid) {
			// getMenuList sets a menu item only when a row matches; otherwise the local object
			// stays as constructed, which decides the branch below.
			getMenuList(selectedMenuItemVO_local, Id);

			if (selectedMenuItemVO_local.getMenuItem() != null) {

				if (selectedMenuItemVO_local.getMenuItem() != null) {
					getAttribute(selectedMenuItemVO_local.getMenuItem());
				}

				if (selectedMenuItemVO_local.getMenuItem().getAttributes() != null && selectedMenuItemVO_local.getMenuItem().getAttributes().size() > 0) {

					for (int i = 0; i < selectedMenuItemVO_local.getMenuItem().getAttributes().size(); i++) {

						getAttributeGroup(selectedMenuItemVO_local.getMenuItem().getAttributes().get(i), selectedMenuItemVO_local.getMenuItem()
								.getCartId());

					}

				}

				if (selectedMenuItemVO_local.getMenuItem() != null) {
					getToppings(selectedMenuItemVO_local.getMenuItem());
				}

				if (selectedMenuItemVO_local.getMenuItem() != null) {
					// Here the price row is loaded before the options, unlike in the other
					// readers; getCalCPrice needs only the item id and the cart id, both set by
					// getMenuList.
					getCalCPrice(selectedMenuItemVO_local.getMenuItem(), selectedMenuItemVO_local);
				}

				if (selectedMenuItemVO_local.getMenuItem() != null) {
					getOptions(selectedMenuItemVO_local.getMenuItem());
				}

				if (selectedMenuItemVO_local.getMenuItem().getOptions() != null && selectedMenuItemVO_local.getMenuItem().getOptions().size() > 0) {

					for (int i = 0; i < selectedMenuItemVO_local.getMenuItem().getOptions().size(); i++) {

						getOptionValues(selectedMenuItemVO_local.getMenuItem().getOptions().get(i), selectedMenuItemVO_local.getMenuItem().getCartId());

					}
				}

				// Passes the stored item first. updateMenuItemDetailInCart then receives the
				// stored object, whose quantity and prices drive the increment, not the incoming
				// one.
				if (getItemsSameContainer(selectedMenuItemVO_local.getMenuItem(), selectedMenuItemVO)) {
					updateMenuItemDetailInCart(selectedMenuItemVO_local);
				}

				else {
					createNewMenuItemInCart(selectedMenuItemVO);
				}
			} else {
				createNewMenuItemInCart(selectedMenuItemVO);
			}

		} else {
			updateCompleteObject(selectedMenuItemVO);
		}

	}

	/**
	 * Looks up MenuItem rows by item id and returns the cartId of the last row read. The value
	 * passes through a throwaway MenuCategoryListItemsVO, so with no match the result is that
	 * object's initial cartId.
	 */
	int getParentCartId(String Id) {
		MenuCategoryListItemsVO menuCategoryListItemsVO = null;
		int cartId = 0;
		open();

		menuCategoryListItemsVO = new MenuCategoryListItemsVO();
		Cursor cursor = null;
		String que = "SELECT * from " + TABLE_NAME_MENU_ITEM + " WHERE " + ID + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(Id) });
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						cartId = cursor.getInt(cursor.getColumnIndex(CART_ID));
						menuCategoryListItemsVO.setCartId(cartId);
					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		return menuCategoryListItemsVO.getCartId();

	}

	/**
	 * Fills the given object in place from the MenuItem rows whose id matches. Each row overwrites
	 * the same MenuCategoryListItemsVO and quantity, so when one item has several lines, the last
	 * row read wins.
	 */
	void getMenuList(SelectedMenuItemVO selectedMenuItemVO, String Id) {
		MenuCategoryListItemsVO menuCategoryListItemsVO = null;

		open();

		menuCategoryListItemsVO = new MenuCategoryListItemsVO();
		Cursor cursor = null;
		String que = "SELECT * from " + TABLE_NAME_MENU_ITEM + " WHERE " + ID + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(Id) });
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						menuCategoryListItemsVO.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
						menuCategoryListItemsVO.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
						menuCategoryListItemsVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
						menuCategoryListItemsVO.setDescription(cursor.getString(cursor.getColumnIndex(DESC)));
						menuCategoryListItemsVO.setAllergyInfo(cursor.getString(cursor.getColumnIndex(ALLERGY_INFO)));
						menuCategoryListItemsVO.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
						menuCategoryListItemsVO.setIsAttribute(cursor.getString(cursor.getColumnIndex(IS_ATTRIBUTE)));
						menuCategoryListItemsVO.setApplyImage(cursor.getString(cursor.getColumnIndex(APPLY_IMAGE)));
						menuCategoryListItemsVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
						menuCategoryListItemsVO.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuCategoryListItemsVO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
						menuCategoryListItemsVO.setCartId(cursor.getInt(cursor.getColumnIndex(CART_ID)));
						menuCategoryListItemsVO.setBranchId(cursor.getString(cursor.getColumnIndex(branchId)));
						menuCategoryListItemsVO.setIs_unit(cursor.getInt(cursor.getColumnIndex(ISUNIT)));
						menuCategoryListItemsVO.setMax_limit(cursor.getInt(cursor.getColumnIndex(MAXIMUM_LIMIT)));
						menuCategoryListItemsVO.setCalculation_type(cursor.getString(cursor.getColumnIndex(CALCULATION_TYPE)));
						menuCategoryListItemsVO.setUnitQuantity(cursor.getString(cursor.getColumnIndex(UNIT_QUANTITY)));
						menuCategoryListItemsVO.setMin_limit(cursor.getInt(cursor.getColumnIndex(MINIMUM_LIMIT)));
						selectedMenuItemVO.setQuanitity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
						selectedMenuItemVO.setMenuItem(menuCategoryListItemsVO);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

	}

	/**
	 * Builds one SelectedMenuItemVO per MenuItem row of the branch, each with a fresh menu item
	 * and the stored quantity; children and prices are not loaded here.
	 */
	public ArrayList<SelectedMenuItemVO> getMenuListForAll(String branchid) {
		ArrayList<SelectedMenuItemVO> SelectedMenuItemVOs = null;

		MenuCategoryListItemsVO menuCategoryListItemsVO = null;

		open();
		SelectedMenuItemVOs = new ArrayList<SelectedMenuItemVO>();
		Cursor cursor = null;
		String que = "SELECT * from " + TABLE_NAME_MENU_ITEM + " WHERE " + branchId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(branchid) });
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
						menuCategoryListItemsVO = new MenuCategoryListItemsVO();
						menuCategoryListItemsVO.setCartId(cursor.getInt(cursor.getColumnIndex(CART_ID)));
						menuCategoryListItemsVO.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
						menuCategoryListItemsVO.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
						menuCategoryListItemsVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
						menuCategoryListItemsVO.setDescription(cursor.getString(cursor.getColumnIndex(DESC)));
						menuCategoryListItemsVO.setAllergyInfo(cursor.getString(cursor.getColumnIndex(ALLERGY_INFO)));
						menuCategoryListItemsVO.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
						menuCategoryListItemsVO.setIsAttribute(cursor.getString(cursor.getColumnIndex(IS_ATTRIBUTE)));
						menuCategoryListItemsVO.setApplyImage(cursor.getString(cursor.getColumnIndex(APPLY_IMAGE)));
						menuCategoryListItemsVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
						menuCategoryListItemsVO.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuCategoryListItemsVO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
						menuCategoryListItemsVO.setBranchId(cursor.getString(cursor.getColumnIndex(branchId)));
						menuCategoryListItemsVO.setIs_unit(cursor.getInt(cursor.getColumnIndex(ISUNIT)));
						menuCategoryListItemsVO.setMax_limit(cursor.getInt(cursor.getColumnIndex(MAXIMUM_LIMIT)));
						menuCategoryListItemsVO.setCalculation_type(cursor.getString(cursor.getColumnIndex(CALCULATION_TYPE)));
						menuCategoryListItemsVO.setUnitQuantity(cursor.getString(cursor.getColumnIndex(UNIT_QUANTITY)));
						menuCategoryListItemsVO.setMin_limit(cursor.getInt(cursor.getColumnIndex(MINIMUM_LIMIT)));
						selectedMenuItemVO.setQuanitity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
						selectedMenuItemVO.setMenuItem(menuCategoryListItemsVO);
						SelectedMenuItemVOs.add(selectedMenuItemVO);
					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();
		return SelectedMenuItemVOs;
	}

	/**
	 * Loads the item's attribute rows, matched on the item id and the cartId the object already
	 * holds, and replaces its attribute list. The list is set even when no rows match, so
	 * afterwards the item has a possibly empty list unless the query itself throws.
	 */
	void getAttribute(MenuCategoryListItemsVO menuCategoryListItemsVO) {
		ArrayList<MenuAttributes> menuAttributesList = null;

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_ATTRIBUTE + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(menuCategoryListItemsVO.getId()),
				String.valueOf(menuCategoryListItemsVO.getCartId()) });
		menuAttributesList = new ArrayList<MenuAttributes>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						MenuAttributes menuAttributes = new MenuAttributes();
						menuAttributes.setName(cursor.getString(cursor.getColumnIndex(NAME)));
						menuAttributes.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuAttributes.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
						menuAttributesList.add(menuAttributes);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		menuCategoryListItemsVO.setAttributes(menuAttributesList);

	}

	/**
	 * Loads the group entries for one attribute, keyed by the attribute id and the cart line, and
	 * sets them on that attribute. isSelected was written from a boolean and is read back as an
	 * int; only 1 counts as selected.
	 */
	void getAttributeGroup(MenuAttributes menuAttributes, int cartId) {
		ArrayList<MenuToppings> menuAttributesGroupsList = null;

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_ATTRIBUTE_GROUP + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(menuAttributes.getId()), String.valueOf(cartId) });
		menuAttributesGroupsList = new ArrayList<MenuToppings>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						MenuToppings menuToppings = new MenuToppings();
						menuToppings.setValue(cursor.getString(cursor.getColumnIndex(VALUE)));
						menuToppings.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuToppings.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
						menuToppings.setCalculation_type(cursor.getString(cursor.getColumnIndex(CALCULATION_TYPE)));
						menuToppings.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
						int selected = cursor.getInt(cursor.getColumnIndex(IsSelected));
						if (selected == 1) {
							menuToppings.setSelected(true);
						} else {
							menuToppings.setSelected(false);
						}
						menuToppings.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
						menuAttributesGroupsList.add(menuToppings);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		menuAttributes.setAttributesGroup(menuAttributesGroupsList);

	}

	/**
	 * Follows the same pattern as getAttribute for option rows. The option title comes from the
	 * NAME column, where createNewMenuItemInCart stored getTitle.
	 */
	void getOptions(MenuCategoryListItemsVO menuCategoryListItemsVO) {
		ArrayList<Options> options = null;

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_OPTIONS + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(menuCategoryListItemsVO.getId()),
				String.valueOf(menuCategoryListItemsVO.getCartId()) });
		options = new ArrayList<Options>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						Options menuOptions = new Options();
						menuOptions.setTitle(cursor.getString(cursor.getColumnIndex(NAME)));
						menuOptions.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuOptions.setChoice(cursor.getString(cursor.getColumnIndex(Choice)));
						menuOptions.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
						options.add(menuOptions);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		menuCategoryListItemsVO.setOptions(options);

	}

	/**
	 * Loads the values of one option by option id and cart line; as in the group read, only an
	 * isSelected of 1 marks a value as selected.
	 */
	void getOptionValues(Options options, int cartId) {
		ArrayList<OptionValues> menuOptionsGroupsList = null;

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_OPTIONS_VALUE + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(options.getId()), String.valueOf(cartId) });
		menuOptionsGroupsList = new ArrayList<Options.OptionValues>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						OptionValues optionValues = new OptionValues();
						optionValues.setId(cursor.getString(cursor.getColumnIndex(ID)));
						optionValues.setTitle(cursor.getString(cursor.getColumnIndex(NAME)));
						int selected = cursor.getInt(cursor.getColumnIndex(IsSelected));
						if (selected == 1) {
							optionValues.setSelected(true);
						} else {
							optionValues.setSelected(false);
						}
						optionValues.setParentID(cursor.getString(cursor.getColumnIndex(ParentId)));
						menuOptionsGroupsList.add(optionValues);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		options.setOptionValues(menuOptionsGroupsList);

	}

	/**
	 * Loads standalone toppings for the item and cart line; unlike attribute-group entries, they
	 * never carry a calculation type.
	 */
	void getToppings(MenuCategoryListItemsVO menuCategoryListItemsVO) {
		ArrayList<MenuToppings> toppings = null;

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_TOPPINGS + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(menuCategoryListItemsVO.getId()),
				String.valueOf(menuCategoryListItemsVO.getCartId()) });
		toppings = new ArrayList<MenuToppings>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						MenuToppings menuToppings = new MenuToppings();
						menuToppings.setName(cursor.getString(cursor.getColumnIndex(NAME)));
						menuToppings.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuToppings.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
						menuToppings.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
						int selected = cursor.getInt(cursor.getColumnIndex(IsSelected));
						if (selected == 1) {
							menuToppings.setSelected(true);
						} else {
							menuToppings.setSelected(false);
						}
						menuToppings.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
						toppings.add(menuToppings);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		menuCategoryListItemsVO.setToppings(toppings);

	}

	/**
	 * Reads the MenuCalC row for the item and cart line into a new CalCVO and sets it on
	 * selectedMenuItemVO. With several matching rows the last one read wins; with none, the
	 * existing CalCVO is left untouched. TOTAL_ITEM_VALUE is read as an int.
	 */
	void getCalCPrice(MenuCategoryListItemsVO menuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemVO) {

		Cursor cursor = null;
		open();
		String que = "SELECT * from " + TABLE_NAME_MENU_CALC + " WHERE " + ParentId + " = ?" + " AND " + ParentCartId + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(menuCategoryListItemsVO.getId()),
				String.valueOf(menuCategoryListItemsVO.getCartId()) });

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						CalCVO calCVO = new CalCVO();

						calCVO.setCartId(cursor.getInt(cursor.getColumnIndex(CART_ID)));
						calCVO.setBranchId(cursor.getString(cursor.getColumnIndex(branchId)));
						calCVO.setAttributePrice(cursor.getDouble(cursor.getColumnIndex(PRICE_ATTRIBUTE)));
						calCVO.setExtraToppingPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_TOPPINGS)));
						calCVO.setTotalPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_TOTAL)));
						calCVO.setItemPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_ITEM)));
						calCVO.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
						calCVO.setQuanitity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
						calCVO.setTotalItemValue(cursor.getInt(cursor.getColumnIndex(TOTAL_ITEM_VALUE)));
						calCVO.setBranch_name(cursor.getString(cursor.getColumnIndex(BRANCH_NAME)));
						calCVO.setBranch_address(cursor.getString(cursor.getColumnIndex(BRANCH_ADDRESS)));
						selectedMenuItemVO.setCalCVO(calCVO);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

	}

	/**
	 * Returns true only when at least one topping id appears in both lists and no shared id
	 * differs in isSelected. When a pair with the same id differs, stopLoop makes every later
	 * inner loop exit at once, so false stays. Ids on only one side are ignored. Example: stored
	 * {A selected, B not} and incoming {A selected, C selected} give true, because only A is
	 * shared and it agrees.
	 */
	boolean isSameToppingsContainer(MenuCategoryListItemsVO midMenuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemVO) {

		boolean isSame = false;
		boolean stopLoop = false;

		if (midMenuCategoryListItemsVO.getToppings() != null) {
			for (MenuToppings modelToppings : midMenuCategoryListItemsVO.getToppings()) {

				if (selectedMenuItemVO.getMenuItem().getToppings() != null) {
					for (MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getToppings()) {

						if (stopLoop)
							break;

						if (modelToppings.getId().equals(menuToppings.getId()) && modelToppings.isSelected() == menuToppings.isSelected()) {
							isSame = true;
						}

						else if (modelToppings.getId().equals(menuToppings.getId()) && modelToppings.isSelected() != menuToppings.isSelected()) {
							isSame = false;
							stopLoop = true;

						}

					}

				}

			}
		}

		return isSame;

	}

	/**
	 * Applies the isSameToppingsContainer rule to attribute-group entries. Every entry of every
	 * stored attribute is compared with every entry of every incoming attribute by id alone,
	 * whichever attribute each belongs to. It proceeds only when the stored item's toppings list
	 * is non-null, and a null group list on either side skips that pair of attributes.
	 */
	public boolean isSameAttributeContainer(MenuCategoryListItemsVO midMenuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemVO) {
		boolean isSame = false;
		boolean stopLoop = false;
		if (midMenuCategoryListItemsVO.getToppings() != null) {
			for (MenuAttributes menuAttributes_model : midMenuCategoryListItemsVO.getAttributes()) {

				if (stopLoop)
					break;

				if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
					for (MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {

						if (menuAttributes.getAttributesGroup() != null && menuAttributes_model.getAttributesGroup() != null) {
							for (MenuToppings modelToppings : menuAttributes_model.getAttributesGroup()) {
								for (MenuToppings menuToppings : menuAttributes.getAttributesGroup()) {

									if (stopLoop)
										break;
									if (modelToppings.getId().equals(menuToppings.getId()) && modelToppings.isSelected() == menuToppings.isSelected()) {
										isSame = true;
									}

									else if (modelToppings.getId().equals(menuToppings.getId())
											&& modelToppings.isSelected() != menuToppings.isSelected()) {
										isSame = false;
										stopLoop = true;

									}

								}

							}
						}

					}

				}

			}
		}

		return isSame;

	}

	/**
	 * Applies the same rule to option values, comparing every stored value with every incoming
	 * value by id, whichever option each belongs to.
	 */
	boolean isSameOptionsContainer(MenuCategoryListItemsVO midMenuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemVO) {
		boolean isSame = false;
		boolean stopLoop = false;

		if (midMenuCategoryListItemsVO.getOptions() != null) {
			for (Options modelOptions : midMenuCategoryListItemsVO.getOptions()) {

				if (stopLoop)
					break;

				if (selectedMenuItemVO.getMenuItem().getOptions() != null) {
					for (Options menuOptions : selectedMenuItemVO.getMenuItem().getOptions()) {

						if (menuOptions.getOptionValues() != null && modelOptions.getOptionValues() != null) {
							for (OptionValues modelOptionValues : modelOptions.getOptionValues()) {
								for (OptionValues menuOptionValues : menuOptions.getOptionValues()) {

									if (stopLoop)
										break;
									if (modelOptionValues.getId().equals(menuOptionValues.getId())
											&& modelOptionValues.isSelected() == menuOptionValues.isSelected()) {
										isSame = true;
									}

									else if (modelOptionValues.getId().equals(menuOptionValues.getId())
											&& modelOptionValues.isSelected() != menuOptionValues.isSelected()) {
										isSame = false;
										stopLoop = true;

									}

								}

							}
						}

					}

				}

			}
		}

		return isSame;

	}

	/**
	 * Decides whether an incoming item can merge into a stored line. Toppings start false while
	 * attributes and options start true, so the first branch needs both topping lists present and
	 * matching. Example: both sides have topping 7 selected and attribute entry 3 unselected, with
	 * no options on the incoming side, so the result is true. An item with no extras reaches the
	 * second branch instead. That branch needs equal ids, empty or null stored lists, null
	 * incoming lists, and a MenuItem row matching the incoming fields.
	 */
	boolean getItemsSameContainer(MenuCategoryListItemsVO midMenuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemVO) {
		boolean isSame_toppings = false;
		boolean isSame_Attributes = true;
		boolean isSame_Options = true;

		if (midMenuCategoryListItemsVO.getToppings() != null && selectedMenuItemVO.getMenuItem().getToppings() != null) {
			isSame_toppings = isSameToppingsContainer(midMenuCategoryListItemsVO, selectedMenuItemVO);
		}

		if (midMenuCategoryListItemsVO.getAttributes() != null && selectedMenuItemVO.getMenuItem().getAttributes() != null) {
			isSame_Attributes = isSameAttributeContainer(midMenuCategoryListItemsVO, selectedMenuItemVO);
		}

		if (midMenuCategoryListItemsVO.getOptions() != null && selectedMenuItemVO.getMenuItem().getOptions() != null) {
			isSame_Options = isSameOptionsContainer(midMenuCategoryListItemsVO, selectedMenuItemVO);
		}

		if (isSame_toppings && isSame_Attributes && isSame_Options) {
			return true;
		}

		else if (midMenuCategoryListItemsVO.getId().equals(selectedMenuItemVO.getMenuItem().getId())
				&& (midMenuCategoryListItemsVO.getToppings() == null || midMenuCategoryListItemsVO.getToppings().size() == 0)
				&& selectedMenuItemVO.getMenuItem().getToppings() == null
				&& (midMenuCategoryListItemsVO.getAttributes() == null || midMenuCategoryListItemsVO.getAttributes().size() == 0)
				&& selectedMenuItemVO.getMenuItem().getAttributes() == null
				&& (midMenuCategoryListItemsVO.getOptions() == null || midMenuCategoryListItemsVO.getOptions().size() == 0)
				&& selectedMenuItemVO.getMenuItem().getOptions() == null) {
			return getMenuComparision(selectedMenuItemVO.getMenuItem());
		}

		else {
			return false;
		}

	}

	/**
	 * Returns true when some MenuItem row equals the item on id, company, category, name, price,
	 * both image fields, apply-image, unit flag, both limits, calculation type and unit quantity.
	 * Description, allergy info and is_attribute are not compared. A null field becomes the text
	 * null through String.valueOf. The returns inside try still run the finally block, so the
	 * cursor and database are closed first.
	 */
	boolean getMenuComparision(MenuCategoryListItemsVO menuCategoryListItemsVO) {

		open();

		Cursor cursor = null;

		// values are passed as bound arguments so quotes in them cannot break the query
		String que = "SELECT * from " + TABLE_NAME_MENU_ITEM + " WHERE " + ID + " = ?" + " AND " + COMPANY_ID + " = ?" + " AND "
				+ CATEGORY_ID + " = ?" + " AND " + NAME + " = ?" + " AND " + PRICE + " = ?" + " AND " + APPLY_IMAGE + " = ?"
				+ " AND " + IMAGE + " = ?" + " AND " + IMAGEURL + " = ?" + " AND " + ISUNIT + " = ?" + " AND " + MAXIMUM_LIMIT + " = ?"
				+ " AND " + CALCULATION_TYPE + " = ?" + " AND " + UNIT_QUANTITY + " = ?" + " AND " + MINIMUM_LIMIT + " = ?";
		String[] args = new String[] { String.valueOf(menuCategoryListItemsVO.getId()),
				String.valueOf(menuCategoryListItemsVO.getCompanyId()), String.valueOf(menuCategoryListItemsVO.getCategoryId()),
				String.valueOf(menuCategoryListItemsVO.getName()), String.valueOf(menuCategoryListItemsVO.getPrice()),
				String.valueOf(menuCategoryListItemsVO.getApplyImage()), String.valueOf(menuCategoryListItemsVO.getImage()),
				String.valueOf(menuCategoryListItemsVO.getImageUrl()), String.valueOf(menuCategoryListItemsVO.getIs_unit()),
				String.valueOf(menuCategoryListItemsVO.getMax_limit()), String.valueOf(menuCategoryListItemsVO.getCalculation_type()),
				String.valueOf(menuCategoryListItemsVO.getUnitQuantity()), String.valueOf(menuCategoryListItemsVO.getMin_limit()) };
		cursor = db.rawQuery(que, args);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return true;
				} else {
					return false;
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();

		return false;
	}

	/**
	 * Raises a stored line's quantity by one. MenuItem is updated where cartId matches, then
	 * MenuCalC where parentCartId matches, with TOTAL_ITEM_VALUE set to the same new quantity and
	 * the total recomputed. Example: item 5.0, toppings 1.5, attributes 0.5 and stored quantity 2
	 * give quantity 3 and a total of 7.0 × 3 = 21.0. It reads getCalCVO, so the caller must have
	 * loaded the price row first.
	 */
	void updateMenuItemDetailInCart(SelectedMenuItemVO selectedMenuItemVO) {
		try {
			open();
			ContentValues updatedValues = new ContentValues();

			updatedValues.put(QUANTITY, selectedMenuItemVO.getQuanitity() + 1);
			db.update(TABLE_NAME_MENU_ITEM, updatedValues, CART_ID + "=?", new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

			// updatedValues still holds QUANTITY, so the MenuCalC update below writes the new
			// quantity too, and the amount the cart shows with it.
			updatedValues.put(TOTAL_ITEM_VALUE, selectedMenuItemVO.getQuanitity() + 1);
			updatedValues.put(PRICE_TOTAL,
					((selectedMenuItemVO.getCalCVO().getItemPrice() + selectedMenuItemVO.getCalCVO().getExtraToppingPrice() + selectedMenuItemVO
							.getCalCVO().getAttributePrice())) * (selectedMenuItemVO.getQuanitity() + 1));

			db.update(TABLE_NAME_MENU_CALC, updatedValues, ParentCartId + "=?", new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

		} catch (Exception e) {
			// Any failure, including a null CalCVO, only closes the database; nothing is printed,
			// and the MenuItem update may already have run.
			close();
		} finally {
			close();
		}

	}

	/**
	 * Recomputes a branch total from the rebuilt cart instead of the stored totals. For each line
	 * it adds TOTAL_ITEM_VALUE times the item price, plus each selected attribute-group entry. An
	 * entry is multiplied by TOTAL_ITEM_VALUE when its calculation type is "2" and added once
	 * otherwise. Standalone toppings and option values add nothing. Example: value 3, item price
	 * 4.0, a selected "2" entry priced "0.50" and another entry priced "1.00" give 12.0 + 1.5 +
	 * 1.0 = 14.5.
	 */
	public Double getCalCPriceForCartCountUpdate(String branchid) {
		double price = 0;
		ArrayList<SelectedMenuItemVO> cartItems = getSelectedMenusToCart(branchid);

		for (SelectedMenuItemVO menuItemVO : cartItems) {

			price = price + ((menuItemVO.getCalCVO().getTotalItemValue()) * menuItemVO.getCalCVO().getItemPrice());

			// These loops depend on getSelectedMenusToCart having set an attribute list and
			// per-attribute group lists, which it does when the reads succeed. A topping price
			// that is not a number makes parseDouble throw out of this method.
			for (MenuCategoryListItemsVO.MenuAttributes attribute : menuItemVO.getMenuItem().getAttributes()) {
				for (MenuCategoryListItemsVO.MenuToppings topping : attribute.getAttributesGroup()) {

					if (topping.isSelected()) {

						if (topping.getCalculation_type().equals("2")) {
							price = price + (menuItemVO.getCalCVO().getTotalItemValue()) * Double.parseDouble(topping.getPrice());
						} else {
							price = price + Double.parseDouble(topping.getPrice());
						}
					}
				}
			}
		}

		return price;

	}

	/**
	 * Counts a branch's cart lines as its MenuCalC rows and sums their stored PRICE_TOTAL values,
	 * so it reflects totals as last written rather than recomputing them. Example: rows with
	 * totals 21.0 and 8.5 give count 2 and price 29.5. With no rows the result is 0 and 0.0. If
	 * the outer try fails, the CartVO is returned as constructed.
	 */
	public CartVO getCalCPriceForCartCount(String branchid) {
		CartVO cartVO = new CartVO();
		int count = 0;
		double price = 0;

		try {
			open();
			Cursor cursor = null;
			String que = "SELECT * from " + TABLE_NAME_MENU_CALC + " WHERE " + branchId + " = ?";
			cursor = db.rawQuery(que, new String[] { String.valueOf(branchid) });
			ArrayList<CalCVO> calCVOs = new ArrayList<CalCVO>();
			if (cursor != null) {
				try {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							CalCVO calCVO = new CalCVO();
							calCVO.setCartId(cursor.getInt(cursor.getColumnIndex(CART_ID)));
							calCVO.setBranchId(cursor.getString(cursor.getColumnIndex(branchId)));
							calCVO.setAttributePrice(cursor.getDouble(cursor.getColumnIndex(PRICE_ATTRIBUTE)));
							calCVO.setExtraToppingPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_TOPPINGS)));
							calCVO.setTotalPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_TOTAL)));
							calCVO.setItemPrice(cursor.getDouble(cursor.getColumnIndex(PRICE_ITEM)));
							calCVO.setParentId(cursor.getString(cursor.getColumnIndex(ParentId)));
							calCVO.setQuanitity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
							calCVO.setTotalItemValue(cursor.getInt(cursor.getColumnIndex(TOTAL_ITEM_VALUE)));
							calCVO.setBranch_address(cursor.getString(cursor.getColumnIndex(BRANCH_ADDRESS)));
							calCVO.setBranch_name(cursor.getString(cursor.getColumnIndex(BRANCH_NAME)));

							calCVOs.add(calCVO);

						} while (cursor.moveToNext());
					}

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					cursor.close();
					close();
				}
			}
			cursor.close();
			close();

			if (calCVOs.size() > 0) {
				for (CalCVO calCVO : calCVOs) {
					price = price + calCVO.getTotalPrice();
				}
				count = calCVOs.size();

				cartVO.setCount(count);
				cartVO.setPrice(price);

			}

			else {
				cartVO.setCount(0);
				cartVO.setPrice(0.0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cartVO;

	}

	/**
	 * Writes the caller's quantity and totals as given, with no increment or recalculation.
	 * MenuItem is matched by cartId and MenuCalC by parentCartId, so only this line changes.
	 */
	public void manipulateMenuItemDetailInCart(SelectedMenuItemVO selectedMenuItemVO) {
		try {
			open();
			ContentValues updatedValues = new ContentValues();

			updatedValues.put(QUANTITY, selectedMenuItemVO.getQuanitity());
			db.update(TABLE_NAME_MENU_ITEM, updatedValues, CART_ID + "=?", new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

			// The same ContentValues still carries QUANTITY, so the MenuCalC row receives the
			// caller's quantity as well as these three fields; PRICE_TOPPINGS and PRICE_ITEM keep
			// their stored values.
			updatedValues.put(PRICE_TOTAL, selectedMenuItemVO.getCalCVO().getTotalPrice());
			updatedValues.put(PRICE_ATTRIBUTE, selectedMenuItemVO.getCalCVO().getAttributePrice());
			updatedValues.put(TOTAL_ITEM_VALUE, selectedMenuItemVO.getCalCVO().getTotalItemValue());

			db.update(TABLE_NAME_MENU_CALC, updatedValues, ParentCartId + " = ?",
					new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

		} catch (Exception e) {
			close();
		} finally {
			close();
		}

	}

	/**
	 * Removes one cart line and its children. MenuItem is matched on the item's cartId and
	 * MenuCalC on the CalCVO's cartId, both together with the CalCVO's branch id, so getCalCVO
	 * must be loaded. Child tables are cleared by the item's parentCartId. Attribute groups and
	 * option values are deleted only when the in-memory item has a non-null attribute or option
	 * list; each pass of those loops runs the same statement.
	 */
	public void deleteMenuItemDetailFromCart(SelectedMenuItemVO selectedMenuItemVO) {

		try {
			open();

			db.delete(TABLE_NAME_MENU_ITEM, CART_ID + " = ?" + " AND " + branchId + " = ?",
					new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()),
							String.valueOf(selectedMenuItemVO.getCalCVO().getBranchId()) });
			db.delete(TABLE_NAME_MENU_CALC, CART_ID + " = ?" + " AND " + branchId + " = ?",
					new String[] { String.valueOf(selectedMenuItemVO.getCalCVO().getCartId()),
							String.valueOf(selectedMenuItemVO.getCalCVO().getBranchId()) });

			db.delete(TABLE_NAME_MENU_ATTRIBUTE, ParentCartId + " = " + "'" + selectedMenuItemVO.getMenuItem().getCartId() + "'", null);
			db.delete(TABLE_NAME_MENU_TOPPINGS, ParentCartId + " = " + "'" + selectedMenuItemVO.getMenuItem().getCartId() + "'", null);

			if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
				for (MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
					db.delete(TABLE_NAME_MENU_ATTRIBUTE_GROUP, ParentCartId + " = " + "'" + selectedMenuItemVO.getMenuItem().getCartId() + "'",
							null);
				}

			}

			db.delete(TABLE_NAME_MENU_OPTIONS, ParentCartId + " = " + "'" + selectedMenuItemVO.getMenuItem().getCartId() + "'", null);

			if (selectedMenuItemVO.getMenuItem().getOptions() != null) {
				for (Options options : selectedMenuItemVO.getMenuItem().getOptions()) {
					db.delete(TABLE_NAME_MENU_OPTIONS_VALUE, ParentCartId + " = " + "'" + selectedMenuItemVO.getMenuItem().getCartId() + "'",
							null);
				}

			}

		} catch (Exception e) {
			close();
		} finally {
			close();
		}

	}

	/**
	 * Empties all seven cart tables across every branch, with no condition. Errors are not caught,
	 * so a failing statement propagates before the remaining deletes and before close.
	 */
	public void deletAllData() {
		open();

		db.execSQL("delete from " + TABLE_NAME_MENU_ITEM);
		db.execSQL("delete from " + TABLE_NAME_MENU_CALC);
		db.execSQL("delete from " + TABLE_NAME_MENU_ATTRIBUTE);
		db.execSQL("delete from " + TABLE_NAME_MENU_TOPPINGS);
		db.execSQL("delete from " + TABLE_NAME_MENU_ATTRIBUTE_GROUP);
		db.execSQL("delete from " + TABLE_NAME_MENU_OPTIONS);
		db.execSQL("delete from " + TABLE_NAME_MENU_OPTIONS_VALUE);
		close();
	}

	/**
	 * Writes back edited selections for an existing line without adding rows. Each attribute-group
	 * entry, topping and option value has its isSelected updated where the parent id, own id and
	 * cart line match. MenuCalC then gets the new attribute and topping prices and a total of
	 * (item + toppings + attributes) × quantity, for example (4.0 + 1.0 + 0.5) × 2 = 11.0.
	 * PRICE_ITEM, QUANTITY and TOTAL_ITEM_VALUE stay as stored.
	 */
	public void updateCompleteObject(SelectedMenuItemVO selectedMenuItemVO) {
		try {
			open();

			if (selectedMenuItemVO.getMenuItem() != null) {
				if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
					for (MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
						for (MenuToppings menuToppings : menuAttributes.getAttributesGroup()) {
							ContentValues MenuValues_Option = new ContentValues();
							MenuValues_Option.put(IsSelected, menuToppings.isSelected());
							db.update(TABLE_NAME_MENU_ATTRIBUTE_GROUP, MenuValues_Option, ParentId + " = ?" + " AND " + ID + " = ?" + " AND "
									+ ParentCartId + " = ?", new String[] { String.valueOf(menuAttributes.getId()),
									String.valueOf(menuToppings.getId()), String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

						}

					}

				}

				// A null toppings list throws here, and the catch only closes the database, so the
				// option and price updates after this loop do not run.
				for (MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getToppings()) {
					ContentValues MenuValues_Option = new ContentValues();
					MenuValues_Option.put(IsSelected, menuToppings.isSelected());
					db.update(TABLE_NAME_MENU_TOPPINGS, MenuValues_Option, ParentId + " = ?" + " AND " + ID + " = ?" + " AND " + ParentCartId
							+ " = ?", new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getId()),
							String.valueOf(menuToppings.getId()), String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

				}

				if (selectedMenuItemVO.getMenuItem().getOptions() != null) {
					for (Options menuOptions : selectedMenuItemVO.getMenuItem().getOptions()) {
						for (OptionValues optionValues : menuOptions.getOptionValues()) {

							ContentValues MenuValues_Options_Value = new ContentValues();
							MenuValues_Options_Value.put(IsSelected, optionValues.isSelected());
							db.update(TABLE_NAME_MENU_OPTIONS_VALUE, MenuValues_Options_Value, ParentId + " = ?" + " AND " + ID + " = ?"
									+ " AND " + ParentCartId + " = ?", new String[] { String.valueOf(menuOptions.getId()),
									String.valueOf(optionValues.getId()), String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

						}

					}
				}

			}

			ContentValues updatedValues = new ContentValues();
			updatedValues.put(PRICE_ATTRIBUTE, selectedMenuItemVO.getCalCVO().getAttributePrice());
			updatedValues.put(PRICE_TOPPINGS, selectedMenuItemVO.getCalCVO().getExtraToppingPrice());
			updatedValues.put(PRICE_TOTAL, ((selectedMenuItemVO.getCalCVO().getItemPrice() + selectedMenuItemVO.getCalCVO()
					.getExtraToppingPrice() + selectedMenuItemVO.getCalCVO().getAttributePrice()) * selectedMenuItemVO.getQuanitity()));

			db.update(TABLE_NAME_MENU_CALC, updatedValues, ParentCartId + " = ?",
					new String[] { String.valueOf(selectedMenuItemVO.getMenuItem().getCartId()) });

		} catch (Exception e) {
			close();
		} finally {
			close();
		}

	}

	/**
	 * Rebuilds one line by item id, using the same load order as getSelectedMenusToCart.
	 * getMenuListForSingle always returns an object, so the check that matters is whether a menu
	 * item was set on it.
	 */
	public SelectedMenuItemVO getSelectedMenusSingle(String itemid) {

		SelectedMenuItemVO selectedMenuItemVO = getMenuListForSingle(itemid);

		if (selectedMenuItemVO != null) {
			if (selectedMenuItemVO.getMenuItem() != null) {

				if (selectedMenuItemVO.getMenuItem() != null) {
					getAttribute(selectedMenuItemVO.getMenuItem());
				}

				if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {

					for (int i = 0; i < selectedMenuItemVO.getMenuItem().getAttributes().size(); i++) {

						getAttributeGroup(selectedMenuItemVO.getMenuItem().getAttributes().get(i), selectedMenuItemVO.getMenuItem().getCartId());

					}

				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getToppings(selectedMenuItemVO.getMenuItem());
				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getOptions(selectedMenuItemVO.getMenuItem());
				}

				if (selectedMenuItemVO.getMenuItem().getOptions() != null) {

					for (int i = 0; i < selectedMenuItemVO.getMenuItem().getOptions().size(); i++) {

						getOptionValues(selectedMenuItemVO.getMenuItem().getOptions().get(i), selectedMenuItemVO.getMenuItem().getCartId());

					}
				}

				if (selectedMenuItemVO.getMenuItem() != null) {
					getCalCPrice(selectedMenuItemVO.getMenuItem(), selectedMenuItemVO);
				}

			}
		}

		return selectedMenuItemVO;

	}

	/**
	 * Reads the MenuItem rows with this item id. Unlike getMenuList, it makes a new item object
	 * per row, but only the last row read ends up on the returned object, together with that row's
	 * quantity. With no match, the returned object is as freshly constructed.
	 */
	public SelectedMenuItemVO getMenuListForSingle(String Id) {

		SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();

		MenuCategoryListItemsVO menuCategoryListItemsVO = null;

		open();

		Cursor cursor = null;
		String que = "SELECT * from " + TABLE_NAME_MENU_ITEM + " WHERE " + ID + " = ?";
		cursor = db.rawQuery(que, new String[] { String.valueOf(Id) });
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						menuCategoryListItemsVO = new MenuCategoryListItemsVO();
						menuCategoryListItemsVO.setCartId(cursor.getInt(cursor.getColumnIndex(CART_ID)));
						menuCategoryListItemsVO.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
						menuCategoryListItemsVO.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
						menuCategoryListItemsVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
						menuCategoryListItemsVO.setDescription(cursor.getString(cursor.getColumnIndex(DESC)));
						menuCategoryListItemsVO.setAllergyInfo(cursor.getString(cursor.getColumnIndex(ALLERGY_INFO)));
						menuCategoryListItemsVO.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
						menuCategoryListItemsVO.setIsAttribute(cursor.getString(cursor.getColumnIndex(IS_ATTRIBUTE)));
						menuCategoryListItemsVO.setApplyImage(cursor.getString(cursor.getColumnIndex(APPLY_IMAGE)));
						menuCategoryListItemsVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
						menuCategoryListItemsVO.setId(cursor.getString(cursor.getColumnIndex(ID)));
						menuCategoryListItemsVO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
						menuCategoryListItemsVO.setBranchId(cursor.getString(cursor.getColumnIndex(branchId)));
						menuCategoryListItemsVO.setIs_unit(cursor.getInt(cursor.getColumnIndex(ISUNIT)));
						menuCategoryListItemsVO.setMax_limit(cursor.getInt(cursor.getColumnIndex(MAXIMUM_LIMIT)));
						menuCategoryListItemsVO.setCalculation_type(cursor.getString(cursor.getColumnIndex(CALCULATION_TYPE)));
						menuCategoryListItemsVO.setUnitQuantity(cursor.getString(cursor.getColumnIndex(UNIT_QUANTITY)));
						menuCategoryListItemsVO.setMin_limit(cursor.getInt(cursor.getColumnIndex(MINIMUM_LIMIT)));
						selectedMenuItemVO.setQuanitity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
						selectedMenuItemVO.setMenuItem(menuCategoryListItemsVO);

					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				cursor.close();
				close();
			}
		}
		cursor.close();
		close();
		return selectedMenuItemVO;
	}

}
