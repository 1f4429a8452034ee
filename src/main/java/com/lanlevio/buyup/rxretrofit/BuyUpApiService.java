/*
 * Declares the app's HTTP API as a Retrofit interface, so it holds no state and no logic. Retrofit
 * builds the implementation at run time. Each method returns an RxJava 1 Observable that sends its
 * request only when subscribed and emits the single parsed response. Most methods POST
 * form-encoded fields to a full address written in the annotation, so that address is used instead
 * of the Retrofit base URL. Typed return values need a converter factory on the Retrofit instance,
 * while ResponseBody returns hand the raw bytes to the caller, who must parse the JSON, XML or
 * plain text.
 */
package com.lanlevio.buyup.rxretrofit;

import com.lanlevio.buyup.domain.CollaborateSiteDetailResult;
import com.lanlevio.buyup.domain.EditExpressResult;
import com.lanlevio.buyup.domain.ElLockerLogisticsCheckResult;
import com.lanlevio.buyup.domain.GetMerchantReferenceResult;
import com.lanlevio.buyup.domain.GoodsState;
import com.lanlevio.buyup.domain.GoodsStateForInternational;
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;
import com.lanlevio.buyup.domain.JifenInfo;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap.SelfHelpSpotListByRequirementOverseaResult;
import com.lanlevio.buyup.domain.Newsinfo;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.domain.OverseaSignedExpressParcelPOJO;
import com.lanlevio.buyup.domain.MergeChargeDetailStatementPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfInReserveStorageCabinetPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;
import com.lanlevio.buyup.domain.MergeData;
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
import com.lanlevio.buyup.domain.UpdatePaymentReceivedResult;
import com.lanlevio.buyup.domain.XianjinquanInfo;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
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
import com.lanlevio.buyup.rxretrofit.result.GetHongkongAreaResult;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

import java.util.Map;

public interface BuyUpApiService {

    /**
     * update the transaction number of an order after payment
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_payment_update.ashx")
    Observable<OrderUpdateTransactionNumResult> orderUpdateTransactionNum(@Field("md5code") String md5code,
                                                                          @Field("membernum") String membernum,
                                                                          @Field("webordernum") String webordernum,
                                                                          @Field("payment_online_type") String payment_online_type,
                                                                          @Field("payment_transaction_num") String payment_transaction_num,
                                                                          @Field("payment_exchangerate") String payment_exchangerate,
                                                                          @Field("payment_tb") String payment_tb,
                                                                          @Field("payment_after_preferential_exrate_value") String payment_after_preferential_exrate_value);

    /**
     * create the merchant reference (transaction number) for an online payment
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/payment_transaction_num_create.ashx")
    Observable<GetMerchantReferenceResult> getMerchantReference(@Field("md5code") String md5code,
                                                                @Field("membernum") String membernum,
                                                                @Field("webordernum") String webordernum,
                                                                @Field("payment_online_type") String payment_online_type);

    /**
     * calculate the discounted price for an online payment
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/payment_preferential_Final.ashx")
    Observable<ResponseBody> calculateAlipayDiscountPrice(@Field("md5code") String md5code,
            @Field("membernum") String membernum,
            @Field("webordernum") String webordernum,
            @Field("payment_tb") String payment_tb,
            @Field("payment_online_type") String payment_online_type,
            @Field("payment_preferential_name") String payment_preferential_name);

    /**
     * get the number of discount coupons
     */
    @ResponseFormat
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/coupon_count.ashx")
    Observable<ResponseBody> getDiscountCouponCount(@Field("md5code") String md5code,
                                                    @Field("membernum") String membernum,
                                                    @Field("couponstate") byte couponstate);
    /**
     * get the coupon value and point value
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/get_user_cash_integral.ashx")
    Observable<GetPointsAndCashCouponValueResult> getPointsAndCashCouponValue(@Field("md5code") String md5Code,
                                                                              @Field("membernum") String membernum);
    /**
     * get courier company
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetExpresscomIncoming.ashx")
    Observable<GetExpressCompanyResult> getExpressCompany(@Field("md5code") String md5code,
                                                               @Field("country") String country);

    /**
     * get courier company by express number
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetExpresscom_ByExpressnum.ashx")
    Observable<GetExpressCompanyByExpressNumberResult> getExpressCompanyByExpressNumber(@Field("md5code") String md5code,
                                                                                        @Field("membernum") String membernum,
                                                                                        @Field("username") String username,
                                                                                        @Field("expressnum") String expressnum);

    /**
     * get goods type
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetGoodsType.ashx")
    Observable<GetGoodsTypeResult> getGoodsType(@Field("md5code") String md5code);

    /**
     * get provinces of China
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetProvinceOfCN.ashx")
    Observable<GetProvinceListResult> getProvinceList(@Field("md5code") String md5code);

    /**
     * get city of Hongkong
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetCityOfHK.ashx")
    Observable<GetHongkongAreaResult> getHongkongAreaList(@Field("md5code") String md5code);

    /**
     * get area of Hongkong
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetArea1OfHK.ashx")
    Observable<GetHongkongArea1Result> getHongkongArea1List(@Field("md5code") String md5code,
                                                            @Field("city") String city);

    /**
     * get city of taiwan
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetCityOfTW.ashx")
    Observable<GetTaiwanAreaResult> getTaiwanAreaList(@Field("md5code") String md5code,
                                                      @Field("area_type") String area_type);

    /**
     * add address
     */
    @ResponseFormat("json")
    @POST("https://2000.parcel-hub.example/conaddress_save.ashx")
    @FormUrlEncoded
    Observable<CommonResult> saveAddress(@Field("md5code") String md5code,
                                                  @Field("type_code") String type_code,
                                                  @Field("membernum") String membernum,
                                                  @Field("zipcode") String zipcode,
                                                  @Field("consignee") String consignee,
                                                  @Field("tel") String tel,
                                                  @Field("area1") String area1,
                                                  @Field("area2") String area2,
                                                  @Field("gsarea") String gsarea,
                                                  @Field("province") String province,
                                                  @Field("country") String country,
                                                  @Field("dutytimeremark") String dutytimeremark,
                                                  @Field("street") String street,
                                                  @Field("address") String address);

