/*
 * Builds a Retrofit client for FireBaseLogicService with Gson conversion, then fetches the
 * paintings from the first argument's address and a single value from the second. Both calls are
 * synchronous, and each prints its HTTP status and, when the call succeeds, the parsed data.
 */
package com.tellato.gallery_library.example;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;
import com.tellato.gallery_library.service.FireBaseLogicService;

import okhttp3.HttpUrl;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the paintings and the single value from the two addresses given and prints them.
 */
public class GalleryExample {

    public static void main(String[] args) throws Exception {
        // Retrofit needs a base URL; resolving "/" against the first address keeps its scheme and
        // host with a root path.
        FireBaseLogicService service = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(args[0]).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FireBaseLogicService.class);

        // execute blocks until the response arrives, and a non-2xx status still returns a Response
        // rather than throwing.
        Response<FirebasePaintingData[]> paintings = service.getPaintings(args[0]).execute();
        System.out.println("paintings: HTTP " + paintings.code());
        if (paintings.isSuccessful()) {
            // body() holds the parsed array only for a successful response, so it is read only
            // inside this check.
            for (FirebasePaintingData painting : paintings.body()) {
                System.out.println(painting.title + " by " + painting.painter + ": " + painting.imageUrl);
            }
        }
        Response<SingleValueData> value = service.getSingleValue(args[1]).execute();
        // An unsuccessful response has no parsed body, so its value is printed only on success.
        System.out.println("value: HTTP " + value.code() + (value.isSuccessful() ? ", " + value.body().value : ""));
    }
}
