/*
 * Item that groups other recycler items in a nested list, which starts empty; it has the same
 * shape as GoodsItem.
 */
package com.lc.maihang.adapter.item;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopsItem extends AppRecyclerAdapter.Item {
  public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
}
