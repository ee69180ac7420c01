package com.bytedance.adsdk.ugeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.action.event.EventRouter;
import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.adsdk.ugeno.animation.LayoutNodeParser;
import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.animation.ViewEventCounter;
import com.bytedance.adsdk.ugeno.animation.ViewFactory;
import com.bytedance.adsdk.ugeno.animation.ViewRegistry;
import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;
import com.bytedance.adsdk.ugeno.cy.s.qv;
import com.bytedance.adsdk.ugeno.cy.s.s;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.LayoutContainer;
import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;

import com.obfuscation.strings.runtime.StringDecoder;
import com.protect.strings.codec.StringCipher;
import com.strings.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A template tree becomes a tree of Android views, one registered node type per template type. */
@RunWith(RobolectricTestRunner.class)
public class TreeBuilderTest {

    private static String key(int index) {
        return StringDecoder.decode(new byte[0], index);
    }

    private static String cipherKey(int index) {
        return obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], index);
    }

    // the actions' parameter keys come from another decoder
    private static String actionKey(int index) {
        return app.text.crypto.strings.codec.StringDecoder.decode(new byte[0], index);
    }

    private static void registerFrame(String type) {
        ViewRegistry.register(type, new ViewFactory() {
            @Override
            public BaseView<View> create(Context context) {
                return new LayoutContainer<FrameLayout>(context) {
                    @Override
                    public View createView() {
                        return new FrameLayout(context);
                    }
                };
            }
        });
    }

    private static BaseView<View> buildFrameWithText() throws Exception {
        registerFrame("frame");
        ViewRegistry.register("text", new ViewFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public BaseView<View> create(Context context) {
                return (BaseView) new BaseTextWidget(context);
            }
        });
        // node: {name, title, children}; the keys are what the template parser reads
        JSONObject text = new JSONObject().put(key(15), "text").put(key(154), "Hello");
        JSONObject frame = new JSONObject().put(key(15), "frame").put(key(30), new JSONArray().put(text));
        JSONObject template = new JSONObject().put(key(110), frame);

        TreeBuilder builder = new TreeBuilder(ApplicationProvider.getApplicationContext());
        BaseView<View> root = builder.buildViewFromJson(template);
        builder.rebuildView(new JSONObject());
        return root;
    }

    @Test
    public void buildsTheViewTreeOfATemplate() throws Exception {
        BaseView<View> root = buildFrameWithText();
        FrameLayout frameView = (FrameLayout) root.getView();
        assertEquals(1, frameView.getChildCount());
        assertTrue(frameView.getChildAt(0) instanceof TextView);
        assertEquals("Hello", ((TextView) frameView.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRenderedNodeLeavesItsParentClippingAsItsClipSettingSays() throws Exception {
        // the clip setting is left at its default, enabled
        assertTrue(((FrameLayout) buildFrameWithText().getView()).getClipChildren());
    }

    @Test
    public void aFetchTriggerHearsTheEventItRegisteredFirst() throws Exception {
        BaseView<View> root = buildFrameWithText();
        root.setEventRouter(new EventRouter()); // as TreeBuilder.buildView gives its nodes
        JSONObject fetch = new JSONObject().put("type", TextDecoder.decode(new byte[0], 57)).put("id", "load");
        BaseGestureAction trigger = BaseGestureAction.Factory.create(root.context, root, fetch, null);
        final List<String> heard = new ArrayList<>();
        trigger.setListener(new ActionListener() {
            @Override
            public void onAction(BaseView view, String id, JSONObject action) {
                heard.add(id);
            }
        });
        trigger.execute();
        // the event action fires the trigger's event
        ActionModel.ActionData event = new ActionModel.ActionData();
        event.setParams(Collections.singletonMap(actionKey(98), "load"));
        new s(root, null, event).vf();
        assertEquals(Collections.singletonList("load"), heard);
    }

    @Test
    public void anAnimationActionOnAnIdNoViewHasDoesNothing() throws Exception {
        ActionModel.ActionData start = new ActionModel.ActionData();
        start.setParams(Collections.singletonMap(actionKey(161), "missing"));
        new qv(buildFrameWithText(), null, start).vf();
    }

    @Test
    public void aChildMissingFromTheChildrenMapIsSkipped() throws Exception {
        // a frame whose children are ids in the template's children map; the first id is missing from the map
        JSONArray ids = new JSONArray().put(new JSONObject().put(key(119), "missing")).put(new JSONObject().put(key(119), "t"));
        JSONObject frame = new JSONObject().put(key(15), "frame").put(key(22), cipherKey(153)).put(key(30), ids);
        JSONObject children = new JSONObject().put("t", new JSONObject().put(key(15), "text").put(key(154), "Hello"));
        JSONObject template = new JSONObject().put(cipherKey(80), frame).put(key(97), children);

        LayoutNodeParser.ParsedNode root = new LayoutNodeParser(template, null).build();

        assertEquals(1, root.getChildren().size());
        assertEquals("Hello", root.getChildren().get(0).getTitle());
    }

    @Test
    public void aChildlessContainerBuildsBeforeAnyTreeWasParsed() throws Exception {
        String type = StringCipher.decode(new byte[]{}, 185);
        registerFrame(type);
        JSONObject template = new JSONObject().put(key(110), new JSONObject().put(key(15), type));
        LayoutNodeParser.ParsedNode node = new LayoutNodeParser(template, null).build();

        ImageParser page = new ImageParser();
        page.setParams(new HashMap<String, Object>());
        TreeBuilder builder = new TreeBuilder(ApplicationProvider.getApplicationContext());
        builder.setPageData("page", page);
        BaseView<View> view = builder.createSortedView(node, null);

        assertEquals(0, ((FrameLayout) view.getView()).getChildCount());
    }

    @Test
    public void aNewEventCounterCountsFromZero() {
        ViewEventCounter counter = new ViewEventCounter();
        counter.countMatchingEvent("width", "10");
        counter.onStart();

        assertEquals(0, counter.computeLimit());
        assertFalse(counter.hasRemaining());
    }
}
