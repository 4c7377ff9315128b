/*
 * Shows a user's promotion earnings: the account balance, the total settled commission, and a
 * table of order counts and commissions for today, yesterday, this month and last month. init
 * checks for a token, binds the views, fills the balance from UserManager, sets up a four-column
 * tab row and the data list, then calls loadSummary. fillRows turns the response into four lists
 * of four ProfitRow each, an "all" row followed by tb, jd and pdd rows, and the tab listener swaps
 * which list the data adapter shows. A local withdraw_success broadcast refreshes the balance and
 * closes the screen; onDestroy unregisters that receiver.
 */
package cc.telnero.mlyx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.ProfitDataAdapter;
import cc.telnero.mlyx.adapter.ProfitTabAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.PlatformData;
import cc.telnero.mlyx.model.ProfitRow;
import cc.telnero.mlyx.model.ProfitSummary;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class GeneralizeProfitActivity extends BaseActivity {

    @BindView(R.id.total_profit_tv)
    TextView total_profit_tv;
    @BindView(R.id.profit_balance_tv)
    PriceFontTextView profit_balance_tv;
    @BindView(R.id.profit_select_rv)
    RecyclerView profit_select_rv;
    @BindView(R.id.profit_data_rv)
    RecyclerView profit_data_rv;

    /**
     * Read from UserManager in init and again on withdraw_success; withdraw checks its bank
     * account to pick the next screen.
     */
    private UserInfo userAccount;
    /**
     * Last summary returned by getProfitData; fillRows builds all four tab lists from it.
     */
    private ProfitSummary profitSummary;
    private String currencySymbol;
    private ProfitDataAdapter dataAdapter;

    /**
     * All four lists stay null until the summary arrives, so tapping a tab before then passes null
     * to the adapter.
     */
    private ArrayList<ProfitRow> todayRows, yesterdayRows, monthRows, lastMonthRows;
    private ArrayList<String> tabNames;
    private int tabIndex = 0;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("withdraw_success")) {
                userAccount = UserManager.getUserInfo();
                profit_balance_tv.setText(userAccount.getAccount_balance());
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);

        init();
    }

    private void init() {
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("withdraw_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Without a token, the login screen is opened with type "generalize" and this activity is
        // finished.
        if (TextUtils.isEmpty(getToken())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", "generalize");
            startActivity(intent);
            finish();
        }

        ImmersionBar.with(this).aH(R.color.colorPrimaryDark).X(false).init();

        // Prefixed to the total in loadSummary by plain string concatenation.
        currencySymbol = getString(R.string.RMBSymbol);
        userAccount = UserManager.getUserInfo();
        profit_balance_tv.setText(userAccount.getAccount_balance());

        initTabs();
        // Four columns, one for each of the four tab names built by initTabs.
        profit_select_rv.setLayoutManager(new GridLayoutManager(this, 4));
        profit_select_rv.setAdapter(new ProfitTabAdapter(this, tabNames, tabListener));

        // Starts with no rows; loadSummary sets today's rows once the response arrives.
        dataAdapter = new ProfitDataAdapter(this, null);
        profit_data_rv.setLayoutManager(new LinearLayoutManager(this));
        profit_data_rv.setAdapter(dataAdapter);

        loadSummary();
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.word_means_tv)
    public void wordMeans() {
        openActivity(WordMeansActivity.class);
    }

    @OnClick(R.id.profit_withdraw_tv)
    public void withdraw() {
        // An empty bank account leads to the account setup screen first; otherwise the user goes
        // straight to the withdrawal form.
        if (TextUtils.isEmpty(userAccount.getBank_account())) {
            openActivity(WithdrawAccountActivity.class);
        } else {
            openActivity(WithdrawActivity.class);
        }
    }

    @OnClick(R.id.profit_income_record_tv)
    public void incomeRecord() {
        openActivity(IncomeRecordActivity.class);
    }

    @OnClick(R.id.profit_withdraw_record_tv)
    public void withdrawRecord() {
        openActivity(WithdrawRecordActivity.class);
    }

    private void loadSummary() {
        request(new ApiCallback() {
            public void handleResponse(ApiResponse<ProfitSummary> response) {
                profitSummary = response.getData();
                // A settled total of "35.20" is shown as the currency symbol directly followed by
                // 35.20, with no space.
                total_profit_tv.setText(currencySymbol + profitSummary.getTotal_settle_commission());
                fillRows(profitSummary);
                // Today's rows are shown first, matching the first tab.
                dataAdapter.setData(todayRows);
            }

            @Override
            public void onFailure(String errmsg, Throwable e) {
                // Shows the exception's message; the four lists stay as they were, null on a first
                // load.
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((ApiResponse) obj);
            }
        }, new TypeToken<ApiResponse<ProfitSummary>>() {}.getType()).getProfitData(getToken());
    }

    /**
     * Each list holds the period's total row followed by one row per platform; the time codes 0,
     * -1, 30 and -30 go with the today, yesterday, current month and before month getters in that
     * order.
     */
    private void fillRows(ProfitSummary data) {
        todayRows = new ArrayList<>();
        todayRows.add(createRow("0", "all", data.getToday_order_num(), data.getToday_paid_commission(), data.getToday_settle_commission()));
        todayRows.add(createPlatformRow("0", "tb", data.getToday_data()));
        todayRows.add(createPlatformRow("0", "jd", data.getToday_data()));
        todayRows.add(createPlatformRow("0", "pdd", data.getToday_data()));

        yesterdayRows = new ArrayList<>();
        yesterdayRows.add(createRow("-1", "all", data.getYesterday_order_num(), data.getYesterday_paid_commission(), data.getYesterday_settle_commission()));
        yesterdayRows.add(createPlatformRow("-1", "tb", data.getYesterday_data()));
        yesterdayRows.add(createPlatformRow("-1", "jd", data.getYesterday_data()));
        yesterdayRows.add(createPlatformRow("-1", "pdd", data.getYesterday_data()));

        monthRows = new ArrayList<>();
        monthRows.add(createRow("30", "all", data.getCurrent_month_order_num(), data.getCurrent_month_paid_commission(), data.getCurrent_month_settle_commission()));
        monthRows.add(createPlatformRow("30", "tb", data.getCurrent_month_data()));
        monthRows.add(createPlatformRow("30", "jd", data.getCurrent_month_data()));
        monthRows.add(createPlatformRow("30", "pdd", data.getCurrent_month_data()));

        lastMonthRows = new ArrayList<>();
        lastMonthRows.add(createRow("-30", "all", data.getBefore_month_order_num(), data.getBefore_month_paid_commission(), data.getBefore_month_settle_commission()));
        lastMonthRows.add(createPlatformRow("-30", "tb", data.getBefore_month_data()));
        lastMonthRows.add(createPlatformRow("-30", "jd", data.getBefore_month_data()));
        lastMonthRows.add(createPlatformRow("-30", "pdd", data.getBefore_month_data()));
    }

    /**
     * Copies the five values into a new row unchanged; profitMaybe receives a period's paid
     * commission and profitSettle its settled commission.
     */
    private ProfitRow createRow(String time, String platform, String totalNum, String profitMaybe, String profitSettle) {
        ProfitRow row = new ProfitRow();
        row.setTime(time);
        row.setPlatform(platform);
        row.setOrderNum(totalNum);
        row.setProfitMaybe(profitMaybe);
        row.setProfitSettle(profitSettle);
        return row;
    }

    /**
     * Picks the three fields for the platform from the period data; a platform code other than tb,
     * jd or pdd leaves all three as empty strings.
     */
    private ProfitRow createPlatformRow(String time, String platform, PlatformData data) {
        String orderNum = "", profitMaybe = "", profitSettle = "";
        switch (platform) {
            case "tb":
                orderNum = data.getTaobao_order_num();
                profitMaybe = data.getTaobao_paid_commission();
                profitSettle = data.getTaobao_settle_commission();
                break;
            case "jd":
                orderNum = data.getJingdong_order_num();
                profitMaybe = data.getJingdong_paid_commission();
                profitSettle = data.getJingdong_settle_commission();
                break;
            case "pdd":
                orderNum = data.getPinduoduo_order_num();
                profitMaybe = data.getPinduoduo_paid_commission();
                profitSettle = data.getPinduoduo_settle_commission();
                break;
        }
        return createRow(time, platform, orderNum, profitMaybe, profitSettle);
    }

    private void initTabs() {
        tabNames = new ArrayList<>();
        // These labels are also the tags tabListener switches on, so changing one here needs the
        // matching case changed too.
        tabNames.add("今日");
        tabNames.add("昨日");
        tabNames.add("本月");
        tabNames.add("上月");
    }

    /**
     * Matches on the tag string, not the position; a tag outside the four labels leaves the shown
     * list unchanged.
     */
    private ItemClickListener tabListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object obj, int position, String tag) {
            switch (tag) {
                case "今日":
                    dataAdapter.setData(todayRows);
                    break;
                case "昨日":
                    dataAdapter.setData(yesterdayRows);
                    break;
                case "本月":
                    dataAdapter.setData(monthRows);
                    break;
                case "上月":
                    dataAdapter.setData(lastMonthRows);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
