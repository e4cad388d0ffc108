/*
 * Subclasses Gson's TypeToken so the full Map<String, String> type survives erasure for fromJson
 * in loadProgramList.
 */
package com.telrotra.module.mine.sync;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final FavoriteRepositoryImpl repository;

    StringMapTypeToken(FavoriteRepositoryImpl repository) {
        super();
        this.repository = repository;
    }
}
