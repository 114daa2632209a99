/*
 * Shows either an about-us text fetched from the server or, when opened from registration, a
 * privacy-policy page in a WebView. onViewCreated binds the views, reads the fromRegister flag
 * from the arguments and picks one of the two paths. The fetch path builds a JSON request in
 * onValidationSucceeded, and the server helper reports back through onAboutUsListener, which
 * parses the response and writes the HTML content into txtConten. If parsing fails, the listener
 * re-reads the response as a generic reply and shows its message in a snackbar, or a fixed
 * fallback string if that also fails.
 */
package com.almevio.app.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.About;
import takeaway.com.takeawaydomainframework.dao.AboutUsVO;

/**
 * Implements the about-us listener interface because onValidationSucceeded passes this fragment as
 * the callback for the server request.
 */
public class AboutUsFragment extends HomeBaseFragment implements AboutUsVO.IAboutUsModel {

    public static final String TAG = "7775454";
    View view;
  @BindView(R.id.toolbarTitle)TextView toolbarTitle;
  @BindView(R.id.txtConten) TextView txtConten;
  @BindView(R.id.webview) WebView webview;
  @BindView(R.id.html_text) HtmlTextView html_text;
  /**
   * True selects the privacy-policy WebView and false the fetched about-us text. onViewCreated
   * overwrites it from the arguments, so the Bundle value is the one that counts.
   */
  boolean fromRegister;
    public AboutUsFragment() {}
    /**
     * This is the only way to set fromRegister. It is kept in the arguments Bundle, so a
     * re-creation through the no-arg constructor reads it back; newInstance() leaves it false.
     */
    public AboutUsFragment(boolean fromRegister) {
        this.fromRegister= fromRegister;
        Bundle args = new Bundle();
        args.putBoolean("fromRegister", fromRegister);
        setArguments(args);
    }

    /**
     * Creates the fragment with an empty arguments Bundle, so onViewCreated reads fromRegister as
     * false and takes the server path.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returned through getToolbarMenuHandler. It gives a toolbar with a back button and no menu,
     * marked by menu resource 0. The title uses getString, so it needs an attached fragment.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.aboutus_title);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ButterKnife.bind(this, view);
            // A missing Bundle or a missing key both count as false.
            fromRegister = getArguments() != null && getArguments().getBoolean("fromRegister");
            if(!fromRegister) {
                onValidationSucceeded();
            }
            else
            {
                toolbarTitle.setText(getContext().getString(R.string.datenschutz));

                webview.setVisibility(View.VISIBLE);
                // A plain WebViewClient keeps navigation inside this WebView instead of handing
                // the URL to another app.
                webview.setWebViewClient(new WebViewClient());
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDisplayZoomControls(true);
                webview.setVerticalScrollBarEnabled(true);
                // With a wide viewport, the page's own viewport settings decide its layout width.
                webview.getSettings().setUseWideViewPort(true);
                webview.setHorizontalScrollBarEnabled(true);
                webview.loadUrl(Utils.PRIVACY_POLICY_URL);
            }

        } catch (Exception e) {
            // Any failure during binding or setup is only printed, so the screen stays empty
            // rather than crashing.
            e.printStackTrace();
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_about_us11;
    }

    /**
     * Builds the request body from the company id in the application's branch data plus type
     * "app", then starts the about-us call. The answer arrives later in onAboutUsListener.
     */
    public void onValidationSucceeded() {
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("company_id",((MintRoomApplication)getActivity().getApplicationContext())
              .getBranchesViewVO().getCompanyId());
            jsonObject.put("type", "app");
            String language = new LocaleManager(getActivity()).getLanguage();
            // Only Italian is passed through. Every other locale, English included, requests
            // German content.
            String requestLanguage = "de";
            if(language.equals("it"))
            {
                requestLanguage="it";
            }
            // Sends the stored auth token and the key and IV constants from Utils. Any exception,
            // such as a null activity, is printed and no request is made.
            takeAWayServerRequest.getAboutUs(getActivity(), this, jsonObject,
              "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY,
              Utils.TOKENIV, SharedPrefrences.getAuthToken(), requestLanguage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response as BaseResponse<About>. If the content is null, the method returns
     * without touching the view.
     */
    @Override
    public void onAboutUsListener(String response) {
        try {
            BaseResponse<About> about =
              JsonDataParser.getInternalParser(response,
              new TypeToken<BaseResponse<About>>() {}.getType());
            webview.getSettings().setJavaScriptEnabled(true);
            // From API 24 (N), the two-argument Html.fromHtml is used, and its flag puts a newline
            // around div blocks. Older versions use the single-argument form.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
              if(null != about.getData().getContent()) {
                    // Wraps the content in an inline-styled body. For example, "<p>Hi</p>" becomes
                    // "<body style='font-family:Arial'><p>Hi</p></body>" before conversion.
                    txtConten.setText(Html.fromHtml("<body style='font-family:Arial'>" +
                      about.getData().getContent() + "</body>", Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                }else {
                  return;
                }
            }else {
              if(null != about.getData().getContent()) {
                    txtConten.setText(Html.fromHtml("<body style='font-family:Arial'>" +
                      about.getData().getContent() + "</body>"));
                }else {
                  return;
                }
            }

        } catch (Exception e) {

            // A parse failure or a null data field ends up here. The same response is then read as
            // a raw BaseResponse so that its message can be shown.
            try {
                BaseResponse<Object> errorResponse = JsonDataParser.getInternalParser(
                  response,
                  new TypeToken<BaseResponse>() {}.getType());
               Utility.showSnackbar(getActivity().findViewById(android.R.id.content), errorResponse.getMessage());
            } catch (Exception e1) {
                // The fallback text needs getString, so it is only shown while the fragment is
                // attached.
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }
}
