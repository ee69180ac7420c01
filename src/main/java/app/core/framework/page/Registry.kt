package app.core.framework.page

/** Marks a page that the app registers as an entry page (the launcher). */
interface Registry
