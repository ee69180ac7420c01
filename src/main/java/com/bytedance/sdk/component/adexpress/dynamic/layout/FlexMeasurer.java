/*
 * Computes the width and height of a tree of layout nodes before they are drawn. A leaf is sized
 * by measureWithMargin, which for content-driven modes goes through measureClamped, measureCached,
 * measureWithStyle and invokeNativeMeasure, and that last step hands the text style as JSON to
 * TextSizeMeasurer. A container is sized by calculateSize: it measures each child row through
 * measureGroupCached and measureGroup, then may squeeze the rows with shrinkGroups. Three maps
 * share results across these calls: viewCache keyed by node tag, listCache keyed by the joined
 * tags of a row, and sizeCache keyed by tag plus limits. invalidateView and invalidateGroup drop
 * entries recursively so the next measure recomputes them, and clearCache empties all three.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.ElementType2;
import com.bytedance.sdk.component.adexpress.dynamic.model.NodeStyle;
import com.bytedance.sdk.component.adexpress.timer.AdConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.encoded.text.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import strings.codec.runtime.text.support.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto-size 计算
 */
public class FlexMeasurer {
    // 测量尺寸的缓存
    public Map<String, MeasuredSize> viewCache = new HashMap<String, MeasuredSize>();
    // 列表尺寸的缓存
    public Map<String, MeasuredSize> listCache = new HashMap<String, MeasuredSize>();
    /**
     * Keyed by tag and both limits, so one node measured under two different limits gets two
     * entries; invalidateView and invalidateGroup never touch it, only clearCache does.
     */
    public Map<String, MeasuredSize> sizeCache = new HashMap<String, MeasuredSize>();
    /**
     * These screen and template values are not used in the arithmetic here; they are only
     * forwarded to TextSizeMeasurer.measure on every native measurement.
     */
    private double density;
    private int screenWidth;
    private double screenHeight;
    private String templateId;
    private AdConfig renderContext;
    //随机数
    private double randomOffset = Math.random();

    /**
     * Only stores the arguments; all three caches start empty.
     */
    public FlexMeasurer(double density, int screenWidth, double screenHeight, String templateId, AdConfig renderContext) {
        this.density = density;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.templateId = templateId;
        this.renderContext = renderContext;
    }

    // 带缓存的测量
    private MeasuredSize measureCached(DynamicNode node, float maxWidth, float maxHeight) {
        // Joins the tag, maxWidth and maxHeight with two decoded separators, so tag t1 with limits
        // 100.0 and 50.0 gets a different key from t1 with 100.0 and 60.0.
        String tag = node.getTag();
        String key = tag + StringDecoder.decode(new byte[]{}, 71) + maxWidth + TextDecoder.decode(new byte[]{}, 7) + maxHeight;
        MeasuredSize measuredSize;
        // Unlike measure and measureGroupCached, a cached entry is returned here even when it is 0
        // by 0.
        if (sizeCache.containsKey(key)) {
            measuredSize = sizeCache.get(key);
        }else {
            measuredSize = measureWithStyle(node, maxWidth, maxHeight);
            sizeCache.put(key, measuredSize);
        }
        return measuredSize;
    }

    //原生计算
    private MeasuredSize measureWithStyle(DynamicNode node, float maxWidth, float maxHeight) {
        // Only maxWidth reaches the native measurement; maxHeight is accepted but not forwarded,
        // so text height is limited by maxLines and the later clamp in measureClamped.
        NodeStyle nodeStyle = node.getTemplate().getLayout();
        float size = nodeStyle.getFontSize();
        int gravity = nodeStyle.getGravity();
        double spacing = nodeStyle.getLineSpacing();
        int maxline = nodeStyle.getMaxLines();
        boolean autoSize = nodeStyle.isAutoSize();
        boolean fontcolor = nodeStyle.hasFontColor();
        int layout = nodeStyle.getLayoutType();
        FlexParams flexParams = new FlexParams();
        flexParams.textSize = size;
        flexParams.gravity = gravity;
        flexParams.lineSpacing = spacing;
        flexParams.maxLines = maxline;
        flexParams.maxWidth = maxWidth;
        return invokeNativeMeasure(node.getTemplate().getName(), flexParams, autoSize, fontcolor, layout, node);
    }

