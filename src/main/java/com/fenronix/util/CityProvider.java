/*
 * Loads the province-to-city table from assets/cities.json once in the constructor and answers
 * lookups from memory.
 */
package com.fenronix.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Desc: 省份和城市, 读自 assets/cities.json ({"省份": ["城市", ...], ...})
 */
public class CityProvider {

    private LinkedHashMap<String, List<String>> provinces;

    public CityProvider(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("cities.json"), "UTF-8");
            // Reading into a LinkedHashMap keeps the provinces in file order, so getProvinces
            // lists them as the file does.
            provinces = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, List<String>>>() {
            }.getType());
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable asset fails construction instead of leaving an empty table.
            throw new IllegalStateException("assets/cities.json", e);
        }
    }

    public List<String> getProvinces() {
        // Returns a new list on each call, so callers may change it without touching the map.
        return new ArrayList<>(provinces.keySet());
    }

    public List<String> getCities(String province) {
        // An unknown province gives null. The returned list is the map's own.
        return provinces.get(province);
    }
}
