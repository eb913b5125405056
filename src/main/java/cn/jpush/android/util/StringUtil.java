package cn.jpush.android.util;

public final class StringUtil2 {
    private StringUtil2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
