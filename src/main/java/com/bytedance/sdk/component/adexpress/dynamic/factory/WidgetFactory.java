/*
 * Maps a dynamic node's template type code to a concrete widget, building each one from the same
 * context, root view and node. Most codes map to a single class. Codes 15 and 28 also depend on
 * AdExpressContext.isExtendedMode(), and code 26 depends on the node's scroll direction value.
 * After construction, the widget takes its sensor permission from the root view's render request.
 * Missing inputs, unlisted codes and some extended-mode cases yield null, so callers must handle a
 * null widget.
 */
package com.bytedance.sdk.component.adexpress.dynamic.factory;

import android.content.Context;

import com.support.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseInternalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicButton;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicClose;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislike;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislikeFeedBack;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageFlipSlide;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLeisureWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoAd;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoUnion;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLottie;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicMutedView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicPrivacyView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRoot;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDown;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownBtn;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownContainer;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSplitLineView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicStarView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTextView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuter;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterContainerWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterRewardFullSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicUnKnowView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVerticalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVideoView;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.timer.AssetParser;

/**
 * 动态视图工厂类，根据模板类型创建对应的Widget
 */
public class WidgetFactory {

    /**
     * 创建动态Widget
     *
     * @param context        上下文
     * @param rootView       根视图
     * @param dynamicNodes    动态节点
     * @return 对应的Widget实例，无法识别返回null
     */
    public static DynamicBaseWidget createWidget(Context context, DynamicRootView rootView, DynamicNode dynamicNodes) {
        // Every branch below reads getTemplate(), so any null input, including a node without a
        // template, returns null before the switch runs.
        if (context == null || rootView == null || dynamicNodes == null || dynamicNodes.getTemplate() == null) {
            return null;
        }

        // Stays null for codes with no case, and for code 28 outside extended mode; the sensor
        // step at the end is then skipped.
        DynamicBaseWidget dynamicView = null;

        // Several codes share a class: 6, 9 and 17 give DynamicBaseWidgetImp; 1 and 16 give
        // DynamicImageView; 27 and non-extended 15 both give DynamicTimeOuterSkip.
        switch (dynamicNodes.getTemplate().getType()) {
            // Code -1 still produces a widget object, unlike codes with no case, which produce
            // null.
            case -1:
                dynamicView = new DynamicUnKnowView(context, rootView, dynamicNodes);
                break;
            case 0:
                dynamicView = new DynamicTextView(context, rootView, dynamicNodes);
                break;
            case 1:
                dynamicView = new DynamicImageView(context, rootView, dynamicNodes);
                break;
            case 2:
                dynamicView = new DynamicButton(context, rootView, dynamicNodes);
                break;
            case 3:
                dynamicView = new DynamicDislike(context, rootView, dynamicNodes);
                break;
            case 4:
                dynamicView = new DynamicLogoAd(context, rootView, dynamicNodes);
                break;
            case 5:
                dynamicView = new DynamicLogoUnion(context, rootView, dynamicNodes);
                break;
            case 6:
            // Codes 6, 9 and 17 fall through to one shared construction.
            case 9:
            case 17:
                dynamicView = new DynamicBaseWidgetImp(context, rootView, dynamicNodes);
                break;
            case 7:
                dynamicView = new DynamicVideoView(context, rootView, dynamicNodes);
                break;
            case 8:
                dynamicView = new DynamicRoot(context, rootView, dynamicNodes);
                break;
            case 10:
                dynamicView = new DynamicMutedView(context, rootView, dynamicNodes);
                break;
            case 11:
                dynamicView = new DynamicStarView(context, rootView, dynamicNodes);
                break;
            case 12:
                dynamicView = new DynamicDislikeFeedBack(context, rootView, dynamicNodes);
                break;
            case 13:
                dynamicView = new DynamicTimeOuter(context, rootView, dynamicNodes);
                break;
            case 14:
                dynamicView = new DynamicTimeOuterContainerWidgetImp(context, rootView, dynamicNodes);
                break;
            case 15:
                // Extended mode selects the reward/full skip variant; otherwise code 15 builds the
                // same class as code 27.
                if (AdExpressContext.isExtendedMode()) {
                    dynamicView = new DynamicTimeOuterRewardFullSkip(context, rootView, dynamicNodes);
                } else {
                    dynamicView = new DynamicTimeOuterSkip(context, rootView, dynamicNodes);
                }
                break;
            // Same class as code 1, so types 1 and 16 render through one implementation.
            case 16:
                dynamicView = new DynamicImageView(context, rootView, dynamicNodes);
                break;
            case 18:
                dynamicView = new DynamicSplitLineView(context, rootView, dynamicNodes);
                break;
            case 19:
                dynamicView = new DynamicSkipCountDownContainer(context, rootView, dynamicNodes);
                break;
            case 20:
                dynamicView = new DynamicSkipCountDown(context, rootView, dynamicNodes);
                break;
            case 21:
                dynamicView = new DynamicSkipCountDownBtn(context, rootView, dynamicNodes);
                break;
            case 22:
                dynamicView = new DynamicClose(context, rootView, dynamicNodes);
                break;
            case 23:
                dynamicView = new DynamicPrivacyView(context, rootView, dynamicNodes);
                break;
            case 24:
                dynamicView = new DynamicBaseScrollWidgetImp(context, rootView, dynamicNodes);
                break;
            case 25:
                dynamicView = new DynamicLeisureWidget(context, rootView, dynamicNodes);
                break;
            case 26:
                // A scroll direction equal to the decoded constant selects the vertical scroll
                // widget. Any other direction, including null, fails the equals check and selects
                // the internal scroll widget.
                if (StringDecoder.decode(new byte[]{}, 91).equals(dynamicNodes.getTemplate().getValues().getScrollDirection())) {
                    dynamicView = new DynamicVerticalScrollWidgetImp(context, rootView, dynamicNodes);
                } else {
                    dynamicView = new DynamicBaseInternalScrollWidgetImp(context, rootView, dynamicNodes);
                }
                break;
            case 27:
                dynamicView = new DynamicTimeOuterSkip(context, rootView, dynamicNodes);
                break;
            case 28:
                // Outside extended mode nothing is built for code 28, so the method returns null
                // after the break. In extended mode, a missing render request returns null at
                // once, because the Lottie widget needs the render request's Lottie provider.
                if (AdExpressContext.isExtendedMode()) {
                    AssetParser assetParser = rootView.getRenderRequest();
                    if (assetParser == null) {
                        return null;
                    }
                    dynamicView = new DynamicLottie(context, rootView, dynamicNodes, assetParser.getLottieProvider());
                }
                break;
            case 29:
                dynamicView = new DynamicImageFlipSlide(context, rootView, dynamicNodes);
                break;
            // Unlisted codes, for example 30, leave the widget null.
            default:
                break;
        }

        // The sensor flag is copied only when both the widget and the render request exist;
        // otherwise the widget keeps whatever default it has.
        if (dynamicView != null && rootView.getRenderRequest() != null) {
            dynamicView.setCanUseSensor(rootView.getRenderRequest().canUseSensor());
        }

        return dynamicView;
    }
}
