/*
 * An immutable upload request built in steps: Builder collects the url, the body and the encrypt
 * flag, and build copies them into final fields. Unset fields stay null or false, and the body
 * array reference is stored as given.
 */
package com.bytedance.vf.net;

/** A report upload: where to, the body, and whether the body is to be encrypted. */
public class NetRequest {
    public final String url;
    public final byte[] body;
    public final boolean encrypt;

    private NetRequest(Builder b) {
        url = b.url;
        body = b.body;
        encrypt = b.encrypt;
    }

    public static final class Builder {
        private String url;
        private byte[] body;
        private boolean encrypt;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
