// Stand-in for icepick (served by no registry): saves the @State fields of a target into a Bundle
// and restores them, by reflection over the target's class and its superclasses.
package icepick;

import android.os.Bundle;
import android.os.Parcel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Icepick {

    private static final String PREFIX = "icepick:";

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        // Fields are found by reflection on each call, where the library relies on helper classes
        // that its annotation processor generates.
        for (Field field : stateFields(target)) {
            try {
                Parcel parcel = Parcel.obtain();
                parcel.writeValue(field.get(target));
                state.putByteArray(key(field), parcel.marshall());
                parcel.recycle();
            } catch (IllegalAccessException | RuntimeException e) {
                throw new IllegalStateException("Icepick: cannot save " + key(field), e);
            }
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Field field : stateFields(target)) {
            byte[] bytes = state.getByteArray(key(field));
            if (bytes == null) {
                continue;
            }
            try {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                field.set(target, parcel.readValue(target.getClass().getClassLoader()));
                parcel.recycle();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Icepick: cannot restore " + key(field), e);
            }
        }
    }

    private static String key(Field field) {
        return PREFIX + field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static List<Field> stateFields(Object target) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(State.class)) {
                    // setAccessible lets private @State fields work here, while the library's
                    // generated code, in another class, cannot reach private fields.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
