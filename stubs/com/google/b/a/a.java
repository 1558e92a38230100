// Shim for Guava's Function under its shrunk name.
package com.google.b.a;

public interface a<F, T> {
    // apply
    T a(F input);
}
