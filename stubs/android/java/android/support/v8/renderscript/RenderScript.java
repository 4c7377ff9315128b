// Stand-in for the support RenderScript library, which the registry does not serve (and whose
// native engine doesn't run on the JVM): a context for the Java blur in ScriptIntrinsicBlur.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private boolean destroyed;

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
