package app.ad.api;

import com.codec.text.util.StringDecoder;

import app.user.session.UserSessionStore;

/**
 * PrivacyFlags — a boolean flag kept in memory, read from MMKV at class load,
 * plus a few HTTP status code constants.
 */
public final class PrivacyFlags {

    private PrivacyFlags() {}

    public static final PrivacyFlags INSTANCE = new PrivacyFlags();

    // In-memory copy of the value read from MMKV when the class loads.
    private static boolean flag =
            UserSessionStore.INSTANCE.getMmkv().getBoolean(StringDecoder.decode(new byte[]{}, 145), false);

    public final boolean getFlag() { return flag; }
    public final void setFlag(boolean value) { flag = value; }

    /**
     * Writes {@code true} to MMKV. The in-memory flag is left unchanged.
     *
     * @param userId  Not used.
     */
    public final void markConsentGiven(int userId) {
        UserSessionStore.INSTANCE.getMmkv()
                .putBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 95), true);
    }

    // HTTP status codes
    private static final int CODE_BAD_REQUEST = 400;
    private static final int CODE_FORBIDDEN   = 403;
    private static final int CODE_NOT_FOUND   = 404;
    private static final int CODE_SERVER_ERROR = 500;
}
