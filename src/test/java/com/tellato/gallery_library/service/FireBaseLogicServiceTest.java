/*
 * Checks that the Retrofit service maps a JSON array of paintings and a single-value object from a
 * local mock server, and that a 500 reply comes back as an unsuccessful Response rather than an
 * exception. The server hands out queued replies one per request in order, so the three calls must
 * run in the order the replies were enqueued.
 */
package com.tellato.gallery_library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FireBaseLogicServiceTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void bothCallsParseAndAServerErrorIsAnUnsuccessfulResponse() throws Exception {
        // Gson fills the data classes' fields by matching JSON keys to field names.
        FireBaseLogicService service = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FireBaseLogicService.class);
        server.enqueue(new MockResponse().setBody("[{\"title\":\"Harbour\",\"painter\":\"A. Painter\",\"imageUrl\":\"http://images/1.jpg\"},"
                + "{\"title\":\"Field\",\"painter\":\"B. Painter\",\"imageUrl\":\"http://images/2.jpg\"},"
                + "{\"title\":\"Sea\",\"painter\":\"C. Painter\",\"imageUrl\":\"http://images/3.jpg\"}]"));
        server.enqueue(new MockResponse().setBody("{\"value\":\"7\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));

        FirebasePaintingData[] paintings = service.getPaintings(server.url("/paintings.json").toString()).execute().body();
        assertEquals(3, paintings.length);
        assertEquals("Field", paintings[1].title);
        assertEquals("B. Painter", paintings[1].painter);
        assertEquals("http://images/3.jpg", paintings[2].imageUrl);
        // takeRequest yields recorded requests in arrival order, so this one belongs to the first
        // call.
        assertEquals("/paintings.json", server.takeRequest().getPath());

        SingleValueData value = service.getSingleValue(server.url("/value.json").toString()).execute().body();
        assertEquals("7", value.value);
        assertEquals("/value.json", server.takeRequest().getPath());

        // Keeping the whole Response instead of the body lets the test read the status.
        Response<FirebasePaintingData[]> failed = service.getPaintings(server.url("/paintings.json").toString()).execute();
        assertFalse(failed.isSuccessful());
        assertEquals(500, failed.code());
    }
}
