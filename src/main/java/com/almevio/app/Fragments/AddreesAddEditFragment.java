/*
 * Shows a form for creating or editing a delivery address and sends it to the server. The caller
 * sets isEdit, and addressVO for edits, before the view is created. onViewCreated binds the
 * fields, picks the button label and fills the form from addressVO. Pressing the button runs
 * savedAddress, which checks the five fields in order, builds a JSON body and sends a create or
 * update request with this fragment as the callback. The matching listener parses the reply and
 * either shows a toast and goes back on status 1 or shows an alert.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Implements both the create and the update callback, so one instance receives the reply to
 * whichever request savedAddress sent.
 */
public class AddreesAddEditFragment extends HomeBaseFragment implements Address.IDeliveryAddressCreateModel, Address.IDeliveryAddressUpdateModel {
    public static final String TAG = "365087289";
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edAddress1)
    EditText edAddress1;
    @BindView(R.id.edAddress2)
    EditText edAddress2;
    @BindView(R.id.edPostCode)
    EditText edPostCode;
    @BindView(R.id.edMobile)
    EditText edMobile;
    @BindView(R.id.buttonSelectAddress)
    Button buttonSelectAddress;

    /**
     * Chooses between create and update; onViewCreated and savedAddress both read it, so set it
     * before the view is created.
     */
    public boolean isEdit = false;
    /**
     * Address being edited; its id becomes the id key of the update body. If isEdit is true and
     * this is null, the form starts empty and savedAddress returns without sending anything.
     */
    public AddressVO addressVO = null;
    /**
     * Notified from onDetach, so the owner has to set it before the fragment detaches.
     */
    public IDestroyFragment iDestroyFragment;

    /**
     * The argument bundle stays empty; edit mode and the address are passed through the public
     * fields instead.
     */
    public static AddreesAddEditFragment newInstance() {
        Bundle args = new Bundle();
        AddreesAddEditFragment fragment = new AddreesAddEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_addrees_add_edit;
    }

    /**
     * Toolbar with a back button and the address_ver title; hasMenu is false, so getMenuResource
     * returns 0 for no menu resource.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.address_ver);
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }
    };


    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the listener and the setText calls below use the
        // bound fields.
        ButterKnife.bind(this, view);
        buttonSelectAddress.setOnClickListener(v -> savedAddress());
        if (isEdit) {
            buttonSelectAddress.setText(getString(R.string.address_aktual));
        } else {
            buttonSelectAddress.setText(getString(R.string.address_hinzu));
        }


        // Each field is filled only when its value is non-null, and concatenation with "" turns
        // the value into text for setText.
        if (isEdit && addressVO != null) {
            if (addressVO.getName() != null)
                edName.setText("" + addressVO.getName());
            if (addressVO.getAddress1() != null)
                edAddress1.setText("" + addressVO.getAddress1());
            if (addressVO.getAddress2() != null)
                edAddress2.setText("" + addressVO.getAddress2());
            if (addressVO.getPostcode() != null)
                edPostCode.setText("" + addressVO.getPostcode());
            if (addressVO.getMobile() != null)
                edMobile.setText("" + addressVO.getMobile());
        }
    }

    /**
     * Checks stop at the first failure and show one snackbar, so no request goes out unless every
     * check passes; the trimmed values are what get sent.
     */
    private void savedAddress() {
        String name = edName.getText().toString().trim();
        String address1 = edAddress1.getText().toString().trim();
        String address2 = edAddress2.getText().toString().trim();
        String postCode = edPostCode.getText().toString().trim();
        String mobile = edMobile.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_address_holder_name));
        } else if (TextUtils.isEmpty(address1)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_street_address));
        } else if (TextUtils.isEmpty(address2)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_full_address));
        } else if (TextUtils.isEmpty(postCode)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_area_pincode));
        } else if (TextUtils.isEmpty(mobile)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_phone_no));
        } else if (mobile.length() < 10 || mobile.length() > 12) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_valid_phone_no));
        } else {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            // The stored login supplies user_id for both the create and the update body.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            if (!isEdit) {
                // A JSONException is only printed, and the request still goes out with whatever
                // keys were put before it.
                try {
                    jsonObject.put("name", "" + name);
                    jsonObject.put("address1", "" + address1);
                    jsonObject.put("address2", "" + address2);
                    jsonObject.put("user_id", "" + loginVO.getId());
                    jsonObject.put("postcode", "" + postCode);
                    // google_address repeats the street line from address1.
                    jsonObject.put("google_address", "" + address1);
                    jsonObject.put("mobile", "" + mobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a locale language of exactly "it" sends "it"; every other language, English
                // included, sends "de".
                String lang = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
                // The reply arrives in onDeliveryAddressCreateListener because this fragment is
                // passed as the callback.
                takeAWayServerRequest.getDeliveryAddressCreate(getActivity(), this, jsonObject, "https://api.shop.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,
                        SharedPrefrences.getAuthToken(), lang);
            } else {
                // An edit with no loaded address ends here with no message and no request.
                if (addressVO == null)
                    return;
                try {
                    // The update body matches the create body except for this leading id key.
                    jsonObject.put("id", "" + addressVO.getId());
                    jsonObject.put("name", "" + name);
                    jsonObject.put("address1", "" + address1);
                    jsonObject.put("address2", address2);
                    jsonObject.put("user_id", "" + loginVO.getId());
                    jsonObject.put("postcode", "" + postCode);
                    jsonObject.put("google_address", "" + address1);
                    jsonObject.put("mobile", "" + mobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String lang = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
                takeAWayServerRequest.getDeliveryAddressUpdate(getActivity(), this, jsonObject, "https://api.shop.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,
                        SharedPrefrences.getAuthToken(), lang);
            }
        }
    }

    @Override
    public void onDeliveryAddressCreateListener(String baseResponce) {
        try {
            BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(baseResponce, new TypeToken<BaseResponse<Object>>() {}.getType());
            if (baseResponse.getStatus() == 1) {
                showToast("" + baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            }
        } catch (Exception e) {
            // Any exception in the block above, even one thrown after a good parse, leads to a
            // second parse just to show the message. If that also fails, the generic etwas alert
            // is shown, but only while the fragment is added, since getString needs an attached
            // fragment.
            try {
                BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(baseResponce, new TypeToken<BaseResponse<Object>>() {}.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), addressAdEditListener);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, after the superclass has detached, whether or not a request was
        // sent.
        iDestroyFragment.destroyPreviewsFragment();
    }

    @Override
    public void onDeliveryAddressUpdateListener(String baseResponce) {
        try {
            BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(baseResponce, new TypeToken<BaseResponse<Object>>() {}.getType());
            if (baseResponse.getStatus() == 1) {
                showToast("" + baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            }
        } catch (Exception e) {
            try {
                BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(baseResponce, new TypeToken<BaseResponse<Object>>() {}.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), addressAdEditListener);
            }
            e.printStackTrace();
        }
    }

    /**
     * The alerts' button listener has an empty onClick, so pressing it starts no further action
     * from this fragment.
     */
    DialogInterface.OnClickListener addressAdEditListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };
}
