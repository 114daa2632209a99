/*
 * Collects a star rating, a subject and a comment and sends them as one create-review request,
 * together with the logged-in user's id and the current branch's id. The submit click checks the
 * three inputs in order and stops at the first one that fails. Only when all three pass does it
 * build the JSON parameters and hand them to the server request object, with this fragment as the
 * callback. The reply is parsed in onReviewsCreateListner. A status of 1 notifies the fragment
 * listener and then shows a blocking dialog whose OK button goes back. The view fields can be used
 * only after onViewCreated has bound them.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Form for posting a star rating, a subject and a comment for the current branch. The
 * server's reply comes back through onReviewsCreateListner.
 */
public class AddReviewFragment extends HomeBaseFragment implements Reviews.IReviewsCreateModel {



    public final static String TAG="8768766456";

    /**
     * Filled by ButterKnife.bind in onViewCreated and null before that, so onSubmitClick cannot
     * run before the view exists.
     */
    @BindView(R.id.edittext_comments)
    EditText edittext_comments;
    @BindView(R.id.edittext_title)
    EditText edittext_title;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    /**
     * The Bundle is empty, so callers pass nothing in and every instance starts with a blank form.
     */
    public static AddReviewFragment newInstance() {
        Bundle bundle = new Bundle();
        AddReviewFragment fragment = new AddReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the rating bar and the two text fields and wires the submit button's click to
        // onSubmitClick.
        ButterKnife.bind(this, view);
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Toolbar settings for this screen give a back button and a title but no menu, which is why
     * getMenuResource returns 0.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_reviews);
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }
    };

    /**
     * Checks run in order: rating, subject, then comment. Each failure shows a snackbar and returns
     * before any request is built.
     */
    @OnClick(R.id.button_submit)
    public void onSubmitClick() {
        float rating = ratingbar.getRating();
        // Zero stars counts as no rating, while any positive value, even half a star, passes.
        if (rating <= 0.0) {
            Utility.showSnackbar(getView(), getString(R.string.error_star_rating));
            return;
        }
        // Trimming first means a subject of only spaces is treated as empty.
        String subject = edittext_title.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            Utility.showSnackbar(getView(), getString(R.string.error_subject));
            return;
        }
        String message = edittext_comments.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            Utility.showSnackbar(getView(), getString(R.string.error_comments));
            return;
        }
        Utility.hideKeyboard(getActivity());



        // Any exception here, from the login data, the branch or the JSON, is only printed, and
        // the form shows no error.
        try {
            LoginVO loginVo = SharedPrefrences.getLoginData(getActivity());
            // The branch is held by the application object, so this cast needs the application
            // context to be a MintRoomApplication.
            BranchesViewVO branchesView = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO();
            TakeAWayServerRequest mTakeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject params = new JSONObject();
            params.put("branch_id", branchesView.getId());
            params.put("user_id", loginVo.getId());
            // The rating is read again from the bar and sent as text, so 3.5 stars becomes "3.5".
            params.put("rating", String.valueOf(ratingbar.getRating()));
            params.put("review_subject", subject);
            params.put("review_text", message);


            // The server only accepts Italian or German; anything else falls back to German
            LocaleManager localeManager = new LocaleManager(getActivity());
            String language = "de";
            if (localeManager.getLanguage().equals("it")) {
                language = "it";
            }
            // Passing this as the callback routes the server's reply to onReviewsCreateListner.
            // The token key, the IV and the saved auth token are sent along with the parameters
            // and the chosen language.
            mTakeAWayServerRequest.getReviewsCreate(getActivity(), this, params, "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onReviewsCreateListner(String response) {
        try {
            // The data part is typed as a raw ArrayList because only the status and the message
            // are read here.
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            // Any status other than 1 leaves the form open and shows no message.
            if (baseResponse.getStatus() == 1)
            {

                // The listener is told first and the dialog is shown after it, so the screen
                // closes only when the user taps OK.
                getFragmentListener().onReviewAddedSuccessfully();
                showAlert();


            }

        } catch (Exception e) {
            // If parsing or the success path throws, the reply is parsed again to show the
            // server's own message. If that also fails, a fixed error string is shown instead.
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), "" + baseResponse.getMessage());
            } catch (Exception e1) {
                // getString needs the fragment to be attached, so the fallback message is skipped
                // once the fragment has been removed.
                if (isAdded())
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.etwas));
            }
            e.printStackTrace();
        }




    }
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));

        // Turning off both cancel paths means the dialog can only be left through OK, whose
        // handler dismisses it and then goes back.
        builder.setMessage(getString(R.string.alert_prufung)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_review;
    }


}