    /**
     * delete address
     */
    @ResponseFormat("json")
    @POST("https://2000.parcel-hub.example/conaddress_del.ashx")
    @FormUrlEncoded
    Observable<CommonResult> deleteAddress(@Field("md5code") String md5code,
                                                    @Field("membernum") String membernum,
                                                    @Field("itemid") String itemid);

    /**
     * Get address list by classification
     */
    @ResponseFormat("json")
    @POST("https://2000.parcel-hub.example/conaddress_colgeneral_show.ashx")
    @FormUrlEncoded
    Observable<AddressResult> getAddressListByClassification(@Field("md5code") String md5code,
                                                             @Field("membernum") String membernum,
                                                             @Field("country_area") String country_area,
                                                             @Field("arealine") String arealine,
                                                             @Field("area_code") String area_code);

    /**
     * get cn intelligent cell list
     */
    @ResponseFormat("json")
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk.ashx")
    @FormUrlEncoded
    Observable<ServiceEconomicEntityResult> getIntelligentCellList(@Field("md5code") String md5code,
                                                                   @Field("membernum") String membernum,
                                                                   @Field("area1") String area1,
                                                                   @Field("area2") String area2,
                                                                   @Field("leijitgw") String leijitgw,
                                                                   @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                                   @Field("psorzq") String psorzq);

    /**
     * get cn shunfeng self help spot list
     */
    @ResponseFormat("json")
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk.ashx")
    @FormUrlEncoded
    Observable<ServiceEconomicEntityResult> getShunFengSelfHelpSpotOfChina(@Field("md5code") String md5code,
                                                                           @Field("membernum") String membernum,
                                                                           @Field("area1") String area1,
                                                                           @Field("area2") String area2,
                                                                           @Field("leijitgw") String leijitgw,
                                                                           @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                                           @Field("psorzq") String psorzq);

