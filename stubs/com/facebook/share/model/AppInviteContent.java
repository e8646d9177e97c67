/* Stand-in for Facebook app-invite content, not the SDK. */
package com.facebook.share.model;

public class AppInviteContent {
    private final String mText;

    private AppInviteContent(Builder builder) {
        mText = "app link " + builder.mApplinkUrl + ", preview " + builder.mPreviewImageUrl;
    }

    /**
     * The SDK's content keeps Object's toString; this stub gives its two links for logging.
     */
    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private String mApplinkUrl;
        private String mPreviewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            mApplinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            mPreviewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
