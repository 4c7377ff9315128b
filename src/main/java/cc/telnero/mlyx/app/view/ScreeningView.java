/*
 * Callbacks receiving plates as PlateBean entries and categories as CategoryBean entries, each
 * delivered separately.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.model.PlateBean;

import java.util.List;

public interface ScreeningView {
    void showPlates(HttpRespond<List<PlateBean>> respond);

    void showCategory(HttpRespond<List<CategoryBean>> respond);
}