    /**
     * get all express list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_col_show.ashx")
    Observable<MergeData> getAllExpressList(@Field("md5code") String md5code,
                                            @Field("username") String username,
                                            @Field("membernum") String membernum);

    /**
     * get signed express list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_show_atwh.ashx")
    Observable<GoodsState> getSignedExpress(@Field("md5code") String md5code,
                                            @Field("username") String username,
                                            @Field("membernum") String membernum);

    /**
     * get claim express list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_show_notatwh.ashx")
    Observable<GoodsState> getClaimExpress(@Field("md5code") String md5code,
                                           @Field("username") String username,
                                           @Field("membernum") String membernum);

    /**
     * get oversea not signed express list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_show_notatwh_OS.ashx")
    Observable<GoodsStateForInternationalNoSigned> getNoSignedExpressForInternational(@Field("md5code") String md5code,
                                                                                      @Field("username") String username,
                                                                                      @Field("membernum") String membernum);

    /**
     * get oversea signed express list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_show_atwh_OS.ashx")
    Observable<GoodsStateForInternational> getSignedExpressForInternational(@Field("md5code") String md5code,
                                                                            @Field("username") String username,
                                                                            @Field("membernum") String membernum);

    /**
     * save express
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/express_save.ashx")
    Observable<SaveExpressResult> saveExpress(@Field("md5code") String md5code,
                                              @Field("username") String username,
                                              @Field("membernum") String membernum,
                                              @Field("expressnum") String expressnum,
                                              @Field("expresscom") String expresscom,
                                              @Field("goodstype_remark") String goodstype_remark,
                                              @Field("goodstypeqty") String goodstypeqty,
                                              @Field("customer_remark") String customer_remark);

    /**
     * edit express
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/express_modify.ashx")
    Observable<EditExpressResult> editExpress(@Field("md5code") String md5code,
                                              @Field("membernum") String membernum,
                                              @Field("expressnum") String expressnum,
                                              @Field("expresscom") String expresscom,
                                              @Field("goodstype_remark") String goodstype_remark,
                                              @Field("goodstypeqty") String goodstypeqty,
                                              @Field("customer_remark") String customer_remark,
                                              @Field("goodstype") String goodstype);

    /**
     * delete express
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/express_del.ashx")
    Observable<Result> deleteExpress (@Field("md5code") String md5code,
                                      @Field("membernum") String membernum,
                                      @Field("expressnum") String expressnum);

    /**
     * get all collaborate site coordinates
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/Gethzms_Title.ashx")
    Observable<GetAllCollaborateSiteCoordinateResult> getAllCollaborateSiteCoordinate(@Field("md5code") String md5code,
                                                                                      @Field("WarehouseType") String warehouseType);

    /**
     * get collaborate site detail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/Gethzms_Detail_CNwarehouse.ashx")
    Observable<CollaborateSiteDetailResult> getCollaborateSiteDetail(@Field("md5code") String md5code,
                                                                     @Field("fix_compcode") String fix_compcode);

    /**
     * get foreign collaborate site detail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/Gethzms_Detail_Oswarehouse_ByWarehouse.ashx")
    Observable<CollaborateSiteDetailForOverseaResult> getCollaborateSiteDetailForOversea(@Field("md5code") String md5code,
                                                                                         @Field("fix_compcode") String fix_compcode,
                                                                                         @Field("warehouse") String warehouse);

    /**
     * get foreign collaborate site coordinates accord with condition
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk_bymap.ashx")
    Observable<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult> getAllCollaborateSiteCoordinateAccordWithConditionForOversea(@Field("md5code") String md5code,
                                                                                                                                              @Field("username") String username,
                                                                                                                                              @Field("leijitgw") String leijitgw,
                                                                                                                                              @Field("chaochang") String chaochang,
                                                                                                                                              @Field("chaozhong_single") String chaozhong_single,
                                                                                                                                              @Field("psorzq") String psorzq);


    /**
     * get chinese collaborate site coordinates accord with condition
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk_bymap.ashx")
    Observable<GetAllCollaborateSiteCoordinateAccordWithConditionResult> getAllCollaborateSiteCoordinateAccordWithCondition(@Field("md5code") String md5code,
                                                                                                                            @Field("username") String username,
                                                                                                                            @Field("leijitgw") String leijitgw,
                                                                                                                            @Field("chaochang") String chaochang,
                                                                                                                            @Field("chaozhong_single") String chaozhong_single,
                                                                                                                            @Field("psorzq") String psorzq);

    /**
     * get all country list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetCountry_ExceptCN.ashx")
    Observable<GetAllCountryListResult> getAllCountryList(@Field("md5code") String md5code);

    /**
     * get cn collaborate site type
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk.ashx")
    Observable<GetChineseExpressTypeResult> getChineseExpressType(@Field("md5code") String md5code,
                                                                  @Field("area1") String area1,
                                                                  @Field("membernum") String membernum,
                                                                  @Field("leijitgw") String leijitgw,
                                                                  @Field("chaochang") String chaochang,
                                                                  @Field("chaozhong_single") String chaozhong_single,
                                                                  @Field("psorzq") String psorzq);

    /**
     * get overseas storage cabinet list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk.ashx")
    Observable<InviteSiteOfStorageCabinetPOJO> getCabinetStorageList(@Field("md5code") String md5code,
                                                                     @Field("username") String username,
                                                                     @Field("leijitgw") String leijitgw,
                                                                     @Field("area1") String area1,
                                                                     @Field("area2") String area2,
                                                                     @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                                     @Field("psorzq") String psorzq);

    /**
     * get overseas shunfeng self help spot list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk.ashx")
    Observable<InviteSiteOfSFSalesroomPOJO> getShunFengSelfHelpSpotList(@Field("md5code") String md5code,
                                                                        @Field("username") String username,
                                                                        @Field("area1") String area1,
                                                                        @Field("area2") String area2,
                                                                        @Field("leijitgw") String leijitgw,
                                                                        @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                                        @Field("psorzq") String psorzq);

    /**
     * get international shipping collaborate site type
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohw.ashx")
    Observable<ServiceEconomicEntityResult> getInternationalShippingType(@Field("md5code") String md5code,
                                                                         @Field("membernum") String membernum,
                                                                         @Field("country") String country,
                                                                         @Field("leijitgw") String leijitgw,
                                                                         @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single);

    /**
     * get taiwan shipping collaborate site type
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtotw.ashx")
    Observable<ServiceEconomicEntityResult> getTaiwanShippingType(@Field("md5code") String md5code,
                                                                  @Field("membernum") String membernum,
                                                                  @Field("area1") String area1,
                                                                  @Field("area2") String area2,
                                                                  @Field("gsarea") String gsarea,
                                                                  @Field("province") String province,
                                                                  @Field("leijitgw") String leijitgw,
                                                                  @Field("chaochang") String chaochang,
                                                                  @Field("chaozhong_single") String chaozhong_single,
                                                                  @Field("jsonstr") String jsonstr);

    /**
     * login
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/login.ashx")
    Observable<LoginResult> login(@Field("md5code") String md5code,
                                  @Field("username") String username,
                                  @Field("upassword") String upassword);

    /**
     * get transaction not complete order list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_nofinish.ashx")
    Observable<OrderData> getPendingPaymentOrderList(@Field("md5code") String md5code,
                                                     @Field("username") String username,
                                                     @Field("membernum") String membernum);

    /**
     * get complete order list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_finish.ashx")
    Observable<Order_finshData> getCompleteOrderList(@Field("md5code") String md5code,
                                                     @Field("username") String username,
                                                     @Field("membernum") String membernum);

    /**
     * get logistics check
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/gettracert_ziqu.ashx")
    Observable<GetLogisticCheckResult> getLogisticCheck(@Field("md5code") String md5code,
                                                        @Field("outexpressnum") String outexpressnum);

    /**
     * get system config
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/GetSystemSetting.ashx")
    Observable<GetSystemSettingResult> getSystemSetting(@Field("md5code") String md5code,
                                                        @Field("membernum") String membernum);

    /**
     * get the kuaidi100 code of an express company
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/kuaidi100code.ashx")
    Observable<GetKuaidi100CodeResult> getKuaidi100Code(@Field("md5code") String md5code,
                                                                        @Field("expresscom") String expresscom);

    /**
     * get the logistics check type of an outgoing express company
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/kuaidi100code_outexpresscom.ashx")
    Observable<GetOutGoodsCompanyCodeResult> getLogisticsCheckType(@Field("md5code") String md5code,
                                                                   @Field("expresscom") String expresscom);

    /**
     * get pushMessage list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/pushlist_return.ashx")
    Observable<SystemMessageResult> getPushMessageList(@Field("md5code") String md5code,
                                                       @Field("membernum") String membernum);

    /**
     * update pushMessage status
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/pushlist_readed.ashx")
    Observable<CommonResult> signPushMessage(@Field("md5code") String md5code,
                                                    @Field("msgid") String msgid);

    /**
     * get latest news list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/newslist_return.ashx")
    Observable<Newsinfo> getNewsList(@Field("md5code") String md5code,
                                     @Field("membernum") String membernum);

    /**
     * get one message (news or pushMessage) detail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/pushlist_detail.ashx")
    Observable<SystemMessageResult> getMessageDetail(@Field("md5code") String md5code,
                                                     @Field("membernum") String membernum,
                                                     @Field("msgid") String msgid,
                                                     @Field("type") String type);

    /**
     * update brand name
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/register_update_mobile_phone_brand.ashx")
    Observable<UpdateBrandResult> updateBrand(@Field("md5code") String md5code,
                                              @Field("membernum") String membernum,
                                              @Field("mobile_phone_brand") String mobile_phone_brand);

    /**
     * update getui client id
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/register_update_getui_registration_id.ashx")
    Observable<UpdateGetuiClientIdResult> updateGetuiClientId(@Field("md5code") String md5code,
                                             @Field("membernum") String membernum,
                                             @Field("getui_registration_id") String getui_registration_id);
    /**
     * update payment status[weborderstate,payment_online_type]
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_payment_update_status.ashx")
    Observable<UpdatePaymentReceivedResult> updatePaymentStatusCode(@Field("md5code") String md5code,
                                                                    @Field("webordernum") String webordernum,
                                                                    @Field("payment_online_type") String payment_online_type,
                                                                    @Field("weborderstate") String weborderstate);

    /**
     * save payment
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_payment_save.ashx")
    Observable<SavePaymentResult> savePayment(@Field("username") String username,
                                              @Field("membernum") String membernum,
                                              @Field("webordernum") String webordernum,
                                              @Field("exptype") String exptype,
                                              @Field("payment_cash") String payment_cash,
                                              @Field("payment_coupon") String payment_coupon,
                                              @Field("couponcode") String couponcode,
                                              @Field("payment_tb") String payment_tb,
                                              @Field("md5code") String md5code,
                                              @Field("payment_transaction_num") String payment_transaction_num,
                                              @Field("payment_online_type") String payment_online_type,
                                              @Field("payment_currency") String payment_currency,
                                              @Field("payment_preferential_name") String payment_preferential_name,
                                              @Field("payment_after_preferential_value") String payment_after_preferential_value,
                                              @Field("payment_exchangerate") String payment_exchangerate,
                                              @Field("payment_after_preferential_exrate_value") String payment_after_preferential_exrate_value);

    /**
     * get Logistics Check Prefix
     */
    @ResponseFormat("xml")
    @GET("https://www.parcel-hub.example/xmlfiles/logistics_fixed.xml")
    Observable<ResponseBody> logisticsCheckPrefix();


