/*
 * Retrofit service with two GET calls that take their full URL at call time through @Url, mapping
 * the response to painting records or one value.
 */
package com.tellato.gallery_library.service;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import retrofit2.http.GET;
import retrofit2.http.Url;

import retrofit2.Call;

public interface FireBaseLogicService {

    @GET
    Call<FirebasePaintingData[]> getPaintings(
            @Url String url);

    @GET
    Call<SingleValueData> getSingleValue(
            @Url String url);
}
