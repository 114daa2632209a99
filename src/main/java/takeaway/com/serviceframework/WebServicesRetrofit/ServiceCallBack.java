package takeaway.com.serviceframework.WebServicesRetrofit;

import retrofit.RetrofitError;

/**
 * Receives the outcome of a BaseRequest. tag is the request tag the caller set, so one receiver
 * can serve many kinds of request.
 */
public interface ServiceCallBack {

    /**
     * The service answered; msg is the raw body of the reply.
     */
    void onSuccess(int tag, String msg);

    /**
     * The request failed: no connection, a timeout or an HTTP error status.
     */
    void onFail(int tag, RetrofitError error);
}
