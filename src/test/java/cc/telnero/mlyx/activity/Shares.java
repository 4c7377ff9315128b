package cc.telnero.mlyx.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** For the share tests: signing in through the login screen, waiting for shares, reading posters back. */
public final class Shares {

    /**
     * Clears what outlives a test's application in this JVM: the local broadcast manager, which
     * still holds the receivers of earlier tests' screens, and butterknife's click debounce, whose
     * re-enabling may have been dropped with an earlier test's main looper.
     */
    public static void freshApp() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets background requests answer (SplashActivityTest.settle). */
    public static void settle() {
        SplashActivityTest.settle();
    }

    public static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pw_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        await(() -> UserManager.getUserInfo() != null);
    }

    /** Runs the main looper, letting background work answer, until done holds (at most 30 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Waits for the share stand-in to receive a share other than before, and returns it (null if none came). */
    public static Platform.ShareParams nextShare(Platform.ShareParams before) {
        await(() -> ShareSDK.getLastShareParams() != before);
        return ShareSDK.getLastShareParams() == before ? null : ShareSDK.getLastShareParams();
    }

    /** The intent that started an activity of that class since the last call (other starts are dropped), or null. */
    public static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                found = next;
            }
        }
        return found;
    }

    /** The text of the QR code in the bitmap. */
    public static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
    }

    /**
     * How many pixels of the poster have (nearly) the colour of the picture at url; the stand-in
     * server's pictures are each one plain colour.
     */
    public static int pixelsOf(Bitmap poster, String url) throws Exception {
        byte[] png;
        try (InputStream in = new URL(url).openStream()) {
            png = in.readAllBytes();
        }
        int c = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        int n = 0;
        for (int y = 0; y < poster.getHeight(); y++) {
            for (int x = 0; x < poster.getWidth(); x++) {
                int p = poster.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(c)) < 12 && Math.abs(Color.green(p) - Color.green(c)) < 12
                        && Math.abs(Color.blue(p) - Color.blue(c)) < 12) {
                    n++;
                }
            }
        }
        return n;
    }
}
