// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a list kept in
// descending priority; items of equal priority stay in the order they were added.
package com.sankuai.waimai.router.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PriorityList<T> implements Iterable<T> {

    private final List<T> items = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public boolean addItem(T item, int priority) {
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) {
            index++;
        }
        items.add(index, item);
        priorities.add(index, priority);
        return true;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }
}
