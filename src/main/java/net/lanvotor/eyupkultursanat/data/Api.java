/*
 * Declares the Retrofit endpoints of a remote service, each as a path relative to the base URL the
 * Retrofit instance is built with. Methods that return an rx Observable give a stream that
 * Retrofit's RxJava adapter fills with the decoded body. Methods that return Call are run with
 * execute or enqueue. Each reply body is decoded into the matching class from the model package,
 * whose field names match the JSON keys unless SerializedName maps them. Query values, including
 * int ids, are added to the URL as text.
 */
package net.lanvotor.eyupkultursanat.data;

import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Egitim;
import net.lanvotor.eyupkultursanat.data.model.EgitimKategori;
import net.lanvotor.eyupkultursanat.data.model.EgitimTarihi;
import net.lanvotor.eyupkultursanat.data.model.EgitimYerleri;
import net.lanvotor.eyupkultursanat.data.model.ResponseBannerList;
import net.lanvotor.eyupkultursanat.data.model.ResponseContentList;
import net.lanvotor.eyupkultursanat.data.model.ResponseEducationForm;
import net.lanvotor.eyupkultursanat.data.model.ResponseEgitimDetay;
import net.lanvotor.eyupkultursanat.data.model.ResponseEgitimlerVeEgitmenler;
import net.lanvotor.eyupkultursanat.data.model.ResponseEtkinlikDetay;
import net.lanvotor.eyupkultursanat.data.model.ResponseKategoriler;
import net.lanvotor.eyupkultursanat.data.model.ResponseKisi;
import net.lanvotor.eyupkultursanat.data.model.ResponseMainDate;
import net.lanvotor.eyupkultursanat.data.model.ResponseMekanDetay;
import net.lanvotor.eyupkultursanat.data.model.ResponseMekanListesi;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface Api {
    @GET("GetMainBannerList.ashx")
    Observable<ResponseBannerList> banners();

    @GET("GetMainDateList.ashx")
    Observable<ResponseMainDate> mainDates();

    /**
     * tarih is sent unchanged as the tarih query value, so contentList(x) requests
     * GetMainContentListForDate.ashx?tarih=x, URL-encoded.
     */
    @GET("GetMainContentListForDate.ashx")
    Observable<ResponseContentList> contentList(@Query("tarih") String tarih);

    @GET("GetCategoryList.ashx")
    Observable<ResponseKategoriler> kategoriler();

    /**
     * This uses the same path as the no-argument overload, and the id adds a query, so
     * kategoriler(5) requests GetCategoryList.ashx?id=5.
     */
    @GET("GetCategoryList.ashx")
    Observable<ResponseKategoriler> kategoriler(@Query("id") int id);

    @GET("GetContentListByCategoryID.ashx")
    Observable<ResponseContentList> etkinlikListesi(@Query("id") int id);

    /**
     * This uses the same path as etkinlikListesi but sends no id query.
     */
    @GET("GetContentListByCategoryID.ashx")
    Observable<ResponseContentList> tumEtkinlikler();

    @GET("GetContentDetailByID.ashx")
    Observable<ResponseEtkinlikDetay> etkinlikDetay(@Query("id") int id);

    @GET("GetPlaceListByCategoryID.ashx")
    Observable<ResponseMekanListesi> mekanlar(@Query("id") int id);

    @GET("GetPlaceDetailByID.ashx")
    Observable<ResponseMekanDetay> mekanDetay(@Query("id") int id);

    @GET("GetPlaceDetailByID.ashx")
    Call<List<ResponseMekanDetay>> mekanDetay2(@Query("id") int id);

    @GET("GetPersonDetailByID.ashx")
    Observable<ResponseKisi> kisi(@Query("id") int id);

    @GET("GetTrainerList.ashx")
    Observable<ResponseEgitimlerVeEgitmenler> egitimVeEgitimciler();

    @GET("GetEducationCategoryList.ashx?")
    Call<List<EgitimKategori>> egitimKategori();

    @GET("GetEducationListByCategoryID.ashx")
    Observable<List<Egitim>> egitimList(@Query("id") int id);

    /**
     * This reads the same list as egitimList, returned as a Call instead of an Observable.
     */
    @GET("GetEducationListByCategoryID.ashx?")
    Call<List<Egitim>> egitimList2(@Query("id") int id);

    @GET("GetEducationDetailByID.ashx?")
    Observable<ResponseEgitimDetay> egitimDetay(@Query("id") int id);

    @GET("GetEducationPlaceByEducationID.ashx?")
    Call<List<EgitimYerleri>> egitimYerleri(@Query("id") int id);

    /**
     * Both values go into the query, so egitimTarihi(3, 7) adds id=3&pid=7.
     */
    @GET("GetEducationDateFormByEducationID.ashx?")
    Call<List<EgitimTarihi>> egitimTarihi(@Query("id") int id, @Query("pid") int pid);

    /**
     * Because of FormUrlEncoded, the four Field values travel in the request body as
     * name=…&email=…&gsm=…&id=…, not in the URL.
     */
    @FormUrlEncoded
    @POST("SetEducationForm.ashx")
    Call<ResponseEducationForm> signIn(@Field("name") String name,
                                       @Field("email") String email,
                                       @Field("gsm") String gsm,
                                       @Field("id") int id);
}
