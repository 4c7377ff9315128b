// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: the refresh layout as
// its callers see it, under the obfuscated names they use.
package com.scwang.smartrefresh.layout.a;

public interface h {
    /** Sets the header and footer colours: background first, then text. */
    h c(int... primaryColorIds);

    /** Ends a running refresh and hides the header. */
    h kN();

    /** Ends a running load-more and hides the footer. */
    h kO();

    /** Enables or disables load-more. */
    h ai(boolean enabled);

    /** Enables or disables refresh. */
    h aj(boolean enabled);
}
