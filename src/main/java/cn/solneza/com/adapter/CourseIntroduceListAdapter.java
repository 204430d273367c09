/*
 * Feeds an expandable list from course sessions. Each group is a MoocListSessionBean whose caption
 * fills the parent row, and each child is read from that group's own getItems() list. childLists
 * is read only in getChildrenCount, where a null entry means the group has no children. Ids are
 * plain positions.
 */
package cn.solneza.com.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.bean.moocdetail.MoocListSessionBean;
import cn.solneza.com.bean.moocdetail.MoocListSessionChild;

import java.util.List;

public class CourseIntroduceListAdapter extends BaseExpandableListAdapter{

	Context activity;
	List<MoocListSessionBean> parentLists;
	List<List<MoocListSessionChild>> childLists;
	
	public CourseIntroduceListAdapter(Context activity,List<MoocListSessionBean> parentLists, List<List<MoocListSessionChild>> childLists){

		this.activity = activity;
		this.parentLists = parentLists;
		this.childLists = childLists;
	}

	//获得子项所绑定的数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentLists.get(groupPosition).getItems().get(childPosition);
	}

	//获得指定组中的子元素个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// childLists is indexed by the same group position, so it needs at least as many entries
		// as parentLists; a non-null entry still takes its count from the bean's item list.
		if(childLists.get(groupPosition) == null){
			return 0;
		}else{
			return parentLists.get(groupPosition).getItems().size();
		}
	}

	//获得指定位置上子项的视图
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		String node_caption= parentLists.get(groupPosition).getItems().get(childPosition).getNode_caption();
		String bind_type= parentLists.get(groupPosition).getItems().get(childPosition).getBind_type();
		// A fresh layout is inflated on each call and convertView is ignored, so no label from an
		// earlier row can carry over.
		convertView = View.inflate(activity, R.layout.item_expand_child, null);
		TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
		TextView img_icon = (TextView) convertView.findViewById(R.id.img_icon);
		// Only a bind_type of video, in any letter case, gets the video label; every other value,
		// null included, gets the micro-course label.
		if("video".equalsIgnoreCase(bind_type)){
			img_icon.setText("视频");
		}else{
			img_icon.setText("微课");
		}
		item_name.setText(node_caption);
		return convertView;
	}

	//获得指定组所绑定的数据
	@Override
	public Object getGroup(int groupPosition) {
		return parentLists.get(groupPosition);
	}

	//获得父项的个数
	@Override
	public int getGroupCount() {
		return parentLists.size();
	}

	//获得父项绑定的ID
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	//填充父项视图的方法
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String node_caption = parentLists.get(groupPosition).getNode_caption();
		convertView = View.inflate(activity, R.layout.item_expand_parent, null);
		TextView tv = (TextView) convertView.findViewById(R.id.iv_head);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
		tv.setText(node_caption);
		// The arrow follows the expanded state the list passes in, so it flips when the group is
		// redrawn after a tap.
		if(isExpanded){
			iv.setImageResource(R.mipmap.btn_sort_up);
		}else{
			iv.setImageResource(R.mipmap.btn_sort_down);
		}
		return convertView;
	}

	//获得指定位置上子项的绑定的Id值
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	//定义用户是否可以应该选择子项，如果不定义，则用户不能选择子项显示
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	//子项和父项的ID是否稳定，返回false表示不稳定
	@Override
	public boolean hasStableIds() {
		// Ids are raw positions that shift as data changes, which is why this reports them as
		// unstable.
		return false;
	}

	//创建通用的文本视图
	public TextView getGenericView(String string) {
		// Builds a full-width row 64 pixels high with 36 pixels of left padding; both values are
		// raw pixels, not dp.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 64);
		TextView textView = new TextView(activity);
		//设置控件的布局
		textView.setLayoutParams(lp);
		//设置文本垂直居中、靠左显示
		textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		//设置显示的内容
		textView.setPadding(36, 0, 0, 0);
		textView.setText(string);
		return textView;
	}
	
	
}
