// Stand-in for com.baidu.mapapi.search.poi.PoiSearch of the Baidu map SDK (not served): searches the
// small place list places.json (a class-path resource beside this class, from stubs/resources) and
// answers the listener on the main thread, as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** A place matches when it is in the city and its name or address holds the keyword (or the keyword its name). */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (option.city != null && option.keyword != null
                    && (option.city.contains(place.city) || place.city.contains(option.city))
                    && (place.name.contains(option.keyword) || place.address.contains(option.keyword)
                    || option.keyword.contains(place.name))) {
                found.add(place);
            }
        }
        int from = option.pageNum * PAGE_CAPACITY;
        final PoiResult result = from < found.size()
                ? new PoiResult(ERRORNO.NO_ERROR, found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY)))
                : new PoiResult(ERRORNO.RESULT_NOT_FOUND, null);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo place : places()) {
            if (place.uid.equals(option.uid)) {
                error = ERRORNO.NO_ERROR;
            }
        }
        // Only the error code is set here, none of the place's fields that the SDK's detail result
        // carries.
        final PoiDetailResult result = new PoiDetailResult(error);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /** No more answers after this. */
    public void destroy() {
        listener = null;
    }

    private static List<PoiInfo> places() {
        try (Reader reader = new InputStreamReader(PoiSearch.class.getResourceAsStream("places.json"),
                StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(reader, PoiInfo[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
