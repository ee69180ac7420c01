/*
 * Runs a queue of Task objects one after another against a BaseFragment, then reports completion.
 * Each step polls the next task, installs a doneCallback on the fragment that resumes the same
 * queue, and runs the task. The chain advances only when that callback's onDone runs, and the
 * final callback fires once the queue is empty.
 */
package app.chooser;

import androidx.annotation.NonNull;

import app.router.core.RouteMeta;
import app.router.core.Router;
import app.security.strings.codec.impl.StringCodec;
import app.util.Logger2;

import com.obfuscator.strings.runtime.StringDecoder;

import java.util.Queue;

public class TaskDispatcher {
    public static void dispatch(Queue<Task> queue, BaseFragment serviceTask, Task.Callback2 callback) {
        runNext(queue, serviceTask, callback);
    }

    public static void runNext(@NonNull Queue<Task> queue, BaseFragment serviceTask, Task.Callback2 callback) {
        // poll removes the task, so the queue is consumed; an empty queue, including one that is
        // empty from the start, calls the callback at once.
        Task task = queue.poll();
        if (task == null) {
            Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 113), serviceTask.getName());
            callback.onDone();
            return;
        }

        Class<? extends Task> targetClass = task.getClass();
        RouteMeta interceptorMeta = Router.getInterceptors().get(targetClass);

        Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 253), targetClass.getSimpleName(), serviceTask.getName(), interceptorMeta.getPath(), interceptorMeta.getGroup());

        // Replaced at every step, so it always resumes from the current queue position.
        serviceTask.doneCallback = new Task.Callback2() {
            @Override
            public void onDone() {
                dispatch(queue, serviceTask, callback);
            }
        };

        task.run(serviceTask);
    }

    public static void dispatchAll(BaseFragment serviceTask, Task.Callback2 callback) {
        Logger2.getInstance().debug(StringCodec.decode(new byte[]{}, 18), serviceTask.getName());
        runNext(ModuleCache.getAllModules(), serviceTask, callback);
    }

    public static void dispatchFor(BaseFragment serviceTask, RouteMeta meta, Task.Callback2 callback) {
        Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 178), serviceTask.getName());
        runNext(ModuleCache.getModulesFor(meta), serviceTask, callback);
    }
}
