/*
 * Opens the goods picture screen with a title and a goods id against the test server. It checks
 * that the title shows, that goods 590000007919 lists and lays out its three description pictures,
 * and that id 1234, which has no description, lists none.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.SearchActivityTest.laidOut;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsPictureActivityTest extends WithServer {

    private GoodsPictureActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPictureActivity.class)
                .putExtra("title", "图文详情").putExtra("id", id);
        // setup runs the activity through create, start and resume, and settle lets the picture
        // request answer before the caller reads the list.
        GoodsPictureActivity screen = Robolectric.buildActivity(GoodsPictureActivity.class, intent).setup().get();
        SplashActivityTest.settle();
        return screen;
    }

    @Test
    public void descriptionPicturesAreListedUnderTheTitle() {
        GoodsPictureActivity screen = open("590000007919");
        assertEquals("图文详情", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView pictures = laidOut(screen.findViewById(R.id.pic_rv));
        assertEquals(3, pictures.getAdapter().getItemCount());
        // A child count of 3 means every picture row was bound by layout, not just counted by the
        // adapter.
        assertEquals(3, pictures.getChildCount());

        // Goods without a description show no pictures.
        assertEquals(0, ((RecyclerView) open("1234").findViewById(R.id.pic_rv)).getAdapter().getItemCount());
    }
}
