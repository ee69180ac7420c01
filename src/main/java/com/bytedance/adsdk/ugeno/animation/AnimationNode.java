/*
 * A mutable node that pairs a source view with a level and a JSON object, and links to
 * neighbouring nodes through prev and next so that nodes can form a doubly linked chain. The class
 * only stores these values; it does not link the nodes itself.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import guard.runtime.strings.codec.core.TextDecoder;

import org.json.JSONObject;

public class AnimationNode {
    private BaseView source;
    private int level;
    private JSONObject json;
    /**
     * Both links are set only through their setters and stay null until then, so the first and
     * last nodes of a chain keep null at one end.
     */
    private AnimationNode prev;
    private AnimationNode next;

    public JSONObject getJson() {
        return json;
    }
    public AnimationNode getNext() {
        return next;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        // Writes the source, the level and the JSON between fixed decoded labels, then adds a
        // closing brace.
        return new StringBuilder(TextDecoder.decode(new byte[]{}, 81))
                .append(source)
                .append(StringDecoder.decode(new byte[]{}, 166))
                .append(level)
                .append(StringDecoder.decode(new byte[]{}, 216))
                .append(json)
                .append('}')
                .toString();
    }

    public BaseView getSource() {
        return source;
    }

    public void setPrev(AnimationNode prev) {
        this.prev = prev;
    }

    public void setSource(BaseView source) {
        this.source = source;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setNext(AnimationNode next) {
        this.next = next;
    }
}
