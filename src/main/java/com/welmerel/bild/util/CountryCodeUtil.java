/*
 * parse is the single synchronized step that fills the three cached lists. preloadDatas runs it on
 * a new thread and loadDatas runs it on the caller's thread, so whichever comes second waits and
 * then finds the cache full. Results go only to the one callback set through configResult.
 */
package com.welmerel.bild.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.bild.model.entity.CountryCodeEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the country calling codes from assets/country_code.json (a list of
 * {"countryName", "countryCode", "firstChar"}), sorted by index letter. The parsed list is kept,
 * so screens opened after preloadDatas get it without reading the file again.
 */
public class CountryCodeUtil {

    private static final String ASSET_NAME = "country_code.json";

    /**
     * Receives the index letters in order, the sorted entries, and for each letter the position
     * of its first entry (headerIndexes.get(i) belongs to indexs.get(i)).
     */
    public interface LoadedDatasCall {
        void loadedDatas(ArrayList<String> indexs, ArrayList<CountryCodeEntity> datas, ArrayList<Integer> headerIndexes);
    }

    private static CountryCodeUtil instance;

    /**
     * Single slot: a later configResult replaces the earlier callback, and with null loadDatas
     * only parses.
     */
    private LoadedDatasCall loadedDatasCall;
    private ArrayList<CountryCodeEntity> datas;
    private ArrayList<String> indexs;
    private ArrayList<Integer> headerIndexes;

    public static CountryCodeUtil getInstance() {
        if (instance == null) {
            synchronized (CountryCodeUtil.class) {
                if (instance == null) {
                    instance = new CountryCodeUtil();
                }
            }
        }
        return instance;
    }

    private CountryCodeUtil() {
    }

    public void configResult(LoadedDatasCall call) {
        this.loadedDatasCall = call;
    }

    /**
     * Parses the list on a background thread so the picker opens without waiting.
     */
    public void preloadDatas(Activity activity) {
        // Skips starting the thread once the list is cached, or when there is no activity.
        if (datas != null || activity == null) {
            return;
        }
        // The application context is used so the thread does not hold on to the activity.
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                parse(context);
            }
        }).start();
    }

    /**
     * Blocking: parses the list if needed, then hands it to the registered callback on the
     * calling thread. Call it off the main thread.
     */
    public void loadDatas(Context context) {
        parse(context);
        LoadedDatasCall call = loadedDatasCall;
        if (call != null) {
            // Copies are handed out, so a receiver can change its lists without touching the
            // cache.
            call.loadedDatas(new ArrayList<>(indexs), new ArrayList<>(datas), new ArrayList<>(headerIndexes));
        }
    }

    private synchronized void parse(Context context) {
        // Parsed once per process; a failed read is cached as an empty list and not retried.
        if (datas != null) {
            return;
        }
        ArrayList<CountryCodeEntity> list = null;
        try {
            list = new Gson().fromJson(Util.getJsonString(context, ASSET_NAME),
                    new TypeToken<ArrayList<CountryCodeEntity>>() {
                    }.getType());
        } catch (Exception e) {
            LogUtil.e("CountryCodeUtil", "country list unreadable: " + e);
        }
        // A missing or unreadable file leaves an empty list, with no letters and no headers.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Stable sort: entries keep the file order inside one letter.
        Collections.sort(list, (a, b) -> letterOf(a).compareTo(letterOf(b)));
        ArrayList<String> letters = new ArrayList<>();
        ArrayList<Integer> headers = new ArrayList<>();
        // One pass over the sorted list records each change of letter; letters A, A, B, C, C give
        // indexs A, B, C and headers 0, 2, 3.
        for (int i = 0; i < list.size(); i++) {
            String letter = letterOf(list.get(i));
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                headers.add(i);
            }
        }
        indexs = letters;
        headerIndexes = headers;
        // Assigned last, because datas != null is the test for being done and the other two lists
        // must already be set.
        datas = list;
    }

    private static String letterOf(CountryCodeEntity entity) {
        String letter = entity.getFirstChar();
        // Null or empty becomes "#", which sorts before A; otherwise the first character is
        // upper-cased, so "c" and "C" share one section.
        return letter == null || letter.isEmpty() ? "#" : letter.substring(0, 1).toUpperCase();
    }
}
