package app.util2;

/** Log tags of the util2 helpers. */
public final class LogTags {
    public static final String NTP = "NtpClient";

    private LogTags() {
    }
}