    // 测量单个 item 或者 容器
    public MeasuredSize measure(DynamicNode node, float maxWidth, float maxHeight) {
        // A null node yields null rather than an empty size.
        if (node == null) {
            return null;
        }
        // 获取缓存尺寸
        MeasuredSize size = getCachedSize(node);
        // 如果无缓存，则计算尺寸
        if (size == null || (size.width == 0 && size.height == 0)) {
            // A cached 0 by 0 entry counts as missing, so a node that really measures zero is
            // recomputed on every call.
            size = calculateSize(node, maxWidth, maxHeight);
            // 存入缓存
            putCachedSize(node, size);
        }
        return size;
    }

    /**
     * Any non-positive limit gives 0 by 0 without touching children; a node with no children goes
     * to measureWithMargin; otherwise inner limits are derived, each row is measured and the rows
     * are combined, and padding is added back and the result clamped to both limits.
     */
    public MeasuredSize calculateSize(DynamicNode node, float maxWidth, float maxHeight) {
        MeasuredSize size = new MeasuredSize();
        if (maxHeight <= 0 || maxWidth <= 0) {
            size.width = 0;
            size.height = 0;
        } else {
            if (node.hasNoChildren()) {
                // 限制 item 的尺寸
                size = measureWithMargin(node, maxWidth, maxHeight);
            } else {
                // 容器盒子模型
                float marginLeft = node.getMarginLeft();
                // The value read from getPaddingRight serves as the fixed height cap in the last
                // height branch and as the width-to-height divisor in the first one.
                float height = node.getPaddingRight();
                // The getTotalWidth and getTotalHeight values are taken off the limits before rows
                // are measured and added back at the end.
                float paddingWidth = node.getTotalWidth();
                float paddingHeight = node.getTotalHeight();
                // 根据父容器的参数计算限制尺寸
                NodeStyle nodeStyle = node.getTemplate().getLayout();
                String widthParam = nodeStyle.getWidthMode();
                String heightParam = nodeStyle.getHeightMode();
                // 容器 自动调整宽 或者 包等比例 的情况可扩大容器尺寸
                float availableMaxWidth = TextUtils.equals(widthParam, StringDecoder.decode(new byte[]{}, 67)) ||
                        TextUtils.equals(widthParam, TextDecoder.decode(new byte[]{}, 15)) ? maxWidth :
                        Math.min(marginLeft, maxWidth);
                float availableMaxHeight;
                // For the two listed width modes the start is the full maxWidth, otherwise the
                // smaller of the getMarginLeft value and maxWidth; e.g. 300 against a limit of 250
                // with padding 20 leaves 230 for the rows.
                availableMaxWidth = availableMaxWidth - paddingWidth;
                if (TextUtils.equals(heightParam, TextDecoder.decode(new byte[]{}, 129))) {
                    // Ratio mode: inner width 200, divisor 2, vertical padding 10 gives
                    // round(100)+10 = 110; with maxHeight 80 the height becomes 80 and the width
                    // round((80-10)*2) = 140.
                    availableMaxHeight = Math.round(availableMaxWidth / height) + paddingHeight;
                    if (availableMaxHeight > maxHeight) {
                        // 如果高度溢出，宽度就需要使用高度限制计算
                        availableMaxHeight = maxHeight;
                        availableMaxWidth = Math.round((availableMaxHeight - paddingHeight) * height);
                    }
                } else if (TextUtils.equals(heightParam, TextDecoder.decode(new byte[]{}, 225)) ||
                        TextUtils.equals(heightParam, TextDecoder.decode(new byte[]{}, 250))) {
                    // These two height modes let the rows use the full maxHeight.
                    availableMaxHeight = maxHeight;
                } else {
                    // Any other height mode caps the height at the stored value.
                    availableMaxHeight = Math.min(height, maxHeight);
                }
                // From here on the height is the inner height; e.g. 110 becomes 100 with padding
                // 10.
                availableMaxHeight = availableMaxHeight - paddingHeight;
                List<List<DynamicNode>> itemRows = node.getChildRows();
                float autoSizeRowCount = 0;
                float maxWidths = 0;
                float maxHeights = 0;
                // Each row is measured with the inner limits; rows holding an auto-size child are
                // only counted and do not raise the width, while every row adds to the height.
                for (List<DynamicNode> row : itemRows) {
                    MeasuredSize rowSize = measureGroupCached(row, availableMaxWidth, availableMaxHeight);
                    if (hasAutoSize(row)) {
                        autoSizeRowCount += 1;
                    } else {
                        // 宽取最大值
                        maxWidths = Math.max(maxWidths, rowSize.width);
                    }
                    // 多行的时候高度累加
                    if (node.getTemplate().getType().equals(TextDecoder.decode(new byte[]{}, 255))) {
                        // For this one template type the tallest row sets the height, otherwise
                        // rows stack, so rows of 30 and 40 give 40 here or 70 in the other branch.
                        maxHeights = Math.max(maxHeights, rowSize.height);
                    } else {
                        maxHeights += rowSize.height;
                    }
                }
                // In this width mode the width comes from the children: if every row has auto size
                // the full maxWidth is used, otherwise each row is re-measured at the widest
                // non-auto row width so auto-size children fit it; the return value is discarded
                // and only the refreshed caches matter.
                if (TextUtils.equals(widthParam, StringDecoder.decode(new byte[]{}, 88))) {
                    // 自动调整宽需要根据子元素来确定
                    if (autoSizeRowCount == itemRows.size()) {
                        // 所有都是自动调整
                        maxWidths = maxWidth;
                    } else {
                        for (List<DynamicNode> row : itemRows) {
                            // Invalidation must come first, otherwise measureGroupCached would
                            // return the earlier non-zero listCache entry and skip the re-measure.
                            invalidateGroup(row);
                            measureGroupCached(row, maxWidths, availableMaxHeight);
                        }
                    }
                } else {
                    // Other width modes take the whole inner width, whatever the rows measured.
                    maxWidths = availableMaxWidth;
                }
                // In this height mode the inner height shrinks to the summed rows when they fit
                // within maxHeight; otherwise the rows are squeezed into the inner height.
                if (TextUtils.equals(heightParam, StringDecoder.decode(new byte[]{}, 113))) {
                    if (maxHeights <= maxHeight) {
                        availableMaxHeight = maxHeights;
                    } else {
                        shrinkGroups(itemRows, maxWidths, availableMaxHeight);
                    }
                } else if (TextUtils.equals(heightParam, StringDecoder.decode(new byte[]{}, 106)) ||
                        TextUtils.equals(heightParam, StringDecoder.decode(new byte[]{}, 187))) {
                    // These two modes keep the inner height and only squeeze rows when their total
                    // exceeds it.
                    if (availableMaxHeight < maxHeights) {
                        shrinkGroups(itemRows, maxWidths, availableMaxHeight);
                    }
                }
                // Padding is added back and each axis clamped, e.g. rows 200 wide plus padding 20
                // under a maxWidth of 210 gives 210.
                availableMaxHeight = availableMaxHeight + paddingHeight;
                size.width = Math.min(maxWidths + paddingWidth, maxWidth);
                size.height = Math.min(availableMaxHeight, maxHeight);
            }
        }
        return size;
    }

