package app.settings

/** An article that the browser's article service ([app.browser.core.web.service.ArticleService]) loads; no line reads its members. */
class Article
