// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.persistence;

/** How a complex value Z is kept as a primitive T. */
public interface PersistentDataType<T, Z> {
    PersistentDataType<Byte, Byte> BYTE = new PrimitivePersistentDataType<>(Byte.class);
    PersistentDataType<Short, Short> SHORT = new PrimitivePersistentDataType<>(Short.class);
    PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
    PersistentDataType<Long, Long> LONG = new PrimitivePersistentDataType<>(Long.class);
    PersistentDataType<Float, Float> FLOAT = new PrimitivePersistentDataType<>(Float.class);
    PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);
    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);
    PersistentDataType<byte[], byte[]> BYTE_ARRAY = new PrimitivePersistentDataType<>(byte[].class);
    PersistentDataType<int[], int[]> INTEGER_ARRAY = new PrimitivePersistentDataType<>(int[].class);
    PersistentDataType<long[], long[]> LONG_ARRAY = new PrimitivePersistentDataType<>(long[].class);

    Class<T> getPrimitiveType();

    Class<Z> getComplexType();

    T toPrimitive(Z complex, PersistentDataAdapterContext context);

    Z fromPrimitive(T primitive, PersistentDataAdapterContext context);

    /** A type kept as itself. */
    class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {
        private final Class<T> type;

        PrimitivePersistentDataType(Class<T> type) { this.type = type; }

        @Override
        public Class<T> getPrimitiveType() { return type; }

        @Override
        public Class<T> getComplexType() { return type; }

        @Override
        public T toPrimitive(T complex, PersistentDataAdapterContext context) { return complex; }

        @Override
        public T fromPrimitive(T primitive, PersistentDataAdapterContext context) { return primitive; }
    }
}
