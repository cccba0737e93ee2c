// Stand-in for the Realm-generated field accessor interface of CallTask, named g.b.c0.
package g.b;

/**
 * Stored fields of a call task.
 */
public interface c0 {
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
