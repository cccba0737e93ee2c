// Stand-in for the field accessor interface that Realm's annotation processor generates for CallTask.
package io.realm;

/**
 * Stored fields of a call task.
 */
public interface com_uu1_lfotb_wlr_bean_CallTaskRealmProxyInterface {
    String realmGet$avatarPath();

    int realmGet$callType();

    long realmGet$createTime();

    int realmGet$customAvatar();

    boolean realmGet$isRandom();

    boolean realmGet$isRepeat();

    String realmGet$name();

    String realmGet$number();

    void realmSet$avatarPath(String avatarPath);

    void realmSet$callType(int callType);

    void realmSet$createTime(long createTime);

    void realmSet$customAvatar(int customAvatar);

    void realmSet$isRandom(boolean isRandom);

    void realmSet$isRepeat(boolean isRepeat);

    void realmSet$name(String name);

    void realmSet$number(String number);
}
