/*
 * Sends the app's requests to a remote JSON service through Retrofit and hands each reply back to
 * the screen-side listener that asked for it. Each public request method stores the caller's
 * listener in a field, writes the base URL, token values and language into static UrlFactory
 * fields, builds a BaseRequest with this object as its callback and a request tag, gets an Api
 * instance from it and sends the request; all but the notification and company-details calls send
 * a JSON body as UTF-8 bytes. onSuccess and onFail receive a tag, and their switches pick the
 * stored listener for it. Listeners and UrlFactory settings are plain fields, so the latest call
 * of a kind decides who gets the reply. Exceptions are caught and printed rather than passed back
 * to the caller.
 */
package takeaway.com.serviceframework.servicehandler;

import android.content.Context;

import java.nio.charset.Charset;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.WebServicesRetrofit.Api;
import takeaway.com.serviceframework.WebServicesRetrofit.BaseRequest;
import takeaway.com.serviceframework.WebServicesRetrofit.ServiceCallBack;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Gallery;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.models.Notification;
import takeaway.com.serviceframework.models.Offers;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.models.Settings;
import takeaway.com.serviceframework.models.TableBooking;
import takeaway.com.takeawaydomainframework.dao.AboutUsVO;
import takeaway.com.takeawaydomainframework.dao.ContactUsVO;

/**
 * Implements ServiceCallBack so that each BaseRequest created here can report back to this same
 * instance; one instance can serve many request kinds at once because each kind keeps its own
 * listener field and its own case in onSuccess.
 */
public class TakeAWayServerRequest implements ServiceCallBack {

    /**
     * Holds the context of the most recent request of any kind, since every request method
     * overwrites it; each BaseRequest is built from the caller's context parameter, not from this
     * field.
     */
    Context context;
    /**
     * Listener fields, one per request kind: each stays null until its request method runs on this
     * instance and is replaced by every later call of that kind, so if two requests of one kind
     * overlap, both replies reach the newer listener. onSuccess calls these without a null check,
     * so a null field throws inside that case's try block and is only printed.
     */
    Branches.IBranchModel IBranchModel;
    MenuCategory.IMenuCategoryListModel IMenuCategoryListModel;
    Branches.IBranchView IBranchView;
    MenuCategory.IMenuCategoryItemListModel IMenuCategoryItemsListModel;
    Login.ILoginModel ILoginModel;
    Login.ISignUpModel ISignUpModel;
    Offers.IOffersListner IOffersListner;
    Offers.IApplyIOffersListner IApplyIOffersListner;
    Orders.IOrdersCreateModel IOrdersCreateModel;
    Orders.IOrdersUpdateModel IOrdersUpdateModel;
    Login.IForgotPasswordModel IForgotPasswordModel;
    Address.IDeliveryAddressListModel IDeliveryAddressListModel;
    Address.IDeliveryAddressCreateModel IDeliveryAddressCreateModel;
    Address.IDeliveryAddressUpdateModel IDeliveryAddressUpdateModel;
    /**
     * Kept apart from IOrdersUpdateModel although it has the same type, so a payment request and
     * an order update that are in flight together each reply to their own listener; onSuccess
     * calls onOrderUpdateListner on this field for StipePAYMENT_TAG.
     */
    Orders.IOrdersUpdateModel IOrdersUpdateModelPayment;
    Address.IDeliveryAddressChargesModel IDeliveryAddressChargesModel;
    Gallery.IGalleryListner IGalleryListner;
    TableBooking.IBookATableModel IBookATableModelListner;
    Settings.ISettingsModel ISettingsModel;
    Login.IUpdatePasswordModel IUpdatePasswordModel;
    Login.ILogOutModel ILogOutModel;
    Orders.IOrdersViewModel IOrdersViewModel;
    AboutUsVO.IAboutUsModel IAboutUsModel;
    Orders.IOrdersListModel IOrdersListModel;
    Address.IDeliveryAddressDeleteModel IDeliveryAddressDeleteModel;
    ContactUsVO.IContactUsModel IContactUsModel;
    Reviews.IReviewsModel IReviewsModel;
    Reviews.IReviewsCreateModel IReviewsCreateModel;
    /**
     * Set by getapplyNextOffersList and answered under the NEXT_OFFER tag, while
     * IApplyNextOffersListner on the next line goes with getNextOfferList and APPLY_NEXT_OFFER;
     * field, tag and method names do not line up one to one, so check both request methods and
     * both onSuccess cases before changing either.
     */
    Offers.INextApplyOffersListner NextApplyIOffersListner;
    Offers.IApplyNextOffersListner IApplyNextOffersListner;
    /**
     * Filled by getNotifications and read by the PUSH_NOTIFICATION case of onSuccess.
     */
    Notification.INotificationResponse INotificationListner;
    Login.ICompanyDetails IcompanyDetailsListener;
    Orders.IReOrderModel reOrderModel;
    MenuCategory.ISearchItemListModel iSearchItemListModel;
    Orders.IGetCurrentBranchData IGetCurrentBranchData;
    Orders.ICreatePaymentIntent ICreatePaymentIntent;
    Orders.IConfirmPaymentIntent IConfirmPaymentIntent;
    Orders.ICheckAvailability ICheckAvailability;
    Login.IForgotResetPasswordModel IForgotResetPasswordModel;
    /**
     * Filled by getStripeEmphemeralKey; its callback method shares that name but receives the
     * response text.
     */
    Orders.IGetStripeEmphemeralKey IGetStripeEmphemeralKey;

