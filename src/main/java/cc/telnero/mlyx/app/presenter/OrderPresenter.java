/*
 * A presenter bound to OrderView that adds no members to BasePresent.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.OrderView;

import com.symetec.okmaster.base.BasePresent;

public class OrderPresenter extends BasePresent<OrderView> {
}
