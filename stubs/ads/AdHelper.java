// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView banner loading): puts one
// plain "Anúncio" banner into the container, in place of whatever banner was there.
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdHelper {
    private AdHelper() {
    }

    public static void loadBanner(Activity activity, String unitId, FrameLayout container) {
        TextView banner = new TextView(activity);
        banner.setText("Anúncio");
        banner.setTextColor(Color.rgb(33, 33, 33));
        banner.setBackgroundColor(Color.rgb(238, 238, 238));
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(16, 16, 16, 16);
        // The unit id is only kept as the banner's tag; nothing is requested with it.
        banner.setTag(unitId);
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
