/*
 * Builds a tree of BaseView objects from a JSON layout template and a data JSON object, then binds
 * and renders that tree. buildView parses the template with LayoutNodeParser and creates views
 * depth-first through createSortedView, which also passes matching attributes to the
 * ViewEventCounter. applyViewState then walks the finished tree, resolves every style value
 * against dataJson, attaches the current listeners and calls render. rebuildView reuses that tree
 * with new data, while buildViewFromJson and buildViewFromNode take the simpler createView path,
 * which has no binding pass. Because applyViewState reads the listener fields when it runs,
 * listener setters must be called before buildView for their values to reach the views.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.delegate.AbstractDelegate;
import com.bytedance.adsdk.ugeno.core.delegate.DelegateFactory;
import com.bytedance.adsdk.ugeno.action.event.EventRouter;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.LayoutContainer;
import com.bytedance.sdk.component.utils.Logger2;
import com.protect.strings.codec.StringCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.text.crypto.runtime.support.StringDecoder;

import org.json.JSONObject;

public class TreeBuilder {

    /**
     * Last view stored by a create pass. Every recursive call overwrites it, so the value that
     * counts is the one a public build method stores after the outermost call returns.
     */
    private BaseView<View> rootView;
    private Context context;
    private ImageParser dataSource;

    /**
     * Data object that every template expression is resolved against. It is replaced by buildView,
     * setPageData and rebuildView, and recordViewData writes into it.
     */
    private JSONObject dataJson;
    /**
     * Parser for the most recent template. It also supplies children on demand for one kind of
     * empty container, and its isDynamic result sets the container flag on views that
     * createSortedView creates.
     */
    private LayoutNodeParser nodeTree;
    /**
     * A new EventRouter is created on each buildView call and handed to every view that
     * createSortedView creates, so all views of one build share it.
     */
    private EventRouter styleResolver;
    private EventDispatcher dispatcher;
    private RenderCallback renderListener;
    private LayerParser lifecycleCallback;
    private ViewEventCounter eventListener;
    private Reporter nodeListener;
    private RuleHolder ruleHolder;
    private NodeListener viewNodeListener;

    /**
     * Passed to the parser together with scale in buildView, so both must be set before that call.
     */
    private float viewportWidth;
    private float scale;
    private TagHandler tagHandler;
    private JSONObject extraJson;
    private boolean isEnabled = true;
    private boolean debugMode = false;
    private String pageId;

    public TreeBuilder(Context context) {
        this.context = context;
    }

    /**
     * Copies a view's record value into dataJson as a one-entry nested object, so later template
     * expressions can read it. applyViewState calls this before it resolves that view's
     * attributes. Any exception, including one from a null dataJson, is swallowed so the binding
     * pass continues.
     */
    private void recordViewData(BaseView templateGenView) {
        try {
            if (templateGenView.isRecordEnabled() && templateGenView.getRecord() != null && templateGenView.getRecord().getValue() != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.decode(new byte[]{}, 47), templateGenView.getRecord().getValue());
                dataJson.put(StringDecoder.decode(new byte[]{}, 172), jsonObject);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Creates a view and its subtree without sorting children, counting events or wiring the event
     * router. It returns null for a node without data, for an unregistered type (which is added to
     * missingTypes) or when the factory yields null. Callers skip null children, so one bad node
     * drops only its own subtree.
     */
    public BaseView<View> createView(LayoutNodeParser.ParsedNode parsedNode, BaseView<View> parent) {
        if (!LayoutNodeParser.hasData(parsedNode)) {
            return null;
        }
        if (viewNodeListener != null){
            viewNodeListener.onInflateNode(parsedNode);
        }
        String type = parsedNode.getName();
        ViewFactory factory = ViewRegistry.get(type);

        if (factory == null) {
            hasMissing = true;
            if (missingTypes == null) {
                missingTypes = new ArrayList<>();
            }
            missingTypes.add(type);

            return null;
        }

        BaseView<View> view = factory.create(context);
        if (view == null) {
            return null;
        }

        // Content and every style value go through TemplateResolver with the current dataJson, so
        // dataJson must be set before views are created.
        view.setContent(TemplateResolver.resolve(parsedNode.getTitle(), dataJson));
        view.setName(type);
        view.setStyleData(parsedNode.getData());
        view.setClickEvent(parsedNode);
        view.setImageSource(dataSource);

        LayoutContainer.LayoutSpec layoutParams = null;

        // The parent's bindEvents supplies a layout spec that collects this child's attributes, so
        // only children of a LayoutContainer get layout parameters.
        if (parent instanceof LayoutContainer) {
            LayoutContainer parentContainer = (LayoutContainer) parent;
            view.setParentHolder(parentContainer);
            layoutParams = parentContainer.bindEvents();
        }

        String parseValue = null;
        // Each style key is applied to the view and also parsed into the parent's spec, so one
        // attribute can style the view and also size it within its parent.
        Iterator<String> it = parsedNode.getData().keys();
        while (it.hasNext()) {
            String key = it.next();
            parseValue = TemplateResolver.resolve(parsedNode.getData().optString(key), dataJson);
            view.applyAttribute(key, parseValue);
            if (layoutParams != null) {
                layoutParams.parseAttribute(context, key, parseValue);
            }
        }

        if (view instanceof LayoutContainer) {
            List<LayoutNodeParser.ParsedNode> children = parsedNode.getChildren();
            if (children != null && children.size() > 0) {
                // A container with this particular name is expected to hold exactly one child. Any
                // other count is only logged, and all children are still built.
                if (TextUtils.equals(view.getName(), StringCipher.decode(new byte[]{}, 85))) {
                    if (children.size() != 1) {
                        Logger2.log(StringCipher.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 215));
                    }
                }
                for (LayoutNodeParser.ParsedNode child : children) {
                    BaseView<View> childView = createView(child, view);
                    // A child that is null or whose isFlexible returns false is not attached.
                    if (childView != null && childView.isFlexible()) {
                        ((LayoutContainer) view).addChild(childView);
                    }
                }
            } else {

                // A container with this name and no template children takes its children from
                // nodeTree.parseChildren instead. Without a parser it stays empty.
                if (TextUtils.equals(view.getName(), StringDecoder.decode(new byte[]{}, 39))) {
                    children = nodeTree == null ? null : this.nodeTree.parseChildren();
                    if (children != null && children.size() > 0) {

                        for (LayoutNodeParser.ParsedNode child : children) {
                            BaseView<View> childView = createView(child, view);
                            if (childView != null && childView.isFlexible()) {
                                ((LayoutContainer) view).addChild(childView);
                            }
                        }
                    }
                }

                // A container without own children is returned here, before layout params are applied.
                return view;
            }
        }

        // Only leaf views and containers that had their own children reach this point, so in this
        // path layout parameters are set after the subtree is built.
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams.toLayoutParams());
        }

        rootView = view;

        return view;
    }

    /**
     * Stores the image source and page id. A non-null source also replaces dataJson with its own
     * JSON, which changes what later create and apply passes resolve against.
     */
    public void setPageData(String pageId, ImageParser imageSource) {
        this.dataSource = imageSource;
        this.pageId = pageId;

        if (imageSource != null) {
            this.dataJson = imageSource.getJson();
        }
    }

    /**
     * Full build: create the views, set up event counting, then bind and render. The second and
     * third arguments both go to the parser, but only the second becomes dataJson. Lifecycle
     * callbacks fire in this order: onCreateStart, onCreateEnd, onBindStart, then a code 0 message
     * after rendering.
     */
    public BaseView<View> buildView(JSONObject json, JSONObject data, JSONObject data2) {
        dataJson = data;

        if (lifecycleCallback != null) {
            lifecycleCallback.onCreateStart();
        }

        nodeTree = new LayoutNodeParser(json, data, data2);
        nodeTree.setSize(viewportWidth, scale);
        // Created before createSortedView runs so that all views of this build receive the same
        // router.
        styleResolver = new EventRouter();
        // A wrapped render listener receives this parse's template data, which replaces the JSON
        // that setRenderListener gave it.
        if (renderListener instanceof AbstractDelegate) {
            ((AbstractDelegate) renderListener).setJson(nodeTree.getTemplateData());
        }
        LayoutNodeParser.ParsedNode parsedNode = nodeTree.build();
        rootView = createSortedView(parsedNode, null);

        // computeLimit must run after createSortedView, because the per-attribute counting happens
        // while views are created. For example, a ratio of 0.5 and 5 counted values give a limit
        // of 2. The reporter is attached only when that limit is above zero.
        if (eventListener != null) {
            eventListener.computeLimit();
            if (eventListener.hasRemaining()) {
                eventListener.setReporter(nodeListener);
            }
            eventListener.setStatusListener(lifecycleCallback);
        }

        if (lifecycleCallback != null) {
            lifecycleCallback.onCreateEnd();
            rootView.setAnimator(lifecycleCallback);
            lifecycleCallback.onBindStart();
        }

        // Binding pass over the whole tree: re-resolves attributes, attaches listeners and
        // renders.
        applyViewState(rootView);

        if (lifecycleCallback != null) {
            ViewMessage message = new ViewMessage();
            message.setCode(0);
            message.setView(rootView);
            lifecycleCallback.onMessage(message);
        }

        return rootView;
    }

    /**
     * Main creation path used by buildView. Unlike createView, it substitutes a fallback type for
     * unregistered names, sets data, the container flag and the shared EventRouter, counts
     * matching attributes, and orders children before building them.
     */
    public BaseView<View> createSortedView(LayoutNodeParser.ParsedNode parsedNode, BaseView<View> parent) {
        if (!LayoutNodeParser.hasData(parsedNode)) {
            return null;
        }

        if (viewNodeListener != null) {
            viewNodeListener.onCreateNode(parsedNode);
        }

        String type = parsedNode.getName();
        ViewFactory factory = ViewRegistry.get(type);

        if (factory == null) {
            // Unregistered type: record it and retry with a substitute type.
            hasMissing = true;
            if (missingTypes == null) {
                missingTypes = new ArrayList<>();
            }
            missingTypes.add(type);
            // The node itself is renamed, so later passes over the same node see the substitute
            // name. Null is returned only if the fallback type is also unregistered.
            type = StringCipher.decode(new byte[]{}, 186);
            parsedNode.setName(type);
            factory = ViewRegistry.get(StringDecoder.decode(new byte[]{}, 205));
            if (factory == null) {
                return null;
            }
        }

        BaseView<View> view = factory.create(context);
        if (view == null) {
            return null;
        }

        JSONObject styleData = parsedNode.getData();

        view.setContent(TemplateResolver.resolve(parsedNode.getTitle(), dataJson));
        view.setName(type);
        view.setStyleData(styleData);
        view.setClickEvent(parsedNode);
        view.setData(dataJson);
        // Without a parser every view is flagged as a container; otherwise the flag follows
        // nodeTree.isDynamic.
        if (nodeTree == null) {
            view.setContainer(true);
        } else {
            view.setContainer(nodeTree.isDynamic());
        }
        view.setImageSource(dataSource);
        view.setEventRouter(styleResolver);
        Iterator<String> it = styleData.keys();
        LayoutContainer.LayoutSpec layoutParams = null;

        if (parent instanceof LayoutContainer) {
            LayoutContainer parentContainer = (LayoutContainer) parent;
            layoutParams = parentContainer.bindEvents();
            view.setParentHolder(parentContainer);
        }

        String parseValue = null;

        while (it.hasNext()) {
            String key = it.next();
            parseValue = TemplateResolver.resolve(styleData.optString(key), dataJson);
            view.applyAttribute(key, parseValue);
            // Every resolved attribute is offered to the counter, which totals the matches that
            // computeLimit later scales.
            if (eventListener != null) {
                eventListener.countMatchingEvent(key, parseValue);
            }

            if (layoutParams != null) {
                layoutParams.parseAttribute(context, key, parseValue);
            }
        }

        // In this path layout parameters are set before the children are built, which is the
        // reverse of createView.
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams.toLayoutParams());
        }

        if (view instanceof LayoutContainer) {
            List<LayoutNodeParser.ParsedNode> children = parsedNode.getChildren();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(view.getName(), StringDecoder.decode(new byte[]{}, 19))) {
                    if (children.size() != 1) {
                        Logger2.log(StringCipher.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 207));
                    }
                }

                // Order children by an integer style attribute before adding them.
                try {
                    // Sorts the node's own child list in place, ascending by the difference of the
                    // two looked-up values, each defaulting to 0 when absent. For example, o1 at 3
                    // and o2 at 1 give 2, so o2 goes first. Collections.sort is stable, so
                    // children that compare equal keep their template order.
                    Collections.sort(children, new Comparator<LayoutNodeParser.ParsedNode>() {
                        @Override
                        public int compare(LayoutNodeParser.ParsedNode o1, LayoutNodeParser.ParsedNode o2) {
                            int firstValue = o1.getData().optInt(StringDecoder.decode(new byte[]{}, 100), 0);
                            int secondValue = o2.getData().optInt(StringDecoder.decode(new byte[]{}, 118), 0);
                            return firstValue - secondValue;
                        }
                    });
                } catch (Throwable e) {
                }

                for (LayoutNodeParser.ParsedNode child : children) {
                    BaseView<View> childView = createSortedView(child, view);
                    // Template children are added with the layout parameters computed for them
                    // during their own creation.
                    if (childView != null && childView.isFlexible()) {
                        ((LayoutContainer) view).addChild(childView, childView.getLayoutParams());
                    }
                }
            } else {
                // Same fallback as in createView, but children obtained from the parser are added
                // without explicit layout parameters.
                if (TextUtils.equals(view.getName(), StringCipher.decode(new byte[]{}, 185))) {
                    children = nodeTree == null ? null : this.nodeTree.parseChildren();
                    if (children != null && children.size() > 0) {
                        for (LayoutNodeParser.ParsedNode child : children) {
                            BaseView<View> childView = createSortedView(child, view);
                            if (childView != null && childView.isFlexible()) {
                                ((LayoutContainer) view).addChild(childView);
                            }
                        }
                    }
                }
                return view;
            }
        }

        // Only leaf views and containers with template children reach this point; empty containers
        // return above.
        rootView = view;
        return view;
    }

    /**
     * Rebinds the existing tree to new data without recreating any view. Data is pushed to every
     * view, then attributes are re-resolved, listeners are reattached and each view renders again.
     * Before any build, rootView is null, both walks return at once and only the callbacks fire.
     */
    public void rebuildView(JSONObject dataJson) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onBindStart();
        }
        this.dataJson = dataJson;
        updateViewData(rootView, dataJson);
        applyViewState(rootView);
        if (lifecycleCallback != null) {
            ViewMessage message = new ViewMessage();
            message.setCode(0);
            message.setView(rootView);
            lifecycleCallback.onMessage(message);
        }
    }

    /**
     * Recursive binding pass. For each view it stores the record value, resolves and applies every
     * style attribute, feeds the values to the parent's layout spec, and attaches the dispatcher,
     * render listener and tag handler, plus the event counter and rule holder when they are set.
     * Children are processed before the view's own layout parameters and render call, so a
     * container renders after its subtree.
     */
    private void applyViewState(BaseView templateGenView) {

        if (templateGenView == null) {
            return;
        }

        JSONObject jsonObject = templateGenView.getStyleData();

        Iterator<String> it = jsonObject.keys();

        LayoutContainer.LayoutSpec layoutSpec = null;
        LayoutContainer container = templateGenView.getParentHolder();
        if (container != null) {
            layoutSpec = container.bindEvents();
        }
        recordViewData(templateGenView);
        String parseValue = null;
        while (it.hasNext()) {
            String key = it.next();
            parseValue = TemplateResolver.resolve(jsonObject.optString(key), dataJson);
            templateGenView.applyAttribute(key, parseValue);
            if (layoutSpec != null) {
                layoutSpec.parseAttribute(context, key, parseValue);
            }
        }

        templateGenView.setClickListener(dispatcher);
        templateGenView.setListener(renderListener);
        templateGenView.setTouchCallback(tagHandler);
        if (eventListener != null) {
            templateGenView.setImageCallback(eventListener);
        }

        if (ruleHolder != null) {
            templateGenView.setRuleHolder(ruleHolder);
        }

        if (templateGenView instanceof LayoutContainer) {
            List children = ((LayoutContainer) templateGenView).applyTransforms();
            if (children != null && children.size() > 0) {
                for (BaseView child : (List<BaseView>) children) {
                    applyViewState(child);
                }
            }
        }

        if (layoutSpec != null) {
            templateGenView.setLayoutParams(layoutSpec.toLayoutParams());
        }

        templateGenView.render();
    }

    /**
     * Null until the first unregistered type is seen. This class never removes entries, so the
     * list grows across builds and repeats a type once per occurrence.
     */
    public List<String> getMissingTypes() {
        return missingTypes;
    }

    /**
     * Set when any type lookup fails; this class never resets it.
     */
    private boolean hasMissing;

    private List<String> missingTypes;

    /**
     * Creates a tree through createView using the dataJson that is already set, for example by
     * setPageData. No event counting, binding pass or render happens here.
     */
    public BaseView<View> buildViewFromJson(JSONObject json) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreateStart();
        }
        nodeTree = new LayoutNodeParser(json, dataJson);

        if (renderListener instanceof AbstractDelegate) {
            ((AbstractDelegate) renderListener).setJson(nodeTree.getTemplateData());
        }

        LayoutNodeParser.ParsedNode parsedNode = nodeTree.build();
        rootView = createView(parsedNode, null);
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreateEnd();
            rootView.setAnimator(lifecycleCallback);
        }
        return rootView;
    }


    /**
     * Same creation as buildViewFromJson, but for an already parsed node and with no lifecycle
     * callbacks.
     */
    public BaseView<View> buildViewFromNode(LayoutNodeParser.ParsedNode parsedNode) {
        rootView = createView(parsedNode, null);
        return rootView;
    }

    /**
     * Re-resolves style attributes and layout parameters for a subtree without rendering or
     * attaching listeners. A view without a parent holder, such as the root, skips its own
     * attributes, but its children are still visited.
     */
    public void applyNodeAttributes(BaseView templateGenView) {
        if (templateGenView == null) {
            return;
        }
        LayoutContainer parent = templateGenView.getParentHolder();

        if (parent != null) {
            LayoutContainer.LayoutSpec parentLayoutParams = parent.bindEvents();
            Iterator<String> it = templateGenView.getStyleData().keys();

            while (it.hasNext()) {
                String key = it.next();
                String parseValue = TemplateResolver.resolve(templateGenView.getStyleData().optString(key), dataJson);
                templateGenView.applyAttribute(key, parseValue);
                parentLayoutParams.parseAttribute(context, key, parseValue);
            }

            templateGenView.setLayoutParams(parentLayoutParams.toLayoutParams());
        }

        if (templateGenView instanceof LayoutContainer) {
            List children = ((LayoutContainer) templateGenView).applyTransforms();
            if (children != null && children.size() > 0) {
                for (BaseView child : (List<BaseView>) children) {
                    applyNodeAttributes(child);
                }
            }
        }
    }

    /**
     * Hands the data to every view depth-first, parent before children. Both branches apply the
     * data; only containers recurse.
     */
    public void updateViewData(BaseView templateGenView, JSONObject dataJson) {
        if (templateGenView == null) {
            return;
        }
        if (templateGenView instanceof LayoutContainer) {
            templateGenView.applyData(dataJson);
            List children = ((LayoutContainer) templateGenView).applyTransforms();
            if (children != null && children.size() > 0) {
                for (BaseView child : (List<BaseView>) children) {
                    updateViewData(child, dataJson);
                }
            }
        } else {
            templateGenView.applyData(dataJson);
        }
    }

    public void setEventDispatcher(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * If ImageManager provides a delegate factory that wraps the listener, the wrapper is stored
     * instead. It is configured with extraJson, the enabled and debug flags, and, when a template
     * has already been parsed, that template's data, which replaces extraJson. Otherwise the
     * listener is stored unchanged. Views receive it only at the next applyViewState.
     */
    public void setRenderListener(RenderCallback listener) {
        DelegateFactory factory = ImageManager.getInstance().getDelegateFactory();
        if (factory == null) {
            renderListener = listener;
            return;
        }

        AbstractDelegate delegate = factory.wrap(listener);
        if (delegate == null) {
            renderListener = listener;
            return;
        }

        delegate.setJson(extraJson);
        delegate.setEnabled(isEnabled);
        delegate.setDebug(debugMode);
        if (this.nodeTree != null) {
            delegate.setJson(this.nodeTree.getTemplateData());
        }
        this.renderListener = delegate;
    }

    public void setTagHandler(TagHandler handler) {
        this.tagHandler = handler;
    }

    /**
     * Delivers the event to the view first, then recursively to its children.
     */
    public void dispatchEvent(BaseView templateGenView, String event, Object... params){
        if (templateGenView == null) {
            return;
        }
        templateGenView.dispatchEvent(event, params);

        if (templateGenView instanceof LayoutContainer) {
            List children = ((LayoutContainer) templateGenView).applyTransforms();
            if (children != null && !children.isEmpty()) {
                for (BaseView child : (List<BaseView>) children) {
                    dispatchEvent(child, event, params);
                }
            }
        }
    }

    public boolean hasMissingTypes() {
        return hasMissing;
    }

    public void setNodeListener(NodeListener nodeListener) {
        this.viewNodeListener = nodeListener;
    }
}
