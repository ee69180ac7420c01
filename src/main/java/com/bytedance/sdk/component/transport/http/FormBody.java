/*
 * Builds a form-encoded TEXT body: the Builder joins encoded name=value pairs with '&', and
 * build() stores the string in the inherited text field.
 */
package com.bytedance.sdk.component.transport.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** An application/x-www-form-urlencoded request body. */
public final class FormBody extends ResponseData {
    private FormBody(String encoded) {
        super(BodyType.TEXT, MediaType.parse("application/x-www-form-urlencoded"));
        this.text = encoded;
    }

    public static final class Builder {
        private final StringBuilder encoded = new StringBuilder();

        /**
         * A null name skips the pair and a null value is sent empty; add("a b", "x&y") followed by
         * add("c", null) yields a+b=x%26y&c=.
         */
        public Builder add(String name, String value) {
            if (name == null) {
                return this;
            }
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            encoded.append(encode(name)).append('=').append(encode(value == null ? "" : value));
            return this;
        }

        /**
         * If UTF-8 is refused, the raw string is used unencoded.
         */
        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return s;
            }
        }

        public FormBody build() {
            return new FormBody(encoded.toString());
        }
    }
}
