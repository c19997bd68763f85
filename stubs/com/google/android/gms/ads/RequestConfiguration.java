// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration): the test devices.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    /**
     * The SDK builds this through RequestConfiguration.Builder instead.
     */
    public RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
