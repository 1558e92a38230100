// Shim for Guava's Iterators under its shrunk name: hands on to com.google.common.collect.Iterators.
package com.google.b.b;

import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class b {

    // transform
    public static <F, T> Iterator<T> a(Iterator<F> fromIterator, com.google.b.a.a<? super F, ? extends T> function) {
        return Iterators.transform(fromIterator, function::a);
    }
}
