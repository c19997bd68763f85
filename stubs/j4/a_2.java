// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.ConfigUpdate): the keys
// changed by a real-time update.
package j4;

import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    public final HashSet<String> a;

    public a_2(Set<String> updatedKeys) {
        this.a = new HashSet<>(updatedKeys);
    }
}
