package app.data.loader;

import kotlin.coroutines.Continuation;

import app.install.receiver.PackageStatus;

public interface DataLoader {
    Object fetchConfig(Continuation<? super PackageStatus> continuation);

    Object fetchCount(String key, Continuation<? super Integer> continuation);

    Object fetchCountWithFlag(String key, boolean flag, Continuation<? super Integer> continuation);

    void setLimit(int limit);
}
