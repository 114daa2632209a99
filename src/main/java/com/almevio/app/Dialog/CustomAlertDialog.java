/*
 * Shows a two-button alert with a title and message supplied by the caller. The constructor only
 * stores the texts and the Yes listener. onCreate inflates the layout, finds the four text views
 * and applies the texts, so those fields stay null until the dialog is created, which show()
 * triggers.
 */
package com.almevio.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almevio.app.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    public TextView title, message, yes, no;
    public Context context;
    public Dialog customDialog;

    String titleText = "Alert";
    String messageText = "";

    View.OnClickListener clickListener;

    public CustomAlertDialog(@NonNull Context context, String titleText, String messageText, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.titleText = titleText;
        this.messageText = messageText;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert);

        title = findViewById(R.id.titleAlert);
        message = findViewById(R.id.messageAlert);

        yes = findViewById(R.id.btnYesAlert);
        no = findViewById(R.id.btnNoAlert);

        // Yes runs only the caller's listener, so the dialog stays open unless that listener
        // dismisses it; No is handled by this class.
        yes.setOnClickListener(clickListener);
        no.setOnClickListener(this);

        title.setText(titleText);
        message.setText(messageText);
    }

    @Override
    public void onClick(View v) {
        // Only the No button is routed here, and it just dismisses the dialog.
        switch (v.getId()) {
            case R.id.btnNoAlert:
                dismiss();
                break;
        }
    }
}
