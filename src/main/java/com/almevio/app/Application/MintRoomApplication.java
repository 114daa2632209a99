/*
 * Keeps the app-wide state of the ordering flow in the single Application instance: branches, menu
 * categories, cart, addresses, offers, delivery choice, totals and payment details, which screens
 * reach by casting the application context and calling plain getters and setters.
 * attachBaseContext runs first, building localeManager and applying its locale; onCreate then
 * prepares preferences, forces German in place of English, opens the cart adapter, starts Firebase
 * and fills the Utils token fields. Configuration changes reapply the locale and onTerminate
 * deletes the current branch's cart rows. Fields are not synchronized and setters store the
 * references they receive.
 */
package com.almevio.app.Application;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.CartVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.GalleryVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;
import takeaway.com.takeawaydomainframework.dao.OrdersCreateVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;
import takeaway.com.takeawaydomainframework.dao.RegisterVO;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class MintRoomApplication extends MultiDexApplication {

    /**
     * Static and null until attachBaseContext assigns it; onCreate and onConfigurationChanged both
     * depend on that having run first.
     */
    public static LocaleManager localeManager;
    /**
     * Created in onCreate and used by onTerminate to delete cart rows.
     */
    DBCartAdapter dbCartAdapter;
    /**
     * Only filled in onTerminate, with the cart rows of the current branch.
     */
    ArrayList<SelectedMenuItemVO> arrCartItems;
    ArrayList<BranchesListVO> branchesListVOArrayList;
    OrdersViewVO ordersViewVO;
    OrdersCreateVO ordersCreateVO;
    ArrayList<AddressVO> addressVOArrayList;
    ArrayList<GalleryVO> galleryVOArrayList;
    ArrayList<OrderListVO> orderListVOArrayList;
    ArrayList<MenuCategoryListVO> menuCategoryListVOArrayList;
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    ArrayList<OffersVO> offersVOArrayList;
    ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList;
    BranchesViewVO branchesViewVO;
    AddressVO addressVOUpdate;
    ApplyVO applyVO;
    ReviewsVO reviewsVO;

    DeliveryPriceVO deliveryPriceVO;
    RegisterVO registerVO;
    JsonDataVO jsonDataVO;
    /**
     * Starts as an empty AddressVO rather than null, so getSelectedAddressVO returns an object
     * until a caller sets null.
     */
    AddressVO SelectedAddressVO = new AddressVO();

    /**
     * These three strings are null until their setters run.
     */
    String PaymentId, clickedView, clickedViewDelivery;
    /**
     * Both start at 0.0 until set.
     */
    double totalDiscount, totalPrice;
    /**
     * Defaults to 0; onTerminate uses it to pick the branch whose cart is cleared, so an unset id
     * looks up branch "0".
     */
    int branchId;
    boolean isAddressSelected;
    /**
     * SpecialRequest, order_delivery_address_id and statusIsPaid start as empty strings, not null.
     */
    String SpecialRequest = "";
    String order_delivery_address_id = "";

    String statusIsPaid = "";
    String paymentMode;
    /**
     * Each of these three ints starts at 0 and is changed independently through its own setter.
     */
    int is_delivery;
    int is_cool_locker;
    int is_pickup;
    boolean isPaymentDone;
    /**
     * Kept as a String that starts as "0" rather than empty.
     */
    String VoucherId = "0";
    OffersVO offersVO;

    String vat;
    String delivery_buffer_minutes;
    String pickup_buffer_minutes;
    String cool_locker_buffer_minutes;

    /**
     * False until setEditingCart(true) is called; nothing in this class resets it.
     */
    boolean isEditingCart = false;
    CartVO cartVO;

    /**
     * The Stripe token and account id start empty and the flag false, while stripePublishKey stays
     * null until set.
     */
    String stripeToken = "";
    boolean isStripePayment = false;
    String stripeAccountID = "";
    CalCVO calCModel;
    String stripePublishKey;
    /**
     * Starts at 2 until setPaymentAcceptType changes it.
     */
    int paymentAcceptType = 2;

    /**
     * Holds 0.0 until setOrderPriceStripe stores an amount.
     */
    double orderPriceStripe;
    /**
     * Starts at index 0 until setOrderSectionIndex changes it.
     */
    private int orderSectionIndex = 0;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * reader.
     */
    public ArrayList<BranchesListVO.PdfFiles> getPdfFilesArrayList() {
        return pdfFilesArrayList;
    }

    /**
     * Stores the caller's list reference; null is accepted and later returned as is.
     */
    public void setPdfFilesArrayList(ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList) {
        this.pdfFilesArrayList = pdfFilesArrayList;
    }

    public double getOrderPriceStripe() {
        return orderPriceStripe;
    }

    public void setOrderPriceStripe(double orderPriceStripe) {
        this.orderPriceStripe = orderPriceStripe;
    }

    public int getIs_pickup() {
        return is_pickup;
    }

    public void setIs_pickup(int is_pickup) {
        this.is_pickup = is_pickup;
    }

    public int getIs_cool_locker() {
        return is_cool_locker;
    }

    public void setIs_cool_locker(int is_cool_locker) {
        this.is_cool_locker = is_cool_locker;
    }

    public String getStripePublishKey() {
        return stripePublishKey;
    }

    public void setStripePublishKey(String stripePublishKey) {
        this.stripePublishKey = stripePublishKey;
    }

    public int getPaymentAcceptType() {
        return paymentAcceptType;
    }

    public void setPaymentAcceptType(int paymentAcceptType) {
        this.paymentAcceptType = paymentAcceptType;
    }

    public String getStripeAccountID() {
        return stripeAccountID;
    }

    public void setStripeAccountID(String stripeAccountID) {
        this.stripeAccountID = stripeAccountID;
    }

    /**
     * False until setStripePayment(true) is called.
     */
    public boolean isStripePayment() {
        return isStripePayment;
    }

    public void setStripePayment(boolean stripePayment) {
        isStripePayment = stripePayment;
    }

    public String getStripeToken() {
        return stripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public String getCool_locker_buffer_minutes() {
        return cool_locker_buffer_minutes;
    }

    public void setCool_locker_buffer_minutes(String cool_locker_buffer_minutes) {
        this.cool_locker_buffer_minutes = cool_locker_buffer_minutes;
    }

    public String getPickup_buffer_minutes() {
        return pickup_buffer_minutes;
    }

    public void setPickup_buffer_minutes(String pickup_buffer_minutes) {
        this.pickup_buffer_minutes = pickup_buffer_minutes;
    }

    public String getDelivery_buffer_minutes() {
        return delivery_buffer_minutes;
    }

    public void setDelivery_buffer_minutes(String delivery_buffer_minutes) {
        this.delivery_buffer_minutes = delivery_buffer_minutes;
    }

    public OffersVO getOffersVO() {
        return offersVO;
    }

    public void setOffersVO(OffersVO offersVO) {
        this.offersVO = offersVO;
    }

    public ReviewsVO getReviewsVO() {
        return reviewsVO;
    }

    public void setReviewsVO(ReviewsVO reviewsVO) {
        this.reviewsVO = reviewsVO;
    }

    /**
     * Returns an empty string until a status is set.
     */
    public String getStatusIsPaid() {
        return statusIsPaid;
    }

    public void setStatusIsPaid(String statusIsPaid) {
        this.statusIsPaid = statusIsPaid;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(String voucherId) {
        VoucherId = voucherId;
    }

    public boolean isEditingCart() {
        return isEditingCart;
    }

    public void setEditingCart(boolean editingCart) {
        isEditingCart = editingCart;
    }

    public OrdersViewVO getOrdersViewVO() {
        return ordersViewVO;
    }

    public void setOrdersViewVO(OrdersViewVO ordersViewVO) {
        this.ordersViewVO = ordersViewVO;
    }

    public ArrayList<OrderListVO> getOrderListVOArrayList() {
        return orderListVOArrayList;
    }

    public void setOrderListVOArrayList(ArrayList<OrderListVO> orderListVOArrayList) {
        this.orderListVOArrayList = orderListVOArrayList;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    /**
     * False until setPaymentDone(true) is called.
     */
    public boolean isPaymentDone() {
        return isPaymentDone;
    }

    public void setPaymentDone(boolean paymentDone) {
        isPaymentDone = paymentDone;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; localeManager must exist here because the context handed to super
        // is the one resources are read through.
        localeManager = new LocaleManager(base);
        // setLocale returns the context given to super, so the application starts with the locale
        // LocaleManager chooses.
        super.attachBaseContext(localeManager.setLocale(base));
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale to this context after every configuration change, such as a
        // rotation or a system language change.
        localeManager.setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Preferences are set up first, before the locale check and the other startup work below.
        SharedPrefrences.init(this);

        // English is replaced by German as the app language
        if (localeManager.getLanguage().equals("en")) {
            // Only an exact "en" is replaced; any other language code, for example "fr", is kept
            // as it is.
            localeManager.setNewLocale(getApplicationContext(), "de");
        }


        // Must exist before onTerminate runs, because that method deletes cart rows through it.
        dbCartAdapter = new DBCartAdapter(this);
        // Firebase is started explicitly with this application context.
        FirebaseApp.initializeApp(this);

        // Fills the static token fields on Utils once per process start; code reading them before
        // onCreate finishes sees their earlier values.
        Utils.TOKENIV = Utils.GET_TOKEN_IV();
        Utils.TOKENKEY = Utils.GET_TOKEN_KEY();
    }

    /**
     * False until setAddressSelected(true) is called.
     */
    public boolean isAddressSelected() {
        return isAddressSelected;
    }

    public void setAddressSelected(boolean addressSelected) {
        isAddressSelected = addressSelected;
    }

    public ArrayList<GalleryVO> getGalleryVOArrayList() {
        return galleryVOArrayList;
    }

    public void setGalleryVOArrayList(ArrayList<GalleryVO> galleryVOArrayList) {
        this.galleryVOArrayList = galleryVOArrayList;
    }

    public DeliveryPriceVO getDeliveryPriceVO() {
        return deliveryPriceVO;
    }

    public void setDeliveryPriceVO(DeliveryPriceVO deliveryPriceVO) {
        this.deliveryPriceVO = deliveryPriceVO;
    }

    public int getOrderSectionIndex() {
        return orderSectionIndex;
    }

    public void setOrderSectionIndex(int orderSectionIndex) {
        this.orderSectionIndex = orderSectionIndex;
    }

    public AddressVO getSelectedAddressVO() {
        return SelectedAddressVO;
    }

    /**
     * Replaces the default empty AddressVO; passing null makes the getter return null.
     */
    public void setSelectedAddressVO(AddressVO selectedAddressVO) {
        SelectedAddressVO = selectedAddressVO;
    }

    public String getOrder_delivery_address_id() {
        return order_delivery_address_id;
    }

    public void setOrder_delivery_address_id(String order_delivery_address_id) {
        this.order_delivery_address_id = order_delivery_address_id;
    }

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public AddressVO getAddressVOUpdate() {
        return addressVOUpdate;
    }

    public void setAddressVOUpdate(AddressVO addressVOUpdate) {
        this.addressVOUpdate = addressVOUpdate;
    }

    public String getClickedViewDelivery() {
        return clickedViewDelivery;
    }

    public void setClickedViewDelivery(String clickedViewDelivery) {
        this.clickedViewDelivery = clickedViewDelivery;
    }

    public String getClickedView() {
        return clickedView;
    }

    public void setClickedView(String clickedView) {
        this.clickedView = clickedView;
    }

    public ArrayList<AddressVO> getAddressVOArrayList() {
        return addressVOArrayList;
    }

    public void setAddressVOArrayList(ArrayList<AddressVO> addressVOArrayList) {
        this.addressVOArrayList = addressVOArrayList;
    }

    public OrdersCreateVO getOrdersCreateVO() {
        return ordersCreateVO;
    }

    public void setOrdersCreateVO(OrdersCreateVO ordersCreateVO) {
        this.ordersCreateVO = ordersCreateVO;
    }

    public JsonDataVO getJsonDataVO() {
        return jsonDataVO;
    }

    public void setJsonDataVO(JsonDataVO jsonDataVO) {
        this.jsonDataVO = jsonDataVO;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * Values are stored as given, with no rounding or range check.
     */
    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ApplyVO getApplyVO() {
        return applyVO;
    }

    public void setApplyVO(ApplyVO applyVO) {
        this.applyVO = applyVO;
    }

    public ArrayList<OffersVO> getOffersVOArrayList() {
        return offersVOArrayList;
    }

    public void setOffersVOArrayList(ArrayList<OffersVO> offersVOArrayList) {
        this.offersVOArrayList = offersVOArrayList;
    }

    public RegisterVO getRegisterVO() {
        return registerVO;
    }

    public void setRegisterVO(RegisterVO registerVO) {
        this.registerVO = registerVO;
    }

    public BranchesViewVO getBranchesViewVO() {
        return branchesViewVO;
    }

    public void setBranchesViewVO(BranchesViewVO branchesViewVO) {
        this.branchesViewVO = branchesViewVO;
    }

    public CartVO getCartVO() {
        return cartVO;
    }

    public void setCartVO(CartVO cartVO) {
        this.cartVO = cartVO;
    }

    public CalCVO getCalCModel() {
        return calCModel;
    }

    public void setCalCModel(CalCVO calCModel) {
        this.calCModel = calCModel;
    }

    public ArrayList<MenuCategoryListItemsVO> getMenuCategoryListItemsVOArrayList() {
        return menuCategoryListItemsVOArrayList;
    }

    public void setMenuCategoryListItemsVOArrayList(ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList) {
        this.menuCategoryListItemsVOArrayList = menuCategoryListItemsVOArrayList;
    }


    /**
     * Returns 0 when no branch has been set.
     */
    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public ArrayList<BranchesListVO> getBranchesListVOArrayList() {
        return branchesListVOArrayList;
    }

    public void setBranchesListVOArrayList(ArrayList<BranchesListVO> branchesListVOArrayList) {
        this.branchesListVOArrayList = branchesListVOArrayList;
    }

    public ArrayList<MenuCategoryListVO> getMenuCategoryListVOArrayList() {
        return menuCategoryListVOArrayList;
    }

    public void setMenuCategoryListVOArrayList(ArrayList<MenuCategoryListVO> menuCategoryListVOArrayList) {
        this.menuCategoryListVOArrayList = menuCategoryListVOArrayList;
    }

    @Override
    public void onTerminate() {
        // The platform calls onTerminate only in emulated process environments, not when a process
        // ends on a device.
        super.onTerminate();

        // Clear the cart of the current branch
        arrCartItems = new DBCartAdapter(getApplicationContext()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) (getApplicationContext())).getBranchId()));
        // Deletes each row one by one through the adapter created in onCreate; an empty list
        // deletes nothing.
        for (int i = 0; i < arrCartItems.size(); i++) {
            dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));

        }
    }
}
