/*
 * Tests the topic list and one topic's content screen. The list shows a main topic, two best
 * topics, two hot topics and five topics in `rv_topic`. Clicking the first best topic opens
 * `TopicContentActivity` with its id, and that screen shows the title, a date taken from the
 * server's start day, an HTML body loaded into a `WebView` and the topic's three goods in order.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest extends GoodsTestBase {

    @Test
    public void topicsListTheirsAndATopicShowsItsGoods() {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        settle();
        assertEquals("夏日护肤清单", ((TextView) topics.findViewById(R.id.tv_best_main)).getText().toString());
        RecyclerView best = topics.findViewById(R.id.rv_best_topic);
        assertEquals(Arrays.asList("开学数码装备", "办公室零食角"), texts(best, R.id.tv_item_title));
        assertEquals(Arrays.asList("宝妈囤货指南", "运动健身季"), texts(topics.findViewById(R.id.rv_hot_topic), R.id.tv_item_title));
        assertEquals(5, ((RecyclerView) topics.findViewById(R.id.rv_topic)).getAdapter().getItemCount());

        row(best, 0).performClick();
        Intent open = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicContentActivity.class.getName(), open.getComponent().getClassName());
        // The first best row carries topic id 2, so ids do not follow row positions.
        assertEquals(2, open.getIntExtra("topic_id", -1));
        TopicContentActivity topic = Robolectric.buildActivity(TopicContentActivity.class, open).setup().get();
        settle();
        assertEquals("开学数码装备", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        // The expected date is one day before `server.state.startDay` rather than a fixed string,
        // so it moves with the server's start day.
        assertEquals(server.state.startDay.minusDays(1).toString(), ((TextView) topic.findViewById(R.id.tv_date_and_source)).getText().toString());
        assertEquals("<p>耳机、充电宝、数据线，开学必备三件套。</p>",
                shadowOf((WebView) topic.findViewById(R.id.wv_topic)).getLastLoadDataWithBaseURL().data);
        assertEquals(Arrays.asList("无线蓝牙耳机半入耳式超长续航", "20000毫安充电宝大容量快充", "数据线快充线1米3条装"),
                titles(topic.findViewById(R.id.rv_goods_list)));
    }
}
