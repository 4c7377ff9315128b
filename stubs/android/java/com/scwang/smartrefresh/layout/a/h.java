// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: the refresh layout as
// its callers see it, under the obfuscated name they use.
package com.scwang.smartrefresh.layout.a;

public interface h {
    h c(int... primaryColorIds);
}
