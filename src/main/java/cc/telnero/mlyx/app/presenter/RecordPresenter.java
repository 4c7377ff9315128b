/*
 * A presenter bound to RecordView that adds no members to BasePresent.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.RecordView;

import com.symetec.okmaster.base.BasePresent;

public class RecordPresenter extends BasePresent<RecordView> {
}
