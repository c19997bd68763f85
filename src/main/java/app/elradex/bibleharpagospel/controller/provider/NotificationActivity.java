package app.elradex.bibleharpagospel.controller.provider;

import android.content.Intent;
import android.os.Bundle;

import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import g.i;

/**
 * Starts MyBeginVision as soon as it is created, without setting any layout of its own.
 */
public class NotificationActivity extends i {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent( this, MyBeginVision.class);
        startActivity(intent);
    }
}
