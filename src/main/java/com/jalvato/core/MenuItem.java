/*
 * An Item of type -1 that holds three SubItems of types 22, 23 and 24. The SubItems share its
 * items list and use its id as their parent. When created with an id and title, it sends a command
 * through CommandSender; refresh sends another command for the same id.
 */
package com.jalvato.core;

import java.util.ArrayList;

final class MenuItem extends Item
{
  private Item sizeItem;
  private Item dateItem;
  private Item timeItem;

  /**
   * Rebuilds the items list and all three sub-items, taking their parent id from the current id,
   * so it must run after id is set.
   */
  private void init()
  {
    this.type = -1;
    this.enabled = true;
    this.parentId = this.id;
    this.items = new ArrayList();
    this.dateItem = new SubItem(null, false);
    this.dateItem.type = 22;
    this.dateItem.parentId = this.id;
    this.dateItem.parentItems = this.items;
    this.dateItem.enabled = true;
    this.timeItem = new SubItem(null, false);
    this.timeItem.type = 23;
    this.timeItem.parentId = this.id;
    this.timeItem.parentItems = this.items;
    this.timeItem.enabled = true;
    this.sizeItem = new SubItem(null, false);
    this.sizeItem.type = 24;
    this.sizeItem.parentId = this.id;
    this.sizeItem.parentItems = this.items;
    this.sizeItem.enabled = true;
  }

  public MenuItem()
  {
    init();
  }

  public MenuItem(String id, String title)
  {
    this();
    // An empty id is replaced by a fresh UniqueId string.
    if (id.length() == 0) this.id = new UniqueId().toString();
    else this.id = id;
    // init runs a second time because the call through this() ran before id was set, which left
    // the sub-items with the old parent id.
    init();
    // An id of "_" creates the item without sending anything; an empty title falls back to the id.
    if (id.compareTo("_") != 0) {
      if (title.length() == 0) title = this.id;
      ArrayList lines = new ArrayList();
      TextFormatter.addPadded5WithText(lines, 98, title);
      CommandSender.send(lines, this.id);
    }
  }

  public Item getSizeItem() { return this.sizeItem; }
  public Item getDateItem() { return this.dateItem; }
  public Item getTimeItem() { return this.timeItem; }

  /**
   * Sends a fixed command for this id, with no title text.
   */
  public void refresh()
  {
    ArrayList lines = new ArrayList();
    TextFormatter.addPadded5(lines, 104);
    CommandSender.send(lines, this.id);
  }
}
