/*
 * Declares the Retrofit 1 service contract for the app's backend: a RestAdapter turns this
 * interface into an implementation whose calls each send one HTTP request to the relative path in
 * the annotation. Every method is asynchronous, returning void and handing the outcome to a
 * Callback<String>, so the response body arrives as raw text for the caller to parse. The POST
 * methods send a caller-built TypedInput as the request body unchanged, while the two GET methods
 * send none.
 */
package takeaway.com.serviceframework.WebServicesRetrofit;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

/**
 * Paths are relative, so the adapter's endpoint supplies the host; renaming a method is harmless,
 * but changing an annotation string changes which server route is hit.
 */
public interface Api {


    /**
     * The callback's success or failure runs later, on the adapter's callback executor, which on
     * Android defaults to the main thread in Retrofit 1, so the caller must not block waiting for
     * it.
     */
    @POST("/login")
    public void getLoginData(@Body TypedInput body, Callback<String> callback);

    @POST("/signUp")
    public void getSignUpData(@Body TypedInput body, Callback<String> callback);

    @POST("/forgotPassword")
    public void getForgotPassword(@Body TypedInput body, Callback<String> callback);

    @POST("/resetPassword")
    public void resetPassword(@Body TypedInput body, Callback<String> callback);

    @POST("/changePassword")
    public void getUpdatePassword(@Body TypedInput body, Callback<String> callback);

    @POST("/logout")
    public void getLogout(@Body TypedInput body, Callback<String> callback);

    @POST("/order/create")
    public void getOrdersCreate(@Body TypedInput body, Callback<String> callback);

    @POST("/order/view")
    public void getOrdersView(@Body TypedInput body, Callback<String> callback);

    @POST("/orders/list")
    public void getOrdersList(@Body TypedInput body, Callback<String> callback);

    @POST("/order/update")
    public void getOrdersUpdate(@Body TypedInput body, Callback<String> callback);

    @POST("/branch/list")
    public void getBranchList(@Body TypedInput body, Callback<String> callback);

    @POST("/gallery/list")
    public void getGalleryList(@Body TypedInput body, Callback<String> callback);

    @POST("/menucategory/list")
    public void getMenuCategory(@Body TypedInput body, Callback<String> callback);

    @POST("/menuitem/list")
    public void getMenuCategoryItemsList(@Body TypedInput body, Callback<String> callback);

    @POST("/reviews/list")
    public void getReviewList(@Body TypedInput body, Callback<String> callback);

    @POST("/review/create")
    public void getReviewCreate(@Body TypedInput body, Callback<String> callback);

    @POST("/offers/list")
    public void getOffersList(@Body TypedInput body, Callback<String> callback);

    @POST("/tablebooking/create")
    public void getTableBooking(@Body TypedInput body, Callback<String> callback);

    @POST("/deliveryaddress/list")
    public void getDeliveryAddressList(@Body TypedInput body, Callback<String> callback);

    @POST("/deliveryaddress/create")
    public void getDeliveryAddressCreate(@Body TypedInput body, Callback<String> callback);

    @POST("/orderDeliveryAddress/delete")
    public void getDeliveryAddressToDelete(@Body TypedInput body, Callback<String> callback);

    @POST("/deliveryaddress/update")
    public void getDeliveryAddressUpdate(@Body TypedInput body, Callback<String> callback);

    @POST("/aboutUs")
    public void getAboutUs(@Body TypedInput body, Callback<String> callback);

    @POST("/ReachUs")
    public void getContactUs(@Body TypedInput body, Callback<String> callback);

    @POST("/setting/update")
    public void getUpdateSettings(@Body TypedInput body, Callback<String> callback);

    /**
     * getNextApplyOffers and getApplyOffersList post to the same /applyOffer route, so the server
     * can tell them apart only by the body the caller supplies.
     */
    @POST("/applyOffer")
    public void getNextApplyOffers(@Body TypedInput body, Callback<String> callback);

    @POST("/applyOffer")
    public void getApplyOffersList(@Body TypedInput body, Callback<String> callback);

    @POST("/getNextOrderOfferId")
    public void getApplyNextOffers(@Body TypedInput body, Callback<String> callback);

    @POST("/worldPay")
    public void getStripePayment(@Body TypedInput body, Callback<String> callback);

    @POST("/getDeliveryPrice")
    public void getDeliveryPrice(@Body TypedInput body, Callback<String> callback);

    @POST("/branch/view")
    public void getIBranchView(@Body TypedInput body, Callback<String> callback);

    @POST("/checkavailability")
    public void checkavailability(@Body TypedInput body, Callback<String> callback);

    @POST("/getCurrentBranchData")
    public void getCurrentBranchData(@Body TypedInput body, Callback<String> callback);

    @POST("/reorder/update")
    public void reOrder(@Body TypedInput body, Callback<String> callback);

    @GET("/pushMessage/list")
    public void getPushMessages(Callback<String> callback);
    @GET("/companyDetails")
    public void getCompanyDetails(Callback<String> callback);

    @POST("/searchItem")
    public void searchItem(@Body TypedInput body, Callback<String> callback);

    /**
     * These payment routes, like the rest, carry only what the caller encodes into the body; this
     * interface adds no fields or call order of its own.
     */
    @POST("/createPaymentIntent")
    public void createPaymentIntent(@Body TypedInput body, Callback<String> callback);

    @POST("/confirmPaymentIntent")
    public void confirmPaymentIntent(@Body TypedInput body, Callback<String> callback);

    @POST("/getStripeEmphemeralKey")
    public void getStripeEmphemeralKey(@Body TypedInput body, Callback<String> callback);


}
