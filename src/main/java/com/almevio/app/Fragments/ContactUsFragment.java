/*
 * Contact form: it pre-fills name, email and phone from stored login data, validates the fields in
 * a fixed order, and sends the form as JSON through TakeAWayServerRequest.getContactUs. The
 * fragment is its own callback: onContactUsListener receives the raw JSON response, shows its
 * message in a snackbar and leaves the screen. Validation and submission start only from the
 * submit button. Most steps catch and print their exceptions instead of crashing.
 */
package com.almevio.app.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.GravityCompoundDrawable;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.ContactUsVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ContactUsFragment extends HomeBaseFragment implements ContactUsVO.IContactUsModel {

    public static final String TAG = "7775454";
    @BindView(R.id.edittext_email)
    EditText edittextEmail;
    @BindView(R.id.edittext_youname)
    EditText edittextFirstName;

    @BindView(R.id.edittext_phone)
    EditText edittextMobile;
    @BindView(R.id.edittext_subject)
    EditText edittextSubject;
    @BindView(R.id.edittext_message)
    EditText edittext_message;
    @BindView(R.id.button_submit_contact)
    Button buttonSubmit;
    View view;


    /**
     * The toolbar has a title and a back button but no menu; getMenuResource returns 0, in line
     * with hasMenu returning false.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.contactus_title);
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

    /**
     * The bundle stays empty; the form needs no arguments.
     */
    public static ContactUsFragment newInstance() {
        Bundle bundle = new Bundle();
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            ButterKnife.bind(this, view);
            // Initialised before setValues reads the login data and before submission reads the
            // auth token.
            SharedPrefrences.init(getActivity());

            // The message box's background drawable is wrapped in GravityCompoundDrawable and set
            // as its left compound drawable. Both drawables get the intrinsic size as bounds,
            // because setCompoundDrawables draws with bounds that are already set.
            Drawable drawableImage = getResources().getDrawable(R.drawable.edittext_bg_details);
            GravityCompoundDrawable gravityCompoundDrawable = new GravityCompoundDrawable(drawableImage);
            drawableImage.setBounds(0, 0, drawableImage.getIntrinsicWidth(), drawableImage.getIntrinsicHeight());
            gravityCompoundDrawable.setBounds(0, 0, drawableImage.getIntrinsicWidth(), drawableImage.getIntrinsicHeight());
            edittext_message.setCompoundDrawables(gravityCompoundDrawable, null, null, null);
            // A failure anywhere above, including in binding, skips setValues and leaves the form
            // empty.
            setValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    void setValues() {
        try {
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            // Pre-fills only for a stored login with an id. A missing last name becomes a space,
            // so a first name alone is followed by two spaces and still passes the name check.
            if (loginVO != null && loginVO.getId() != null) {
                edittextFirstName.setText(loginVO.getFirstname() + " " + (loginVO.getLastname() != null ? loginVO.getLastname() : " "));
                edittextEmail.setText(loginVO.getEmail());
                edittextMobile.setText(loginVO.getMobile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.button_submit_contact)
    public void setClickEvent(View v) {
        // @OnClick binds only button_submit_contact; the comparison also ignores calls made with
        // any other view.
        if (v == buttonSubmit) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        }
    }

    /**
     * Stops at the first problem, shows one snackbar for it and returns false. The order is name,
     * empty email, email format, phone, subject, message. Text made only of spaces is not equal to
     * "", so it passes.
     */
    boolean isValidate() {
        if (edittextFirstName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_name));
            return false;
        } else if (edittextEmail.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_email));
            return false;
        } else if (!Utility.isValidEmail(edittextEmail.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextMobile.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_phone));
            return false;
        } else if (edittextSubject.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_subject));
            return false;
        } else if (edittext_message.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_message));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Builds the request body from the current field text under the keys name, email, subject,
     * message and mobile.
     */
    public void onValidationSucceeded() {
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", edittextFirstName.getText().toString());
            jsonObject.put("email", edittextEmail.getText().toString());
            jsonObject.put("subject", edittextSubject.getText().toString());
            jsonObject.put("message", edittext_message.getText().toString());
            jsonObject.put("mobile", edittextMobile.getText().toString());
            String language;
            LocaleManager localeManager = new LocaleManager(getActivity());
            // Any language other than "it" is sent as "de".
            if (localeManager.getLanguage().equals("it")) {
                language = "it";

            } else {
                language = "de";

            }
            // Passes this fragment as the callback, so the response arrives in
            // onContactUsListener. The token key, IV and stored auth token go along with the
            // request.
            takeAWayServerRequest.getContactUs(getActivity(), this, jsonObject, "https://ordering.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the server's message is shown and onBackPressed closes the form. If anything
     * throws, the same parse is tried again only to show the message without leaving. If that also
     * fails, a generic error string is shown, but only while the fragment is attached.
     */
    @Override
    public void onContactUsListener(String json) {
        try {
            Type type = new TypeToken<BaseResponse<ArrayList>>() {
            }.getType();
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(json, type);
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            getActivity().onBackPressed();
        } catch (Exception e) {
            try {
                Type type = new TypeToken<BaseResponse<ArrayList>>() {
                }.getType();
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(json, type);
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_contact_us11;
    }
}
