package matisse.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /**
     * Weak references keep this object from holding the host alive; callers must expect null from
     * the getters once the host is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * Starts a Matisse instant from an {@link Activity}.
     *
     * @param activity Activity instance.
     * @return {@link Matisse} instance.
     */
    public static Matisse withActivity(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Starts a Matisse instant from an {@link Fragment}.
     *
     * @param fragment Fragment instance.
     * @return {@link Matisse} instance.
     */
    public static Matisse withFragment(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * Passing null for the fragment still creates a reference, so getFragment returns null rather
     * than failing.
     */
    public Matisse(Activity activity) {
        this(activity, null);
    }

    public Matisse(Fragment fragment) {
        // The activity is read from the fragment at construction, so a fragment not yet attached
        // yields a null activity reference.
        this(fragment.getActivity(), fragment);
    }

    /**
     * Constructor allow to start a Matisse instant from
     * Activity or Fragment.
     *
     * @param activity {@link Activity}
     * @param fragment {@link Fragment}
     */
    public Matisse(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns a {@link SelectionBuilder} to collect user selected media items.
     *
     * @param mimeTypes Supported MIME types.
     * @return {@link SelectionBuilder}
     */
    @SuppressWarnings("UnusedReturnValue")
    public SelectionBuilder filter(Set<MimeType> mimeTypes) {
        // Media types are exclusive by default: once an image is picked, videos cannot be added,
        // and the reverse.
        return buildFilter(mimeTypes, true);
    }

    /**
     * Returns a {@link SelectionBuilder} to collect user selected media items.
     *
     * @param mimeTypes      Supported MIME types.
     * @param mediaTypeExclusive True if the first media type user selected restricts following
     *                           selection. If selection start with image items, then video items
     *                           could not be selected, vice versa.
     * @return {@link SelectionBuilder}.
     */
    public SelectionBuilder buildFilter(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionBuilder(this, mimeTypes, mediaTypeExclusive);
    }

    /**
     * Obtain user selected media items.
     *
     * @param data Intent passed by {@link Activity#onActivityResult(int, int, Intent)}.
     * @return Result list of {@link Uri}.
     */
    public static List<Uri> obtainResult(Intent data) {
        // The extra key must match the one the picker writes; returns null when the intent carries
        // no selection. Throws if data itself is null.
        return data.getParcelableArrayListExtra("extra_result_selection");
    }

    /**
     * Obtain user selected media items' real file paths.
     *
     * @param data Intent passed by {@link Activity#onActivityResult(int, int, Intent)}.
     * @return Result list of real file path.
     */
    public static List<String> obtainPathResult(Intent data) {
        // Paths come from a separate extra from the Uri list; either may be absent independently.
        return data.getStringArrayListExtra("extra_result_selection_path");
    }

    /**
     * If user has enabled selected media items original image.
     *
     * @param data Intent passed by {@link Activity#onActivityResult(int, int, Intent)}.
     * @return True if user has enabled original image.
     */
    public static boolean isOriginalEnabled(Intent data) {
        // Defaults to false when the extra is missing, so a cancelled result reads as original
        // disabled.
        return data.getBooleanExtra("extra_result_original_enable", false);
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }

    @Nullable
    public Fragment getFragment() {
        // The null check guards the field even though every constructor here assigns it.
        return fragmentRef != null ? fragmentRef.get() : null;
    }



    /**
     * Start Matisse picker with request code.
     * <p>
     * After picking items Activity.onActivityResult will be invoked.
     * {@link #obtainResult(Intent)}, {@link #obtainPathResult(Intent)}
     *
     * @param requestCode Request code for picking
     * @deprecated use {@link #startWithLauncher(CaptureStrategy, ActivityResultLauncher)} instead
     */
    @Deprecated
    public void startWithRequestCode(CaptureStrategy captureStrategy, int requestCode) {

        // Launches with all MIME types, capture on and non-exclusive types, so photos and videos
        // can be mixed.
        buildFilter(MimeType.ofAll(), false)
                .capture(true)
                .captureStrategy(captureStrategy).forResult(requestCode);
    }

    /**
     * Start Matisse picker with ActivityResultLauncher of ActivityResultCaller
     * <p>
     * {@link #obtainResult(Intent)}, {@link #obtainPathResult(Intent)}
     *
     * @param launcher {@link ActivityResultLauncher} for launching the picking operation
     */
    public void startWithLauncher(CaptureStrategy captureStrategy, ActivityResultLauncher<Intent> launcher) {

        // Same setup as the request-code path; only the delivery differs, so keep the two in step.
        buildFilter(MimeType.ofAll(), false)
                .capture(true)
                .captureStrategy(captureStrategy).forLauncher(launcher);
    }
    /**
     * Contract for registering a launcher to pass to startWithLauncher; results arrive as
     * ActivityResult holding the picker intent.
     */
    public final ActivityResultContract<Intent, ActivityResult> startActivityContract = new ActivityResultContracts.StartActivityForResult();


}
