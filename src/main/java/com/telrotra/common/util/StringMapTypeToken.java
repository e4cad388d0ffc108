/*
 * Captures Map<String, String> as a runtime Type for Gson parsing.
 */
package com.telrotra.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
