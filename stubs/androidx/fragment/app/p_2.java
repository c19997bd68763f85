// Stand-in for AndroidX Fragment's Fragment (minified p_2): a piece of screen hosted by an activity,
// which makes its view in y(...) and is put into a container of the host by attach(...).
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g.i;

public class p_2 {
    private i host;

    /** The host activity. */
    public final i k() {
        return host;
    }

    /** The host's resources. */
    public final Resources p() {
        return host.getResources();
    }

    /** Makes this fragment's view; a fragment without a view returns null. */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Starts the activity of the intent from the host. */
    public final void N(Intent intent) {
        host.startActivity(intent);
    }

    /** Hosts this fragment in host, with its view added to container. */
    public final void attach(i host, ViewGroup container) {
        this.host = host;
        View view = y(LayoutInflater.from(host), container);
        if (view != null) {
            container.addView(view);
        }
    }
}
