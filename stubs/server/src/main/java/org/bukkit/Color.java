// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

public final class Color {
    private final int red, green, blue;

    private Color(int red, int green, int blue) { this.red = red; this.green = green; this.blue = blue; }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255)
            throw new IllegalArgumentException("Colour value out of range: " + red + "," + green + "," + blue);
        return new Color(red, green, blue);
    }

    /**
     * Bits above the low 24 are dropped here, while Bukkit's Color throws IllegalArgumentException
     * for them.
     */
    public static Color fromRGB(int rgb) { return fromRGB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255); }

    public int getRed() { return red; }
    public int getGreen() { return green; }
    public int getBlue() { return blue; }
    public int asRGB() { return red << 16 | green << 8 | blue; }

    @Override
    public boolean equals(Object o) { return o instanceof Color && ((Color) o).asRGB() == asRGB(); }

    @Override
    public int hashCode() { return asRGB(); }

    @Override
    public String toString() { return String.format("#%06x", asRGB()); }
}
