// Stand-in for Mojang's authlib (server stand-in, stubs/server).
package com.mojang.authlib.properties;

public class Property {
    private final String name, value, signature;

    public Property(String name, String value) { this(name, value, null); }

    public Property(String name, String value, String signature) { this.name = name; this.value = value; this.signature = signature; }

    public String getName() { return name; }
    public String getValue() { return value; }
    public String getSignature() { return signature; }

    @Override
    public String toString() { return name + "=" + value; }
}
