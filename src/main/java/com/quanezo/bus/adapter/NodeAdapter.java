/*
 * Shows a list of stop nodes in wd_list_row rows, reusing recycled rows through the NodeViewHolder
 * kept in each view's tag. Every row shows the node's address and name. The distance text and
 * dialog icon appear only when the node's latitude string is not "0".
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.bus.ChannelNodeRespBean.Node;

import com.quanezo.bus.R;

import java.util.List;

/**
 * 站点适配器
 */
public class NodeAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<Node> nodes;

	public NodeAdapter(Context context, List<Node> nodes) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.nodes = nodes;
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NodeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wd_list_row, null);
			holder = new NodeViewHolder(this);
			holder.content = (TextView) convertView
					.findViewById(R.id.tvcontent);
			holder.time = (TextView) convertView.findViewById(R.id.tvtime);
			holder.dialogIcon = (ImageView) convertView
					.findViewById(R.id.ivdialog);
			holder.username = (TextView) convertView
					.findViewById(R.id.tvusername);
			convertView.setTag(holder);
		} else {
			holder = (NodeViewHolder) convertView.getTag();
		}

		// Both views are set explicitly in each branch, so a recycled row never keeps the
		// visibility of its previous node. The latitude is compared as a string, so a value like
		// 0.0 counts as nonzero.
		if (nodes.get(position).getLat().equals("0")) {
			holder.dialogIcon.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
		} else {
			holder.time.setText(nodes.get(position).getDistance());
			holder.time.setVisibility(View.VISIBLE);
			holder.dialogIcon.setVisibility(View.VISIBLE);
		}
		holder.content.setText(nodes.get(position).getAddress());
		holder.username.setText(nodes.get(position).getName());

		return convertView;
	}
}