    // 测量尺寸并返回，但不超过 maxWidth 和 maxHeight
    public MeasuredSize measureClamped(DynamicNode node, float maxWidth, float maxHeight) {
        // Returns a new object, so the cached size is not modified by the clamp; a node whose
        // layout is null gets 0 by 0.
        MeasuredSize size = new MeasuredSize();
        NodeStyle nodeStyle = node.getTemplate().getLayout();
        if (nodeStyle == null) {
            return size;
        }
        MeasuredSize localSize = measureCached(node, maxWidth, maxHeight);
        float width = localSize.width;
        float height = localSize.height;
        size.width = Math.min(width, maxWidth);
        size.height = Math.min(height, maxHeight);
        return size;
    }

    // 限制 item 的尺寸
    public MeasuredSize measureWithMargin(DynamicNode node, float maxWidth, float maxHeight) {
        // A node with an empty name and null content, or of the one decoded type, takes no space.
        if (TextUtils.isEmpty(node.getTemplate().getName()) && node.getTemplate().getLayout().getContent() == null) {
            return new MeasuredSize(0, 0);
        }
        if (TextUtils.equals(node.getTemplate().getType(), TextDecoder.decode(new byte[]{}, 120))) {
            return new MeasuredSize(0, 0);
        }
        // The getMarginLeft value is the node's own width limit, and the getPaddingRight value is
        // either its fixed height or its width-to-height ratio, depending on hMode.
        float maxW = node.getMarginLeft();
        float ratio = node.getPaddingRight();
        NodeStyle nodeStyle = node.getTemplate().getLayout();
        String wMode = nodeStyle.getWidthMode();
        String hMode = nodeStyle.getHeightMode();

        // item 自适应宽和自适应高度情况下，首先根据 宽 来调整
        float maxWidth_ = maxWidth;
        // Both start from the incoming limit and the stored value and are replaced by the width
        // mode below.
        float ratio_ = ratio;
        // The first two values are the extra width and height added around the ratio computation;
        // the last two are taken off the limits before content is measured.
        float hMargin = node.getHorizontalMargin();
        float vMargin = node.getContentWidth();
        float hPadding = node.getTotalWidth();
        float vPadding = node.getTotalHeight();
        // The width is capped at the stored width; if the height follows the content, the ratio
        // variable is replaced by the measured content height plus vertical padding.
        if (TextUtils.equals(wMode, TextDecoder.decode(new byte[]{}, 224))) {
            maxWidth_ = Math.min(maxW, maxWidth);
            if (TextUtils.equals(hMode, TextDecoder.decode(new byte[]{}, 73))) {
                // 高度根据宽设置
                MeasuredSize s = measureClamped(node, maxWidth_ - hPadding,  maxHeight - vPadding);
                ratio_ = s.height + vPadding;
            }
        } else if (TextUtils.equals(wMode, StringDecoder.decode(new byte[]{}, 97))) {
            // The width comes from the content, e.g. content 80 wide plus hPadding 10 gives 90.
            MeasuredSize childSize = measureClamped(node, maxWidth - hPadding, maxHeight - vPadding);
            maxWidth_ = childSize.width + hPadding;
            if (TextUtils.equals(hMode, StringDecoder.decode(new byte[]{}, 119))) {
                // 高度根据宽设置
                ratio_ = childSize.height + vPadding;
            }
        } else if (TextUtils.equals(wMode, TextDecoder.decode(new byte[]{}, 87))) {
            // This width mode keeps the full incoming maxWidth.
            if (TextUtils.equals(hMode, StringDecoder.decode(new byte[]{}, 92))) {
                MeasuredSize s = measureClamped(node, maxWidth - hPadding, maxHeight - vPadding);
                ratio_ = s.height + vPadding;
            }
        } else {
            // 固定宽度
            maxWidth_ = maxW;
        }

        // Ratio height: width 200, extra width 0, ratio 2 and extra height 10 gives round(100)+10
        // = 110; if maxHeight is 100 it overflows, so the width becomes round((100-10)*2)+0 = 180
        // and the height stays 100.
        if (TextUtils.equals(hMode, TextDecoder.decode(new byte[]{}, 66))) {
            // 根据宽按比例算高
            float tmpHeight = Math.round((maxWidth_ - hMargin) / ratio_) + vMargin;
            if (tmpHeight > maxHeight) {
                // 如果高度溢出，宽度就需要使用高度限制计算
                maxWidth_ = Math.round((maxHeight - vMargin) * ratio_) + hMargin;
            } else {
                maxHeight = tmpHeight;
            }
        } else if (TextUtils.equals(hMode, StringDecoder.decode(new byte[]{}, 39))) {
            // Content or stored height plus the extra height, never above maxHeight.
            float h = ratio_ + vMargin;
            maxHeight = Math.min(h, maxHeight);
        } else if (TextUtils.equals(hMode, StringDecoder.decode(new byte[]{}, 67))) {
            // 保持 maxHeight 不变
        } else {
            // 定制高度
            maxHeight = ratio_;
        }
        // Only the branches above limit the result; calculateSize returns it without a further
        // clamp.
        MeasuredSize s = new MeasuredSize();
        s.width = maxWidth_;
        s.height = maxHeight;
        return s;
    }

