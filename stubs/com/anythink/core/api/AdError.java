// Stand-in for the AnyThink (TopOn) ad SDK's error (the ad service is not rebuilt).
package com.anythink.core.api;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String printStackTrace() {
        return description;
    }
}
