/*
 * Builds the app's remote calls on one lazily created Retrofit service and adapts each call to the
 * app's threading and error rules. Most public methods take the caller's business fields, add
 * identity values read at call time and pass everything to the matching service method inside
 * schedule. Replies of the BaseResponse kind go through checkStatus, so a failed status becomes an
 * error. Two calls do more work here: the push token update runs over HttpURLConnection with its
 * own JSON decoding, and the route query signs an XML request and parses the XML reply with DOM.
 */
package com.lanlevio.buyup.rxretrofit;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.domain.CollaborateSiteDetailResult;
import com.lanlevio.buyup.domain.EditExpressResult;
import com.lanlevio.buyup.domain.ElLockerLogisticsCheckResult;
import com.lanlevio.buyup.domain.GetMerchantReferenceResult;
import com.lanlevio.buyup.domain.GoodsState;
import com.lanlevio.buyup.domain.GoodsStateForInternational;
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap.SelfHelpSpotListByRequirementOverseaResult;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.domain.OverseaSignedExpressParcelPOJO;
import com.lanlevio.buyup.domain.MergeChargeDetailStatementPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfInReserveStorageCabinetPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;
import com.lanlevio.buyup.domain.JifenInfo;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.domain.MergeData;
import com.lanlevio.buyup.domain.Newsinfo;
import com.lanlevio.buyup.domain.NoOrderPayFreightDetailData;
import com.lanlevio.buyup.domain.NoOrder_customerData;
import com.lanlevio.buyup.domain.OrderData;
import com.lanlevio.buyup.domain.OrderUpdateTransactionNumResult;
import com.lanlevio.buyup.domain.Order_finshData;
import com.lanlevio.buyup.domain.OverseaAdvanceOrderCustomerPOJO;
import com.lanlevio.buyup.domain.OverseaAdvanceOrderDTO;
import com.lanlevio.buyup.domain.OverseaFinishOrderDTO;
import com.lanlevio.buyup.domain.OverseaNoFinishOrderDTO;
import com.lanlevio.buyup.domain.PayDetailData;
import com.lanlevio.buyup.domain.Result;
import com.lanlevio.buyup.domain.SavePaymentResult;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.domain.StatisticsResult;
import com.lanlevio.buyup.domain.XianjinquanInfo;
import com.lanlevio.buyup.okhttp.ServerAddress;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.rxretrofit.result.ChangePushTokenResult;
import com.lanlevio.buyup.rxretrofit.result.CollaborateSiteDetailForOverseaResult;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult;
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateAccordWithConditionResult;
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateResult;
import com.lanlevio.buyup.rxretrofit.result.GetAllCountryListResult;
import com.lanlevio.buyup.rxretrofit.result.GetChineseExpressTypeResult;
import com.lanlevio.buyup.rxretrofit.result.GetExpressCompanyByExpressNumberResult;
import com.lanlevio.buyup.rxretrofit.result.GetExpressCompanyResult;
import com.lanlevio.buyup.rxretrofit.result.GetGoodsTypeResult;
import com.lanlevio.buyup.rxretrofit.result.GetHongkongArea1Result;
import com.lanlevio.buyup.rxretrofit.result.GetKuaidi100CodeResult;
import com.lanlevio.buyup.rxretrofit.result.GetLogisticCheckResult;
import com.lanlevio.buyup.rxretrofit.result.GetOutGoodsCompanyCodeResult;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.rxretrofit.result.GetProvinceListResult;
import com.lanlevio.buyup.rxretrofit.result.GetShippingExpressListForGlobalResult;
import com.lanlevio.buyup.rxretrofit.result.GetSystemSettingResult;
import com.lanlevio.buyup.rxretrofit.result.GetTaiwanAreaResult;
import com.lanlevio.buyup.rxretrofit.result.LoginResult;
import com.lanlevio.buyup.rxretrofit.result.NotificationSettingResult;
import com.lanlevio.buyup.rxretrofit.result.PersonalDataResult;
import com.lanlevio.buyup.rxretrofit.result.SaveExpressResult;
import com.lanlevio.buyup.rxretrofit.result.SaveMergeOrderResult;
import com.lanlevio.buyup.rxretrofit.result.ShoppingDetailResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateAvatarResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateBrandResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateGetuiClientIdResult;
import com.lanlevio.buyup.ui.home.internationalassist.goodsstate.GoodsStateForInternationalNoSigned;
import com.lanlevio.buyup.ui.message.SystemMessageResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络数据加载：每个方法返回已在 io 线程请求、在主线程回调的 Observable，错误走 onError。
 * md5code、会员号(membernum)、登录邮箱(username) 由这里补上，调用方只传业务参数。
 * 返回 XML/纯文本的接口（@ResponseFormat 为 "xml" 或 ""）拿到原始 ResponseBody，这里转成 String 或 InputStream。
 */
public class NetDataLoader {
    // 顺丰路由查询的客户编码与校验码
    private static final String SF_CLIENT_CODE = "SF_CLIENT_CODE_PLACEHOLDER";
    /**
     * Appended to the request XML before hashing to form the verification code in
     * shunfengLogisticCheck; it is never sent on its own.
     */
    private static final String SF_CHECK_WORD = "SF_CHECKWORD_PLACEHOLDER";

    /**
     * Shared by every NetDataLoader instance and built once, on first use, in getApiService.
     */
    private static BuyUpApiService apiService;
    /**
     * Used only to open UserDao when membernum or username is needed.
     */
    private final Context context;

