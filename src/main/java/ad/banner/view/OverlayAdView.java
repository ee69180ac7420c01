package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.support.text.codec.StringDecoder;
import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

import java.util.Random;

import ad.adapter.AdData;
import app.ad.sdk.render.ViewBinder;
import app.ad.sdk.render.AdConfig;
import app.ad.nativeview.NativeAdView;
import ad.adapter.ViewClickListener;
import app.util2.IntPair;
import app.ads.callback.SdkBridge;
import app.sdk.core.common.locator.ServiceLocator;
import app.ad.price.AdWidthHelper;
import app.cache.ui.DensityUtils;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.stats.SdkManager;
import app.config.parse.NoticeBannerManager;
import sdk.strings.codec.text.cipher.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverlayAdView extends NativeAdView {

    private ImageView adLogo;
    private String adPosition;
    private ImageView closeButton;
    private ViewGroup rootView;
    private ImageView touchArea;
    private ImageView coverImage;
    private ImageView miCloseButton;
    private boolean closeShown = false;

    private RelativeLayout contentLayout;
    private MediaLayout videoView;
    private ViewClickListener dataSource;

    public OverlayAdView(@NonNull Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    private int getIconDisplayHeight() {
        int adIconHeight = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 201)));
        return DensityUtils.dpToPx(getContext(), adIconHeight);
    }

    private int getIconDisplayWidth() {
        int adIconWidth = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 37)));
        return DensityUtils.dpToPx(getContext(), adIconWidth);
    }

    private static final String logTag = StringCipher.decode(new byte[]{}, 233);

    @Override
    public String getAdUnitId() {
        return this.adData.getPlacement();
    }

    @Override
    public void initAdViews() {
        FrameLayout.LayoutParams layoutParams;

        if (TextUtils.equals((this.adPosition = this.adData.getPlacement()), StringDecoder.decode(new byte[]{}, 231))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            videoView = new MediaLayout(getContext());
            rootView.addView(videoView);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.qef, null);
            contentLayout = rootView.findViewById(R.id.yvb);
            videoView = rootView.findViewById(R.id.rva);
            closeButton = rootView.findViewById(R.id.l1f);
            adLogo = rootView.findViewById(R.id.a05);
            touchArea = rootView.findViewById(R.id.xp6);
            coverImage = rootView.findViewById(R.id.pzt);
            miCloseButton = rootView.findViewById(R.id.jaf);

            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        this.registeredView = new ViewBinder.AdViewBuilder(rootView)
                .mediaViewId(R.id.rva);

        bindClickListeners();

        childViews.add(contentLayout);
        childViews.add(videoView);

        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    private void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverlayAdView.this.closeAd();
                }
            });
        }
        if (adLogo != null) {
            adLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverlayAdView.this.closeAd();
                }
            });
        }
        if (touchArea != null) {
            touchArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 42));
                    return true;
                }
            });
        }
        if (miCloseButton != null) {
            miCloseButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 115));
                    OverlayAdView.this.closeAd();
                }
            });
        }
        // Swallow clicks on the container itself
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params;

        if (adData != null && adData
                .getMediaType()
                .toLowerCase().contains(StringCipher.decode(new byte[]{}, 145))) {
            if (StringDecoder.decode(new byte[]{}, 140).equals(this.adPosition)) {
                int screenWidth;
                int screenHeight;

                IntPair screenSize = DeviceHelper.getVisibleScreenSize(mediaView.getContext());
                screenWidth = screenSize.getFirst();
                screenHeight = screenSize.getSecond();
                params = new FrameLayout.LayoutParams((int) (Math.min(screenHeight, screenWidth) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            params.gravity = Gravity.CENTER;
            this.videoView.addView(mediaView, params);
            AdWidthHelper.measureOnLayout(mediaView);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            this.videoView.addView(mediaView, params);
            AdWidthHelper.measureOnLayout(mediaView);
        }
    }

    @Override
    public void setImageViewParams(Bitmap adBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(adBitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.videoView.addView(imageView, params);
    }

    @Override
    public boolean isAdLoaded() {
        setEnabled(false);
        setClickable(false);

        IntPair screenSize = DeviceHelper.getVisibleScreenSize(SdkManager.sharedInstance().getContext());
        int adWidth = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 215)));
        int adHeight = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 174)));
        int screenWidth = screenSize.getFirst();
        int screenHeight = screenSize.getSecond();
        if (adWidth == 0 || adHeight == 0) {
            if (!DeviceHelper.isLandscape(SdkManager.sharedInstance().getContext())) {
                adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                adWidth = screenWidth;
            } else {
                adHeight = screenHeight;
                adWidth = screenHeight;
            }
        }
        Pair<Integer, Integer> pair = pickWeightedPosition(adData.getParam(StringCipher.decode(new byte[]{}, 78)));
        int v = pair.first;
        int u = pair.second;

        int marginX = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{}, 25)));
        int marginY = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{}, 215)));

        float horizontalPercent = screenWidth / 100f;
        float verticalPercent = screenHeight / 100f;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adData.getPlatform().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 237)) ||
                adData.getPlatform().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 15))) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 229),
                StringCipher.decode(new byte[]{}, 248) + this.adData.getAdId());
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 124),
                StringDecoder.decode(new byte[]{}, 2) + screenWidth);
        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 194),
                StringCipher.decode(new byte[]{}, 205) + screenHeight);
        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 164),
                StringDecoder.decode(new byte[]{}, 28) + adWidth);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 176),
                StringCipher.decode(new byte[]{}, 86) + adHeight);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 80),
                StringDecoder.decode(new byte[]{}, 240) + v);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 115),
                StringDecoder.decode(new byte[]{}, 109) + u);

        try {
            String type = "";
            if (!TextUtils.isEmpty(adData.getAdStyle())) {
                type = adData.getAdStyle().toLowerCase();
            }
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 20),
                    StringCipher.decode(new byte[]{}, 64) + adData.getPlatform() + StringDecoder.decode(new byte[]{}, 68) + adPosition);
            if (adPosition.equals(StringCipher.decode(new byte[]{}, 60))) {
                int padding = DensityUtils.dpToPx(getContext(), 10.0F);

                if (!adData.getPlatform().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 186)) && !adData.getPlatform().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 109))) {
                    this.setBackgroundColor(Color.parseColor(StringCipher.decode(new byte[]{}, 221)));
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 182))) {
                    ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                    contentParams.height = contentParams.width = screenSize.getFirst();
                    contentLayout.setLayoutParams(contentParams);
                }
                String template = adData.getTemplate();
                int orientation = SdkManager.sharedInstance().getActivity().getResources().getConfiguration().orientation;
                // 2 is the landscape orientation
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 187))
                        && template.contains(StringCipher.decode(new byte[]{}, 36)) && orientation == 2) {
                    ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                    contentParams.height = (contentParams.width = screenSize.getFirst() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(contentParams);
                }
                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 125)) ||
                        TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 8)) ||
                        TextUtils.equals(type, StringCipher.decode(new byte[]{}, 186))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.dv5);
                    if (NoticeBannerManager.getInstance().getOrientation() == 0) {
                        adLogo.setVisibility(View.VISIBLE);
                    } else {
                        (this.rootView.findViewById(R.id.rfc)).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 224))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.dv5);
                    (this.rootView.findViewById(R.id.rfc)).setVisibility(View.VISIBLE);
                    adLogo.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 130))) {
                    int coverTime = adData.getIntParam(StringCipher.decode(new byte[]{}, 172));
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 189), StringCipher.decode(new byte[]{}, 85) + coverTime);
                    if (coverTime > 0) {
                        closeShown = true;
                        touchArea.setVisibility(View.VISIBLE);
                        coverImage.setVisibility(View.VISIBLE);
                        miCloseButton.setVisibility(View.VISIBLE);

                        if (coverTime >= 20) {
                            coverTime = 20;
                        } else if (coverTime < 10) {
                            coverTime = 10;
                        }

                        setMiColseClick(coverTime);
                    }
                }
            } else if (adPosition.equals(StringCipher.decode(new byte[]{}, 5))) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                layoutParams.gravity = Gravity.CENTER;
            } else if (adPosition.equals(StringDecoder.decode(new byte[]{}, 184))) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 59),
                        StringCipher.decode(new byte[]{}, 133) + marginX
                                + StringDecoder.decode(new byte[]{}, 4) + marginY
                                + StringCipher.decode(new byte[]{}, 26) + adWidth
                                + StringDecoder.decode(new byte[]{}, 150)
                                + adHeight);
                AdData currentAdData = adData;
                if (currentAdData != null && !TextUtils.equals(currentAdData.getPlatform(),
                        StringDecoder.decode(new byte[]{}, 165))
                        && !TextUtils.equals(adData.getPlatform(),
                        StringDecoder.decode(new byte[]{}, 13))) {
                    // Margins are percentages of the screen; convert them to pixels and keep the ad on screen
                    int border = DensityUtils.dpToPx(getContext(), 2.0F);
                    int scaledWidth = DensityUtils.dpToPx(getContext(), adWidth);
                    int doubleBorder = border * 2;
                    adWidth = scaledWidth - doubleBorder;
                    float widthF = adWidth;
                    adHeight = (int) (6.0F * widthF / 5.0F) - doubleBorder;
                    int areaWidth = screenSize.getFirst();
                    int areaHeight = screenSize.getSecond();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 34),
                            StringDecoder.decode(new byte[]{}, 104) + areaWidth
                                    + StringCipher.decode(new byte[]{}, 194) + areaHeight);
                    marginX = (int) (areaWidth / 100.0F * marginX - widthF / 2.0F);
                    int top = (int) (areaHeight / 100.0F * marginY - adHeight / 2.0F);
                    if (marginX < 0) {
                        marginX = 0;
                    } else {
                        int maxLeft = areaWidth - adWidth;
                        if (marginX > maxLeft) {
                            marginX = maxLeft;
                        }
                    }
                    if (top < 0) {
                        marginY = 0;
                    } else {
                        marginY = areaHeight - adHeight;
                        if (top <= marginY) {
                            marginY = top;
                        }
                    }
                }
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 33),
                        StringCipher.decode(new byte[]{}, 133) + marginX + StringDecoder.decode(new byte[]{}, 99)
                                + marginY + StringCipher.decode(new byte[]{}, 94) + adWidth
                                + StringDecoder.decode(new byte[]{}, 244)
                                + adHeight);
                layoutParams.width = adWidth;
                layoutParams.height = adHeight;
                if (marginX != 0) {
                    layoutParams.leftMargin = marginX;
                }
                if (marginY != 0) {
                    layoutParams.topMargin = marginY;
                }
                adData.putParam(StringCipher.decode(new byte[]{}, 96), "" + adWidth);
                adData.putParam(StringDecoder.decode(new byte[]{}, 252), "" + adHeight);
                adData.putParam(StringCipher.decode(new byte[]{}, 68), "" + marginX);
                adData.putParam(StringDecoder.decode(new byte[]{}, 126), "" + marginY);
                ViewGroup.LayoutParams currentParams = getLayoutParams();
                if (currentParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) currentParams).topMargin = marginY;
                    ((FrameLayout.LayoutParams) currentParams).leftMargin = marginX;
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 22),
                            StringDecoder.decode(new byte[]{}, 137) + adWidth + StringDecoder.decode(new byte[]{}, 65) + adHeight);
                    setLayoutParams(currentParams);
                }
            } else {
                adPosition = StringDecoder.decode(new byte[]{}, 133);

                if (!adData.getPlatform().contains(StringCipher.decode(new byte[]{}, 130)) && TextUtils.equals(type, StringCipher.decode(new byte[]{}, 204))) {
                    int minAdWidth = DensityUtils.dpToPx(SdkManager.sharedInstance().getContext(), 240.0F);
                    if (adWidth < minAdWidth) {
                        adWidth = minAdWidth;
                        adHeight = adWidth;
                    }
                }

                if (adData.getPlatform().contains(StringDecoder.decode(new byte[]{}, 195))) {
                    SdkBridge sdkBridge = ServiceLocator.sdkBridge;
                    if (sdkBridge != null && !sdkBridge.canShow(adData.getPlatform(), adData.getPlacement(), true, true, false)) {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 178), StringCipher.decode(new byte[]{}, 242));
                        adWidth = screenSize.getFirst() / 3;
                        adHeight = adWidth;
                    }
                }
                if (adHeight == 0) {
                    adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if (adWidth == 0) {
                    adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                layoutParams.width = adWidth;
                layoutParams.height = adHeight;

                if (marginX != 0) {
                    layoutParams.leftMargin = marginX;
                }
                if (marginY != 0) {
                    layoutParams.topMargin = marginY;
                }

                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 12))) {
                    FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    layoutParams.height = rootParams.height = (int) (adWidth * 0.9);
                    rootView.setLayoutParams(rootParams);
                }

                adData.putParam(StringCipher.decode(new byte[]{}, 147), "" + adWidth);
                adData.putParam(StringCipher.decode(new byte[]{}, 83), "" + adHeight);
                adData.putParam(StringCipher.decode(new byte[]{}, 23), "" + marginX);
                adData.putParam(StringDecoder.decode(new byte[]{}, 100), "" + marginY);

                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 159)) ||
                        TextUtils.equals(type, StringCipher.decode(new byte[]{}, 72)) ||
                        TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 154)
                        )) {

                    int padding = DensityUtils.dpToPx(getContext(), 5.0F);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.dv5);
                    adLogo.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams2 = videoView.getLayoutParams();
                if (DeviceHelper.isLandscape(SdkManager.sharedInstance().getActivity())) {
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.setRatio(1f);
                    videoView.setScreenOrientation(0);
                } else {
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                videoView.setLayoutParams(layoutParams2);

                ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
                int finalMarginX = marginX;
                int finalMarginY = marginY;
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    private int lastHeight = 0;
                    private int lastWidth = 0;

                    private int leftMargin;
                    private int topMargin;

                    @Override
                    public void onGlobalLayout() {
                        if ((lastHeight != getHeight()) || (lastWidth != getWidth())) {
                            int finalV1 = u;
                            int finalU = v;
                            lastHeight = getHeight();
                            lastWidth = getWidth();
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 230), StringCipher.decode(new byte[]{}, 166) + OverlayAdView.getAdInfoForLayout(OverlayAdView.this).getPlatform() + this);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 159) + screenWidth);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 186), StringCipher.decode(new byte[]{}, 227) + screenHeight);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 137) + finalU);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 47) + finalV1);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 26),
                                    StringDecoder.decode(new byte[]{}, 153) + lastWidth);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 146),
                                    StringCipher.decode(new byte[]{}, 72) + lastHeight);
                            if (finalV1 == -1 && finalU == -1) {
                                if (StringDecoder.decode(new byte[]{}, 204).equals(OverlayAdView.getAdInfoForData(OverlayAdView.this).getPlatform())) {
                                    if (screenHeight > screenWidth) {
                                        finalV1 = 20;
                                        finalU = 50;
                                    } else {
                                        finalU = 20;
                                        finalV1 = 50;
                                    }
                                    topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                    leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                                } else if (StringCipher.decode(new byte[]{}, 4).equals(OverlayAdView.getAdInfoForSize(OverlayAdView.this).getPlatform())) {
                                    if (screenHeight > screenWidth) {
                                        finalV1 = 80;
                                        finalU = 50;
                                    } else {
                                        finalU = 80;
                                        finalV1 = 50;
                                    }
                                    topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                    leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                                } else if (OverlayAdView.getAdInfoForClose(OverlayAdView.this).getPlatform().equals(StringDecoder.decode(new byte[]{}, 117))) {
                                    float center = 50;
                                    topMargin = (int) (verticalPercent * center) - lastHeight / 2;
                                    leftMargin = (int) (center * horizontalPercent) - lastWidth / 2;
                                    finalV1 = 50;
                                    finalU = 50;
                                } else {
                                    topMargin = finalMarginY;
                                    leftMargin = finalMarginX;
                                }
                            } else {
                                if (finalV1 == -1) {
                                    finalV1 = 50;
                                }
                                finalV1 = 100 - finalV1;
                                topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                if (finalU == -1) {
                                    finalU = 50;
                                }
                                leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                            }
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
                                ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                            }
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 133),
                                    StringCipher.decode(new byte[]{}, 61) + finalU);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 88),
                                    StringDecoder.decode(new byte[]{}, 174) + finalV1);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 89),
                                    StringDecoder.decode(new byte[]{}, 241) + leftMargin);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 238),
                                    StringDecoder.decode(new byte[]{}, 168) + topMargin);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 237),
                                    StringCipher.decode(new byte[]{}, 134) + layoutParams.width);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 252),
                                    StringDecoder.decode(new byte[]{}, 13) + layoutParams.height);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 80),
                                    StringCipher.decode(new byte[]{}, 36) + lastWidth);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 205),
                                    StringDecoder.decode(new byte[]{}, 88) + lastHeight);
                            OverlayAdView.this.setLayoutParams(layoutParams);
                        }
                    }
                });
            }

            setLayoutParams(layoutParams);

            return true;
        } catch (Exception exception) {

            this.adData.reportEvent(StringDecoder.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 36), "", "");

            AppLog2.logDebugError(StringCipher.decode(new byte[]{}, 159),
                    StringDecoder.decode(new byte[]{}, 233) + this.adData.getAdId() + StringCipher.decode(new byte[]{}, 83), exception);
            return false;
        }
    }

    private void setMiColseClick(float secondMaX){
        if (secondMaX<=10) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(miCloseButton.getLayoutParams());
            lp.setMargins(22, 22, 0, 0);
            miCloseButton.setLayoutParams(lp);
        }
        miCloseButton.getLayoutParams().width = DensityUtils.dpToPx(SdkManager.sharedInstance().getApplication(),secondMaX);
        miCloseButton.getLayoutParams().height = DensityUtils.dpToPx(SdkManager.sharedInstance().getApplication(),secondMaX);
        miCloseButton.requestLayout();
    }

    /**
     * Picks one entry of the position list at random, weighted by the matching entry of the weight list.
     */
    public Pair<Integer, Integer> pickWeightedPosition(String jsonArray) {
        try {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 244) + jsonArray);
            JSONObject jsonObject = new JSONObject(jsonArray);
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 112), StringCipher.decode(new byte[]{}, 241) + jsonObject);
            JSONArray itemsArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 151));
            JSONArray weightsArray = jsonObject.optJSONArray(StringCipher.decode(new byte[]{}, 133));

            if (itemsArray == null || weightsArray == null) {
                return new Pair<>(-1, -1);
            }
            if (weightsArray.length() != itemsArray.length()) {
                throw new Exception(StringDecoder.decode(new byte[]{-37, 70, -44, 63, -105, 46, -40, -53, 101, -17, 123, 96, -49, 11, -18,
                        -112, -123, -94, -27, 58, 84, -90, -20, -94, 103, 111, -124, 28, 17, 62}, 95));
            }

            if (itemsArray.length() == 0) {
                return new Pair<>(-1, -1);
            }
            if (itemsArray.length() == 1) {
                JSONObject jSONObject = itemsArray.getJSONObject(0);
                int vRange = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 96), -1);
                int uRange = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 2), -1);
                return new Pair<>(vRange, uRange);
            }

            int totalWeight = 0;
            for (int i = 0; i < weightsArray.length(); i++) {
                totalWeight += weightsArray.getInt(i);
            }

            Random random = new Random();
            int randomValue = random.nextInt(totalWeight);

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 88) + totalWeight);
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{84, 67, 49, 98, 80, 48, 69, 97, 85, 89, 47, 79, 122, 73, 49,
                            67, 89, 48, 120, 90, 10}, 129),
                    StringDecoder.decode(new byte[]{-11, 72, -39, 49, -80, 3, -8, -55, 102, -20, 66, 97, -49, 16, -62,
                            117, -49, 119}, 2) + randomValue);

            int cumulativeWeight = 0;
            for (int i = 0; i < weightsArray.length(); i++) {
                cumulativeWeight += weightsArray.getInt(i);
                if (randomValue < cumulativeWeight) {
                    JSONObject itemObject = itemsArray.getJSONObject(i);
                    int vRange = itemObject.optInt(StringDecoder.decode(new byte[]{}, 236), -1);
                    int uRange = itemObject.optInt(StringCipher.decode(new byte[]{}, 163), -1);
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{78, 47, 89, 61, 67, 24, 83, -115, -52, -50, -113, 64, 97, 78, 91}, 80),
                            StringDecoder.decode(new byte[]{}, 133) + vRange);
                    AppLog2.logDebugStack(StringCipher.decode(new byte[]{122, 113, 47, 90, 118, 99, 79, 89, 48, 119, 49, 77, 84, 103, 47,
                                    65, 52, 99, 55, 98, 10}, 76),
                            StringCipher.decode(new byte[]{}, 69) + uRange);
                    AppLog2.logDebugStack(StringCipher.decode(new byte[]{80, 108, 56, 112, 84, 84, 78, 111, 73, 47, 50, 56, 118, 118, 56,
                                    119, 69, 84, 52, 114, 10}, 46),
                            StringCipher.decode(new byte[]{81, 57, 74, 116, 104, 68, 83, 110, 85, 50, 51, 57, 100, 118, 47,
                                    105, 84, 114, 108, 87, 74, 104, 115, 116, 114, 47, 65, 89, 10}, 107) + i);
                    AppLog2.logDebugStack(StringCipher.decode(new byte[]{79, 70, 107, 118, 83, 122, 86, 117, 74, 102, 117, 54, 117, 80, 107,
                                    50, 70, 122, 103, 116, 10}, 227),
                            StringDecoder.decode(new byte[]{85, -60, 123, -110, 34, -79, 69, 72, -22, 97, -35, -61, -85, -37, -103}, 134)
                                    + weightsArray.getInt(i));
                    return new Pair<>(vRange, uRange);
                }
            }

        } catch (Exception e) {
            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 96), StringCipher.decode(new byte[]{}, 118) + e.getMessage(), e);
        }

        return new Pair<>(-1, -1);
    }

    public Pair<Integer, Integer> parseIconSize(String jsonString) {
        try {
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 91), StringCipher.decode(new byte[]{}, 18) + jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 208), StringCipher.decode(new byte[]{}, 82) + jsonObject);
            JSONObject dataObject = jsonObject.getJSONObject(StringCipher.decode(new byte[]{}, 72));
            int width = dataObject.getInt(StringCipher.decode(new byte[]{}, 48));
            int height = dataObject.getInt(StringCipher.decode(new byte[]{}, 151));
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 115) + width);
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 77), StringCipher.decode(new byte[]{}, 116) + height);
            return new Pair<>(width, height);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AppLog2.logDebugError(StringCipher.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 122) + throwable.getMessage(), throwable);
        }
        return new Pair<>(-1, -1);
    }

    @Override
    public void closeAd() {
        super.closeAd();
    }

    @Override
    public void onClick() {
        super.onClick();

        String type = "";

        if (!TextUtils.isEmpty(adData.getAdStyle())) {
            type = adData.getAdStyle().toLowerCase();
        }
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 132)) && StringCipher.decode(new byte[]{}, 99).equals(adPosition)) {
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 138));
            setMiColseClick(20);
        }
    }

    public static AdData getAdInfoForWidth(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForClose(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForTouch(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForSize(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForLayout(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForRoot(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForData(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    public static AdData getAdInfoForCallback(OverlayAdView overlayAdView) {
        return overlayAdView.adData;
    }

    @Override
    public boolean updateNatAdCoordinates() {

        setEnabled(false);
        setClickable(false);
        IntPair screenSize = DeviceHelper.getVisibleScreenSize(SdkManager.sharedInstance().getContext());
        int adWidth = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{}, 47)));
        int adHeight = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 33)));
        int screenWidth = screenSize.getFirst();
        int screenHeight = screenSize.getSecond();

        if (adWidth == 0 || adHeight == 0) {
            if (!DeviceHelper.isLandscape(SdkManager.sharedInstance().getContext())) {
                adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                adWidth = screenWidth;
            } else {
                adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                adHeight = screenHeight;
            }
        }

        Pair<Integer, Integer> pair = parseIconSize(adData.getParam(StringCipher.decode(new byte[]{}, 86)));
        int v = pair.first;
        int u = pair.second;

        int marginX = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{}, 241)));
        int marginY = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{}, 232)));

        float horizontalPercent = screenWidth / 100f;
        float verticalPercent = screenHeight / 100f;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adData.getPlatform().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 147)) ||
                adData.getPlatform().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 175))) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 172),
                StringCipher.decode(new byte[]{}, 34) + this.adData.getAdId());
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 174),
                StringDecoder.decode(new byte[]{}, 187) + screenWidth);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 189),
                StringCipher.decode(new byte[]{}, 18) + screenHeight);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 162),
                StringDecoder.decode(new byte[]{}, 18) + adWidth);
        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 220),
                StringDecoder.decode(new byte[]{}, 153) + adHeight);
        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 116),
                StringCipher.decode(new byte[]{}, 116) + v);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 27),
                StringCipher.decode(new byte[]{}, 10) + u);
        try {
            String type = "";
            if (!TextUtils.isEmpty(adData.getAdStyle())) {
                type = adData.getAdStyle().toLowerCase();
            }
            if (adPosition.equals(StringCipher.decode(new byte[]{}, 95))) {
                int padding = DensityUtils.dpToPx(getContext(), 10.0F);
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 71),
                        StringCipher.decode(new byte[]{}, 234) + adData.getPlatform());

                if (!adData.getPlatform().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 143)) && !adData.getPlatform().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 130))) {
                    this.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 37)));
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                }
                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 124))) {
                    ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                    contentParams.height = contentParams.width = screenSize.getFirst();
                    contentLayout.setLayoutParams(contentParams);
                }
                String template = adData.getTemplate();
                int orientation = SdkManager.sharedInstance().getActivity().getResources().getConfiguration().orientation;
                // 2 is the landscape orientation
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 13))
                        && template.contains(StringDecoder.decode(new byte[]{}, 159))
                        && orientation == 2) {
                    ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                    contentParams.height = (contentParams.width = screenSize.getFirst() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(contentParams);
                }
                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 177)) ||
                        TextUtils.equals(type, StringCipher.decode(new byte[]{}, 26)) ||
                        TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 139))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.dv5);
                    if (NoticeBannerManager.getInstance().getOrientation() == 0) {
                        adLogo.setVisibility(View.VISIBLE);
                    } else {
                        (this.rootView.findViewById(R.id.rfc)).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 36))) {
                    int coverTime = adData.getIntParam(StringCipher.decode(new byte[]{}, 94));
                    AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 84) + coverTime);
                    if (coverTime > 0) {
                        closeShown = true;
                        touchArea.setVisibility(View.VISIBLE);
                        coverImage.setVisibility(View.VISIBLE);
                        miCloseButton.setVisibility(View.VISIBLE);

                        if (coverTime >= 20) {
                            coverTime = 20;
                        } else if (coverTime < 10) {
                            coverTime = 10;
                        }

                        setMiColseClick(coverTime);
                    }
                }
            } else if (adPosition.equals(StringCipher.decode(new byte[]{}, 36))) {
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 199))) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                    layoutParams.gravity = Gravity.CENTER;
                }
            } else {
                adPosition = StringCipher.decode(new byte[]{}, 113);

                if (!adData.getPlatform().contains(StringCipher.decode(new byte[]{}, 152)) && TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 92))) {
                    int minAdWidth = DensityUtils.dpToPx(SdkManager.sharedInstance().getContext(), 240.0F);
                    if (adWidth < minAdWidth) {
                        adWidth = minAdWidth;
                        adHeight = adWidth;
                    }
                }

                if (adData.getPlatform().contains(StringCipher.decode(new byte[]{}, 189))) {
                    SdkBridge sdkBridge = ServiceLocator.sdkBridge;
                    if (sdkBridge != null && !sdkBridge.canShow(adData.getPlatform(), adData.getPlacement(), true, true, false)) {
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 226));
                        adWidth = screenSize.getFirst() / 3;
                        adHeight = adWidth;
                    }
                }
                if (adHeight == 0) {
                    adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if (adWidth == 0) {
                    adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                layoutParams.width = adWidth;
                layoutParams.height = adHeight;
                if (TextUtils.equals(type, StringCipher.decode(new byte[]{}, 233))) {
                    FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    int rootHeight = (int) (adWidth * 0.9);
                    rootParams.height = rootHeight;
                    layoutParams.height = rootHeight;
                    rootView.setLayoutParams(rootParams);
                }

                if (marginX != 0) {
                    layoutParams.leftMargin = marginX;
                }
                if (marginY != 0) {
                    layoutParams.topMargin = marginY;
                }
                adData.putParam(StringCipher.decode(new byte[]{}, 252), "" + adWidth);
                adData.putParam(StringCipher.decode(new byte[]{}, 165), "" + adHeight);
                adData.putParam(StringCipher.decode(new byte[]{}, 223), "" + marginX);
                adData.putParam(StringDecoder.decode(new byte[]{}, 22), "" + marginY);

                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 241)) ||
                        TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 160)
                        )) {

                    int padding = DensityUtils.dpToPx(getContext(), 5.0F);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.dv5);
                    adLogo.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams2 = videoView.getLayoutParams();
                if (DeviceHelper.isLandscape(SdkManager.sharedInstance().getActivity())) {
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.setRatio(1f);
                    videoView.setScreenOrientation(0);
                } else {
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                videoView.setLayoutParams(layoutParams2);

                ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    private int lastHeight = 0;
                    private int lastWidth = 0;

                    private int leftMargin;
                    private int topMargin;

                    @Override
                    public void onGlobalLayout() {
                        if ((lastHeight != getHeight()) || (lastWidth != getWidth())) {
                            int finalV1 = u;
                            int finalU = v;
                            lastHeight = getHeight();
                            lastWidth = getWidth();
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 178), StringCipher.decode(new byte[]{}, 136) + OverlayAdView.getAdInfoForTouch(OverlayAdView.this).getPlatform() + this);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 56), StringCipher.decode(new byte[]{}, 183) + screenWidth);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 75) + screenHeight);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 67), StringCipher.decode(new byte[]{}, 167) + finalU);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 111) + finalV1);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 73),
                                    StringCipher.decode(new byte[]{}, 190) + lastWidth);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 250),
                                    StringDecoder.decode(new byte[]{}, 216) + lastHeight);
                            if (finalV1 == -1 && finalU == -1) {
                                if (StringCipher.decode(new byte[]{}, 94).equals(OverlayAdView.getAdInfoForRoot(OverlayAdView.this).getPlatform())) {
                                    if (screenHeight > screenWidth) {
                                        finalU = 50;
                                        finalV1 = 20;
                                    } else {
                                        finalV1 = 50;
                                        finalU = 20;
                                    }
                                    topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                    leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                                } else if (StringCipher.decode(new byte[]{}, 102).equals(OverlayAdView.getAdInfoForWidth(OverlayAdView.this).getPlatform())) {
                                    if (screenHeight > screenWidth) {
                                        finalV1 = 80;
                                        finalU = 50;
                                    } else {
                                        finalU = 80;
                                        finalV1 = 50;
                                    }
                                    topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                    leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                                } else if (OverlayAdView.getAdInfoForCallback(OverlayAdView.this).getPlatform().equals(StringDecoder.decode(new byte[]{}, 75))) {
                                    float center = 50;
                                    topMargin = (int) (verticalPercent * center) - lastHeight / 2;
                                    leftMargin = (int) (center * horizontalPercent) - lastWidth / 2;
                                    finalV1 = 50;
                                    finalU = 50;
                                } else {
                                    topMargin = marginY;
                                    leftMargin = marginX;
                                }
                            } else {
                                if (finalV1 == -1) {
                                    finalV1 = 50;
                                }
                                finalV1 = 100 - finalV1;
                                topMargin = (int) (finalV1 * verticalPercent) - lastHeight / 2;
                                if (finalU == -1) {
                                    finalU = 50;
                                }
                                leftMargin = (int) (finalU * horizontalPercent) - lastWidth / 2;
                            }
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
                                ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                            }
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 149) + finalU);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 178), StringCipher.decode(new byte[]{}, 77) + finalV1);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 74), StringCipher.decode(new byte[]{}, 242) + leftMargin);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 159), StringCipher.decode(new byte[]{}, 48) + topMargin);
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 205) + layoutParams.width);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 182) + layoutParams.height);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 116), StringCipher.decode(new byte[]{}, 146) + lastWidth);
                            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 60), StringCipher.decode(new byte[]{}, 128) + lastHeight);
                            OverlayAdView.this.setLayoutParams(layoutParams);
                        }
                    }
                });
            }

            setLayoutParams(layoutParams);

            return true;
        } catch (Exception exception) {

            this.adData.reportEvent(StringCipher.decode(new byte[]{}, 225), StringCipher.decode(new byte[]{}, 231), "",
                    "");

            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 83) + this.adData.getAdId() + StringDecoder.decode(new byte[]{}, 139), exception);
            return false;
        }
    }
}
