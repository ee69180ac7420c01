/*
 * Builds the landing page title bar and routes its two click callbacks to the page. onBind records
 * whether the page URL equals the ad's H5 URL. initTitleBar then creates the title bar helper,
 * sets the title and click listener, and sets the visibility of the view returned by hf() from the
 * template's close flags. A PageStateListener registered on QP later changes that same view's
 * visibility when the page state changes.
 */
package com.kwad.components.core.page.c.a;

import android.text.TextUtils;
import android.view.View;

import app.text.crypto.StringDecoder;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;

public final class TitleBarPresenter extends a {

    private com.kwad.components.core.b.a mTitleBarHelper;

    private boolean isLandingPage;

    /**
     * The listener registered in initTitleBar shows the view for state 1 and hides it for any
     * other value.
     */
    public interface PageStateListener {
        void onPageStateChanged(int i);
    }

    /**
     * Passes the landing page flag computed in onBind along with the clicked view.
     */
    private void dispatchTitleBarClick(View view) {
        if (QP != null) {
            QP.a(isLandingPage, view);
        }
    }

    /**
     * Calls qc on QP.QQ only when that field is set; the clicked view is not used.
     */
    private void dispatchPageClick(View view) {
        if (QP.QQ != null) {
            QP.QQ.qc();
        }
    }

    /**
     * Checks in order: a non-empty page title, then the product name when the template's ad info
     * list has a non-null first entry, else the decoded default string.
     */
    private String getTitle() {
        String string = StringDecoder.decode(new byte[]{}, 100);
        if (!TextUtils.isEmpty(QP.mPageTitle)) {
            return QP.mPageTitle;
        }
        if (QP.mAdTemplate.adInfoList != null && QP.mAdTemplate.adInfoList.size() > 0 && QP.mAdTemplate.adInfoList.get(0) != null) {
            return AdInfoHelper.getProductName(AdTemplateHelper.getAdInfo(QP.mAdTemplate));
        }
        return string;
    }

    @Override
    public final void onBind() {
        super.onBind();

        // TextUtils.equals also counts two null URLs as equal, which makes the flag true.
        isLandingPage = TextUtils.equals(QP.mPageUrl, AdInfoHelper.getH5Url(AdTemplateHelper.getAdInfo(QP.mAdTemplate)));
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBarHelper = new com.kwad.components.core.b.a(QP.ho);
        mTitleBarHelper.a(new com.kwad.components.core.b.b(getTitle()));
        mTitleBarHelper.aj(true);
        mTitleBarHelper.a(new com.kwad.components.core.b.a.a_2() {
            @Override
            public final void x(View view) {
                dispatchTitleBarClick(view);
            }

            @Override
            public final void y(View view) {
                dispatchPageClick(view);
            }
        });
        // Visible when any one of the three close-related flags holds, otherwise gone; later page
        // state changes can overwrite this.
        mTitleBarHelper.hf().setVisibility(QP.mAdTemplate.mIsForceJumpLandingPage || AdInfoHelper.isLandingCloseForced(QP.mAdTemplate) || AdInfoHelper.isLandingCloseEnabled(AdTemplateHelper.getAdInfo(QP.mAdTemplate)) ? View.VISIBLE : View.GONE);
        QP.a(new PageStateListener() {
            @Override
            public final void onPageStateChanged(int state) {
                mTitleBarHelper.hf().setVisibility((state == 1 ? View.VISIBLE : View.GONE));
            }
        });
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
