package com.jalvato.core;

import java.util.ArrayList;

/** Hands a menu item's command lines to the listener: one text, the item's id then each line, newline-separated. */
final class CommandSender {
  static Callback listener;

  static void send(ArrayList lines, String id) {
    StringBuilder command = new StringBuilder(id);
    for (Object line : lines) {
      command.append('\n').append(line);
    }
    if (listener != null) {
      listener.onResult(command.toString());
    }
  }
}
