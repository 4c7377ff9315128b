/*
 * Builds a share for one goods item passed in the intent extra "data". It fills an editable text
 * box from a template with placeholders, shows the item's images in a selectable two-column grid,
 * and renders the first image into an off-screen poster bitmap that is also shown as a preview.
 * Tapping a platform checks the storage permission and saves the poster. It then downloads the
 * other selected images one at a time, with each Picasso callback starting the next download. When
 * none are left, doShare copies the text and passes the poster plus the saved image paths to
 * shareToPlatform.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.adapter.ImageSelectAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.QrCodeUtils;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

public class ShareActivity extends BaseActivity {
	/**
	 * These fields are filled by ShareActivity_ViewBinding when ButterKnife.bind runs in init.
	 * They must not be used before that.
	 */
	@BindView(R.id.image_rv) RecyclerView image_rv;
	@BindView(R.id.share_platform_rv) RecyclerView share_platform_rv;
	@BindView(R.id.preview_iv) ImageView preview_iv;
	@BindView(R.id.share_content_et) EditText share_content_et;
	@BindView(R.id.select_count_tv) TextView select_count_tv;
	@BindView(R.id.profit_tv) TextView profit_tv;

	private ArrayList<String> imageUrls;
	private ImageSelectAdapter imageAdapter;
	private GoodsDetail2 goods;
	private String posterPath;
	private Bitmap poster;
	private String shareText;
	private String platform;

	/**
	 * Placeholder tokens that buildShareText matches literally inside the template string
	 * resources.
	 */
	private final String titleTag = "#商品名称#";
	private final String couponPriceTag = "#券后价#";
	private final String priceTag = "#在售价#";
	private final String shareUrlTag = "#分享链接#";
	private final String buyUrlTag = "#url#";
	private final String taoKouLingTag = "#淘口令#";
	private final String recommendTag = "#推荐文案#";
	private final String saleNumTag = "#月销量#";
	private final String couponMoneyTag = "#券面额#";

	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		init();
	}

	/**
	 * bind has to come first, because every later step writes to bound views. The share text is
	 * built from goods and user state before it is put in the edit box.
	 */
	private void init() {
		ButterKnife.bind(this);
		setToolbarTitle("创建分享");
		goods = (GoodsDetail2) getIntent().getSerializableExtra("data");
		userInfo = UserManager.getUserInfo();
		shareText = buildShareText();
		share_content_et.setText(shareText);

		image_rv.setLayoutManager(new GridLayoutManager(this, 2));

		// The main picture is inserted at index 0. For example, small images [a, b] with pic_url p
		// become [p, a, b]. prepareImages relies on position 0 being the main picture.
		imageUrls = goods.getSmall_images();
		if (imageUrls == null) imageUrls = new ArrayList<>();
		if (!TextUtils.isEmpty(goods.getPic_url())) imageUrls.add(0, goods.getPic_url());
		imageAdapter = new ImageSelectAdapter(this, imageUrls, imageClickListener);
		image_rv.setAdapter(imageAdapter);
		image_rv.setNestedScrollingEnabled(false);

		share_platform_rv.setLayoutManager(new GridLayoutManager(this, 4));
		SharePlatformAdapter shareDialogAdapter = new SharePlatformAdapter(buildPlatforms(), platformClickListener);
		share_platform_rv.setAdapter(shareDialogAdapter);

		// The reward line depends on the user level: "0" shows an invitation to become a promoter
		// with the commission, "5" shows the group-leader commission, and any other level shows
		// the promoter commission.
		if ("0".equals(userInfo.getLevel()))
			profit_tv.setText("成为推广员可获得预估奖励￥" + goods.getCommission());
		else if ("5".equals(userInfo.getLevel()))
			profit_tv.setText("团长预估奖励￥" + goods.getGroup_leader_commission());
		else profit_tv.setText("推广员预估奖励￥" + goods.getCommission());

		// Only starts the download. The poster itself is built later, in posterTarget's callback.
		loadPreview(imageUrls.get(0));
	}

	/**
	 * The image is resized to a square with the screen's width as its side, then center-cropped.
	 * So the head image given to buildPoster is width by width, and the poster height works out to
	 * width plus px620.
	 */
	private void loadPreview(String url) {
		ImageLoader
				.getInstance()
				.load(url)
				.resize(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels)
				.centerCrop()
				.into(posterTarget);
	}

	private void prepareImages() {
		// position 0 is the main picture, which is shared as the poster instead
		ArrayList<String> targetImages = new ArrayList<>();
		// Example: selected positions {0, 2, 3} give the URLs at indices 2 and 3. The poster
		// stands in for index 0.
		for (int i : imageAdapter.getSelectedPositions()) if (i != 0) targetImages.add(imageUrls.get(i));
		// The iterator and the saved-path list are reset on every share, so paths from an earlier
		// share are not sent again.
		pendingIterator = targetImages.iterator();
		savedImagePaths = new ArrayList<>();
		downloadNextImage();
	}

	private Iterator pendingIterator;

	/**
	 * Each imageTarget callback calls this again, so downloads run strictly one after another.
	 * Once the iterator is drained, doShare runs. If no extra images are selected, doShare runs at
	 * once.
	 */
	private void downloadNextImage() {
		if (pendingIterator.hasNext()) ImageLoader
				.getInstance()
				.load(pendingIterator.next().toString())
				.into(imageTarget);
		else doShare();
	}

	private void doShare() {
		// Reads the box's current contents, including the user's edits, and copies them to the
		// clipboard for every platform.
		String text = share_content_et.getText().toString();
		copyToClipboard(text);
		showToast(getString(R.string.contentCopied));
		String title = goods.getTitle();
		String url = goods.getShare_url();
		String shareProviderName = "";
		String shareType = "";
		// WeChat and QQ clear the text, so only images are sent. Moments keeps the text. For copy
		// the method returns after the clipboard copy, so nothing is shared.
		switch (platform) {
			case "wechat":
				text = "";
				shareProviderName = Wechat.NAME;
				shareType = "1";
				break;
			case "wechat_moments":
				shareProviderName = WechatMoments.NAME;
				shareType = "2";
				break;
			case "qq":
				shareProviderName = QQ.NAME;
				text = "";
				shareType = "3";
				break;
			case "copy":
				return;
		}
		// The poster always comes first, followed by the downloaded images in selection order.
		// Images whose download failed are left out.
		ArrayList<String> imgs = new ArrayList<>();
		imgs.add(posterPath);
		imgs.addAll(savedImagePaths);
		shareToPlatform(imgs, text, shareType);
	}

	// Renders the share card layout off screen and returns it as a bitmap
	private Bitmap buildPoster(Bitmap headImg) {
		// Inflated with no parent, so it is measured and laid out by hand below and never attached
		// to the window.
		View goodsView = LayoutInflater.from(this).inflate(R.layout.view_goods_share_new, null);

		ImageView goodsImg = (ImageView) goodsView.findViewById(R.id.share_goods_iv);
		ImageView fromIv = (ImageView) goodsView.findViewById(R.id.share_goods_from_iv);
		ImageView share_goods_qrv = (ImageView) goodsView.findViewById(R.id.share_goods_qr_iv);
		TextView share_goods_sale = (TextView) goodsView.findViewById(R.id.share_goods_sale_tv);
		TextView stg_title = (TextView) goodsView.findViewById(R.id.share_goods_title_tv);
		PriceFontTextView stg_price = (PriceFontTextView) goodsView.findViewById(R.id.share_goods_price_tv);
		TextView old_price = (TextView) goodsView.findViewById(R.id.share_goods_old_price_tv);
		TextView couponMoney = (TextView) goodsView.findViewById(R.id.goods_details_coupon_money);
		TextView priceStr = (TextView) goodsView.findViewById(R.id.share_goods_price_str_tv);

		goodsImg.setImageBitmap(headImg);

		share_goods_sale.setText(goods.getSale_num() + "人已购买");
		// The sales line is hidden when the sale count is the string "0".
		if ("0".equals(goods.getSale_num())) share_goods_sale.setVisibility(View.GONE);
		stg_price.setText(goods.getCoupon_price());
		stg_title.setText(goods.getTitle());
		old_price.setText(goods.getPrice());
		couponMoney.setText(goods.getCoupon_money());
		fromIv.setImageResource(ImageLoader.getShopIcon(goods.getShop_type()));
		priceStr.setText(ImageLoader.getShopName(goods.getShop_type()) + "价 ￥");

		// A QR code of share_url, sized from the px180 dimension, is drawn only when that URL is
		// non-empty.
		if (!TextUtils.isEmpty(goods.getShare_url())) {
			int size = (int) getResources().getDimension(R.dimen.px180);
			share_goods_qrv.setImageBitmap(QrCodeUtils.createQrCode(goods.getShare_url(), size));
		}

		goodsView.setDrawingCacheEnabled(true);
		// Exact measure specs fix the card's size: screen width wide, and head image height plus
		// px620 tall. For example, a 1080-pixel screen gives a 1080 head image and a card 1080
		// plus px620 high.
		goodsView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (headImg.getHeight() + getResources().getDimension(R.dimen.px620)), View.MeasureSpec.EXACTLY));

		// Layout and the drawing cache must follow measure. The returned bitmap is the view's own
		// drawing cache.
		goodsView.layout(0, 0, goodsView.getMeasuredWidth(), goodsView.getMeasuredHeight());
		goodsView.buildDrawingCache();
		return goodsView.getDrawingCache();
	}

	private ItemClickListener<SharePlatform> platformClickListener = new ItemClickListener<SharePlatform>() {
		@Override
		public void onItemClick(SharePlatform sharePlatform, int position, String type) {
			// Without storage permission it requests it (request code 1) and returns. The user
			// then has to tap the platform again, because nothing here resumes the share.
			if (ContextCompat.checkSelfPermission(ShareActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(ShareActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
				showToast(getString(R.string.getFilePermissionTip));
				return;
			}
			// poster stays null until posterTarget has run, so taps before then do nothing.
			if (poster == null) return;
			platform = sharePlatform.getAlias();
			// The poster is written to posterPath again on every tap, before the chain of extra
			// downloads starts.
			saveBitmap(poster, posterPath);
			prepareImages();
		}
	};

	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {

		}
	};

	private int lastPosition = 0;
	private ItemClickListener imageClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(Object object, int position, String type) {
			if (position != lastPosition) {
				lastPosition = position;
			}
			// The count comes from the adapter's current selected positions, not from the clicked
			// item.
			select_count_tv.setText("已选" + imageAdapter.getSelectedPositions().size() + "张");
		}
	};

	/**
	 * Kept in a field because Picasso holds its targets only weakly, and a target held nowhere
	 * else could be collected before the callback arrives.
	 */
	private Target posterTarget = new Target() {
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// Re-encodes the image as JPEG at quality 50 and decodes it again, so the poster is
			// built from that lower-quality copy.
			ByteArrayOutputStream headImgStream1 = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, headImgStream1);
			int headImgStreamSize1 = headImgStream1.toByteArray().length;
			// A new poster path is created each time a preview loads.
			posterPath = FileUtils.createImagePath();
			poster = buildPoster(BitmapFactory.decodeByteArray(headImgStream1.toByteArray(), 0, headImgStreamSize1));
			// The preview is a copy scaled to fit within half the screen's width and height. The
			// full-size poster is kept for saving.
			preview_iv.setImageBitmap(FileUtils.scaleBitmap(poster, getDisplayMetrics().widthPixels / 2, getDisplayMetrics().heightPixels / 2));
		}

		@Override
		public void onBitmapFailed(Drawable drawable) {

		}

		@Override
		public void onPrepareLoad(Drawable drawable) {

		}
	};
	private ArrayList<String> savedImagePaths = new ArrayList<>();
	private Target imageTarget = new Target() {
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// Each extra image gets a new temporary path and the same JPEG quality-50 re-encoding
			// before it is saved.
			String path = FileUtils.newTempImagePath();
			ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos1);
			int sb = baos1.toByteArray().length;
			saveBitmap(BitmapFactory.decodeByteArray(baos1.toByteArray(), 0, sb), path);
			savedImagePaths.add(path);
			// Continues the chain from inside the callback. That is how the downloads are ordered.
			downloadNextImage();
		}

		@Override
		public void onBitmapFailed(Drawable drawable) {
			// A failed image is skipped, and the chain still moves on so that doShare is reached.
			downloadNextImage();
		}

		@Override
		public void onPrepareLoad(Drawable drawable) {

		}
	};

	private void saveBitmap(Bitmap bm, String path) {
		try {
			// A FileNotFoundException is only printed, so callers carry on as if the save
			// succeeded.
			FileUtils.saveBitmap(bm, path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.profit_rl)
	public void profitExplain() {
		final UserInfo user = UserManager.getUserInfo();
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
		View parent = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
		TextView content = (TextView) parent.findViewById(R.id.profit_explain_content_tv);
		TextView title = (TextView) parent.findViewById(R.id.profit_explain_title_tv);
		TextView shareTv = (TextView) parent.findViewById(R.id.share_tv);
		// Level "0" shows how to become a promoter, with the commission filled in. Level "5" shows
		// the group-leader text, and any other level shows the level name and "v" plus the level.
		if ("0".equals(user.getLevel())) {
			content.setText(String.format(getString(R.string.buyer_profit_means), goods.getCommission()));
			title.setText("如何成为推广员？");
			shareTv.setText("去邀请");
		} else if ("5".equals(user.getLevel())) {
			shareTv.setText("去看看");
			title.setText("团长奖励");
			content.setText(getString(R.string.group_leader_profit_means));
		} else {
			shareTv.setText("去查看");
			title.setText("推广员奖励");
			content.setText(String.format(getString(R.string.level_profit_means), user.getLevel_name(), "v" + user.getLevel()));
		}
		parent.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		shareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Level "0" opens ShareAppActivity1. Other levels open a web page for the current
				// level, with sharing enabled, and dismiss the dialog.
				if ("0".equals(user.getLevel())) openActivity(ShareAppActivity1.class);
				else {
					Intent intent = new Intent(ShareActivity.this, WebViewActivity.class);
					intent.putExtra("url", "http://api.mall.example/Touch/upgrade?level=" + UserManager.getUserInfo().getLevel());
					intent.putExtra("showShare", true);
					startActivity(intent);
					dialog.dismiss();
				}
			}
		});
		dialog.setView(parent);
		dialog.show();
	}

	/**
	 * JD and PDD items always use shareModelForOther. Other items pick one of four templates,
	 * depending on whether the user has a tkl, a link URL, both or neither.
	 */
	private String buildShareText() {
		String shareModel = null;
		if ("JD".equals(goods.getShop_type()) || "PDD".equals(goods.getShop_type()))
			shareModel = getString(R.string.shareModelForOther);
		else {
			if (UserManager.hasTkl() && UserManager.hasLinkUrl())
				shareModel = getString(R.string.shareModelForTaoBao);
			else if (UserManager.hasTkl()) shareModel = getString(R.string.shareModelWithoutLUrl);
			else if (UserManager.hasLinkUrl()) shareModel = getString(R.string.shareModelWithoutTkl);
			else shareModel = getString(R.string.shareModel);
		}


		// Each replace swaps every occurrence of its token. For example, a template holding
		// couponPriceTag, with a coupon price of "9.9", ends up with "9.9" in that spot.
		return shareModel.replace(titleTag, goods.getTitle())
				.replace(couponPriceTag, goods.getCoupon_price())
				.replace(shareUrlTag, goods.getShare_url())
				.replace(buyUrlTag, goods.getBuy_url())
				.replace(taoKouLingTag, goods.getTao_kou_ling())
				.replace(saleNumTag, goods.getSale_num())
				.replace(couponMoneyTag, goods.getCoupon_money())
				.replace(priceTag, goods.getPrice());
	}

	/**
	 * Platforms are shown in this order: copy, WeChat, Moments, QQ. Their aliases are the keys
	 * that doShare switches on.
	 */
	private ArrayList<SharePlatform> buildPlatforms() {
		ArrayList<SharePlatform> platforms = new ArrayList<>();
		platforms.add(new SharePlatform(R.mipmap.ic_share_copy, "复制文案", "copy"));
		platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat), "wechat"));
		platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, getString(R.string.share_platform_wechat_moments), "wechat_moments"));
		platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq), "qq"));
		return platforms;
	}
}
