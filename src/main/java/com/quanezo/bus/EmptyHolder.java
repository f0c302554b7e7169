/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.quanezo.bus;

public final class EmptyHolder {
}
