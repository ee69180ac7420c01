package app.bootstrap;

/** The executor that a request scheduler (Scheduler2) runs its work on. */
public interface HttpManager {
}
