/*
 * Covers the points store: buying items with points, choosing a delivery address, seeing the order
 * in the order list with its detail and tracking, and the refusals for too few points, no stock
 * and the per-member limit. signIn logs in the seeded member, detail and confirm open an item and
 * its order screen, and each step settles so server replies land before assertions. Results are
 * checked both on screen and in the server's state, so a screen that only looks right still fails.
 */
package cc.telnero.mlyx.app.activity;

import static cc.telnero.mlyx.app.activity.AddressActivityTest.click;
import static cc.telnero.mlyx.app.activity.AddressActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class PointsOrderTest extends WithServer {

    /** Signs in the seeded member (3000 points) through the login screen. */
    static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.userphone_cet)).setText("13800000000");
        ((TextView) login.findViewById(R.id.password_cet)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        SplashActivityTest.settle();
        // Asserting the success toast stops the test here if login fails, rather than in a later
        // screen.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    static Intent next(Activity activity) {
        // Returns the intent the activity last started, or null if there is none; Robolectric
        // removes it from the queue, so a second call sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static IntegralStoreInfoActivity detail(String id) {
        // Opens an item's detail screen straight from its id, skipping the store list, and settles
        // so the item loads.
        Intent intent = new Intent().putExtra("id", id);
        IntegralStoreInfoActivity detail = Robolectric.buildActivity(IntegralStoreInfoActivity.class, intent).setup().get();
        SplashActivityTest.settle();
        return detail;
    }

    /** The order screen for a store item, from its detail screen's exchange button. */
    private static OrderConfirmActivity confirm(IntegralStoreInfoActivity detail) {
        // Opens the order screen from the intent the exchange button started and lets it load.
        click(detail.findViewById(R.id.info_exchange));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next(detail)).setup().get();
        SplashActivityTest.settle();
        return confirm;
    }

    /** The list of the points orders page of the type. */
    private static RecyclerView orderPage(OrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // order_name 2 marks the points order pages shown after the points tab is clicked;
            // order_type 0 is all states and 1 is awaiting shipment. Null is returned when no page
            // matches.
            if (f instanceof OrderFragment && f.getArguments().getInt("order_name") == 2
                    && f.getArguments().getInt("order_type") == type) {
                return f.getView().findViewById(R.id.rv_order);
            }
        }
        return null;
    }

    @Test
    public void orderFromStoreToChosenAddressTakesPointsAndShowsInOrders() {
        // A second address for the member; the confirm screen starts on another address, and this
        // one is picked from the list.
        ShopState.Address home = new ShopState.Address();
        home.id = 2;
        home.owner = "13800000000";
        home.name = "李雷";
        home.phone = "13900001111";
        home.provinceId = 110000;
        home.cityId = 110100;
        home.areaId = 110105;
        home.detail = "建国路1号";
        home.zip = "100020";
        // It is added before signIn so every screen that reads addresses sees it.
        server.state.addresses.add(home);
        signIn();

        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        SplashActivityTest.settle();
        RecyclerView goods = store.findViewById(R.id.rv_goods_list);
        // The store lists six items; the first costs 800 points.
        assertEquals(6, goods.getAdapter().getItemCount());
        assertEquals("800积分", text(row(goods, 0), R.id.item_jf_price));
        click(row(goods, 0));
        IntegralStoreInfoActivity detail = Robolectric.buildActivity(IntegralStoreInfoActivity.class, next(store)).setup().get();
        SplashActivityTest.settle();
        assertEquals("便携保温杯 350ml", text(detail, R.id.tv_name));
        assertEquals("库存剩余 50", text(detail, R.id.tv_kucun));
        click(detail.findViewById(R.id.info_exchange));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next(detail)).setup().get();
        SplashActivityTest.settle();
        assertEquals("张小美", text(confirm, R.id.oc_tv_name));

        // choose the other address, two items
        click(confirm.findViewById(R.id.oc_ll_address));
        Intent choose = next(confirm);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        SplashActivityTest.settle();
        // Row 1 is the added address; picking it closes the list with a result.
        click(row((RecyclerView) addresses.findViewById(R.id.rv_address_list), 1));
        assertEquals(true, addresses.isFinishing());
        // Activities built separately are not linked, so the list's result is handed back to the
        // confirm screen by hand, together with the intent that started the list.
        shadowOf(confirm).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("北京市北京市朝阳区建国路1号", text(confirm, R.id.oc_tv_address));
        click(confirm.findViewById(R.id.oc_iv_jia));
        // One tap on plus makes two items: 2 × 800 = 1600.
        assertEquals("1600积分", text(confirm, R.id.oc_tv_price));
        ((TextView) confirm.findViewById(R.id.oc_edt_remark)).setText("工作日送");
        click(confirm.findViewById(R.id.oc_tv_submit));
        SplashActivityTest.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, confirm.isFinishing());
        // 3000 − 1600 leaves 1400 points, and the 50 in stock drop by the two ordered to 48.
        assertEquals(1400, server.state.account("13800000000").points);
        assertEquals(48, server.state.pointsGoods.get(0).stock);

        // the order list: points orders, all states, the new order first; it alone awaits shipment
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The tab switch brings up the points order pages; settling loads them.
        click(orders.findViewById(R.id.tv_integral_order));
        SplashActivityTest.settle();
        RecyclerView list = orderPage(orders, 0);
        RecyclerView awaiting = orderPage(orders, 1);
        // Two orders: the new one and a seeded shipped one, with the new one first.
        assertEquals(2, list.getAdapter().getItemCount());
        View mine = row(list, 0);
        assertEquals(1, awaiting.getAdapter().getItemCount());
        assertEquals("便携保温杯 350ml", text(mine, R.id.item_order_title));
        assertEquals("待发货", text(mine, R.id.item_order_state));
        assertEquals("1600积分  X2", text(mine, R.id.item_order_info));
        // An order awaiting shipment offers no action button.
        assertEquals(View.GONE, mine.findViewById(R.id.item_order_action).getVisibility());

        click(mine);
        OrderDetailActivity orderDetail = Robolectric.buildActivity(OrderDetailActivity.class, next(orders)).setup().get();
        SplashActivityTest.settle();
        assertEquals("收件人：李雷   13900001111", text(orderDetail, R.id.tv_name_and_phone));
        assertEquals("北京市北京市朝阳区建国路1号   100020", text(orderDetail, R.id.tv_address_and_zip_code));
        // The detail shows the unit price, 800, not the 1600 total.
        assertEquals("800 ", text(orderDetail, R.id.tv_price));
        assertEquals("工作日送", text(orderDetail, R.id.tv_remark));

        // the seeded shipped order offers its tracking
        click(row(list, 1).findViewById(R.id.item_order_action));
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class, next(orders)).setup().get();
        SplashActivityTest.settle();
        assertEquals("运单编号：SF1302457796", text(express, R.id.tv_express_no));
        RecyclerView steps = express.findViewById(R.id.rv_express);
        assertEquals("快件到达 深圳转运中心", text(row(steps, 0), R.id.item_record_title));

        // the points record of it
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("1400", text(points, R.id.tv_current_integral));
        ListView records = points.findViewById(R.id.lv_integral_record);
        View first = records.getAdapter().getView(0, null, records);
        // The newest record is the exchange, taking the full 1600.
        assertEquals("积分兑换", text(first, R.id.item_record_title));
        assertEquals("-1600", text(first, R.id.item_record_value));
    }

    @Test
    public void cashPartGoesToPayingAndShortPointsStockAndLimitAreRefused() {
        signIn();
        // 3 x 1200 points is more than the 3000 held
        OrderConfirmActivity bag = confirm(detail("4"));
        click(bag.findViewById(R.id.oc_iv_jia));
        click(bag.findViewById(R.id.oc_iv_jia));
        assertEquals("3600积分", text(bag, R.id.oc_tv_price));
        click(bag.findViewById(R.id.oc_tv_submit));
        SplashActivityTest.settle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // The refusal takes no points and adds no order; the single points order is the seeded
        // one.
        assertEquals(3000, server.state.account("13800000000").points);
        assertEquals(1, server.state.pointsOrders.size());

        // Item 6 has no stock even for one.
        OrderConfirmActivity card = confirm(detail("6"));
        click(card.findViewById(R.id.oc_tv_submit));
        SplashActivityTest.settle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // points and cash: the points are taken and the cash part goes to paying
        IntegralStoreInfoActivity bandInfo = detail("5");
        // This item costs cash and points together.
        assertEquals("¥49+1500积分", text(bandInfo, R.id.tv_jifen));
        OrderConfirmActivity band = confirm(bandInfo);
        assertEquals("¥49+1500积分", text(band, R.id.oc_tv_price));
        click(band.findViewById(R.id.oc_tv_submit));
        SplashActivityTest.settle();
        // The order starts PayModeActivity for the cash part instead of finishing.
        Intent pay = next(band);
        assertEquals(PayModeActivity.class.getName(), pay.getComponent().getClassName());
        // The 1500 points are taken when the order is placed, before paying: 3000 − 1500.
        assertEquals(1500, server.state.account("13800000000").points);
        PayModeActivity payMode = Robolectric.buildActivity(PayModeActivity.class, pay).setup().get();
        assertEquals("¥49", text(payMode, R.id.pm_tv_price));

        // once per member
        OrderConfirmActivity again = confirm(detail("5"));
        click(again.findViewById(R.id.oc_tv_submit));
        SplashActivityTest.settle();
        assertEquals("每人限兑1次", ShadowToast.getTextOfLatestToast());
        // No payment screen opens and no points are taken the second time.
        assertNull(next(again));
        assertEquals(1500, server.state.account("13800000000").points);
    }
}
