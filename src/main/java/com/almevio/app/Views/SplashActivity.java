/*
 * Shows the logo for at least three seconds while it fetches the company details (currency symbol
 * and position) and the branch list from the server. It then opens HomeActivity when there is
 * exactly one branch, or BranchesActivity when there are several. Three conditions gate
 * navigation: the splash timer has elapsed, the company details were parsed, and the branch-list
 * response has arrived. The timer's Runnable and both response callbacks each call navigateNow, so
 * only the last of them to finish gets past the check. The timer starts in onResume and is
 * cancelled in onPause. A non-blank "DIRECT" extra from the launching intent is forwarded to the
 * next screen.
 */
package com.almevio.app.Views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.language.LocaleManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.CompanyDetailsDao;

public class SplashActivity extends BaseActivity implements Branches.IBranchModel, Login.ICompanyDetails {
    /**
     * Minimum wait in milliseconds before navigation may happen (3000 ms = 3 s); if either
     * response comes later, navigation waits for it.
     */
    private static final int SPLASH_DISPLAY_TIME = 3000;
    /**
     * Raw branch-list JSON, null until onBranchListListener runs; once non-null it stops
     * getBranchList from sending again and satisfies one gate of navigateNow.
     */
    String branchListResponse;
    /**
     * True only when the launching intent carried a non-blank "DIRECT" extra; the value itself is
     * kept in action.
     */
    boolean isAction = false;
    @BindView(R.id.img_logo)
    public ImageView img_logo;
    /**
     * Set only after the company-details response parses without throwing, even when its status is
     * not 1; it skips a repeat request and gates navigation.
     */
    private boolean hasCompanyDetailsDownloaded = false;
    /**
     * Set only by the delayed Runnable in startSplashHandler.
     */
    private boolean hasSplashTimeElapsed = false;
    /**
     * Carries the delayed splash Runnable; stopSplashHandler clears everything posted to it, so no
     * navigation check runs while paused.
     */
    private Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws because content
        // was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so img_logo resolves before loadBackgroundImage
        // animates it.
        ButterKnife.bind(this);
        // Initialised before the two requests below, which read the auth token from
        // SharedPrefrences.
        SharedPrefrences.init(this);

