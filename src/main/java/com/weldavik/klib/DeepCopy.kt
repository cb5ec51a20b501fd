/*
 * Updates a value nested one to three levels deep by reading down through the field getters, then
 * rebuilding each level outward through the matching setters.
 */
package com.weldavik.klib

inline fun <C1, C2> C1.deepCopy(
    field1: (C1) -> C2,
    f1: (C1, C2) -> C1,
    f: (C2, C1) -> C2
): C1 =
    f1(this, f(field1(this), this))

inline fun <C1, C2, C3> C1.deepCopy(
    field1: (C1) -> C2,
    f1: (C1, C2) -> C1,
    field2: (C2) -> C3,
    f2: (C2, C3) -> C2,
    f: (C3, C2) -> C3
): C1 {
    val value1 = field1(this)
    return f1(this, f2(value1, f(field2(value1), value1)))
}

inline fun <C1, C2, C3, C4> C1.deepCopy(
    field1: (C1) -> C2,
    f1: (C1, C2) -> C1,
    field2: (C2) -> C3,
    f2: (C2, C3) -> C2,
    field3: (C3) -> C4,
    f3: (C3, C4) -> C3,
    f: (C4, C3) -> C4
): C1 {
    val value1 = field1(this)
    val value2 = field2(value1)
    // f gets the innermost value and its parent; each rebuilt level then feeds the next setter
    // outward.
    return f1(this, f2(value1, f3(value2, f(field3(value2), value2))))
}
