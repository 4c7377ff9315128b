/*
 * A presenter bound to MyPromotionView that adds no members to BasePresent.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.MyPromotionView;

import com.symetec.okmaster.base.BasePresent;

public class MyPromotionPresenter extends BasePresent<MyPromotionView> {
}