    /**
     * Lays out one row: absolute children are measured only for their caches. Flow children are
     * measured once for natural widths, turned into FlexItems, reduced by reduceFlexibleSizes and
     * arranged by FlexArranger within maxWidth, then re-measured at the arranged widths. The row
     * is as wide as the arranged widths summed and as tall as its tallest visible child.
     */
    private MeasuredSize measureGroup(List<DynamicNode>group, float maxWidth, float maxHeight) {
        String key = groupKey(group);
        MeasuredSize size;
        List<FlexItem> items;
        List<MeasuredSize> sizeList = new ArrayList<>();
        List<Float> oldSizes;
        List<Float> newSizes = new ArrayList<>();
        size = new MeasuredSize();
        List<DynamicNode> notAbsoluteChildren = new ArrayList<>();
        List<DynamicNode> absoluteChildren = new ArrayList<>();
        for (DynamicNode child : group) {
            NodeStyle nodeStyle = child.getTemplate().getLayout();
            // Position types 1 and 2 are taken out of the flow and add nothing to the row width or
            // height.
            if (nodeStyle.getPositionType() == 1 || nodeStyle.getPositionType() == 2) {
                absoluteChildren.add(child);
            }
            if (nodeStyle.getPositionType() != 1 && nodeStyle.getPositionType() != 2) {
                notAbsoluteChildren.add(child);
            }
        }
        // 绝对行提前布局
        for (DynamicNode child : absoluteChildren) {
            // The result is discarded; the call only fills viewCache for these children.
            measure(child, maxWidth, maxHeight);
        }
        // A row with only absolute children, or none, measures 0 by 0.
        if (notAbsoluteChildren.size() <= 0) {
            return size;
        }
        // 计算 group 内所有 item 测量的真实宽度
        for (DynamicNode child : notAbsoluteChildren) {
            // The index of each width in newSizes matches notAbsoluteChildren, and the later loops
            // rely on that alignment.
            MeasuredSize s = measure(child, maxWidth, maxHeight);
            newSizes.add(s.width);
        }
        // 根据测量出来的宽度，得到每个 item 要调整的宽度
        items = new ArrayList<FlexItem>();
        for (int i = 0; i < notAbsoluteChildren.size(); i++) {
            DynamicNode child = notAbsoluteChildren.get(i);
            String w = child.getTemplate().getLayout().getWidthMode();
            float margin = child.getMarginLeft();
            boolean autoItem;
            // One width mode makes a child auto directly; the other mode counts only when one of
            // the child's own rows has auto size.
            autoItem = TextUtils.equals(w, StringDecoder.decode(new byte[]{}, 198));
            // 容器里是否有自适应宽容器
            if (TextUtils.equals(w, StringDecoder.decode(new byte[]{}, 63))) {
                autoItem = false;
                List<List<DynamicNode>> children = child.getChildRows();
                if (children != null && children.size() > 0) {
                    for (List<DynamicNode> row : children) {
                        if (hasAutoSize(row)) {
                            autoItem = true;
                            break;
                        }
                    }
                }
            }
            FlexItem flexItem = new FlexItem();
            // An auto child with stored width 50 that measured 80 gets size 50, maxSize 80 and is
            // not shrinkable; a plain child that measured 120 gets size 120, is shrinkable and has
            // maxSize 0.
            flexItem.size = autoItem ? margin : newSizes.get(i);
            flexItem.shrinkable = !autoItem;
            flexItem.maxSize = autoItem ? newSizes.get(i) : 0;
            items.add(flexItem);
        }
        // 裁剪尺寸
        reduceFlexibleSizes(items, maxWidth, notAbsoluteChildren);
        // 调整尺寸，得到更新后的 item 宽度
        items = FlexArranger.arrangeFlexItems(maxWidth, items);
        float maxHeights = 0;
        // 设置调整后的宽度，然后计算调整宽度后的高度
        float totalWidths = 0;
        // 如果需要调整尺寸，则需要无效化
        for (int i = 0; i < notAbsoluteChildren.size(); i++) {
            // Children whose arranged width differs from their first measured width lose their
            // cached size, so the next measure recomputes them at the new width.
            totalWidths += items.get(i).size;
            if (newSizes.get(i) != items.get(i).size) {
                invalidateView(notAbsoluteChildren.get(i));
            }
        }
        maxHeights = 0;
        // The flag ends true only when every flow child is hidden, because the loop resets it to
        // true each pass and breaks at the first visible child.
        boolean allItemsHidden = false;
        for (DynamicNode tmp : notAbsoluteChildren) {
            allItemsHidden = true;
            if (!isHidden(tmp)) {
                allItemsHidden = false;
                break;
            }
        }
        // 如果 group 中的所有 item 都是被隐藏的，则高度取 maxHeight
        if (allItemsHidden) {
            // A row made only of hidden children takes the whole maxHeight.
            maxHeights = maxHeight;
        }else {
            maxHeights = 0;
        }

        for (int i = 0; i < notAbsoluteChildren.size(); i++) {
            DynamicNode child = notAbsoluteChildren.get(i);
            // Unchanged children come straight from viewCache; hidden children are measured but do
            // not raise the row height.
            MeasuredSize s = measure(child, items.get(i).size, maxHeight);
            if (!isHidden(child)) {
                maxHeights = Math.max(maxHeights, s.height);
            }
            sizeList.add(s);
        }
        oldSizes = new ArrayList<Float>();
        for (MeasuredSize calculatedSize : sizeList) {
            oldSizes.add(calculatedSize.height);
        }
        if (!allItemsHidden) {
            for (int i = 0; i < notAbsoluteChildren.size(); i++) {
                DynamicNode child = notAbsoluteChildren.get(i);
                // Hidden children are stretched to the row height: if visible children reach 40
                // and a hidden one measured 20, it is invalidated and measured again with 40 as
                // its height limit.
                if (isHidden(child) && oldSizes.get(i) != maxHeights) {
                    // 如果被隐藏的 item 的最大高度比其他元素小，则进行拉伸
                    invalidateView(child);
                    measure(child, items.get(i).size, maxHeights);
                }
            }
        }
        size.width = totalWidths;
        size.height = maxHeights;
        return size;
    }

