// Stand-in for the customer-service chat SDK's JSON helper: null-safe parsing and reading, and populate(), which
// fills an object's @JsonField fields from a JSON object (numbers, strings, booleans, JSON values, nested JsonBean /
// JsonModel objects and lists of them). Fields whose key is missing or null keep their value.
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    public static JSONObject parse(String json) {
        return parseObject(json);
    }

    public static JSONObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "parse object failed", e);
            return null;
        }
    }

    public static JSONArray parseArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "parse array failed", e);
            return null;
        }
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /** 缺失时为 "" */
    public static String optString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    /** 缺失或 null 时为 null */
    public static String optText(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.optString(key);
    }

    public static int optInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key);
    }

    public static boolean getBoolean(JSONObject object, String key) {
        return object != null && object.optBoolean(key);
    }

    public static void populate(Object target, JSONObject json) {
        if (target == null || json == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonField annotation = field.getAnnotation(JsonField.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())
                        || !json.has(annotation.value()) || json.isNull(annotation.value())) {
                    continue;
                }
                try {
                    Object value = convert(json.opt(annotation.value()), field.getType(), field.getGenericType());
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(target, value);
                    }
                } catch (Exception e) {
                    AbsUnicornLog.e(TAG, "populate " + annotation.value() + " failed", e);
                }
            }
        }
    }

    private static Object convert(Object value, Class<?> type, Type genericType) throws Exception {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString());
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            double d = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
            return type == float.class || type == Float.class ? (Object) (float) d : (Object) d;
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
        }
        if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : parseObject(value.toString());
        }
        if (type == JSONArray.class) {
            return value instanceof JSONArray ? value : parseArray(value.toString());
        }
        if (List.class.isAssignableFrom(type)) {
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : parseArray(value.toString());
            if (array == null) {
                return null;
            }
            Type itemType = genericType instanceof ParameterizedType
                    ? ((ParameterizedType) genericType).getActualTypeArguments()[0] : Object.class;
            Class<?> itemClass = itemType instanceof Class ? (Class<?>) itemType
                    : itemType instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) itemType).getRawType() : Object.class;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                Object item = array.isNull(i) ? null : array.opt(i);
                list.add(item == null || itemClass == Object.class ? item : convert(item, itemClass, itemType));
            }
            return list;
        }
        // 嵌套对象: JsonBean / JsonModel 等, 取其 @JsonField 字段
        JSONObject object = value instanceof JSONObject ? (JSONObject) value : parseObject(value.toString());
        if (object == null) {
            return null;
        }
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        populate(bean, object);
        return bean;
    }
}
