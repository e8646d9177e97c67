/* Stand-in for Facebook link-share content, not the SDK. */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final String mText;

    private ShareLinkContent(Builder builder) {
        mText = "link " + builder.mContentUrl + ", image " + builder.mImageUrl + ", title " + builder.mTitle
                + ", description " + builder.mDescription + ", quote " + builder.mQuote;
    }

    /**
     * Unlike the SDK's content, which keeps Object's toString, this gives every field for the
     * share dialog's log.
     */
    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private Uri mContentUrl;
        private Uri mImageUrl;
        private String mTitle;
        private String mDescription;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
