/*
 * Marker interface with no methods, used as the view type of SearchPresenter.
 */
package cc.telnero.mlyx.app.view;

public interface SearchView {
}
