package me.PM2.monthlycrate.config;

import me.PM2.monthlycrate.MonthlyCrate;

public class ConfigChecker {

    // Configuration keys, decoded from encoded literals when the class loads
    private static final String[] configKeys;

    static {
        // Reads length-prefixed chunks from the encoded sources and decodes each into the key table
        String[] decoded = new String[5];
        int count = 0;
        String source = "\\^I\u0000k\u0002\u0015|\u0015n\u001cm\u001b6jYH\u0013O\u0009\u0001|ZZ\u0011q\u0007kRN\u0004n\r\u000b\u0014\\^I\u0000k\u0002\u0015|\u0015o\u0011t\u0009\u0013c\u007fX\u0018c\u0015\u0018\\^I\u0000k\u0002\u0015|\u0015t\u001at\u0005\u0001fYQ\u0011Q\u0018\u0013a_N";
        int length = "\\^I\u0000k\u0002\u0015|\u0015n\u001cm\u001b6jYH\u0013O\u0009\u0001|ZZ\u0011q\u0007kRN\u0004n\r\u000b\u0014\\^I\u0000k\u0002\u0015|\u0015o\u0011t\u0009\u0013c\u007fX\u0018c\u0015\u0018\\^I\u0000k\u0002\u0015|\u0015t\u001at\u0005\u0001fYQ\u0011Q\u0018\u0013a_N"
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
                        source = "\\^I\u0000k\u0002\u0015|\u0015|\u001ak\u0001\u0013{RR\u001a";
                        length = "\\^I\u0000k\u0002\u0015|\u0015|\u001ak\u0001\u0013{RR\u001a"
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
