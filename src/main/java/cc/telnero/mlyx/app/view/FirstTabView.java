/*
 * One callback receiving the category list as CategoryBean entries.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;

import java.util.List;

public interface FirstTabView {
    void showCategory(HttpRespond<List<CategoryBean>> respond);
}
