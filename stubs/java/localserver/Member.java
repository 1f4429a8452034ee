/*
 * Stores a member's string fields, reading absent keys as empty, and an avatar defaulting to
 * image/png.
 */
package localserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local stand-in server: one member's stored state.
 * 字段名与 stubs/data/members.txt 中的键相同（多数就是 app 结果类的字段名），值都是字符串；
 * 头像的字节另存。
 */
public final class Member {

    private final Map<String, String> fields = new ConcurrentHashMap<>();
    private volatile byte[] avatar;
    private volatile String avatarType;

    Member(Map<String, String> record) {
        fields.putAll(record);
    }

    /** 字段值，没有时为 "" */
    public String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    public void put(String key, String value) {
        fields.put(key, value == null ? "" : value);
    }

    /** 上传的头像，没有为 null */
    public byte[] avatar() {
        return avatar;
    }

    public String avatarType() {
        return avatarType;
    }

    void setAvatar(byte[] bytes, String contentType) {
        avatarType = contentType == null ? "image/png" : contentType;
        avatar = bytes;
    }
}