    /**
     * get No Business Zone Words
     */
    @ResponseFormat("xml")
    @GET("https://www.parcel-hub.example/xmlfiles/no_business_zone_words.xml")
    Observable<ResponseBody> noBusinessZoneWords();

    /**
     * whether business or not
     */
    @ResponseFormat("xml")
    @GET("https://www.parcel-hub.example/xmlfiles/ICS_control.xml")
    Observable<ResponseBody> customerServiceControl();

    /**
     * shunfeng logistics check
     */
    @ResponseFormat("xml")
    @FormUrlEncoded
    @POST("https://bsp-oisp.sf-express.com/bsp-oisp/sfexpressService")
    Observable<ResponseBody> shunfengLogisticsCheck(@Field("xml") String xml,
                                                    @Field("verifyCode") String verifyCode);

    @ResponseFormat("xml")
    @GET("https://www.parcel-hub.example/xmlfiles/servicelist2.0.xml")
    Observable<ResponseBody> getServiceList();

    /**
     * get the relation of warehouse code and name
     */
    @ResponseFormat("xml")
    @GET("https://www.parcel-hub.example/xmlfiles/relationofwh_code_and_name.xml")
    Observable<ResponseBody> relationOfWarehouseCode();

    /**
     * get China warehouse compute fee
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/china_warehouse_compute_fee.xml")
    Observable<ResponseBody> getChinaWarehouseComputeFee();

    /**
     * get china warehouse compute size description
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/GoodsSize_changetoVGW_notice.xml")
    Observable<ResponseBody> getComputeVolumeDescription1();
    /**
     * get foreign collaborate site statistic information
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk_Statistics.ashx")
    Observable<StatisticsResult> getStatisticsForInternationalWarehouse(@Field("md5code") String md5code,
                                                              @Field("username") String username,
                                                              @Field("leijitgw") String leijitgw,
                                                              @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                              @Field("psorzq") String psorzq);
    /**
     * get cn collaborate site statistic information
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk_Statistics.ashx")
    Observable<StatisticsResult> getStatisticsForChinesWarehouse(@Field("md5code") String md5code,
                                                              @Field("username") String username,
                                                              @Field("leijitgw") String leijitgw,
                                                              @Field("chaochang") String chaochang,
                               @Field("chaozhong_single") String chaozhong_single,
                                                              @Field("psorzq") String psorzq);

    /**
     * upload android device push token to application server
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/mem_firebasetoken_update.ashx")
    Observable<Result> updateGooglePushToken(@Field("md5code") String md5code,
                                                          @Field("membernum") String membernum,
                                                          @Field("appsystem") String appsystem,
                                                          @Field("googletoken") String googletoken);

    @Multipart
    @ResponseFormat("json")
    @POST("https://dev-tunnel.example/app/user/updateAvatar")
    Observable<UpdateAvatarResult> uploadAvatar(@Part MultipartBody.Part image, @Part("membernum") RequestBody membernum);

    /**
     * Posts a raw RequestBody with no form encoding and no converter, so the caller must serialize
     * the JSON query text into the body before calling. The static header declares the request as
     * JSON. The reply is mapped to ElLockerLogisticsCheckResult by the configured converter. The
     * method takes neither md5code nor membernum, so any identification the remote service needs
     * must be inside the body the caller builds.
     */
    @ResponseFormat("json")
    @Headers({"Content-type:application/json"})
    @POST("https://openapi.eflocker.com/hibox/expressCompany/queryRouteByWaybillNo")
    Observable<ElLockerLogisticsCheckResult> elLockerLogisticsCheck(@Body RequestBody body);

