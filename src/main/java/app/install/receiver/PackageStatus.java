package app.install.receiver;

/** The install status of a package, as {@link app.data.loader.DataLoader#fetchConfig} yields it (no caller reads a member). */
public class PackageStatus {
}
