package com.jalvato.core;

import java.util.UUID;

/** an id no other UniqueId has; toString() gives it */
final class UniqueId {
  private final String id = UUID.randomUUID().toString();

  public String toString() {
    return id;
  }
}
