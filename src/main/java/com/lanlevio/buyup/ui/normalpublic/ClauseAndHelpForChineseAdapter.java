/*
 * Adapts a list of InfoEntity objects to rows showing a title, a subtitle and a logo image, and
 * reuses inflated rows through a tagged ViewHolder. The list given to the constructor or to
 * setNewData is held by reference, and setNewData redraws the rows through notifyDataSetChanged.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.InfoEntity;

import java.util.List;

public class ClauseAndHelpForChineseAdapter extends BaseAdapter {
	private Context context;
	private List<InfoEntity> infoEntityList;

	public ClauseAndHelpForChineseAdapter(Context context, List<InfoEntity> infoEntityList) {
		this.context = context;
		this.infoEntityList = infoEntityList;
	}

	public void setNewData(List<InfoEntity> infoEntityList) {
		this.infoEntityList = infoEntityList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so setNewData(null) simply clears the rows.
		return infoEntityList == null ? 0 : infoEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entity itself, which ClauseAndHelpActivity casts to InfoEntity when a row is
		// tapped.
		return infoEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up once per inflated row and cached in the tag, so recycled rows
		// skip both inflation and the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clause_and_help, null);
			TextView textViewTitle = convertView.findViewById(R.id.item_clause_and_help_text_view_title);
			TextView textViewSubtitle = convertView.findViewById(R.id.item_clause_and_help_text_view_subtitle);
			ImageView imageViewLogo = convertView.findViewById(R.id.item_clause_and_help_image_view_logo);
			viewHolder = new ViewHolder();
			viewHolder.setTextViewTitle(textViewTitle);
			viewHolder.setTextViewSubtitle(textViewSubtitle);
			viewHolder.setImageViewLogo(imageViewLogo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final InfoEntity infoEntity = infoEntityList.get(position);
		viewHolder.getTextViewTitle().setText(infoEntity.getName());
		viewHolder.getTextViewSubtitle().setText(infoEntity.getSubtitle());
		
		// The logo attribute is appended to a fixed base address, so it has to be a relative path;
		// if the load fails, the ic_rule2x mipmap is shown instead.
		final String url = "https://www.store.example/" + infoEntity.getLogo();
		Glide.with(context)
				.load(url)
				.error(R.mipmap.ic_rule2x)
				.into(viewHolder.getImageViewLogo());
		return convertView;
	}

	/**
	 * Holds the three child views of one row so that getView does not repeat findViewById on
	 * recycled rows.
	 */
	protected static class ViewHolder {
		private TextView textViewTitle;
		private TextView textViewSubtitle;
		private ImageView imageViewLogo;

		public TextView getTextViewTitle() {
			return textViewTitle;
		}

		public void setTextViewTitle(TextView textViewTitle) {
			this.textViewTitle = textViewTitle;
		}

		public TextView getTextViewSubtitle() {
			return textViewSubtitle;
		}

		public void setTextViewSubtitle(TextView textViewSubtitle) {
			this.textViewSubtitle = textViewSubtitle;
		}

		public ImageView getImageViewLogo() {
			return imageViewLogo;
		}

		public void setImageViewLogo(ImageView imageViewLogo) {
			this.imageViewLogo = imageViewLogo;
		}
	}

}
