/*
 * Stamps every request from the Retrofit adapter it is registered with using JSON content headers,
 * device and language tags, and token values read from UrlFactory's static fields at send time.
 */
package takeaway.com.serviceframework.WebServicesRetrofit;

import android.content.Context;

import retrofit.RequestInterceptor;

import takeaway.com.serviceframework.servicehandler.UrlFactory;

public class SessionRequestInterceptor implements RequestInterceptor {
	private Context context;
	public SessionRequestInterceptor(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void intercept(RequestFacade request) {
		request.addHeader("Content-Type", "application/json");
		request.addHeader("accept", "application/json");
		// The static values are read on each call, so changes to UrlFactory affect later requests.
		request.addHeader("TOKENKEY", UrlFactory.TOKENKEY);
		request.addHeader("TOKENIV", UrlFactory.TOKENIV);
		request.addHeader("Version_code", "1.1");
		request.addHeader("token", UrlFactory.TOKENAUTH);
		request.addHeader("devicetype", "android");
		request.addHeader("Accept-Language", UrlFactory.ACCEPT_LANG);
	}
}
