/*
 * Tracks the reward tasks (open app, play, timed wait) and recomputes the group's completed state
 * after each task changes. routeByInstallState checks whether the ad's package is installed and
 * either completes the play task or marks it incomplete. The views differ in which tasks they
 * count: finishIfAllDone needs all three tasks, isCompleted checks only play and timed, and
 * getTasks and getIncompleteCount cover only open and timed. toJson writes all three tasks, while
 * parseJson reads back only open and timed.
 */
package com.kwad.components.ad.reward.task2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.components.ad.reward.task.ObservableTask;
import com.kwad.components.ad.reward.task.Task;
import com.kwad.components.ad.reward.task.TaskGroup;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.strings.StringCodec;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class RewardTaskGroup extends TaskGroup {

    private OpenTask openTask = new OpenTask();

    private PlayTask playTask = new PlayTask();

    /**
     * The duration comes from AppConfigManager once, at construction, and is baked into the task's
     * title and subtitle.
     */
    private final TimedTask timedTask = new TimedTask(AppConfigManager.getTaskSeconds());

    /**
     * An installed package completes the play task; a missing one marks it incomplete. In both
     * cases the group's state is recomputed afterwards.
     */
    public static void routeByInstallState(RewardTaskGroup group, Context context, AdTemplate adTemplate) {
        final boolean isInstalled = AppUtils.isAppInstalled(
                context, AdInfoHelper.getAppPackageName(AdTemplateHelper.getAdInfo(adTemplate)));
        if (isInstalled) {
            group.completePlayTask();
        } else {
            group.onNotInstalled();
        }
    }

    /**
     * Runs after every task change, so the group state always matches the three tasks; one
     * incomplete task keeps the group incomplete.
     */
    private void finishIfAllDone() {
        if (openTask.isCompleted() && playTask.isCompleted() && timedTask.isCompleted()) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    private void onNotInstalled() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 80), StringCodec.decode(new byte[]{}, 186));
        playTask.markIncomplete();
        finishIfAllDone();
    }

    @Override
    public final boolean isCompleted() {
        return playTask.isCompleted() && timedTask.isCompleted();
    }

    @Override
    public final List<Task> getTasks() {
        List<Task> list = new ArrayList<>();
        list.add(openTask);
        list.add(timedTask);
        return list;
    }

    @Override
    public final int getIncompleteCount() {
        int count = 0;
        List<Task> allTasks = getTasks();
        for (Task t : allTasks) {
            if (!t.isCompleted()) {
                count++;
            }
        }
        return count;
    }

	public final void completeOpenTask() {
		LogManager.debug(StringCodec.decode(new byte[]{}, 82), StringCodec.decode(new byte[]{}, 184));
		openTask.markCompleted();
		finishIfAllDone();
	}

	public final boolean isOpenTaskCompleted() {
		return openTask.isCompleted();
	}

	public final void completePlayTask() {
		LogManager.debug(StringCodec.decode(new byte[]{}, 43), StringCodec.decode(new byte[]{}, 95));
		playTask.markCompleted();
		finishIfAllDone();
	}

	public final void completeTimedTask() {
		LogManager.debug(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 208));
		timedTask.markCompleted();
		finishIfAllDone();
	}

	public final boolean isPlayTaskCompleted() {
		LogManager.debug(StringCodec.decode(new byte[]{}, 48), StringCodec.decode(new byte[]{}, 226));
		return playTask.isCompleted();
	}

	@Override
	public final void parseJson(@Nullable JSONObject jSONObject) {
		try {
			JSONObject openTaskJson = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 216));
			openTask.parseJson(openTaskJson);
			JSONObject timedTaskJson = jSONObject.optJSONObject(StringCodec.decode(new byte[]{}, 0));
			timedTask.parseJson(timedTaskJson);
		} catch (Throwable unused) {
		}
	}

	@Override
	public final JSONObject toJson() {
		JSONObject jSONObject = new JSONObject();
		JsonUtils.putModel(jSONObject,  StringDecoder.decode(new byte[]{}, 175), openTask);
		JsonUtils.putModel(jSONObject,  StringDecoder.decode(new byte[]{}, 233), playTask);
		JsonUtils.putModel(jSONObject,  StringCodec.decode(new byte[]{}, 74), timedTask);
		return jSONObject;
	}

	public static final class PlayTask extends ObservableTask {
		public PlayTask() {
			title = StringDecoder.decode(new byte[]{}, 153);
		}
	}

	public static final class OpenTask extends ObservableTask {
		public OpenTask() {
			title = StringDecoder.decode(new byte[]{}, 58);
			subtitle = StringCodec.decode(new byte[]{}, 131);
		}
	}

	public static final class TimedTask extends ObservableTask {
		/**
		 * The seconds are turned into a string before formatting, so the formats receive text
		 * rather than an int.
		 */
		public TimedTask(int timedSeconds) {
			title = String.format(StringDecoder.decode(new byte[]{}, 71), timedSeconds + "");
			subtitle = String.format(StringDecoder.decode(new byte[]{}, 72), timedSeconds + "");
		}
	}
}
