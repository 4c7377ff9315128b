/*
 * Lists a product's description images. init binds the views, reads the "title" and "id" extras,
 * attaches an empty adapter, then requests that product's description, whose image data fills the
 * list when the request succeeds.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.PictureAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsDescription;

import com.google.gson.reflect.TypeToken;

public class GoodsPictureActivity extends BaseActivity {

  @BindView(R.id.pic_rv)
  RecyclerView pic_rv;
  private PictureAdapter adapter;

  private String title;
  private String goodsId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_pic);
    init();
  }

  private void init() {
    // Must come before anything touches pic_rv, which stays null until ButterKnife.bind assigns
    // it.
    ButterKnife.bind(this);
    title = getIntent().getStringExtra("title");
    goodsId = getIntent().getStringExtra("id");
    setToolbarTitle(title);
    pic_rv.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data, so the list stays empty until the request succeeds.
    adapter = new PictureAdapter(this, null);
    pic_rv.setAdapter(adapter);
    loadPictures();
  }

  private void loadPictures() {
    request(new ApiCallback() {
      @Override
      public void onSuccess(Object result) {
        // This unchecked cast matches the TypeToken passed to request below, which declares the
        // payload as ApiResponse<GoodsDescription>.
        handleResponse((ApiResponse<GoodsDescription>) result);
      }

      public void handleResponse(final ApiResponse<GoodsDescription> response) {
        adapter.setData(response.getData().getImg_data());
      }

      @Override
      public void onFailure(String error, Throwable throwable) {
        showToast(throwable.getMessage());
      }
    }, new TypeToken<ApiResponse<GoodsDescription>>() {
    }.getType()).getGoodsDescription(getToken(), goodsId);
  }
}
