package com.jalvato.core;

import java.util.ArrayList;

/** an entry of a menu (MenuItem) and its sub-entries */
class Item {
  int type;
  boolean enabled;
  String id;
  String parentId;
  ArrayList items;
  ArrayList parentItems;
}
