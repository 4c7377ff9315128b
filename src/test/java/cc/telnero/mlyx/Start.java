package cc.telnero.mlyx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import shop.ShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start example, not a test: launches the activity named by -Dlauncher through the manifest's
 * application, with the stand-in shop server started on a free loopback port and both apps' base
 * URLs pointed at it; follows the activities it opens to its first screen, prints the visible texts
 * and the SMS codes the server sent, and saves a screenshot under target/. With -Dchannel, a deep link with that channel rides on the
 * intent. Run: mvn -q test -Dtest=Start -Dlauncher=cc.telnero.mlyx.activity.SplashActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        System.setProperty("mlyx.base.url", server.url("/"));
        System.setProperty("okmaster.base.url", server.url("/api.php/"));
        System.out.println("stand-in shop server: " + server.url("/"));
        String launcher = System.getProperty("launcher", "cc.telnero.mlyx.activity.SplashActivity");
        Intent intent = new Intent();
        String channel = System.getProperty("channel");
        if (channel != null) {
            LinkProperties link = new LinkProperties();
            link.ch(channel);
            intent.putExtra("lmLinkProperties", link);
        }
        Activity activity = launch(Class.forName(launcher).asSubclass(Activity.class), intent);
        for (int hop = 0; hop < 3; hop++) {
            // Small steps of the main looper's clock, with real time between them for the
            // background requests and image loads to answer.
            for (long step = 0; step < Long.getLong("wait", 6) * 10; step++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        if (channel != null) {
            System.out.println("stored channel: " + cc.telnero.mlyx.util.SpUtil.get(activity, "user_manager", "channel"));
        }
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        for (java.util.Map.Entry<String, String> sms : server.state.smsSent().entrySet()) {
            System.out.println("SMS code sent to " + sms.getKey() + ": " + sms.getValue());
        }
        server.stop();
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
