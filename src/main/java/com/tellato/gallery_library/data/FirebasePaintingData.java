package com.tellato.gallery_library.data;

/**
 * A painting as the gallery shows it, filled by Gson from the fetched JSON.
 */
public class FirebasePaintingData {
    public String title;
    public String painter;
    public String imageUrl;
}