        loadBackgroundImage();
        loadLogoImage();
        // The extras bundle and the "DIRECT" value must both be non-null, and the value must stay
        // non-empty after trim; for example "  " counts as no action.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("DIRECT") != null && !getIntent().getExtras().getString("DIRECT").trim().equals("")) {
            isAction = true;
            action = getIntent().getExtras().getString("DIRECT");
        } else {
            isAction = false;
        }

        // Both requests run at the same time, and their completion order does not matter, because
        // navigateNow checks all three conditions each time.
        getCurrencySymbol();
        getBranchList();
    }

    private void loadBackgroundImage() {
        // Fades img_logo to full opacity over 500 ms, starting from whatever alpha the layout
        // gives it.
        img_logo.animate().alpha(1.0f).setDuration(500).start();
    }

    private void loadLogoImage() {
    }

    private void startSplashHandler() {
        // After 3000 ms it marks the time as elapsed and tries to navigate; if both responses are
        // already in, navigation happens here.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hasSplashTimeElapsed = true;
                navigateNow();
            }
        }, SPLASH_DISPLAY_TIME);
    }

    private void stopSplashHandler() {
        // A null token removes every pending callback and message on this handler.
        splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts on every resume and is cancelled on pause, so the full 3 s is counted
        // again from each resume.
        startSplashHandler();

        // The current Firebase token is read, logged and stored through SharedPrefrences.saveToken
        // on every resume.
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        Utility.showLog("token", "Refreshed token:" + recent_token, true);
        SharedPrefrences.saveToken(recent_token);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSplashHandler();
    }

    public void getBranchList() {
        // The branch list is requested at most once per activity instance.
        if (branchListResponse != null) {
            return;
        }
        try {
            TakeAWayServerRequest serverRequest = new TakeAWayServerRequest();
            LocaleManager localeManager = new LocaleManager(SplashActivity.this);
            String lng = localeManager.getLanguage();
            // "it" is sent only when the locale language is exactly "it"; any other value, e.g.
            // "en", falls back to "de".
            String language = "de";
            if (lng.equals("it")) {
                language = "it";
            }
            // The response comes back through onBranchListListener, because this activity
            // implements Branches.IBranchModel; an exception here is only printed, and
            // branchListResponse stays null.
            serverRequest.getBranchList(this, "https://login.ordering-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getCurrencySymbol() {
        // Once the details are parsed, no new request is sent.
        if (hasCompanyDetailsDownloaded) {
            return;
        }
        try {
            TakeAWayServerRequest serverRequest = new TakeAWayServerRequest();
            LocaleManager localeManager = new LocaleManager(SplashActivity.this);
            String lng = localeManager.getLanguage();
            String language = "de";
            if (lng.equals("it")) {
                language = "it";
            }
            // The activity is passed twice; as the Login.ICompanyDetails it receives the result in
            // onCompanyDetailsListener.
            serverRequest.getCompanyDetails(this, this, "https://login.ordering-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns HTML-encoded symbol text such as "&euro;" into the plain character. API 24+ needs the
     * flags overload, here with the legacy parsing mode.
     */
    public String getCurrencySymbol(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    @Override
    public void onBranchListListener(String response) {
        // Stored unparsed; parsing waits in parseBaseListResponse until every gate of navigateNow
        // passes.
        branchListResponse = response;
        navigateNow();
    }

    @Override
    public void onCompanyDetailsListener(String response) {
        try {
            // The anonymous TypeToken subclass keeps the full generic type
            // BaseResponse<CompanyDetailsDao> for the parser.
            Type type = new TypeToken<BaseResponse<CompanyDetailsDao>>() {
            }.getType();
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, type);
            if (baseResponse.getStatus() == 1) {
                // A position of "right" (in any case) stores the decoded symbol in the right key
                // and "" in the left; any other value, including null, stores it on the left.
                // Example: "&euro;" with "right" gives right "€" and left "".
                if (((CompanyDetailsDao) baseResponse.getData()).getCurrency_code_position() != null && ((CompanyDetailsDao) baseResponse.getData()).getCurrency_code_position().equalsIgnoreCase("right")) {
                    String currencySymbol = ((CompanyDetailsDao) baseResponse.getData()).getCurrency_symbol();
                    currencySymbol = getCurrencySymbol(currencySymbol);
                    SharedPrefrences.saveValue("company_currency_symbol_left", "");
                    SharedPrefrences.saveValue("company_currency_symbol_right", currencySymbol);
                    SharedPrefrences.saveValue("company_currency_position", ((CompanyDetailsDao) baseResponse.getData()).getCurrency_code_position());
                    SharedPrefrences.saveValue("currency_code", ((CompanyDetailsDao) baseResponse.getData()).getCurrency_code());
                } else {
                    SharedPrefrences.saveValue("company_currency_symbol_left", getCurrencySymbol(((CompanyDetailsDao) baseResponse.getData()).getCurrency_symbol()));
                    SharedPrefrences.saveValue("company_currency_symbol_right", "");
                    SharedPrefrences.saveValue("company_currency_position", ((CompanyDetailsDao) baseResponse.getData()).getCurrency_code_position());
                    SharedPrefrences.saveValue("currency_code", ((CompanyDetailsDao) baseResponse.getData()).getCurrency_code());
                }
            }
            // Set regardless of status, so a non-1 status does not block navigation.
            hasCompanyDetailsDownloaded = true;
            navigateNow();
        } catch (Exception ex) {
            ex.printStackTrace();
            // After a parse exception the flag stays false and navigateNow never passes its check.
            hasCompanyDetailsDownloaded = false;
        }
    }

    /**
     * Value of the "DIRECT" extra; it is read only when isAction is true.
     */
    String action;

    /**
     * Runs only for a single-branch list; it copies that branch's settings into
     * MintRoomApplication and then opens HomeActivity.
     */
    private void navigateToDashboard() {
        final ArrayList<BranchesListVO> branchesListVOArrayList = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
        DashboardFragment.nameTitle = branchesListVOArrayList.get(0).getName();
        ((MintRoomApplication) getApplicationContext()).setBranchId(Integer.parseInt(branchesListVOArrayList.get(0).getId()));
        // Is_delivery is set only when non-empty, so an empty value leaves the application's value
        // unchanged, while cool locker and pickup below fall back to 0.
        if (branchesListVOArrayList.get(0).getIs_delivery() != null && !TextUtils.isEmpty(branchesListVOArrayList.get(0).getIs_delivery())) {
            ((MintRoomApplication) getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVOArrayList.get(0).getIs_delivery()));
        }
        ((MintRoomApplication) getApplicationContext()).setPdfFilesArrayList(branchesListVOArrayList.get(0).getPdfFiles());
        ((MintRoomApplication) getApplicationContext()).setPickup_buffer_minutes(branchesListVOArrayList.get(0).getPickup_buffer_minutes());
        ((MintRoomApplication) getApplicationContext()).setDelivery_buffer_minutes(branchesListVOArrayList.get(0).getDelivery_buffer_minutes());
        // A null cool-locker buffer is stored as "" instead.
        if (branchesListVOArrayList.get(0).getCool_locker_buffer_minutes() != null) {
            ((MintRoomApplication) getApplicationContext()).setCool_locker_buffer_minutes(branchesListVOArrayList.get(0).getCool_locker_buffer_minutes());
        } else {
            ((MintRoomApplication) getApplicationContext()).setCool_locker_buffer_minutes("");
        }
        if (branchesListVOArrayList.get(0).getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVOArrayList.get(0).getIs_cool_locker())) {
            ((MintRoomApplication) getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVOArrayList.get(0).getIs_cool_locker()));
        } else {
            ((MintRoomApplication) getApplicationContext()).setIs_cool_locker(0);
        }
        if (branchesListVOArrayList.get(0).getIs_pickup() != null && !TextUtils.isEmpty(branchesListVOArrayList.get(0).getIs_pickup())) {
            ((MintRoomApplication) getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVOArrayList.get(0).getIs_pickup()));
        } else {
            ((MintRoomApplication) getApplicationContext()).setIs_pickup(0);
        }
        // The "branchList" extra is always 0 here, and price_visible comes from the single branch.
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        if (isAction)
            intent.putExtra("DIRECT", action);
        intent.putExtra("branchList", 0);
        intent.putExtra("price_visible", branchesListVOArrayList.get(0).getPrice_visible());
        startActivity(intent);
        // finish removes the splash from the back stack, so Back on the next screen does not
        // return to it.
        finish();
    }

    /**
     * Used when there are two or more branches; the full list is already stored in the application
     * by parseBaseListResponse.
     */
    private void navigateToBranchesActivity() {
        final ArrayList<BranchesListVO> branchesListVOArrayList = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
        // Logs the first branch's price_visible at error level.
        Log.e("price_visible", branchesListVOArrayList.get(0).getPrice_visible());
        Intent intent = new Intent(SplashActivity.this, BranchesActivity.class);
        if (isAction)
            intent.putExtra("DIRECT", action);
        intent.putExtra("price_visible", branchesListVOArrayList.get(0).getPrice_visible());
        startActivity(intent);
        finish();
    }

    private void parseBaseListResponse() {
        try {
            Type type = new TypeToken<BaseResponse<ArrayList<BranchesListVO>>>() {
            }.getType();
            // Parsed with the same TypeToken technique, this time as a list of BranchesListVO.
            BaseResponse baseResponse = JsonDataParser.getInternalParser(branchListResponse, type);
            if (baseResponse.getStatus() == 1) {
                // Status 1 with an empty list shows the server message, and pressing OK closes the
                // dialog and finishes the activity.
                if (((ArrayList<BranchesListVO>) baseResponse.getData()).size() > 0) {
                    ((MintRoomApplication) getApplicationContext()).setBranchesListVOArrayList((ArrayList<BranchesListVO>) baseResponse.getData());
                    if (((ArrayList<BranchesListVO>) baseResponse.getData()).size() == 1) {
                        navigateToDashboard();
                    } else {
                        navigateToBranchesActivity();
                    }
                } else {
                    // The "" + prefix turns a null message into the text "null" rather than
                    // passing null.
                    Utility.showAlertBox(SplashActivity.this, "" + baseResponse.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            } else {
                // For a status other than 1 the dialog only dismisses itself, leaving the splash
                // screen open.
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), (dialog, which) -> dialog.dismiss());
            }
        } catch (Exception ex) {
            // Parsed again with a raw list type only to read the server message. If this parse
            // also throws, the generic message is shown.
            try {
                Type type = new TypeToken<BaseResponse<ArrayList>>() {
                }.getType();
                BaseResponse baseResponse = JsonDataParser.getInternalParser(branchListResponse, type);
                Utility.showSnackbar(findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e) {
                Utility.showSnackbar(findViewById(android.R.id.content), getString(R.string.etwas));
            }

            ex.printStackTrace();
        }
    }

    // Proceeds only once the splash delay has passed and both server responses have arrived
    private void navigateNow() {
        // Example: the branch list arrives at 1 s and the details at 2 s, so both calls return
        // early; the timer at 3 s then passes all three checks and parses.
        if (hasSplashTimeElapsed && hasCompanyDetailsDownloaded && branchListResponse != null) {
            parseBaseListResponse();
        }
    }
}
