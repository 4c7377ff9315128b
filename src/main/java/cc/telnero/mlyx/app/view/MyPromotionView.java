/*
 * Marker interface with no methods; implementing it requires nothing.
 */
package cc.telnero.mlyx.app.view;

public interface MyPromotionView {
}
