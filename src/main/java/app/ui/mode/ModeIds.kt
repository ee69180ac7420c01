package app.ui.mode

/**
 * The app's modes, one for each install channel that the app treats apart (the ten channels that
 * `app.prompt.StartupPrompt` tells apart): [code] is the hash of the channel's name in lower case, as
 * `app.logging.ShareUtils.getModeCode` gives it for the channel the app runs under.
 */
enum class ModeIds(val code: Int) {
    ModeA(-1320380160),
    ModeB(-1206476313),
    ModeC(-934971466),
    ModeD(-759499589),
    ModeE(3484),
    ModeF(3387436),
    ModeG(3418016),
    ModeH(3620012),
    ModeI(99462250),
    ModeJ(108389869),
}
