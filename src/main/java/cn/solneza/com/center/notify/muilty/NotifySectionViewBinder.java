/*
 * Binds each NotifySection as a card: a title from msg_type_name over a nested vertical list with
 * one row per detail. Each row shows a SwitchButton that is on when selected == 1. The switch
 * state is sent to CheckStatusCallBack with the detail's parent index, child index and type, both
 * while binding and whenever the user toggles it. The callback must be set through
 * setCheckStatusCallBack before binding to receive any reports.
 */
package cn.solneza.com.center.notify.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.notify.NotifyConfigBean;

import com.suke.widget.SwitchButton;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class NotifySectionViewBinder extends ItemViewBinder<NotifySection, NotifySectionViewBinder.ViewHolder> {

    /**
     * Overwritten on each bind, so these fields only refer to the section bound most recently.
     */
    CommonAdapter adapter;
    List<NotifyConfigBean.DataBean.MsgDetailBean> sections;
    private CheckStatusCallBack checkStatusCallBack;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_notify_section, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NotifySection doc) {
        holder.mTitleTv.setText(doc.getDataBean().getMsg_type_name());

        sections = doc.getDataBean().getMsg_detail();

        // A new inner adapter is built on every bind, replacing whatever the recycled holder
        // showed before.
        adapter = new CommonAdapter<NotifyConfigBean.DataBean.MsgDetailBean>(
                holder.mRecyclerview.getContext(), R.layout.ab_vh_notifyconfig_content,
                sections) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, NotifyConfigBean.DataBean.MsgDetailBean msgDetailBean, int position) {
                TextView contentTv = holder.getView(R.id.content_tv);
                SwitchButton switchButton = holder.getView(R.id.switch_button);
                View line = holder.getView(R.id.line);
                // The divider is hidden on the last row. For example, with 3 details, position 2
                // has no line.
                if (position == getItemCount() -1){
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                contentTv.setText(msgDetailBean.getDetail_name());
                switchButton.setChecked(msgDetailBean.getSelected() == 1);
                // The current state is reported during binding too, so the receiver learns the
                // initial values of shown rows, and reports repeat whenever a row is rebound.
                if (checkStatusCallBack != null){
                    checkStatusCallBack.onCheckedChanged(msgDetailBean.getParentIndex(), msgDetailBean.getChildIndex(),
                            msgDetailBean.getSelected() == 1,msgDetailBean.getDetail_type());
                }

                switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (checkStatusCallBack != null){
                            checkStatusCallBack.onCheckedChanged(msgDetailBean.getParentIndex(), msgDetailBean.getChildIndex(), isChecked,msgDetailBean.getDetail_type());
                        }
                    }
                });
            }
        };
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(),
                LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);
    }


    /**
     * Caches the card's title view and its nested detail list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mRecyclerview =  itemView.findViewById(R.id.recyclerview);
        }
    }

    public void setCheckStatusCallBack(CheckStatusCallBack checkStatusCallBack) {
        this.checkStatusCallBack = checkStatusCallBack;
    }

    /**
     * Receives a detail's position in the config tree, its on or off state and its detail_type.
     */
    public interface CheckStatusCallBack{
        void onCheckedChanged(int parentIndex, int childIndex, boolean status, String type);
    }

}
