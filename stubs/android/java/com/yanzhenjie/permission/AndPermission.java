// Stand-in for AndPermission, which the registry does not serve: a request checks its permissions
// against the app's grants (no prompt is shown) and calls onGranted with all of them when every one
// is granted, else onDenied with those that are not.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private Action granted;
    private Action denied;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public AndPermission permission(String... names) {
        permissions = Arrays.asList(names);
        return this;
    }

    public AndPermission onGranted(Action action) {
        granted = action;
        return this;
    }

    public AndPermission onDenied(Action action) {
        denied = action;
        return this;
    }

    public void start() {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        Action action = refused.isEmpty() ? granted : denied;
        if (action != null) {
            action.onAction(refused.isEmpty() ? permissions : refused);
        }
    }
}
