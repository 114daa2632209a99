package com.almevio.app.Views;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.almevio.app.Application.MintRoomApplication;

/**
 * Base of the app's activities: applies the stored app language to each of them.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MintRoomApplication.localeManager != null ? MintRoomApplication.localeManager.setLocale(base) : base);
    }

    public Context getContext() {
        return this;
    }
}
