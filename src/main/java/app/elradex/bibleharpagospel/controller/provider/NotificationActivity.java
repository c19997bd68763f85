/*
 * Launch-only screen that starts MyBeginVision on creation; it never calls finish, so it stays
 * beneath that screen in the task.
 */
package app.elradex.bibleharpagospel.controller.provider;

import android.content.Intent;
import android.os.Bundle;

import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent( this, MyBeginVision.class);
        startActivity(intent);
    }
}
