/*
 * Lets a signed-in user change their password: three fields are checked locally, then sent with
 * the stored user id to the server, and the reply is shown as a snackbar. A button click hides the
 * keyboard and runs isValidate, whose checks stop at the first failure; only if all pass does
 * onValidationSucceeded build and send the request. onUpdatetPasswordListener receives the reply
 * and leaves the screen on success.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class UpdatePasswordFragment extends BaseFragment implements Login.IUpdatePasswordModel {
    public static final String TAG = "106544562524";

    @BindView(R.id.edittext_old_password)
    EditText edittextOldPassword;
    @BindView(R.id.edittext_new_password)
    EditText edittextNewPassword;
    @BindView(R.id.edittext_confirm_passwoord)
    EditText edittextConfirmPasswoord;
    @BindView(R.id.button_update_password)
    Button buttonUpdatePassword;

    View view;

    public static UpdatePasswordFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_update_password;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.update_password_);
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

    @OnClick({R.id.button_update_password})
    public void setClickEvent(View view) {
        // The identity check means any other view passed to this method is ignored.
        if (view == buttonUpdatePassword) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        }
    }

    /**
     * Checks run in order and report only the first failure. Example: new "abc12" with confirm
     * "abc12" passes both blank checks but fails the length check, since 5 < 6.
     */
    boolean isValidate() {
        if (edittextOldPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_old_pass_blank));
            return false;
        }
        if (edittextNewPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_new_pass_blank));
            return false;
        }
        // Length is measured after trim, so "  12345  " counts as 5 and fails, while the blank
        // checks use the untrimmed text, so "   " gets past them and is caught here.
        if (edittextNewPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        }
        if (edittextConfirmPasswoord.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_pass_blank));
            return false;
        }
        if (edittextConfirmPasswoord.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        }
        // Compared untrimmed, so "secret1 " and "secret1" do not match.
        if (!edittextNewPassword.getText().toString().equals(edittextConfirmPasswoord.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_match));
            return false;
        }
        return true;
    }


    public void onValidationSucceeded() {
        try {
            // The user id comes from the login data kept in preferences.
            LoginVO loginVo = SharedPrefrences.getLoginData(getActivity());
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            // All three fields are sent untrimmed, exactly as typed.
            jsonObject.put("oldPassword", edittextOldPassword.getText().toString());
            jsonObject.put("password", edittextNewPassword.getText().toString());
            jsonObject.put("verifyPassword", edittextConfirmPasswoord.getText().toString());
            jsonObject.put("user_id", loginVo.getId());
            String language;
            // Only Italian is passed through; every other locale sends "de".
            if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            // This fragment is passed as the callback, so the reply comes back in
            // onUpdatetPasswordListener.
            takeAWayServerRequest.getUpdatePassword(getActivity(), this, jsonObject,
                    "https://api.takeout.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onUpdatetPasswordListener(String response) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            // On status 1 the message is shown and the screen closes through the activity's back
            // handling; any other status only shows the message and keeps the form.
            if (baseResponse.getStatus() == 1) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            // On a failure the same parse is tried again just to show its message; if that fails
            // too, a generic string is shown only while the fragment is attached.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }
}