    // Setting Tokens and base url
    void setTokensAndUrl(String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The five values go into static fields, so they apply to every instance of this class and
        // to every later request until the next call replaces them. Each public request method
        // calls this before calling execute on its BaseRequest; calllangInAgent is stored as
        // ACCEPT_LANG.
        try {
            UrlFactory.BASE_URL = baseUrl;
            UrlFactory.TOKENKEY = tokenKey;
            UrlFactory.TOKENIV = tokenIv;
            UrlFactory.TOKENAUTH = tokenAuth;
            UrlFactory.ACCEPT_LANG = calllangInAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling BranchList API
    public void getBranchList(Context context, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The context itself must implement Branches.IBranchModel, because the listener is taken
        // from it by a cast; if it does not, the cast throws ClassCastException, the catch below
        // prints it and no request is sent, with IBranchModel left as it was.
        try {
            IBranchModel = (Branches.IBranchModel) context;
            this.context = context;
            // Runs before execute further down, so the URL and token values for this request are
            // already in UrlFactory when the Api instance is obtained.
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);

            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            // Only this method and getCompanyDetails turn the progress display off; every other
            // request method leaves whatever BaseRequest uses by default.
            baseRequest.setProgressShow(false);
            // This tag is what onSuccess later switches on, so it must match the BRANCH_LIST_TAG
            // case that calls onBranchListListener.
            baseRequest.setRequestTag(UrlFactory.BRANCH_LIST_TAG);
            // execute may return null; the check below then skips sending, and the stored listener
            // is never called for this request.
            Api mBranchList = (Api) baseRequest.execute(Api.class);
            if (mBranchList != null) {
                // This request takes no caller body and sends an empty JSON object, which
                // serializes to {} and so becomes a two-byte UTF-8 body.
                final JSONObject jsonObject = new JSONObject();
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_LIST\t" + jsonObject.toString(), true);
                // The call returns without waiting; the reply comes later through the callback
                // from requestCallback, ending in onSuccess with BRANCH_LIST_TAG.
                mBranchList.getBranchList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling BranchView API
    public void getIBranchView(Context context, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // As in getBranchList, the listener comes from a cast of the context, so the context must
        // implement Branches.IBranchView. The caller's jsonObject is the body; if it is null,
        // toString throws NullPointerException after the listener and static settings have already
        // been updated, and nothing is sent.
        try {
            IBranchView = (Branches.IBranchView) context;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.BRANCH_VIEW_TAG);
            Api branchViewObection = (Api) baseRequest.execute(Api.class);
            if (branchViewObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG\t" + jsonObject.toString(), true);
                // The BRANCH_VIEW_TAG reply is passed unparsed to onIBranchViewListener by
                // onSuccess.
                branchViewObection.getIBranchView(typedByteArray, baseRequest.requestCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling MenuCategoryList API
    public void getMenuCategoryList(MenuCategory.IMenuCategoryListModel mMenuCategoryListModelObection, Context mContext, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Unlike the two branch methods, the listener is passed in explicitly, so the context only
        // needs to be a usable Context for BaseRequest. A MENU_CATEGORY_LIST_TAG reply goes to
        // onMenuCategoryListListener on the object stored here.
        try {
            IMenuCategoryListModel = mMenuCategoryListModelObection;
            this.context = mContext;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(mContext);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.MENU_CATEGORY_LIST_TAG);
            Api menuCategoryListObection = (Api) baseRequest.execute(Api.class);
            if (menuCategoryListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG\t" + jsonObject.toString(), true);
                // The Api method used here is getMenuCategory; the request method's own name
                // differs from it.
                menuCategoryListObection.getMenuCategory(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling search item list API
    public void getSearchItemList(MenuCategory.ISearchItemListModel searchItemListModel, Context mContext, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends the body through the Api's searchItem under SEARCH_ITEM_TAG; onSuccess passes the
        // reply to onSearchItemListListener of the listener stored here, held in the lowercase
        // field iSearchItemListModel.
        try {
            iSearchItemListModel = searchItemListModel;
            this.context = mContext;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(mContext);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.SEARCH_ITEM_TAG);
            Api searchItemList = (Api) baseRequest.execute(Api.class);
            if (searchItemList != null) {
                // The body is the UTF-8 encoding of jsonObject.toString(), so non-ASCII text takes
                // more than one byte per character; for example the four-character word café
                // becomes five bytes.
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG\t" + jsonObject.toString(), true);
                searchItemList.searchItem(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling MenuCategoryListItems API
    public void getMenuCategoryItemsList(JSONObject jsonObject, MenuCategory.IMenuCategoryItemListModel iMenuCategoryItemListModel,
                                         Context mContext, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The parameter order differs from getMenuCategoryList: the JSON body comes first, then
        // the listener, then the context. A MENU_CATEGORY_ITEM_LIST_TAG reply is handed to
        // onMenuCategoryItemListListener.
        try {
            IMenuCategoryItemsListModel = iMenuCategoryItemListModel;
            this.context = mContext;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(mContext);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.MENU_CATEGORY_ITEM_LIST_TAG);
            Api menuCategoryItemsListObection = (Api) baseRequest.execute(Api.class);
            if (menuCategoryItemsListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "MENU_CATEGORY_ITEM_LIST_TAG\t" + jsonObject.toString(), true);
                menuCategoryItemsListObection.getMenuCategoryItemsList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling LoginList API
    public void getLoginDetails(Context context, Login.ILoginModel iLoginModel, JSONObject jsonObject, String baseUrl,
                                String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The stored listener receives the LOGIN_TAG reply through onLoginListner. A null
        // jsonObject fails at toString after the listener is stored, so the old request state is
        // lost while nothing is sent.
        try {
            ILoginModel = iLoginModel;
            // Here the BaseRequest is built before context and static settings are stored; execute
            // still comes after setTokensAndUrl, the same order as in every other request method.
            BaseRequest baseRequest = new BaseRequest(context);
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.LOGIN_TAG);
            Api loginObection = (Api) baseRequest.execute(Api.class);
            if (loginObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGIN_TAG\t" + jsonObject.toString(), true);
                loginObection.getLoginData(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling  SignUp APi
    public void getSignUpDetails(Context context, Login.ISignUpModel iSignUpModel, JSONObject jsonObject, String baseUrl,
                                 String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The SIGNUP_TAG reply reaches onSignUpListener on the listener stored here; a failed
        // sign-up request produces no callback, since onFail only acts on ORDER_UPDATE_TAG.
        try {
            ISignUpModel = iSignUpModel;

            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.SIGNUP_TAG);
            Api signUpObection = (Api) baseRequest.execute(Api.class);
            if (signUpObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "SIGNUP_TAG\t" + jsonObject.toString(), true);
                // Sent through the Api's getSignUpData with the callback from requestCallback.
                signUpObection.getSignUpData(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling OffersList API
    public void getOffersList(Context context, Offers.IOffersListner iOffersListner,
                              JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // An OFFERS_LIST_TAG reply is passed to onOffersCallListener; this listener field is
        // separate from the ones for applying offers, so listing and applying can be in flight
        // together.
        try {
            IOffersListner = iOffersListner;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.OFFERS_LIST_TAG);
            Api offersListObection = (Api) baseRequest.execute(Api.class);
            if (offersListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "OFFERS_LIST_TAG\t" + jsonObject.toString(), true);
                offersListObection.getOffersList(typedByteArray, baseRequest.requestCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling ApplyOffersList API
    public void getapplyOffersList(Context context, Offers.IApplyIOffersListner iApplyIOffersListner, JSONObject jsonObject,
                                   String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getApplyOffersList under APPLY_LIST_TAG, and the reply reaches
        // onApplyOffersCallListener; the two next-offer methods below use other tags and fields.
        try {
            IApplyIOffersListner = iApplyIOffersListner;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.APPLY_LIST_TAG);
            Api applyOffersListObection = (Api) baseRequest.execute(Api.class);
            if (applyOffersListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_LIST_TAG\t" + jsonObject.toString(), true);
                applyOffersListObection.getApplyOffersList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JSON body through the Api's getNextApplyOffers under the NEXT_OFFER tag; onSuccess
     * passes that reply to onNextOffersCallListener of the listener stored here. The parameter has
     * the same name as the field, so the assignment needs this to reach the field.
     */
    public void getapplyNextOffersList(Context context, Offers.INextApplyOffersListner NextApplyIOffersListner, JSONObject jsonObject,
                                   String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        try {
            this.NextApplyIOffersListner = NextApplyIOffersListner;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            // NEXT_OFFER, not APPLY_NEXT_OFFER, is the tag for this method; swapping them would
            // send the reply to the other next-offer listener.
            baseRequest.setRequestTag(UrlFactory.NEXT_OFFER);
            Api applyOffersListObection = (Api) baseRequest.execute(Api.class);
            if (applyOffersListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_LIST_TAG\t" + jsonObject.toString(), true);
                applyOffersListObection.getNextApplyOffers(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of getapplyNextOffersList: it calls the Api's getApplyNextOffers under
     * APPLY_NEXT_OFFER, and the reply reaches onApplyNextOffersCallListener. Its parameter also
     * shares the field's name, hence this on the assignment.
     */
    public void getNextOfferList(Context context, Offers.IApplyNextOffersListner IApplyNextOffersListner, JSONObject jsonObject,
                                 String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        try {
            this.IApplyNextOffersListner = IApplyNextOffersListner;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.APPLY_NEXT_OFFER);
            Api nextOfferListObection = (Api) baseRequest.execute(Api.class);
            if (nextOfferListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_Next_LIST_TAG\t" + jsonObject.toString(), true);
                nextOfferListObection.getApplyNextOffers(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // calling OrdersCreate API
    public void getOrdersCreateData(Context context, Orders.IOrdersCreateModel iOrdersCreateModel, String jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The body arrives as a ready-made JSON String rather than a JSONObject; toString on a
        // String returns that same text, so it is sent exactly as given. ORDER_CREATE_TAG replies
        // go to onOrderCreateListner, and a failure calls nothing.
        try {
            this.IOrdersCreateModel = iOrdersCreateModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.ORDER_CREATE_TAG);
            Api ordersCreateObection = (Api) baseRequest.execute(Api.class);
            if (ordersCreateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDER_CREATE_TAG\t" + jsonObject.toString(), true);
                ordersCreateObection.getOrdersCreate(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling OrdersUpdate API
    public void getOrdersUpdateData(Context context, Orders.IOrdersUpdateModel iOrdersUpdateModel, String jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Also takes a String body. Its listener is the only one onFail calls: an ORDER_UPDATE_TAG
        // failure reaches onOrderFailedListner, while a success reaches onOrderUpdateListner.
        try {
            this.IOrdersUpdateModel = iOrdersUpdateModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.ORDER_UPDATE_TAG);
            Api ordersUpdateObection = (Api) baseRequest.execute(Api.class);
            if (ordersUpdateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDER_UPDATE_TAG\t" + jsonObject.toString(), true);
                // Sent through the Api's getOrdersUpdate; until the reply arrives, another call of
                // this method would replace IOrdersUpdateModel, and both outcomes would go to the
                // newer listener.
                ordersUpdateObection.getOrdersUpdate(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling ForgotPassword API
    public void getForgotPasswordDetails(Context context, Login.IForgotPasswordModel iForgotPasswordModel, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A FORGOT_PASSWORD_TAG reply goes to onForgotPasswordListener on the listener stored
        // here; the later reset step uses its own field, tag and method, getResetPassword.
        try {
            IForgotPasswordModel = iForgotPasswordModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.FORGOT_PASSWORD_TAG);
            Api forgotPasswordObection = (Api) baseRequest.execute(Api.class);
            if (forgotPasswordObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "FORGOT_PASSWORD_TAG\t" + jsonObject.toString(), true);
                forgotPasswordObection.getForgotPassword(typedByteArray, baseRequest.requestCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body through the Api's resetPassword under RESET_PASSWORD_TAG; the reply is passed
     * to onForgotResetPasswordListener of the stored IForgotResetPasswordModel. A failed request
     * reaches no listener, since onFail only handles order updates.
     */
    public void getResetPassword(Context context, Login.IForgotResetPasswordModel iForgotResetPasswordModel, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        try {
            IForgotResetPasswordModel = iForgotResetPasswordModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.RESET_PASSWORD_TAG);
            Api resetPassword = (Api) baseRequest.execute(Api.class);
            if (resetPassword != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "RESET_PASSWORD_TAG\t" + jsonObject.toString(), true);
                resetPassword.resetPassword(typedByteArray, baseRequest.requestCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling DeliveryAddressList API
    public void getDeliveryAddressListDetails(Context context, Address.IDeliveryAddressListModel iDeliveryAddressListModel, JSONObject jsonObject,
                                              String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A DELIVERYADDRESS_LIST_TAG reply goes to onDeliveryAddressListListener; list, create,
        // update, delete and charges each keep their own listener field, so they do not overwrite
        // each other.
        try {
            IDeliveryAddressListModel = iDeliveryAddressListModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.DELIVERYADDRESS_LIST_TAG);
            Api deliveryAddressListObection = (Api) baseRequest.execute(Api.class);
            if (deliveryAddressListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_LIST_TAG\t" + jsonObject.toString(), true);
                deliveryAddressListObection.getDeliveryAddressList(typedByteArray, baseRequest.requestCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling DeliveryAddressCreate API
    public void getDeliveryAddressCreate(Context context, Address.IDeliveryAddressCreateModel iDeliveryAddressCreate, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A DELIVERYADDRESS_CREATE_TAG reply is passed to onDeliveryAddressCreateListener on the
        // listener stored here.
        try {
            IDeliveryAddressCreateModel = iDeliveryAddressCreate;

            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.DELIVERYADDRESS_CREATE_TAG);
            Api deliveryAddressCreateObection = (Api) baseRequest.execute(Api.class);
            if (deliveryAddressCreateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_CREATE_TAG\t" + jsonObject.toString(), true);
                deliveryAddressCreateObection.getDeliveryAddressCreate(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling StripePayment API
    public void getStripePayment(Context context, Orders.IOrdersUpdateModel iOrdersUpdateModelPayment, String jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Takes a String body like the order methods and uses its own field
        // IOrdersUpdateModelPayment and tag StipePAYMENT_TAG; because the listener type is the one
        // used for order updates, the reply arrives through onOrderUpdateListner. A failure here
        // calls no listener, as onFail only looks at ORDER_UPDATE_TAG.
        try {
            this.IOrdersUpdateModelPayment = iOrdersUpdateModelPayment;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.StipePAYMENT_TAG);
            Api worldPayOrdersUpdateObection = (Api) baseRequest.execute(Api.class);
            if (worldPayOrdersUpdateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "WorldPay TAG\t" + jsonObject.toString(), true);
                // The Api method getStripePayment is called on the instance named
                // worldPayOrdersUpdateObection; only the Api method and the tag decide where the
                // request goes and where the reply lands.
                worldPayOrdersUpdateObection.getStripePayment(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling DeliveryAddressUpdate API
    public void getDeliveryAddressUpdate(Context context, Address.IDeliveryAddressUpdateModel iDeliveryAddressUpdate, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A DELIVERYADDRESS_UPDATE_TAG reply goes to onDeliveryAddressUpdateListener on the
        // listener stored here.
        try {
            IDeliveryAddressUpdateModel = iDeliveryAddressUpdate;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.DELIVERYADDRESS_UPDATE_TAG);
            Api deliveryAddressUpdateObection = (Api) baseRequest.execute(Api.class);
            if (deliveryAddressUpdateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_UPDATE_TAG\t" + jsonObject.toString(), true);
                deliveryAddressUpdateObection.getDeliveryAddressUpdate(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling DeliveryCharges API
    public void getDeliveryCharges(Context context, Address.IDeliveryAddressChargesModel iDeliveryAddressCharges, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getDeliveryPrice under DELIVERYADDRESS_CHARGES_TAG; the reply
        // text reaches onDeliveryAddressChargesListener unparsed, so any price parsing happens in
        // the listener.
        try {
            IDeliveryAddressChargesModel = iDeliveryAddressCharges;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.DELIVERYADDRESS_CHARGES_TAG);
            Api deliveryChargesObection = (Api) baseRequest.execute(Api.class);
            if (deliveryChargesObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_CHARGES_TAG\t" + jsonObject.toString(), true);
                deliveryChargesObection.getDeliveryPrice(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling Gallery API
    public void getGalleryList(Context context, Gallery.IGalleryListner iGalleryListner, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A GALLERY_TAG reply is passed to onGalleryCallListener of the listener stored here.
        try {
            IGalleryListner = iGalleryListner;
            this.context = context;

            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.GALLERY_TAG);
            Api galleryListObection = (Api) baseRequest.execute(Api.class);
            if (galleryListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "GALLERY_TAG\t" + jsonObject.toString(), true);
                galleryListObection.getGalleryList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling BookATable API
    public void getBookATable(Context context, TableBooking.IBookATableModel iBookATableModel, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The listener is kept in IBookATableModelListner; a BOOK_A_TABLE_TAG reply reaches its
        // onTabbleBookingListner through the Api's getTableBooking request.
        try {
            IBookATableModelListner = iBookATableModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.BOOK_A_TABLE_TAG);
            Api bookATableBooking = (Api) baseRequest.execute(Api.class);
            if (bookATableBooking != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BOOK_A_TABLE_TAG\t" + jsonObject.toString(), true);
                bookATableBooking.getTableBooking(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling SettingsUpdate API
    public void getSettingsUpdate(Context context, Settings.ISettingsModel iSettingsModel, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getUpdateSettings under UPDATE_SETTINGS_TAG; the reply goes to
        // onSettingsListner.
        try {
            ISettingsModel = iSettingsModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.UPDATE_SETTINGS_TAG);
            Api  settingsUpdateObection = (Api) baseRequest.execute(Api.class);
            if (settingsUpdateObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "UPDATE_SETTINGS_TAG\t" + jsonObject.toString(), true);
                settingsUpdateObection.getUpdateSettings(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling UpdatePassword API
    public void getUpdatePassword(Context context, Login.IUpdatePasswordModel iUpdatePasswordModel, JSONObject jsonObject,
                                  String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // An UPDATE_PASSWORD_TAG reply is passed to onUpdatetPasswordListener; this field is
        // separate from the forgot and reset password listeners.
        try {
            IUpdatePasswordModel = iUpdatePasswordModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.UPDATE_PASSWORD_TAG);
            Api  updatePassword = (Api) baseRequest.execute(Api.class);
            if (updatePassword != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "UPDATE_PASSWORD_TAG\t" + jsonObject.toString(), true);
                updatePassword.getUpdatePassword(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling LogOut API
    public void getLogOut(Context context, Login.ILogOutModel iLogOutModel, JSONObject jsonObject,
                                  String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getLogout under LOGOUT_TAG; the token values passed in are
        // written to UrlFactory first, as for any other request, and the reply goes to
        // onLogOutListener.
        try {
            ILogOutModel = iLogOutModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.LOGOUT_TAG);
            Api  logOutObection = (Api) baseRequest.execute(Api.class);
            if (logOutObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG\t" + jsonObject.toString(), true);
                logOutObection.getLogout(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling OrderView API
    public void getOrdersView(Context context, Orders.IOrdersViewModel iOrdersViewModel, JSONObject jsonObject,
                              String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // An ORDERS_VIEW_TAG reply goes to onOrderViewListner; order view and order list have
        // separate fields, so one can be in flight while the other is.
        try {
            IOrdersViewModel = iOrdersViewModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.ORDERS_VIEW_TAG);
            Api ordersViewObection = (Api) baseRequest.execute(Api.class);
            if (ordersViewObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDERS_VIEW_TAG\t" + jsonObject.toString(), true);
                ordersViewObection.getOrdersView(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling AboutUs API
    public void getAboutUs(Context context, AboutUsVO.IAboutUsModel iAboutUsModel, JSONObject jsonObject,
                           String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // An ABOUT_US_TAG reply is passed to onAboutUsListener on the listener stored here.
        try {
            IAboutUsModel = iAboutUsModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.ABOUT_US_TAG);
            Api aboutUs = (Api) baseRequest.execute(Api.class);
            if (aboutUs != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ABOUT_US_TAG\t" + jsonObject.toString(), true);
                aboutUs.getAboutUs(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling ReOrder API
    public void reOrder(Context context, Orders.IReOrderModel reOrderModel, JSONObject jsonObject,
                              String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The parameter shares the field's name reOrderModel, so this is needed to store it; a
        // REORDER reply is then passed to onReOrderListener.
        try {
            this.reOrderModel = reOrderModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.REORDER);
            Api reOrder = (Api) baseRequest.execute(Api.class);
            if (reOrder != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REORDER\t" + jsonObject.toString(), true);
                reOrder.reOrder(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling OrderList API
    public void getOrdersList(Context context, Orders.IOrdersListModel iOrdersListModel, JSONObject jsonObject,
                              String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // An ORDERS_LIST_TAG reply goes to onOrderListListner on the listener stored here.
        try {
            IOrdersListModel = iOrdersListModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.ORDERS_LIST_TAG);
            Api ordersListObection = (Api) baseRequest.execute(Api.class);
            if (ordersListObection != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDERS_LIST_TAG\t" + jsonObject.toString(), true);
                ordersListObection.getOrdersList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling DeliveryAddressDelete API
    public void getDeliveryAddressDelete(Context context, Address.IDeliveryAddressDeleteModel iDeliveryAddressDeleteModel, JSONObject jsonObject,
                                         String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getDeliveryAddressToDelete under DELIVERYADDRESS_DELETE_TAG; the
        // reply reaches onDeliveryAddressDeleteListener.
        try {
            IDeliveryAddressDeleteModel = iDeliveryAddressDeleteModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.DELIVERYADDRESS_DELETE_TAG);
            Api deliveryAddressDelete = (Api) baseRequest.execute(Api.class);
            if (deliveryAddressDelete != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_DELETE_TAG\t" + jsonObject.toString(), true);
                deliveryAddressDelete.getDeliveryAddressToDelete(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling ContactUs API
    public void getContactUs(Context context, ContactUsVO.IContactUsModel contactUsVOObection, JSONObject jsonObject,
                             String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // The listener parameter is named contactUsVOObection but is stored in IContactUsModel,
        // whose onContactUsListener receives the CONTACT_US_TAG reply.
        try {
            IContactUsModel = contactUsVOObection;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.CONTACT_US_TAG);
            Api contactUs = (Api) baseRequest.execute(Api.class);
            if (contactUs != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "CONTACT_US_TAG\t" + jsonObject.toString(), true);
                contactUs.getContactUs(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling Review List API
    public void getReviewsList(Context context, Reviews.IReviewsModel iReviewsModel, JSONObject jsonObject,
                                    String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A REVIEW_TAG reply goes to onReviewsListner; creating a review uses a separate field and
        // REVIEW_CREATE_TAG.
        try {
            IReviewsModel = iReviewsModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.REVIEW_TAG);
            Api reviewList = (Api) baseRequest.execute(Api.class);
            if (reviewList != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REVIEW_TAG\t" + jsonObject.toString(), true);
                reviewList.getReviewList(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling Review create API
    public void getReviewsCreate(Context context, Reviews.IReviewsCreateModel iReviewsCreateModel, JSONObject jsonObject,
                               String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's getReviewCreate under REVIEW_CREATE_TAG; the reply is passed to
        // onReviewsCreateListner.
        try {
            IReviewsCreateModel = iReviewsCreateModel;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.REVIEW_CREATE_TAG);
            Api reviewCreate = (Api) baseRequest.execute(Api.class);
            if (reviewCreate != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REVIEW_CREATE_TAG\t" + jsonObject.toString(), true);
                reviewCreate.getReviewCreate(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // calling notification Api
    public void getNotifications(Context context, Notification.INotificationResponse iNotificationResponse,
                                 String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // This request has no JSON body: the Api's getPushMessages takes only the callback, so
        // there is no jsonObject parameter and nothing is logged before sending. A
        // PUSH_NOTIFICATION reply goes to onNotificationSuccess.
        try {
            INotificationListner = iNotificationResponse;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.PUSH_NOTIFICATION);
            Api notificationResponse = (Api) baseRequest.execute(Api.class);
            if (notificationResponse != null) {
                notificationResponse.getPushMessages(baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling company details Api
    public void getCompanyDetails(Context context, Login.ICompanyDetails iCompanyDetails,
                                 String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Also sends no body, and, like getBranchList, turns the progress display off; a
        // COMPANY_DETAILS reply is passed to onCompanyDetailsListener.
        try {
            IcompanyDetailsListener = iCompanyDetails;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setProgressShow(false);
            baseRequest.setRequestTag(UrlFactory.COMPANY_DETAILS);
            Api companyDetails = (Api) baseRequest.execute(Api.class);
            if (companyDetails != null) {
                companyDetails.getCompanyDetails(baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // getting current branch data
    public void getCurrentBranchDataApi(Context context, Orders.IGetCurrentBranchData iGetCurrentBranchData, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A GET_CURRENT_BRANCH_DATA_TAG reply reaches onGetCurrentBrnachDataListner on the
        // listener stored here, through the Api's getCurrentBranchData request.
        try {
            IGetCurrentBranchData = iGetCurrentBranchData;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.GET_CURRENT_BRANCH_DATA_TAG);
            Api currentBranchData = (Api) baseRequest.execute(Api.class);
            if (currentBranchData != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG\t" + jsonObject.toString(), true);
                currentBranchData.getCurrentBranchData(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling create payment intent api
    public void createPaymentIntentApi(Context context, Orders.ICreatePaymentIntent iCreatePaymentIntent, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's createPaymentIntent under CREATE_PAYMENT_INTENT_TAG; the reply
        // goes to onCreatePaymentIntentListner, and a failure calls no listener.
        try {
            ICreatePaymentIntent = iCreatePaymentIntent;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.CREATE_PAYMENT_INTENT_TAG);
            Api createPaymentIntent = (Api) baseRequest.execute(Api.class);
            if (createPaymentIntent != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG\t" + jsonObject.toString(), true);
                createPaymentIntent.createPaymentIntent(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling confirm payment intent api
    public void confirmPaymentIntentApi(Context context, Orders.IConfirmPaymentIntent iConfirmPaymentIntent, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A CONFIRM_PAYMENT_INTENT_TAG reply is passed to onConfirmPaymentIntentListner; creating
        // and confirming a payment intent keep separate fields, so both can be pending at once.
        try {
            IConfirmPaymentIntent = iConfirmPaymentIntent;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.CONFIRM_PAYMENT_INTENT_TAG);
            Api confirmPaymentIntent = (Api) baseRequest.execute(Api.class);
            if (confirmPaymentIntent != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG\t" + jsonObject.toString(), true);
                confirmPaymentIntent.confirmPaymentIntent(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling check availability api
    public void checkAvailabilityApi(Context context, Orders.ICheckAvailability iCheckAvailability, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // Sends through the Api's checkavailability under CHECK_AVAILABILITY_TAG; the reply goes
        // to onCheckAvailabilityListner.
        try {
            ICheckAvailability = iCheckAvailability;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.CHECK_AVAILABILITY_TAG);
            Api checkAvailability = (Api) baseRequest.execute(Api.class);
            if (checkAvailability != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG\t" + jsonObject.toString(), true);
                checkAvailability.checkavailability(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // calling stripe emphemeral key api
    public void getStripeEmphemeralKey(Context context, Orders.IGetStripeEmphemeralKey iGetStripeEmphemeralKey, JSONObject jsonObject, String baseUrl, String tokenKey, String tokenIv, String tokenAuth, String calllangInAgent) {
        // A GET_STRIPE_EMPHEMERAL_KEY_TAG reply is handed to the listener's getStripeEmphemeralKey
        // method, which has the same name as this request method but takes the response text.
        try {
            IGetStripeEmphemeralKey = iGetStripeEmphemeralKey;
            this.context = context;
            setTokensAndUrl(baseUrl, tokenKey, tokenIv, tokenAuth, calllangInAgent);
            BaseRequest baseRequest = new BaseRequest(context);
            baseRequest.setServiceCallBack(this);
            baseRequest.setRequestTag(UrlFactory.GET_STRIPE_EMPHEMERAL_KEY_TAG);
            Api stripeEmphemeralKey = (Api) baseRequest.execute(Api.class);
            if (stripeEmphemeralKey != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json",
                        jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "GET_STRIPE_EMPHEMERAL_KEY_TAG\t" + jsonObject.toString(), true);
                stripeEmphemeralKey.getStripeEmphemeralKey(typedByteArray, baseRequest.requestCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gets the raw response text with the tag of the request that produced it, logs it and passes
     * msg unparsed to the one listener stored for that tag. Each case has its own try/catch, so an
     * exception thrown by a listener, or a null field because the matching request method never
     * ran on this instance, is printed and the case still breaks. A tag with no case is ignored,
     * as the switch has no default.
     */
    @Override
    public void onSuccess(int tag, String msg) {
        // whenever success response called Overrriding this method
        switch (tag) {
            case UrlFactory.BRANCH_LIST_TAG:
                try {
                    Utility.showLog("response: ", "BRANCH_LIST\t" + msg, true);
                    // Only reached after getBranchList has run on this instance, because that
                    // method is the only place IBranchModel is set.
                    IBranchModel.onBranchListListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.MENU_CATEGORY_LIST_TAG:
                try {
                    Utility.showLog("response: ", "MENU_CATEGORY\t" + msg, true);
                    IMenuCategoryListModel.onMenuCategoryListListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.MENU_CATEGORY_ITEM_LIST_TAG:
                try {
                    Utility.showLog("response: ", "MENU_CATEGORY_ITEM\t" + msg, true);
                    IMenuCategoryItemsListModel.onMenuCategoryItemListListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.BRANCH_VIEW_TAG:
                try {
                    Utility.showLog("response: ", "BRANCH_VIEW_TAG\t" + msg, true);
                    IBranchView.onIBranchViewListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.LOGIN_TAG:
                try {
                    Utility.showLog("response: ", "LOGIN_TAG\t" + msg, true);
                    ILoginModel.onLoginListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.SIGNUP_TAG:
                try {
                    Utility.showLog("response: ", "SIGNUP_TAG\t" + msg, true);
                    ISignUpModel.onSignUpListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.OFFERS_LIST_TAG:
                try {
                    Utility.showLog("response: ", "OFFERS_LIST_TAG\t" + msg, true);
                    IOffersListner.onOffersCallListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.APPLY_LIST_TAG:
                try {
                    Utility.showLog("response: ", "APPLY_LIST_TAG\t" + msg, true);
                    IApplyIOffersListner.onApplyOffersCallListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.ORDER_CREATE_TAG:
                try {
                    Utility.showLog("response: ", "ORDER_CREATE_TAG\t" + msg, true);
                    IOrdersCreateModel.onOrderCreateListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.ORDER_UPDATE_TAG:
                try {
                    Utility.showLog("response: ", "ORDER_UPDATE_TAG\t" + msg, true);
                    IOrdersUpdateModel.onOrderUpdateListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.FORGOT_PASSWORD_TAG:
                try {
                    Utility.showLog("response: ", "FORGOT_PASSWORD_TAG\t" + msg, true);
                    IForgotPasswordModel.onForgotPasswordListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.DELIVERYADDRESS_LIST_TAG:
                try {
                    Utility.showLog("response: ", "DELIVERYADDRESS_LIST_TAG\t" + msg, true);
                    IDeliveryAddressListModel.onDeliveryAddressListListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.DELIVERYADDRESS_CREATE_TAG:
                try {
                    Utility.showLog("response: ", "DELIVERYADDRESS_CREATE_TAG\t" + msg, true);
                    IDeliveryAddressCreateModel.onDeliveryAddressCreateListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The payment reply uses IOrdersUpdateModelPayment, not IOrdersUpdateModel, even
            // though both expose onOrderUpdateListner.
            case UrlFactory.StipePAYMENT_TAG:
                try {
                    Utility.showLog("response: ", "StipePAYMENT_TAG\t" + msg, true);
                    IOrdersUpdateModelPayment.onOrderUpdateListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.DELIVERYADDRESS_UPDATE_TAG:
                try {
                    Utility.showLog("response: ", "DELIVERYADDRESS_UPDATE_TAG\t" + msg, true);
                    IDeliveryAddressUpdateModel.onDeliveryAddressUpdateListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.DELIVERYADDRESS_CHARGES_TAG:
                try {
                    Utility.showLog("response: ", "DELIVERYADDRESS_CHARGES_TAG\t" + msg, true);
                    IDeliveryAddressChargesModel.onDeliveryAddressChargesListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.GALLERY_TAG:
                try {
                    Utility.showLog("response: ", "GALLERY_TAG\t" + msg, true);
                    IGalleryListner.onGalleryCallListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.BOOK_A_TABLE_TAG:
                try {
                    Utility.showLog("response: ", "BOOK_A_TABLE_TAG\t" + msg, true);
                    IBookATableModelListner.onTabbleBookingListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.UPDATE_SETTINGS_TAG:
                try {
                    Utility.showLog("response: ", "UPDATE_SETTINGS_TAG\t" + msg, true);
                    ISettingsModel.onSettingsListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.UPDATE_PASSWORD_TAG:
                try {
                    Utility.showLog("response: ", "UPDATE_PASSWORD_TAG\t" + msg, true);
                    IUpdatePasswordModel.onUpdatetPasswordListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.LOGOUT_TAG:
                try {
                    Utility.showLog("response: ", "LOGOUT_TAG\t" + msg, true);
                    ILogOutModel.onLogOutListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.ORDERS_VIEW_TAG:
                try {
                    Utility.showLog("response: ", "ORDERS_VIEW_TAG\t" + msg, true);
                    IOrdersViewModel.onOrderViewListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.ORDERS_LIST_TAG:
                try {
                    Utility.showLog("response: ", "ORDERS_LIST_TAG\t" + msg, true);
                    IOrdersListModel.onOrderListListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.DELIVERYADDRESS_DELETE_TAG:
                try {
                    Utility.showLog("response: ", "DELIVERYADDRESS_DELETE_TAG\t" + msg, true);
                    IDeliveryAddressDeleteModel.onDeliveryAddressDeleteListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.CONTACT_US_TAG:
                try {
                    Utility.showLog("response: ", "CONTACT_US_TAG\t" + msg, true);
                    IContactUsModel.onContactUsListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.REVIEW_TAG:
                try {
                    Utility.showLog("response: ", "REVIEW_TAG\t" + msg, true);
                    IReviewsModel.onReviewsListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.REVIEW_CREATE_TAG:
                try {
                    Utility.showLog("response: ", "REVIEW_CREATE_TAG\t" + msg, true);
                    IReviewsCreateModel.onReviewsCreateListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // APPLY_NEXT_OFFER is set by getNextOfferList, so this reply goes to
            // IApplyNextOffersListner; the NEXT_OFFER case below handles replies to
            // getapplyNextOffersList.
            case UrlFactory.APPLY_NEXT_OFFER:
                try {
                    Utility.showLog("response: ", "APPLY_LIST_TAG\t" + msg, true);
                    IApplyNextOffersListner.onApplyNextOffersCallListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.NEXT_OFFER:
                try {
                    Utility.showLog("response: ", "NEXT_OFFER_TAG\t" + msg, true);
                    NextApplyIOffersListner.onNextOffersCallListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Answers getNotifications, the body-less request whose listener is kept in
            // INotificationListner.
            case UrlFactory.PUSH_NOTIFICATION:
                try {
                    Utility.showLog("response: ", "NOTIFICATION_TAG\t" + msg, true);
                    INotificationListner.onNotificationSuccess(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.COMPANY_DETAILS:
                try {
                    Utility.showLog("response: ", "COMPANY_DETAILS_TAG\t" + msg, true);
                    IcompanyDetailsListener.onCompanyDetailsListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // REORDER answers the reOrder method, whose listener is kept in the lowercase field
            // reOrderModel.
            case UrlFactory.REORDER:
                try {
                    Utility.showLog("response: ", "REORDER\t" + msg, true);
                    reOrderModel.onReOrderListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.ABOUT_US_TAG:
                try {
                    Utility.showLog("response: ", "REORDER\t" + msg, true);
                    IAboutUsModel.onAboutUsListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case UrlFactory.RESET_PASSWORD_TAG:
                try {
                    Utility.showLog("response: ", "RESET_PASSWORD_TAG\t" + msg, true);
                    IForgotResetPasswordModel.onForgotResetPasswordListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.SEARCH_ITEM_TAG:
                try {
                    Utility.showLog("response: ", "SEARCH_ITEM_TAG\t" + msg, true);
                    iSearchItemListModel.onSearchItemListListener(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case UrlFactory.GET_CURRENT_BRANCH_DATA_TAG:
                try {
                    Utility.showLog("response: ", "GET_CURRENT_BRANCH_DATA_TAG\t" + msg, true);
                    IGetCurrentBranchData.onGetCurrentBrnachDataListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case UrlFactory.CREATE_PAYMENT_INTENT_TAG:
                try {
                    Utility.showLog("response: ", "CREATE_PAYMENT_INTENT_TAG\t" + msg, true);
                    ICreatePaymentIntent.onCreatePaymentIntentListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case UrlFactory.CONFIRM_PAYMENT_INTENT_TAG:
                try {
                    Utility.showLog("response: ", "CONFIRM_PAYMENT_INTENT_TAG\t" + msg, true);
                    IConfirmPaymentIntent.onConfirmPaymentIntentListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case UrlFactory.CHECK_AVAILABILITY_TAG:
                try {
                    Utility.showLog("response: ", "CHECK_AVAILABILITY_TAG\t" + msg, true);
                    ICheckAvailability.onCheckAvailabilityListner(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UrlFactory.GET_STRIPE_EMPHEMERAL_KEY_TAG:
                try{
                    Utility.showLog("response: ", "GET_STRIPE_EMPHEMERAL_KEY_TAG\t" + msg, true);
                    // Calls the listener's getStripeEmphemeralKey with the reply text; the name
                    // matches the request method, not an on-prefixed callback like the other
                    // cases.
                    IGetStripeEmphemeralKey.getStripeEmphemeralKey(msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Every failure is logged, but only an ORDER_UPDATE_TAG failure reaches a listener, through
     * onOrderFailedListner and without the error details; for every other tag the request's
     * listener gets no call when the request fails.
     */
    @Override
    public void onFail(int tag, RetrofitError error) {
        try {
            // Concatenating with an empty string turns the RetrofitError into its string form, and
            // gives the text null when error is null, so building the message does not throw.
            Utility.showLog("error", "" + error, true);
            // Unlike onSuccess, one try/catch wraps the whole switch; if no order update was sent
            // from this instance, IOrdersUpdateModel is null, the call throws NullPointerException
            // and it is printed here.
            switch (tag) {
                case UrlFactory.ORDER_UPDATE_TAG:
                    IOrdersUpdateModel.onOrderFailedListner();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
