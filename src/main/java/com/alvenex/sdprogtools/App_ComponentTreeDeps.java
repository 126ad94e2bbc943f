/*
 * Declares an empty final class with no fields, methods or behavior of its own.
 */
package com.alvenex.sdprogtools;

public final class App_ComponentTreeDeps {
}
