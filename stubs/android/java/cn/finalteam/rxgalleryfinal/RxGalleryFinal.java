// Stand-in for RxGalleryFinal, which the registry does not serve: there is no media store to
// browse here, so the gallery is the image given to it. openGallery() opens it for one radio
// pick; pick(file) is the user choosing FILE: the subscriber gets an ImageRadioResultEvent of it,
// then the crop listener gets the file itself as the crop (no cropping is done) and says whether
// the gallery closes.
package cn.finalteam.rxgalleryfinal;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;

public class RxGalleryFinal {
    private static RxBusResultDisposable<ImageRadioResultEvent> subscriber;
    private static IRadioImageCheckedListener cropListener;

    public static void openGallery(RxBusResultDisposable<ImageRadioResultEvent> resultSubscriber) {
        subscriber = resultSubscriber;
    }

    /** Sets who gets the crop of the image picked in the open gallery. */
    public static void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        cropListener = listener;
    }

    /** The user picks IMAGE in the open gallery; false when no gallery is open. */
    public static boolean pick(File image) {
        RxBusResultDisposable<ImageRadioResultEvent> open = subscriber;
        if (open == null) {
            return false;
        }
        open.onNext(new ImageRadioResultEvent(image));
        boolean close = true;
        if (cropListener != null) {
            cropListener.cropAfter(image);
            close = cropListener.isActivityFinish();
        }
        if (close && subscriber == open) {
            subscriber = null;
        }
        return true;
    }
}
