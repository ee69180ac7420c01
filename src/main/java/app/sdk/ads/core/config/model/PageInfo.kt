package app.sdk.ads.core.config.model

/** The page part of the account config ([app.config.model.ConfigBundle]); the app reads none of its fields. */
class PageInfo
