/*
 * Writes the text of one edit row back into the shared PhotoSelection.imageTextInfos list, at the
 * index last passed to setPosition.
 */
package com.fenronix.views.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenronix.PhotoSelection;

/**
 * 图文编辑中文字行的输入: 写回 PhotoSelection.imageTextInfos 中 position 那一条的内容
 */
public class TextChangeWatcher implements TextWatcher {

    /**
     * Index into PhotoSelection.imageTextInfos; it is 0 until setPosition is called.
     */
    private int position;

    /**
     * @param adapter 所属的 ImageTextEditAdapter (行数据在 PhotoSelection.imageTextInfos 中, 不经过它)
     */
    public TextChangeWatcher(ImageTextEditAdapter adapter) {
    }

    /**
     * Must be called whenever the watched field is bound to another row, or edits overwrite the
     * previous row's entry.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change rewrites the whole entry with the field's full current text.
        PhotoSelection.imageTextInfos.get(position).setContents(s.toString());
    }
}
