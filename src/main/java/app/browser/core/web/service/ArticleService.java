/*
 * Declares an ARouter provider contract for loading an Article as a suspend-style call yielding a
 * DownloadStatus, updating state, and releasing.
 */
package app.browser.core.web.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

import app.settings.Article;
import app.settings.DownloadStatus;

public interface ArticleService extends IProvider {
    Object loadArticle(Article article, Continuation<? super DownloadStatus> continuation);

    void release();

    void updateState(int i, DownloadStatus downloadStatus);
}
