// Stand-in for AndroidX AppCompat's WindowDecorActionBar (minified g.K_2): the action bar supplied by the
// window decor. This build never creates one; the type exists for the check that rejects it.
package g;

import o3.b_2;

public class K_2 extends b_2 {
}
