/*
 * Positions a tree of DynamicNode objects as nested LayoutBox rectangles. layout measures the
 * whole tree with FlexMeasurer and builds the root box from the cached size. layoutNode then walks
 * each node's child rows recursively and makes one child box per node. It shares leftover space
 * along each row and between rows according to the parent's style. Children with position mode 1
 * or 2 are placed by resolveAlignment or resolveFixedSize and take no room in their row. Every
 * position and size is also written back into the node, and measure must run first because all
 * sizes come from the measurer's cache.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import app.text.crypto.resource.cipher.StringCipher;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutBox;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutPoint;
import com.bytedance.sdk.component.adexpress.dynamic.model.NodeStyle;
import com.bytedance.sdk.component.adexpress.timer.AdConfig;
import com.runtime.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局引擎
 * 一个布局节点对应一个 LayoutBox，递归布局子节点
 */
public class DynamicLayoutEngine {

    /**
     * Root of the box tree built by the most recent layout call; each call replaces it.
     */
    public LayoutBox rootBox;
    /**
     * Computes sizes and caches them per node and per row; layoutNode only reads that cache, so
     * its results are valid only after measure has run on the same tree.
     */
    public FlexMeasurer measurer;
    /**
     * Tree from the last layout call, kept so that layout(null, ...) lays out the previous tree
     * again.
     */
    private DynamicNode node;

    /**
     * All arguments go unchanged to the measurer; the engine keeps none of them itself.
     */
    public DynamicLayoutEngine(double deviceWidth, int templateWidth,
                               double deviceHeight, String layoutType, AdConfig adConfig) {
        measurer = new FlexMeasurer(deviceWidth, templateWidth, deviceHeight, layoutType, adConfig);
    }

    /**
     * Outer bounds used by resolveFixedSize when a child is placed from its right or bottom
     * offset; a width or height of 0 there means the root's measured size is used instead. Set it
     * before layout if any child uses position mode 2 with such offsets.
     */
    private Extent containerBounds;

    public void setBounds(Extent containerBounds) {
        this.containerBounds = containerBounds;
    }

    /**
     * Drops the measurer's cache; layout also clears it before measuring.
     */
    public void reset() {
        measurer.clearCache();
    }

    /**
     * offsetX and offsetY become the root's top-left corner.
     */
    public void layout(DynamicNode node, float offsetX, float offsetY) {
        if (node != null) {
            this.node = node;
        }
        DynamicNode rootNode = this.node;
        // The width and height are read from the marginLeft and paddingRight slots, which this
        // class also uses to store each laid-out width and height (see the setters below).
        float width = rootNode.getMarginLeft();
        float height = rootNode.getPaddingRight();
        // When the template's height type equals the decoded constant, the measurer gets the
        // node's own height; otherwise it gets 65536, so the height is in effect unbounded.
        float relativeHeight = TextUtils.equals(rootNode.getTemplate().getStyle().getHeightType(),
            StringDecoder.decode(new byte[]{}, 185)) ? height : 65536;

        // Clearing first keeps sizes from an earlier tree or earlier dimensions out of this pass.
        measurer.clearCache();
        measurer.measure(rootNode, width, relativeHeight);
        // 这里获取到的是根节点垂直和水平方向的size
        FlexMeasurer.MeasuredSize ms = measurer.getCachedSize(rootNode);
        LayoutBox rootBox = new LayoutBox();
        rootBox.x = offsetX;
        rootBox.y = offsetY;
        // If the measurer cached no size for the root, the input width and height are used
        // unchanged.
        rootBox.width = ms != null ? ms.width : width;
        rootBox.height = ms != null ? ms.height : height;
        rootBox.key = StringCipher.decode(new byte[]{}, 77);
        // The root's maxWidth is fixed at 1280, while each child box gets its row's leftover
        // width.
        rootBox.maxWidth = 1280;
        rootBox.node = rootNode;

        rootNode.setPaddingLeft(rootBox.x); // 设置容器x坐标
        rootNode.setPaddingTop(rootBox.y); // 设置容器y坐标

        rootNode.setMarginLeft(rootBox.width); // 设置容器宽度
        rootNode.setPaddingRight(rootBox.height); // 设置容器高度

        // Positions every descendant; layoutTree then walks the finished box tree.
        rootBox = layoutNode(rootBox, 0);
        this.rootBox = rootBox;
        layoutTree(rootBox);
    }

