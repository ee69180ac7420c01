/*
 * A checked exception that carries only a message.
 */
package com.bytedance.sdk.component.panglearmor.apk.apksig.model;

public class SigningBlockException extends Exception {
    public SigningBlockException(String message) {
        super(message);
    }
}
