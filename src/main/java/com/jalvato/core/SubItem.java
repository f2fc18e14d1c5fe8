/*
 * A menu Item made from only its id and enabled flag.
 */
package com.jalvato.core;

final class SubItem extends Item {
  SubItem(String id, boolean enabled) {
    this.id = id;
    this.enabled = enabled;
  }
}
