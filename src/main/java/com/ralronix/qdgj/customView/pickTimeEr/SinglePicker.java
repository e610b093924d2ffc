/*
 * Shows a dialog anchored to the bottom, with one wheel listing the given items. The setters only
 * store options. show() builds the labels, fills the wheel with indexes 0..size-1 and wires the
 * buttons. 确定 hands back the index under the wheel, together with the item at that index in the
 * same list.
 */
package com.ralronix.qdgj.customView.pickTimeEr;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ralronix.qdgj.Bean.GoodsCategory;
import com.ralronix.qdgj.R;

import java.util.List;

/**
 * Bottom dialog with one wheel over a list of items (GoodsCategory shows its name, other items
 * their toString()). 确定 reports the picked index and item, 取消 just closes.
 */
public class SinglePicker<T> {
    private Dialog dialog;
    /**
     * The list is held by reference, and the pick reads items.get(index), so the list must still
     * have that index when 确定 is pressed.
     */
    private List<T> items;
    private int selectedIndex;
    /**
     * When true, the wheel stops at both ends instead of wrapping from the last item to the first.
     */
    private boolean cycleDisable;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnItemPickListener<T> onItemPickListener;

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, List<T> items) {
        this.items = items;
        dialog = new Dialog(activity, R.style.PickerDialog);
        dialog.setContentView(R.layout.picker_single);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof GoodsCategory ? ((GoodsCategory) item).getName() : String.valueOf(item);
        }
        final NumberPicker wheel = dialog.findViewById(R.id.picker_wheel);
        // The old labels are cleared before the range changes, as in DateTimePicker.fill.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // The stored index is clamped: 5 on a three-item list selects index 2, and -1 selects 0.
        wheel.setValue(Math.max(0, Math.min(selectedIndex, labels.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        dialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getValue();
                onItemPickListener.onItemPicked(index, items.get(index));
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
