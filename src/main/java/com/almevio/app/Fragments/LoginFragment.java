/*
 * Collects an email and password, checks them locally, and sends them to a login service with the
 * device token and a language code. The reply comes back through onLoginListner. On success the
 * login data is stored and the host is told, along with the pending action given at creation.
 * Register and forgot-password taps navigate away, and the register path also carries the pending
 * action. The device token is fetched and saved when the view is created, before a login request
 * reads it.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBFireBaseAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class LoginFragment extends HomeBaseFragment
        implements Login.ILoginModel {

    /**
     * Bundle key for the pending action, written by newInstance and read in onCreate.
     */
    public static final String ARG_PENDING_ACTION = "5^$#";
    public static final String TAG = "30215848145";
    @BindView(R.id.edittext_username_login)
    EditText edittextUser;
    @BindView(R.id.edittext_password_login)
    EditText edittextPassword;

    @BindView(R.id.text_forgotPassword)
    TextView textviewForgotPassword;

    @BindView(R.id.text_new_register)
    TextView textviewNewRegister;
    @BindView(R.id.button_login)
    Button buttonLogin;

    View view;
    DBFireBaseAdapter dbHelper;

    /**
     * Source-retained int constants that serve as a typedef for the pending action. The values are
     * not in declaration order, and NONE is 4 rather than 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogInPendingAction {
        int NONE = 4;
        int GO_TO_SETTINGS = 1;
        int GO_TO_REVIEWS = 3;
        int CART_DETAILS_ORDER = 2;
        int GO_TO_ORDERS = 5;
        int OPEN_TO_REVIEW_LIST = 6;
        int GO_TO_ADDRESS_LIST = 7;
    }

    /**
     * Stays NONE unless the arguments carry a value; it is passed unchanged to register navigation
     * and to onUserLogInSucceed.
     */
    int logInPendingAction = LogInPendingAction.NONE;

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.login);
        }
    };

    public static LoginFragment newInstance(@LogInPendingAction int logInPendingAction) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PENDING_ACTION, logInPendingAction);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_PENDING_ACTION)) {
                logInPendingAction = getArguments().getInt(ARG_PENDING_ACTION);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // An exception at any step is printed and swallowed, so the view still opens; the steps
        // after the failing one are skipped.
        try {
            dbHelper = new DBFireBaseAdapter(getActivity());


            // getToken can return null before a token exists; the result is saved as it is and
            // later sent as device_id.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            Utility.showLog("token", "Refreshed token received", true);

            SharedPrefrences.saveToken(refreshedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_login_2;
    }

    /**
     * Card taps are also routed here, but they match no branch because the view is compared by
     * identity with the three bound fields. Their effect comes from the card handlers below.
     */
    @OnClick({R.id.button_login, R.id.text_new_register, R.id.text_forgotPassword,
            R.id.card_login, R.id.card_password, R.id.card_username})
    public void setClickEvent(View view) {
        if (view == buttonLogin) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        } else if (view == textviewNewRegister) {
            getFragmentListener().navigateToRegisterFragment(logInPendingAction);
        } else if (view == textviewForgotPassword) {
            getFragmentListener().navigateToForgotFragment();
        }
    }
    @OnClick(R.id.card_login)
    public void loginCardClicked(View view){
        // Forwards the card tap to the login button's own click listener.
        buttonLogin.performClick();
    }
    @OnClick(R.id.card_username)
    public void usernameCardClicked(View view){
        edittextUser.performClick();
    }
    @OnClick(R.id.card_password)
    public void passwordCardClicked(View view){
        edittextPassword.performClick();
    }


    /**
     * Parses the reply as a login response. Status 1 with a non-null id counts as success, and any
     * other reply shows the server message. If parsing or handling throws, the reply is parsed
     * again with a list as data only to read its message. If that also fails, a generic string is
     * shown while the fragment is attached.
     */
    @Override
    public void onLoginListner(String response) {
        try {

            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<LoginVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                LoginVO loginVO = (LoginVO) baseResponse.getData();
                if (loginVO.getId() != null) {
                    getUserDetails(loginVO);
                } else {

                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                }
            } else {

                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());

            }
        } catch (Exception e) {
            // Error responses carry a list instead of the login object
            try {
                BaseResponse<ArrayList> responseVO = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), responseVO.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }

            e.printStackTrace();
        }
    }

    /**
     * The login data is saved first and then read back to take the auth token, so the stored token
     * is whatever the preferences now hold. The cast requires HomeActivity as host. Order data is
     * reset before the listener learns that login succeeded.
     */
    private void getUserDetails(LoginVO loginVO) {
        SharedPrefrences.saveLoginData(getActivity(), loginVO);
        LoginVO loginData = SharedPrefrences.getLoginData(getActivity());
        SharedPrefrences.saveAuthToken(loginData.getToken());
        Utility.showLog("UserLogin", loginData + "", true);
        ((HomeActivity) getActivity()).setOrderData("");

            getFragmentListener().onUserLogInSucceed(logInPendingAction);

    }


    /**
     * Builds the request body from the form, the saved device token and a fixed platform name. It
     * passes that with the endpoint, key and IV constants and the saved auth token to the request
     * helper, which reports back through onLoginListner because this fragment is the callback.
     */
    public void onValidationSucceeded() {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        try {
            JSONObject jsonObject = new JSONObject();

            // The trimmed text is sent, as isValidate checks it.
            jsonObject.put("username", edittextUser.getText().toString().trim());
            // The password is sent untrimmed, which matches the exact-empty check in isValidate.
            jsonObject.put("password", edittextPassword.getText().toString());
            jsonObject.put("device_id", SharedPrefrences.getToken());
            jsonObject.put("device_type", "Android");
            String language;

            // Only Italian maps to it; every other locale sends de.
            if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            takeAWayServerRequest.getLoginDetails(getActivity(), this,
                    jsonObject, "https://login.shop.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own snackbar. The blank
     * check compares the raw text while the email check trims it, so a username made only of
     * spaces passes the first check and then goes to isValidEmail as an empty string.
     */
    boolean isValidate() {
        if (edittextUser.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextUser.getText().toString().trim())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_blank));
            return false;
        }

        return true;

    }


}
