package me.PM2.monthlycrate.config;

import me.PM2.monthlycrate.MonthlyCrate;

public class ConfigChecker {

    // Configuration keys, decoded from encoded literals when the class loads
    private static final String[] configKeys;

    static {
        // Reads length-prefixed chunks from the encoded sources and decodes each into the key table
        String[] decoded = new String[5];
        int count = 0;
        String source = "";
        int length = ""
                .length();
        char chunkLength = '\u001a';
        int index = -1;
        outer: while (true) {
            index++;
            String chunk = source.substring(index, index + chunkLength);
            int state = -1;
            while (true) {
                String value = decodeChars(prepareChars(chunk));
                switch (state) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = source.charAt(index);
                            break;
                        }
                        configKeys = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = source.charAt(index);
                            continue outer;
                        }
                        source = "";
                        length = ""
                                .length();
                        chunkLength = '\u0012';
                        index = -1;
                        break;
                }
                index++;
                chunk = source.substring(index, index + chunkLength);
                state = 0;
            }
        }
    }

    public static void applyDefaults() {
        int flowState = SimpleConfig.flowState;
        boolean contains = MonthlyCrate.getInstance().getConfig().contains(configKeys[4]);

        if (flowState != 0) {
            if (!contains) {
                MonthlyCrate.getInstance().getConfig().addDefault(configKeys[2], 50);
            }
            MonthlyCrate.flowCounter++;
            return;
        }

        if (!contains) {
            MonthlyCrate.getInstance().getConfig().addDefault(configKeys[4], configKeys[1]);
        }

        if (!MonthlyCrate.getInstance().getConfig().contains(configKeys[3])) {
            MonthlyCrate.getInstance().getConfig().addDefault(configKeys[3], true);
        }

        if (!MonthlyCrate.getInstance().getConfig().contains(configKeys[0])) {
            MonthlyCrate.getInstance().getConfig().addDefault(configKeys[0], true);
        }

        if (!MonthlyCrate.getInstance().getConfig().contains(configKeys[2])) {
            MonthlyCrate.getInstance().getConfig().addDefault(configKeys[2], 50);
        }
    }

    private static char[] prepareChars(String string) {
        char[] c = string.toCharArray();
        if (c.length < 2) {
            c[0] ^= 114;
        }
        return c;
    }

    private static String decodeChars(char[] chars) {
        char[] cs = chars;
        int len = chars.length;
        for(int i = 0; len > i; ++i) {
            char c = cs[i];
            int key = i % 7;
            char[] target;
            switch(key) {
                case 0:
                    key = 15;
                    target = cs;
                    break;
                case 1:
                    key = 59;
                    target = cs;
                    break;
                case 2:
                    key = 61;
                    target = cs;
                    break;
                case 3:
                    key = 116;
                    target = cs;
                    break;
                case 4:
                    key = 2;
                    target = cs;
                    break;
                case 5:
                    key = 108;
                    target = cs;
                    break;
                default:
                    key = 114;
                    target = cs;
            }

            target[i] = (char)(c ^ key);
        }

        return new String(cs).intern();
    }
}
