/*
 * Base for Runnable tasks that carry a name, a priority that starts at 5, and an id built to be
 * distinct. Subclasses supply run(). Being Comparable lets an ordering collection rank tasks
 * through comparePriority.
 */
package com.bytedance.sdk.component.network.signing;

import java.util.UUID;

import strings.text.crypto.codec.core.StringDecoder;

/**
 * 可按优先级排序的任务
 */
public abstract class PriorityTask implements Comparable, Runnable {

    private int priority = 0;

    private String name;

    /**
     * A random UUID, then a decoded separator, then System.nanoTime.
     */
    private String taskId;


    public PriorityTask(String name) {
        super();
        // 默认优先级为 5
        this.priority = 5;
        // 唯一 taskId
        this.taskId = UUID.randomUUID().toString() + StringDecoder.decode(new byte[] {}, 245) + System.nanoTime();
        this.name = name;
    }

    @Override
    public int compareTo(Object obj) {
        // Comparing with anything that is not a PriorityTask throws ClassCastException.
        PriorityTask s = (PriorityTask) obj;
        return comparePriority(s);
    }

    public void setPriority(int priority) {
        this.priority = priority;

    }

    public int getPriority() {
        return priority;
    }


    // 本任务优先级数值小于对方时返回 1，否则返回 -1
    public int comparePriority(PriorityTask b) {
        // Example: priority 3 against 5 returns 1, so in an ascending sort higher numbers come
        // first. Equal priorities return -1 from both sides.
        if (this.getPriority() < b.getPriority()) {
            return 1;
        } else if (this.getPriority() >= b.getPriority()) {
            return -1;
        }
        return 0;
    }

}
