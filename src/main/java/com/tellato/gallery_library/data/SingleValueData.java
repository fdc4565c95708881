package com.tellato.gallery_library.data;

/**
 * A single value, filled by Gson from the fetched JSON.
 */
public class SingleValueData {
    public String value;
}
