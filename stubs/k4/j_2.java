// Stand-in for Firebase Remote Config's real-time handler (ConfigRealtimeHandler): d says the
// stream is stopped; g records the error it stopped on.
package k4;

import j4.e;

public class j_2 {
    public boolean d;
    public e lastError;

    public synchronized void g(e error) {
        this.lastError = error;
    }
}
