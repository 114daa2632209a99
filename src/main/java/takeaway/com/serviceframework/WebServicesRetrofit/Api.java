package takeaway.com.serviceframework.WebServicesRetrofit;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

/**
 * Retrofit 1 interface: each void method with a Callback runs asynchronously, and the reply
 * arrives as a raw String for callers to parse, for example with JsonDataParser. Request bodies
 * are prebuilt TypedInput, so callers do the JSON encoding themselves.
 */
public interface Api {


    /**
     * Paths must begin with '/'. They are appended to the endpoint configured on the RestAdapter.
     */
    @POST("/login")
    public void getLoginData(@Body TypedInput name, Callback<String> response);

    @POST("/signUp")
    public void getSignUpData(@Body TypedInput name, Callback<String> response);

    @POST("/forgotPassword")
    public void getForgotPassword(@Body TypedInput name, Callback<String> response);

    @POST("/resetPassword")
    public void resetPassword(@Body TypedInput name, Callback<String> response);

    @POST("/changePassword")
    public void getUpdatePassword(@Body TypedInput name, Callback<String> response);

    @POST("/logout")
    public void getLogout(@Body TypedInput name, Callback<String> response);

    @POST("/order/create")
    public void getOrdersCreate(@Body TypedInput name, Callback<String> response);

    @POST("/order/view")
    public void getOrdersView(@Body TypedInput name, Callback<String> response);

    @POST("/orders/list")
    public void getOrdersList(@Body TypedInput name, Callback<String> response);

    @POST("/order/update")
    public void getOrdersUpdate(@Body TypedInput name, Callback<String> response);

    @POST("/branch/list")
    public void getBranchList(@Body TypedInput name, Callback<String> response);

    @POST("/gallery/list")
    public void getGalleryList(@Body TypedInput name, Callback<String> response);

    @POST("/menucategory/list")
    public void getMenuCategory(@Body TypedInput name, Callback<String> response);

    @POST("/menuitem/list")
    public void getMenuCategoryItemsList(@Body TypedInput name, Callback<String> response);

    @POST("/reviews/list")
    public void getReviewList(@Body TypedInput name, Callback<String> response);

    @POST("/review/create")
    public void getReviewCreate(@Body TypedInput name, Callback<String> response);

    @POST("/offers/list")
    public void getOffersList(@Body TypedInput name, Callback<String> response);

    @POST("/tablebooking/create")
    public void getTableBooking(@Body TypedInput name, Callback<String> response);

    @POST("/deliveryaddress/list")
    public void getDeliveryAddressList(@Body TypedInput name, Callback<String> response);

    @POST("/deliveryaddress/create")
    public void getDeliveryAddressCreate(@Body TypedInput name, Callback<String> response);

    /**
     * This path uses the orderDeliveryAddress prefix, unlike the other delivery address calls.
     */
    @POST("/orderDeliveryAddress/delete")
    public void getDeliveryAddressToDelete(@Body TypedInput name, Callback<String> response);

    @POST("/deliveryaddress/update")
    public void getDeliveryAddressUpdate(@Body TypedInput name, Callback<String> response);

    @POST("/aboutUs")
    public void getAboutUs(@Body TypedInput name, Callback<String> response);

    @POST("/ReachUs")
    public void getContactUs(@Body TypedInput name, Callback<String> response);

    @POST("/setting/update")
    public void getUpdateSettings(@Body TypedInput name, Callback<String> response);

    /**
     * This method and getApplyOffersList post to the same /applyOffer path; only their names
     * differ.
     */
    @POST("/applyOffer")
    public void getNextApplyOffers(@Body TypedInput name, Callback<String> response);

    @POST("/applyOffer")
    public void getApplyOffersList(@Body TypedInput name, Callback<String> response);

    @POST("/getNextOrderOfferId")
    public void getApplyNextOffers(@Body TypedInput name, Callback<String> response);

    /**
     * The request goes to /worldPay whatever the method name suggests.
     */
    @POST("/worldPay")
    public void getStripePayment(@Body TypedInput name, Callback<String> response);

    @POST("/getDeliveryPrice")
    public void getDeliveryPrice(@Body TypedInput name, Callback<String> response);

    @POST("/branch/view")
    public void getIBranchView(@Body TypedInput name, Callback<String> response);

    @POST("/checkavailability")
    public void checkavailability(@Body TypedInput name, Callback<String> response);

    @POST("/getCurrentBranchData")
    public void getCurrentBranchData(@Body TypedInput name, Callback<String> response);

    @POST("/reorder/update")
    public void reOrder(@Body TypedInput name, Callback<String> response);

    @GET("/pushMessage/list")
    public void getPushMessages(Callback<String> response);
    @GET("/companyDetails")
    public void getCompanyDetails(Callback<String> response);

    @POST("/searchItem")
    public void searchItem(@Body TypedInput name, Callback<String> response);

    @POST("/createPaymentIntent")
    public void createPaymentIntent(@Body TypedInput name, Callback<String> response);

    @POST("/confirmPaymentIntent")
    public void confirmPaymentIntent(@Body TypedInput name, Callback<String> response);

    @POST("/getStripeEmphemeralKey")
    public void getStripeEmphemeralKey(@Body TypedInput name, Callback<String> response);


}
