/*
 * Adapter for recommended hospitals. Each row shows an item's title and image and, when tapped,
 * opens WebViewActivity on that item's link, with the adapter's title as the page heading. It
 * suits HorizontalListView, which asks for each view once and passes no view to reuse.
 */
package com.sollevik.etdxsp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.activity.WebViewActivity;
import com.sollevik.etdxsp.bean.Articlec;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 推荐医院: 图片和名称, 点击打开它的网页
 */
public class HorizontalListViewAdapterA extends BaseAdapter {
	private final Context context;
	private final ArrayList<Articlec> list;
	private final String title;

	public HorizontalListViewAdapterA(Context context, ArrayList<Articlec> list, String title) {
		this.context = context;
		this.list = list;
		this.title = title;
	}

	@Override
	public int getCount() {
		// A null list gives zero items, so a view built on this adapter asks for none.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Articlec item = list.get(position);
		// A fresh view is inflated every time; convertView is ignored.
		View view = View.inflate(context, R.layout.horizontal_list_item, null);
		((TextView) view.findViewById(R.id.hlv_item_title)).setText(item.getTitle());
		ImageLoader.getInstance().displayImage(item.getImg(), (ImageView) view.findViewById(R.id.hlv_item_img));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("link", item.getLink());
				// KEY carries the adapter-wide title, the same for every item, as the web page
				// heading.
				intent.putExtra("KEY", title);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
