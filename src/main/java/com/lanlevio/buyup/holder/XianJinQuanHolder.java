/*
 * Holder for one cash-coupon row: initView inflates the row, scales the coupon background to the
 * background layout's measured size and keeps four text views that refreshView fills from the
 * coupon's amount, title, remark and date. zoomDrawable renders the drawable to a bitmap through
 * drawableToBitmap, resizes it with a matrix and wraps it for display, while zoomImage decodes and
 * resizes a resource by id.
 */
package com.lanlevio.buyup.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.XianjinquanInfo;

public class XianJinQuanHolder extends BaseHolder<XianjinquanInfo.XianjinquanInfoList> {

	private TextView xianjinquan_number;
	private TextView xianjinquan_reason;
	private TextView xianjinquan_remark;
	private TextView xianjinquan_deta;

	@SuppressWarnings("deprecation")
	@Override
	public void refreshView() {
		XianjinquanInfo.XianjinquanInfoList data = getData();
		xianjinquan_number.setText(data.getCashamount());
		xianjinquan_reason.setText(data.getRectitle());
		xianjinquan_remark.setText(data.getRemark());
		xianjinquan_deta.setText(data.getCreatedate());
	}

	@SuppressWarnings("deprecation")
	@Override
	public View initView() {
		View view = UIUtils.inflate(R.layout.item_member_xianjinquan);

		LinearLayout xianjinquan_lin_bg = (LinearLayout) view.findViewById(R.id.xianjinquan_lin_bg);
		Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.me_bg_coupon2x);

		// Passing 0 for both specs means UNSPECIFIED, so the measured size is what the unattached
		// layout's content asks for, not a size set by a parent.
		xianjinquan_lin_bg.measure(0, 0);
		int height = xianjinquan_lin_bg.getMeasuredHeight();
		int width = xianjinquan_lin_bg.getMeasuredWidth();
		xianjinquan_lin_bg.setBackground(zoomDrawable(drawable, width, height));
		xianjinquan_remark = (TextView) view.findViewById(R.id.xianjinquan_remark);
		xianjinquan_deta = (TextView) view.findViewById(R.id.xianjinquan_deta);
		xianjinquan_reason = (TextView) view.findViewById(R.id.xianjinquan_reason);
		xianjinquan_number = (TextView) view.findViewById(R.id.xianjinquan_number);
		return view;
	}

	private Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成bitmap
	{
		int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
		int height = drawable.getIntrinsicHeight();

		// A drawable that is not fully opaque keeps its alpha channel with ARGB_8888, and an
		// opaque one uses the smaller 16-bit RGB_565.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565; // 取drawable的颜色格式
		// createBitmap throws for a zero or negative size, as with a drawable that has no
		// intrinsic size, for which the getters return -1.
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
		Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas); // 把drawable内容画到画布中
		return bitmap;
	}

	@SuppressWarnings("deprecation")
	public Drawable zoomImage(int drawableId, int newWidth, int newHeight) {
		// 获取与此相关联的资源 context
		Resources res = UIUtils.getContext().getResources();
		// 根据给定的资源 id 获取位图
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId);

		// The filter flag smooths the resized bitmap with bilinear filtering.
		Bitmap bingmapOrg = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		return new BitmapDrawable(res, bingmapOrg);
	}

	@SuppressWarnings("deprecation")
	public Drawable zoomDrawable(Drawable drawable, int newWidth, int newHeight) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
		Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
		// The scale factors map the intrinsic size onto the target: a 200x100 drawable sized to
		// 400x150 gives sx 2.0 and sy 1.5.
		float sx = ((float) newWidth / width); // 计算缩放比例
		float sy = ((float) newHeight / height);
		matrix.postScale(sx, sy); // 设置缩放比例
		// Copying the whole source through the matrix gives a bitmap of about newWidth by
		// newHeight.
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
		
		DisplayMetrics metrics = new DisplayMetrics();    
		WindowManager localWindowManager = (WindowManager)UIUtils.getContext().getSystemService("window");
		Display display = localWindowManager.getDefaultDisplay();
		display.getMetrics(metrics);
		// Resources built from the default display's metrics give the BitmapDrawable that screen's
		// density, which sets its intrinsic size.
		Resources resources = new Resources(UIUtils.getContext().getAssets(), metrics, null);
	    
		return new BitmapDrawable(resources, newbmp); // 把bitmap转换成drawable并返回
	}
}
