/*
 * Plain item holding a message string and an int resId, with no behavior.
 */
package com.lc.maihang.adapter.item;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class EmptyDataItem extends AppRecyclerAdapter.Item {

  public String message;
  public int resId;
}
