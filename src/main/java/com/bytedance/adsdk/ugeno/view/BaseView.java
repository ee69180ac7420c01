/*
 * Wraps one Android view of type T, created by createView in the constructor, and turns a JSON
 * style map plus a data object into that view's look, size, transforms and event behaviour. The
 * caller hands styles to setStyleData, then calls applyData. That resolves each style value
 * against the data with TemplateResolver and passes it to applyAttribute, which stores it in plain
 * fields or, for action keys, as AnimationNode entries in the actions map. render then pushes the
 * stored fields onto the view, builds touch, click and timer handlers, and registers this object
 * as the touch listener. A host view forwards measure, layout, draw, size and attach events
 * through the RenderCallback methods, which start, stop and draw the animation helpers. Because
 * render only reads fields, applyData and setListener have to run before it for styles and action
 * bindings to take effect.
 */
package com.bytedance.adsdk.ugeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.RenderParams;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.adsdk.ugeno.animation.LayerParser;
import com.bytedance.adsdk.ugeno.animation.LayoutNodeParser;
import com.bytedance.adsdk.ugeno.animation.NodeData;
import com.bytedance.adsdk.ugeno.animation.PropertyRegistry;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.RippleParams;
import com.bytedance.adsdk.ugeno.animation.RuleHolder;
import com.bytedance.adsdk.ugeno.animation.TagHandler;
import com.bytedance.adsdk.ugeno.animation.ViewAnimator;
import com.bytedance.adsdk.ugeno.animation.ViewEventListener;
import com.bytedance.adsdk.ugeno.delegate.AbstractDelegate;
import com.bytedance.adsdk.ugeno.animation.touch.ClickHandler;
import com.bytedance.adsdk.ugeno.layout.touch.DelayedActionHandler;
import com.bytedance.adsdk.ugeno.layout.touch.DelayedRefresher;
import com.bytedance.adsdk.ugeno.layout.touch.GestureHandler;
import com.bytedance.adsdk.ugeno.animation.touch.TimerHandler;
import com.bytedance.adsdk.ugeno.effect.AnimationController;
import com.bytedance.adsdk.ugeno.effect.AnimationParser;
import com.bytedance.adsdk.ugeno.effect.AnimationSet;
import com.bytedance.adsdk.ugeno.effect.AnimationSpec;
import com.bytedance.adsdk.ugeno.effect.VideoPlayer;
import com.bytedance.adsdk.ugeno.gesture.GestureManager;
import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;
import com.bytedance.adsdk.ugeno.action.event.EventRouter;
import com.bytedance.adsdk.ugeno.image.BitmapListener;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.strings.TextDecoder;

import app.text.crypto.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that render can install this object as the view's touch listener.
 * The RenderCallback interfaces let a hosting view forward measure, layout, draw, size-change,
 * focus and attach or detach events here.
 */
public abstract class BaseView<T extends View> implements View.OnTouchListener, RenderParams, RenderCallback.Layout, RenderCallback.Lifecycle {
    /**
     * Each has* flag records that a style key explicitly set the matching value, so
     * applyTransforms, applyPadding and updateCornerRadii change only those properties and
     * otherwise leave the view as it is or fall back to a shared value.
     */
    private boolean hasRotationX;
    /**
     * When true, updateCornerRadii uses topLeftRadius for this corner; when false it falls back to
     * cornerRadius.
     */
    public boolean hasTopLeftRadius;
    @Deprecated
    private ClickHandler clickHandler;
    /**
     * Holds the last params given to setLayoutParams, including the ones built from the parent's
     * LayoutSpec in applyData; applySize puts them back on the view before changing width or
     * height.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * When true, setWidth and setHeight go through a LayoutHost instead of the view's own
     * LayoutParams, and applyData nests extraData one level deeper inside data.
     */
    public boolean container;
    public boolean hasPivotX;
    public boolean hasLeftPadding;
    public float topLeftRadius;
    private String extraText;
    public float elevation;
    private boolean clickable;
    private String description;
    public float minWidth;
    public float aspectRatio;
    public boolean hasTopRightRadius;
    public float topPadding;
    /**
     * If set and its label is empty, bindEvents routes plain clicks to clickListener instead of
     * the type-1 action node.
     */
    public LayoutNodeParser.ParsedNode clickEvent;
    private boolean hasRotationY;
    public float padding;
    public boolean hasPadding;
    public String content;
    public boolean hasBottomLeftRadius;
    @Deprecated
    private DelayedActionHandler shineHandler;
    /**
     * Receives action nodes through handle(node, source, params); most bindings in bindEvents,
     * bindTimer, onTouch and render are skipped while it is null, so it has to be set before
     * render.
     */
    public RenderCallback listener;
    public boolean hasGradient;
    private boolean hasScaleX;
    public boolean hasBottomPadding;
    public float leftPadding;
    public boolean hasShadowOffset;
    public boolean hasPivotY;
    public boolean hasTopPadding;
    /**
     * Parsed from style index 58; each onAttach builds a new ViewAnimator from it.
     */
    private NodeData nodeData;
    public boolean hasRightPadding;
    private ViewAnimator viewAnimator;
    public float pivotY;
    @Deprecated
    private DelayedRefresher shakeHandler;
    private boolean hasPlayed;
    public float topRightRadius;
    public StyleParser.GradientInfo gradientInfo;
    /**
     * Raw style map from key to a template string; applyData resolves every value against data
     * before applying it.
     */
    public JSONObject styleData;
    public AnimationSet animationSet;
    public ImageView.ScaleType scaleType;
    public float bottomPadding;
    public ClickListener clickListener;
    public String name;
    public float cornerRadius;
    public GestureManager gestureManager;
    private boolean hasClickBinding;
    private boolean hasScaleY;
    public float rightPadding;
    private boolean measured;
    @Deprecated
    private GestureHandler touchHandler;
    @Deprecated
    private TimerHandler.Timer timerHandler;
    public float pivotX;
    /**
     * The data object that templates resolve against; applyData may also write extraData into it.
     */
    public JSONObject data;
    private boolean hasAlpha;
    private boolean animationStarted;
    public int strokeColor;
    private EventRouter eventRouter;
    private LayerParser animator;
    private RuleHolder ruleHolder;
    public int backgroundColor;
    private boolean autoLayout;
    public AnimationController animationController;
    public float bottomLeftRadius;
    /**
     * Float from style index 66, 0 when unparsable.
     */
    public float ripple2;
    public boolean hasBottomRightRadius;
    public float shadowRadius;
    public float bottomRightRadius;
    /**
     * Set by handleAction to the root container that bindSize finds.
     */
    public LayoutContainer<ViewGroup> parentView;
    public ImageParser imageSource;
    private boolean hasTranslationX;
    public ViewEventListener imageCallback;
    private boolean hasTranslationY;
    private JSONObject extraData;
    public TagHandler touchCallback;
    public float shadowOffset;
    private boolean hasRotationZ;
    public String imageUrl;
    public boolean hasScaleType;
    public boolean hasShadowRadius;
    public float blurRadius;
    public float strokeWidth;
    private boolean laidOut;
    public boolean blurEnabled;
    /**
     * Wall-clock milliseconds of the latest onAttach, read through getAttachTime.
     */
    private long attachTime;
    /**
     * -2 and -1 equal ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT, so they pass through
     * setWidth and setHeight unchanged; every other value is pixels from DensityUtil.toPx.
     * getWidth and getHeight truncate to int.
     */
    public float width = -2.0F;
    public float height = -2.0F;
    /**
     * updateStroke compares this against two fixed strings to pick one of two dash patterns; any
     * other value draws a solid stroke.
     */
    public String strokeStyle = StringDecoder.decode(new byte[]{}, 162);
    public int visibility = View.VISIBLE;
    /**
     * Cleared only when the style value equals one fixed string; any other value, including an
     * unknown one, leaves it true.
     */
    public boolean flexible = true;
    public float translationZ = 0.0F;
    public float translationX = 0.0F;
    public float translationY = 0.0F;
    public float scale = 1.0F;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float rotationZ = 0.0F;
    public float rotationX = 0.0F;
    public float rotationY = 0.0F;
    public float rotation = 0.0F;
    public float alpha = 1.0F;
    /**
     * render applies this to the parent's clipChildren, so it decides whether the parent clips
     * this view's drawing to its bounds.
     */
    private boolean clipEnabled = true;
    /**
     * Read through isInteractive by the click listeners from bindEvents; false suppresses their
     * callbacks but does not stop onTouch handling.
     */
    private boolean interactive = true;
    /**
     * Set once the width style key is parsed; onMeasure uses this and heightInitialized to choose
     * which side drives the aspect ratio.
     */
    private boolean widthInitialized = false;
    private boolean heightInitialized = false;
    /**
     * Refreshed from data on every setData or applyData and passed to GestureHandler at
     * construction and on each touch.
     */
    private boolean dataLoaded = false;
    /**
     * Default period for the type-3 timer; bindNodeAttribute replaces it when a type-3 node
     * carries a parsable value, and bindEvents passes it to the timer.
     */
    private float timerInterval = 12.0F;
    public Context context;
    public LayoutContainer<ViewGroup> parentHolder;
    /**
     * Maps an action type to its bound node. It is created in the constructor, and a later binding
     * for the same type replaces the earlier one.
     */
    public Map<Integer, AnimationNode> actions;
    /**
     * One GradientDrawable shared by setBackgroundColor and applyGradient; each of them resets
     * shape, radii and stroke on it and sets it again as the view background.
     */
    private GradientDrawable background;
    /**
     * Built by createView in the constructor; nearly every method dereferences it, so a subclass's
     * createView has to return a view.
     */
    public T view;

