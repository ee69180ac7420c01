/*
 * Inflates the confirm layout into itself and starts its presenter at once, so bound pieces can
 * read the dialog and the clicked ad's holder from the package fields.
 */
package com.kwad.components.core.secondconfirm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kwad.components.core.action.task.AdTaskManager.AdInfoHolder;
import com.kwad.sdk.R;

/** The confirm dialog's content: its layout, run by {@link SecondConfirmPresenter} for the clicked ad. */
public final class SecondConfirmView extends FrameLayout {
    final SecondConfirmDialog confirmDialog;
    final AdInfoHolder adInfoHolder;

    public SecondConfirmView(Activity activity, SecondConfirmDialog dialog, AdInfoHolder adInfoHolder) {
        super(activity);
        this.confirmDialog = dialog;
        this.adInfoHolder = adInfoHolder;
        LayoutInflater.from(activity).inflate(R.layout.ksad_second_confirm, this, true);
        SecondConfirmPresenter presenter = new SecondConfirmPresenter();
        // create comes before bind; bind passes this view, whose fields are already set, as the
        // context that the presenters read.
        presenter.create(this);
        presenter.bind(this);
    }
}
