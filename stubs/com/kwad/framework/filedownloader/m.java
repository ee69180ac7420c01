// Stand-in for the ad SDK's bundled file downloader (not in the tree): a task's listener; a(task, error)
// when it failed, c(task) when it ended.
package com.kwad.framework.filedownloader;

public class m {
    public void a(a_2 task, Throwable throwable) {
    }

    public void c(a_2 task) {
    }
}
