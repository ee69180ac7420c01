package app.binding.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface FragmentViewHelper {
    void attachView(FragmentActivity fragmentActivity, View view);

    boolean canHandleView(View view);

    void detachActivity(Activity activity);
}
