// Stand-in for ImmersionBar (com.gyf.barlibrary), which the registry does not serve: a status-bar
// helper whose chained setters (obfuscated names kept as the callers use them) record values and
// whose init() applies them to the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColorId;
    private Integer navigationBarColorId;
    private boolean darkFont;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;

    ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The same as with(activity). */
    public static ImmersionBar k(Activity activity) {
        return with(activity);
    }

    /** The status bar colour, a colour resource. */
    public ImmersionBar aF(int colorId) {
        statusBarColorId = colorId;
        return this;
    }

    /** The navigation bar colour, a colour resource. */
    public ImmersionBar aH(int colorId) {
        navigationBarColorId = colorId;
        return this;
    }

    /** Dark status-bar text and icons (for a light status bar). */
    public ImmersionBar V(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** Whether the content keeps out from under the status bar. */
    public ImmersionBar W(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Whether the window resizes for the soft keyboard. */
    public ImmersionBar X(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Applies the recorded values to the window. */
    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            if (statusBarColorId != null || navigationBarColorId != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (statusBarColorId != null) {
                window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorId));
            }
            if (navigationBarColorId != null) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorId));
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Pads a title bar by the status bar's height, for content drawn under the status bar. */
    public static void a(Activity activity, View titleBar) {
        if (titleBar == null) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