    /**
     * Depth-first walk over the box tree, row by row; null boxes and null or empty rows are
     * skipped.
     */
    public void layoutTree(LayoutBox node) {
        if (node == null) {
            return;
        }
        // 如果node有子节点，逐行递归处理
        node.node.getTemplate().getType();
        List<List<LayoutBox>> rows = node.rows;
        if (rows != null) {
            if (rows.size() > 0) {
                for (List<LayoutBox> row : rows) {
                    if (row != null) {
                        if (row.size() > 0) {
                            for (LayoutBox layoutBox : row) {
                                layoutTree(layoutBox);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out the children of rootBox, whose x, y, width and height must already be set, and
     * recurses into each child. It returns the same box with its rows filled; a box without a
     * node, or a node with no child rows, comes back unchanged.
     */
    public LayoutBox layoutNode(LayoutBox rootBox, float offsetX) {
        DynamicNode rootNode = rootBox.node;
        if (rootNode == null) {
            return rootBox;
        }
        // Empty rows are removed first, so they are not counted when space is divided below and
        // get no slot in rootBox.rows.
        rootNode.removeEmptyRows();
        List<List<DynamicNode>> childNodesRow = rootNode.getChildRows();
        if (childNodesRow != null && childNodesRow.size() > 0) {
            // 对于子节点进行定位
            NodeStyle cn = rootNode.getTemplate().getStyle();
            // These are the parent's padding values, whatever the variable names say; they shrink
            // the content area the children are placed in.
            float marginTop = cn.getPaddingTop();
            float marginRight = cn.getPaddingRight();
            float marginBottom = cn.getPaddingBottom();
            float marginLeft = cn.getPaddingLeft();
            float spacing = cn.getSpacing();
            String alignItems = cn.getJustifyContent();
            String alignContent = cn.getAlignContent();
            float rx = rootBox.x + marginLeft;
            float ry = rootBox.y + marginTop;
            float rw = rootBox.width - marginLeft - marginRight;
            float rh = rootBox.height - marginTop - marginBottom;

            // Spacing is taken off both sides. For a 300-wide box with padding 10 on each side and
            // spacing 5, the content width is 300 - 20 - 10 = 270.
            rw = rw - spacing * 2;
            rh = rh - spacing * 2;

            // 获取起始位置
            LayoutPoint layoutPoint = new LayoutPoint(rx, ry);

            // yOffset moves the first row down; rowSpace is added after every row.
            float yOffset = 0;
            float rowSpace = 0;

            if (rootBox.rows == null) {
                rootBox.rows = new ArrayList<>();
            }

            // Sum of the cached heights of all rows; a row without a cached group size adds
            // nothing.
            float rawHeight = 0;
            for (List<DynamicNode> childrow : childNodesRow) {
                FlexMeasurer.MeasuredSize measuredSize = measurer.getCachedGroupSize(childrow);
                if (measuredSize != null) {
                    rawHeight += measuredSize.height;
                }
            }

            // Extra vertical room is shared only when the rows fit. With rh 200, rawHeight 140 and
            // 2 rows, the first match centers the rows (yOffset 30) and the second pushes them to
            // the bottom (60). The third leaves equal gaps before, between and after rows (60 / 3
            // = 20, normalized). The fourth needs at least two rows and puts all the room between
            // rows (60 / 1 = 60).
            if (rawHeight < rh) {
                if (TextUtils.equals(alignContent, StringDecoder.decode(new byte[]{}, 154))) {
                    yOffset = (rh - rawHeight) / 2;
                } else if (TextUtils.equals(alignContent, StringDecoder.decode(new byte[]{}, 166))) {
                    yOffset = (rh - rawHeight);
                } else if (TextUtils.equals(alignContent, StringDecoder.decode(new byte[]{}, 63))) {
                    yOffset = DimenUtils.normalize((rh - rawHeight) / (childNodesRow.size() + 1));
                    rowSpace = yOffset;
                } else if (TextUtils.equals(alignContent, StringCipher.decode(new byte[]{}, 176))
                        && childNodesRow.size() > 1) {
                    float space = (rh - rawHeight) / (childNodesRow.size() - 1);
                    rowSpace = DimenUtils.normalize(space);
                }
            }

            // 更新起始位置Y坐标
            layoutPoint.y = layoutPoint.y + yOffset;

            // 遍历子节点行，子节点按行保存；行号从1开始，rows中按该行号存放
            int columnIndex = 0;
            // columnIndex is incremented before use, so the first row is stored at index 1 of
            // rootBox.rows and index 0 stays empty.
            while (columnIndex < childNodesRow.size()) {
                List<DynamicNode> rowNode = childNodesRow.get(columnIndex);
                columnIndex++;

                // 初始化 rootbox 的 row，rowbox是存储已经布局完成的元素对象
                if (columnIndex >= rootBox.rows.size()) {
                    // 补齐
                    int needAdd = columnIndex - rootBox.rows.size() + 1;
                    for (int i = 0; i < needAdd; i++) {
                        rootBox.rows.add(new ArrayList<LayoutBox>());
                    }
                }

                // Width taken by in-flow children. Children whose position type equals the decoded
                // constant, or whose position mode is 1 or 2, are left out. The leftover, never
                // below 0, becomes each child's maxWidth.
                float rowWidth = 0;
                for (DynamicNode node : rowNode) {
                    NodeStyle cn1 = node.getTemplate().getStyle();
                    String positionType = cn1.getPositionType();
                    int position = cn1.getPositionMode();
                    if (!TextUtils.equals(positionType, StringCipher.decode(new byte[]{}, 177))
                            && position != 1 && position != 2) {
                        FlexMeasurer.MeasuredSize ms = measurer.getCachedSize(node);
                        if (ms != null) {
                            rowWidth += ms.width;
                        }
                    }
                }

                float spaceWidth = Math.max(rw - rowWidth, 0);
                // Same sum, but only position modes 1 and 2 are left out, so it can differ from
                // rowWidth; this total drives horizontal distribution.
                float totalWidth = 0;
                for (DynamicNode node : rowNode) {
                    NodeStyle cnn = node.getTemplate().getStyle();
                    if (cnn.getPositionMode() == 1 || cnn.getPositionMode() == 2) {
                    } else {
                        FlexMeasurer.MeasuredSize sss = measurer.getCachedSize(node);
                        if (sss != null) {
                            totalWidth += sss.width;
                        }
                    }
                }

                float space = 0;
                float aniSpace = 0;
                // Works like the vertical case. With rw 270, totalWidth 210 and 3 children, space
                // is 30 (centered) or 60 (at the far end). The third match gives 60 / 4 = 15
                // before each child and after the last. The fourth gives 60 / 2 = 30 between
                // children only. space moves the row's start, and aniSpace is added after each
                // in-flow child.
                if (totalWidth < rw) {
                    if (TextUtils.equals(alignItems, StringDecoder.decode(new byte[]{}, 32))) {
                        space = (rw - totalWidth) / 2;
                    } else if (TextUtils.equals(alignItems, StringDecoder.decode(new byte[]{}, 40))) {
                        space = (rw - totalWidth);
                    } else if (TextUtils.equals(alignItems, StringDecoder.decode(new byte[]{}, 71))) {
                        space = (rw - totalWidth) / (rowNode.size() + 1);
                        space = DimenUtils.normalize(space);
                        aniSpace = space;
                    } else if (TextUtils.equals(alignItems, StringDecoder.decode(new byte[]{}, 144))
                            && rowNode.size() > 1) {
                        aniSpace = DimenUtils.normalize((rw - totalWidth) / (rowNode.size() - 1.0F));
                    }
                }

                // 更新layoutpoint的x坐标
                layoutPoint.x += space;

                // Row height is the tallest cached height among in-flow children; children with
                // mode 1 or 2 count as 0.
                float currentroot = 0;
                // 遍历计算子节点，获取到最大行高
                for (DynamicNode node : rowNode) {
                    FlexMeasurer.MeasuredSize size = measurer.getCachedSize(node);
                    float sss = 0;
                    if (size != null) {
                        sss = measurer.getCachedSize(node).height;
                    }
                    NodeStyle cnn = node.getTemplate().getStyle();
                    sss = cnn.getPositionMode() == 1 || cnn.getPositionMode() == 2 ? 0 : sss;
                    currentroot = Math.max(currentroot, sss);
                }

                yOffset = 0;

                for (DynamicNode node : rowNode) {
                    FlexMeasurer.MeasuredSize size = measurer.getCachedSize(node);
                    NodeStyle cn1 = node.getTemplate().getStyle();
                    float it = cn1.getMarginTop();
                    float ir = cn1.getMarginRight();
                    float ib = cn1.getMarginBottom();
                    float il = cn1.getMarginLeft();

                    float width = size == null ? 0 : size.width;
                    float height = size == null ? 0 : size.height;
                    // When the parent's tag equals the decoded constant, the offsetX passed to
                    // descendants becomes the current 1-based row index.
                    if (TextUtils.equals(rootNode.getTag(), StringCipher.decode(new byte[]{}, 152))) {
                        offsetX = columnIndex;
                    }

                    // Mode 1 children are placed inside the parent box by resolveAlignment, and
                    // mode 2 children by resolveFixedSize against the root's measured size. Every
                    // other child takes the running row position. The sizes passed in already
                    // exclude the child's margins.
                    LayoutPoint currentPoint = cn1.getPositionMode() == 1 ?
                        resolveAlignment(rootBox, cn1, width - ir - il, height - it - ib) : layoutPoint;
                    currentPoint = cn1.getPositionMode() == 2 ?
                        resolveFixedSize(cn1, measurer.getCachedSize(this.node),
                            new FlexMeasurer.MeasuredSize(width - ir - il, height - it - ib)) : currentPoint;

                    yOffset = 0;

                    // Cross-axis alignment uses the parent's alignItems. A child shorter than the
                    // row moves down by half the difference or by the whole difference for two
                    // decoded values, and not at all for the value excluded here. For example,
                    // with row height 50 and child height 30 the offset is 10 or 20.
                    String asc = cn.getAlignItems();
                    if (currentroot > height && !TextUtils.equals(asc, StringDecoder.decode(new byte[]{}, 141))) {
                        if (asc.equals(StringCipher.decode(new byte[]{}, 126))) {
                            yOffset = (currentroot - height) / 2;
                        } else if (asc.equals(StringCipher.decode(new byte[]{}, 226))) {
                            yOffset = (currentroot - height);
                        }
                    }

                    // The child box is the measured size inset by the child's own margins. For a
                    // 100-wide measurement with left margin 4 and right margin 6, the box is 90
                    // wide and starts 4 in.
                    LayoutBox nodePoint = new LayoutBox();
                    nodePoint.x = currentPoint.x + il;
                    nodePoint.y = currentPoint.y + it + yOffset;
                    nodePoint.width = width - ir - il;
                    nodePoint.height = height - it - ib;

                    // The key is the parent's key plus a decoded separator plus the node's tag, so
                    // keys form a path from the root.
                    nodePoint.key = rootBox.key + StringDecoder.decode(new byte[]{}, 242) + node.getTag();

                    nodePoint.parent = rootBox;
                    nodePoint.node = node;
                    // All children in one row get the same maxWidth, the row's leftover width
                    // computed above.
                    nodePoint.maxWidth = spaceWidth;
                    nodePoint.row = rowNode;

                    // The box is written back into the node before recursing; as with the root,
                    // width and height go into the marginLeft and paddingRight slots.
                    node.setPaddingLeft(nodePoint.x); // 设置容器x坐标
                    node.setPaddingTop(nodePoint.y); // 设置容器y坐标

                    node.setMarginLeft(nodePoint.width); // 设置容器宽度
                    node.setPaddingRight(nodePoint.height); // 设置容器高度

                    // 向下递归
                    nodePoint = layoutNode(nodePoint, offsetX);

                    // 设置到布局节点的row里面
                    rootBox.rows.get(columnIndex).add(nodePoint);

                    // position 为 1 或 2 的节点不占用行内位置
                    if (cn1.getPositionMode() == 1 || cn1.getPositionMode() == 2) {
                    } else {
                        // 调整当前位置X坐标
                        layoutPoint.x += width + aniSpace;
                    }
                }
                // After each row, x returns to the content start and y moves down by the row
                // height plus rowSpace.
                layoutPoint.x = rx;
                layoutPoint.y += currentroot + rowSpace;
            }
        }
        return rootBox;
    }

    /**
     * Position for a mode 2 child from its offsets. A set left or top is used as is; otherwise a
     * set right or bottom is measured back from the far edge, and with neither the coordinate is
     * 0. The right edge is the smaller of containerBounds.width and the root width, or the root
     * width alone when the bounds width is 0. The bottom edge is containerBounds.height, or the
     * root height when that is 0. For example, edge 360, right 10 and width 100 give left 250.
     */
    private LayoutPoint resolveFixedSize(NodeStyle childStyle,
                                         FlexMeasurer.MeasuredSize rootSize, FlexMeasurer.MeasuredSize ms) {
        float left = childStyle.getLeft();
        float top = childStyle.getTop();
        float right = childStyle.getRight();
        float bottom = childStyle.getBottom();

        boolean isLeft = childStyle.isLeftSet();
        boolean isRight = childStyle.isRightSet();
        boolean isTop = childStyle.isTopSet();
        boolean isBottom = childStyle.isBottomSet();
        if (!isLeft) {
            if (isRight) {
                float max = containerBounds.width;
                if (max == 0) {
                    max = rootSize.width;
                } else {
                    max = Math.min(max, rootSize.width);
                }
                left = max - right - ms.width;
            } else {
                left = 0;
            }
        }
        if (!isTop) {
            if (isBottom) {
                float max = containerBounds.height;
                if (max == 0) {
                    max = rootSize.height;
                }
                top = max - bottom - ms.height;
            } else {
                top = 0;
            }
        }
        return new LayoutPoint(left, top);
    }

    /**
     * Position for a mode 1 child, starting from the parent's top-left. The first decoded
     * alignSelf value uses offsets on both axes, the second centers horizontally, the third
     * centers vertically and the fourth centers on both axes; any other value keeps the parent's
     * top-left. Left wins over right and top over bottom. For example, parent width 300, child
     * width 100 and right 20 give x = parent x + 180.
     */
    private LayoutPoint resolveAlignment(LayoutBox rootBox,
                                         NodeStyle childStyle,
                                         float width, float height) {
        float x = rootBox.x;
        float y = rootBox.y;
        float left = childStyle.getLeft();
        float top = childStyle.getTop();
        float right = childStyle.getRight();
        float bottom = childStyle.getBottom();

        boolean isLeft = childStyle.isLeftSet();
        boolean isRight = childStyle.isRightSet();
        boolean isTop = childStyle.isTopSet();
        boolean isBottom = childStyle.isBottomSet();

        String alignSelf = childStyle.getAlignSelf();
        float rw = rootBox.width;
        float rh = rootBox.height;

        if (TextUtils.equals(alignSelf, StringCipher.decode(new byte[]{}, 175))) {
            if (isLeft) {
                x = rootBox.x + left;
            } else if (isRight) {
                x = rootBox.x + rw - right - width;
            }

            if (isTop) {
                y = rootBox.y + top;
            } else if (isBottom) {
                y = rootBox.y + rh - bottom - height;
            }
        } else if (TextUtils.equals(alignSelf, StringCipher.decode(new byte[]{}, 58))) {
            x = rootBox.x + (rw - width) / 2;

            if (isTop) {
                y = rootBox.y + top;
            } else if (isBottom) {
                y = rootBox.y + rh - bottom - height;
            }
        } else if (TextUtils.equals(alignSelf, StringDecoder.decode(new byte[]{}, 143))) {
            y = rootBox.y + (rh - height) / 2;

            if (isLeft) {
                x = rootBox.x + left;
            } else if (isRight) {
                x = rootBox.x + rw - right - width;
            }
        } else if (TextUtils.equals(alignSelf, StringCipher.decode(new byte[]{}, 223))) {
            x = rootBox.x + (rw - width) / 2;
            y = rootBox.y + (rh - height) / 2;
        }

        return new LayoutPoint(x, y);
    }

    /**
     * Holder for the bounds given to setBounds; resolveFixedSize reads width and height, and
     * treats 0 as unset.
     */
    public static class Extent {
        public float width;
        public float height;
        public float size;
    }
}
