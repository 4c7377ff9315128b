// Stand-in for AndPermission, which the registry does not serve: told the permissions of a request
// (all of them when granted, the refused ones when denied).
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
