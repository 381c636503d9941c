// Stand-in for CraftBukkit's bundled copy of commons-lang3 in this project's server stand-in (stubs/server); hands on to commons-lang3.
package org.bukkit.craftbukkit.libs.org.apache.commons.lang3.reflect;

import java.lang.reflect.Field;

public class FieldUtils {
    public static Field getDeclaredField(Class<?> cls, String fieldName, boolean forceAccess) {
        return org.apache.commons.lang3.reflect.FieldUtils.getDeclaredField(cls, fieldName, forceAccess);
    }
}
