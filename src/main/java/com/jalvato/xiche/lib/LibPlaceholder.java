/*
 * Empty final class declaring no fields or methods of its own.
 */
package com.jalvato.xiche.lib;

public final class LibPlaceholder {
}
