/*
 * Holds one text row's EditText together with the TextChangeWatcher attached to it. The watcher is
 * attached once here and stays with the view across recycling, so the adapter only updates its
 * position on each bind.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenronix.R;

public class TextEditViewHolder extends RecyclerView.ViewHolder {

	EditText editText;
	TextChangeWatcher textWatcher;

	public TextEditViewHolder(View itemView, TextChangeWatcher watcher) {
		super(itemView);
		this.textWatcher = watcher;
		editText = (EditText) itemView.findViewById(R.id.et_edit_text);
		editText.addTextChangedListener(watcher);
	}

}
