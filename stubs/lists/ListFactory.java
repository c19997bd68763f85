// Stand-in for the library list builder the app used (Guava ImmutableList.of / Kotlin listOf):
// an unmodifiable list of the given items.
package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List of(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
