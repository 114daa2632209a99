/*
 * Collects sign-up details on a form, checks them locally, sends them as a JSON request and reacts
 * to the server's reply. A click on the create-account button runs isValidate, which stops at the
 * first failing field and shows a snackbar. Only when every check passes does
 * onValidationSucceeded build the request. The server request object then calls back into
 * onSignUpListener with the raw response. A successful reply with a user id is stored as login
 * data and auth token, and the host is told to resume the pending action read in onCreate. The
 * push token fetched in onViewCreated is saved first so the request can send it as device_id.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class RegisterFragment extends HomeBaseFragment implements Login.ISignUpModel {

    public static final String TAG = "8972685524";
    /**
     * Bundle key under which newInstance stores the pending action id and onCreate reads it back.
     */
    public static final String ARG_PENDING_ACTION = "5^YYBB#";
    View view;
    @BindView(R.id.button_create_account)
    Button buttonCreateAccount;
    @BindView(R.id.edittext_firstname)
    EditText edittextFirstName;
    @BindView(R.id.edittext_lastname)
    EditText edittextLastName;
    @BindView(R.id.edittext_email)
    EditText edittextEmail;
    @BindView(R.id.edittext_password)
    EditText edittextPassword;
    @BindView(R.id.edittext_confirmPass)
    EditText edittextConfirmPass;
    @BindView(R.id.edittext_mobile)
    EditText edittextMobile;
    @BindView(R.id.check_box_terms)
    CheckBox check_box_terms;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    /**
     * This is the action to resume after registration. It stays NONE unless the arguments carry
     * ARG_PENDING_ACTION.
     */
    int logInPendingAction = LoginFragment.LogInPendingAction.NONE;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_register;
    }

    /**
     * Puts actionId into the fragment arguments so onCreate can restore it. Arguments survive the
     * fragment being recreated by the system, which a constructor parameter would not.
     */
    public static RegisterFragment newInstance(int actionId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PENDING_ACTION, actionId);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the default of NONE when the fragment was created without
        // newInstance.
        if (getArguments() != null && getArguments().containsKey(ARG_PENDING_ACTION)) {
            logInPendingAction = getArguments().getInt(ARG_PENDING_ACTION);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before manageClicks, which dereferences tv_privacy_policy. It also
        // wires the create-account click to setClickEvent.
        ButterKnife.bind(this, view);

        // The token may be null if Firebase has not issued one yet. It is saved as it is and read
        // back as device_id in onValidationSucceeded.
        String token = FirebaseInstanceId.getInstance().getToken();
        Utility.showLog("token", "Refreshed token:" + token, true);
        SharedPrefrences.saveToken(token);
        manageClicks();
    }

    private void manageClicks() {
        tv_privacy_policy.setOnClickListener((View v) -> {

            // Opens the about-us screen with true passed to its constructor. It uses add rather
            // than replace, so it is layered over the form, and it is pushed on the back stack so
            // Back returns to the form.
            AboutUsFragment fragment = new AboutUsFragment(true);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame_full, fragment, "7775454")
                    .addToBackStack("7775454")
                    .commit();

        });
    }

    /**
     * Toolbar setup read by the base fragment: a register title, a back button and no menu, so the
     * menu resource is 0.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return getString(R.string.register);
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
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @OnClick({R.id.button_create_account})
    public void setClickEvent(View view) {
        // Only the create-account button is routed here. The keyboard is hidden before validation,
        // whatever its result.
        if (view == buttonCreateAccount) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        }
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure, showing exactly
     * one snackbar. The order is first name, last name, mobile (blank, then format), email (blank,
     * then format), password, confirmation, match, then the terms box. For example, an empty first
     * name together with a bad email reports only the first-name error.
     */
    boolean isValidate() {
        if (edittextFirstName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_firstname_blank));
            return false;
        } else if (edittextLastName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_lastname_blank));
            return false;
        } else if (edittextMobile.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_contact_blank));
            return false;
        } else if (!Utility.isValidMobile(edittextMobile.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_contact));
            return false;
        } else if (edittextEmail.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextEmail.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_blank));
            return false;
        } else if (edittextPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (edittextConfirmPass.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confpassword_blank));
            return false;
        } else if (edittextConfirmPass.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (!edittextPassword.getText().toString().equals(edittextConfirmPass.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_match));
            return false;
        } else if (!check_box_terms.isChecked()) {
            Utility.showSnackbar(getView(), getString(R.string.data_poli));
            return false;
        }
        return true;
    }

    /**
     * Builds the sign-up JSON from the form fields and passes it to the server request together
     * with the key, IV, stored auth token and language. The reply arrives later through
     * onSignUpListener, because this fragment is passed as the listener. If an exception is thrown
     * before getSignUpDetails, no request is sent and the exception is only printed.
     */
    public void onValidationSucceeded() {
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("firstname", edittextFirstName.getText().toString());
            jsonObject.put("lastname", edittextLastName.getText().toString());
            jsonObject.put("email", edittextEmail.getText().toString());
            jsonObject.put("mobile", edittextMobile.getText().toString());
            jsonObject.put("password", edittextPassword.getText().toString());
            jsonObject.put("confirmPassword", edittextConfirmPass.getText().toString());
            // This is the Firebase token saved in onViewCreated. It is null if none had been
            // issued then.
            jsonObject.put("device_id", SharedPrefrences.getToken());
            jsonObject.put("device_type", "Android");
            LocaleManager localeManager = new LocaleManager(getActivity());
            // Language sent with the request is "it" only when the app locale is Italian. Every
            // other locale, for example "en", is sent as "de".
            String lang = "de";
            if (localeManager.getLanguage().equals("it")) {
                lang = "it";
            }

            takeAWayServerRequest.getSignUpDetails(getActivity(),
                    this,
                    jsonObject,
                    "https://login.orderapp.example/manage/api/",
                    Utils.TOKENKEY,
                    Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the reply as a BaseResponse holding a LoginVO. Status 1 with a non-null id counts as
     * success; status 1 without an id, or any other status, only shows the server message. If
     * parsing or handling throws, the reply is parsed again with list data so its message can
     * still be shown. If that also fails, a generic text is shown, but only while the fragment is
     * attached, because getString needs a context.
     */
    @Override
    public void onSignUpListener(String response) {

        try {

            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<LoginVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                if (((LoginVO) baseResponse.getData()).getId() != null) {
                    SharedPrefrences.saveLoginData(getActivity(), (LoginVO) baseResponse.getData());
                    // The auth token is read back from the login data just saved, so later
                    // requests that send getAuthToken carry the new account's token.
                    SharedPrefrences.saveAuthToken(SharedPrefrences.getLoginData(getActivity()).getToken());
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            baseResponse.getMessage());
                    // Passes the pending action from the arguments to the host so it can continue
                    // after registration. The value is NONE when none was given.
                    getFragmentListener().onUserRegistrationSucceed(logInPendingAction);
                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            baseResponse.getMessage());
                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                        baseResponse.getMessage());

            }
        } catch (Exception e) {
            try {
                // Second attempt with an ArrayList data type, so a reply whose data is a list can
                // still yield its message.
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                        baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }
}
