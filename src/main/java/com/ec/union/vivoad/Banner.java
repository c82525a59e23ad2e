/*
 * An empty class with no fields or methods.
 */
package com.ec.union.vivoad;

public class Banner {
}