    // 判断是否包含子容器
    private boolean hasAutoSize(List<DynamicNode> children) {
        // First checks for a child with the auto width mode itself. Failing that, for each child
        // with the container width mode it walks that child's rows and sets b true only while
        // every row has auto size, stopping at the first that does not. Each later matching child
        // overwrites b, and a child with no rows leaves it as it was.
        boolean b = false;
        // 行中是否有自适应宽 item
        for (DynamicNode child : children) {
            if (TextUtils.equals(child.getTemplate().getLayout().getWidthMode(), TextDecoder.decode(new byte[]{}, 210))) {
                b = true;
                break;
            }
        }
        if (b) {
            return true;
        }
        // 行中的 item 容器是否有自适应宽
        b = false;
        for (DynamicNode child : children) {
            String w = child.getTemplate().getLayout().getWidthMode();
            if (TextUtils.equals(w, StringDecoder.decode(new byte[]{}, 138))) {
                // item for 容器是否有自适应宽
                List<List<DynamicNode>> itemRows = child.getChildRows();
                if (itemRows != null) {
                    for (List<DynamicNode> row : itemRows) {
                        if (hasAutoSize(row)) {
                            b = true;
                        } else {
                            b = false;
                            break;
                        }
                    }
                }
            }
        }
        return b;
    }

