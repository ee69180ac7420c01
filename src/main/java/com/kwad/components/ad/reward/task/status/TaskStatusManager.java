/*
 * Tracks two subtasks of a reward flow: a view task and a config task whose texts embed a second
 * count read from AppConfigManager. Only the config task decides the group's completion. Each mark
 * call completes its subtask and then updateCompletion copies the config task's state onto the
 * group through the inherited markCompleted or markIncomplete. State is saved and restored as one
 * JSON object holding each subtask's own JSON under a separate key.
 */
package com.kwad.components.ad.reward.task.status;

import androidx.annotation.Nullable;

import com.guard.strings.codec.TextDecoder;
import com.kwad.components.ad.reward.task.ObservableTask;
import com.kwad.components.ad.reward.task.Task;
import com.kwad.components.ad.reward.task.TaskGroup;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.runtime.decoder.StringDecoder;

import org.json.JSONObject;

public final class TaskStatusManager extends TaskGroup {

    private ViewTask viewTask = new ViewTask();
    /**
     * The second count is read once, at construction, and fixed into the config task's title and
     * subtitle.
     */
    private final ConfigTask configTask = new ConfigTask(AppConfigManager.getTaskSeconds());

    /**
     * 更新任务状态
     */
    private void updateCompletion() {
        // The view task is ignored here; for example, view done but config not done still leads to
        // markIncomplete.
        if (configTask.isCompleted()) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    @Override
    public final boolean isCompleted() {
        // Reads the config task directly, so the answer stays right even after parseJson, which
        // does not call updateCompletion.
        return configTask.isCompleted();
    }

    @Override
    public final List<Task> getTasks() {
        // Builds a new list on every call, view task first and config task second, so changing the
        // returned list does not affect this manager.
        List<Task> tasks = new ArrayList<>();
        tasks.add(viewTask);
        tasks.add(configTask);
        return tasks;
    }

    @Override
    public final int getIncompleteCount() {
        // Gives 0, 1 or 2; for example, with only the view task done the result is 1.
        int count = 0;
        for (Task task : getTasks()) {
            if (!task.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public final void markViewCompleted() {
        LogManager.debug(TextDecoder.decode(new byte[]{}, 238),
                TextDecoder.decode(new byte[]{}, 10));
        viewTask.markCompleted();
        // Runs after marking, so the group state always reflects the subtask update that came just
        // before.
        updateCompletion();
    }

    public final boolean isViewCompleted() {
        return viewTask.isCompleted();
    }

    public final void markOpenNsCompleted() {
        LogManager.debug(TextDecoder.decode(new byte[]{}, 96),
                TextDecoder.decode(new byte[]{}, 45));
        // Completing this task is what can flip the whole group to completed.
        configTask.markCompleted();
        updateCompletion();
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        try {
            // A missing nested object gives null, and the subtask's own parseJson catches the
            // resulting exception and keeps its flag. A null json throws here and is swallowed,
            // leaving both subtasks unchanged.
            JSONObject jsonObject = json.optJSONObject(StringDecoder.decode(new byte[]{}, 230));
            viewTask.parseJson(jsonObject);
            jsonObject = json.optJSONObject(TextDecoder.decode(new byte[]{}, 143));
            configTask.parseJson(jsonObject);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // These keys must match the ones read in parseJson for a save and restore round trip.
        JsonUtils.putJsonModel(json, TextDecoder.decode(new byte[]{}, 161), viewTask);
        JsonUtils.putJsonModel(json, TextDecoder.decode(new byte[]{}, 146), configTask);
        return json;
    }

    public static final class ConfigTask extends ObservableTask {

        public ConfigTask(int second) {
            // The count is turned into a String before it is passed to String.format.
            title = String.format(StringDecoder.decode(new byte[]{}, 245),
                    "" + second);
            subtitle = String.format(TextDecoder.decode(new byte[]{}, 142),
                    "" + second);
        }
    }

    public static final class ViewTask extends ObservableTask {

        public ViewTask() {
            title = StringDecoder.decode(new byte[]{}, 165);
            subtitle = TextDecoder.decode(new byte[]{}, 18);
        }
    }
}
