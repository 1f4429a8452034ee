/*
 * Runs the account screen: it builds the view, fills the nickname from shared preferences, and
 * sets the two switches from permission and cached state. It then starts three network requests:
 * one for the customer-service flag, one for credit and cash values, and one for the coupon count.
 * Each observer writes its result into the view fields assigned in initView, or shows or hides the
 * service row. A local "refreshMeData" broadcast re-runs the two balance requests, and so does
 * onResume when the login flag equals "loginTrue". Changing the avatar is a two-step result chain:
 * a gallery pick (code 500) starts a crop (code 200), and the cropped bitmap is written to
 * external storage as PNG and then uploaded.
 */
package com.lanlevio.buyup.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.GuideCaseQueue;
import com.lanlevio.buyup.cusview.GuideCaseView;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.floatwindow.FloatWindowManager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateAvatarResult;
import com.lanlevio.buyup.ui.me.address.AddressListActivity;
import com.lanlevio.buyup.ui.me.changepassword.ChangePwdActivity;
import com.lanlevio.buyup.ui.me.member.MemberPublicActivity;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.DialogLogout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.functions.Action1;

/**
 * 我的界面
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  /**
   * Kept as a field so onDestroy unregisters the receiver from the same manager instance that
   * onCreate registered it with.
   */
  private LocalBroadcastManager broadcastManager;
  /**
   * Held so the exact instance passed to registerReceiver can be passed to unregisterReceiver
   * later.
   */
  private BroadcastReceiver mItemViewListClickReceiver;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //广播注册
    broadcastManager = LocalBroadcastManager.getInstance(getContext());
    // Registering here rather than in initView keeps the receiver live for the whole fragment
    // lifetime, including while the view is hidden, until onDestroy.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("refreshMeData");
    //本地监听我的界面的刷新广播
    mItemViewListClickReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        //刷新金币数量
        getCashCouponValue();
        // The broadcast intent's extras are ignored; every receipt simply repeats both balance
        // requests.
        requestCreditCashCouponDiscountCoupon();
      }
    };
    broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters only when both objects were set, keeping this call paired with the
    // registerReceiver in onCreate.
    if (broadcastManager != null && mItemViewListClickReceiver != null) {
      broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }
  }

  @Override
  public View initView(LayoutInflater inflater) {
    // Inflating with a null parent drops the layout params declared on the XML root, which is why
    // the next line sets MATCH_PARENT in both directions explicitly.
    View view = inflater.inflate(R.layout.fragment_me, null);
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // The widget fields assigned from here on are read later by the network callbacks and by
    // onActivityResult.
    circleImageView = (CircleImageView) view.findViewById(R.id.profile_image);
    circleImageView.setOnClickListener(this);
    switchLocation = (Switch) view.findViewById(R.id.fragment_me_switch_location);
    switchLocation.setOnCheckedChangeListener(this);
    floatWindowSwitch = (Switch) view.findViewById(R.id.fragment_me_switch_service_window);
    floatWindowSwitch.setOnCheckedChangeListener(this);
    tvCredit = (TextView) view.findViewById(R.id.fragment_me_credit_value);
    tvCashCoupon = (TextView) view.findViewById(R.id.fragment_me_text_view_cash_coupon);
    tvNickName = (TextView) view.findViewById(R.id.mehome_nickname);
    tvDiscountCoupon = (TextView) view.findViewById(R.id.fragment_me_tv_discount_coupon_value);
    //个人信息栏
    LinearLayout llPersonal = (LinearLayout) view.findViewById(R.id.me_middle_personal);
    llPersonal.setOnClickListener(this);
    //修改密码
    LinearLayout llChangePwd = (LinearLayout) view.findViewById(R.id.me_middle_password);
    llChangePwd.setOnClickListener(this);
    //地址栏
    LinearLayout llAddress = (LinearLayout) view.findViewById(R.id.me_middle_address);
    llAddress.setOnClickListener(this);
    //升级会员栏
    LinearLayout llMember = (LinearLayout) view.findViewById(R.id.me_middle_member);
    llMember.setOnClickListener(this);
    //点击是否有优惠券信息栏
    LinearLayout llMyDiscountCoupon = (LinearLayout) view.findViewById(R.id.fragment_me_linear_layout_my_discount_coupon);
    llMyDiscountCoupon.setOnClickListener(this);
    //关于
    LinearLayout llAbout = (LinearLayout) view.findViewById(R.id.me_footer_about);
    llAbout.setOnClickListener(this);
    //客服
    linearLayoutService = (LinearLayout) view.findViewById(R.id.fragment_me_linear_layout_service);
    linearLayoutService.setOnClickListener(this);
    //退出
    LinearLayout llExit = (LinearLayout) view.findViewById(R.id.me_footer_exit);
    llExit.setOnClickListener(this);
    //信用歌
    LinearLayout llTotalAmount = (LinearLayout) view.findViewById(R.id.fragment_me_total_credits);
    llTotalAmount.setOnClickListener(this);
    //现金卷
    LinearLayout llCashAmount = (LinearLayout) view.findViewById(R.id.fragment_me_cash_coupon);
    llCashAmount.setOnClickListener(this);
    //优惠劵
    LinearLayout llUseDiscountCoupon = (LinearLayout) view.findViewById(R.id.fragment_me_linear_layout_me_discount_coupon);
    llUseDiscountCoupon.setOnClickListener(this);
    //消息推送设置
    LinearLayout llPushMsgSetting = (LinearLayout) view.findViewById(R.id.fragment_me_push_message_toggle);
    // This row has its own listener, so it bypasses the onClick switch and opens the notification
    // settings without any login check.
    llPushMsgSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), NotificationSettingActivity.class);
        startActivity(intent);
      }
    });

    //从本地SP中取得nickname赋值给昵称文本
    SharedPreferences spNickName = getContext().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
    // With no stored nickname the default is an empty string, so the label shows blank.
    String nickName = spNickName.getString("nick_name", "");
    tvNickName.setText(nickName);

    //渲染开关
    initToggle();
    //控制是否显示在线客服
    getCustomerServiceControl();
    // Both balance requests run on every view creation whether or not the user is logged in,
    // unlike onResume, which checks the flag first.
    getCashCouponValue();
    requestCreditCashCouponDiscountCoupon();
    return view;
  }

  /**
   * 初始化开关
   */
  private void initToggle() {
    // 检测开关状态
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    // hasPermissions is true only when both coarse and fine location are granted; if either is
    // missing the switch shows off.
    boolean hasPermissions = EasyPermissions.hasPermissions(getContext(), perms);
    Log.d("debug", "检查是否允许了位置权限--->>>" + hasPermissions);

    // setChecked here also triggers onCheckedChanged, but the isPressed check there drops such
    // non-touch changes, so no permission request follows.
    if (hasPermissions) {
      switchLocation.setChecked(true);
    } else {
      switchLocation.setChecked(false);
    }
    // 检测开关状态
    // 把状态缓存起来
    if (!FloatWindowManager.getInstance().checkPermission(getContext())) {
      //没有权限的时候，开关一定是关闭
      CacheUtils.putBoolean(getContext(), "isOpenFloatWindow", false);
    }
    // When the overlay permission is missing, the cached flag has just been forced to false. For
    // example, a stored true with the permission revoked becomes false, and the switch shows
    // unchecked.
    boolean open = CacheUtils.getBoolean(getContext(), "isOpenFloatWindow", false);
    floatWindowSwitch.setChecked(open);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Called with the outcome of the location request that onCheckedChanged starts with code 999.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    //处理请求权限的回调
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    // The switch is turned off first and turned back on only if the loop finds no denial. For
    // {GRANTED, DENIED} the loop returns at the second entry and the switch stays off.
    switchLocation.setChecked(false);
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        return;
      }
    }
    switchLocation.setChecked(true);
  }

  /**
   * 请求获取优惠卷数量
   */
  private void requestCreditCashCouponDiscountCoupon() {
    // A new loader is built per call; its observable emits the discount coupon count as a String.
    new NetDataLoader(getContext()).getDiscountCouponCount()
        .subscribe(new Observer<String>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            // An UnknownHostException is shown as a fixed no-network message; any other error
            // shows its own message.
            if (e instanceof UnknownHostException) {
              Toast.makeText(mActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onNext(String t) {
            // An empty response is displayed as "0" rather than leaving the label blank.
            if (!t.equals("")) {
              tvDiscountCoupon.setText(t);
            } else {
              tvDiscountCoupon.setText("0");
            }
          }
        });
  }

  /**
   * 获取金币数量
   */
  private void getCashCouponValue() {
    // Emits one result object carrying both the credit value and the cash value, which
    // responseCashCouponValue unpacks.
    new NetDataLoader(getContext()).getPointsAndCashCouponValue()
        .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
              Toast.makeText(mActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onNext(GetPointsAndCashCouponValueResult result) {
            responseCashCouponValue(result);
          }
        });
  }

  /**
   * 获取现金卷价值
   */
  private void responseCashCouponValue(GetPointsAndCashCouponValueResult result) {
    // 获取信用歌、现金卷
    if (result.getSuccess().equals("1")) {
      // Labels change only when success equals "1"; any other value leaves whatever text they
      // showed before.
      tvCredit.setText(result.getCurrent_integral());
      tvCashCoupon.setText(result.getCurrent_cash());
    }
  }


  @Override
  public void onClick(View v) {
    // Read once per click. Only the exact value "loginTrue" counts as logged in, and any other
    // value, including the empty default, sends the protected rows to LoginActivity.
    String loginIsTrue29 = CacheUtils.getString(getContext(), "loginIsTrue29", "");
    Intent intent;
    switch (v.getId()) {
      case R.id.me_middle_personal:
        if (loginIsTrue29.equals("") || !loginIsTrue29.equals("loginTrue")) {
          //未登录
          startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
          // 用户信息
          startActivity(new Intent(mActivity, UserInformationActivity.class));
        }
        break;
      case R.id.me_middle_password:
        if (loginIsTrue29.equals("") || !loginIsTrue29.equals("loginTrue")) {
          //未登录
          startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
          // 修改密码
          startActivity(new Intent(mActivity, ChangePwdActivity.class));
        }
        break;
      case R.id.me_middle_address:
        if (loginIsTrue29.equals("") || !loginIsTrue29.equals("loginTrue")) {
          //未登录
          startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
          // 地址
          startActivity(new Intent(mActivity, AddressListActivity.class));
        }
        break;
      case R.id.me_middle_member:
        if (loginIsTrue29.equals("") || !loginIsTrue29.equals("loginTrue")) {
          //未登录
          startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
          // 升级会员
          intent = new Intent(mActivity, MemberPublicActivity.class);
          // Each entry point opens the same MemberPublicActivity with a distinct openType: 4 here,
          // 2 for credit, 3 for cash coupon, 5 for discount coupons.
          intent.putExtra("openType", 4);
          startActivity(intent);
        }
        break;
      // Has no login check; the chosen image comes back to onActivityResult under request code
      // 500.
      case R.id.profile_image:
        //从相册选择头像，选好后截图并上传（onActivityResult）
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), INTENT_REQUEST_CODE_CHOOSE_IMAGE);
        break;
      // This row and the discount coupon row further down both lead to toDiscountCoupon, so they
      // open the same screen.
      case R.id.fragment_me_linear_layout_my_discount_coupon://点击个人优惠券
        toDiscountCoupon();
        break;
      case R.id.me_footer_about:
        // 关于
        startActivity(new Intent(mActivity, AboutActivity.class));
        break;
      case R.id.me_footer_exit:
        // 退出登录
        if (!loginIsTrue29.equals("") && loginIsTrue29.equals("loginTrue")) {
        }else {
          Toast.makeText(mActivity, "未登錄，不用退出", Toast.LENGTH_SHORT).show();
        }
        DialogLogout.getInstance().show(getActivity().getSupportFragmentManager(),"DialogLogout");
        break;
      // Unlike the four rows at the top of the switch, the credit, cash and coupon rows open
      // without a login check.
      case R.id.fragment_me_total_credits:
        // 信用歌
        intent = new Intent(mActivity, MemberPublicActivity.class);
        intent.putExtra("openType", 2);
        startActivity(intent);
        break;
      case R.id.fragment_me_cash_coupon:
        // 现金卷
        intent = new Intent(mActivity, MemberPublicActivity.class);
        intent.putExtra("openType", 3);
        startActivity(intent);
        break;
      case R.id.fragment_me_linear_layout_me_discount_coupon:
        toDiscountCoupon();
        break;
      case R.id.fragment_me_linear_layout_service:
        //在线客服
        ConsultSource source = new ConsultSource("", "我的界面", "");
        Unicorn.openServiceActivity(getContext(), "在線客服", source);
        //跳转到客服界面后，隐藏浮窗
        FloatWindowManager.getInstance().dismissWindow();
        break;
    }
  }

  //跳转到个人优惠券
  private void toDiscountCoupon() {
    Intent intent;
    // Sends openType 5 to MemberPublicActivity.
    intent = new Intent(getActivity(), MemberPublicActivity.class);
    intent.putExtra("openType", 5);
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    //已登录时刷新金币与优惠券数量
    String loginIsTrue29 = CacheUtils.getString(getContext(), "loginIsTrue29", "");
    // A refresh happens only for the exact flag "loginTrue"; logged-out users keep whatever values
    // the labels already show.
    if (!loginIsTrue29.equals("") && loginIsTrue29.equals("loginTrue")) {
      getCashCouponValue();
      requestCreditCashCouponDiscountCoupon();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // This fires on show and hide through fragment transactions rather than through onResume. Here
    // it only logs and refreshes no data.
    super.onHiddenChanged(hidden);
    String loginIsTrue29 = CacheUtils.getString(getContext(), "loginIsTrue29", "");
    //不隐藏
    if (!hidden) {
      if (!loginIsTrue29.equals("") && loginIsTrue29.equals("loginTrue")) {
        Log.d("debug", "执行新手引导程序");
      }else {
        Log.d("debug", "跳转到登录");
      }
    }
  }

  /**
   * The saved crop always uses this one name, so each new avatar overwrites the previous file.
   */
  private static final String IMAGE_FILE_NAME = "faceImage.jpg";
  /**
   * Evaluated once when the class loads: the external storage root followed by a slash.
   */
  private static final String IMG_URL = Environment.getExternalStorageDirectory() + "/";
  /**
   * The two request codes let onActivityResult tell a gallery pick (500) apart from a crop result
   * (200).
   */
  private static final int INTENT_REQUEST_CODE_CHOOSE_IMAGE = 500;
  private static final int INTENT_REQUEST_CODE_CROP = 200;

  /**
   * 从相册选择图片后截图
   */
  private void startCrop(File file) {
    // Builds an implicit crop intent. The data URI can be null if the file is neither indexed in
    // MediaStore nor present on disk.
    Intent intent = new Intent();
    intent.setAction("com.android.camera.action.CROP");
    intent.setDataAndType(getImageContentUri(mActivity, file), "image/*");
    // The extras ask for a 1:1 crop scaled to 300x300. return-data true asks for the bitmap in the
    // "data" extra, which is where onActivityResult reads it.
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    //头像x的长度
    intent.putExtra("outputX", 300);
    //头像y的高度
    intent.putExtra("outputY", 300);
    intent.putExtra("return-data", true);
    // The result arrives in onActivityResult under code 200.
    startActivityForResult(intent, INTENT_REQUEST_CODE_CROP);
  }

  /**
   * Maps a file path back to a MediaStore content URI by matching the DATA column against the
   * file's absolute path.
   */
  public static Uri getImageContentUri(Context context, File imageFile) {
    String filePath = imageFile.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DATA + "=? ",
        new String[]{filePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      Uri baseUri = Uri.parse("content://media/external/images/media");
      return Uri.withAppendedPath(baseUri, "" + id);
    } else {
      // With no matching row, an existing file gets a new MediaStore row and that row's URI is
      // returned; a missing file yields null.
      if (imageFile.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        return null;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each branch needs its own request code, RESULT_OK and non-null data; a cancelled pick or
    // crop falls through and does nothing.
    if (requestCode == INTENT_REQUEST_CODE_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
      Uri uri = data.getData();
      String[] filePathColumn = {MediaStore.Images.Media.DATA};
      // The picked content URI is resolved to a filesystem path through the DATA column, because
      // startCrop takes a File and converts it back to a content URI.
      Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
      // A picked Uri that does not resolve to a row with a DATA value is ignored.
      if (cursor == null) {
        // With no cursor there is no path to crop, so the pick is dropped.
        return;
      }
      String imagePath = null;
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // getColumnIndex returns -1 when the column is absent, so the path is read only for a
        // valid index.
        if (columnIndex >= 0) {
          imagePath = cursor.getString(columnIndex);
        }
      }
      // The cursor is closed before the null check, so both the path and the no-path outcomes
      // release it.
      cursor.close();
      // An empty cursor, a missing column or a null DATA value all leave imagePath null and start
      // no crop.
      if (imagePath == null) {
        return;
      }
      Log.d("debug", "选中回来的路径->:" + imagePath);
      //执行截图功能
      startCrop(new File(imagePath));
    } else if (requestCode == INTENT_REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK && data != null) {
      //这里得到的截取后的bitmap
      Bitmap bitmap = data.getParcelableExtra("data");
      // The new avatar is shown at once, before the upload; the upload outcome is never reflected
      // in the view.
      circleImageView.setImageBitmap(bitmap);
      // The fixed path is shared by saveBitmap and the upload call.
      File temptheadFile = new File(IMG_URL + IMAGE_FILE_NAME);
      Log.d("debug", "裁剪之后的路径->" + temptheadFile.getAbsolutePath());
      //保存bitmap后上传到服务器
      saveBitmap(bitmap, temptheadFile.getAbsolutePath());
      // The stored user's membernum is sent along with the file path to identify whose avatar is
      // being set.
      UserDao.UserInfo fenUserInfo = new UserDao(UIUtils.getContext()).getFenUserInfo();
      // Both the success and failure callbacks only log, so the user gets no message either way.
      new NetDataLoader(getContext()).uploadAvatar(temptheadFile.getAbsolutePath(), fenUserInfo.membernum)
          .subscribe(new Action1<UpdateAvatarResult>() {
            @Override
            public void call(UpdateAvatarResult updateAvatarResult) {
              Log.d("debug", "成功回调->" + updateAvatarResult.toString());
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              Log.d("debug", "失败回调->" + throwable.getMessage());
              throwable.printStackTrace();
            }
          });
    }
  }

  /**
   * Returns the result of compress; it stays false if the output file cannot be opened.
   */
  private boolean saveBitmap(Bitmap bm, String path) {
    boolean isSaveSuccess = false;
    File f = new File(path);
    // Any earlier file at this path is deleted first, so the new image replaces it entirely.
    if (f.exists()) {
      f.delete();
    }
    try {
      FileOutputStream out = new FileOutputStream(f);
      //压缩格式,压缩品质,输出到指定流中
      //当png的情况下,compress的第二个参数无效
      isSaveSuccess = bm.compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return isSaveSuccess;
  }

  /**
   * These widget fields are assigned in initView and read by the click, switch, network and result
   * callbacks.
   */
  private CircleImageView circleImageView;
  private Switch switchLocation;
  private Switch floatWindowSwitch;

  private TextView tvCredit;
  private TextView tvCashCoupon;
  private TextView tvNickName;
  private TextView tvDiscountCoupon;

  /**
   * 控制是否打开在线客服功能
   */
  private void getCustomerServiceControl() {
    // The server replies with an XML string. On error only the stack trace is printed, so the
    // service row keeps the visibility set in the layout and no preference is written.
    new NetDataLoader(mActivity).customerServiceControl()
        .subscribe(new Observer<String>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onNext(String t) {
            // The raw XML text is passed on for parsing and for the visibility decision.
            responseCustomerServiceControl(t);
          }
        });

  }

  /**
   * 解析从服务器得到的XML
   */
  private void responseCustomerServiceControl(String result) {
    // Any parse or configuration failure is only printed, leaving both the row and the stored
    // preference untouched.
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // 禁止DOCTYPE与外部实体，解析器不支持时忽略
      try {
        // Where the parser supports this feature, documents containing a DOCTYPE are rejected with
        // a parse error.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      } catch (ParserConfigurationException ignored) {
      }
      // Entity references are left unexpanded in the parsed tree.
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      //解析服务器返回的xml字符串
      Document doc = builder.parse(new InputSource(new StringReader(result)));
      Element root = doc.getDocumentElement();
      // Only the root element's enable attribute is read. getAttribute returns "" when it is
      // absent, which controlCustomerService then treats as disabled. For example, a root element
      // with enable="true" shows the row.
      String msg = root.getAttribute("enable");
      controlCustomerService(msg);
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Both switches share this listener and are told apart by view id.
    if (buttonView.getId() == R.id.fragment_me_switch_location) {
      // 判断是否为用户触发
      if (!buttonView.isPressed()) {
        return;
      }
      //开关状态回调
      if (isChecked) {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The request is made only when a permission is missing, with code 999. Unchecking the
        // switch takes no action, so granted permissions stay as they were.
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
          EasyPermissions.requestPermissions(this, "請允許權限用於定位找到附近自取點", 999, perms);
        }
      } else {

      }
    } else if (buttonView.getId() == R.id.fragment_me_switch_service_window) {
      // 控制浮窗是否展示
      // 判断是否为用户触发
      if (!buttonView.isPressed()) {
        return;
      }

      // The cached flag is written before the window is shown or dismissed, and isRemind is reset
      // to false on every user toggle.
      CacheUtils.putBoolean(getContext(), "isOpenFloatWindow", isChecked);
      CacheUtils.putBoolean(getContext(), "isRemind", false);
      //获取浮窗管理者
      FloatWindowManager manager = FloatWindowManager.getInstance();
      // Checking the switch asks the manager to show the window, or to apply for the permission
      // first; unchecking dismisses it.
      if (isChecked) {
        //创建浮窗
        manager.applyOrShowFloatWindow(getContext());
      } else {
        //隐藏浮窗
        manager.dismissWindow();
      }
    }

  }

  private LinearLayout linearLayoutService;

  /**
   * 解析从服务器返回的boolean值字符串
   */
  public void controlCustomerService(String msg) {
    //把是否开启客服功能的msg存入本地SharePreference
    SharedPreferences sp = mActivity.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
    // The raw string is stored under isAbleCustomer in the same preference file as the nickname,
    // and commit writes it synchronously.
    SharedPreferences.Editor edit = sp.edit();
    edit.putString("isAbleCustomer", msg);
    edit.commit();
    // Only the exact string "true" shows the row. "TRUE", "1" or "" all hide it.
    if (msg.equals("true")) {
      //显示客服图标
      Log.d("debug", "开启客服功能");
      linearLayoutService.setVisibility(View.VISIBLE);
    } else {
      Log.d("debug", "不开启客服功能");
      //隐藏客服图标
      linearLayoutService.setVisibility(View.GONE);
    }
  }

  /**
   * 新手指导
   */
  private void showPictureGuideView() {
    // Builds four picture guides focused on the nickname, credit, discount coupon and cash coupon
    // labels, all of which initView must already have assigned.
    GuideCaseView guideCaseView1 = null;
    GuideCaseView guideCaseView2 = null;
    GuideCaseView guideCaseView3 = null;
    GuideCaseView guideCaseView4 = null;

    guideCaseView1 = new GuideCaseView.Builder(getActivity())
        .picture(R.drawable.img_guidecaseview_1)
        .focusOn(tvNickName)
        .fitWindowsAuto()
        .build();
    guideCaseView2 = new GuideCaseView.Builder(getActivity())
        .picture(R.drawable.img_guidecaseview_2)
        .focusOn(tvCredit)
        .fitWindowsAuto()
        .build();
    guideCaseView3 = new GuideCaseView.Builder(getActivity())
        .picture(R.drawable.img_guidecaseview_3)
        .focusOn(tvDiscountCoupon)
        .fitWindowsAuto()
        .build();
    guideCaseView4 = new GuideCaseView.Builder(getActivity())
        .picture(R.drawable.img_guidecaseview_4)
        .focusOn(tvCashCoupon)
        .fitWindowsAuto()
        .build();

    // The queue shows the guides one after another in the order they were added.
    GuideCaseQueue queue = new GuideCaseQueue();
    queue.add(guideCaseView1)
        .add(guideCaseView2)
        .add(guideCaseView3)
        .add(guideCaseView4)
        .show();
  }


}
