/*
 * Shows the logged-in user's first name, last name, email and phone, and offers order history,
 * password update, logout and an edit toggle for the profile. When the view is created and
 * HomeActivity reports a login, the stored login data fills the fields. The edit icon switches
 * between editing and saving: a save sends the field values to the server, and onSettingsListner
 * writes them to local storage only on status 1. Logout asks for confirmation, sends the user id,
 * and on status 1 onLogOutListener clears the token, the login data and the order state held by
 * the application object, then navigates back. Each server call passes this fragment as its
 * callback and sends "it" or "de" as the language.
 */
package com.almevio.app.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Dialog.CustomAlertDialog;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.models.Settings;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class SettingsFragment extends HomeBaseFragment implements Settings.ISettingsModel, Login.ILogOutModel {
    public static final String TAG = "357542438";

    @BindView(R.id.button_logout)
    Button buttonLogout;
    @BindView(R.id.button_history)
    Button buttonHistory;
    @BindView(R.id.button_update_passwordSettings)
    Button buttonUpdatePassword;
    @BindView(R.id.edittext_f_name_setting)
    EditText edittextFirstNameSetting;
    @BindView(R.id.edittext_Lname_setting)
    EditText edittextLastNameSetting;
    @BindView(R.id.edittext_email_setting)
    EditText edittextEmailSettingss;
    @BindView(R.id.edittext_phone_setting)
    EditText ediitextphone;
    @BindView(R.id.image_editSettings)
    ImageView imageEditSettings;
    @BindView(R.id.button_add_address)
    Button buttonAddAddress;
    /**
     * Holds the stored login data read in onViewCreated; callUpdateSettings edits it in place, and
     * it is saved locally only after a successful update.
     */
    LoginVO loginVO;
    /**
     * One request object is reused for both the logout and the profile update calls.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    View view;
    CustomAlertDialog cdd;
    /**
     * Settings title with a back button and no options menu: the menu resource is 0 and hasMenu is
     * false.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_setting);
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

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        try {
            // The activity is cast to HomeActivity; any exception here, including from the cast,
            // is printed and the fields stay empty. Fields are filled only when the stored login
            // has an id.
            if (((HomeActivity) getActivity()).isUserLoggedIn()) {
                loginVO = SharedPrefrences.getLoginData(getActivity());
                if (loginVO.getId() != null) {
                    setValues();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Besides filling the four fields, this enables the edit icon, so editing is possible only
     * after valid login data has loaded.
     */
    void setValues() {
        edittextFirstNameSetting.setText(loginVO.getFirstname());
        edittextLastNameSetting.setText(loginVO.getLastname());
        edittextEmailSettingss.setText(loginVO.getEmail());
        ediitextphone.setText(loginVO.getMobile());
        imageEditSettings.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler serves all five buttons and tells them apart by comparing the clicked view with
     * each bound field.
     */
    @OnClick({R.id.button_history, R.id.button_logout, R.id.image_editSettings, R.id.button_update_passwordSettings, R.id.button_add_address})
    public void setClickEvent(View view) {
        if (view == buttonHistory) {
            Utility.hideKeyboard(getActivity());
            changeEnable(false);
            callShowHistory();
        } else if (view == buttonLogout) {
            Utility.hideKeyboard(getActivity());
            // Fields are disabled before the dialog appears and stay disabled whether the user
            // picks Yes or No.
            changeEnable(false);
            new AlertDialog.Builder(getContext()).setMessage(getString(R.string.alert_logout))
                    .setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The logout request is sent only after Yes; the dialog cannot be
                            // cancelled, so one of the two buttons must be chosen.
                            callLogOut();
                        }
                    }).setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();

        } else if (view == imageEditSettings) {
            try {
                // The icon's selected state marks edit mode. An unselected tap enables the fields
                // and selects it; a selected tap saves only if validation passes. With invalid
                // input the icon stays selected and the fields stay editable, so the user can
                // correct them.
                if (view.isSelected()) {
                    Utility.hideKeyboard(getActivity());
                    if (isValidate()) {
                        imageEditSettings.setSelected(false);
                        changeEnable(false);
                        callUpdateSettings();
                        view.setSelected(false);
                    }
                } else {
                    changeEnable(true);
                    view.setSelected(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == buttonUpdatePassword) {
            getFragmentListener().navigateToUpdatePasswordFragment();
        } else if (view == buttonAddAddress) {
            // Adding an address only shows a message dialog; no request is sent.
            Utility.showAlertBox(getContext(), "Under Development", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    void callShowHistory() {
        try {
            getFragmentListener().navigateToOrdersFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogInterface.OnClickListener logOutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            callLogOut();
        }
    };
    View.OnClickListener logListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callLogOut();
            if (cdd != null)
                cdd.dismiss();
        }
    };

    /**
     * The user id is read again from stored login data at call time, not from the loginVO field.
     */
    void callLogOut() {
        try {
            LoginVO loginData = SharedPrefrences.getLoginData(getActivity());

            JSONObject params = new JSONObject();
            params.put("user_id", loginData.getId());
            String language = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";

            takeAWayServerRequest.getLogOut(getActivity(), SettingsFragment.this, params, "https://api.shop.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and only the first failure is shown: an empty first name together with
     * an invalid email shows only the first-name error. The blank checks compare with "" exactly,
     * so text of only spaces passes them.
     */
    boolean isValidate() {
        if (edittextFirstNameSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_firstname_blank));
            return false;
        } else if (edittextLastNameSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_name_blank));
            return false;
        } else if (edittextEmailSettingss.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextEmailSettingss.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (ediitextphone.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_phone));
            return false;
        }

        return true;
    }

    /**
     * loginVO takes the new values before the request is sent, so the in-memory object changes
     * even if the server rejects the update; local storage changes only on status 1. The username
     * is always sent as "".
     */
    void callUpdateSettings() {
        try {
            loginVO.setEmail(edittextEmailSettingss.getText().toString());
            loginVO.setFirstname(edittextFirstNameSetting.getText().toString());
            loginVO.setLastname(edittextLastNameSetting.getText().toString());
            loginVO.setMobile(ediitextphone.getText().toString());

            JSONObject params = new JSONObject();
            params.put("id", loginVO.getId());
            params.put("username", "");
            params.put("mobile", ediitextphone.getText().toString());
            params.put("email", edittextEmailSettingss.getText().toString());
            params.put("firstname", edittextFirstNameSetting.getText().toString());
            params.put("lastname", edittextLastNameSetting.getText().toString());
            String language = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";


            takeAWayServerRequest.getSettingsUpdate(getActivity(), SettingsFragment.this, params, "https://api.shop.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles first name, last name and phone only; the email field is not touched here. Focus
     * moves to the first name in both directions.
     */
    void changeEnable(boolean enabled) {
        edittextFirstNameSetting.setEnabled(enabled);
        edittextFirstNameSetting.setFocusable(enabled);
        edittextFirstNameSetting.setFocusableInTouchMode(enabled);

        edittextLastNameSetting.setEnabled(enabled);
        edittextLastNameSetting.setFocusable(enabled);
        edittextLastNameSetting.setFocusableInTouchMode(enabled);
        ediitextphone.setEnabled(enabled);
        ediitextphone.setFocusable(enabled);
        ediitextphone.setFocusableInTouchMode(enabled);
        edittextFirstNameSetting.requestFocus();
    }

    /**
     * A status of 1 saves the edited loginVO; in every case the server message is shown in a
     * snackbar on the activity's content root.
     */
    @Override
    public void onSettingsListner(String response) {
        try {
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList>>() {
                    }
                            .getType());

            if (baseResponse.getStatus() == 1) {
                SharedPrefrences.saveLoginData(getActivity(), loginVO);
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            // This catch also runs when a step after parsing throws, so the reply is parsed again
            // to show its message. If that parse fails too, the fixed string is shown only while
            // the fragment is attached.
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response,
                        new TypeToken<BaseResponse<ArrayList>>() {
                        }
                                .getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    /**
     * On status 1 the auth token becomes "", an empty LoginVO replaces the stored login, the
     * application's order state is reset, and the activity goes back before the snackbar is shown.
     * Any other status only shows the server message.
     */
    @Override
    public void onLogOutListener(String response) {
        try {
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList>>() {
                    }
                            .getType());
            if (baseResponse.getStatus() == 1) {
                SharedPrefrences.saveAuthToken("");
                SharedPrefrences.saveLoginData(getActivity(), new LoginVO());
                clearAllByApplicationClas();
                getActivity().onBackPressed();
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response,
                        new TypeToken<BaseResponse<ArrayList>>() {
                        }
                                .getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }

    }

    /**
     * Resets the addresses, offers, apply data, special request, selected address and delivery
     * address id held by the application object. It then asks HomeActivity to delete the order and
     * clears the static offer title in CartDetailsFragment.
     */
    void clearAllByApplicationClas() {
        try {
            MintRoomApplication appData = ((MintRoomApplication) getActivity().getApplicationContext());
            appData.setAddressVOArrayList(new ArrayList<AddressVO>());
            appData.setAddressSelected(false);
            appData.setOffersVOArrayList(new ArrayList<>());
            appData.setAddressVOUpdate(new AddressVO());
            appData.setApplyVO(new ApplyVO());
            appData.setSpecialRequest("");
            appData.setSelectedAddressVO(new AddressVO());
            appData.setOrder_delivery_address_id("");
            appData.setAddressSelected(false);
            ((HomeActivity) getActivity()).deleteOrderWhenPlaced();
            ((MintRoomApplication) getActivity().getApplicationContext()).setSpecialRequest("");

            // This inner try keeps a failure while clearing the offer title from reaching the
            // outer catch; all earlier resets have already run by this point.
            try {
                CartDetailsFragment.offer_title = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
