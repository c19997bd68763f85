package app.elradex.bibleharpagospel.controller.provider;

import android.content.Intent;
import android.os.Bundle;

import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import base.BaseActivity;

/**
 * Starts MyBeginVision as soon as it is created, without setting any layout of its own.
 */
public class NotificationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent( this, MyBeginVision.class);
        startActivity(intent);
    }
}
