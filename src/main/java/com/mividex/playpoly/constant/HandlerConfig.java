/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.mividex.playpoly.constant;

public class HandlerConfig {
}
