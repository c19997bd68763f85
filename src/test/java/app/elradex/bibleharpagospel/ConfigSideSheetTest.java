/*
 * Checks two app helpers in isolation: the remote config listener that the application registers,
 * and SideSheetStateSetter, which moves a SideSheetBehavior to a given state. The remote config
 * object is shared across the process, so each test starts and ends by clearing its defaults,
 * active values and listeners. Setup keeps only the listener the application added at start.
 * Config events are fired directly through update and error, and log output is read back under the
 * MainApplication TAG tag.
 */
package app.elradex.bibleharpagospel;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.listeners.ConfigListener;
import app.sidesheet.SideSheetStateSetter;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.ref.WeakReference;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ConfigSideSheetTest {
    private final BibleHarpaApplication app = (BibleHarpaApplication) RuntimeEnvironment.getApplication();
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

    @Before
    public void setUp() {
        // Keeps the application's own listener, registered when the application was created, and
        // drops any left by other tests.
        config.listeners.removeIf(l -> l.target != app);
        config.defaults.clear();
        config.active.clear();
    }

    @After
    public void tearDown() {
        config.listeners.clear();
        config.defaults.clear();
        config.active.clear();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("MainApplication TAG").stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void appConfigUpdateFetchesAndActivates() {
        assertSame(config, app.remoteConfig);
        assertEquals(1, config.listeners.size());
        config.defaults.put("message", "Paz");
        // An update whose keys lack elradex_bibleharpagospel is ignored. Once that key is present,
        // the defaults are fetched and activated, so message becomes readable.
        config.update(Set.of("other_key"));
        assertTrue(config.active.isEmpty());
        config.update(Set.of("elradex_bibleharpagospel", "other_key"));
        assertEquals("Paz", config.active.get("message"));
        assertEquals("Paz", config.getString("message"));

        // Maps each error code 1 to 6 to the name expected in the log. Index 0 is unused, and code
        // 6 is expected to log null.
        String[] names = {"null", "CONFIG_UPDATE_STREAM_ERROR", "UNKNOWN", "CONFIG_UPDATE_MESSAGE_INVALID",
                "CONFIG_UPDATE_NOT_FETCHED", "CONFIG_UPDATE_UNAVAILABLE", "null"};
        for (int code = 1; code <= 6; code++) {
            // Clearing the log for each code ties every match to the current error only.
            ShadowLog.clear();
            config.error(new FirebaseRemoteConfigException("falha", code));
            assertTrue(logged("Config update error with code: " + names[code]));
        }
    }

    @Test
    public void otherKindsHandTheErrorToTheClient() {
        ConfigRealtimeHttpClient client = new ConfigRealtimeHttpClient();
        // A listener built with kind 1 does not handle errors itself. It passes them to the
        // client, which records the error and enters backoff, and it does not activate on update.
        ConfigListener listener = new ConfigListener(client, 1);
        FirebaseRemoteConfigException error = new FirebaseRemoteConfigException("fim", 5);
        listener.onConfigError(error);
        assertTrue(client.isInExponentialBackoff);
        assertSame(error, client.lastError);
        config.defaults.put("message", "Paz");
        listener.onConfigUpdated(new ConfigUpdate(Set.of("elradex_bibleharpagospel")));
        assertTrue(config.active.isEmpty());
    }

    @Test
    public void sideSheetMovesToSettledStatesOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout sheetView = new FrameLayout(activity);
        activity.setContentView(sheetView);
        SideSheetBehavior sheet = new SideSheetBehavior();
        // The behaviour is tied to the view by hand, through its weak view reference, with no
        // coordinator layout.
        sheet.viewRef = new WeakReference<>(sheetView);

        // Each call returns true and applies the state after the main looper runs. State 5 leaves
        // the view invisible, and state 3 makes it visible again.
        assertTrue(new SideSheetStateSetter(sheet, 5).perform(sheetView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, sheet.state);
        assertEquals(View.INVISIBLE, sheetView.getVisibility());
        assertTrue(new SideSheetStateSetter(sheet, 3).perform(sheetView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, sheet.state);
        assertEquals(View.VISIBLE, sheetView.getVisibility());

        // States 1 and 2 are rejected with an IllegalArgumentException naming the state, and the
        // sheet keeps its previous state 3.
        for (int state : new int[]{1, 2}) {
            try {
                new SideSheetStateSetter(sheet, state).perform(sheetView);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.", e.getMessage());
            }
            assertEquals(3, sheet.state);
        }

        // A behaviour with no view reference still takes the new state, but no view's visibility
        // changes.
        SideSheetBehavior detached = new SideSheetBehavior();
        new SideSheetStateSetter(detached, 5).perform(sheetView);
        assertEquals(5, detached.state);
        assertFalse(sheetView.getVisibility() == View.INVISIBLE);
    }
}
