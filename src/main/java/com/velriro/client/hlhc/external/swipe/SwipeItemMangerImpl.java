package com.velriro.client.hlhc.external.swipe;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which rows of a swipe adapter are open, by position, so a recycled row view shows the
 * state of the position it now holds. In Mode.Single opening a row closes every other; in
 * Mode.Multiple rows open and close on their own.
 * <p>
 * The adapter (which names the SwipeLayout of each row through SwipeAdapterInterface) calls
 * initialize(row, position) for a row it has just made and updateConvertView(row, position) for a
 * row it reuses.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

	public enum Mode {
		Single, Multiple
	}

	private final BaseAdapter adapter;
	private Mode mode = Mode.Single;
	private final Set<Integer> openPositions = new HashSet<Integer>();
	/** Row layouts handed out so far (they are recycled, so their positions change). */
	private final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

	public SwipeItemMangerImpl(BaseAdapter adapter) {
		if (!(adapter instanceof SwipeAdapterInterface)) {
			throw new IllegalArgumentException("adapter must implement SwipeAdapterInterface");
		}
		this.adapter = adapter;
	}

	/** A new row for position: attached to this manager and opened or closed as position is. */
	public void initialize(View row, int position) {
		bind(row, position);
	}

	/** A reused row, now showing position: opened or closed as position is. */
	public void updateConvertView(View row, int position) {
		bind(row, position);
	}

	private void bind(View row, int position) {
		int id = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
		View found = row.getId() == id ? row : row.findViewById(id);
		if (!(found instanceof SwipeLayout)) {
			return;
		}
		SwipeLayout layout = (SwipeLayout) found;
		RowState state = (RowState) layout.getTag(id);
		if (state == null) {
			state = new RowState(layout);
			layout.setTag(id, state);
			layout.addSwipeListener(state);
			shownLayouts.add(layout);
		}
		state.position = position;
		if (openPositions.contains(position)) {
			layout.open(false);
		} else {
			layout.close(false);
		}
	}

	private class RowState implements SwipeLayout.SwipeListener {
		final SwipeLayout layout;
		int position = -1;

		RowState(SwipeLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onStartOpen(SwipeLayout l) {
			if (mode == Mode.Single) {
				closeAllExcept(l);
			}
		}

		@Override
		public void onOpen(SwipeLayout l) {
			if (mode == Mode.Single) {
				openPositions.clear();
			}
			openPositions.add(position);
		}

		@Override
		public void onClose(SwipeLayout l) {
			openPositions.remove(position);
		}
	}

	private SwipeLayout layoutAt(int position) {
		for (SwipeLayout layout : shownLayouts) {
			RowState s = stateOf(layout);
			if (s != null && s.position == position) {
				return layout;
			}
		}
		return null;
	}

	private RowState stateOf(SwipeLayout layout) {
		int id = layout.getId();
		Object tag = layout.getTag(id);
		return tag instanceof RowState ? (RowState) tag : null;
	}

	@Override
	public void openItem(int position) {
		if (mode == Mode.Single) {
			openPositions.clear();
		}
		openPositions.add(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void closeItem(int position) {
		openPositions.remove(position);
		SwipeLayout layout = layoutAt(position);
		if (layout != null) {
			layout.close(true);
		}
	}

	@Override
	public void closeAllExcept(SwipeLayout keep) {
		for (SwipeLayout layout : new ArrayList<SwipeLayout>(shownLayouts)) {
			if (layout != keep && layout.isOpen()) {
				layout.close(true);
			}
		}
		RowState kept = keep == null ? null : stateOf(keep);
		openPositions.clear();
		if (kept != null && keep.isOpen()) {
			openPositions.add(kept.position);
		}
	}

	@Override
	public List<Integer> getOpenItems() {
		return new ArrayList<Integer>(openPositions);
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		List<SwipeLayout> open = new ArrayList<SwipeLayout>();
		for (SwipeLayout layout : shownLayouts) {
			if (layout.isOpen()) {
				open.add(layout);
			}
		}
		return open;
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		shownLayouts.remove(layout);
	}

	@Override
	public boolean isOpen(int position) {
		return openPositions.contains(position);
	}

	@Override
	public Mode getMode() {
		return mode;
	}

	@Override
	public void setMode(Mode mode) {
		this.mode = mode;
		openPositions.clear();
		for (SwipeLayout layout : shownLayouts) {
			layout.close(false);
		}
	}
}
