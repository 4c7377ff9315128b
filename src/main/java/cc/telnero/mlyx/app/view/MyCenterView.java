/*
 * One callback receiving the user name and head image data as a string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface MyCenterView {
    void showUserNameAndHeadImg(HttpRespond<String> respond);
}
