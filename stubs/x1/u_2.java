// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration): the test devices.
package x1;

import java.util.List;

public final class u_2 {
    public final List<String> testDeviceIds;

    public u_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
