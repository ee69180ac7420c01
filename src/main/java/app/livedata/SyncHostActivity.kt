package app.livedata

/** An activity whose first coming to the front starts the ad sessions' sync (see app.lifecycle.loader.ActivityTracker). */
interface SyncHostActivity
