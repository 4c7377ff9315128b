/*
 * A presenter bound to PayModeView that adds no members to BasePresent.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.PayModeView;

import com.symetec.okmaster.base.BasePresent;

public class PayModePresent extends BasePresent<PayModeView> {
}