    /**
     * get user information
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/person_data.ashx")
    Observable<PersonalDataResult> personalData(@Field("md5code") String md5code,
                                                @Field("username") String username,
                                                @Field("membernum") String membernum);

    /**
     * save user notification settings
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/person_notice_setting_save.ashx")
    Observable<NotificationSettingResult> notificationSetting(@Field("md5code") String md5code,
                                                              @Field("membernum") String membernum,
                                                              @Field("preferential_notice_email") String preferential_notice_email,
                                                              @Field("important_notice_email") String important_notice_email,
                                                              @Field("destination_exps_arrival_notice_email") String destination_exps_arrival_notice_email,
                                                              @Field("preferential_notice_apppush") String preferential_notice_apppush,
                                                              @Field("important_notice_apppush") String important_notice_apppush,
                                                              @Field("origination_exps_arrival_notice_apppush") String origination_exps_arrival_notice_apppush,
                                                              @Field("destination_exps_arrival_notice_apppush") String destination_exps_arrival_notice_apppush,
                                                              @Field("origination_exps_push_to_account") String origination_exps_push_to_account);

    /**
     * get the host of the shopping server (plain text)
     */
    @ResponseFormat
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/get_shopping_host.ashx")
    Observable<ResponseBody> getShoppingHost(@Field("md5code") String md5code);

