package takeaway.com.serviceframework.servicehandler;

/**
 * URLs and request tags used when calling the service
 */

public class UrlFactory {
    //offers
    public static final int  NEXT_OFFER = 10029;
    /**
     * The offer tags are numbered just above the review tags, with APPLY_NEXT_OFFER one below
     * NEXT_OFFER. Keep both distinct from every other tag.
     */
    public static final int  APPLY_NEXT_OFFER = 10028;

    //push notification
    public static final int  PUSH_NOTIFICATION = 10030;
    //company details request tag
    public static final int COMPANY_DETAILS = 10031;
    //reorder request tag
    public static final int REORDER = 10032;
    //about us request tag
    public static final int ABOUT_US_TAG = 10033;
    //reset password tag
    public static final int RESET_PASSWORD_TAG = 10034;
    //search item request tag
    public static final int SEARCH_ITEM_TAG = 10035;
    //get current branch details request tag
    public static final int GET_CURRENT_BRANCH_DATA_TAG = 10036;
    //create payment intent for stripe tag
    public static final int CREATE_PAYMENT_INTENT_TAG = 10037;
    //confirm payment intent for stripe tag
    public static final int CONFIRM_PAYMENT_INTENT_TAG = 10038;
    //Check Availability tag
    public static final int CHECK_AVAILABILITY_TAG = 10039;
    //GET STRIPE EMPHEMERAL KEY
    public static final int GET_STRIPE_EMPHEMERAL_KEY_TAG = 10040;
    /**
     * This is not final and starts empty, so it must be assigned before any request URL is built
     * from it.
     */
    public static String BASE_URL = "";
    //MAP URL
    public static final String CALCULATE_DISTANCE = "http://maps.googleapis.com/maps/api/distancematrix/json?";

    //request tags
    public static final int BRANCH_LIST_TAG = 10001;
    /**
     * Every tag in this class must stay unique so callers can tell requests apart. Values 10001 to
     * 10040 are already taken, so a new tag should use 10041.
     */
    public static final int MENU_CATEGORY_LIST_TAG = 10002;
    public static final int MENU_CATEGORY_ITEM_LIST_TAG = 10003;
    public static final int BRANCH_VIEW_TAG = 10004;
    public static final int LOGIN_TAG = 10005;
    public static final int SIGNUP_TAG = 10006;
    public static final int OFFERS_LIST_TAG = 10007;
    public static final int APPLY_LIST_TAG = 10008;
    public static final int ORDER_CREATE_TAG = 10009;
    public static final int ORDER_UPDATE_TAG = 10010;
    public static final int FORGOT_PASSWORD_TAG = 10011;
    public static final int DELIVERYADDRESS_LIST_TAG = 10012;
    public static final int DELIVERYADDRESS_CREATE_TAG = 10013;
    public static final int StipePAYMENT_TAG = 10014;
    public static final int DELIVERYADDRESS_UPDATE_TAG = 10015;
    public static final int DELIVERYADDRESS_CHARGES_TAG = 10016;
    public static final int GALLERY_TAG = 10017;
    public static final int BOOK_A_TABLE_TAG = 10018;
    public static final int UPDATE_SETTINGS_TAG = 10019;
    public static final int UPDATE_PASSWORD_TAG = 10020;
    public static final int LOGOUT_TAG = 10021;
    public static final int ORDERS_VIEW_TAG = 10022;
    public static final int ORDERS_LIST_TAG = 10023;
    public static final int DELIVERYADDRESS_DELETE_TAG = 10024;
    public static final int CONTACT_US_TAG = 10025;
    public static final int REVIEW_TAG = 10026;
    public static final int REVIEW_CREATE_TAG = 10027;

    /**
     * This is not final, so it can be changed at runtime. It defaults to the German language code.
     */
    public static String ACCEPT_LANG = "de";
    /**
     * A compile-time constant, so the code it guards is fixed when the app is built and cannot be
     * toggled at runtime.
     */
    public static final boolean IS_DEBUG = true;

    //encryption Key part
    public static String TOKENKEY = "";
    public static String TOKENAUTH = "";
    public static String TOKENIV = "";
}
