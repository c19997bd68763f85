// Stand-in for AndroidX CardView's CardView: a FrameLayout with rounded corners.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private float radius;
    private float maxCardElevation;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        // XML card attributes such as corner radius, elevation and background color are ignored,
        // unlike AndroidX CardView, which reads them.
        super(context, attrs);
    }

    /** Rounds the corners by radius pixels, clipping the content to them. */
    public void setRadius(float radius) {
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CardView.this.radius);
            }
        });
        setClipToOutline(true);
    }

    /** The highest elevation the card is given room for; the platform draws the shadow itself. */
    public void setMaxCardElevation(float maxCardElevation) {
        this.maxCardElevation = maxCardElevation;
    }
}
