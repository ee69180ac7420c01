/*
 * A class with no members, separate from the adplugin event ScriptEventListener of the same name.
 */
package com.bytedance.sdk.openadsdk.core.interaction.script.listener;

public class ScriptEventListener {
}
