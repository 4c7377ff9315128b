package cc.telnero.mlyx.app.view;

/**
 * 选择支付方式界面
 */
public interface PayModeView {
}
