package app.prompt;

public class Retry implements Runnable {
    public final Callback2 callback;

    public Retry(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Callback2 current = this.callback;
        current.prompt.checkAndShow(current.show);
    }
}
