/*
 * Shows a card-entry dialog that checks the typed fields, charges the card through
 * CardPaymentProcessor, and then reports the payment to the shop backend. A save tap runs onClick,
 * then isValidate, then saveForm and saveCreditCard. The processor's callback stores the payment
 * id and calls callDataGetThroughStripe, and the backend's reply arrives in onOrderUpdateListner.
 * The application object holds shared state: onCreate marks it unpaid, a successful charge marks
 * it paid and stores the token, and a confirmed reply sets payment done before dismissing. The
 * caller hears the outcome through StripeOnMyDialogResult, so setDialogResult must be called
 * before the dialog can be dismissed.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Models.StripePaymentForm;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.language.LocaleManager;
import com.almevio.payment.CardPaymentProcessor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.UpdateResponseVO;
import takeaway.com.takeawaydomainframework.dao.UpdateStripeVO;

public class DialogStripe extends Dialog implements StripePaymentForm, Orders.IOrdersUpdateModel {
    /**
     * Decoded publishable key, filled by onCreate; onClick attempts no charge while it is null or
     * empty. Because it is static, every instance shares it, and it is overwritten each time a
     * dialog is created.
     */
    public static String PUBLISHABLE_KEY = "";
    /**
     * Base64-encoded publishable key, read from the preferences in {@link #onCreate(Bundle)}.
     */
    public static String PUBLISHABLE_KEY_ENCODED = "";
    /**
     * Base64-encoded secret key, read from the preferences in {@link #onCreate(Bundle)}.
     */
    public static String SECRET_KEY_ENCODED = "";
    /**
     * Decoded secret key, set in onCreate and copied into the backend request by
     * callDataGetThroughStripe.
     */
    public static String SECRET_KEY = "";
    private static final String CURRENCY_UNSPECIFIED = "Unspecified";
    @BindView(R.id.save)
    Button saveButton;
    @BindView(R.id.edittext_number)
    EditText cardNumber;
    @BindView(R.id.edittext_cvc)
    EditText cvc;
    @BindView(R.id.edittext_exp_month)
    EditText monthSpinner;
    @BindView(R.id.edittext_exp_year)
    EditText yearSpinner;
    @BindView(R.id.button_close_address)
    ImageButton buttonClose;

    StripeOnMyDialogResult mDialogResult;
    ProgressDialog progressDialog;
    /**
     * Payment id from a successful charge; it stays empty until the processor callback reports
     * isPaid.
     */
    String token_Id = "";
    /**
     * Callback to the owner: finish receives the backend's thank-you message on success, or the
     * text of R.string.back when the dialog closes before payment is done.
     */
    public interface StripeOnMyDialogResult {
        void finish(String message);
    }

    /**
     * Host activity, used for strings, snackbar target views, hiding the keyboard, alerts and
     * reaching the application object.
     */
    private Activity activity;


    public DialogStripe(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions here are only printed, so the dialog still opens even if binding or key
        // decoding fails.
        try {
            setContentView(R.layout.dialog_stripe_payment);
            ButterKnife.bind(this);
            SharedPrefrences.init(getContext());
            PUBLISHABLE_KEY_ENCODED = SharedPrefrences.getString("stripe_publishable_key");
            SECRET_KEY_ENCODED = SharedPrefrences.getString("stripe_secret");
            // Both keys are kept Base64-encoded in the preferences and are decoded with the
            // platform default charset into the static fields.
            byte[] data = Base64.decode(PUBLISHABLE_KEY_ENCODED, Base64.DEFAULT);
            byte[] data1 = Base64.decode(SECRET_KEY_ENCODED, Base64.DEFAULT);
            PUBLISHABLE_KEY = new String(data);
            SECRET_KEY = new String(data1);
            ((MintRoomApplication) activity.getApplicationContext()).setStatusIsPaid("false");
            progressDialog   = new ProgressDialog(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.save, R.id.button_close_address})
    public void onClick(View v) {
        // Both buttons reach this method through the binding's listeners, so the tapped view is
        // told apart by identity with the bound fields.
        if (v == saveButton) {
            Utility.hideKeyboard(activity);
            try {
                // When a field is blank or the month is invalid, the snackbar shown by isValidate
                // is the only effect.
                if (isValidate()) {
                    // Without a decoded publishable key no charge is attempted, and the alert's OK
                    // button goes through oklistener, which calls onBackPressed.
                    if (PUBLISHABLE_KEY != null && !PUBLISHABLE_KEY.equals("")) {
                        saveForm(v);
                        // The progress dialog is shown after pay has been called, and the pay
                        // callback dismisses it whatever the outcome.
                        progressDialog.setMessage("Please wait..");
                        progressDialog.show();
                    } else {
                        Utility.showAlertBox(activity, "Unable to process payment, Stripe details not found", oklistener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == buttonClose) {
            dismiss();
        }
    }

    /**
     * Shared OK handler for the alerts; it calls onBackPressed, so confirming an error backs out
     * of this dialog as a back press would.
     */
    private DialogInterface.OnClickListener oklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            onBackPressed();
        }
    };
    @Override
    public void dismiss() {
        // Sends the back message to the caller unless the backend has confirmed the payment.
        // onOrderUpdateListner sets payment done before calling dismiss, so a successful flow does
        // not also send the back result.
        if (!((MintRoomApplication) activity.getApplicationContext()).isPaymentDone())
            mDialogResult.finish(activity.getString(R.string.back));
        super.dismiss();
    }


    @Override
    public String getCardNumber() {
        // Returns the raw field text with no trimming or formatting, and saveCreditCard passes it
        // straight to the processor.
        return  cardNumber.getText().toString();
    }

    @Override
    public String getCvc() {
        return cvc.getText().toString();
    }

    /**
     * The view argument is not used; the dialog itself serves as the StripePaymentForm.
     */
    public void saveForm(View view) {
        saveCreditCard(this);
    }

    public void saveCreditCard(StripePaymentForm form) {
        // Card number and CVC come through the form interface, while month and year are read
        // directly from this dialog's fields; the amount is the application's total price.
        CardPaymentProcessor.pay(form.getCardNumber(), form.getCvc(), monthSpinner.getText().toString(), yearSpinner.getText().toString(),
                ((MintRoomApplication) activity.getApplicationContext()).getTotalPrice(), answer -> {
            progressDialog.dismiss();
            // A successful charge stores its payment id both here and in the application object
            // before notifying the backend; a failed one shows the processor's message with the OK
            // handler that closes the dialog.
            if (answer.isPaid()) {
                token_Id = answer.getPaymentId();
                ((MintRoomApplication) activity.getApplicationContext()).setStripeToken(token_Id);
                callDataGetThroughStripe();
            } else {
                Utility.showAlertBox(activity, answer.getMessage(), oklistener);
            }
        });
    }

    /**
     * Checks card number, CVC, month and year for blanks in that order, then month validity, and
     * stops at the first failure with a snackbar in the activity's content_frame_full view. The
     * year is only tested for being blank.
     */
    boolean isValidate() {
        if (cardNumber.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_card_number_blank));

            return false;
        } else if (cvc.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_cvv_blank));

            return false;
        } else if (monthSpinner.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_month_blank));

            return false;
        } else if (yearSpinner.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_year_blank));

            return false;
        } else if (!Utility.isValidMonth(monthSpinner.getText().toString())) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_month));

            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Exceptions from registering the listener are printed and not passed on to the caller.
        try {
            super.setOnDismissListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the dialog can be dismissed, because dismiss and onOrderUpdateListner
     * call the callback without a null check.
     */
    public void setDialogResult(StripeOnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    /**
     * Reports the charge to the backend, and the reply comes back through onOrderUpdateListner
     * because this dialog is passed as the listener.
     */
    void callDataGetThroughStripe() {
        try {
            ((MintRoomApplication) activity.getApplicationContext()).setStatusIsPaid("true");
            LoginVO loginVO= SharedPrefrences.getLoginData(activity);
            TakeAWayServerRequest orders = new TakeAWayServerRequest();
            UpdateStripeVO updateStripeVO = new UpdateStripeVO();
            // Two decimals in Locale.US keep the separator a dot whatever the device locale; a
            // total of 12.5 becomes "12.50" and 7 becomes "7.00".
            updateStripeVO.setAmount(String.format(Locale.US, "%.2f", Double.valueOf(((MintRoomApplication) activity.getApplicationContext()).getTotalPrice())));
            updateStripeVO.setCurrencyCode("GBP");
            updateStripeVO.setStripeToken(token_Id);
            updateStripeVO.setEmail(loginVO.getEmail());
            updateStripeVO.setSecretKey(SECRET_KEY);
            updateStripeVO.setPaymentType(((MintRoomApplication) activity.getApplicationContext()).getPaymentMode().toLowerCase());
            updateStripeVO.setData(((MintRoomApplication) activity.getApplicationContext()).getJsonDataVO());
            // Any language other than Italian is sent as German, so English also becomes "de".
            String language = new LocaleManager(activity).getLanguage().equals("it") ? "it" : "de" ;
            orders.getStripePayment(activity, this, new Gson().toJson(updateStripeVO),"https://login.shop-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderUpdateListner(String strResponce) {
        try {
            BaseResponse<UpdateResponseVO> respModel = (BaseResponse<UpdateResponseVO>) JsonDataParser.getInternalParser(strResponce, new TypeToken<BaseResponse<UpdateResponseVO>>() {
            }.getType());
            // Only status 1 is handled, and any other status leaves the dialog open with no
            // message. Payment done is set before dismiss so that dismiss does not also send the
            // back result.
            if (respModel.getStatus() == 1) {
                mDialogResult.finish(respModel.getData().getThankYouMsg());
                ((MintRoomApplication) activity.getApplicationContext()).setPaymentDone(true);
                dismiss();
            }

        } catch (Exception e) {
            // When the reply does not parse as an UpdateResponseVO response, it is parsed again
            // with list-shaped data to show the server's message. If that also fails, a generic
            // string is shown.
            try {
                BaseResponse<ArrayList<Object>> respModel = (BaseResponse<ArrayList<Object>>) JsonDataParser.getInternalParser(strResponce, new TypeToken<BaseResponse<ArrayList<Object>>>() {
                }.getType());
                Utility.showSnackbar(activity.findViewById(android.R.id.content), respModel.getMessage());
            } catch (Exception e1) {
                Utility.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderFailedListner() {

    }
}
