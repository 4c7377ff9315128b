package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.SearchActivityTest.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.model.GoodsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestTestActivityTest extends WithServer {

    /** Loads the config for the key (empty: the default item's), then the goods it points at. */
    private static List<GoodsItem> goodsBy(RequestTestActivity screen, String key) {
        ((EditText) screen.findViewById(R.id.key_et)).setText(key);
        click(screen, R.id.request_param_tv);
        SplashActivityTest.settle();
        click(screen, R.id.request_goods_tv);
        SplashActivityTest.settle();
        RecyclerView list = screen.findViewById(R.id.goods_rv);
        List<GoodsItem> goods = ((GoodsAdapter5) list.getAdapter()).getData();
        // The rows laid out on screen show those goods, in order.
        assertEquals(!goods.isEmpty(), list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            if (position < goods.size()) {
                TextView title = row.findViewById(R.id.goods_title_tv);
                assertEquals(goods.get(position).getTitle(), title.getText().toString());
            }
        }
        return goods;
    }

    @Test
    public void goodsFieldsAreTakenByTheNamesInTheDataRule() {
        RequestTestActivity screen = Robolectric.buildActivity(RequestTestActivity.class).setup().get();
        List<GoodsItem> goods = goodsBy(screen, "");
        assertEquals(1, goods.size());
        GoodsItem item = goods.get(0);
        assertEquals("567730470018", item.getId());
        assertEquals("567730470018", item.getNum_iid());
        assertEquals("气质百搭120支精纺纯羊毛圆领短袖薄针织衫T恤打底衫t恤女", item.getTitle());
        assertEquals(server.url("/img/goods_567730470018.png"), item.getPic_url());
        assertEquals("159.00", item.getPrice());
        assertEquals("50", item.getCoupon_money());
        assertEquals("109.0", item.getCoupon_price());
        assertEquals("2210", item.getSale_num());
        // The shop type is the rule's, whatever the item's shop.
        assertEquals("C", item.getShop_type());
        // No campaign rates on the item: the rate is the second rate field's.
        assertEquals(server.state.goodsById.get("567730470018").commissionRate.doubleValue(), Double.parseDouble(item.getCommission_rate()), 0);

        goods = goodsBy(screen, "tmall");
        assertEquals(13, goods.size());
        for (GoodsItem g : goods) {
            assertEquals("tmall", server.state.goodsById.get(g.getNum_iid()).source);
            assertEquals("B", g.getShop_type());
        }
        // An unknown key leaves the last config in use, which reads the catalogue afresh.
        synchronized (server.state) {
            server.state.goods.remove(server.state.goodsById.get(goods.get(0).getNum_iid()));
        }
        assertEquals(12, goodsBy(screen, "nope").size());
        // Items without either rate field are still listed.
        synchronized (server.state) {
            server.state.seed.getAsJsonObject("request_configs").getAsJsonObject("tmall")
                    .getAsJsonObject("data_rule").addProperty("item_rate_second", "maxCommissionRate");
        }
        assertEquals(12, goodsBy(screen, "tmall").size());
    }
}
