/*
 * Shows an AlertDialog that lets the user pick one or several entries from a list a subclass
 * supplies, and keeps the choice in selectedItems, a SparseArray from list position to item. The
 * settings travel in the arguments bundle made by buildCommonArgsBundle. onCreateDialog loads them
 * through readArguments, then builds single- or multi-choice rows whose labels come from the item
 * printer. Row clicks edit selectedItems. The positive button reports the selected indices, and
 * any other button reports a cancel, to whichever of the activity, parent fragment and target
 * fragment implement ItemPickerListener. onPause writes the selection back into the arguments, so
 * a re-created dialog starts from it.
 */
package com.marvinlabs.widget.floatinglabel.itempicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPickerDialogFragment<ItemT> extends DialogFragment implements ItemPicker<ItemT> {

	/**
	 * Stores each setting under the key that readArguments reads back. Title and button texts may
	 * be null, and null indices give an empty selection.
	 */
	protected static Bundle buildCommonArgsBundle(
			int pickerId,
			String title,
			String positiveButtonText,
			String negativeButtonText,
			boolean enableMultipleSelection,
			int[] selectedItemsIndices
	){
		Bundle args = new Bundle();
		
		args.putInt(ARG_PICKER_ID, pickerId);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText);
		args.putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText);
		args.putBoolean(ARG_ENABLE_MULTIPLE_SELECTION, enableMultipleSelection);
		args.putIntArray(ARG_SELECTED_ITEMS_INDICES, selectedItemsIndices);
		
		return args;
	}
	
	public static final String ARG_PICKER_ID = "PickerId";
	
	public static final String ARG_TITLE = "Title";

	public static final String ARG_POSITIVE_BUTTON_TEXT = "PositiveButtonText";

	public static final String ARG_NEGATIVE_BUTTON_TEXT = "NegativeButtonText";

	public static final String ARG_AVAILABLE_ITEMS = "AvailableItems";
	
	public static final String ARG_SELECTED_ITEMS_INDICES = "SelectedItemsIndices";
	
	public static final String ARG_ENABLE_MULTIPLE_SELECTION = "EnableMultipleSelection";

	protected ArrayList<ItemPickerListener<ItemT>> listeners = new ArrayList<ItemPickerListener<ItemT>>();

	protected int pickerId;

	protected String title;

	protected String positiveButtonText;

	protected String negativeButtonText;

	protected ItemPrinter<ItemT> itemPrinter;

	/**
	 * Keys are positions in getAvailableItems and are kept in ascending order, so duplicate
	 * positions collapse to one entry. This stays null until setSelectedItems first runs.
	 */
	protected SparseArray<ItemT> selectedItems;

	protected boolean enableMultipleSelection;
	
	@Override
	public void onPause()
	{
		// Saving here means the next readArguments, run by onCreateDialog when the dialog is
		// re-created, restores what the user ticked rather than the initial indices.
		getArguments().putIntArray(ARG_SELECTED_ITEMS_INDICES, getSelectedIndices());
		
		super.onPause();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Must run first, because the builder calls below read the fields it fills and the row
		// setup needs selectedItems.
		readArguments();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setPositiveButton(positiveButtonText, dialogButtonClickListener)
				.setNegativeButton(negativeButtonText, dialogButtonClickListener);

		if (title != null)
		{
			builder.setTitle(title);
		}

		if (enableMultipleSelection) setupMultiChoiceDialog(builder);
		else setupSingleChoiceDialog(builder);

		return builder.create();
	}

	/**
	 * Build the dialog with single choice items
	 */
	protected void setupSingleChoiceDialog(AlertDialog.Builder builder)
	{
		List<ItemT> items = getAvailableItems();
		ItemPrinter<ItemT> printer = getItemPrinter();

		CharSequence[] stringItems = new CharSequence[items.size()];
		for (int j = 0; j < items.size(); j++)
		{
			stringItems[j] = printer.print(items.get(j));
		}

		// Only the lowest stored position is shown checked: the selection {1, 4} checks row 1, and
		// -1 checks no row. Its item is re-read from the current list.
		int selectedItem = -1;
		if (selectedItems.size() > 0)
		{
			final int index = selectedItems.keyAt(0);
			selectedItems.put(index, getItemAt(index));
			selectedItem = index;
		}

		builder.setSingleChoiceItems(stringItems, selectedItem, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Clearing first keeps at most one entry, so a tap on row 2 after row 0 leaves
				// just {2}.
				selectedItems.clear();
				selectedItems.put(which, getItemAt(which));
			}
		});
	}

	/**
	 * Build the dialog with multi choice items
	 */
	protected void setupMultiChoiceDialog(AlertDialog.Builder builder)
	{
		List<ItemT> items = getAvailableItems();
		ItemPrinter<ItemT> printer = getItemPrinter();

		CharSequence[] stringItems = new CharSequence[items.size()];
		// choices[i] is true exactly when position i is in selectedItems, so the rows open with
		// the saved ticks.
		boolean[] choices = new boolean[items.size()];
		for (int i = 0; i < items.size(); ++i)
		{
			stringItems[i] = printer.print(getItemAt(i));
			if (selectedItems.get(i) != null)
				choices[i] = true;
			else
				choices[i] = false;
		}

		builder.setMultiChoiceItems(stringItems, choices, new DialogInterface.OnMultiChoiceClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked)
			{
				// Ticking adds the position and unticking removes it; deleting a key that is
				// absent does nothing.
				if (isChecked)
				{
					selectedItems.put(which, getItemAt(which));
				}
				else
				{
					selectedItems.delete(which);
				}
			}
		});
	}

	DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int btn)
		{
			// Any button other than the positive one, including the negative button, counts as a
			// cancel, and the dialog is dismissed in both cases.
			if (btn == Dialog.BUTTON_POSITIVE)
			{
				notifyItemsSelected();
			}
			else
			{
				notifyDialogCancelled();
			}
			dialog.dismiss();
		}
	};

	/**
	 * Load all the arguments into local variables
	 */
	protected void readArguments()
	{
		Bundle args = getArguments();

		pickerId = args.getInt(ARG_PICKER_ID);
		title = args.getString(ARG_TITLE);
		positiveButtonText = args.getString(ARG_POSITIVE_BUTTON_TEXT);
		negativeButtonText = args.getString(ARG_NEGATIVE_BUTTON_TEXT);
		enableMultipleSelection = args.getBoolean(ARG_ENABLE_MULTIPLE_SELECTION);
		// Needs getAvailableItems to already return the full list, since each index is checked
		// against its size.
		setSelectedItems(args.getIntArray(ARG_SELECTED_ITEMS_INDICES));
	}

	protected void notifyDialogCancelled()
	{
		// Each receiver is checked on its own, so an activity and a fragment that both implement
		// the listener are both told.
		if (getActivity() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getActivity()).onCancelled(getPickerId());
		if (getParentFragment() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getParentFragment()).onCancelled(getPickerId());
		if (getTargetFragment() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getTargetFragment()).onCancelled(getPickerId());
	}

	protected void notifyItemsSelected()
	{
		// The indices are read from selectedItems at the moment of the positive click, in
		// ascending order.
		if (getActivity() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getActivity()).onItemsSelected(getPickerId(), getSelectedIndices());
		if (getParentFragment() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getParentFragment()).onItemsSelected(getPickerId(), getSelectedIndices());
		if (getTargetFragment() instanceof ItemPickerListener) ((ItemPickerListener<ItemT>) getTargetFragment()).onItemsSelected(getPickerId(), getSelectedIndices());
	}

	public ItemPrinter<ItemT> getItemPrinter()
	{
		// When no printer was assigned, rows fall back to ItemPrinter.ToStringItemPrinter, which
		// is created once and reused.
		if (this.itemPrinter == null)
		{
			itemPrinter = new ItemPrinter.ToStringItemPrinter<ItemT>();
		}
		return itemPrinter;
	}

	@Override
	public int getPickerId()
	{
		return pickerId;
	}

	@Override
	public void setSelectedItems(final int[] selectedIndices)
	{
		selectedItems = new SparseArray<ItemT>();

		// The old selection is always dropped first, so null leaves the selection empty.
		if (selectedIndices == null) return;

		List<ItemT> availableItems = getAvailableItems();

		final int itemsCount = availableItems.size();
		for (final int selectedIndex : selectedIndices)
		{
			// Out-of-range indices are skipped: with three items, {2, -1, 5, 2} gives the
			// selection {2}.
			if (selectedIndex >= 0 && selectedIndex < itemsCount)
			{
				selectedItems.put(selectedIndex, availableItems.get(selectedIndex));
			}
		}
	}

	@Override
	public int[] getSelectedIndices()
	{
		// SparseArray keys come out sorted, so picking row 4 and then row 1 returns {1, 4}.
		final int[] selection = new int[selectedItems.size()];
		for (int i = 0; i < selectedItems.size(); i++)
		{
			selection[i] = selectedItems.keyAt(i);
		}
		return selection;
	}

	@Override
	public boolean isSelectionEmpty()
	{
		return selectedItems.size() == 0;
	}

	/**
	 * Positions in selectedItems index into this list, so it should keep the same order across
	 * calls.
	 */
	protected abstract List<ItemT> getAvailableItems();

	protected ItemT getItemAt(int position)
	{
		// A position outside the list makes List.get throw IndexOutOfBoundsException.
		return getAvailableItems().get(position);
	}
}
