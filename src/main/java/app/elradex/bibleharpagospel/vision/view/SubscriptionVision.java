/*
 * Subscription screen. It builds a billing client with purchaseUpdateListener, hands that client a
 * BillingSetupListener, and shows weekly, monthly and yearly buttons whose click listeners carry
 * types 1–3, with restore as type 0. handlePurchase reads a purchase's JSON and checks its
 * signature against the pax string resource. When the signature is valid, it passes the token to
 * billingClient.a if the purchase is unacknowledged, writes ads_removed false and restarts at
 * PresentionBibleHarpaVision. SplashBibleHarpaVision reads that flag to decide whether to set up
 * ads.
 */
package app.elradex.bibleharpagospel.vision.view;

import helper.ConsumeCallback;

import A3.b_2;

import util.SignatureVerifier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.elradex.bibleharpagospel.R;

import com.android.billingclient.api.Purchase;

import callbacks.SubscriptionClickListener;
import callbacks.SubscriptionOfferListener;
import callbacks.SubscriptionPurchaseListener;

import f1.a_2;
import f1.h;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingSetupListener;

import java.io.IOException;

import org.json.JSONObject;

public class SubscriptionVision extends AppCompatActivity {
    public Button weeklyButton, monthlyButton, yearlyButton, restoreButton;
    public TextView statusText;
    public a_2 billingClient;
    public final String[] productIds = {"week_pub", "mount_pub", "year_pub"};
    /**
     * Shown on the buttons; they stay "0,00" until something assigns them and updatePrices runs
     * again.
     */
    public String weeklyPrice = "0,00", monthlyPrice = "0,00", yearlyPrice = "0,00";
    public final SubscriptionOfferListener acknowledgeListener = new SubscriptionOfferListener(this);
    public final String iapSource = "iapSample";
    public static int defaultState;

    public final SubscriptionPurchaseListener purchaseUpdateListener = new SubscriptionPurchaseListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        weeklyButton = (Button) findViewById(R.id.weeklyButton);
        monthlyButton = (Button) findViewById(R.id.monthlyButton);
        yearlyButton = (Button) findViewById(R.id.yearlyButton);
        restoreButton = (Button) findViewById(R.id.restoreButton);
        statusText = (TextView) findViewById(R.id.statusText);
        b_2 p = new b_2(this);
        p.c = purchaseUpdateListener;
        p.b = new h();
        // p is given the purchase listener in c and an h in b before a() yields the client kept in
        // billingClient.
        billingClient = p.a();
        restoreButton.setOnClickListener(new SubscriptionClickListener(this, 0));
        billingClient.g(new BillingSetupListener(this, 20));
        // The labels are drawn at once with the current price fields, which still hold "0,00"
        // here.
        updatePrices();
    }

    public final void updatePrices() {
        weeklyButton.setText("Semanal \n" + weeklyPrice + "\n3 dias grátis ");
        monthlyButton.setText("Mensal\n" + "Desc. 16% \n" + monthlyPrice + "\n7 dias grátis ");
        yearlyButton.setText("Anual \n" + "Desc. 75% \n" + yearlyPrice + "\n15 dias grátis ");
        // Listeners are re-created on each call and replace the earlier ones on the same buttons.
        weeklyButton.setOnClickListener(new SubscriptionClickListener(this, 1));
        monthlyButton.setOnClickListener(new SubscriptionClickListener(this, 2));
        yearlyButton.setOnClickListener(new SubscriptionClickListener(this, 3));
    }
    public static void handlePurchase( SubscriptionVision activity, Purchase purchase) {
            JSONObject purchaseObject = purchase.c;
            // The token comes from the "token" field, falling back to "purchaseToken"; org.json's
            // optString returns an empty string, not null, when both are missing.
            String purchaseToken = purchaseObject.optString("token", purchaseObject.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                A0.a_2 consumeParams = new A0.a_2();
                consumeParams.a = purchaseToken;
                ConsumeCallback consumeListener = new ConsumeCallback(29);
                JSONObject purchaseObjects = purchase.c;
                // A raw purchase state of 4 is pending (2), anything else counts as purchased (1)
                int purchaseState = purchaseObjects.optInt("purchaseState", 1) != 4 ? 1 : 2;

                String originalJson;
                String signature;
                // Only purchased entries (state 1) are checked; pending ones show a toast and go
                // straight to the closing b call.
                if (purchaseState == 1) {
                    originalJson = purchase.a;
                    signature = purchase.b;
                    boolean validSignature = false;
                    try {

                        // An IOException leaves validSignature false, so it is handled like a bad
                        // signature: a toast and a return, with no b call made.
                        validSignature = SignatureVerifier.verifyPurchase(activity.getString(R.string.pax), originalJson, signature);
                    } catch (IOException e) {
                    }

                    if (!validSignature) {
                        Toast.makeText(activity, "Erro:- Compra inválida", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // A missing acknowledged field counts as acknowledged because the default
                        // is true, which sends the purchase down the "Já comprado" branch.
                        if (!purchaseObjects.optBoolean("acknowledged", true)) {
                            purchaseObjects = purchase.c;
                            purchaseToken = purchaseObjects.optString("token", purchaseObjects.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                                J1.f_2 params = new J1.f_2();
                                params.a = purchaseToken;
                              // The unacknowledged purchase's token goes to billingClient.a with
                              // acknowledgeListener before the preferences change.
                              activity.billingClient.a(params, activity.acknowledgeListener);
Toast.makeText(activity, "Obrigado pela compra" , Toast.LENGTH_SHORT).show();
Toast.makeText(activity,"Reiniciando o aplicativo, aguarde ..."  , Toast.LENGTH_SHORT).show();
SharedPreferences sharedPrefs = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
SharedPreferences.Editor editor1 = sharedPrefs.edit();
// Writing ads_removed false turns off the ad setup gate in SplashBibleHarpaVision; apply writes
// asynchronously before the restart.
editor1.putBoolean("ads_removed", false);
editor1.apply();
Intent intent = new Intent(activity,  PresentionBibleHarpaVision.class);
activity.startActivity(intent);
// The screen finishes, yet control still falls through to the b call below.
activity.finish();
                        } else {
                            Toast.makeText(activity, "Já comprado", Toast.LENGTH_SHORT).show();

                            SharedPreferences sprefs = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sprefs.edit();
                            editor.putBoolean("ads_removed", false);
                            editor.apply();
                            Intent intent = new Intent(activity,  PresentionBibleHarpaVision.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } else if (purchaseState == 0) {
                    Toast.makeText(activity, "UNSPECIFIED_STATE",Toast.LENGTH_SHORT).show();
                } else if (purchaseState == 2) {
                    Toast.makeText(activity, "PENDING", Toast.LENGTH_SHORT).show();
              }
              // Reached for valid purchases and for pending ones, never after an invalid
              // signature, which returned earlier.
              activity.billingClient.b(consumeParams, consumeListener);
            }

    }
}