    /**
     * register a new member
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/register.ashx")
    Observable<CommonResult> register(@Field("md5code") String md5code,
                                      @Field("username") String username,
                                      @Field("upassword") String upassword,
                                      @Field("tel") String tel,
                                      @Field("nickname") String nickname,
                                      @Field("introducer") String introducer);

    /**
     * change the password of the member (old password required)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/person_password_update.ashx")
    Observable<CommonResult> changePassword(@Field("md5code") String md5code,
                                            @Field("membernum") String membernum,
                                            @Field("oldpassword") String oldpassword,
                                            @Field("newpassword") String newpassword);

    /**
     * send the verification code for retrieving the password to the member's e-mail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/password_retrieve_code.ashx")
    Observable<CommonResult> getRetrievePasswordCode(@Field("md5code") String md5code,
                                                     @Field("username") String username);

    /**
     * set a new password with the verification code
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/password_retrieve_save.ashx")
    Observable<CommonResult> retrievePassword(@Field("md5code") String md5code,
                                              @Field("username") String username,
                                              @Field("verifycode") String verifycode,
                                              @Field("newpassword") String newpassword);

    /**
     * get the point records of the member
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/integral_list.ashx")
    Observable<JifenInfo> getPointsList(@Field("md5code") String md5code,
                                        @Field("membernum") String membernum);

    /**
     * get the cash coupon records of the member
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/cash_list.ashx")
    Observable<XianjinquanInfo> getCashCouponList(@Field("md5code") String md5code,
                                                  @Field("membernum") String membernum);

    /**
     * exchange points for cash coupon
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/integral_exchange_cash.ashx")
    Observable<CommonResult> exchangePointsForCashCoupon(@Field("md5code") String md5code,
                                                         @Field("membernum") String membernum,
                                                         @Field("integral") String integral);

    /**
     * get the discount coupons of the member by state (0 unused, 1 used, 2 expired)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/coupon_list.ashx")
    Observable<Member_youhuiquanInfo> getDiscountCouponList(@Field("md5code") String md5code,
                                                            @Field("membernum") String membernum,
                                                            @Field("couponstate") String couponstate);

    /**
     * get order detail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_detail.ashx")
    Observable<NoOrder_customerData> shippingOrderDetail(@Field("md5code") String md5code,
                                                         @Field("username") String username,
                                                         @Field("membernum") String membernum,
                                                         @Field("webordernum") String webordernum);

    /**
     * get oversea order detail
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_detail_OS.ashx")
    Observable<NoOrder_customerData> shippingOrderDetailForGlobal(@Field("md5code") String md5code,
                                                                  @Field("username") String username,
                                                                  @Field("membernum") String membernum,
                                                                  @Field("webordernum") String webordernum);

    /**
     * get oversea transaction not complete order list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_nofinish_OS.ashx")
    Observable<OverseaNoFinishOrderDTO> getPendingPaymentOrderListForGlobal(@Field("md5code") String md5code,
                                                                            @Field("username") String username,
                                                                            @Field("membernum") String membernum);

    /**
     * get oversea complete order list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_finish_OS.ashx")
    Observable<OverseaFinishOrderDTO> getCompleteOrderListForGlobal(@Field("md5code") String md5code,
                                                                    @Field("username") String username,
                                                                    @Field("membernum") String membernum);

    /**
     * get express list of an oversea order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_expresslist_OS.ashx")
    Observable<GetShippingExpressListForGlobalResult> getShippingExpressListForGlobal(@Field("md5code") String md5code,
                                                                                      @Field("membernum") String membernum,
                                                                                      @Field("webordernum") String webordernum);

    /**
     * get payment information of an oversea order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_payment_detail_OS.ashx")
    Observable<PayDetailData> getOrderPaymentInformationForGlobal(@Field("md5code") String md5code,
                                                                  @Field("membernum") String membernum,
                                                                  @Field("webordernum") String webordernum);

    /**
     * delete an oversea out goods bill (order)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_del_OS.ashx")
    Observable<CommonResult> deleteOutGoodsBillForGlobal(@Field("md5code") String md5code,
                                                         @Field("membernum") String membernum,
                                                         @Field("webordernum") String webordernum,
                                                         @Field("weborderstate") String weborderstate);

    /**
     * get help title list
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/help_title.xml")
    Observable<ResponseBody> getHelp();

    /**
     * get clause and help information (china warehouse)
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/info.xml")
    Observable<ResponseBody> getInfoForChinese();

    /**
     * get clause and help information (oversea warehouse)
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/OS_info.xml")
    Observable<ResponseBody> getInfoForInternational();

    /**
     * get advertisement images (china warehouse)
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/GGCNimages_update.xml")
    Observable<ResponseBody> getAdvertisementUrlForChinese();

    /**
     * get advertisement images (oversea warehouse)
     */
    @ResponseFormat("xml")
    @GET("https://2000.parcel-hub.example/xml/GGOSimages_update.xml")
    Observable<ResponseBody> getAdvertisementForInternational();

