// Stand-in for Realm (its native store can't load on the JVM): an in-memory object store kept as JSON in the app's files dir.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The object store. Stored ("managed") objects are the instances in {@link #objects}: setters on
 * them change the store, and commit writes the whole store to its file. A class's stored fields
 * are the X of its realmGet$X / realmSet$X method pairs.
 */
public class Realm {
    public static final String FILE_NAME = "default.realm.json";
    private static Realm instance;

    public final File file;
    public final List<Object> objects = new ArrayList<>();

    public Realm(File file) {
        this.file = file;
    }

    /**
     * Runs inside a transaction: between begin and commit.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Replaces the default store with the one saved in the app's files dir (empty if none).
     */
    public static void init(Context context) {
        Realm store = new Realm(new File(context.getApplicationContext().getFilesDir(), FILE_NAME));
        store.read();
        instance = store;
    }

    /**
     * The default store.
     */
    public static Realm getDefaultInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the store");
        }
        return instance;
    }

    /**
     * A query over the stored objects of this class.
     */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Begins a transaction. Changes go straight to the stored objects; commitTransaction saves them.
     */
    public void beginTransaction() {
    }

    /**
     * Commits the transaction: writes the store to its file.
     */
    public void commitTransaction() {
        write();
    }

    /**
     * Runs the transaction between begin and commit.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Creates a new stored object of this class.
     */
    public <E> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        objects.add(object);
        return object;
    }

    /**
     * Detached copies of these objects.
     */
    public <E> List<E> copyFromRealm(Iterable<E> stored) {
        List<E> copies = new ArrayList<>();
        for (E object : stored) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    /**
     * A detached copy of the object: a new instance with the same stored fields.
     */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        E copy = (E) newInstance(object.getClass());
        for (String field : fieldNames(object.getClass())) {
            set(copy, field, get(object, field));
        }
        return copy;
    }

    /**
     * The stored objects of exactly this class, in the order they were added.
     */
    @SuppressWarnings("unchecked")
    public <E> List<E> objectsOf(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        for (Object object : objects) {
            if (object.getClass() == clazz) {
                found.add((E) object);
            }
        }
        return found;
    }

    /**
     * Removes the object from the store.
     */
    public void delete(Object object) {
        objects.remove(object);
    }

    /**
     * The object's stored field, read through its realmGet$ method.
     */
    public static Object get(Object object, String field) {
        try {
            return object.getClass().getMethod("realmGet$" + field).invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No stored field " + field + " in " + object.getClass().getName(), e);
        }
    }

    /**
     * Writes the object's stored field through its realmSet$ method; numbers are narrowed to the
     * setter's type.
     */
    public static void set(Object object, String field, Object value) {
        Method setter = setter(object.getClass(), field);
        Class<?> type = setter.getParameterTypes()[0];
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class) {
                value = number.intValue();
            } else if (type == long.class) {
                value = number.longValue();
            } else if (type == double.class) {
                value = number.doubleValue();
            } else if (type == float.class) {
                value = number.floatValue();
            }
        }
        try {
            setter.invoke(object, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot set " + field + " in " + object.getClass().getName(), e);
        }
    }

    private static Method setter(Class<?> clazz, String field) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals("realmSet$" + field) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        throw new IllegalArgumentException("No stored field " + field + " in " + clazz.getName());
    }

    /**
     * Names of the stored fields: those with both a realmGet$ and a realmSet$ method.
     */
    private static List<String> fieldNames(Class<?> clazz) {
        List<String> names = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            String name = method.getName();
            if (name.startsWith("realmGet$") && method.getParameterTypes().length == 0) {
                String field = name.substring("realmGet$".length());
                for (Method other : clazz.getMethods()) {
                    if (other.getName().equals("realmSet$" + field) && other.getParameterTypes().length == 1) {
                        names.add(field);
                        break;
                    }
                }
            }
        }
        return names;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /**
     * Loads the file: a JSON array of {"class": name, "fields": {field: value}}.
     */
    private void read() {
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                Class<?> clazz = Class.forName(entry.getString("class"));
                JSONObject fields = entry.getJSONObject("fields");
                Object object = newInstance(clazz);
                for (String field : fieldNames(clazz)) {
                    if (fields.has(field)) {
                        set(object, field, fields.isNull(field) ? null : fields.get(field));
                    }
                }
                objects.add(object);
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the store " + file, e);
        }
    }

    /**
     * Saves every stored object to the file.
     */
    private void write() {
        try {
            JSONArray array = new JSONArray();
            for (Object object : objects) {
                JSONObject fields = new JSONObject();
                for (String field : fieldNames(object.getClass())) {
                    Object value = get(object, field);
                    fields.put(field, value == null ? JSONObject.NULL : value);
                }
                JSONObject entry = new JSONObject();
                entry.put("class", object.getClass().getName());
                entry.put("fields", fields);
                array.put(entry);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write the store " + file, e);
        }
    }
}
