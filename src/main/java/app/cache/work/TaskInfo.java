/*
 * Value object carrying a task's id, mode and state, plus an optional size, priority, retry count,
 * file path and URL. WorkCacheManager receives instances through the event bus and hands each one
 * to the listener registered under its task id. Each constructor fills a different subset, and the
 * fields it skips stay 0 or null until a setter runs.
 */
package app.cache.work;

public class TaskInfo {
    /**
     * State codes for the state field, which is a plain int, so nothing limits it to these four
     * values.
     */
    public static final int STATE_DONE = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RUNNING = 1;
    private long taskId;
    private int mode;
    private int state;
    private int priority;
    private long size;
    private int retries;
    private String path;
    private String url;

    /**
     * This constructor and the size one differ only in their last parameter: new TaskInfo(id, m,
     * s, 5) picks this one because the int literal matches int exactly, while 5L picks the size
     * one.
     */
    public TaskInfo(long taskId, int mode, int state, int priority) {
        this.taskId = taskId;
        this.mode = mode;
        this.state = state;
        this.priority = priority;
    }

    public TaskInfo(long taskId, int mode, int state, long size) {
        this.taskId = taskId;
        this.mode = mode;
        this.state = state;
        this.size = size;
    }

    /**
     * State is never assigned here, so it stays 0, equal to STATE_IDLE; the url-only constructor
     * behaves the same way.
     */
    public TaskInfo(long taskId, int mode, int retries, String path) {
        this.taskId = taskId;
        this.mode = mode;
        this.retries = retries;
        this.path = path;
    }

    public TaskInfo(long taskId, int mode, String url) {
        this.taskId = taskId;
        this.mode = mode;
        this.url = url;
    }

    public int getRetries() {
        return this.retries;
    }

    public long getSize() {
        return this.size;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public int getState() {
        return this.state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getPath() {
        return this.path;
    }

    public int getMode() {
        return this.mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
