/*
 * Shows service contacts from the app config in three vertical lists, one per channel with the
 * platform keys wx, qq and tel. onCreate inflates the layout, then init binds the views, sets the
 * title and layout managers, and loadServiceContacts builds one ContactItem for each list present
 * in the config and hands it to a ContactAdapter.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.ContactAdapter;
import cc.telnero.mlyx.model.ContactItem;
import cc.telnero.mlyx.model.ConfigData;

import java.util.ArrayList;

public class ServiceCentreActivity extends BaseActivity {

  @BindView(R.id.service_wx_rv)
  RecyclerView service_wx_rv;
  @BindView(R.id.service_qq_rv)
  RecyclerView service_qq_rv;
  @BindView(R.id.service_tel_rv)
  RecyclerView service_tel_rv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must come before init, since ButterKnife.bind looks the RecyclerViews up in
    // this content view.
    setContentView(R.layout.activity_service);
    init();
  }

  private void init() {

    ButterKnife.bind(this);

    setToolbarTitle(getString(R.string.serviceCentre));

    // Each list gets its layout manager up front, even a list that may never receive an adapter.
    service_wx_rv.setLayoutManager(new LinearLayoutManager(this));
    service_qq_rv.setLayoutManager(new LinearLayoutManager(this));
    service_tel_rv.setLayoutManager(new LinearLayoutManager(this));

    loadServiceContacts();
  }

  /**
   * Each adapter is assigned only when its list exists in the config, so any of them can stay
   * null.
   */
  private ContactAdapter wxAdapter;
  private ContactAdapter qqAdapter;
  private ContactAdapter telAdapter;

  private void loadServiceContacts() {
    ConfigData data = getAppConfig();
    // Without a custom section nothing is attached, and all three lists stay empty.
    if (data.getCustom() != null) {
      ArrayList<String> wxList = data.getCustom().getWei_xin();
      // Channels are independent: a null list leaves only that RecyclerView without an adapter and
      // showing nothing.
      if (wxList != null) {
        // The item carries a display name, a platform key, an icon resource and the contact
        // strings taken as-is from the config.
        ContactItem item = new ContactItem();
        item.setName("客服微信");
        item.setPlatform("wx");
        item.setResId(R.drawable.ssdk_oks_classic_wechat);
        item.setList(wxList);

        wxAdapter = new ContactAdapter(this, item);
        service_wx_rv.setAdapter(wxAdapter);
      }

      ArrayList<String> qqList = data.getCustom().getQq();
      if (qqList != null) {
        ContactItem item = new ContactItem();
        item.setName("客服QQ");
        item.setPlatform("qq");
        item.setResId(R.drawable.ssdk_oks_classic_qq);
        item.setList(qqList);

        qqAdapter = new ContactAdapter(this, item);
        service_qq_rv.setAdapter(qqAdapter);
      }

      ArrayList<String> telList = data.getCustom().getTel();
      if (telList != null) {
        ContactItem item = new ContactItem();
        item.setName("客服电话");
        item.setPlatform("tel");
        item.setResId(R.mipmap.icon_tel);
        item.setList(telList);

        telAdapter = new ContactAdapter(this, item);
        service_tel_rv.setAdapter(telAdapter);
      }
    }
  }
}
