package app.permission

/** The launch gate under the name the start-up checks use. */
typealias StartupGate = LaunchGate
