/*
 * Binds EnquiryTableItem rows that show an id, a name field and a price field, and writes edits
 * back into the bound item. Typing in the name field updates the item's name as the text changes.
 * The price field is disabled, so it only displays the price; its watcher copies back any change
 * made to the field.
 */
package com.lc.maihang.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.maihang.R;
import com.lc.maihang.adapter.item.EnquiryTableItem;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class EnquiryTableAdapter extends BaseQuickAdapter<EnquiryTableItem, BaseViewHolder> {

	public EnquiryTableAdapter(@Nullable List<EnquiryTableItem> data) {
		super(R.layout.item_enquiry_table_recycler_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final EnquiryTableItem item) {
		// Holders are never recycled; since each bind adds new TextWatchers, a reused holder would
		// keep earlier watchers writing into earlier items.
		helper.setIsRecyclable(false);
		// Scales the row's views to the screen on every bind.
		ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) helper.getView(R.id.ll_root));
		// Text is set before the watchers are added, so filling the fields doesn't write straight
		// back into the item.
		helper.setText(R.id.tv_id, item.getId());
		helper.setText(R.id.et_name, item.getName());
		helper.setText(R.id.et_price, item.getPrice());

		EditText et_name = helper.getView(R.id.et_name);
		EditText etPrice = helper.getView(R.id.et_price);
		etPrice.setEnabled(false);
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text is stored, so "  abc " is saved as "abc".
				item.setName(s.toString().trim());
			}
		});

		etPrice.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Works like the name watcher, but since the field is disabled, user typing never
				// reaches it.
				item.setPrice(s.toString().trim());
			}
		});
	}
}
