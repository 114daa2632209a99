/*
 * Collects a star rating, a subject and a comment and submits them as a review for the
 * application's current branch. A submit click hides the keyboard, runs isValidate, builds a JSON
 * body with the branch and user ids, and sends it through TakeAWayServerRequest with this dialog
 * as the listener. The server's answer comes back in onReviewsCreateListner, which shows its
 * message and, on the thank-you message, dismisses and calls the OnMyDialogResult callback. The
 * close button only dismisses.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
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

public class DialogReviews extends Dialog implements Reviews.IReviewsCreateModel {

    private Activity activity;
    @BindView(R.id.edittext_comments)
    EditText edittextComments;
    @BindView(R.id.edittext_subject)
    EditText edittextSubject;
    @BindView(R.id.button_submit_review)
    Button buttonSubmitReview;
    @BindView(R.id.button_close_review)
    ImageButton buttonCloseReview;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    OnMyDialogResult mDialogResult; // the callback


    public DialogReviews(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_review);
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.button_submit_review, R.id.button_close_review})
    public void onClick(View view) {
        if (view == buttonSubmitReview) {
            Utility.hideKeyboard(activity);
            try {
                // When a check fails, isValidate has already shown the reason, so nothing is sent.
                if (isValidate()) {
                    try {
                        // If the stored login or the application's branch is null, the id lookup
                        // below throws, the exception is printed and no request is sent.
                        LoginVO loginVO = SharedPrefrences.getLoginData(activity);
                        BranchesViewVO branchesViewVO = ((MintRoomApplication) activity.getApplicationContext()).getBranchesViewVO();
                        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("branch_id", branchesViewVO.getId());
                        jsonObject.put("user_id", loginVO.getId());
                        // The rating float goes out as text, e.g. 3.5 stars becomes "3.5".
                        jsonObject.put("rating", String.valueOf(ratingbar.getRating()));
                        jsonObject.put("review_subject", edittextSubject.getText().toString());
                        jsonObject.put("review_text", edittextComments.getText().toString());

                        // Any device language other than Italian is sent as German, e.g. "en"
                        // gives "de".
                        String lang = new LocaleManager(activity).getLanguage().equals("it") ? "it" : "de";

                        // This dialog is passed as the listener, and the reply is handled in
                        // onReviewsCreateListner.
                        takeAWayServerRequest.getReviewsCreate(activity, this, jsonObject, "https://api.backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (view == buttonCloseReview) {
            dismiss();
        }
    }

    /**
     * Checks run in the order rating, comments, subject, and only the first failure is reported,
     * in a snackbar on the activity's content_frame_full view. Text is compared with the empty
     * string as it stands, so a field of spaces passes.
     */
    boolean isValidate() {
        if (ratingbar.getRating() <= 0) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_star_rating));
            return false;
        } else if (edittextComments.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_comments));
            return false;
        } else if (edittextSubject.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_subject));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        try {
            super.setOnDismissListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback runs only after a submission the server answers with the thank-you message.
     */
    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult {
        void finish();
    }

    @Override
    public void onReviewsCreateListner(String response) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), baseResponse.getMessage());

            // Success is recognised only by the message matching the localized thanks_for_review
            // string; any other message leaves the dialog open for another try.
            if (baseResponse.getMessage().equals(activity.getString(R.string.thanks_for_review))) {
                dismiss();
                // With no callback set, this throws after the dismiss, and the catch below then
                // shows the message again.
                mDialogResult.finish();
            }
        } catch (Exception e) {
            // The response is parsed again and its message shown on android.R.id.content. If
            // parsing itself was what failed, the generic message is shown instead.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(activity.findViewById(android.R.id.content), baseResponse.getMessage() + "");
            } catch (Exception e1) {
                Utility.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.etwas));
            }
            e.printStackTrace();
        }

    }
}