    /**
     * get cn delivery express list (派送) for a hong kong address
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk.ashx")
    Observable<ServiceEconomicEntityResult> getDeliveryTypeOfChina(@Field("md5code") String md5code,
                                                                   @Field("membernum") String membernum,
                                                                   @Field("area1") String area1,
                                                                   @Field("area2") String area2,
                                                                   @Field("gsarea") String gsarea,
                                                                   @Field("leijitgw") String leijitgw,
                                                                   @Field("chaochang") String chaochang,
                                                                   @Field("chaozhong_single") String chaozhong_single,
                                                                   @Field("psorzq") String psorzq);

    /**
     * get cn collaborate salesroom list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_CNtohk.ashx")
    Observable<ServiceEconomicEntityResult> getCollaborateSalesroomOfChina(@Field("md5code") String md5code,
                                                                           @Field("membernum") String membernum,
                                                                           @Field("area1") String area1,
                                                                           @Field("area2") String area2,
                                                                           @Field("leijitgw") String leijitgw,
                                                                           @Field("chaochang") String chaochang,
                                                                           @Field("chaozhong_single") String chaozhong_single,
                                                                           @Field("psorzq") String psorzq);

    /**
     * save merge order; the url is one of the order urls of OrderClassify
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST
    Observable<SaveMergeOrderResult> saveMergeOrder(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * get express list of a china warehouse order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_expresslist.ashx")
    Observable<NoOrderPayFreightDetailData> getExpressList(@Field("md5code") String md5code,
                                                           @Field("membernum") String membernum,
                                                           @Field("webordernum") String webordernum);

    /**
     * get payment information of a china warehouse order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_payment_detail.ashx")
    Observable<PayDetailData> getOrderPaymentInformation(@Field("md5code") String md5code,
                                                         @Field("membernum") String membernum,
                                                         @Field("webordernum") String webordernum);

    /**
     * get oversea advance (not yet formal) order list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_advance_OS.ashx")
    Observable<OverseaAdvanceOrderDTO> getAdvanceOrderListForGlobal(@Field("md5code") String md5code,
                                                                   @Field("username") String username,
                                                                   @Field("membernum") String membernum);

    /**
     * get detail of an oversea advance order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/order_detail_advance_OS.ashx")
    Observable<OverseaAdvanceOrderCustomerPOJO> advanceOrderDetailForGlobal(@Field("md5code") String md5code,
                                                                            @Field("membernum") String membernum,
                                                                            @Field("webordernum") String webordernum);

    /**
     * get goods of a shopping (purchase) order
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/shopping_order_detail.ashx")
    Observable<ShoppingDetailResult> getShoppingDetail(@Field("md5code") String md5code,
                                                       @Field("membernum") String membernum,
                                                       @Field("shopping_ordernum") String shopping_ordernum);

    /**
     * get signed express parcels of the oversea warehouse (海外倉已簽收、空運中、已到港的包裹)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/expresslist_show_atwh_OS.ashx")
    Observable<OverseaSignedExpressParcelPOJO> getSignedExpressForOversea(@Field("md5code") String md5code,
                                                                          @Field("username") String username,
                                                                          @Field("membernum") String membernum);

    /**
     * get oversea collaborate salesroom list
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk.ashx")
    Observable<InviteSiteOfCollaborateSalesroomPOJO> getCollaborateSalesroomList(@Field("md5code") String md5code,
                                                                                 @Field("username") String username,
                                                                                 @Field("leijitgw") String leijitgw,
                                                                                 @Field("chaochang") String chaochang,
                                                                                 @Field("chaozhong_single") String chaozhong_single,
                                                                                 @Field("psorzq") String psorzq);

    /**
     * get the in reserve storage cabinets of a hot cabinet's group (belongs)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk.ashx")
    Observable<InviteSiteOfInReserveStorageCabinetPOJO> getInReserveCabinetStorageList(@Field("md5code") String md5code,
                                                                                       @Field("username") String username,
                                                                                       @Field("leijitgw") String leijitgw,
                                                                                       @Field("area1") String area1,
                                                                                       @Field("area2") String area2,
                                                                                       @Field("chaochang") String chaochang,
                                                                                       @Field("chaozhong_single") String chaozhong_single,
                                                                                       @Field("belongs") String belongs,
                                                                                       @Field("psorzq") String psorzq);

    /**
     * get oversea delivery express list (派送) for an address
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk.ashx")
    Observable<ParticularInviteSiteResultPOJO> getParticularInviteSiteList(@Field("md5code") String md5code,
                                                                           @Field("username") String username,
                                                                           @Field("area1") String area1,
                                                                           @Field("area2") String area2,
                                                                           @Field("gsarea") String gsarea,
                                                                           @Field("leijitgw") String leijitgw,
                                                                           @Field("chaochang") String chaochang,
                                                                           @Field("chaozhong_single") String chaozhong_single,
                                                                           @Field("psorzq") String psorzq);

    /**
     * get oversea self help spots (SF salesroom / storage cabinet) with coordinate for the map
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/collecttype_OStohk_bymap.ashx")
    Observable<SelfHelpSpotListByRequirementOverseaResult> getSelfHelpSpotListByRequirementForOversea(@Field("md5code") String md5code,
                                                                                                      @Field("username") String username,
                                                                                                      @Field("leijitgw") String leijitgw,
                                                                                                      @Field("chaochang") String chaochang,
                                                                                                      @Field("chaozhong_single") String chaozhong_single,
                                                                                                      @Field("psorzq") String psorzq);

    /**
     * get the charge detail statement of the parcels to merge (oversea warehouse)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/merge_chargedetail_OS.ashx")
    Observable<MergeChargeDetailStatementPOJO> getMergeChargeDetailStatement(@Field("md5code") String md5code,
                                                                             @Field("username") String username,
                                                                             @Field("membernum") String membernum,
                                                                             @Field("psorzq") String psorzq,
                                                                             @Field("exptype") String exptype,
                                                                             @Field("jsonstr") String jsonstr);

    /**
     * save oversea merge order (智能櫃、順豐、合作門市自取或派送)
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("https://2000.parcel-hub.example/ordersave_OStohk.ashx")
    Observable<SaveMergeOrderResult> saveOverseaMergeOrder(@FieldMap Map<String, String> fields);
}
