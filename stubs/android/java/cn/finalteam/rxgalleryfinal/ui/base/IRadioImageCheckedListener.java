// Stand-in for RxGalleryFinal, which the registry does not serve: gets the cropped image (a File);
// isActivityFinish() says whether the gallery closes after it.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isActivityFinish();
}
