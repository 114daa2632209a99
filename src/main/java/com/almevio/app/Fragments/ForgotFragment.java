/*
 * Runs the forgot-password request. A click on the forgot button checks for a non-empty, valid
 * e-mail, hides the keyboard, and sends the address to the server with a language code and the
 * stored auth token. The answer arrives through onForgotPasswordListener from
 * Login.IForgotPasswordModel. A status of 1 shows a non-cancelable dialog whose OK button leads to
 * the reset-password screen; any other status shows the server's message in a snackbar.
 */
package com.almevio.app.Fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;

public class ForgotFragment extends HomeBaseFragment implements Login.IForgotPasswordModel {

    public static final String TAG = "36544636564";
    @BindView(R.id.button_forgot)
    Button buttonForgot;
    @BindView(R.id.edittext_username_forgot)
    EditText edittextUsernameForgot;
    View view;

    public static ForgotFragment newInstance() {
        Bundle args = new Bundle();
        ForgotFragment fragment = new ForgotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler =
            new BaseFragment.ToolbarMenuHandler() {

                @Override
                public boolean hasToolbar() {
                    return true;
                }

                @Override
                public boolean hasMenu() {
                    return false;
                }

                @Override
                public boolean hasBackButton() {
                    return true;
                }

                @Override
                public int getToolbarId() {
                    return R.id.toolbar;
                }

                @Override
                public int getMenuResource() {
                    return 0;
                }

                @Override
                public String getToolbarTitle() {
                    return getString(R.string.forgot_password);
                }
            };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private void initView() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_forgot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * v == buttonForgot compares identity, so only the bound button instance passes; the generated
     * binding hands over exactly that view.
     */
    @OnClick(R.id.button_forgot)
    public void setClickEvent(View v) {
        if (v == buttonForgot) {
            if (isValidate()) {
                onForgotPasswordCall();
            }
        }
    }

    void onForgotPasswordCall() {
        // Runs before the request is built, acting on whichever view in the activity currently has
        // focus.
        hideKeyboard(getActivity());
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        try {
            JSONObject jsonObject = new JSONObject();
            // The field is sent as typed, without trimming, under the login_or_email key.
            jsonObject.put("login_or_email", edittextUsernameForgot.getText().toString());
            String language;
            // Only Italian keeps its own code; any other locale, e.g. "en", is sent as "de".
            language = new LocaleManager(getActivity()).getLanguage().equals("it")?"it":"de";
            takeAWayServerRequest.getForgotPasswordDetails(getActivity(), this, jsonObject, "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            // JSON or request errors are only logged, and the user gets no message in that case.
            e.printStackTrace();
        }
    }


    /**
     * Stops at the first failure, so only one snackbar shows. The blank test uses the raw text and
     * the e-mail test uses the trimmed text, so input made only of spaces passes the first test
     * and then fails the second with the e-mail error.
     */
    boolean isValidate() {

        if (edittextUsernameForgot.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_login_or_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextUsernameForgot.getText().toString().trim())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        }
        return true;
    }

    @Override
    public void onForgotPasswordListener(String response) {
        // The response string is parsed into a generic BaseResponse, and only its status and
        // message are read.
        BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        if (baseResponse.getStatus() == 1) {
            showAlert(baseResponse.getMessage());
        } else {
            // The snackbar is attached to the activity's content root instead of this fragment's
            // view.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        }
    }

    /**
     * Static, so it needs only an activity. When nothing has focus, a new detached View is created
     * so the call always has a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showAlert(String msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
        alertbox.setTitle(getString(R.string.app_name));
        // setCancelable(false) together with setCanceledOnTouchOutside(false) means the dialog
        // closes only through OK, so the reset screen always follows the success message.
        alertbox.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getFragmentListener().navigateToForgotResetPasswordFragment();
                    }
                });
        AlertDialog alert = alertbox.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}
