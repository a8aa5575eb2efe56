/*
 * Key-value storage in one private SharedPreferences file named after the app package. put picks
 * the typed setter from the value's runtime type, get picks the getter from the default's type,
 * and putObject and getObject store objects as JSON strings. Every write is flushed through
 * ApplyCompat.
 */
package com.bean.littleearn.common.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.bean.littleearn.common.a.AppConfig;
import com.dashen.utils.JsonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String prefsName = AppConfig.packageName;


    // 保存 key-value
    public static void put(Context context, String key, Object object) {
        // The file name comes from AppConfig.packageName, so the app context must exist before
        // this class is first used.
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Null is stored as an empty string, and any other type, such as a Double 1.5, is stored
        // as its text "1.5", so such values read back only with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.putString(key, "");
        } else {
            editor.putString(key, object.toString());
        }

        ApplyCompat.applyOrCommit(editor);

    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // The stored type and the default's type must match: after put(key, 5L), get(key, 0) calls
        // getInt on a long and SharedPreferences throws ClassCastException. A null or unsupported
        // default returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    //保存对象key-value
    public static void putObject(Context context, String key, Object object) {
        put(context, key, JsonUtils.toJson(object));
    }

    public static <T> T getObject(Context context, String key, Class<T> cls) {
        // A missing key yields the text "{}", so JsonUtils receives JSON text rather than null.
        String str = (String) get(context, key, "{}");
        return JsonUtils.fromJson(str, cls);
    }

    //删除 指定的key-value
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        ApplyCompat.applyOrCommit(editor);
    }

    //删除所有
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        ApplyCompat.applyOrCommit(editor);
    }

    //优先通过反射调用apply()，不可用时使用commit()
    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used; it is null if the Editor interface has
         * no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<?> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                // Any reflection failure, including an exception thrown inside apply, falls
                // through to the synchronous commit.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