    // item 的唯一标识
    private String viewKey(DynamicNode node) {
        // Only the tag is used, so nodes sharing a tag share one entry, and a size cached under
        // one limit is returned under another until invalidated.
        return node.getTag();
    }

    private MeasuredSize measureGroupCached(List<DynamicNode> children, float maxWidth, float maxHeight) {
        // Same rule as measure: a missing or 0 by 0 entry triggers a fresh measureGroup and
        // overwrites the entry.
        MeasuredSize size = getCachedGroupSize(children);
        if (size == null || (size.width == 0 && size.height == 0)) {
            size = measureGroup(children, maxWidth, maxHeight);
            putCachedGroupSize(children, size);
        }
        return size;
    }

    // 是否需要隐藏 item
    private boolean isHidden(DynamicNode node) {
        // Hidden means having one decoded height mode, or being a nested wrap; isNestedWrap calls
        // back into this method for its children, and the recursion stops at leaves.
        if (node == null) {
            return false;
        }
        if (TextUtils.equals(node.getTemplate().getLayout().getHeightMode(), StringDecoder.decode(new byte[]{}, 169))) {
            return true;
        }
        if (isNestedWrap(node)) {
            return true;
        }
        return false;
    }

    private MeasuredSize invokeNativeMeasure(String name, FlexParams params, boolean autoSize, boolean fontColor, int layout, DynamicNode node) {
        // Only the style fields travel as JSON text; the flags, the node and the stored screen
        // values are passed as separate arguments.
        JSONObject obj = FlexParams.toJson(params);
        return TextSizeMeasurer.measure(name, node.getTemplate().getType(), obj.toString(), autoSize, fontColor, layout, node,
                density, screenWidth, screenHeight, templateId, renderContext);
    }

    public static class FlexParams {
        public float textSize; // 文本大小
        public int gravity; // 文本位置
        public double lineSpacing; // 行间距
        public int maxLines; // 文本最大行
        public float maxWidth; // 最大宽度