    public NetDataLoader(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two clients. Because the
     * service is cached, the timeouts are fixed at first build; ServerAddress still reads its
     * property on each request.
     */
    private static synchronized BuyUpApiService getApiService() {
        if (apiService == null) {
            // Connecting may take up to 15 s and each read up to 30 s before the call fails into
            // onError.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(ServerAddress.interceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // 接口注解里都是完整的 URL，baseUrl 只是占位
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://2000.parcel-hub.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(BuyUpApiService.class);
        }
        return apiService;
    }

    /**
     * The HTTP call, and any map placed before this call, run on the io scheduler; the subscriber
     * gets results on the main thread. That is why every map in this class sits inside the
     * schedule call.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Read from a static field of UserDao each time, so it is whatever was last stored there; no
     * storage access happens.
     */
    private String md5code() {
        return UserDao.userMd5;
    }

    /**
     * Opens a new UserDao and reads the stored user on every call, as username does. Both run on
     * the caller's thread while the arguments are built, before scheduling moves work to io, so a
     * method using both reads storage twice.
     */
    private String membernum() {
        return new UserDao(context).getFenUserInfo().membernum;
    }

    private String username() {
        return new UserDao(context).getFenUserInfo().name;
    }

    // XML/纯文本：读出整个回复（在 io 线程）
    private static final Func1<ResponseBody, String> TO_STRING = new Func1<ResponseBody, String>() {
        @Override
        public String call(ResponseBody body) {
            // body.string reads the whole body and closes it. An IOException is rethrown unchecked
            // by Exceptions.propagate, so RxJava routes it to onError.
            try {
                return body.string();
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        }
    };

    /**
     * Buffers every byte, so the returned stream stays readable after the network body is closed.
     * Large replies are held fully in memory.
     */
    private static final Func1<ResponseBody, InputStream> TO_STREAM = new Func1<ResponseBody, InputStream>() {
        @Override
        public InputStream call(ResponseBody body) {
            try {
                return new ByteArrayInputStream(body.bytes());
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        }
    };

    // /app/user/* 接口的回复是 BaseResponse，status 不是 200 时交给 onError
    private static <T extends BaseResponse<?>> Func1<T, T> checkStatus() {
        // A generic factory, so one check maps onto any BaseResponse subtype without casts. The
        // thrown Fault carries the server's status and message and ends the stream in onError.
        return new Func1<T, T>() {
            @Override
            public T call(T response) {
                if (!response.isSuccess()) {
                    throw new Fault(response.status, response.message);
                }
                return response;
            }
        };
    }

    /* ---------------- 登录 / 会员 ---------------- */

    public Observable<LoginResult> login(String email, String password) {
        // Login sends only md5code as identity, because no member is stored yet. Email and
        // password pass unchanged.
        return schedule(getApiService().login(md5code(), email, password));
    }

    public Observable<UpdateBrandResult> updateBrand(String brand) {
        // Reports the device brand against the stored member number.
        return schedule(getApiService().updateBrand(md5code(), membernum(), brand));
    }

    public Observable<UpdateGetuiClientIdResult> updateGetuiClientId(String clientId) {
        // Sends the push client id for the stored member.
        return schedule(getApiService().updateGetuiClientId(md5code(), membernum(), clientId));
    }

    public Observable<Result> updateGooglePushToken(String token) {
        // Sends the token with the platform field fixed to the literal android.
        return schedule(getApiService().updateGooglePushToken(md5code(), membernum(), "android", token));
    }

    public Observable<PersonalDataResult> personalData() {
        // username goes before membernum here; the order must match the service method's
        // parameters.
        return schedule(getApiService().personalData(md5code(), username(), membernum()));
    }

    public Observable<NotificationSettingResult> notificationSetting(String preferentialEmail, String importantEmail,
                                                                     String destinationArrivalEmail, String preferentialPush,
                                                                     String importantPush, String originationArrivalPush,
                                                                     String destinationArrivalPush, String originationPushToAccount) {
        // The eight switches pass straight through in this order. All are Strings, so swapping two
        // still compiles but sends each value to the wrong setting.
        return schedule(getApiService().notificationSetting(md5code(), membernum(), preferentialEmail, importantEmail,
                destinationArrivalEmail, preferentialPush, importantPush, originationArrivalPush, destinationArrivalPush,
                originationPushToAccount));
    }

    /**
     * Builds a multipart request with the file under the part name image and the member number as
     * a plain-text part. Unlike most methods, membernum comes from the caller, not from storage.
     */
    public Observable<UpdateAvatarResult> uploadAvatar(String path, String membernum) {
        File file = new File(path);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody member = RequestBody.create(MediaType.parse("text/plain"), membernum);
        // The file is read when the body is written on the io thread, so a missing path fails
        // through onError. The reply's status is checked by checkStatus.
        return schedule(getApiService().uploadAvatar(image, member).map(NetDataLoader.<UpdateAvatarResult>checkStatus()));
    }

    public Observable<GetPointsAndCashCouponValueResult> getPointsAndCashCouponValue() {
        // Needs only md5code and the stored member number.
        return schedule(getApiService().getPointsAndCashCouponValue(md5code(), membernum()));
    }

    /**
     * 可用优惠券数量（纯文本数字）
     */
    public Observable<String> getDiscountCouponCount() {
        // The trailing byte 0 is a fixed argument of the service method. The text reply is read
        // whole by TO_STRING and is not parsed here.
        return schedule(getApiService().getDiscountCouponCount(md5code(), membernum(), (byte) 0).map(TO_STRING));
    }

    public Observable<String> getShoppingHost() {
        // Sends only md5code; the reply text is returned whole, untrimmed.
        return schedule(getApiService().getShoppingHost(md5code()).map(TO_STRING));
    }

    /**
     * 用 JDK 的 HttpURLConnection 向购物服务器（host 由调用方给出）更新推送令牌
     */
    public Observable<ChangePushTokenResult> changePushTokenWithJdkLib(final String host, final String manufacturer,
                                                                       final String model, final String androidId,
                                                                       final String token, final String shoppingToken) {
        // fromCallable defers all work until subscription, so the connection opens on the io
        // thread chosen by schedule, and anything thrown, Fault included, reaches onError.
        return schedule(Observable.fromCallable(new Callable<ChangePushTokenResult>() {
            @Override
            public ChangePushTokenResult call() throws Exception {
                // A slash is added only when missing, so a host with or without a trailing slash
                // ends up with a single separator before the path.
                String url = (host.endsWith("/") ? host : host + "/") + "app/user/changePushToken";
                // Every value is form-encoded, and a null becomes an empty string through encode,
                // so all four fields are always sent.
                String form = "manufacturer=" + encode(manufacturer) + "&model=" + encode(model)
                        + "&android_id=" + encode(androidId) + "&push_token=" + encode(token);
                // The URL goes through ServerAddress.rewrite because this path skips the OkHttp
                // interceptor.
                HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.rewrite(url)).openConnection();
                try {
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    // The caller's shopping token is sent as a bearer credential.
                    conn.setRequestProperty("Authorization", "Bearer " + shoppingToken);
                    OutputStream out = conn.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    // Integer division maps any code from 200 to 299 to 2. Any other code, for
                    // example 401, which gives 4, raises Fault with the HTTP code and reason.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new Fault(conn.getResponseCode(), conn.getResponseMessage());
                    }
                    Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    ChangePushTokenResult result = new Gson().fromJson(reader, ChangePushTokenResult.class);
                    reader.close();
                    // Even after an HTTP 2xx, the JSON status is checked the same way as the
                    // Retrofit replies are.
                    return NetDataLoader.<ChangePushTokenResult>checkStatus().call(result);
                } finally {
                    // Runs on success and on failure, so the connection is always released.
                    conn.disconnect();
                }
            }
        }));
    }

    private static String encode(String value) throws IOException {
        // A null becomes an empty string rather than the text null.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    /* ---------------- 注册 / 密码 / 积分、现金券、优惠券 ---------------- */

    public Observable<CommonResult> register(String email, String password, String tel, String nickname, String introducer) {
        // Registration sends no member number, because none exists yet.
        return schedule(getApiService().register(md5code(), email, password, tel, nickname, introducer));
    }

    public Observable<CommonResult> changePassword(String oldPassword, String newPassword) {
        // Both passwords are sent as given; no local check is made on either.
        return schedule(getApiService().changePassword(md5code(), membernum(), oldPassword, newPassword));
    }

    /**
     * 找回密码第一步：把验证码发到会员的电邮
     */
    public Observable<CommonResult> getRetrievePasswordCode(String email) {
        // Keyed by email only, so it works without a stored member.
        return schedule(getApiService().getRetrievePasswordCode(md5code(), email));
    }

    /**
     * 找回密码第二步：凭验证码设置新密码
     */
    public Observable<CommonResult> retrievePassword(String email, String verifyCode, String newPassword) {
        return schedule(getApiService().retrievePassword(md5code(), email, verifyCode, newPassword));
    }

    public Observable<JifenInfo> getPointsList() {
        // This reply is not passed through checkStatus, so a failed status still arrives in onNext
        // and the caller must read it. The same holds for the other JSON calls that skip
        // checkStatus.
        return schedule(getApiService().getPointsList(md5code(), membernum()));
    }

    public Observable<XianjinquanInfo> getCashCouponList() {
        // Uses the same two identity values as getPointsList; only the endpoint and reply type
        // differ.
        return schedule(getApiService().getCashCouponList(md5code(), membernum()));
    }

    public Observable<CommonResult> exchangePointsForCashCoupon(String points) {
        // The number of points is sent as the caller's string, with no numeric check here.
        return schedule(getApiService().exchangePointsForCashCoupon(md5code(), membernum(), points));
    }

    /**
     * @param couponState 0 未使用、1 已使用、2 已过期
     */
    public Observable<Member_youhuiquanInfo> getDiscountCouponList(String couponState) {
        return schedule(getApiService().getDiscountCouponList(md5code(), membernum(), couponState));
    }

    /* ---------------- 地址 ---------------- */

    public Observable<AddressResult> getAddressListByClassification(String countryArea, String areaLine, String areaCode) {
        // After md5code and membernum, the three filters pass through unchanged.
        return schedule(getApiService().getAddressListByClassification(md5code(), membernum(), countryArea, areaLine, areaCode));
    }

    /**
     * @param area HK/TW/HW，即 type_code
     * @param region 省（香港/台灣），即 province
     * @param gsArea 工商區/非工商區/國際
     */
    public Observable<CommonResult> saveAddress(String area, String zipCode, String consignee, String tel, String area1,
                                                String area2, String region, String country, String gsArea,
                                                String dutyTime, String street) {
        // 完整地址：海外为国家+街道，其余为区+街道
        String address = "HW".equals(area) ? country + street : area1 + area2 + street;
        // For area HW the full address is country followed by street; otherwise it is area1, area2
        // and street joined. For example, area1 "A", area2 "B" and street "C" give "ABC". No
        // separators are added, and a null part becomes the text null. The service receives gsArea
        // before region, unlike this method's parameter order.
        return schedule(getApiService().saveAddress(md5code(), area, membernum(), zipCode, consignee, tel, area1, area2,
                gsArea, region, country, dutyTime, street, address));
    }

    public Observable<CommonResult> deleteAddress(String id) {
        // Deletes the address with the caller's id for the stored member.
        return schedule(getApiService().deleteAddress(md5code(), membernum(), id));
    }

    public Observable<GetHongkongArea1Result> getHongkongArea1List(String city) {
        // Sends only md5code and the city; no member data.
        return schedule(getApiService().getHongkongArea1List(md5code(), city));
    }

    public Observable<GetTaiwanAreaResult> getTaiwanAreaList() {
        // 空的 area_type 取全部分区
        return schedule(getApiService().getTaiwanAreaList(md5code(), ""));
    }

    public Observable<GetAllCountryListResult> getAllCountryList() {
        // A reference list that needs only md5code; the same is true of getProvinceList.
        return schedule(getApiService().getAllCountryList(md5code()));
    }

    public Observable<GetProvinceListResult> getProvinceList() {
        return schedule(getApiService().getProvinceList(md5code()));
    }

    public Observable<String> noBusinessZoneWords() {
        // Sends no md5code at all; the text reply is returned whole.
        return schedule(getApiService().noBusinessZoneWords().map(TO_STRING));
    }

    /* ---------------- 国内仓：认领 / 快递 ---------------- */

    public Observable<GetExpressCompanyResult> getExpressCompany() {
        // The region code is fixed to CN here.
        return schedule(getApiService().getExpressCompany(md5code(), "CN"));
    }

    public Observable<GetExpressCompanyByExpressNumberResult> getExpressCompanyByExpressNumber(String expressNumber) {
        // Sends both membernum and username, and each reads storage separately.
        return schedule(getApiService().getExpressCompanyByExpressNumber(md5code(), membernum(), username(), expressNumber));
    }

    public Observable<GetGoodsTypeResult> getGoodsType() {
        // A reference list that needs only md5code.
        return schedule(getApiService().getGoodsType(md5code()));
    }

    public Observable<SaveExpressResult> saveExpress(String expressNumber, String expressCompany, String goodsName,
                                                     String quantity, String remark) {
        // username goes before membernum here, unlike editExpress, which sends no username; each
        // call must follow its service method's parameter order.
        return schedule(getApiService().saveExpress(md5code(), username(), membernum(), expressNumber, expressCompany,
                goodsName, quantity, remark));
    }

    public Observable<EditExpressResult> editExpress(String expressNumber, String expressCompany, String goodsName,
                                                     String quantity, String remark, String goodsType) {
        // Unlike saveExpress, this also sends a goods type.
        return schedule(getApiService().editExpress(md5code(), membernum(), expressNumber, expressCompany, goodsName,
                quantity, remark, goodsType));
    }

    public Observable<Result> deleteExpress(String expressNumber) {
        // Deletes by express number for the stored member.
        return schedule(getApiService().deleteExpress(md5code(), membernum(), expressNumber));
    }

    public Observable<GoodsState> getSignedExpress() {
        // getSignedExpress and getClaimExpress send the same three identity values and differ only
        // in endpoint.
        return schedule(getApiService().getSignedExpress(md5code(), username(), membernum()));
    }

    public Observable<GoodsState> getClaimExpress() {
        return schedule(getApiService().getClaimExpress(md5code(), username(), membernum()));
    }

    public Observable<GoodsStateForInternationalNoSigned> getNoSignedExpressForInternational() {
        // The international variants below follow the same pattern and differ only in endpoint and
        // reply type.
        return schedule(getApiService().getNoSignedExpressForInternational(md5code(), username(), membernum()));
    }

    public Observable<GoodsStateForInternational> getSignedExpressForInternational() {
        return schedule(getApiService().getSignedExpressForInternational(md5code(), username(), membernum()));
    }

    public Observable<MergeData> getAllExpressList() {
        return schedule(getApiService().getAllExpressList(md5code(), username(), membernum()));
    }

    public Observable<GetSystemSettingResult> getSystemSetting() {
        // Per-member settings keyed by md5code and membernum.
        return schedule(getApiService().getSystemSetting(md5code(), membernum()));
    }

    /* ---------------- 物流查询 ---------------- */

    public Observable<GetLogisticCheckResult> getLogisticCheck(String number) {
        // Queries by tracking number with md5code only; no member data is sent.
        return schedule(getApiService().getLogisticCheck(md5code(), number));
    }

    /**
     * 顺丰路由查询：发送 RouteService 请求 XML，把回复里的 Route 转成物流记录
     */
    public Observable<ArrayList<GetLogisticCheckResult.Logistic>> shunfengLogisticCheck(String number) {
        // Builds the request XML, with the client code inside Head and the tracking number as an
        // attribute of RouteRequest.
        String xml = "<Request service='RouteService' lang='zh-CN'><Head>" + SF_CLIENT_CODE + "</Head><Body>"
                + "<RouteRequest tracking_type='1' method_type='1' tracking_number='" + number + "'/></Body></Request>";
        String verifyCode;
        try {
            // The verification code is the Base64 form of the MD5 digest of the request XML
            // followed by the check word. The XML sent must therefore match, byte for byte, the
            // text hashed here. NO_WRAP keeps the code on one line.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((xml + SF_CHECK_WORD).getBytes("UTF-8"));
            verifyCode = Base64.encodeToString(md5, Base64.NO_WRAP);
        } catch (Exception e) {
            // A missing MD5 or UTF-8 support is returned as an immediate error Observable. It is
            // not scheduled, so onError runs on the subscribing thread.
            return Observable.error(e);
        }
        // TO_STREAM buffers the reply, and the DOM parse then runs on the io thread, because both
        // maps come before observeOn.
        return schedule(getApiService().shunfengLogisticsCheck(xml, verifyCode).map(TO_STREAM)
                .map(new Func1<InputStream, ArrayList<GetLogisticCheckResult.Logistic>>() {
                    @Override
                    public ArrayList<GetLogisticCheckResult.Logistic> call(InputStream inputStream) {
                        ArrayList<GetLogisticCheckResult.Logistic> logistics = new ArrayList<>();
                        try {
                            // getElementsByTagName finds Route elements at any depth, in document
                            // order. No matches gives an empty list, not an error.
                            NodeList routes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                    .parse(inputStream).getElementsByTagName("Route");
                            // Needed only as the outer instance required to create the inner
                            // Logistic objects.
                            GetLogisticCheckResult result = new GetLogisticCheckResult();
                            for (int i = 0; i < routes.getLength(); i++) {
                                Element route = (Element) routes.item(i);
                                GetLogisticCheckResult.Logistic logistic = result.new Logistic();
                                // For a missing attribute, getAttribute returns an empty string,
                                // so no field set here is null.
                                logistic.setStatetime(route.getAttribute("accept_time"));
                                logistic.setNowstate(route.getAttribute("remark"));
                                logistics.add(logistic);
                            }
                        } catch (Exception e) {
                            // Parse failures are rethrown unchecked and reach onError.
                            throw Exceptions.propagate(e);
                        }
                        return logistics;
                    }
                }));
    }

    /**
     * 顺便智能柜路由查询：按运单号(waybillNo)查 EL 智能柜的路由，JSON 请求
     */
    public Observable<ElLockerLogisticsCheckResult> elLockerLogisticsCheck(String number) {
        // The body is a JSON object with a single waybillNo key holding the caller's number.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(Collections.singletonMap("waybillNo", number)));
        return schedule(getApiService().elLockerLogisticsCheck(body));
    }

    public Observable<String> getLogisticsCheckPrefix() {
        // Sends no identity values; the text reply is returned whole.
        return schedule(getApiService().logisticsCheckPrefix().map(TO_STRING));
    }

    public Observable<GetKuaidi100CodeResult> getKuaidi100Code(String expressCompany) {
        // Looks up a code by company name, sending only md5code with it; getLogisticsCheckType
        // works the same way.
        return schedule(getApiService().getKuaidi100Code(md5code(), expressCompany));
    }

    public Observable<GetOutGoodsCompanyCodeResult> getLogisticsCheckType(String expressCompany) {
        return schedule(getApiService().getLogisticsCheckType(md5code(), expressCompany));
    }

    /* ---------------- 合并货物：派送方式 / 站点 ---------------- */

    public Observable<String> getServiceList() {
        // Sends no identity values; the text list is returned whole for the caller to parse.
        return schedule(getApiService().getServiceList().map(TO_STRING));
    }

    public Observable<ServiceEconomicEntityResult> getIntelligentCellList(String area1, String area2, String leijitgw,
                                                                          String chaochang, String chaozhongSingle) {
        // The trailing OrderClassify constant selects the kind of service. This method and the
        // three below differ in endpoint and constant, and the delivery variant also sends gsArea.
        return schedule(getApiService().getIntelligentCellList(md5code(), membernum(), area1, area2, leijitgw, chaochang,
                chaozhongSingle, OrderClassify.znzq));
    }

    public Observable<ServiceEconomicEntityResult> getShunFengSelfHelpSpotOfChinaList(String area1, String area2, String leijitgw,
                                                                                      String chaochang, String chaozhongSingle) {
        return schedule(getApiService().getShunFengSelfHelpSpotOfChina(md5code(), membernum(), area1, area2, leijitgw,
                chaochang, chaozhongSingle, OrderClassify.sfzq));
    }

    public Observable<ServiceEconomicEntityResult> getDeliveryTypeOfChinaList(String area1, String area2, String gsArea,
                                                                              String leijitgw, String chaochang,
                                                                              String chaozhongSingle) {
        // gsArea is sent between area2 and the size figures, matching the service method's order.
        return schedule(getApiService().getDeliveryTypeOfChina(md5code(), membernum(), area1, area2, gsArea, leijitgw,
                chaochang, chaozhongSingle, OrderClassify.ps));
    }

    public Observable<ServiceEconomicEntityResult> getCollaborateSalesroomOfChinaList(String area1, String area2, String leijitgw,
                                                                                      String chaochang, String chaozhongSingle) {
        return schedule(getApiService().getCollaborateSalesroomOfChina(md5code(), membernum(), area1, area2, leijitgw,
                chaochang, chaozhongSingle, OrderClassify.mszq));
    }

    /**
     * 合并货物下单：url 为 OrderClassify 中按订单类型的提交地址，fields 为订单资料
     */
    public Observable<SaveMergeOrderResult> saveMergeOrder(String url, Map<String, String> fields) {
        // The caller's map is changed in place. Identity fields are added, overwriting any entries
        // with the same names, so the map must accept put.
        fields.put("md5code", md5code());
        fields.put("membernum", membernum());
        fields.put("username", username());
        // FieldMap 不接受 null 值，没有的字段作空字符串提交
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (entry.getValue() == null) {
                // Entry.setValue writes through to the map, so a field mapped to null, for example
                // a remark, is sent as an empty value.
                entry.setValue("");
            }
        }
        // The map is sent as form fields to the address the caller passed.
        return schedule(getApiService().saveMergeOrder(url, fields));
    }

    public Observable<GetChineseExpressTypeResult> getChineseExpressType(String province, String leijitgw, String chaochang,
                                                                         String chaozhongSingle, String psorzq) {
        // province goes before membernum here, the order the service method expects.
        return schedule(getApiService().getChineseExpressType(md5code(), province, membernum(), leijitgw, chaochang,
                chaozhongSingle, psorzq));
    }

    public Observable<ServiceEconomicEntityResult> getInternationalShippingType(String country, String leijitgw,
                                                                                String chaochang, String chaozhongSingle) {
        // Sends the destination country together with the size figures.
        return schedule(getApiService().getInternationalShippingType(md5code(), membernum(), country, leijitgw, chaochang,
                chaozhongSingle));
    }

    /**
     * @param jsonStr 合并的快递列表 [{'expressnum':..,'expresscom':..}]
     */
    public Observable<ServiceEconomicEntityResult> getTaiwanShippingType(String area1, String area2, String gsArea,
                                                                         String province, String leijitgw, String chaochang,
                                                                         String chaozhongSingle, String jsonStr) {
        // The JSON string is sent unchanged; nothing here checks that it is valid.
        return schedule(getApiService().getTaiwanShippingType(md5code(), membernum(), area1, area2, gsArea, province,
                leijitgw, chaochang, chaozhongSingle, jsonStr));
    }

    public Observable<StatisticsResult> getStatisticsForChines(String leijitgw, String chaochang, String chaozhongSingle,
                                                               String psorzq) {
        // Sends username but not membernum; the international variant below does the same.
        return schedule(getApiService().getStatisticsForChinesWarehouse(md5code(), username(), leijitgw, chaochang,
                chaozhongSingle, psorzq));
    }

    public Observable<StatisticsResult> getStatisticsForInternational(String leijitgw, String chaochang,
                                                                      String chaozhongSingle, String psorzq) {
        return schedule(getApiService().getStatisticsForInternationalWarehouse(md5code(), username(), leijitgw, chaochang,
                chaozhongSingle, psorzq));
    }

    public Observable<InviteSiteOfStorageCabinetPOJO> getCabinetStorageList(String leijitgw, String area1, String area2,
                                                                            String chaochang, String chaozhongSingle) {
        // Same shape as the domestic lists, but uses the overseas classification constant.
        return schedule(getApiService().getCabinetStorageList(md5code(), username(), leijitgw, area1, area2, chaochang,
                chaozhongSingle, OrderClassify.OUT_SEA_ZNZQ));
    }

    public Observable<InviteSiteOfSFSalesroomPOJO> getShunFengSelfHelpSpotList(String area1, String area2, String leijitgw,
                                                                               String chaochang, String chaozhongSingle) {
        // Uses the overseas self-service spot constant, with areas placed before the size figures.
        return schedule(getApiService().getShunFengSelfHelpSpotList(md5code(), username(), area1, area2, leijitgw,
                chaochang, chaozhongSingle, OrderClassify.OUT_SEA_SFZQ));
    }

    /* ---------------- 合并货物（海外仓） ---------------- */

    public Observable<OverseaSignedExpressParcelPOJO> getSignedExpressForOversea() {
        // Sends the three identity values only.
        return schedule(getApiService().getSignedExpressForOversea(md5code(), username(), membernum()));
    }

    public Observable<InviteSiteOfCollaborateSalesroomPOJO> getCollaborateSalesroomList(String leijitgw, String chaochang,
                                                                                       String chaozhongSingle) {
        // Sends no area, only size figures and the overseas classification constant.
        return schedule(getApiService().getCollaborateSalesroomList(md5code(), username(), leijitgw, chaochang,
                chaozhongSingle, OrderClassify.OUT_SEA_MSZQ));
    }

    /**
     * @param belongs 熱門智能櫃所屬的組，列出同組可暫存的智能櫃
     */
    public Observable<InviteSiteOfInReserveStorageCabinetPOJO> getInReserveCabinetStorageList(String leijitgw, String area1,
                                                                                             String area2, String chaochang,
                                                                                             String chaozhongSingle, String belongs) {
        // The caller's group value is sent just before the fixed classification constant.
        return schedule(getApiService().getInReserveCabinetStorageList(md5code(), username(), leijitgw, area1, area2,
                chaochang, chaozhongSingle, belongs, OrderClassify.OUT_SEA_ZNZQ));
    }

    public Observable<ParticularInviteSiteResultPOJO> getParticularInviteSiteList(String area1, String area2, String gsArea,
                                                                                 String leijitgw, String chaochang,
                                                                                 String chaozhongSingle) {
        // Sends gsArea like the domestic delivery list, but with the overseas constant.
        return schedule(getApiService().getParticularInviteSiteList(md5code(), username(), area1, area2, gsArea, leijitgw,
                chaochang, chaozhongSingle, OrderClassify.OUT_SEA_PS));
    }

    /**
     * @param psorzq OrderClassify.OUT_SEA_SFZQ 或 OUT_SEA_ZNZQ
     */
    public Observable<SelfHelpSpotListByRequirementOverseaResult> getSelfHelpSpotListByRequirementForOversea(
            String leijitgw, String chaochang, String chaozhongSingle, String psorzq) {
        // The classification comes from the caller instead of a fixed constant.
        return schedule(getApiService().getSelfHelpSpotListByRequirementForOversea(md5code(), username(), leijitgw,
                chaochang, chaozhongSingle, psorzq));
    }

    /**
     * @param jsonStr 合并的包裹 [{'expressnum':..,'expressnum_warehouse':..}]
     */
    public Observable<MergeChargeDetailStatementPOJO> getMergeChargeDetailStatement(String psorzq, String exptype,
                                                                                   String jsonStr) {
        // The parcel list and exptype are passed through unchanged after the identity values.
        return schedule(getApiService().getMergeChargeDetailStatement(md5code(), username(), membernum(), psorzq, exptype,
                jsonStr));
    }

    /**
     * 海外仓合并货物下单，fields 为订单资料
     */
    public Observable<SaveMergeOrderResult> saveOverseaMergeOrder(Map<String, String> fields) {
        // Like saveMergeOrder, this fills identity fields into the caller's map, but it does not
        // replace null values, so callers must supply none; Retrofit rejects a null value in a
        // field map.
        fields.put("md5code", md5code());
        fields.put("membernum", membernum());
        fields.put("username", username());
        return schedule(getApiService().saveOverseaMergeOrder(fields));
    }

    public Observable<GetAllCollaborateSiteCoordinateAccordWithConditionResult> getAllCollaborateSiteCoordinateAccordWithCondition(
            String leijitgw, String chaochang, String chaozhongSingle) {
        // Uses the domestic collaborate-salesroom constant with username only.
        return schedule(getApiService().getAllCollaborateSiteCoordinateAccordWithCondition(md5code(), username(), leijitgw,
                chaochang, chaozhongSingle, OrderClassify.mszq));
    }

    public Observable<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult> getAllCollaborateSiteCoordinateAccordWithConditionForOversea(
            String leijitgw, String chaochang, String chaozhongSingle) {
        // The overseas counterpart uses the overseas salesroom constant.
        return schedule(getApiService().getAllCollaborateSiteCoordinateAccordWithConditionForOversea(md5code(), username(),
                leijitgw, chaochang, chaozhongSingle, OrderClassify.OUT_SEA_MSZQ));
    }

    /** 全部合作门市（Gethzms_Title），warehouseType：中国仓 "CN"、海外仓 "OS" */
    public Observable<GetAllCollaborateSiteCoordinateResult> getAllCollaborateSiteCoordinate(String warehouseType) {
        // Sends only md5code and the warehouse type, with no member data.
        return schedule(getApiService().getAllCollaborateSiteCoordinate(md5code(), warehouseType));
    }

    public Observable<CollaborateSiteDetailResult> getCollaborateSiteDetail(String fixCompcode) {
        // Looks up one site by its code, with md5code only.
        return schedule(getApiService().getCollaborateSiteDetail(md5code(), fixCompcode));
    }

    public Observable<CollaborateSiteDetailForOverseaResult> getCollaborateSiteDetailForOversea(String fixCompcode,
                                                                                               String warehouse) {
        // Also sends the warehouse, so the same code can resolve per warehouse.
        return schedule(getApiService().getCollaborateSiteDetailForOversea(md5code(), fixCompcode, warehouse));
    }

    /* ---------------- 订单 / 付款 ---------------- */

    public Observable<OrderData> getPendingPaymentOrderList() {
        // The order list calls here send md5code, username and membernum in that order.
        return schedule(getApiService().getPendingPaymentOrderList(md5code(), username(), membernum()));
    }

    public Observable<Order_finshData> getCompleteOrderList() {
        return schedule(getApiService().getCompleteOrderList(md5code(), username(), membernum()));
    }

    public Observable<OverseaNoFinishOrderDTO> getPendingPaymentOrderListForGlobal() {
        return schedule(getApiService().getPendingPaymentOrderListForGlobal(md5code(), username(), membernum()));
    }

    public Observable<OverseaFinishOrderDTO> getCompleteOrderListForGlobal() {
        return schedule(getApiService().getCompleteOrderListForGlobal(md5code(), username(), membernum()));
    }

    public Observable<NoOrder_customerData> shippingOrderDetail(String webOrderNum) {
        // Sends the order number after the three identity values.
        return schedule(getApiService().shippingOrderDetail(md5code(), username(), membernum(), webOrderNum));
    }

    public Observable<NoOrder_customerData> shippingOrderDetailForGlobal(String webOrderNum) {
        return schedule(getApiService().shippingOrderDetailForGlobal(md5code(), username(), membernum(), webOrderNum));
    }

    public Observable<GetShippingExpressListForGlobalResult> getShippingExpressListForGlobal(String webOrderNum) {
        // These order lookups send md5code, membernum and the order number, without username.
        return schedule(getApiService().getShippingExpressListForGlobal(md5code(), membernum(), webOrderNum));
    }

    public Observable<PayDetailData> getOrderPaymentInformationForGlobal(String webOrderNum) {
        return schedule(getApiService().getOrderPaymentInformationForGlobal(md5code(), membernum(), webOrderNum));
    }

    public Observable<CommonResult> deleteOutGoodsBillForGlobal(String webOrderNum, String webOrderState) {
        // The order state is sent along with the number.
        return schedule(getApiService().deleteOutGoodsBillForGlobal(md5code(), membernum(), webOrderNum, webOrderState));
    }

    public Observable<SavePaymentResult> savePayment(String webOrderNum, String expType, String paymentCash,
                                                     String paymentCoupon, String couponCode, String paymentTb,
                                                     String transactionNum, String onlineType, String currency,
                                                     String preferentialName, String afterPreferentialValue,
                                                     String exchangeRate, String afterPreferentialExRateValue) {
        // md5code is the ninth argument here rather than the first, and all amounts and rates pass
        // as unchanged strings. The order must follow the service method's parameters.
        return schedule(getApiService().savePayment(username(), membernum(), webOrderNum, expType, paymentCash,
                paymentCoupon, couponCode, paymentTb, md5code(), transactionNum, onlineType, currency, preferentialName,
                afterPreferentialValue, exchangeRate, afterPreferentialExRateValue));
    }

    public Observable<OrderUpdateTransactionNumResult> orderUpdateTransactionNum(String webOrderNum, String transactionNum,
                                                                                 String onlineType, String exchangeRate,
                                                                                 String paymentTb,
                                                                                 String afterPreferentialExRateValue) {
        // onlineType is sent before transactionNum, the reverse of this method's parameter order.
        return schedule(getApiService().orderUpdateTransactionNum(md5code(), membernum(), webOrderNum, onlineType,
                transactionNum, exchangeRate, paymentTb, afterPreferentialExRateValue));
    }

    public Observable<NoOrderPayFreightDetailData> getExpressList(String webOrderNum) {
        return schedule(getApiService().getExpressList(md5code(), membernum(), webOrderNum));
    }

    public Observable<PayDetailData> getOrderPaymentInformation(String webOrderNum) {
        return schedule(getApiService().getOrderPaymentInformation(md5code(), membernum(), webOrderNum));
    }

    public Observable<GetMerchantReferenceResult> getMerchantReference(String webOrderNum, String onlineType) {
        // Sends the payment type together with the order number.
        return schedule(getApiService().getMerchantReference(md5code(), membernum(), webOrderNum, onlineType));
    }

    public Observable<OverseaAdvanceOrderDTO> getAdvanceOrderListForGlobal() {
        // Advance orders use all three identity values, while the detail below uses membernum
        // only.
        return schedule(getApiService().getAdvanceOrderListForGlobal(md5code(), username(), membernum()));
    }

    public Observable<OverseaAdvanceOrderCustomerPOJO> advanceOrderDetailForGlobal(String webOrderNum) {
        return schedule(getApiService().advanceOrderDetailForGlobal(md5code(), membernum(), webOrderNum));
    }

    public Observable<ShoppingDetailResult> getShoppingDetail(String shoppingNum) {
        // Looks up a shopping record by its number for the stored member.
        return schedule(getApiService().getShoppingDetail(md5code(), membernum(), shoppingNum));
    }

    /* ---------------- 消息 ---------------- */

    public Observable<SystemMessageResult> getPushMessageList() {
        // Lists messages for the stored member.
        return schedule(getApiService().getPushMessageList(md5code(), membernum()));
    }

    public Observable<CommonResult> signPushMessage(String messageId) {
        // Sends only md5code and the message id, with no member data.
        return schedule(getApiService().signPushMessage(md5code(), messageId));
    }

    public Observable<Newsinfo> getNewsList() {
        return schedule(getApiService().getNewsList(md5code(), membernum()));
    }

    public Observable<SystemMessageResult> getMessageDetail(String messageId, String type, String memberNum) {
        // The member number comes from the caller, not storage, and is sent before messageId and
        // type.
        return schedule(getApiService().getMessageDetail(md5code(), memberNum, messageId, type));
    }

    /* ---------------- 配置 / 帮助 / 说明（XML） ---------------- */

    public Observable<String> customerServiceControl() {
        // The configuration and description endpoints here send no identity values and return
        // their text whole.
        return schedule(getApiService().customerServiceControl().map(TO_STRING));
    }

    public Observable<String> getChinaWarehouseComputeFee() {
        return schedule(getApiService().getChinaWarehouseComputeFee().map(TO_STRING));
    }

    public Observable<String> getComputeVolumeDescription1() {
        return schedule(getApiService().getComputeVolumeDescription1().map(TO_STRING));
    }

    public Observable<InputStream> getHelp() {
        // The help, info and advertisement calls return fully buffered streams, so callers can
        // parse them after the connection has ended.
        return schedule(getApiService().getHelp().map(TO_STREAM));
    }

    public Observable<InputStream> getInfoForChinese() {
        return schedule(getApiService().getInfoForChinese().map(TO_STREAM));
    }

    public Observable<InputStream> getInfoForInternational() {
        return schedule(getApiService().getInfoForInternational().map(TO_STREAM));
    }

    public Observable<InputStream> getAdvertisementUrlForChinese() {
        return schedule(getApiService().getAdvertisementUrlForChinese().map(TO_STREAM));
    }

    public Observable<InputStream> getAdvertisementForInternational() {
        return schedule(getApiService().getAdvertisementForInternational().map(TO_STREAM));
    }
}
