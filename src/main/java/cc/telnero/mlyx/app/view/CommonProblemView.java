/*
 * One callback receiving the problem list as ProblemBean entries for display.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProblemBean;

import java.util.List;

public interface CommonProblemView {
    void showProblemList(HttpRespond<List<ProblemBean>> respond);
}