        /**
         * Writes the five fields under decoded keys; JSONObject rejects NaN or infinite numbers
         * with JSONException, which is logged, and the partly filled object is still returned.
         */
        public static JSONObject toJson(FlexParams p) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(TextDecoder.decode(new byte[]{}, 158), p.textSize);
                obj.put(TextDecoder.decode(new byte[]{}, 123), p.gravity);
                obj.put(TextDecoder.decode(new byte[]{}, 225), p.lineSpacing);
                obj.put(TextDecoder.decode(new byte[]{}, 161), p.maxWidth);
                obj.put(StringDecoder.decode(new byte[]{}, 241), p.maxLines);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            return obj;
        }
    }

    /**
     * Mutable width and height pair; the no-argument constructor leaves both at 0, which the
     * caches treat as not measured.
     */
    public static class MeasuredSize {
        public float width;
        public float height;

        public MeasuredSize() {
        }

        public MeasuredSize(float w, float h) {
            width = w;
            height = h;
        }

        @Override
        public String toString() {
            // Produces a decoded prefix, the width, a decoded separator, the height and a closing
            // brace.
            StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 60));
            sb.append(width);
            sb.append(StringDecoder.decode(new byte[]{}, 246));
            sb.append(height);
            sb.append('}');
            return sb.toString();
        }
    }

    // 缓存全局无效化确定的尺寸
    public void clearCache() {
        // The only call that empties sizeCache as well as the other two maps.
        sizeCache.clear();
        viewCache.clear();
        listCache.clear();
    }

    /**
     * Returns null when the tag has no entry.
     */
    public MeasuredSize getCachedSize(DynamicNode node) {
        String key = viewKey(node);
        return viewCache.get(key);
    }

    /**
     * Returns null when no entry exists for the row's joined tags.
     */
    public MeasuredSize getCachedGroupSize(List<DynamicNode> nodes) {
        String key = groupKey(nodes);
        return listCache.get(key);
    }

    private void putCachedSize(DynamicNode node, MeasuredSize s) {
        String key = viewKey(node);
        viewCache.put(key, s);
    }

    private void putCachedGroupSize(List<DynamicNode> nodes, MeasuredSize s) {
        String key = groupKey(nodes);
        listCache.put(key, s);
    }

    // 高度超出时按比例压缩各行，并重新测量尺寸变化的行
    private void shrinkGroups(List<List<DynamicNode>> groups, float maxWidth, float maxHeight) {
        // Squeezes rows into maxHeight. A first pass checks whether any row has a fixed child
        // without looking into nested containers; the nested check is used per row only when no
        // row passed that test. Fixed rows become non-shrinkable items of size 1, others
        // shrinkable items of their measured height. Rows whose arranged height differs are
        // invalidated and measured again with that height as the limit.
        if (groups == null || groups.size() <= 0) {
            return;
        }
        List<FlexItem> newSizes;
        MeasuredSize size;
        boolean hasFixedGroup = false;
        for (List<DynamicNode> group : groups) {
            if (hasFixedChild(group, false)) {
                hasFixedGroup = true;
            }
        }
        newSizes = new ArrayList<FlexItem>();
        for (List<DynamicNode> group : groups) {
            FlexItem flexItem = new FlexItem();
            boolean hasFixedChild = hasFixedChild(group, !hasFixedGroup);
            size = measureGroupCached(group, maxWidth, maxHeight);
            // E.g. rows measured 60 and 50 with the first fixed give items of size 1 (not
            // shrinkable) and 50 (shrinkable).
            flexItem.size = hasFixedChild ? 1 : size.height;
            flexItem.shrinkable = !hasFixedChild;
            newSizes.add(flexItem);
        }
        List<FlexItem> shrinkItems = FlexArranger.arrangeFlexItems(maxHeight, newSizes);
        for (int i = 0; i < groups.size(); i++) {
            if (newSizes.get(i).size != shrinkItems.get(i).size) {
                List<DynamicNode> group = groups.get(i);
                invalidateGroup(group);
                measureGroupCached(group, maxWidth, shrinkItems.get(i).size);
            }
        }
    }

    // 无效化缓存
    private void invalidateView(DynamicNode node) {
        // Removes the node's viewCache entry and recurses through every child row, so the whole
        // subtree is recomputed; sizeCache keeps its entries.
        String key = viewKey(node);
        viewCache.remove(key);
        List<List<DynamicNode>> children = node.getChildRows();
        if (children != null && children.size() > 0) {
            for (List<DynamicNode> group : children) {
                invalidateGroup(group);
            }
        }
    }

    // group 的唯一标识
    private String groupKey(List<DynamicNode> group) {
        // Tags are joined with a decoded separator between them and none after the last, so the
        // key depends on both the tags and their order.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < group.size(); i++) {
            String tag = group.get(i).getTag();
            if (i < group.size() - 1) {
                builder.append(tag).append(StringDecoder.decode(new byte[]{}, 109));
            } else {
                builder.append(tag);
            }
        }
        return builder.toString();
    }

    // 检查 group 是否有绝对减压 item
    private boolean hasFixedChild(List<DynamicNode> nodes, boolean considerNested) {
        // Through the grouping of && and ||, when considerNested is set a node counts if it has a
        // second height mode, or has the two listed modes together with type code 7; any node with
        // the first height mode always counts. Failing all that, a child that is a nested wrap
        // also counts.
        boolean hasRelated = false;
        for (DynamicNode node : nodes) {
            NodeStyle nodeStyle = node.getTemplate().getLayout();
            String h = nodeStyle.getHeightMode();
            if (TextUtils.equals(h, StringDecoder.decode(new byte[]{}, 203))) {
                hasRelated = true;
                break;
            }
            // 如果 item 算高度的时候需要考虑 item 的子容器视图，也就意味着该容器的高度需要固定，则任务该容器的高度也需要是固定的
            if (considerNested && ((TextUtils.equals(nodeStyle.getWidthMode(), StringDecoder.decode(new byte[]{}, 72)) &&
                    TextUtils.equals(nodeStyle.getHeightMode(), TextDecoder.decode(new byte[]{}, 105))) &&
                    ElementType2.typeCodes.get(node.getTemplate().getType()).intValue() == 7
                    || TextUtils.equals(h, TextDecoder.decode(new byte[]{}, 57)))) {
                hasRelated = true;
                break;
            }
        }
        if (hasRelated) {
            return true;
        }
        // 子容器中是否有固定尺寸容器
        for (DynamicNode child : nodes) {
            if (isNestedWrap(child)) {
                return true;
            }
        }
        return false;
    }

    private boolean isNestedWrap(DynamicNode node) {
        // Leaves and nodes without the listed height mode are never nested wraps. With one row it
        // is true only when every child in it is hidden, which includes an empty row; with several
        // rows it is true when any row has a fixed child with nesting considered.
        if (node.hasNoChildren()) {
            return false;
        }
        if (!TextUtils.equals(node.getTemplate().getLayout().getHeightMode(), TextDecoder.decode(new byte[]{}, 82))) {
            return false;
        }
        List<List<DynamicNode>> itemRows = node.getChildRows();
        if (itemRows != null && itemRows.size() > 0) {
            if (itemRows.size() == 1) {
                for (DynamicNode child : itemRows.get(0)) {
                    if (!isHidden(child)) {
                        return false;
                    }
                }
                return true;
            } else {
                for (List<DynamicNode> row : itemRows) {
                    if (hasFixedChild(row, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 动态调整 item 的尺寸
    private void reduceFlexibleSizes(List<FlexItem> flexItems, float maxSize, List<DynamicNode> children) {
        // When shrinkable sizes exceed maxSize, the overflow is split evenly over the shrinkable
        // text children and rounded up to three decimals: sizes 100 and 80 with maxSize 150 give
        // an overflow of 30, 15 each, so 85 and 65. An overflow of 10 over 3 takes 3.334 from
        // each. Shrinkable non-text items count toward the sum but keep their size. With no text
        // children nothing changes. flexItems and children must be index-aligned.
        float sum = 0;
        for (FlexItem item : flexItems) {
            if (item.shrinkable) {
                sum += item.size;
            }
        }
        if (sum > maxSize) {
            // 统计需要减压的 textView
            int remain = 0;
            for (int i = 0; i < children.size(); i++) {
                if (!flexItems.get(i).shrinkable) {
                    continue;
                }
                DynamicNode child = children.get(i);
                if (child.isTextTemplate()) {
                    remain++;
                }
            }
            if (remain > 0) {
                float avgSubtract = (float) (Math.ceil((sum - maxSize) / remain * 1000.0F) / 1000d);
                for (int i = 0; i < children.size(); i++) {
                    FlexItem flexItem = flexItems.get(i);
                    if (!flexItem.shrinkable || !children.get(i).isTextTemplate()) {
                        continue;
                    }
                    flexItem.size -= avgSubtract;
                }
            }
        }
    }

    // 无效化 group 所以 item 的缓存尺寸
    private void invalidateGroup(List<DynamicNode> group) {
        // Removes the row's listCache entry and then every node's subtree through invalidateView;
        // null or empty rows are ignored.
        if (group == null || group.size() <= 0) {
            return;
        }
        String key = groupKey(group);
        listCache.remove(key);
        for (DynamicNode originNode : group) {
            invalidateView(originNode);
        }
    }

    // 弹性流输入结构
    public static class FlexItem implements Cloneable {
        /**
         * In shrinkGroups the same field holds a row height rather than a width.
         */
        public float size;  // item 宽度
        public boolean shrinkable;  // item 缩放开关
        /**
         * Only measureGroup sets it; shrinkGroups leaves it at 0.
         */
        public float maxSize;   // item 最大缩放后的尺寸

        @Override
        public Object clone() {
            // Object.clone makes a field-by-field copy; because the class implements Cloneable the
            // catch is not expected to run, but if it did the method would log and return null.
            FlexItem o = null;
            try {
                o = (FlexItem)super.clone();
            } catch(CloneNotSupportedException e) {
                Logger2.logException(e);
            }
            return o;
        }
    }
}
