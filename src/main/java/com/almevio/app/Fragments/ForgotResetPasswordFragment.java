/*
 * Completes a password reset. The user enters the code received, a new password and its
 * confirmation, and the submit button validates them before posting the code and new password with
 * a language code and the stored auth token. The answer returns through
 * onForgotResetPasswordListener of Login.IForgotResetPasswordModel. Status 1 shows a dialog whose
 * OK pops two back-stack entries; any other status shows the server's message in a snackbar. The
 * confirmation field is used only for validation and is never sent.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ForgotResetPasswordFragment extends HomeBaseFragment implements Login.IForgotResetPasswordModel {

    public static final String TAG = "365087292";
    @BindView(R.id.edittext_otp)
    EditText edittextOtp;
    @BindView(R.id.edittext_new_password)
    EditText edittextNewPassword;
    @BindView(R.id.edittext_confirm_passwoord)
    EditText edittextConfirmPassword;
    /**
     * Its click handling is set up in initView with a lambda rather than through a binding
     * annotation.
     */
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    public static ForgotResetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotResetPasswordFragment fragment = new ForgotResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads buttonSubmit, so binding has to happen first.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        buttonSubmit.setOnClickListener(v -> {
            if (isValidate()) {
                onResetPasswordCall();
            }
        });
    }

    private void onResetPasswordCall() {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        try {
            JSONObject jsonObject = new JSONObject();
            // The code and the password are sent untrimmed, exactly as typed.
            jsonObject.put("verification_code",edittextOtp.getText().toString());
            jsonObject.put("password",edittextNewPassword.getText().toString());
            String language;
            // Any language other than "it" is sent as "de", e.g. "fr" becomes "de".
            language = new LocaleManager(getActivity()).getLanguage().equals("it")?"it":"de";
            takeAWayServerRequest.getResetPassword(getActivity(), this, jsonObject, "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            // JSON or request failures are only logged, and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_forgot_reset_password;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Checks run in order and stop at the first failure, so one snackbar appears at a time. Both
     * length checks count trimmed text: "abc   " trims to 3 characters and fails the six-character
     * minimum. The final match test compares the untrimmed strings, so "secret1" and "secret1 "
     * are rejected as different.
     */
    boolean isValidate() {

        if (edittextOtp.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_otp));
            return false;
        } else if (edittextNewPassword.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_new_password));
            return false;
        } else if (edittextNewPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (edittextConfirmPassword.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_password));
            return false;
        } else if (edittextConfirmPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (!edittextNewPassword.getText().toString().equals(edittextConfirmPassword.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_password_not_matched));
            return false;
        }
        return true;
    }

    @Override
    public void onForgotResetPasswordListener(String response) {
        BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        // Only status 1 counts as success; any other value, including 0, shows the server's
        // message instead.
        if (baseResponse.getStatus() == 1) {
            showAlert(baseResponse.getMessage());
        } else {
            // Attached to the activity's content root rather than this fragment's view.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        }
    }

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        // Non-cancelable, with touch-outside also disabled, so the dialog can be left only through
        // OK.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The pops happen only after the user acknowledges the success message.
                        popUpFragments();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    // leaves both the reset and the forgot password screens
    private void popUpFragments(){
        // popBackStack is asynchronous: both calls are queued, and each removes the top entry when
        // the fragment manager runs it.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
