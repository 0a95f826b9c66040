/*
 * Adapter that draws each Player in a list as a row with a name, a gender icon and a delete
 * button. getView reuses a recycled row when it gets one, fills it from the player at that
 * position and attaches a new DeleteListener bound to that player.
 */
package com.zenvilio.truthordare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PlayerAdapter extends ArrayAdapter<Player> {

	/**
	 * Removes its bound player through the adapter, which updates the backing list and redraws the
	 * rows.
	 */
	public class DeleteListener implements View.OnClickListener {
		Player mData;
		ArrayAdapter<Player> mAdapter;

		public DeleteListener(Player aPlayer, PlayerAdapter playerAdapter) {
			mData = aPlayer;
			mAdapter = playerAdapter;
		}

		@Override
		public void onClick(View v) {
			mAdapter.remove(mData);
		}
	}

	private ArrayList<Player> items;
	/**
	 * These hold only the views of the row drawn last; getView looks them up again for every row.
	 */
	private TextView txtPlayer;
	private ImageView imgGender;
	private ImageButton btnDelete;

	public PlayerAdapter(Context context, int textViewResourceId,
			ArrayList<Player> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.playeritem, null);
		}
		Player lPlayer = items.get(position);
		if (lPlayer != null) {
			btnDelete = (ImageButton) v.findViewById(R.id.btnDelete);
			txtPlayer = (TextView) v.findViewById(R.id.tvName);
			imgGender = (ImageView) v.findViewById(R.id.imgGender);
			
			txtPlayer.setText(lPlayer.getName());
			imgGender.setImageResource(lPlayer.getGender().getIconResource());
			
			// A new listener is set on each call, replacing any left on a recycled row, so delete
			// always targets the player now shown.
			btnDelete.setOnClickListener(new DeleteListener(lPlayer, this));
		}
		return v;
	}
}
