package com.symetec.okmaster.base;

/**
 * Marker of a presenter's view.
 */
public interface BaseView {
}
