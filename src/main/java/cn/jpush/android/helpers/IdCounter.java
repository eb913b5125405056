package cn.jpush.android.helpers;

import java.util.LinkedList;

// The ids of the notifications shown, oldest first.
public final class IdCounter {
    /**
     * Touched only through the synchronized methods. The same id can be added more than once.
     */
    private static final LinkedList<Integer> ids = new LinkedList<Integer>();

    private IdCounter() {
    }

    public static synchronized int count() {
        return ids.size();
    }

    public static synchronized boolean contains(int id) {
        return ids.contains(id);
    }

    public static synchronized void add(int id) {
        ids.add(id);
    }

    public static synchronized void clear() {
        ids.clear();
    }

    // The oldest id, taken out; 0 when none is left.
    public static synchronized int poll() {
        Integer id = ids.poll();
        // Giving 0 on empty means a caller can't tell an id of 0 from none.
        return id == null ? 0 : id;
    }
}
