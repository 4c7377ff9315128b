package cc.telnero.mlyx.common.utils;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Opens the image gallery for picking one image to crop.
 */
public class RxGalleryMyApi {

    private static final RxGalleryMyApi INSTANCE = new RxGalleryMyApi();

    public static RxGalleryMyApi getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Opens the gallery for one image; the pick goes to resultDisposable.
     */
    public RxGalleryMyApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> resultDisposable) {
        RxGalleryFinal.openGallery(resultDisposable);
        return this;
    }

    /**
     * The cropped image (a File) goes to listener.
     */
    public RxGalleryMyApi onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryFinal.setRadioImageCheckedListener(listener);
        return this;
    }
}
