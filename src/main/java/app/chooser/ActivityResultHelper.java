/*
 * Launches an activity for a result through a headless fragment and routes the result back to a
 * registered callback. startActivityForResult stores the activity and callback in the static
 * pendingResults map under a fresh id, picks an androidx or platform fragment as the ResultHost,
 * and adds that fragment to the activity. The fragment's onCreate calls restoreState, which starts
 * the pending intent. When the result arrives, onActivityResult goes through forwardResult to
 * deliverResult, which invokes the callback, drops the map entry and removes the fragment. The id
 * is saved in the fragment's state bundle so a recreated fragment finds the same entry.
 */
package app.chooser;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import app.security.strings.codec.impl.StringCodec;
import app.util.Logger2;

import com.obfuscator.strings.runtime.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityResultHelper {

    /**
     * Source of pendingResults keys; incrementAndGet makes the first id 1, and the atomic
     * increment keeps ids distinct across threads.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * Maps each request id to its launching activity and callback; the activity is held weakly so
     * the entry does not keep it alive, and deliverResult removes the entry.
     */
    public static final SparseArray<Pair<WeakReference<Activity>, ResultCallback.Adapter>> pendingResults = new SparseArray<>();
    public final ResultHost host;
    /**
     * Key into pendingResults for this helper's request, set by startActivityForResult or restored
     * from the saved bundle; it differs from the host's requestCode, which is the caller's code
     * passed to the platform.
     */
    public int requestCode;

    // Decoded once at class load; the results are not used.
    static {
        StringDecoder.decode(new byte[]{}, 41);
        StringDecoder.decode(new byte[]{}, 184);
    }

    public ActivityResultHelper(ResultHost host) {
        this.host = host;
    }

    /**
     * Static entry points that the fragments' lifecycle callbacks use to reach their helper.
     */
    public static void forwardResult(ActivityResultHelper helper, Activity activity, int resultCode, Intent data) {
        helper.deliverResult(activity, resultCode, data);
    }

    public static void forwardDestroy(ActivityResultHelper helper) {
        helper.cleanup();
    }

    public static void forwardSaveState(ActivityResultHelper helper, Bundle outState) {
        helper.saveState(outState);
    }

    /**
     * The caller's requestCode goes to the platform launch, while the generated id is only the map
     * key; with the counter at 4, this call registers id 5, and the fragment later launches with
     * the caller's code.
     */
    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode, ResultCallback.Adapter callback) {
        int id = requestCounter.incrementAndGet();
        pendingResults.put(id, new Pair<>(new WeakReference<>(activity), callback));

        ResultHost host;

        // A FragmentActivity gets an androidx fragment added through its support manager, and any
        // other activity gets a platform fragment; each launch method casts to match this choice.
        if (activity instanceof FragmentActivity) {
            host = new SupportResultFragment();
        } else {
            host = new ResultFragment();
        }

        Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 139), id, host instanceof SupportResultFragment);
        // Set before launch so deliverResult can later find this request's entry.
        host.getHelper().requestCode = id;
        host.launch(activity, intent, requestCode);
    }

    /**
     * Runs from the host's onCreate. On first creation the bundle is null and the id set by
     * startActivityForResult stays; after recreation the saved id is read back. startActivity then
     * launches only if the host still holds a pendingIntent, which a recreated fragment does not.
     */
    public void restoreState(@Nullable Bundle bundle) {
        if (bundle != null) {
            requestCode = bundle.getInt(StringDecoder.decode(new byte[]{}, 142));
        }

        host.startActivity();
    }

    public final void saveState(Bundle outState) {
        outState.putInt(StringCodec.decode(new byte[]{}, 246), requestCode);
    }

    /**
     * Runs once per result: invokes the callback if an entry exists, then removes the entry and
     * the host fragment so the same id is not delivered twice. A missing entry skips the callback
     * but still cleans up.
     */
    public final void deliverResult(Activity activity, int resultCode, Intent data) {
        Pair<WeakReference<Activity>, ResultCallback.Adapter> pair = pendingResults.get(requestCode);

        ResultCallback.Adapter callback = pair != null ? (ResultCallback.Adapter) pair.second : null;
        if (callback != null) {
            Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 154));
            callback.onActivityResult(resultCode, data);
        }

        // Only logs when the entry is gone or its activity is cleared or differs from the
        // receiving one; the callback above has already run by then.
        if (pair == null || pair.first == null || pair.first.get() != activity) {
            Logger2.getInstance().error(StringDecoder.decode(new byte[]{}, 240));
        }

        Logger2.getInstance().debug(StringCodec.decode(new byte[]{}, 99), requestCode);
        pendingResults.remove(requestCode);
        host.remove();
    }

    public final void cleanup() {
    }

    public interface ResultHost {
        void launch(Activity activity, Intent intent, int requestCode);

        ActivityResultHelper getHelper();

        void remove();

        void startActivity();
    }

    /**
     * Host for FragmentActivity callers; pendingIntent and requestCode keep the launch arguments
     * until onCreate triggers startActivity.
     */
    public static class SupportResultFragment extends androidx.fragment.app.Fragment implements ResultHost {
        public final ActivityResultHelper helper = new ActivityResultHelper(this);
        public Intent pendingIntent;
        public int requestCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            forwardResult(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            helper.restoreState(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            forwardDestroy(helper);
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            forwardSaveState(helper, outState);
        }

        @Override
        public void launch(Activity activity, Intent intent, int requestCode) {
            this.pendingIntent = intent;
            this.requestCode = requestCode;
            // The cast relies on startActivityForResult choosing this class only for a
            // FragmentActivity.
            androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction tx = manager.beginTransaction();
            tx.add((androidx.fragment.app.Fragment) this, StringCodec.decode(new byte[]{}, 247));
            // commit is asynchronous, so onCreate and the actual launch happen later on the main
            // thread.
            tx.commit();
        }

        @Override
        public ActivityResultHelper getHelper() {
            return helper;
        }

        @Override
        public void remove() {
            // Null once the fragment is detached, in which case there is nothing to remove.
            androidx.fragment.app.FragmentManager manager = getFragmentManager();
            if (manager != null) {
                androidx.fragment.app.FragmentTransaction tx = manager.beginTransaction();
                tx.remove(this);
                tx.commit();
            }
        }

        @Override
        public void startActivity() {
            if (pendingIntent == null) return;

            // API 16 and later pass the options bundle carried as an extra on the intent, and
            // older versions use the overload without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivityForResult(pendingIntent, requestCode,
                        pendingIntent.getBundleExtra(StringCodec.decode(new byte[]{}, 151)));
            } else {
                startActivityForResult(pendingIntent, requestCode);
            }
        }
    }

    /**
     * Platform-fragment counterpart of SupportResultFragment, with the same flow, for activities
     * that are not a FragmentActivity.
     */
    public static class ResultFragment extends Fragment implements ResultHost {
        public final ActivityResultHelper helper = new ActivityResultHelper(this);
        public Intent pendingIntent;
        public int requestCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            forwardResult(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            helper.restoreState(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            forwardDestroy(helper);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            forwardSaveState(helper, outState);
        }

        @Override
        public void launch(Activity activity, Intent intent, int requestCode) {
            this.pendingIntent = intent;
            this.requestCode = requestCode;
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add((Fragment) this, StringDecoder.decode(new byte[]{}, 123));
            tx.commit();
        }

        @Override
        public ActivityResultHelper getHelper() {
            return helper;
        }

        @Override
        public void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                FragmentTransaction tx = fm.beginTransaction();
                tx.remove(this);
                tx.commit();
            }
        }

        @Override
        public void startActivity() {
            // Null after recreation, so a restored fragment waits for its result instead of
            // launching again.
            if (pendingIntent == null) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivityForResult(pendingIntent, requestCode,
                        pendingIntent.getBundleExtra(StringCodec.decode(new byte[]{}, 125)));
            } else {
                startActivityForResult(pendingIntent, requestCode);
            }
        }
    }
}
