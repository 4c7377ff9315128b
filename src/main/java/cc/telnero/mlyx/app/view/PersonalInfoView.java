/*
 * Callbacks for personal info as a string, for setting a head image from a URL and a path, and for
 * an untyped save result.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface PersonalInfoView {
    void showPersonalInfo(HttpRespond<String> respond);

    void setHeadUrl(String url, String path);

    void onSaveInfoFinish(HttpRespond respond);
}
