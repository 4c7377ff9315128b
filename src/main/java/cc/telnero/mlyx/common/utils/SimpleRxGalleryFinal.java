/*
 * Keeps one shared instance that holds the current listener and the file of the photo being taken.
 * init must run before openCamera, which asks the listener for its activity, names a new file and
 * starts the camera app with request code TYPE_CAMERA. onActivityResult then turns that request's
 * result code into one of the three listener callbacks.
 */
package cc.telnero.mlyx.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * Takes a photo with the camera app into the external cache folder. The host activity passes its
 * results to onActivityResult; the photo then goes to the listener as its crop (it is not cut).
 */
public class SimpleRxGalleryFinal {

    private static final int TYPE_CAMERA = 0x1001;
    private static final SimpleRxGalleryFinal INSTANCE = new SimpleRxGalleryFinal();

    private RxGalleryFinalCropListener listener;
    /**
     * Set by openCamera and read back by onActivityResult; a later openCamera replaces it, so only
     * the latest photo is reported.
     */
    private File imageFile;

    public interface RxGalleryFinalCropListener {
        @NonNull
        Activity getSimpleActivity();

        void onCropCancel();

        void onCropSuccess(@Nullable Uri uri);

        void onCropError(@NonNull String errorMessage);
    }

    public static SimpleRxGalleryFinal get() {
        return INSTANCE;
    }

    public SimpleRxGalleryFinal init(RxGalleryFinalCropListener listener) {
        this.listener = listener;
        return this;
    }

    public void openCamera() {
        Activity activity = listener.getSimpleActivity();
        // The millisecond time in the name gives each call its own file in the cache folder.
        imageFile = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        activity.startActivityForResult(intent, TYPE_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TYPE_CAMERA) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onCropSuccess(Uri.fromFile(imageFile));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCropCancel();
        } else {
            listener.onCropError("拍照失败");
        }
    }
}
