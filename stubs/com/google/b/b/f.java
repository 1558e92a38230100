// Shim for Guava's Lists under its shrunk name: hands on to com.google.common.collect.Lists.
package com.google.b.b;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

public final class f {

    // newArrayList
    public static <E> ArrayList<E> a(Iterator<? extends E> elements) {
        return Lists.newArrayList(elements);
    }
}
