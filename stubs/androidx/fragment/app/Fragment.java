// Stand-in for AndroidX Fragment's Fragment: a piece of screen hosted by an activity, which makes its
// view in onCreateView(...) and is put into a container of the host by attach(...).
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    private AppCompatActivity host;

    /** The host activity. */
    public final AppCompatActivity requireActivity() {
        // Returns null before attach(...) in this stub, unlike AndroidX, which throws
        // IllegalStateException when the fragment has no activity.
        return host;
    }

    /** The host's resources. */
    public final Resources getResources() {
        return host.getResources();
    }

    /** Makes this fragment's view; a fragment without a view returns null. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Starts the activity of the intent from the host. */
    public final void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** Hosts this fragment in host, with its view added to container. */
    public final void attach(AppCompatActivity host, ViewGroup container) {
        this.host = host;
        View view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
