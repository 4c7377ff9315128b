/*
 * Ties SearchView to BasePresent and adds no requests or state of its own.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.SearchView;

import com.symetec.okmaster.base.BasePresent;

public class SearchPresenter extends BasePresent<SearchView> {



}
