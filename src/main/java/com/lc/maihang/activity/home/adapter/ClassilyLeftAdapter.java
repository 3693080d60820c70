/*
 * Drives the left category column of a two-pane screen, where only one MaintainLeftData is marked
 * selected at a time. A tap on a row calls selectItem. That method clears the flag on every entry
 * in the list, sets it on the tapped one, refreshes the list and then tells the owner through
 * OnItemSeletcCallBack. Binding reads isSelect to switch between the highlighted and plain styles.
 */
package com.lc.maihang.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.MaintainLeftModel;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilAsyHandler;

public class ClassilyLeftAdapter extends AppHolderAdapter<MaintainLeftModel.MaintainLeftData, ClassilyLeftAdapter.ViewHolder> {

	/**
	 * Must be non-null, because doComplete calls it without a check.
	 */
	private OnItemSeletcCallBack onItemSeletcCallBack;

	public ClassilyLeftAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
		super(context);
		this.onItemSeletcCallBack = onItemSeletcCallBack;
	}
	
	/**
	 * Runs in two steps: the flags change in doHandler, and then doComplete redraws the list and
	 * fires the callback, so the owner only hears of the change once the flags are settled. An
	 * info object that is not in the list still ends up marked selected.
	 */
	public void selectItem(final MaintainLeftModel.MaintainLeftData info, final boolean isShow) {
		new UtilAsyHandler() {
			@Override
			protected Object doHandler() {
				// Clears every row first so exactly one entry stays selected, provided info
				// belongs to the list.
				for (int i = 0; i < list.size(); i++) {
					((MaintainLeftModel.MaintainLeftData) list.get(i)).isSelect = false;
				}
				info.isSelect = true;
				return null;
			}

			@Override
			protected void doComplete(Object result) {
				notifyDataSetChanged();
				// Passes isShow through unchanged; row taps always send true.
				onItemSeletcCallBack.onItemClick(info,isShow);
			}
		};
	}
	
	public static class ViewHolder extends AppHolderAdapter.ViewHolder<MaintainLeftModel.MaintainLeftData> {
		
		@BoundView(R.id.classily_left_layout)
		private View layout;
		@BoundView(R.id.classily_left_select_line_tv)
		private TextView lineTv;
		@BoundView(R.id.classily_left_name)
		private TextView name;

		/**
		 * Kept typed so the click handler can call selectItem without a cast each time.
		 */
		private ClassilyLeftAdapter adapter;

		protected ViewHolder(AppHolderAdapter adapter) {
			super(adapter);
			this.adapter = (ClassilyLeftAdapter) adapter;
		}

		@Override
		protected int resourceId() {
			return R.layout.item_classily_left;
		}

		@Override
		protected void load(Context context, int position, View convertView, final MaintainLeftModel.MaintainLeftData info) {
			// A selected row shows the side line, the main text colour and the selected
			// background; any other row hides the line without collapsing it and gets the
			// bottom-line drawable.
			if (info.isSelect) {
				lineTv.setVisibility(View.VISIBLE);
				name.setTextColor(context.getResources().getColor(R.color.main_color));
				layout.setBackgroundColor(context.getResources().getColor(R.color.classily_selected));
			} else {
				lineTv.setVisibility(View.INVISIBLE);
				name.setTextColor(context.getResources().getColor(R.color.text_black));
				layout.setBackgroundResource(R.drawable.line_light_bottom);
			}
			name.setText(info.title);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle is overwritten at once, because selectItem sets this item's flag
					// to true, so tapping a row that is already selected keeps it selected and
					// still fires the callback.
					info.isSelect = !info.isSelect;
					adapter.selectItem(info,true);
				}
			});
		}
	}
	
	public interface OnItemSeletcCallBack {
		void onItemClick(MaintainLeftModel.MaintainLeftData info, boolean isShow);
	}

}
