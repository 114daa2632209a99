package takeaway.com.serviceframework.WebServicesRetrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.UrlFactory;

/**
 * One service request. The caller sets the receiver and a tag, calls execute to get the Api
 * proxy, and passes requestCallback() to the Api method. The reply body reaches
 * ServiceCallBack.onSuccess as raw text, a failure reaches onFail, each with the tag. A progress
 * dialog is shown while the request runs unless setProgressShow(false) was called.
 *
 * The endpoint is UrlFactory.BASE_URL. When the system property api.base.url is set, its value is
 * used in its place, so the app can be pointed at another server without changing the callers.
 */
public class BaseRequest {

    /**
     * System property that, when set, replaces the base URL the caller gave.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private Context context;
    private ServiceCallBack serviceCallBack;
    private boolean progressShow = true;
    private int requestTag;
    private ProgressDialog progressDialog;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public void setServiceCallBack(ServiceCallBack serviceCallBack) {
        this.serviceCallBack = serviceCallBack;
    }

    public void setProgressShow(boolean progressShow) {
        this.progressShow = progressShow;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    public int getRequestTag() {
        return requestTag;
    }

    /**
     * Builds the Retrofit proxy of the given Api interface against the endpoint and shows the
     * progress dialog. Returns null when the proxy cannot be built, and then nothing is sent.
     */
    public Object execute(Class<?> apiClass) {
        try {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(getEndpoint())
                    .setRequestInterceptor(new SessionRequestInterceptor(context))
                    .setConverter(new StringConverter())
                    .build();
            Object api = restAdapter.create(apiClass);
            showProgress();
            return api;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The api.base.url property when set, else UrlFactory.BASE_URL. A trailing slash is dropped,
     * because Retrofit appends paths that begin with one.
     */
    static String getEndpoint() {
        String endpoint = System.getProperty(BASE_URL_PROPERTY);
        if (endpoint == null || endpoint.trim().length() == 0) {
            endpoint = UrlFactory.BASE_URL;
        }
        endpoint = endpoint.trim();
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    /**
     * The callback to hand to the Api method. It closes the progress dialog and passes the reply
     * on with this request's tag.
     */
    public Callback<String> requestCallback() {
        return new Callback<String>() {
            @Override
            public void success(String body, Response response) {
                hideProgress();
                if (serviceCallBack != null) {
                    serviceCallBack.onSuccess(requestTag, body);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                Utility.showLog("BaseRequest", "request " + requestTag + " failed: " + error, true);
                if (serviceCallBack != null) {
                    serviceCallBack.onFail(requestTag, error);
                }
            }
        };
    }

    /**
     * A dialog needs an activity window, so nothing is shown for any other kind of Context.
     */
    private void showProgress() {
        if (!progressShow || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }
    }

    private void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }
}
