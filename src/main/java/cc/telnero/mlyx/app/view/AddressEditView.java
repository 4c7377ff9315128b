/*
 * Callbacks receiving an untyped completion response, a province list for the area picker, and the
 * current address as a string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProvinceBean;

import java.util.List;

public interface AddressEditView {

    void onHandledFinish(HttpRespond respond);

    void showAreaPicker(HttpRespond<List<ProvinceBean>> respond);

    void showCurrentAddress(HttpRespond<String> respond);
}
