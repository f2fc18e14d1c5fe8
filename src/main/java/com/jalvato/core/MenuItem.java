package com.jalvato.core;

import java.util.ArrayList;

final class MenuItem extends Item
{
  private Item sizeItem;
  private Item dateItem;
  private Item timeItem;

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

  public MenuItem(String paramString1, String title)
  {
    this();
    if (paramString1.length() == 0) this.id = new UniqueId().toString();
    else this.id = paramString1;
    init();
    if (paramString1.compareTo("_") != 0) {
      if (title.length() == 0) title = this.id;
      ArrayList localList = new ArrayList();
      TextFormatter.addPadded5WithText(localList, 98, title);
      CommandSender.send(localList, this.id);
    }
  }

  public Item getSizeItem() { return this.sizeItem; }
  public Item getDateItem() { return this.dateItem; }
  public Item getTimeItem() { return this.timeItem; }

  public void refresh()
  {
    ArrayList localList = new ArrayList();
    TextFormatter.addPadded5(localList, 104);
    CommandSender.send(localList, this.id);
  }
}
