/*
 * Call record that is stored in Realm and passed between components as a Parcelable. Fields are
 * read and written through realmGet$/realmSet$ methods, which a Realm-managed proxy subclass
 * overrides to reach the database, while isNew is read and written directly. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with the same types, or every
 * later value is read from the wrong place.
 */
package com.uu1.lfotb.wlr.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_uu1_lfotb_wlr_bean_CallTaskRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CallTask extends RealmObject implements Parcelable, com_uu1_lfotb_wlr_bean_CallTaskRealmProxyInterface {
    /**
     * Used by Parcel and Bundle to rebuild instances, always through the Parcel constructor.
     */
    public static final Parcelable.Creator<CallTask> CREATOR = new Parcelable.Creator<CallTask>() {
        @Override
        public CallTask createFromParcel(Parcel parcel) {
            return new CallTask(parcel);
        }

        @Override
        public CallTask[] newArray(int size) {
            return new CallTask[size];
        }
    };
    public long createTime;//创建时间
    public int callType;
    public String name;//通讯录姓名
    public String number;//电话号码
    public String avatarPath;//头像路径
    public int customAvatar;
    public boolean isRandom;
    public boolean isRepeat;
    /**
     * Unlike the other fields, isNew has no realmGet$/realmSet$ pair, so the parcel code reads and
     * writes the field directly.
     */
    public boolean isNew;

    /**
     * Realm needs this no-argument constructor to build objects and proxies.
     */
    public CallTask() {
        // a Realm proxy subclass needs its object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here is createTime, callType, name, number, avatarPath, customAvatar,
        // isRandom, isRepeat, isNew; each boolean takes one byte, 1 for true and 0 for false.
        parcel.writeLong(realmGet$createTime());
        parcel.writeInt(realmGet$callType());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$number());
        parcel.writeString(realmGet$avatarPath());
        parcel.writeInt(realmGet$customAvatar());
        parcel.writeByte(realmGet$isRandom() ? (byte) 1 : (byte) 0);
        parcel.writeByte(realmGet$isRepeat() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isNew ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, after the same proxy context setup as
     * the no-argument constructor.
     */
    public CallTask(Parcel parcel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$createTime(parcel.readLong());
        realmSet$callType(parcel.readInt());
        realmSet$name(parcel.readString());
        realmSet$number(parcel.readString());
        realmSet$avatarPath(parcel.readString());
        realmSet$customAvatar(parcel.readInt());
        // Any nonzero byte reads as true.
        realmSet$isRandom(parcel.readByte() != 0);
        realmSet$isRepeat(parcel.readByte() != 0);
        isNew = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * On a plain object these accessors just return or set the fields; a managed proxy overrides
     * them.
     */
    @Override
    public String realmGet$avatarPath() {
        return avatarPath;
    }

    @Override
    public int realmGet$callType() {
        return callType;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$customAvatar() {
        return customAvatar;
    }

    @Override
    public boolean realmGet$isRandom() {
        return isRandom;
    }

    @Override
    public boolean realmGet$isRepeat() {
        return isRepeat;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$avatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public void realmSet$callType(int callType) {
        this.callType = callType;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$customAvatar(int customAvatar) {
        this.customAvatar = customAvatar;
    }

    @Override
    public void realmSet$isRandom(boolean isRandom) {
        this.isRandom = isRandom;
    }

    @Override
    public void realmSet$isRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }
}
