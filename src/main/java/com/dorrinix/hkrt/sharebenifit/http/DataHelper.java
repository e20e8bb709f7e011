/*
 * Retrofit interface to the server. Each method POSTs its request object as a JSON body to a path
 * relative to base_url and returns a Flowable that emits the parsed reply. No request is sent
 * until the Flowable is subscribed, and the token and versionCode headers come from the client
 * that HttpModule builds.
 */
package com.dorrinix.hkrt.sharebenifit.http;

import com.dorrinix.hkrt.sharebenifit.bean.BankInfoBean;
import com.dorrinix.hkrt.sharebenifit.bean.BankRecogBean;
import com.dorrinix.hkrt.sharebenifit.bean.EmptyBean;
import com.dorrinix.hkrt.sharebenifit.bean.FourBean;
import com.dorrinix.hkrt.sharebenifit.bean.HomeBean;
import com.dorrinix.hkrt.sharebenifit.bean.HttpResult;
import com.dorrinix.hkrt.sharebenifit.bean.JieSuanBean;
import com.dorrinix.hkrt.sharebenifit.bean.MyAdListBean;
import com.dorrinix.hkrt.sharebenifit.bean.NoDataBean;
import com.dorrinix.hkrt.sharebenifit.bean.RateBean;
import com.dorrinix.hkrt.sharebenifit.bean.RsaBean;
import com.dorrinix.hkrt.sharebenifit.bean.SSBean;
import com.dorrinix.hkrt.sharebenifit.bean.SendCodeBean;
import com.dorrinix.hkrt.sharebenifit.bean.UpGradeBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiSmsBean;
import com.dorrinix.hkrt.sharebenifit.bean.VerifyDoubleBean;
import com.dorrinix.hkrt.sharebenifit.req.AddBankReq;
import com.dorrinix.hkrt.sharebenifit.req.Base64Req;
import com.dorrinix.hkrt.sharebenifit.req.BankInfoReq;
import com.dorrinix.hkrt.sharebenifit.req.InfoReq;
import com.dorrinix.hkrt.sharebenifit.req.LoginReq;
import com.dorrinix.hkrt.sharebenifit.req.NewBindCardReq;
import com.dorrinix.hkrt.sharebenifit.req.RateReq;
import com.dorrinix.hkrt.sharebenifit.req.SendCodeReq;
import com.dorrinix.hkrt.sharebenifit.req.ShopNoPageReq;
import com.dorrinix.hkrt.sharebenifit.req.ShopNoReq;
import com.dorrinix.hkrt.sharebenifit.req.UpGradeReq;
import com.dorrinix.hkrt.sharebenifit.req.UpSettleReq;
import com.dorrinix.hkrt.sharebenifit.req.ValiSmsReq;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's calls. Beans that carry code and msg themselves go through MyRxUtils.handResult;
 * HttpResult replies, whose payload sits in data, through handStringResult.
 */
public interface DataHelper {

    /**
     * The data is the token; AppTests.login saves it under "token" with SPUtils, where
     * HttpModule's interceptor reads it for later calls.
     */
    @POST("api/login")
    Flowable<HttpResult<String>> login(@Body LoginReq req);

    @POST("api/bankInfo")
    Flowable<BankInfoBean> bankInfo(@Body BankInfoReq req);

    @POST("api/getInfo")
    Flowable<FourBean> getInfo(@Body InfoReq req);

    @POST("api/sendPhoneCode")
    Flowable<SendCodeBean> sendPhoneCode(@Body SendCodeReq req);

    @POST("api/valiSmsCode")
    Flowable<ValiSmsBean> valiSmsCode(@Body ValiSmsReq req);

    @POST("api/addBank")
    Flowable<NoDataBean> addBank(@Body AddBankReq req);

    /**
     * Sends no body, so the headers are the only data this request carries.
     */
    @POST("api/vali")
    Flowable<ValiBean> vali();

    /**
     * Uses SendCodeBean as its reply type, the same as sendPhoneCode.
     */
    @POST("api/bindCard")
    Flowable<SendCodeBean> bindCard(@Body NewBindCardReq req);

    @POST("api/home")
    Flowable<HomeBean> home(@Body InfoReq req);

    /**
     * InfoReq has no fields, so Gson sends it as an empty JSON object.
     */
    @POST("api/adList")
    Flowable<HttpResult<List<MyAdListBean>>> adList(@Body InfoReq req);

    @POST("api/upGrade")
    Flowable<UpGradeBean> upGrade(@Body UpGradeReq req);

    @POST("api/shareImgs")
    Flowable<HttpResult<List<String>>> shareImgs(@Body InfoReq req);

    @POST("api/settle")
    Flowable<HttpResult<JieSuanBean>> settle(@Body ShopNoReq req);

    @POST("api/rate")
    Flowable<HttpResult<RateBean>> rate(@Body ShopNoReq req);

    /**
     * A paged call: ShopNoPageReq carries page, pageSize and shopNo, and the data is a list of
     * SSBean, the same type the last three calls take as their body.
     */
    @POST("api/ss")
    Flowable<HttpResult<List<SSBean>>> ss(@Body ShopNoPageReq req);

    @POST("api/upSettle")
    Flowable<EmptyBean> upSettle(@Body UpSettleReq req);

    /**
     * The photo travels as Base64 text inside the JSON, which makes the body about four thirds the
     * size of the image bytes.
     */
    @POST("api/bankCard")
    Flowable<HttpResult<BankRecogBean>> bankCard(@Body Base64Req req);

    @POST("api/getRsa")
    Flowable<HttpResult<RsaBean>> getRsa(@Body InfoReq req);

    /**
     * RateReq's fields are Strings, so the rates go out as JSON strings, not as numbers.
     */
    @POST("api/upRate")
    Flowable<EmptyBean> upRate(@Body RateReq req);

    /**
     * Takes an SSBean body, the same type ss returns in its list, so a listed entry can be sent
     * back without conversion.
     */
    @POST("api/addbindTermVerifyDoubleRecording")
    Flowable<HttpResult<VerifyDoubleBean>> addbindTermVerifyDoubleRecording(@Body SSBean req);

    @POST("api/getVerifyDoubleRecording")
    Flowable<EmptyBean> getVerifyDoubleRecording(@Body SSBean req);

    @POST("api/addTerm")
    Flowable<EmptyBean> addTerm(@Body SSBean req);
}