    public BaseView(Context context) {
        // parentHolder stays null until setParentHolder, so applyData builds no layout params for
        // this node.
        this(context, null);
    }

    @Deprecated
    private void bindEvents() {
        // Sets visibility directly on the view, while render's earlier setVisibility call may have
        // gone through a LayoutHost parent.
        view.setVisibility(visibility);
        float rotation = this.rotation;
        // Only a nonzero rotation is applied, so a zero here leaves any rotation set by
        // applyTransforms in place.
        if (rotation != 0.0F) {
            view.setRotation(rotation);
        }

        // 绑定点击/触摸事件
        LayoutNodeParser.ParsedNode clickEvent = this.clickEvent;
        // A click event with an empty label goes to clickListener. Otherwise a type-1 node uses a
        // plain click listener only when not clickable; when clickable, ClickHandler handles it
        // inside onTouch instead.
        if (clickEvent != null && TextUtils.isEmpty(clickEvent.getLabel())) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果有事件监听器，触发事件
                    if (clickListener != null && isInteractive(BaseView.this)) {
                        clickListener.onClick(BaseView.this);
                    }
                }
            });
        } else if (hasAnimation(1) && !clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果有事件监听器，触发事件
                    if (listener != null && isInteractive(BaseView.this)) {
                        // Passes the type-1 node with this object as both source and parameters;
                        // the node is looked up at click time, so a rebinding made after render
                        // takes effect.
                        listener.handle(actions.get(1), BaseView.this, BaseView.this);
                    }
                }
            });
        }

        if (listener != null && hasAnimation(4)) {
            // With both type 4 and type 1 bound, hasClickBinding is set and GestureHandler also
            // receives the click node, so one handler owns both; the flag is never cleared
            // afterwards.
            if (hasAnimation(1)) {
                hasClickBinding = true;
                touchHandler = new GestureHandler(context, actions.get(4), actions.get(1), hasClickBinding, isDataLoaded());
            } else {
                touchHandler = new GestureHandler(context, actions.get(4), hasClickBinding, isDataLoaded());
            }
        }

        // ClickHandler exists only in clickable mode, and onTouch then returns its result before
        // touchHandler or gestureManager see the event.
        if (listener != null && hasAnimation(1) && clickable) {
            clickHandler = new ClickHandler(context, actions.get(1));
        }

        // The type-18 node is dispatched here, during render, before any timer is created.
        bindTimer();

        if (listener != null && hasAnimation(3)) {
            TimerHandler factory = ImageManager.getInstance().getTimerFactory();
            if (factory != null) {
                // Cancels a timer left by an earlier render before replacing it, so two timers
                // never tick for the same view.
                if (timerHandler != null) {
                    timerHandler.cancel();
                }
                // The timer exists only when ImageManager supplies a factory; without one the
                // type-3 node is never fired.
                timerHandler = factory.create(context, this);
                timerHandler.setInterval(timerInterval);
                timerHandler.start();
                // The listener is attached after start. Each tick cancels the timer first, so it
                // fires at most once per bindEvents, and the node is dispatched only for state 1
                // while the view is shown and a listener is set.
                timerHandler.setListener(new TimerHandler.TimerListener() {
                    @Override
                    public void onTick(int state) {
                        getTimerHandler(BaseView.this).cancel();
                        if (!view.isShown()) {
                            return;
                        }
                        if (listener == null) {
                            return;
                        }
                        if (state == 1) {
                            listener.handle(actions.get(3), BaseView.this, BaseView.this);
                        }
                    }
                });
            }
        }

        if (listener != null && hasAnimation(9)) {
            // Created only with a listener; onAttach starts it while type 9 is still bound.
            shakeHandler = new DelayedRefresher(context, actions.get(9), this);
            shakeHandler.setListener(listener);
        }

        if (hasAnimation(10)) {
            // Unlike the other handlers, this one is created even when listener is null, and then
            // receives a null listener; onAttach schedules it.
            shineHandler = new DelayedActionHandler(context, actions.get(10), this);
            shineHandler.setListener(listener);
        }
    }

    /**
     * Runs the type-18 node right away. It first resolves one field of the node's JSON against
     * data and writes the result under another key, so the listener sees resolved text; a
     * JSONException from put is ignored and the node is still dispatched.
     */
    private void bindTimer() {
        if (listener == null) {
            return;
        }
        if (!hasAnimation(18)) {
            return;
        }
        AnimationNode node = actions.get(18);
        if (node == null) {
            return;
        }
        JSONObject json = node.getJson();
        if (json != null) {
            String timeout = json.optString(StringDecoder.decode(new byte[]{}, 241));
            try {
                json.put(StringDecoder.decode(new byte[]{}, 122), TemplateResolver.resolve(timeout, data));
            } catch (JSONException e) {
            }
        }
        listener.handle(node, this, this);
    }

    /**
     * 是否可交互状态
     */
    public static boolean isInteractive(BaseView target) {
        return target.interactive;
    }

    /**
     * Lets the timer's own listener cancel the timer it belongs to.
     */
    public static TimerHandler.Timer getTimerHandler(BaseView target) {
        return target.timerHandler;
    }

    /**
     * GradientDrawable.setCornerRadii takes eight values, one x,y pair per corner in the order
     * top-left, top-right, bottom-right, bottom-left. For example, cornerRadius 8 with only
     * topLeftRadius set to 0 gives [0,0,8,8,8,8,8,8].
     */
    private void updateCornerRadii() {
        float topLeft = hasTopLeftRadius ? topLeftRadius : cornerRadius;
        float topRight = hasTopRightRadius ? topRightRadius : cornerRadius;
        float bottomLeft = hasBottomLeftRadius ? bottomLeftRadius : cornerRadius;
        float bottomRight = hasBottomRightRadius ? bottomRightRadius : cornerRadius;
        float[] radii = {
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft
        };
        background.setCornerRadii(radii);
    }

    private void updateContentDescription() {
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append turns a null content into the text "null", so a node without
        // content still receives a non-empty description.
        builder.append(content);
        view.setContentDescription(builder);
    }

    /**
     * Only properties whose flag was set are written, so styles that leave out a transform keep
     * the view's current value.
     */
    private void applyTransforms() {
        if (hasTranslationX) {
            view.setTranslationX(translationX);
        }
        if (hasTranslationY) {
            view.setTranslationY(translationY);
        }
        if (hasScaleX) {
            view.setScaleX(scaleX);
        }
        if (hasScaleY) {
            view.setScaleY(scaleY);
        }
        if (hasRotationZ) {
            view.setRotation(rotationZ);
        }
        if (hasRotationX) {
            view.setRotationX(rotationX);
        }
        if (hasRotationY) {
            // rotationY is negated, so a positive style value turns the view the opposite way to
            // View.setRotationY's own sign.
            view.setRotationY(-rotationY);
        }
        if (hasAlpha) {
            view.setAlpha(alpha);
        }
        // Applied after rotationZ, so a nonzero rotation overrides rotationZ on the view.
        float rotation = this.rotation;
        if (rotation != 0.0F) {
            view.setRotation(rotation);
        }
        // Any of the three rotation flags raises the camera distance, which flattens the
        // perspective that View applies to 3D rotations.
        if (hasRotationZ || hasRotationX || hasRotationY) {
            // 3D属性需要设置相机距离
            view.setCameraDistance(10000.0F);
        }
    }

    /**
     * GradientDrawable.setStroke(width, color, dashWidth, dashGap): with strokeWidth 4, the first
     * style draws dashes of 12 with gaps of 4, the second dashes of 2 with gaps of 4, and any
     * other style draws a solid line of width 4. The width is truncated to int, while dash sizes
     * stay float.
     */
    private void updateStroke() {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 134), strokeStyle)) {
            background.setStroke((int) strokeWidth, strokeColor, strokeWidth * 3, strokeWidth);
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 179), strokeStyle)) {
            background.setStroke((int) strokeWidth, strokeColor, strokeWidth / 2, strokeWidth);
        } else {
            background.setStroke((int) strokeWidth, strokeColor);
        }
    }

    public boolean isAutoLayout() {
        return autoLayout;
    }

    public JSONObject getData() {
        return data;
    }

    public RenderCallback getListener() {
        return listener;
    }

    public String getName() {
        return name;
    }

    public float getRipple() {
        // The VideoPlayer-backed getters all return 0 when the view is any other type.
        if (view instanceof VideoPlayer) {
            return ((VideoPlayer) view).getRipple();
        }
        return 0.0F;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void onAttach() {
        if (nodeData != null) {
            viewAnimator = new ViewAnimator(view, nodeData);
            viewAnimator.startAnimations();
        }

        if (animationController != null) {
            animationController.start();
        }

        if (animationSet != null) {
            animationSet.start();
        }

        if (animator != null) {
            animator.start();
        }

        if (gestureManager != null) {
            gestureManager.onAttach();
        }
        if (shineHandler != null && hasAnimation(10)) {
            shineHandler.scheduleDelay();
        }
        if (shakeHandler != null && hasAnimation(9)) {
            shakeHandler.start();
        }

        if (touchHandler != null) {
            // Lets the gesture handler prepare again after every re-attach.
            touchHandler.scheduleReady();
        }

        attachTime = System.currentTimeMillis();
    }

    /**
     * 获取缩放比例
     * @return scaleX
     */
    public float getScaleX() {
        return scaleX;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * 是否绑定容器属性
     */
    public boolean isContainer() {
        return container;
    }

    /**
     * Fetches imageUrl through the shared loader. The callback order is onStart, then onFailed for
     * a null bitmap or onSuccess before the drawable is set. The drawable is posted with
     * runOnUiThread because the bitmap callback may arrive off the main thread.
     */
    public void loadImage() {
        if (imageCallback != null) {
            imageCallback.onStart();
        }
        ImageManager.getInstance().getImageLoader().loadImage(imageSource, imageUrl, new BitmapListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap == null) {
                    if (imageCallback != null) {
                        imageCallback.onFailed(BaseView.this, imageUrl);
                    }
                    return;
                }
                if (imageCallback != null) {
                    imageCallback.onSuccess(BaseView.this, imageUrl);
                }
                // With blur on, only the blurred bitmap is shown; if blurring returns null the
                // method returns without setting any drawable.
                if (blurEnabled) {
                    Bitmap blurred = DensityUtil.blur(context, bitmap, (int) blurRadius);
                    if (blurred != null) {
                        DensityUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setDrawable(new BitmapDrawable(blurred));
                            }
                        });
                    }
                    return;
                }
                DensityUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(new BitmapDrawable(bitmap));
                    }
                });
            }
        });
    }

    public String getContent() {
        return content;
    }

    public void updateFromData() {
        // data must be non-null here; a missing flag reads as false.
        dataLoaded = data.optBoolean(TextDecoder.decode(new byte[]{}, 197), false);
    }

    public float getTranslationY() {
        return translationY;
    }

    public ImageParser getImageSource() {
        return imageSource;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public JSONObject getStyleData() {
        return styleData;
    }

    public long getAttachTime() {
        return attachTime;
    }

    public int getHeight() {
        // Truncates to int, so -1 and -2 come back as MATCH_PARENT and WRAP_CONTENT while pixel
        // sizes lose their fraction.
        return (int) height;
    }

    public int getWidth() {
        return (int) width;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getStretch() {
        if (view instanceof VideoPlayer) {
            return ((VideoPlayer) view).getStretch();
        }
        return 0.0F;
    }

    public EventRouter getEventRouter() {
        return eventRouter;
    }

    /**
     * 获取容器属性
     */
    public LayoutContainer getParentHolder() {
        return parentHolder;
    }

    /**
     * Each side uses its own padding if set, else the shared padding. With padding 10 and only
     * leftPadding 4 set, the view gets left 4 and top, right and bottom 10; values are truncated
     * to whole pixels.
     */
    public void applyPadding() {
        float finalLeft = hasLeftPadding ? leftPadding : padding;
        float finalRight = hasRightPadding ? rightPadding : padding;
        float finalTop = hasTopPadding ? topPadding : padding;
        float finalBottom = hasBottomPadding ? bottomPadding : padding;
        view.setPadding((int) finalLeft, (int) finalTop, (int) finalRight, (int) finalBottom);
    }

    public boolean hasAspectRatio() {
        return aspectRatio > 0.0F;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // ACTION_UP and ACTION_CANCEL both reach onTouchUp, so subclasses undo pressed states even
        // when a gesture is cancelled.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchUp();
            }
        } else {
            onTouchDown();
        }
        if (touchCallback != null) {
            touchCallback.onTouch(this, event);
        }

        // Fires on every ACTION_DOWN regardless of which handler later consumes the event.
        if (hasAnimation(17) && event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.handle(actions.get(17), this, this);
        }

        // In clickable mode with a ClickHandler, its result returns early and touchHandler and
        // gestureManager never see the event.
        if (hasAnimation(1) && clickable) {
            if (listener != null && clickHandler != null) {
                return clickHandler.onTouch(listener, this, event);
            }
        }

        if (listener != null && touchHandler != null) {
            return touchHandler.onTouch(listener, this, event, isDataLoaded());
        }
        if (gestureManager != null) {
            return gestureManager.onTouch(event);
        }
        return false;
    }

    public float getTranslationX() {
        return translationX;
    }

    public LayoutNodeParser.ParsedNode getClickEvent() {
        return clickEvent;
    }

    /**
     * 获取缩放比例
     * @return scaleY
     */
    public float getScaleY() {
        return scaleY;
    }

    /**
     * 设置数据
     * @param data 原数据
     */
    public void setData(JSONObject data) {
        // Only swaps data and refreshes dataLoaded; styles are not re-resolved, which applyData
        // does.
        this.data = data;
        updateFromData();
    }

    public boolean isFlexible() {
        return flexible;
    }

    public float getShine() {
        if (view instanceof VideoPlayer) {
            return ((VideoPlayer) view).getShine();
        }
        return 0.0F;
    }

    /**
     * 获取透明度值
     * @return alpha
     */
    public float getAlpha() {
        return alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRubIn() {
        if (view instanceof VideoPlayer) {
            return ((VideoPlayer) view).getRubIn();
        }
        return 0.0F;
    }

    public T getView() {
        return view;
    }

    /**
     * 绑定数据
     * @param data 更新数据
     */
    public void applyData(JSONObject data) {
        this.data = data;
        updateFromData();
        if (styleData == null) {
            // Without styles only data and dataLoaded change.
            return;
        }
        Iterator<String> iterator = styleData.keys();
        LayoutContainer.LayoutSpec layoutSpec = null;
        // instanceof is false for a null parentHolder, so a node with no parent gets no spec and
        // keeps its current LayoutParams.
        if (parentHolder instanceof LayoutContainer) {
            layoutSpec = parentHolder.bindEvents();
        }

        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = TemplateResolver.resolve(styleData.optString(key), data);
            applyAttribute(key, value);
            if (layoutSpec != null) {
                layoutSpec.parseAttribute(context, key, value);
            }
        }

        if (layoutSpec != null) {
            setLayoutParams(layoutSpec.toLayoutParams());
        }
        // extraData is stored under a fixed key only when both objects exist; a container wraps it
        // in a further object first. A put failure is logged and data keeps what was written
        // before it.
        if (extraData != null && this.data != null) {
            try {
                if (isContainer()) {
                    JSONObject extra = new JSONObject();
                    extra.put(TextDecoder.decode(new byte[]{}, 83), extraData);
                    this.data.put(StringDecoder.decode(new byte[]{}, 229), extra);
                } else {
                    this.data.put(StringDecoder.decode(new byte[]{}, 3), extraData);
                }
            } catch (JSONException e) {
                Logger2.logThrowable(e);
            }
        }
    }

    @Override
    public void onDetach() {
        if (viewAnimator != null) {
            viewAnimator.cancelAnimations();
        }

        if (animationController != null) {
            animationController.stop();
        }

        if (animationSet != null) {
            animationSet.stop();
        }

        if (animator != null) {
            animator.stop();
        }

        if (timerHandler != null) {
            timerHandler.cancel();
        }
    }

    public float getRotationY() {
        return rotationY;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void resetTouch() {
        // Calls resetDown on the gesture handler so a down state held from an earlier gesture is
        // dropped.
        if (touchHandler != null) {
            touchHandler.resetDown();
        }
    }

    /**
     * Takes one of three routes. Without imageUrl it paints the gradient, or else the plain color.
     * A URL with one fixed prefix is decoded right away from a raw app resource. Any other URL
     * goes to the asynchronous loadImage.
     */
    public void applyBackground() {
        if (TextUtils.isEmpty(imageUrl)) {
            if (hasGradient) {
                applyGradient(gradientInfo);
            } else {
                background.setColor(backgroundColor);
                // setColor has already run, and setBackgroundColor repeats it while also setting
                // shape, radii and stroke and installing the drawable.
                setBackgroundColor(backgroundColor);
            }
            return;
        }
        if (imageUrl.startsWith(TextDecoder.decode(new byte[]{}, 96))) {
            // replace removes every occurrence of the marker string, not just a leading one,
            // before the rest is looked up as a resource name.
            String localPath = imageUrl.replace(StringDecoder.decode(new byte[]{}, 155), "");
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Without blur, RGB_565 stores two bytes per pixel and no alpha; the blur path
                // decodes as ARGB_4444 instead.
                options.inPreferredConfig = blurEnabled ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(context.getResources()
                        .openRawResource(ResourceUtils.getStringId(context, localPath)), null, options);
                BitmapDrawable bitmapDrawable;
                if (blurEnabled) {
                    // A null blur result falls back to the unblurred bitmap, so the local path
                    // always sets some drawable once decoding succeeds.
                    Bitmap blurred = DensityUtil.blur(context, bitmap, (int) blurRadius);
                    if (blurred == null) {
                        bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    } else {
                        bitmapDrawable = new BitmapDrawable(context.getResources(), blurred);
                    }
                } else {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
                setDrawable(bitmapDrawable);
            } catch (Throwable tr) {
            }
            return;
        }
        loadImage();
    }

    public BaseView(Context context, LayoutContainer<ViewGroup> parentHolder) {
        // context is assigned before createView runs, so a subclass can use it there; actions and
        // background are also ready by then.
        this.context = context;
        this.parentHolder = parentHolder;
        actions = new HashMap<>();
        background = new GradientDrawable();
        view = createView();
    }

    /**
     * Switches on the hash first and then confirms with equals, so a string that only shares a
     * hash falls to the default. Three strings map to FIT_CENTER, CENTER_CROP and CENTER, and
     * anything else, including an unknown value, gives FIT_XY. The result is also stored in
     * scaleType.
     */
    private ImageView.ScaleType parseScaleType(String value) {
        int hashCode = value.hashCode();
        int index = -1;
        if (hashCode == -1364013995) {
            if (value.equals(StringDecoder.decode(new byte[]{}, 254))) {
                index = 2;
            }
        } else if (hashCode == 101393) {
            if (value.equals(StringDecoder.decode(new byte[]{}, 35))) {
                index = 0;
            }
        } else if (hashCode == 3062416) {
            if (value.equals(TextDecoder.decode(new byte[]{}, 215))) {
                index = 1;
            }
        }
        switch (index) {
            case 0:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 1:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 2:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        return scaleType;
    }

    /**
     * Checks the single controller's id first; when an AnimationSet exists its result is returned
     * as is, even if it is null.
     */
    public AnimationController findAnimationById(String id) {
        if (animationController != null && TextUtils.equals(id, animationController.getId())) {
            return animationController;
        }

        if (animationSet != null) {
            return animationSet.findById(id);
        }

        return null;
    }

    public void setStyleData(JSONObject styleData) {
        this.styleData = styleData;
    }

    public BaseView<T> findChildByContent(String content) {
        return findByContent(content);
    }

    public List<BaseGestureAction> getActions(String type) {
        // Returns null, not an empty list, when the type is empty or there is no gesture manager.
        if (!TextUtils.isEmpty(type) && gestureManager != null) {
            return gestureManager.getActions(type);
        }
        return null;
    }

    public void setBackgroundColor(int color) {
        // Resets the shape in case applyGradient set it earlier, then reapplies radii and stroke,
        // because the same drawable is reused.
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);

        updateCornerRadii();
        updateStroke();

        view.setBackground(background);
    }

    @Override
    public void onShow() {
        if (animator != null && !hasPlayed) {
            hasPlayed = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void render() {
        applyBackground();
        applyPadding();
        setVisibility(visibility);
        applyTransforms();
        bindEvents();

        if (gestureManager != null) {
            gestureManager.setUp();
            gestureManager.bindEvents();
            gestureManager.bindActions();
        }

        view.setOnTouchListener(this);

        updateContentDescription();

        // The parent is null until the view is added to a ViewGroup, so clipping applies only to a
        // view that is already attached.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setClipChildren(clipEnabled);
        }

        if (animationController != null) {
            animationController.prepare();
        }

        if (animationSet != null) {
            animationSet.prepare();
        }

        if (gestureManager != null) {
            gestureManager.onRendered();
        }

        if (listener != null && hasAnimation(22)) {
            listener.handle(actions.get(22), this, this);
        }
    }

    /**
     * Empty or null means enabled; only one fixed string turns the option off.
     */
    private boolean isEnabledValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return !TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 210));
    }

    /**
     * For a container, the view itself is asked first if it is a LayoutHost, else a LayoutHost
     * parent sets the child width; with neither, nothing changes. A non-container edits its
     * existing LayoutParams, which therefore have to exist already.
     */
    public void setWidth(int px) {
        if (isContainer()) {
            if (view instanceof LayoutHost) {
                ((LayoutHost) view).setWidth(px);
                return;
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent instanceof LayoutHost) {
                ((LayoutHost) parent).setChildWidth(view, px);
            }
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = px;
        view.setLayoutParams(lp);
    }

    /**
     * Matches only this node, and only through the id of one of its animations.
     */
    public BaseView<T> findById(String id) {
        if (findAnimationById(id) != null) {
            return this;
        }
        return null;
    }

    /**
     * 容器属性
     */
    public void setContainer(boolean isContainer) {
        container = isContainer;
    }

    @Override
    public void onHide() {
        if (animator != null && !animationStarted) {
            animationStarted = true;
        }
    }

    public BaseView<T> findChildById(String id) {
        return findById(id);
    }

    public BaseView<T> findChildByName(String name) {
        return findByName(name);
    }

    public void setHeight(int px) {
        if (isContainer()) {
            if (view instanceof LayoutHost) {
                ((LayoutHost) view).setHeight(px);
                return;
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent instanceof LayoutHost) {
                ((LayoutHost) parent).setChildHeight(view, px);
            }
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = px;
        view.setLayoutParams(lp);
    }

    public void setAnimator(LayerParser animator) {
        this.animator = animator;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        if (animator != null) {
            animator.onFocusChanged(gainFocus);
        }
    }

    /**
     * Tests key presence only; a type bound to a null node still counts as present.
     */
    public boolean hasAnimation(int type) {
        return actions != null && actions.containsKey(type);
    }

    public void setTouchCallback(TagHandler callback) {
        this.touchCallback = callback;
    }

    /**
     * 绑定视图的点击监听事件
     */
    public void setClickable(boolean enable) {
        clickable = enable;
    }

    public void setListener(RenderCallback renderCallback) {
        listener = renderCallback;
    }

    public void setVisibility(int visibility) {
        // A LayoutHost parent takes over the child's visibility, so the view's own setVisibility
        // is skipped in that case.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof LayoutHost) {
            ((LayoutHost) parent).setChildVisibility(view, visibility);
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * A null gradient leaves the current background untouched. From API 29 (Q) the color stops use
     * their offsets; earlier versions spread the colors evenly.
     */
    public void applyGradient(StyleParser.GradientInfo gradientInfo) {
        if (gradientInfo == null) {
            return;
        }
        background.setShape(GradientDrawable.RECTANGLE);
        if (gradientInfo != null) {
            background.setOrientation(gradientInfo.orientation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                background.setColors(gradientInfo.colors, gradientInfo.offsets);
            } else {
                background.setColors(gradientInfo.colors);
            }
        }
        updateCornerRadii();
        updateStroke();
        view.setBackground(background);
    }

    public BaseView<T> findByName(String name) {
        // A node with a null or empty name never matches, even when the name searched for is also
        // empty.
        if (!TextUtils.isEmpty(this.name) && TextUtils.equals(this.name, name)) {
            return this;
        }
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Maps the key to an action type through PropertyRegistry and stores a node for it, replacing
     * any earlier node of that type. A type-3 node also sets timerInterval, falling back to 12
     * when the resolved text is not a number. Invalid JSON is swallowed and nothing is stored.
     */
    public void bindNodeAttribute(String key, String json) {
        if (TextUtils.isEmpty(json) || actions == null) {
            return;
        }
        try {
            int level = PropertyRegistry.fromKey(key).getType();
            AnimationNode defaultNode = new AnimationNode();
            defaultNode.setLevel(level);
            defaultNode.setSource(this);
            JSONObject jsonObject = new JSONObject(json);

            if (level == 3) {
                String timeout = jsonObject.optString(StringDecoder.decode(new byte[]{}, 178));
                try {
                    timerInterval = Float.parseFloat(TemplateResolver.resolve(timeout, data));
                } catch (NumberFormatException e) {
                    // 解析失败时使用默认值
                    timerInterval = 12.0F;
                }
            }

            RenderCallback listener = this.listener;
            // With a ready AbstractDelegate listener, the whole JSON is kept on the node and the
            // next and prev sub-objects are not split out as bindNodeData does.
            if (listener instanceof AbstractDelegate) {
                if (((AbstractDelegate) listener).isReady()) {
                    defaultNode.setJson(jsonObject);
                    actions.put(level, defaultNode);
                    return;
                }
            }
            bindNodeData(level, jsonObject, defaultNode);
        } catch (JSONException e) {
        }
    }

    public void setDrawable(Drawable drawable) {
        view.setBackground(drawable);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are stored even with no view, so a later applySize can put them on.
        if (view != null) {
            view.setLayoutParams(params);
        }
        layoutParams = params;
    }

    /**
     * Restores the stored params first, because setWidth and setHeight edit the view's
     * LayoutParams in place; -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT.
     */
    public void applySize(boolean applyWidth, boolean applyHeight) {
        if (view != null) {
            setLayoutParams(layoutParams);
            if (applyWidth) {
                setWidth((int) width);
            }
            if (applyHeight) {
                setHeight((int) height);
            }
        }
    }

    public void setClickEvent(LayoutNodeParser.ParsedNode node) {
        this.clickEvent = node;
    }

    public BaseView<T> findByContent(String content) {
        if (!TextUtils.isEmpty(this.content) && TextUtils.equals(this.content, content)) {
            return this;
        }
        return null;
    }

    public void setParentHolder(LayoutContainer parentHolder) {
        this.parentHolder = parentHolder;
    }

    public void setImageSource(ImageParser source) {
        imageSource = source;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (viewAnimator != null) {
            viewAnimator.setCenter(w, h);
        }

        if (animationController != null) {
            animationController.onSizeChanged(w, h);
        }

        if (animationSet != null) {
            animationSet.onSizeChanged(w, h);
        }
    }

    /**
     * Resolves a key in two steps: its hash picks a candidate and equals confirms it, which gives
     * an index; a second switch then applies the value. Several keys share a handler (16 and 17
     * background, 26 and 27 image, 44 to 57 action nodes), and an unknown key is ignored. Most
     * handlers only store fields for render to use.
     */
    public void applyAttribute(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // 先按哈希值定位属性，再比较名称确认
        int index = -1;
        switch (key.hashCode()) {
            case -1964681502:
                if (key.equals(TextDecoder.decode(new byte[]{}, 247))) {
                    index = 18;
                }
                break;
            case -1901681170:
                if (key.equals(StringDecoder.decode(new byte[]{}, 240))) {
                    index = 57;
                }
                break;
            case -1721943862:
                if (key.equals(TextDecoder.decode(new byte[]{}, 249))) {
                    index = 33;
                }
                break;
            case -1721943861:
                if (key.equals(StringDecoder.decode(new byte[]{}, 88))) {
                    index = 34;
                }
                break;
            case -1501175880:
                if (key.equals(StringDecoder.decode(new byte[]{}, 27))) {
                    index = 11;
                }
                break;
            case -1375815020:
                if (key.equals(TextDecoder.decode(new byte[]{}, 85))) {
                    index = 66;
                }
                break;
            case -1351184668:
                if (key.equals(StringDecoder.decode(new byte[]{}, 127))) {
                    index = 54;
                }
                break;
            case -1337252761:
                if (key.equals(TextDecoder.decode(new byte[]{}, 137))) {
                    index = 46;
                }
                break;
            case -1337126126:
                if (key.equals(TextDecoder.decode(new byte[]{}, 84))) {
                    index = 48;
                }
                break;
            case -1336288090:
                if (key.equals(StringDecoder.decode(new byte[]{}, 123))) {
                    index = 52;
                }
                break;
            case -1335874424:
                if (key.equals(StringDecoder.decode(new byte[]{}, 203))) {
                    index = 47;
                }
                break;
            case -1332194002:
                if (key.equals(TextDecoder.decode(new byte[]{}, 26))) {
                    index = 16;
                }
                break;
            case -1291329255:
                if (key.equals(TextDecoder.decode(new byte[]{}, 169))) {
                    index = 60;
                }
                break;
            case -1267206133:
                if (key.equals(StringDecoder.decode(new byte[]{}, 28))) {
                    index = 41;
                }
                break;
            case -1228066334:
                if (key.equals(StringDecoder.decode(new byte[]{}, 120))) {
                    index = 21;
                }
                break;
            case -1221029593:
                if (key.equals(TextDecoder.decode(new byte[]{}, 247))) {
                    index = 3;
                }
                break;
            case -1081309778:
                if (key.equals(StringDecoder.decode(new byte[]{}, 93))) {
                    index = 5;
                }
                break;
            case -1044792121:
                if (key.equals(TextDecoder.decode(new byte[]{}, 43))) {
                    index = 9;
                }
                break;
            case -1013407967:
                if (key.equals(StringDecoder.decode(new byte[]{}, 215))) {
                    index = 56;
                }
                break;
            case -933876756:
                if (key.equals(TextDecoder.decode(new byte[]{}, 18))) {
                    index = 27;
                }
                break;
            case -925180581:
                if (key.equals(TextDecoder.decode(new byte[]{}, 227))) {
                    index = 38;
                }
                break;
            case -908189618:
                if (key.equals(StringDecoder.decode(new byte[]{}, 189))) {
                    index = 36;
                }
                break;
            case -908189617:
                if (key.equals(StringDecoder.decode(new byte[]{}, 176))) {
                    index = 37;
                }
                break;
            case -806339567:
                if (key.equals(StringDecoder.decode(new byte[]{}, 95))) {
                    index = 10;
                }
                break;
            case -681357156:
                if (key.equals(StringDecoder.decode(new byte[]{}, 47))) {
                    index = 59;
                }
                break;
            case -289173127:
                if (key.equals(StringDecoder.decode(new byte[]{}, 119))) {
                    index = 8;
                }
                break;
            case -133587431:
                if (key.equals(TextDecoder.decode(new byte[]{}, 228))) {
                    index = 67;
                }
                break;
            case 3355:
                if (key.equals(TextDecoder.decode(new byte[]{}, 221))) {
                    index = 0;
                }
                break;
            case 3176990:
                if (key.equals(StringDecoder.decode(new byte[]{}, 189))) {
                    index = 42;
                }
                break;
            case 3373707:
                if (key.equals(TextDecoder.decode(new byte[]{}, 163))) {
                    index = 1;
                }
                break;
            case 87811796:
                if (key.equals(StringDecoder.decode(new byte[]{}, 230))) {
                    index = 29;
                }
                break;
            case 90130308:
                if (key.equals(StringDecoder.decode(new byte[]{}, 125))) {
                    index = 13;
                }
                break;
            case 94750088:
                if (key.equals(TextDecoder.decode(new byte[]{}, 130))) {
                    index = 30;
                }
                break;
            case 105871684:
                if (key.equals(TextDecoder.decode(new byte[]{}, 159))) {
                    index = 44;
                }
                break;
            case 108285963:
                if (key.equals(StringDecoder.decode(new byte[]{}, 235))) {
                    index = 31;
                }
                break;
            case 109250890:
                if (key.equals(StringDecoder.decode(new byte[]{}, 239))) {
                    index = 35;
                }
                break;
            case 113126854:
                if (key.equals(TextDecoder.decode(new byte[]{}, 67))) {
                    index = 2;
                }
                break;
            case 202355100:
                if (key.equals(TextDecoder.decode(new byte[]{}, 205))) {
                    index = 14;
                }
                break;
            case 314070383:
                if (key.equals(TextDecoder.decode(new byte[]{}, 101))) {
                    index = 64;
                }
                break;
            case 320386138:
                if (key.equals(StringDecoder.decode(new byte[]{}, 17))) {
                    index = 53;
                }
                break;
            case 333432965:
                if (key.equals(StringDecoder.decode(new byte[]{}, 252))) {
                    index = 23;
                }
                break;
            case 529642498:
                if (key.equals(TextDecoder.decode(new byte[]{}, 181))) {
                    index = 61;
                }
                break;
            case 581268560:
                if (key.equals(StringDecoder.decode(new byte[]{}, 140))) {
                    index = 20;
                }
                break;
            case 588239831:
                if (key.equals(StringDecoder.decode(new byte[]{}, 178))) {
                    index = 22;
                }
                break;
            case 713848971:
                if (key.equals(TextDecoder.decode(new byte[]{}, 53))) {
                    index = 12;
                }
                break;
            case 722830999:
                if (key.equals(StringDecoder.decode(new byte[]{}, 159))) {
                    index = 24;
                }
                break;
            case 737768677:
                if (key.equals(StringDecoder.decode(new byte[]{}, 119))) {
                    index = 65;
                }
                break;
            case 741115130:
                if (key.equals(TextDecoder.decode(new byte[]{}, 109))) {
                    index = 25;
                }
                break;
            case 843948038:
                if (key.equals(StringDecoder.decode(new byte[]{}, 53))) {
                    index = 49;
                }
                break;
            case 975087886:
                if (key.equals(StringDecoder.decode(new byte[]{}, 255))) {
                    index = 7;
                }
                break;
            case 1052832078:
                if (key.equals(TextDecoder.decode(new byte[]{}, 79))) {
                    index = 32;
                }
                break;
            case 1087723621:
                if (key.equals(StringDecoder.decode(new byte[]{}, 167))) {
                    index = 55;
                }
                break;
            case 1118509956:
                if (key.equals(TextDecoder.decode(new byte[]{}, 208))) {
                    index = 63;
                }
                break;
            case 1151851515:
                if (key.equals(TextDecoder.decode(new byte[]{}, 1))) {
                    index = 58;
                }
                break;
            case 1158381436:
                if (key.equals(TextDecoder.decode(new byte[]{}, 4))) {
                    index = 51;
                }
                break;
            case 1287124693:
                if (key.equals(StringDecoder.decode(new byte[]{}, 45))) {
                    index = 17;
                }
                break;
            case 1292595405:
                if (key.equals(StringDecoder.decode(new byte[]{}, 192))) {
                    index = 26;
                }
                break;
            case 1301532860:
                if (key.equals(TextDecoder.decode(new byte[]{}, 113))) {
                    index = 28;
                }
                break;
            case 1349188574:
                if (key.equals(StringDecoder.decode(new byte[]{}, 205))) {
                    index = 19;
                }
                break;
            case 1384173149:
                if (key.equals(StringDecoder.decode(new byte[]{}, 71))) {
                    index = 39;
                }
                break;
            case 1384173150:
                if (key.equals(TextDecoder.decode(new byte[]{}, 181))) {
                    index = 40;
                }
                break;
            case 1384173151:
                if (key.equals(StringDecoder.decode(new byte[]{}, 123))) {
                    index = 43;
                }
                break;
            case 1490730380:
                if (key.equals(TextDecoder.decode(new byte[]{}, 67))) {
                    index = 50;
                }
                break;
            case 1671308008:
                if (key.equals(TextDecoder.decode(new byte[]{}, 131))) {
                    index = 62;
                }
                break;
            case 1685004456:
                if (key.equals(TextDecoder.decode(new byte[]{}, 194))) {
                    index = 45;
                }
                break;
            case 1941332754:
                if (key.equals(TextDecoder.decode(new byte[]{}, 209))) {
                    index = 4;
                }
                break;
            case 1970934485:
                if (key.equals(StringDecoder.decode(new byte[]{}, 76))) {
                    index = 6;
                }
                break;
            case 1997542747:
                if (key.equals(StringDecoder.decode(new byte[]{}, 223))) {
                    index = 15;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                content = value;
                break;
            case 1:
                name = value;
                break;
            case 2:
                // Two fixed strings give MATCH_PARENT (-1) and WRAP_CONTENT (-2); anything else is
                // converted to pixels. Marking width as set lets onMeasure derive height from it.
                if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 3))) {
                    width = -1.0F;
                } else if (TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 49))) {
                    width = -2.0F;
                } else {
                    width = DensityUtil.toPx(context, value);
                }
                widthInitialized = true;
                break;
            case 3:
                if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 184))) {
                    height = -1.0F;
                } else if (TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 226))) {
                    height = -2.0F;
                } else {
                    height = DensityUtil.toPx(context, value);
                }
                heightInitialized = true;
                break;
            case 4:
                // An unknown value keeps the previous visibility, which is still pushed to the
                // view right away instead of waiting for render.
                if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 95), value)) {
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 8), value)) {
                    visibility = View.INVISIBLE;
                } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 143), value)
                        || TextUtils.equals(StringDecoder.decode(new byte[]{}, 66), value)) {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
                break;
            case 5:
                minWidth = DensityUtil.toPx(context, value);
                break;
            case 6:
                pivotX = DensityUtil.toPx(context, value);
                hasPivotX = true;
                break;
            case 7:
                pivotY = DensityUtil.toPx(context, value);
                hasPivotY = true;
                break;
            case 8:
                shadowRadius = DensityUtil.toPx(context, value);
                hasShadowRadius = true;
                break;
            case 9:
                shadowOffset = DensityUtil.toPx(context, value);
                hasShadowOffset = true;
                break;
            case 10:
                padding = DensityUtil.toPx(context, value);
                hasPadding = true;
                break;
            case 11:
                leftPadding = DensityUtil.toPx(context, value);
                hasLeftPadding = true;
                break;
            case 12:
                rightPadding = DensityUtil.toPx(context, value);
                hasRightPadding = true;
                break;
            case 13:
                topPadding = DensityUtil.toPx(context, value);
                hasTopPadding = true;
                break;
            case 14:
                bottomPadding = DensityUtil.toPx(context, value);
                hasBottomPadding = true;
                break;
            case 15:
                flexible = !TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 3));
                break;
            case 16:
            case 17:
                // A drawable reference makes the background a gradient; otherwise the value is a
                // color, with 0 (fully transparent) as fallback, and any earlier gradient is
                // switched off.
                if (StyleParser.isDrawableRef(value)) {
                    hasGradient = true;
                    gradientInfo = StyleParser.parseGradient(value);
                } else {
                    backgroundColor = StyleParser.parseColor(value, 0);
                    hasGradient = false;
                }
                break;
            case 18:
                // Uses true as the fallback passed to ParseUtil, so the view stays interactive
                // unless the value parses to false.
                interactive = ParseUtil.parseBoolean(value, true);
                break;
            case 19:
                cornerRadius = DensityUtil.toPx(context, value);
                break;
            case 20:
                bottomLeftRadius = DensityUtil.toPx(context, value);
                hasBottomLeftRadius = true;
                break;
            case 21:
                topLeftRadius = DensityUtil.toPx(context, value);
                hasTopLeftRadius = true;
                break;
            case 22:
                bottomRightRadius = DensityUtil.toPx(context, value);
                hasBottomRightRadius = true;
                break;
            case 23:
                topRightRadius = DensityUtil.toPx(context, value);
                hasTopRightRadius = true;
                break;
            case 24:
                strokeColor = StyleParser.parseColor(value);
                break;
            case 25:
                strokeWidth = DensityUtil.toPx(context, value);
                break;
            case 26:
            case 27:
                imageUrl = value;
                break;
            case 28:
                hasScaleType = true;
                scaleType = parseScaleType(value);
                break;
            case 29:
                // Blur turns on only for a positive radius, and a later zero value does not turn
                // it off again.
                blurRadius = ParseUtil.parseFloat(value, 0.0F);
                if (blurRadius > 0.0F) {
                    blurEnabled = true;
                }
                break;
            case 30:
                extraText = value;
                break;
            case 31:
                aspectRatio = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 32: {
                hasTranslationX = true;
                hasTranslationY = true;
                // The pair sets both translations, in the same units as the single-axis keys, and
                // converts each to pixels.
                float[] translation = AnimationParser.parseFloatPair(value);
                translationX = DensityUtil.toPx(context, translation[0]);
                translationY = DensityUtil.toPx(context, translation[1]);
                break;
            }
            case 33:
                hasTranslationX = true;
                translationX = DensityUtil.toPx(context, ParseUtil.parseFloat(value, 0.0F));
                break;
            case 34:
                hasTranslationY = true;
                translationY = DensityUtil.toPx(context, ParseUtil.parseFloat(value, 0.0F));
                break;
            case 35: {
                hasScaleX = true;
                hasScaleY = true;
                // Scale factors have no unit, so unlike translation they are stored without pixel
                // conversion.
                float[] scale = AnimationParser.parseFloatPair(value);
                scaleX = scale[0];
                scaleY = scale[1];
                break;
            }
            case 36:
                hasScaleX = true;
                scaleX = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 37:
                hasScaleY = true;
                scaleY = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 38:
                hasRotationZ = true;
                rotationZ = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 39:
                hasRotationX = true;
                rotationX = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 40:
                hasRotationY = true;
                rotationY = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 41:
                hasAlpha = true;
                // Alpha falls back to 1, fully opaque, when the value is unparsable, while the
                // other transforms fall back to 0.
                alpha = ParseUtil.parseFloat(value, 1.0F);
                break;
            case 42:
                // Kept aside until the end of applyData, which copies it into data.
                extraData = JsonUtils.parseObject(value, (JSONObject) null);
                break;
            case 43:
                rotation = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                // 处理 node 属性
                bindNodeAttribute(key, value);
                break;
            case 58:
                nodeData = NodeData.fromJson(value, this);
                break;
            case 59:
                description = value;
                break;
            case 60:
                gestureManager = GestureManager.create(this, value);
                break;
            case 61:
                clipEnabled = isEnabledValue(value);
                break;
            case 62:
                autoLayout = ParseUtil.parseBoolean(value, false);
                break;
            case 63:
                try {
                    // The spec is parsed against the current data; a JSON error is logged and any
                    // previous controller stays.
                    AnimationSpec spec = AnimationParser.parseSpec(new JSONObject(value), data);
                    animationController = new AnimationController(context, this, spec);
                } catch (JSONException e) {
                    Logger2.logThrowable(e);
                }
                break;
            case 64: {
                List<AnimationSpec> list = AnimationParser.parseSpecs(value, data);
                // An empty or null list leaves animationSet as it was, so onDraw and onAttach skip
                // it.
                if (list != null && !list.isEmpty()) {
                    animationSet = new AnimationSet(context, this, list);
                }
                break;
            }
            case 65:
                strokeStyle = value;
                break;
            case 66:
                ripple2 = ParseUtil.parseFloat(value, 0.0F);
                break;
            case 67:
                elevation = ParseUtil.parseFloat(value, 0.0F);
                break;
            default:
                break;
        }
    }

    /**
     * Walks up parentHolder links until it reaches a LayoutContainer with no parent, which is the
     * root of the tree; handleAction uses it to search from the top.
     */
    public BaseView bindSize(BaseView target) {
        if (target.getParentHolder() == null && target instanceof LayoutContainer) {
            return target;
        }
        return bindSize(target.getParentHolder());
    }

    @Deprecated
    public void bindNodeData(int level, JSONObject jsonObject, AnimationNode defaultNode) {
        JSONObject next = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 155));
        if (next != null) {
            AnimationNode nextNode = new AnimationNode();
            nextNode.setJson(next);
            nextNode.setSource(this);
            defaultNode.setNext(nextNode);
        }

        JSONObject prev = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 136));
        if (prev != null) {
            AnimationNode prevNode = new AnimationNode();
            prevNode.setJson(prev);
            prevNode.setSource(this);
            defaultNode.setPrev(prevNode);
        }

        // 设置节点JSON并添加到动画映射
        defaultNode.setJson(jsonObject);
        actions.put(level, defaultNode);
    }

    @Override
    public int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // aspectRatio is width divided by height. A set width wins: a width spec of 300 with ratio
        // 1.5 gives an EXACTLY height of 200. With only height set, a height of 200 gives a width
        // of 300. With neither set, both specs pass through.
        if (aspectRatio > 0.0F) {
            // 按宽高比推算另一边的尺寸
            if (widthInitialized) {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                if (aspectRatio != 0.0F) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size / aspectRatio), View.MeasureSpec.EXACTLY);
                }
            } else if (heightInitialized) {
                int size = View.MeasureSpec.getSize(heightMeasureSpec);
                if (aspectRatio != 0.0F) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size * aspectRatio), View.MeasureSpec.EXACTLY);
                }
            }
        }
        if (animator != null && !measured) {
            measured = true;
        }
        // Returns the possibly adjusted specs so the host can pass them to its own
        // super.onMeasure.
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void onLayout(int l, int t, int r, int b) {
        if (animator != null && !laidOut) {
            laidOut = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RippleParams params) {
        // Ripple drawing depends on the ViewAnimator that onAttach creates, so nothing is drawn
        // before the first attach.
        if (viewAnimator != null) {
            viewAnimator.drawRipple(canvas, params);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both animation helpers draw on the same canvas, the controller first and the set on top.
        if (animationController != null) {
            animationController.draw(canvas);
        }

        if (animationSet != null) {
            animationSet.draw(canvas);
        }
    }

    @Override
    public void handleAction(AnimationNode animation) {
        if (animation != null && animation.getJson() != null) {
            if (timerHandler != null) {
                timerHandler.cancel();
            }
            if (TextUtils.equals(animation.getJson().optString(TextDecoder.decode(new byte[]{}, 104)),
                    TextDecoder.decode(new byte[]{}, 137))) {
                String targetId = animation.getJson().optString(TextDecoder.decode(new byte[]{}, 100));
                setVisibility(View.GONE);
                parentView = (LayoutContainer) bindSize(this);
                if (!TextUtils.isEmpty(targetId)) {
                    BaseView root = parentView;
                    if (root != null) {
                        BaseView finalTarget = root.findChildByContent(targetId);
                        if (finalTarget != null) {
                            finalTarget.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public void setRuleHolder(RuleHolder ruleHolder) {
        this.ruleHolder = ruleHolder;
    }

    /** Whether the node records a value into the tree's data (input-like nodes); plain nodes do not. */
    public boolean isRecordEnabled() {
        return false;
    }

    /** The node's recorded value, when it records one. */
    public Map.Entry<String, Object> getRecord() {
        return null;
    }

    public void setEventRouter(EventRouter router) {
        this.eventRouter = router;
    }

    public void dispatchEvent(String type, Object... args) {
        // Each action receives the gesture manager before it runs with the given arguments; a type
        // with no actions does nothing.
        List<BaseGestureAction> gestureActions = getActions(type);
        if (gestureActions != null && !gestureActions.isEmpty()) {
            for (BaseGestureAction action : gestureActions) {
                action.setManager(gestureManager);
                action.execute(args);
            }
        }
    }

    public void setGestureCallback(ActionListener callback) {
        if (gestureManager != null) {
            gestureManager.setGestureCallback(callback);
        }
    }

    public void setImageCallback(ViewEventListener callback) {
        this.imageCallback = callback;
    }

    /**
     * 创建视窗
     * @return view
     */
    public T createView() {
        // Runs inside the base constructor, before a subclass's own field initializers have run,
        // so an override can rely only on context and on the fields set above it.
        return null;
    }

    // 按下时的回调，供子类覆盖
    public void onTouchDown() {
    }

    // 抬起或取消时的回调，供子类覆盖
    public void onTouchUp() {
    }
}
